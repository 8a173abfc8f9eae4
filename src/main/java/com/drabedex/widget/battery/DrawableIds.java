package com.drabedex.widget.battery;

import com.drabedex.widget.systempanel.pro.R;

/**
 * Drawable and colour resources of the app's dark theme.
 */
public final class DrawableIds
{
	public static final int title = R.color.preference_title;
	public static final int title_fallback = R.color.title_enabled;
	public static final int summary = R.color.preference_summary;
	public static final int summary_fallback = R.color.summary_enabled;
	public static final int row_even = R.drawable.preference_row_even;
	public static final int row_odd = R.drawable.preference_row_odd;
	public static final int menu = R.drawable.preference_button;
	public static final int key = R.color.summary_enabled;
	public static final int order = R.color.title_disabled;
	public static final int highlight = R.color.separator_background;
	public static final int secondary = R.color.dialog_header;
	public static final int accent = R.color.dialog_background;
	public static final int background = R.drawable.preference_button;
	public static final int divider = R.color.divider;
}
