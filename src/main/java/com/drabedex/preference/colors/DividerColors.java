/*
 * Supplies the colour value used for a theme's divider lines.
 */
package com.drabedex.preference.colors;

public interface DividerColors
{
    public abstract int getDividerColor();
}
