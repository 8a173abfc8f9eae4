/*
 * Moves the shared calendar back one month, records the displayed month and year used to mark
 * today, then rebuilds the grid and title to match.
 */
package com.drabedex.preference.calendar;

import android.view.View;

import java.util.Calendar;

final class PrevMonthClickListener implements View.OnClickListener {
    final ExCalendar calendar;

    PrevMonthClickListener(ExCalendar cal) {
        calendar = cal;
    }

    @Override
    public final void onClick(View view) {
        calendar.calendar.add(Calendar.MONTH, -1);
        calendar.displayedMonth = calendar.calendar.get(Calendar.MONTH);
        calendar.displayedYear = calendar.calendar.get(Calendar.YEAR);
        calendar.setMonth(calendar.calendar);
        calendar.updateTitle(calendar.calendar);
    }
}
