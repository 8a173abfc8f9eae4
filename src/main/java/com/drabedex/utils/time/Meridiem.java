/*
 * Converts a 24-hour clock hour to a 12-hour value with an AM flag. It also lazily loads the
 * locale's AM and PM labels into static fields that both getters share.
 */
package com.drabedex.utils.time;

import java.text.DateFormatSymbols;

public final class Meridiem {
    private static String amLabel;
    private static String pmLabel;
    public int hour;
    public boolean am = false;

    private Meridiem(int hour, boolean am) {
        this.hour = hour;
        this.am = am;
    }

    public static Meridiem fromHour(int hour) {
        // Example: 0 gives 12 AM, 12 gives 12 PM and 15 gives 3 PM.
        if (hour == 0) {
            return new Meridiem(12, true);
        }
        if (hour > 0 && hour < 12) {
            return new Meridiem(hour, true);
        }
        if (hour == 12) {
            return new Meridiem(hour, false);
        }
        return new Meridiem(hour - 12, false);
    }

    public static String getAmLabel() {
        // Either getter fills both labels from the default locale on first use. They are not
        // reloaded if the locale changes later.
        if (amLabel == null) {
            String[] amPmStrings = new DateFormatSymbols().getAmPmStrings();
            amLabel = amPmStrings[0];
            pmLabel = amPmStrings[1];
        }
        return amLabel;
    }

    public static String getPmLabel() {
        if (pmLabel == null) {
            String[] amPmStrings = new DateFormatSymbols().getAmPmStrings();
            amLabel = amPmStrings[0];
            pmLabel = amPmStrings[1];
        }
        return pmLabel;
    }
}
