/*
 * Receives system broadcasts and keeps the latest battery readings in static fields that other
 * classes read directly. On each battery-change broadcast it saves the previous level, temperature
 * and status into a BatteryState, reads the new values, records the level in BatteryPrefs, may
 * post temperature or low-level notifications through the subclass's notifier, and asks the
 * subclass's updater to refresh widgets. Screen-on and screen-off broadcasts toggle a shared
 * ScreenState that gates those refreshes, and boot completion clears both alert-sent flags.
 */
package com.drabedex.widget.battery.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.BatteryManager;
import android.os.PowerManager;
import android.preference.PreferenceManager;

import com.drabedex.widget.battery.StringIds;
import com.drabedex.widget.battery.log.PeriodicLogger;
import com.drabedex.widget.battery.settings2.AppPrefs;
import com.drabedex.widget.battery.update.WidgetUpdater;

public abstract class BatteryMonitor extends BroadcastReceiver {
	
	/**
	 * Action of the most recent non-null intent; it is static, so all receiver instances share it.
	 */
	protected static String action;
	protected static PeriodicLogger historyLog;
	
	/**
	 * Latest readings, written only by the battery-change branch of onReceive; level is a
	 * percentage and temperature is in tenths of a degree Celsius, as the platform reports it.
	 */
	public static int level;
	public static int scale;
	public static int voltage;
	public static int temperature;
	public static int plugged;
	public static int status;
	public static int health;
	public static String technology;
	
	// Values from the previous battery update, used to skip widget updates when nothing changed.
	protected static BatteryState lastState;
	public static boolean active = true;
	
	protected static ScreenState screenState;
	/**
	 * Created lazily, so the first broadcast of any kind finds both flags at their default of
	 * true.
	 */
	protected static ScreenState getScreenState() {
		if (screenState == null) {
			screenState = new ScreenState();
		}
		return screenState;
	}
	
	private static PowerManager powerManager;
	protected static BatteryNotifier notifier;
	
	protected abstract WidgetUpdater getUpdater();
	protected abstract BatteryNotifier getNotifier();
	
	private static BatteryState getLastState() {
		if (lastState == null) {
			lastState = new BatteryState();
		}
		return lastState;
	}
	
	public void onReceive(Context context, Intent intent) {
		if (intent != null) {
			action = intent.getAction();
		} else {
			// A null intent has no action to dispatch on, so nothing is read or refreshed.
			return;
		}
		if (powerManager == null) {
			powerManager = (PowerManager)context.getSystemService(Context.POWER_SERVICE);
		}
		// Sampled on every broadcast, so the refresh decision below uses the current interactive
		// state rather than the last screen event.
		getScreenState().interactive = powerManager.isScreenOn();
		
		if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
			// After a restart both alert flags are cleared, so each alert can fire once again.
			BatteryPrefs.setLowAlertSent(false, context);
			BatteryPrefs.setHighAlertSent(false, context);
		} else if (Intent.ACTION_SCREEN_ON.equals(action)) {
			getScreenState().screenOn = true;
			getUpdater().runUpdateTask(context.getApplicationContext());
		} else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
			getScreenState().screenOn = false;
			// Dropping the cached manager makes the next broadcast fetch it again; returning here
			// skips all battery handling.
			powerManager = null;
			return;
		} else if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
			// Keep track of latest status and then update the most recent data from the intent
			getLastState().level = level;
			getLastState().temperature = temperature;
			getLastState().status = status;
			
			scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 0);
			temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
			// Example: level 50 of scale 100 gives 50, and level 100 of scale 200 gives 50 too; with
			// scale 0 the result is 0.
			level = scale == 0 ? 0 : intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100 / scale;
			voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
			plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
			status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0);
			health = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, 0);
			technology = intent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);

			BatteryPrefs.updateLevel(level, context);
			
			SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
			// Alerts are checked only when the boolean preference "h" is true; readings and widget
			// refreshes go ahead either way.
			if (preferences.getBoolean("h", false)) {
				
				int highTemp = AppPrefs.getHighTemperature(context);
				// A threshold of -1 turns the temperature alert off.
				if (highTemp != -1 && temperature >= highTemp) {
					if (BatteryPrefs.canSendHighAlert(context)) {
						// Example: 350 becomes 35°C/95°F, since 350 / 10 is 35 and 32 + 18 * 350 /
						// 100 is 95, both by integer division.
						String currentTemp = Integer.toString(temperature / 10) + "°C/"
							+ Integer.toString(32 + (18 * temperature) / 100) + "°F";
						getNotifier().showWarning(context.getString(StringIds.highTemperatureAlert)+" "+currentTemp, context);
						BatteryPrefs.setHighAlertSent(true, context);
					}
				} else if (temperature < highTemp) {
					BatteryPrefs.setHighAlertSent(false, context);
					BatteryNotifier.cancelLowBattery(context);
				}
				
				int lowLevel = AppPrefs.getLowLevel(context);
				// Fires once per drop: needsAlert requires a falling or still short level history,
				// and the sent flag stays set until BatteryPrefs.updateLevel sees the level rise
				// above the threshold.
				if (lowLevel != -1 && level <= lowLevel) {
					if (BatteryPrefs.needsAlert(context)) {
						if (BatteryPrefs.canSendLowAlert(context)) {
							getNotifier().showAlert(context.getString(StringIds.lowBatteryAlert)+" "+level+"%", context);
							BatteryPrefs.setLowAlertSent(true, context);
						}
					}
				}
			}
			// Update after the screen was turned on, or while it is on
			// when level, temperature or status has changed
			if (getScreenState().screenOn 
					|| (getScreenState().interactive
							&& (	getLastState().level != level 
									|| getLastState().temperature != temperature 
									|| getLastState().status != status))) {
				getUpdater().runUpdateTask(context.getApplicationContext());
			}
		} 
	}
}
