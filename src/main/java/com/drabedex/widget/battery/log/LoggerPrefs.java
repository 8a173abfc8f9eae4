/*
 * Reads the logging settings from the default shared preferences: whether recording is on, off by
 * default, and the recording interval.
 */
package com.drabedex.widget.battery.log;

import android.content.Context;
import android.preference.PreferenceManager;

public final class LoggerPrefs {
	public static boolean isRecordingEnabled(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("aa", false);
	}

	public static String getRecordInterval(Context context) {
		// The default is 300000 ms (five minutes), stored as a string that scheduleAlarm parses.
		return PreferenceManager.getDefaultSharedPreferences(context).getString("ab1", String.valueOf(1000 * 60 * 5));
	}
}
