/*
 * Handles taps on day cells when no DayFilter is set, growing or shrinking the range kept in the
 * calendar's selectedTimes, rangeStart and rangeEnd. A tap is sorted into before, after or inside
 * the current range. Each accepted change updates the list and the cell's checked flag, then calls
 * addRepeatingCell, which toggles a matching recurring rule and redraws every day. The user's own
 * listener runs last for any tapped cell that has a tag.
 */
package com.drabedex.preference.calendar;

import android.view.View;

final class DayClickListener implements View.OnClickListener {
    final ExCalendar calendar;

    DayClickListener(ExCalendar cal) {
        calendar = cal;
    }

    @Override
    public final void onClick(View view) {
        DayCell cell = (DayCell) view.getTag();

        if (cell != null) {
            // Selected records what this tap asks for: true when the cell was not yet checked (add
            // it), false when it was (remove it).
            cell.setSelected(!cell.isChecked());

            // Days not after the cutoff change nothing here, though the user listener below still
            // runs.
            if (cell.getTime() >= calendar.getCutoffMillis()) {
                // Both bounds at zero mean nothing is chosen yet, so the first tap sets both
                // bounds to this day.
                if (calendar.rangeStart == 0L && calendar.rangeEnd == 0L) {
                    calendar.rangeStart = calendar.rangeEnd = cell.getTime();
                    calendar.selectedTimes.add(cell.getTime());
                    cell.setChecked(true);
                    calendar.addRepeatingCell(cell, calendar.repeatMode);
                } else if (cell.getTime() <= calendar.rangeStart) {
                    if (cell.isSelected()) {
                        // The start moves back only while the span to rangeEnd stays under
                        // rangeMillis; with rangeMillis of 3 days and rangeEnd on the 10th, the
                        // 8th is accepted but the 7th is not.
                        if (calendar.rangeEnd - calendar.rangeMillis < cell.getTime()) {
                            calendar.selectedTimes.add(cell.getTime());
                            calendar.rangeStart = cell.getTime();
                            cell.setChecked(true);
                            calendar.addRepeatingCell(cell, calendar.repeatMode);
                        }
                    } else if ((cell.getTime() == calendar.rangeStart) || 
                               (cell.getTime() + 3600000L == calendar.rangeStart) || 
                               (cell.getTime() - 3600000L == calendar.rangeStart)) {
                        // Unchecking counts only on the start day itself, allowing one hour either
                        // way for daylight-saving drift; deselectCell then drops the earliest time
                        // and moves rangeStart to the next one.
                        calendar.deselectCell(cell, true);
                    }
                } else if (cell.getTime() >= calendar.rangeEnd) {
                    if (cell.isSelected()) {
                        // Mirrors the start edge: the day is accepted only while the span from
                        // rangeStart stays under rangeMillis.
                        if (calendar.rangeStart + calendar.rangeMillis > cell.getTime()) {
                            calendar.rangeEnd = cell.getTime();
                            calendar.selectedTimes.add(cell.getTime());
                            cell.setChecked(true);
                            calendar.addRepeatingCell(cell, calendar.repeatMode);
                        }
                    } else if ((cell.getTime() == calendar.rangeEnd) || 
                               (cell.getTime() + 3600000L == calendar.rangeEnd) || 
                               (cell.getTime() - 3600000L == calendar.rangeEnd)) {
                        // As at the start edge, but the latest time is dropped and rangeEnd moves
                        // back.
                        calendar.deselectCell(cell, false);
                    }
                } else if (cell.isSelected()) {
                    calendar.selectedTimes.add(cell.getTime());
                    cell.setChecked(true);
                    calendar.addRepeatingCell(cell, calendar.repeatMode);
                } else {
                    // Removing the only chosen day resets the range to empty, so the next tap
                    // starts a new one.
                    if (calendar.selectedTimes.size() == 1) {
                        calendar.selectedTimes.clear();
                        calendar.rangeStart = 0L;
                        calendar.rangeEnd = 0L;
                    } else if (calendar.selectedTimes.size() > 0) {
                        // Boxing with Long.valueOf selects remove(Object) rather than remove by
                        // index.
                        calendar.selectedTimes.remove(Long.valueOf(cell.getTime()));
                    }

                    calendar.unselectDay(cell.getDay());
                    cell.setChecked(false);
                    calendar.addRepeatingCell(cell, calendar.repeatMode);
                }
            }

            if (calendar.userClickListener != null) {
                calendar.userClickListener.onClick(view);
            }
        }
    }
}
