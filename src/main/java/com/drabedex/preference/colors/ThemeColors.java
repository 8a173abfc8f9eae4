/*
 * Supplies a theme's primary, secondary and accent colour values.
 */
package com.drabedex.preference.colors;

public interface ThemeColors {
    public abstract int getPrimaryColor();

    public abstract int getSecondaryColor();

    public abstract int getAccentColor();
}
