/*
 * Reads app settings from the default shared preferences: the status notification switch, on when
 * unset, and two thresholds stored as strings and parsed to ints.
 */
package com.drabedex.widget.battery.settings2;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class AppPrefs
{
	public static boolean isStatusNotificationEnabled(Context context)
	{
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		return prefs.getBoolean("r", true);
	}

	public static String getLowLevelString(Context context)
	{
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		return prefs.getString("i1i", "-1");
	}

	public static int getLowLevel(Context context)
	{
		int value;
		try
		{
			// Text such as "abc" logs the stack trace and yields -1, the same value as an unset
			// key.
			value = Integer.parseInt(getLowLevelString(context));
		} catch (NumberFormatException e)
		{
			value = -1;
			e.printStackTrace();
		}
		return value;
	}

	public static String getHighTemperatureString(Context context)
	{
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		return prefs.getString("j1j", "-1");
	}

	public static int getHighTemperature(Context context)
	{
		int value;
		try
		{
			// Same parsing rule as getLowLevel: unset or unparsable text gives -1.
			value = Integer.parseInt(getHighTemperatureString(context));
		} catch (NumberFormatException e)
		{
			value = -1;
			e.printStackTrace();
		}
		return value;
	}
}
