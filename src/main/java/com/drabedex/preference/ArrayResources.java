package com.drabedex.preference;

/**
 * Holds a generated array id: the month names of the calendar title.
 */
public final class ArrayResources {

    /**
     * This is a literal, not an R reference, so it must equal the id in the generated R class.
     */
    public static final int monthNames = 2131230720;
}
