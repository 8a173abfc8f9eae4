package com.drabedex.widget.battery;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Per-widget settings stored under keys that end in the widget id.
 */
public class WidgetSettings
{
	/**
	 * Fill style of the bar, an index into the bar images.
	 */
	public static String getWidgetMode(int appWidgetId, Context context)
	{
		// The key is "e1e" plus the id, e.g. "e1e7". The default "0" is the first style.
		return PreferenceManager.getDefaultSharedPreferences(context).getString("e1e" + appWidgetId, "0");
	}

	/**
	 * Setting number n of the bar (2 is the background, 3 the text colour).
	 */
	public static String getWidgetSetting(int appWidgetId, int n, Context context)
	{
		// The key looks like "e1e_2_7" for setting 2 of widget 7. The default is "0".
		return PreferenceManager.getDefaultSharedPreferences(context).getString("e1e_" + n + "_" + appWidgetId, "0");
	}

	/**
	 * Whether the widget shows the level as text; on until the user turns it off.
	 */
	public static boolean isWidgetEnabled(int appWidgetId, Context context)
	{
		// The key is "c" plus the id. With nothing stored, this reads true.
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("c" + appWidgetId, true);
	}
}
