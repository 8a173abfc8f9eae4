package com.drabedex.widget.battery;

import android.content.Context;
import android.preference.PreferenceManager;

public final class WidgetPrefs
{
	/**
	 * The temperature unit of one widget: "0" is Celsius, anything else Fahrenheit.
	 */
	public static String getWidgetStyle(int appWidgetId, Context context)
	{
		// The key is "a1a" followed by the id, e.g. "a1a7" for widget 7. With nothing stored, the
		// default "0" means Celsius.
		return PreferenceManager.getDefaultSharedPreferences(context).getString("a1a" + appWidgetId, "0");
	}
}
