/*
 * Stores a week of on/off flags as a 7-bit mask in Monday-first order, whatever order the caller
 * uses, and renders it as text made of weekday labels. The constructor reorders Sunday-first input
 * into the mask, and describe reverses that mapping. describe picks a start point so that a run
 * crossing the array's end is not split, then walks the seven days once and collapses runs.
 */
package com.drabedex.utils.time;

import java.text.DateFormatSymbols;
import java.util.Calendar;

public final class WeekDays {
    // Bit n is set when day n is active, Monday being day 0
    private int mask;
    /**
     * Affects only the order of the input array, the labels and describe. The mask layout is the
     * same either way.
     */
    private boolean sundayFirst;

    public WeekDays(boolean[] week, boolean sundayFirst) {
        this.sundayFirst = sundayFirst;
        if (week == null || week.length != 7) {
            throw new IllegalStateException("Expected 7 days of week information.");
        }
        int i;
        if (this.sundayFirst) {
            // For Sunday-first input, week[1..6] map to bits 0..5 (Monday..Saturday) and week[0]
            // maps to bit 6.
            for (i = 0; i < week.length - 1; i++) {
                setDay(i, week[i + 1]);
            }
            setDay(6, week[0]);
            return;
        }
        for (i = 0; i < week.length; i++) {
            setDay(i, week[i]);
        }
    }

    private void setDay(int dayOfWeek, boolean active) {
        if (active) {
            this.mask |= 1 << dayOfWeek;
        } else {
            this.mask &= ~(1 << dayOfWeek);
        }
    }

    private boolean isDay(int dayOfWeek) {
        return (this.mask & (1 << dayOfWeek)) > 0;
    }

    public static String[] getWeekdayLabels(boolean sundayFirst) {
        String[] weekdays = new DateFormatSymbols().getShortWeekdays();
        // getShortWeekdays is indexed by Calendar constants, Sunday = 1 through Saturday = 7, with
        // index 0 unused.
        return !sundayFirst ? new String[]{weekdays[2], weekdays[3], weekdays[4], weekdays[5], weekdays[6], weekdays[7], weekdays[1]} : new String[]{weekdays[1], weekdays[2], weekdays[3], weekdays[4], weekdays[5], weekdays[6], weekdays[7]};
    }

    public static int getTodayIndex() {
        // DAY_OF_WEEK has Sunday = 1. (1 + 5) % 7 = 6 and Monday (2 + 5) % 7 = 0, matching the
        // mask order.
        return (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7;
    }

    // Joins runs of consecutive active days, e.g. "Mon - Fri, Sun"
    public final String describe() {
        int i;
        boolean[] weekdays = new boolean[7];
        if (this.sundayFirst) {
            for (i = 1; i < 7; i++) {
                weekdays[i] = isDay(i - 1);
            }
            weekdays[0] = isDay(6);
        } else {
            for (i = 0; i < 7; i++) {
                weekdays[i] = isDay(i);
            }
        }
        int numCount = 0;
        i = 0;
        // Counts the active days for the separator logic. It keeps the last inactive index as the
        // default start, so a run wrapping from the array's end to its start prints as one run.
        for (int day = 0; day < 7; day++) {
            if (weekdays[day]) {
                numCount++;
            } else {
                i = day;
            }
        }
        // If the last day's run does not go on to the first day, or the two make a run of their
        // own, start from index 0 instead.
        if (this.sundayFirst) {
            if ((weekdays[6] && !weekdays[0]) || (weekdays[6] && weekdays[0] && !weekdays[5] && !weekdays[1])) {
                i = 0;
            }
        } else if ((weekdays[6] && !weekdays[0]) || (weekdays[0] && weekdays[6] && !weekdays[5] && !weekdays[1])) {
            i = 0;
        }
        String[] labels = getWeekdayLabels(this.sundayFirst);
        StringBuilder builder = new StringBuilder();
        int runCount = 0;
        boolean isRunning = false;
        int runStart = -1;
        int runEnd = -1;
        // Walks seven positions from i, wrapping 6 to 0. A run closes at an inactive day or at the
        // last step. Example, Monday-first, Mon to Wed plus Sat and Sun: the walk starts at index
        // 4 (Fri) and prints the single range "Sat - Wed".
        for (int j = 0; j < 7; j++) {
            if (weekdays[i]) {
                if (isRunning) {
                    runCount++;
                    runEnd = i;
                } else {
                    isRunning = true;
                    runCount = 1;
                    runStart = i;
                    runEnd = i;
                }
                numCount--;
            }
            if ((!weekdays[i] || j == 6) && isRunning) {
                isRunning = false;
                if (runCount == 1) {
                    builder.append(labels[runStart]);
                } else if (runCount == 2) {
                    builder.append(labels[runStart]).append(", ").append(labels[runEnd]);
                } else {
                    builder.append(labels[runStart]).append(" - ").append(labels[runEnd]);
                }
                // numCount holds the active days not yet printed, so no separator follows the last
                // run.
                if (numCount > 0) {
                    builder.append(", ");
                }
            }
            i = i == 6 ? 0 : i + 1;
        }
        return builder.toString();
    }

    public final int getMask() {
        return this.mask;
    }
}
