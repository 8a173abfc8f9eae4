package com.drabedex.preference.calendar;

/**
 * Results from checking match of date to recurringDays object
 */
public final class MatchResult
{
    public boolean matches;
    public boolean sameTime;
    public boolean after;
}
