package com.drabedex.preference.colors;

/**
 * Background drawable and text colour resources of a separator row.
 */
public interface TextColors
{
    public abstract int getBackgroundRes();
    public abstract int getTextColorRes();
}
