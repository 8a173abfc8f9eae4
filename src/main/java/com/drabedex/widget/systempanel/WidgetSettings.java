/*
 * Per-widget storage-panel settings from the default shared preferences, each key being a fixed
 * name plus the widget id; positions come back as strings for callers to parse.
 */
package com.drabedex.widget.systempanel;

import android.content.Context;
import android.preference.PreferenceManager;

public final class WidgetSettings extends com.drabedex.widget.battery.WidgetSettings {
	/**
	 * An unset key yields "0", which BatteryWidget maps to TextPosition.TOP.
	 */
	public static String getTextPosition(int appWidgetId, Context context) {
		return PreferenceManager
			.getDefaultSharedPreferences(context)
			.getString("KEY_TextPosition"+appWidgetId, "0");
	}
	public static String getMemoryUsageTextPosition(int appWidgetId, Context context) {
		return PreferenceManager
			.getDefaultSharedPreferences(context)
			.getString("KEY_MemoryUsageTextPosition"+appWidgetId, "0");
	}
	public static boolean isMemoryUsageShown(int appWidgetId, Context context) {
		return PreferenceManager
			.getDefaultSharedPreferences(context)
			.getBoolean("KEY_ShowMemoryUsage"+appWidgetId, false);
	}
}
