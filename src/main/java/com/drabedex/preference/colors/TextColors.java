package com.drabedex.preference.colors;

/**
 * Colours for text highlight and text shadow.
 */
public interface TextColors
{
    public abstract int getHighlightColor();
    public abstract int getShadowColor();
}
