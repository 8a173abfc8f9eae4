package com.drabedex.utils.time;

import java.util.Calendar;

public final class CalendarUtils {
    /**
     * Sets the time of day to midnight, keeping the date.
     */
    public static void resetTime(Calendar calendar) {
        // HOUR_OF_DAY is used rather than HOUR, so 0 is midnight whatever the AM/PM field holds.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    /**
     * Column of the calendar's weekday, as ExCalendar's compact mode counts it: with the flag set
     * Sunday is 0, otherwise Monday is 0 and Sunday is 6.
     */
    public static int getDayOfWeekIndex(boolean mondayFirst, Calendar calendar) {
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        // Sunday is DAY_OF_WEEK 1: with the flag it gives 0, otherwise (1+5)%7=6. Monday is 2: it
        // gives 1, or 7%7=0.
        return mondayFirst ? dayOfWeek - Calendar.SUNDAY : (dayOfWeek + 5) % 7;
    }
}
