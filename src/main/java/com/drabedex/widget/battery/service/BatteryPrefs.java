/*
 * Keeps battery alert state in the default shared preferences: a three-entry level history (k1
 * newest, k3 oldest) and the two alert-sent flags "l" and "m". BatteryMonitor feeds levels in and
 * asks these methods whether an alert may be posted.
 */
package com.drabedex.widget.battery.service;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.drabedex.widget.battery.settings2.AppPrefs;

public final class BatteryPrefs {

	private static SharedPreferences prefs;
	
	/** 
	 * Keeps the battery levels from the last three level changes.
	 */
	public static void updateLevel(int newLevel, Context context) {
		initPrefs(context);
		int k1 = prefs.getInt("k1", 0);
		// An unchanged level is ignored, so the history records changes rather than broadcasts.
		if (newLevel != k1) {
			int k2 = prefs.getInt("k2", 0);
			SharedPreferences.Editor editor = prefs.edit();
			editor.putInt("k3", k2);
			editor.putInt("k2", k1);
			editor.putInt("k1", newLevel);
			
			// Rising above the low threshold re-arms the low alert and removes its notification.
			if (newLevel > AppPrefs.getLowLevel(context)) {
				setLowAlertSent(false, context);
				BatteryNotifier.cancelAlert(context);
			}
			
			editor.commit();
		}
	}
	
	public static void setLowAlertSent(boolean sent, Context context) {
		initPrefs(context);
		prefs.edit().putBoolean("l", sent).commit();
	}
	
	/**
	 * Example: k3 22, k2 21, k1 20 is falling and returns true; k3 20, k2 21, k1 22 returns false.
	 */
	public static boolean needsAlert(Context context) {
		initPrefs(context);
		int k1 = prefs.getInt("k1", 0);
		int k2 = prefs.getInt("k2", 0);
		int k3 = prefs.getInt("k3", 0);
		// Level has been falling over the last three changes
		if (k1 < k2 && k2 < k3) {
			return true;
		}
		// Not enough levels recorded yet
		if (k1 != 0 && k2 == 0 && k3 == 0) {
			return true;
		}
		if (k1 != 0 && k2 != 0 && k3 == 0) {
			return true;
		}
		return false;
	}
	
	public static void setHighAlertSent(boolean sent, Context context) {
		initPrefs(context);
		prefs.edit().putBoolean("m", sent).commit();
	}
	
	public static boolean canSendLowAlert(Context context) {
		initPrefs(context);
		return !prefs.getBoolean("l", false);
	}
	
	public static boolean canSendHighAlert(Context context) {
		initPrefs(context);
		return !prefs.getBoolean("m", false);
	}
	
	/**
	 * Caches the preferences on first use; every method calls this before reading or writing.
	 */
	private static void initPrefs(Context context) {
		if (prefs == null) {
			prefs = PreferenceManager.getDefaultSharedPreferences(context);
		}
	}
}
