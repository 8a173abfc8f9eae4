package com.drabedex.widget.battery;

import com.drabedex.widget.systempanel.pro.R;

/**
 * Style resources of the app's dark theme: icon, text colour and backgrounds.
 */
public final class StyleIds
{
	/**
	 * textColor and primaryColor point to the same colour resource; giving one of them its own
	 * colour needs a second resource, not an edit of text_primary.
	 */
	public static final int icon = R.drawable.preference_icon;
	public static final int textColor = R.color.text_primary;
	public static final int primaryColor = R.color.text_primary;
	public static final int layout = R.color.screen_background;
	public static final int dialog = R.color.dialog_background;
}
