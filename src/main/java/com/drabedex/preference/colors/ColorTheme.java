package com.drabedex.preference.colors;

/**
 * Resource ids a theme supplies for preference rows: row backgrounds, text colour state lists with
 * their fallback colours, the divider and the icon.
 */
public interface ColorTheme
{
    public abstract int getBackgroundEven();
    public abstract int getBackgroundOdd();
    public abstract int getBackgroundResource();

    public abstract int getTitleColor();
    public abstract int getTitleSecondaryColor();
    public abstract int getSummaryColor();
    public abstract int getSummarySecondaryColor();
    public abstract int getTextColor();
    public abstract int getTextStateColor();
    public abstract int getSecondaryTextColor();
    public abstract int getSecondaryTextStateColor();

    /**
     * 0 means no divider. ListPreference then keeps the ListView default.
     */
    public abstract int getDividerResId();

    public abstract int getTitleId();
    public abstract int getSummaryId();
    public abstract int getIconId();
    public abstract int getDrawableId();
    public abstract int getLayoutId();
    public abstract int getDialogId();
    public abstract int getMenuId();
    public abstract int getKeyId();
    public abstract int getOrderId();
}
