package com.drabedex.preference;

/**
 * Holds generated view ids.
 */
public final class IdResources2 {
    public static final int titleId = 2131099672;
    public static final int summaryId = 2131099673;
}
