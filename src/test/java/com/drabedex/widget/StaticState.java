package com.drabedex.widget;

import com.drabedex.widget.battery.service.BatteryMonitor;
import com.drabedex.widget.battery.service.BatteryPrefs;

import java.lang.reflect.Field;

/**
 * The monitor keeps the preferences, power manager and screen state of the first context in
 * static fields, as one app process does; Robolectric gives each test a new application, so the
 * tests that use them start from empty fields.
 */
public final class StaticState
{
	/**
	 * Call before building the activity, so that the monitor takes its state from this test's
	 * context.
	 */
	public static void reset() throws Exception
	{
		clear(BatteryPrefs.class, "prefs");
		clear(BatteryMonitor.class, "powerManager");
		clear(BatteryMonitor.class, "screenState");
		clear(BatteryMonitor.class, "lastState");
	}

	private static void clear(Class<?> type, String name) throws Exception
	{
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		// A null target works only because these fields are static; the names must match the
		// declared fields.
		field.set(null, null);
	}
}
