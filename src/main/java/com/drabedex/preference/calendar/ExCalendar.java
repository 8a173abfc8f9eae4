/*
 * A month-grid calendar view that lets the user pick days, either as a bounded range or, when a
 * DayFilter is set, as independent single days. setMonth fills the table rows and tags each day
 * view with a DayCell. Taps go to DayClickListener or SingleDayClickListener, which edit the
 * shared selectedTimes list and the range bounds. Colouring comes from the RecurringDay rules in
 * recurringDays: updateCellStyle checks a cell against them, and refreshDays reapplies that to
 * every registered view after a change. Days that are not after the cutoff from getCutoffMillis
 * get no click listener.
 */
package com.drabedex.preference.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.drabedex.preference.IdResources;
import com.drabedex.preference.ArrayResources;
import com.drabedex.preference.LayoutResources;
import com.drabedex.utils.time.CalendarUtils;
import com.drabedex.utils.time.WeekDays;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * To implement range selection, there is a list containing all selected items.
 * When a day is clicked, it is compared to the first and last selected dates.
 * Range is divided to three sections - before, between and after.
 * If a selected time in between is clicked again, it is removed.
 * If a new time is in the after section and within the allowed range, it becomes the last selected date.
 * If a new time is in the before section and within the allowed range, it becomes the first selected date.
 */
public class ExCalendar extends LinearLayout {

    /**
     * Stands on the first of the displayed month after construction; the month buttons step it by
     * whole months, and setMonth and setRangeOffset read it.
     */
    Calendar     calendar;
    /**
     * Long time stamps of chosen days, left unsorted until deselectCell, addRepeatingDay or
     * getSelectedTimes sorts it in place.
     */
    public       List   selectedTimes;
    /**
     * RecurringDay rules; a cell is coloured when one of them matches its time.
     */
    public List         recurringDays;
    private TableLayout dayTable;
    /**
     * Current-month views indexed by day minus one and recreated by setMonth; refreshDays and
     * unselectDay look days up here.
     */
    private TextView[]  dayViews;
    /**
     * Views of neighbouring-month days, indexed the same way by their own day number.
     */
    private TextView[]  otherMonthViews;
    private int     todayDay;
    private int     todayYear;
    int     displayedYear;
    private int     todayMonth;
    int     displayedMonth;
    private boolean rangeSelection;
    /**
     * When true, getCutoffMillis moves the cutoff back by offsetDays.
     */
    private boolean offsetEnabled   = false;
    private int firstDayOfMonth = 1;
    private int offsetDays;
    private LinearLayout root;
    private ImageView    prevButton;
    private ImageView    nextButton;
    private TextView     titleView;
    // Nothing sets the colours, so they start with readable values on a dark dialog.
    private int          todayTextColor = 0xFF33B5E5;
    private int          textColor = 0xFF8A8A8A;
    private int          disabledTextColor = 0xFF555555;
    private int          selectionColor = 0xFF3A6EA5;
    private int                      highlightColor = 0xFF2C4A66;
    private int                      headerTextColor = 0xFFB0B0B0;
    private boolean                  compactMode                      = false;
    private boolean                  mondayFirst                      = false;
    private DayFilter                dayFilter;
    private int                      selectedTextColor = 0xFFF0F0F0;
    private View.OnClickListener     prevMonthListener                = new PrevMonthClickListener(this);
    private View.OnClickListener     nextMonthListener                = new NextMonthClickListener(this);
    private View.OnClickListener     dayClickListener                 = new DayClickListener(this);
    private View.OnClickListener     singleDayClickListener           = new SingleDayClickListener(this);
    /**
     * Caller's listener, run after the internal handling of each day tap.
     */
    View.OnClickListener userClickListener;
    /**
     * Interval in days given to rules that taps create; 0 makes a rule match its own day only.
     */
    int       repeatMode;
    /**
     * Longest allowed range span: offsetDays in milliseconds, set by setRangeOffset.
     */
    long      rangeMillis;
    /**
     * Earliest selected time; when it and rangeEnd are both zero, no range is chosen.
     */
    long      rangeStart;
    long      rangeEnd;

    /**
     * Inflates the layout into this view, wires the month buttons and draws the current month.
     */
    public ExCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        root = (LinearLayout) layoutInflater.inflate(LayoutResources.calendarLayout, this, true);

        dayTable = (TableLayout) root.findViewById(IdResources.calendarTable);
        prevButton = (ImageView) root.findViewById(IdResources.previousButton);
        nextButton = (ImageView) root.findViewById(IdResources.nextButton);
        titleView = (TextView) root.findViewById(IdResources.monthTitle);

        prevButton.setOnClickListener(prevMonthListener);
        nextButton.setOnClickListener(nextMonthListener);
        calendar = Calendar.getInstance();
        selectedTimes = new ArrayList();
        updateTitle(calendar);

        // Today's fields are read before the calendar is moved to the 1st below; setMonth and
        // bindMonthDay compare against them to mark today.
        todayDay = calendar.get(Calendar.DATE);
        todayYear = calendar.get(Calendar.YEAR);
        displayedYear = todayYear;
        todayMonth = calendar.get(Calendar.MONTH);
        displayedMonth = todayMonth;
        recurringDays = new ArrayList();

        calendar.set(Calendar.DATE, 1);
        CalendarUtils.resetTime(calendar);

        fillWeekdayHeader();
        setMonth(calendar);
    }

    /**
     * A null view is ignored, which lets callers pass the null that getDayView returns for days
     * outside the month.
     */
    private static void applyCellColor(View view, boolean selected, int color) {
        if (view != null) {
            if (selected) {
                view.setBackgroundColor(color);
                return;
            } else {
                view.setBackgroundDrawable(null);
                return;
            }
        }
    }

    /**
     * Clears the background first, so a day whose rule was removed loses its colour when
     * updateCellStyle finds no match.
     */
    private void refreshDayCell(TextView view, long dayBoundary) {
        if (view != null) {
            view.setBackgroundDrawable(null);

            DayCell cell = (DayCell) view.getTag();
            if (cell != null) {
                updateCellStyle(cell, view, dayBoundary);
            }
        }
    }

    /**
     * Binds a day outside the displayed month with smaller text and registers it in
     * otherMonthViews, so refreshDays can restyle it later.
     */
    private void bindOtherMonthDay(TextView view, long cellTime, long dayBoundary, int dayOfMonth) {
        view.setVisibility(View.VISIBLE);
        view.setBackgroundDrawable(null);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

        // Tappable only when after the cutoff and allowed by the filter; without a filter, taps go
        // to range handling, and with one, to single-day toggling.
        if (cellTime > dayBoundary && isSelectable(cellTime)) {
            view.setTextColor(selectedTextColor);

            if (dayFilter == null) {
                view.setOnClickListener(dayClickListener);
            } else {
                view.setOnClickListener(singleDayClickListener);
            }
        } else {
            view.setTextColor(disabledTextColor);
            view.setOnClickListener(null);
        }

        DayCell cell = new DayCell();
        cell.setDay(dayOfMonth);
        cell.setTime(cellTime);
        cell.clearPending();

        otherMonthViews[dayOfMonth - 1] = view;
        updateCellStyle(cell, view, dayBoundary);
        view.setTag(cell);
        view.setText(Integer.toString(dayOfMonth));
    }

    /**
     * Binds a day of the displayed month with a fresh DayCell, the same tappability rule as
     * neighbouring days, and a dayViews entry.
     */
    private void bindMonthDay(TextView view, long cellTime, long dayBoundary, int dayOfMonth) {
        DayCell cell = new DayCell();
        cell.setDay(dayOfMonth);
        cell.setTime(cellTime);

        view.setText(Integer.toString(dayOfMonth));
        view.setVisibility(View.VISIBLE);
        view.setBackgroundDrawable(null);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);

        if (cellTime > dayBoundary && isSelectable(cellTime)) {
            view.setTextColor(selectedTextColor);

            if (dayFilter == null) {
                view.setOnClickListener(dayClickListener);
            } else {
                view.setOnClickListener(singleDayClickListener);
            }
        } else {
            view.setTextColor(textColor);
            view.setOnClickListener(null);
        }

        dayViews[dayOfMonth - 1] = view;

        // Applied after the tappable colour, so today's colour wins whether or not the day can be
        // tapped.
        if (dayOfMonth == todayDay && displayedMonth == todayMonth && displayedYear == todayYear) {
            view.setTextColor(todayTextColor);
        }

        updateCellStyle(cell, view, dayBoundary);
        view.setTag(cell);
    }

    /**
     * Styles a cell from the first rule that matches its time. An exact match, within one hour,
     * always gets selectionColor and is checked. Otherwise an interval match gets highlightColor
     * when range selection is off or the day lies after the rule's start, provided the day is more
     * than one hour past the cutoff. Anything else is cleared and unchecked. For example, a rule
     * on the 3rd with interval 7 paints the 3rd in selectionColor and the 10th and 17th in
     * highlightColor.
     */
    private void updateCellStyle(DayCell dayCell, TextView view, long dayBoundary) {
        long dayTime = dayCell.getTime();
        MatchResult match = new MatchResult();

        // The loop stops at the first match; if none matches, match keeps the last rule's
        // non-matching result.
        if (recurringDays.size() != 0) {
            for (int r = 0; r < recurringDays.size(); r++) {
                RecurringDay day = (RecurringDay) recurringDays.get(r);
                match = day.matches(dayTime);

                if (match.matches) {
                    break;
                }
            }
        } else {
            match = new MatchResult();
        }

        Calendar cellCal = Calendar.getInstance();
        cellCal.setTimeInMillis(dayCell.getTime());

        if (match.sameTime) {
            applyCellColor(view, true, selectionColor);
            dayCell.setChecked(true);
        } else if (!rangeSelection || match.after) {
            if (dayCell.getTime() > dayBoundary + 3600000L && match.matches) {
                if (match.sameTime) {
                    applyCellColor(view, true, selectionColor);
                } else {
                    applyCellColor(view, true, highlightColor);
                }

                dayCell.setChecked(true);
            } else {
                applyCellColor(view, false, 0);
                dayCell.setChecked(false);
            }
        } else {
            applyCellColor(view, false, 0);
            dayCell.setChecked(false);
        }
    }

    /**
     * Shrinks the range by one end: after sorting, isWithinRange true drops the earliest time and
     * moves rangeStart, false drops the latest and moves rangeEnd. A single entry empties the list
     * and both bounds. The day is then unpainted and its rule toggled through addRepeatingCell.
     */
    void deselectCell(DayCell cell, boolean isWithinRange) {
        Collections.sort(selectedTimes);

        if (selectedTimes.size() == 1) {
            selectedTimes.clear();
            rangeStart = 0L;
            rangeEnd = 0L;
        } else if (selectedTimes.size() > 0) {
            if (isWithinRange) {
                selectedTimes.remove(0);
                rangeStart = (Long) selectedTimes.get(0);
            } else {
                selectedTimes.remove(selectedTimes.size() - 1);
                rangeEnd = (Long) selectedTimes.get(selectedTimes.size() - 1);
            }
        }

        unselectDay(cell.getDay());
        cell.setChecked(false);
        addRepeatingCell(cell, repeatMode);
    }

    /**
     * Works as a toggle: a rule with this interval that already matches the time is removed,
     * otherwise a new rule starting at the cell's time is added and the cell checked. Every call
     * ends with refreshDays, so all registered cells restyle from the updated rules.
     */
    void addRepeatingCell(DayCell cell, int interval) {
        if (!findRepeat(cell.getTime(), interval, true)) {
            RecurringDay rule = new RecurringDay(cell.getTime(), interval);
            recurringDays.add(rule);
            cell.setChecked(true);
        }

        refreshDays();
    }

    void updateTitle(Calendar cal) {
        String[] monthNames = getContext().getResources().getStringArray(ArrayResources.monthNames);
        // The result looks like "<month name> 2024".
        titleView.setText(new StringBuilder(String.valueOf(monthNames[cal.get(Calendar.MONTH)])).append(" ").append(cal.get(Calendar.YEAR)).toString());
    }

    /**
     * Clears only the current-month view for that day; days outside the month give null, which is
     * ignored.
     */
    final void unselectDay(int day) {
        setCellSelected(getDayView(day), false);
    }

    /**
     * Row 0 of the table holds the seven labels, ordered by mondayFirst, so the header is refilled
     * whenever that flag changes.
     */
    private void fillWeekdayHeader() {
        String[] weekdays = WeekDays.getWeekdayLabels(mondayFirst);
        TableRow headerRow = (TableRow) dayTable.getChildAt(0);

        for (int i = 0; i < 7; i++) {
            ((TextView) headerRow.getChildAt(i)).setText(weekdays[i]);
            ((TextView) headerRow.getChildAt(i)).setTextColor(headerTextColor);
        }
    }

    /**
     * Days whose time is not later than this value are untappable. With the offset enabled and
     * offsetDays 2, the result is today's reset time minus 2 × 86,400,000 + 3,600,000 ms, i.e. 49
     * hours earlier; without it, one hour earlier.
     */
    final long getCutoffMillis() {
        Calendar cutoffCal = Calendar.getInstance();
        CalendarUtils.resetTime(cutoffCal);

        if (offsetEnabled) {
            return cutoffCal.getTimeInMillis() - (offsetDays * 86400000L + 3600000L);
        } else {
            return cutoffCal.getTimeInMillis() - 3600000L;
        }
    }

    /**
     * Removes from selectedTimes only the stamps that are rule start times, then empties the rules
     * and bounds and redraws; times added by single-day taps have no rule and stay in the list.
     */
    public final void clearSelection() {
        for (int i = 0; i < recurringDays.size(); i++) {
            Long timeStamp = ((RecurringDay) recurringDays.get(i)).getTime();

            if (selectedTimes.contains(timeStamp)) {
                selectedTimes.remove(timeStamp);
            }
        }

        rangeEnd = 0;
        rangeStart = 0;
        recurringDays.clear();
        refreshDays();
    }

    /**
     * A non-zero interval is pushed into every existing rule, so their highlighted repeats change
     * at once; zero clears the selection instead.
     */
    public final void setRepeatMode(int interval) {
        repeatMode = interval;

        if (interval != 0) {
            for (int i = 0; i < recurringDays.size(); i++) {
                RecurringDay day = (RecurringDay) recurringDays.get(i);
                day.setInterval(interval);
            }

            refreshDays();
        } else {
            clearSelection();
        }
    }

    /**
     * daysCount sets both the maximum range span and, when allow is true, the cutoff shift; the
     * month is rebuilt because the cutoff decides which days are tappable.
     */
    public final void setRangeOffset(int daysCount, boolean allow) {
        offsetDays = daysCount;
        offsetEnabled = allow;
        rangeMillis = offsetDays * 86400000L;
        setMonth(calendar);
    }

    /**
     * Seeds a rule, adds its reset start time to the list and resets both bounds to the sorted
     * list's ends. Unlike addRepeatingCell it never removes an existing rule and does not redraw,
     * so cells show it after the next refreshDays or setMonth.
     */
    public final void addRepeatingDay(long timeMillis, int interval) {
        if (!findRepeat(timeMillis, interval, false)) {
            RecurringDay day = new RecurringDay(timeMillis, interval);
            recurringDays.add(day);
            selectedTimes.add(day.getTime());
            Collections.sort(selectedTimes);
            rangeStart = (Long) selectedTimes.get(0);
            rangeEnd = (Long) selectedTimes.get(selectedTimes.size() - 1);
        }
    }

    public final void setCellSelected(View view, boolean selected) {
        applyCellColor(view, selected, selectionColor);
    }

    /**
     * Rebuilds the grid for the month of cal. Table rows are used as follows: 0 header, 1 optional
     * last week of the previous month, 2 first week, 3 to 7 the remaining weeks, 8 optional
     * following week. The view arrays are recreated first, so views from the previous layout drop
     * out of refreshDays.
     */
    public final void setMonth(Calendar cal) {
        Calendar monthStart = (Calendar) cal.clone();
        monthStart.set(Calendar.DAY_OF_MONTH, firstDayOfMonth);
        CalendarUtils.resetTime(monthStart);

        dayViews = new TextView[calendar.getMaximum(Calendar.DAY_OF_MONTH)];
        otherMonthViews = new TextView[calendar.getMaximum(Calendar.DAY_OF_MONTH)];

        // The previous month's last full week shows only when today is in the first week of the
        // displayed month, that month's first day is after the cutoff, and compact mode is off.
        boolean showLastWeek = Calendar.getInstance().get(Calendar.WEEK_OF_MONTH) == 1
                                   && todayMonth == displayedMonth
                                   && todayYear == displayedYear
                                   && monthStart.getTimeInMillis() > getCutoffMillis()
                                   && !compactMode;

        if (showLastWeek) {
            TableRow prevMonthRow = (TableRow) dayTable.getChildAt(1);
            prevMonthRow.setVisibility(View.VISIBLE);
            int startDayOfWeek = CalendarUtils.getDayOfWeekIndex(mondayFirst, monthStart);
            Calendar prevCal = (Calendar) monthStart.clone();
            prevCal.add(Calendar.MONTH, -1);
            
            // With a 31-day previous month and the 1st in column 3, this gives 31 − 3 + 1 − 7 =
            // 22, so row 1 shows 22 to 28 and row 2 shows 29 to 31.
            int dayOffset = prevCal.getActualMaximum(Calendar.DAY_OF_MONTH)
                                - startDayOfWeek + 1
                                - 7;
            long dayBoundary = getCutoffMillis();
            CalendarUtils.resetTime(prevCal);
            prevCal.set(Calendar.DAY_OF_MONTH, dayOffset);
            
            long currentMillis = prevCal.getTimeInMillis();
            // The pre-increment pairs with dayOffset − 1 in the loop, so the first cell shows the
            // day just set.
            dayOffset++;
            
            for (int col = 0; col < 7; col++) {
                TextView dayView = (TextView) prevMonthRow.getChildAt(col);
                dayView.setBackgroundDrawable(null);
                bindOtherMonthDay(dayView, currentMillis, dayBoundary, dayOffset - 1);
                currentMillis += 86400000L;
                dayOffset++;
            }
        } else {
            dayTable.getChildAt(1).setVisibility(View.GONE);
        }

        boolean hasPrevMonth;
        int dayOffset;
        long currentMillis;

        if (!compactMode) {
            dayOffset = monthStart.get(Calendar.DAY_OF_MONTH);
            currentMillis = monthStart.getTimeInMillis();
            int startDayOfWeek = CalendarUtils.getDayOfWeekIndex(mondayFirst, monthStart);
            Calendar prevCal = (Calendar) monthStart.clone();
            prevCal.add(Calendar.MONTH, -1);
            // Same count without the extra week: in the example above, 29, so columns 0 to 2 show
            // 29, 30 and 31.
            int daysFromPrevMonth = prevCal.getActualMaximum(Calendar.DAY_OF_MONTH) - startDayOfWeek + 1;
            TableRow daysRow = (TableRow) dayTable.getChildAt(2);
            daysRow.setVisibility(View.VISIBLE);
            long dayBoundary = getCutoffMillis();
            CalendarUtils.resetTime(prevCal);
            prevCal.set(Calendar.DAY_OF_MONTH, daysFromPrevMonth);
            long prevMonthMillis = prevCal.getTimeInMillis();

            for (int col = 0; col < 7; col++) {
                TextView dayView = (TextView) daysRow.getChildAt(col);
                if (col >= startDayOfWeek) {
                    bindMonthDay(dayView, currentMillis, dayBoundary, dayOffset);
                    currentMillis += 86400000L;
                    dayOffset++;
                } else {
                    bindOtherMonthDay(dayView, prevMonthMillis, dayBoundary, daysFromPrevMonth);
                    prevMonthMillis += 86400000L;
                    daysFromPrevMonth++;
                }
            }

            // monthStart now holds the first day not yet drawn, which the rows below continue
            // from.
            monthStart.setTimeInMillis(currentMillis);
            hasPrevMonth = false;
        } else {
            // Compact mode takes the 1st's column from the weekday switch; columns before it are
            // hidden. After this block, hasPrevMonth false means the next day is still in the
            // displayed month, and true means the month's end has been passed.
            dayOffset = monthStart.get(Calendar.DAY_OF_MONTH);
            currentMillis = monthStart.getTimeInMillis();
            TableRow weekRow = (TableRow) dayTable.getChildAt(2);
            long dayBoundary = getCutoffMillis();
            hasPrevMonth = true;
            int startIndex;
            switch (monthStart.get(Calendar.DAY_OF_WEEK)) {
                case Calendar.SUNDAY: startIndex = mondayFirst ? 0 : 6; break;
                case Calendar.MONDAY: startIndex = mondayFirst ? 1 : 0; break;
                case Calendar.TUESDAY: startIndex = mondayFirst ? 2 : 1; break;
                case Calendar.WEDNESDAY: startIndex = mondayFirst ? 3 : 2; break;
                case Calendar.THURSDAY: startIndex = mondayFirst ? 4 : 3; break;
                case Calendar.FRIDAY: startIndex = mondayFirst ? 5 : 4; break;
                default: startIndex = mondayFirst ? 6 : 5; break;
            }
            int monthMaxDay = monthStart.getActualMaximum(Calendar.DAY_OF_MONTH);

            for (int col = 0; col < 7; col++) {
                TextView dayView = (TextView) weekRow.getChildAt(col);
                if (dayOffset > monthMaxDay) {
                    dayOffset = 1;
                    hasPrevMonth = false;
                }

                if (col >= startIndex && hasPrevMonth) {
                    bindMonthDay(dayView, currentMillis, dayBoundary, dayOffset);
                    currentMillis += 86400000L;
                    dayOffset++;
                } else if (!hasPrevMonth) {
                    bindOtherMonthDay(dayView, currentMillis, dayBoundary, dayOffset);
                    currentMillis += 86400000L;
                    dayOffset++;
                } else {
                    dayView.setVisibility(View.INVISIBLE);
                }
            }

            monthStart.setTimeInMillis(currentMillis);
            if (hasPrevMonth) {
                hasPrevMonth = false;
            } else {
                hasPrevMonth = true;
            }
        }

        dayOffset = monthStart.get(Calendar.DAY_OF_MONTH);
        currentMillis = monthStart.getTimeInMillis();
        boolean needsExtraRow;

        // When true, skipRows is set once the month's last day is drawn, so the remaining cells
        // are hidden rather than filled from the next month.
        if (!hasPrevMonth) {
            Calendar lastDayCal = (Calendar) monthStart.clone();
            lastDayCal.set(Calendar.DAY_OF_MONTH, firstDayOfMonth);
            needsExtraRow = lastDayCal.get(Calendar.WEEK_OF_MONTH) == lastDayCal.getActualMaximum(Calendar.WEEK_OF_MONTH);
        } else {
            needsExtraRow = false;
        }

        int lastDayOfMonth = monthStart.getActualMaximum(Calendar.DAY_OF_MONTH);
        long dayBoundary = getCutoffMillis();
        boolean skipRows = false;

        // Rows 3 to 7 continue day by day from currentMillis; when dayOffset passes lastDayOfMonth
        // it wraps to 1 and later cells are bound as other-month days.
        for (int row = 3; row < 8; row++) {
            TableRow dayRow = (TableRow) dayTable.getChildAt(row);
            dayRow.setVisibility(View.VISIBLE);

            // Every row after the month's end is hidden, so none keeps an earlier month's days.
            if (hasPrevMonth && !skipRows && firstDayOfMonth == 1) {
                dayRow.setVisibility(View.GONE);
                continue;
            }

            for (int col = 0; col < 7; col++) {
                TextView dayView = (TextView) dayRow.getChildAt(col);
                
                if (skipRows) {
                    dayView.setVisibility(View.INVISIBLE);
                } else {
                    if (!hasPrevMonth) {
                        bindMonthDay(dayView, currentMillis, dayBoundary, dayOffset);
                    } else {
                        bindOtherMonthDay(dayView, currentMillis, dayBoundary, dayOffset);
                    }

                    currentMillis += 86400000L;
                    dayOffset++;
                    if (dayOffset <= lastDayOfMonth) {
                        continue;
                    }

                    // A wrap that happens while already past the month end stops filling;
                    // remaining cells turn invisible.
                    if (hasPrevMonth) {
                        skipRows = true;
                    }

                    dayOffset = 1;
                    hasPrevMonth = true;
                    if (needsExtraRow) {
                        skipRows = true;
                    }
                }
            }
        }

        // Row 8 continues from where the rows above stopped, and shows only when the real current
        // date, not the displayed month, falls in its month's last week.
        Calendar todayCal = Calendar.getInstance();
        TableRow extraRow = (TableRow) dayTable.getChildAt(8);
        boolean showExtraRow = todayCal.get(Calendar.WEEK_OF_MONTH) == todayCal.getActualMaximum(Calendar.WEEK_OF_MONTH) && firstDayOfMonth == 1;
        
        if (showExtraRow) {
            extraRow.setVisibility(View.VISIBLE);

            for (int col = 0; col < 7; col++) {
                TextView dayView = (TextView) extraRow.getChildAt(col);
                todayCal.setTimeInMillis(currentMillis);
                bindOtherMonthDay(dayView, currentMillis, dayBoundary, dayOffset);
                currentMillis += 86400000L;
                dayOffset++;
            }
        } else {
            extraRow.setVisibility(View.GONE);
        }
    }

    public final void setRangeSelection(boolean enabled) {
        rangeSelection = enabled;
    }

    /**
     * Restyles both view arrays from the current rules without rebuilding; slots never filled are
     * null and skipped. The cutoff is computed once for the whole pass.
     */
    public final void refreshDays() {
        int maxDay = calendar.getMaximum(Calendar.DAY_OF_MONTH);
        long dayBoundary = getCutoffMillis();
        TextView dayView;
        
        TextView otherDayView;
        for (int dayIndex = 1; dayIndex <= maxDay; dayIndex++) {
            dayView = getDayView(dayIndex);
            refreshDayCell(dayView, dayBoundary);
            otherDayView = null;
            
            if (dayIndex > 0 && dayIndex <= calendar.getMaximum(Calendar.DAY_OF_MONTH)) {
                otherDayView = otherMonthViews[dayIndex - 1];
            }
            
            refreshDayCell(otherDayView, dayBoundary);
        }
    }

    /**
     * Only the header is refilled here; day columns follow the new order on the next setMonth.
     */
    public final void setMondayFirst(boolean enabled) {
        mondayFirst = enabled;
        fillWeekdayHeader();
    }

    /**
     * Sorts the shared list in place, then copies it into a new array; a null or empty list yields
     * a zero-length array.
     */
    public final long[] getSelectedTimes() {
        long[] times;
        if (selectedTimes != null && selectedTimes.size() != 0) {
            times = new long[selectedTimes.size()];
            Collections.sort(selectedTimes);

            for (int i = 0; i < selectedTimes.size(); i++) {
                times[i] = (Long)selectedTimes.get(i);
            }
        } else {
            times = new long[0];
        }

        return times;
    }

    /**
     * Bounds use the displayed month's actual length, so a day beyond it, such as 30 in February,
     * yields null.
     */
    private TextView getDayView(int day) {
        return day > 0 && day <= calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
                   ? dayViews[day - 1]
                   : null;
    }

    private boolean isSelectable(long dayTime) {
        boolean allowed;
        
        if (dayFilter == null) {
            allowed = true;
        } else {
            allowed = dayFilter.isAllowed();
        }
        
        return allowed;
    }

    /**
     * Reports whether a rule with the same interval matches timeMillis. With removeIfFound it also
     * deletes that first match, which is how addRepeatingCell switches a rule off.
     */
    private boolean findRepeat(long timeMillis, int interval, boolean removeIfFound) {
        boolean found = false;

        if (recurringDays.size() != 0) {
            for (int i = 0; i < recurringDays.size(); i++) {
                RecurringDay rule = (RecurringDay) recurringDays.get(i);
                MatchResult result = rule.matches(timeMillis);

                if (rule.getInterval() == interval && result.matches) {
                    found = true;

                    if (removeIfFound) {
                        recurringDays.remove(i);
                    }

                    break;
                }
            }
        }

        return found;
    }
}
