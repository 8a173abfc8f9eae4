package com.drabedex.widget.battery;

import android.content.Context;

public final class TextFormatter
{
	/**
	 * Temperature given in tenths of a degree Celsius, shown in the unit of the widget, e.g. 255
	 * gives "25.5°C" or "77.9°F".
	 */
	public static String getTemperatureText(int temperature, int appWidgetId, Context context)
	{
		// Any stored style other than "0" falls through to Fahrenheit.
		if ("0".equals(WidgetPrefs.getWidgetStyle(appWidgetId, context)))
			return tenths(temperature) + "°C";
		// Works in tenths throughout: F×10 = C×10 × 9 / 5 + 320, so 255 gives 2295 / 5 + 320 =
		// 779, shown as "77.9". Integer division drops any remainder.
		return tenths(temperature * 9 / 5 + 320) + "°F";
	}

	private static String tenths(int value)
	{
		// Java division and remainder truncate toward zero, so both parts are positive after abs
		// and the sign is added once. For example, -55 gives "-5.5" and -5 gives "-0.5".
		return (value < 0 ? "-" : "") + Math.abs(value / 10) + "." + Math.abs(value % 10);
	}

	/**
	 * Name of a BatteryManager status; unknown values read as the first name.
	 */
	public static String getStatusText(int status, Context context)
	{
		String[] names = context.getResources().getStringArray(ValueIds.status_names);
		// Out-of-range statuses show the first name, so the status_names array needs at least one
		// entry.
		return names[status >= 0 && status < names.length ? status : 0];
	}
}
