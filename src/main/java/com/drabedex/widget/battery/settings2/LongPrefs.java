/*
 * Reads the log size setting as a long from a string preference; both an unset key and unparsable
 * text give 32768, which is 32*1024.
 */
package com.drabedex.widget.battery.settings2;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class LongPrefs
{
	public static long getLogSize(Context context)
	{
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		long value = 32*1024;

		try
		{
			value = Long.parseLong(prefs.getString("g1g", "32768"));
		} catch (NumberFormatException e)
		{
		}

		return value;
	}
}
