/*
 * Toggles a single tapped day in or out of selectedTimes, which is used when a DayFilter is set,
 * and paints it with the selection colour; range bounds and rules stay untouched, and the user
 * listener runs afterwards.
 */
package com.drabedex.preference.calendar;

import android.view.View;

final class SingleDayClickListener implements View.OnClickListener {
    final ExCalendar calendar;

    SingleDayClickListener(ExCalendar cal) {
        calendar = cal;
    }

    @Override
    public final void onClick(View view) {
        DayCell dayCell = (DayCell) view.getTag();
        if (dayCell != null) {
            dayCell.setSelected(!dayCell.isChecked());
            dayCell.setChecked(!dayCell.isChecked());
            calendar.setCellSelected(view, dayCell.isChecked());

            if (dayCell.isChecked()) {
                calendar.selectedTimes.add(dayCell.getTime());
            } else {
                // Long.valueOf makes this remove the matching object rather than an index.
                calendar.selectedTimes.remove(Long.valueOf(dayCell.getTime()));
            }

            if (calendar.userClickListener != null) {
                calendar.userClickListener.onClick(view);
            }
        }
    }
}
