package com.drabedex.widget.battery.pro;

import com.drabedex.widget.systempanel.pro.R;

/**
 * Strings of the PRO screens.
 */
public final class ProStringIds
{
	/**
	 * The text of the PRO screens' footer.
	 */
	public static final int footerText = R.string.footer_text;
}
