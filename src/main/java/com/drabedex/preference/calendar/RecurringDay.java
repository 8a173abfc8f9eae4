/*
 * A repeating day rule: a start time, taken after CalendarUtils.resetTime, and an interval in
 * days. matches reports whether a time is the start day, within an hour either way, or a whole
 * number of intervals from it, and whether it lies after the start; ExCalendar colours cells from
 * these flags.
 */
package com.drabedex.preference.calendar;

import com.drabedex.utils.time.CalendarUtils;

import java.util.Calendar;

public final class RecurringDay {
    private int    dayOfMonth;
    private int    interval;
    private long   time;
    private long   intervalMillis;

    public RecurringDay(long time, int interval) {
        Calendar dateCal = Calendar.getInstance();
        dateCal.setTimeInMillis(time);
        CalendarUtils.resetTime(dateCal);

        intervalMillis = interval * 86400000L;
        this.interval = interval;
        this.time = dateCal.getTimeInMillis();
        dayOfMonth = dateCal.get(Calendar.DATE);
    }

    final int getInterval() {
        return interval;
    }

    public final MatchResult matches(long time) {
        boolean matchesInterval = true;
        MatchResult result = new MatchResult();
        Calendar todayCal = Calendar.getInstance();
        todayCal.setTimeInMillis(this.time);
        todayCal.setTimeInMillis(time);
        result.sameTime = (this.time == time) || (this.time + 3600000L == time) || (this.time - 3600000L == time);

        // Interval 0 also keeps the modulo below from dividing by zero.
        if (interval == 0 || result.sameTime) {
            result.matches = result.sameTime;
            result.after = false;
        } else {
            // With interval 7, a time 14 days after the start leaves remainder 0 and matches; the
            // one-hour variants absorb daylight-saving shifts. Times before the start can match
            // too, with after false.
            result.matches = ((time - this.time) % intervalMillis == 0) ||
                             ((time - this.time - 3600000L) % intervalMillis == 0) ||
                             ((time - this.time + 3600000L) % intervalMillis == 0);
            result.after = time > this.time;
        }

        return result;
    }

    final void setInterval(int interval) {
        this.interval = interval;
        intervalMillis = interval * 86400000L;
    }

    final long getTime() {
        return time;
    }
}
