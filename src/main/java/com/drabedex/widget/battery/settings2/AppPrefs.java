package com.drabedex.widget.battery.settings2;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class AppPrefs
{
	public static boolean isEnabled(Context context)
	{
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		return prefs.getBoolean("r", true);
	}

	public static String getIdString(Context context)
	{
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		return prefs.getString("i1i", "-1");
	}

	public static int getIdInt(Context context)
	{
		int id;
		try
		{
			id = Integer.parseInt(getIdString(context));
		} catch (NumberFormatException e)
		{
			id = -1;
			e.printStackTrace();
		}
		return id;
	}

	public static String getFallbackString(Context context)
	{
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		return prefs.getString("j1j", "-1");
	}

	public static int getFallbackInt(Context context)
	{
		int id;
		try
		{
			id = Integer.parseInt(getFallbackString(context));
		} catch (NumberFormatException e)
		{
			id = -1;
			e.printStackTrace();
		}
		return id;
	}
}
