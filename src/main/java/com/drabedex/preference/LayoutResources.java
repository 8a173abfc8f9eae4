package com.drabedex.preference;

/**
 * Holds a generated resource id.
 */
public final class LayoutResources {

    public static final int resourceId = 2131230720;
}
