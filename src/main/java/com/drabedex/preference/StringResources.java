package com.drabedex.preference;

/**
 * Holds generated string ids.
 */
public final class StringResources {
    /**
     * These are literals, not R references, so each must equal its id in the generated R class.
     */
    public static final int noDaysSummary = 2131099672;
    public static final int summaryId = 2131099673;
}
