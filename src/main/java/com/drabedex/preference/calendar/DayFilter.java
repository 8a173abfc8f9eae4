/*
 * Decides whether calendar days are tappable; setting one switches taps to single-day mode.
 */
package com.drabedex.preference.calendar;

public abstract class DayFilter {
    public abstract boolean isAllowed();
}
