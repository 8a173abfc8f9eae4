/*
 * Posts and cancels the app's notifications through the system NotificationManager, each kind
 * under its own fixed id, so a new post replaces the old one and a cancel removes only that kind.
 * Alerts and warnings share one builder that uses the app icon, plays the default sound and opens
 * the subclass's target activity with the extra "n" set to true. The ongoing status notification
 * reads level, temperature, status and voltage straight from BatteryMonitor's static fields, so it
 * shows whatever the last battery broadcast stored.
 */
package com.drabedex.widget.battery.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.drabedex.widget.battery.DrawableIds;
import com.drabedex.widget.battery.StringIds;
import com.drabedex.widget.battery.TextFormatter;
import com.drabedex.widget.systempanel.pro.R;

public abstract class BatteryNotifier {
	/**
	 * Notification ids; each is also passed as the PendingIntent request code, so the pending
	 * intents of different kinds stay distinct.
	 */
	private static int alertId = 151;
	private static int lowBatteryId = 152;
	private static int highTemperatureId = 153;
	private static int statusId = 154;
	
	public static void cancelAlert(Context context) {
		NotificationManager manager = 
			(NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		manager.cancel(alertId);
	}
	
	public static void cancelLowBattery(Context context) {
		NotificationManager manager = 
			(NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		manager.cancel(lowBatteryId);
	}
	
	public static void cancelHighTemperature(Context context) {
		NotificationManager manager = 
			(NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		manager.cancel(highTemperatureId);
	}
	
	public static void cancelStatus(Context context) {
		NotificationManager manager = 
			(NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		manager.cancel(statusId);
	}
	
	/**
	 * Activity opened when any of these notifications is tapped; the subclass supplies it.
	 */
	public abstract Class getTargetActivity();
	
	// Status bar icon for each battery level from 0 to 100
	private int[] iconLevels = {
			DrawableIds.level0, DrawableIds.level1, DrawableIds.level2, DrawableIds.level3, DrawableIds.level4, 
			DrawableIds.level5, DrawableIds.level6, DrawableIds.level7, DrawableIds.level8, DrawableIds.level9,
			DrawableIds.level10, DrawableIds.level11, DrawableIds.level12, DrawableIds.level13, DrawableIds.level14, 
			DrawableIds.level15, DrawableIds.level16, DrawableIds.level17, DrawableIds.level18, DrawableIds.level19,
			DrawableIds.level20, DrawableIds.level21, DrawableIds.level22, DrawableIds.level23, DrawableIds.level24,  
			DrawableIds.level25, DrawableIds.level26, DrawableIds.level27, DrawableIds.level28, DrawableIds.level29,
			DrawableIds.level30, DrawableIds.level31, DrawableIds.level32, DrawableIds.level33, DrawableIds.level34, 
			DrawableIds.level35, DrawableIds.level36, DrawableIds.level37, DrawableIds.level38, DrawableIds.level39,
			DrawableIds.level40, DrawableIds.level41, DrawableIds.level42, DrawableIds.level43, DrawableIds.level44, 
			DrawableIds.level45, DrawableIds.level46, DrawableIds.level47, DrawableIds.level48, DrawableIds.level49,
			DrawableIds.level50, DrawableIds.level51, DrawableIds.level52, DrawableIds.level53, DrawableIds.level54,
			DrawableIds.level55, DrawableIds.level56, DrawableIds.level57, DrawableIds.level58, DrawableIds.level59,
			DrawableIds.level60, DrawableIds.level61, DrawableIds.level62, DrawableIds.level63, DrawableIds.level64, 
			DrawableIds.level65, DrawableIds.level66, DrawableIds.level67, DrawableIds.level68, DrawableIds.level69,
			DrawableIds.level70, DrawableIds.level71, DrawableIds.level72, DrawableIds.level73, DrawableIds.level74,
			DrawableIds.level75, DrawableIds.level76, DrawableIds.level77, DrawableIds.level78, DrawableIds.level79,
			DrawableIds.level80, DrawableIds.level81, DrawableIds.level82, DrawableIds.level83, DrawableIds.level84,
			DrawableIds.level85, DrawableIds.level86, DrawableIds.level87, DrawableIds.level88, DrawableIds.level89,
			DrawableIds.level90, DrawableIds.level91, DrawableIds.level92, DrawableIds.level93, DrawableIds.level94,
			DrawableIds.level95, DrawableIds.level96, DrawableIds.level97, DrawableIds.level98, DrawableIds.level99,
			DrawableIds.level100
    };

	/**
	 * Builds a notification shown under the given id; the same id keys the PendingIntent, so
	 * tapping opens the target activity for this kind only.
	 */
	private void showNotification(String text, int id, Context context) {

		NotificationManager manager = 
			(NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		
		Notification notification = new Notification();
		notification.when = System.currentTimeMillis();
		
		notification.icon = R.drawable.app_icon_systempanel;
		
		Intent notificationIntent = new Intent(context, getTargetActivity());
		notificationIntent.putExtra("n", true);
		PendingIntent contentIntent = PendingIntent.getActivity(context, id, notificationIntent, 0);
		
		notification.setLatestEventInfo(context, context.getString(StringIds.notificationTitle), text, contentIntent);
		notification.number = 0;
		notification.defaults |= Notification.DEFAULT_SOUND;
		if (id == highTemperatureId) {
			notification.flags |= Notification.FLAG_NO_CLEAR;
		}
		
		manager.notify(id, notification);
	}

	/**
	 * Posted under alertId, which BatteryPrefs.updateLevel cancels once the level rises above the
	 * low threshold.
	 */
	public final void showAlert(String text, Context context) {
		showNotification(text, alertId, context);
	}
	
	/**
	 * BatteryMonitor passes the high-temperature text here; it is posted under lowBatteryId, so
	 * cancelLowBattery is what removes it.
	 */
	public final void showWarning(String text, Context context) {
		showNotification(text, lowBatteryId, context);
	}
	
	/**
	 * Refreshes the persistent status notification; appWidgetId is passed only to
	 * TextFormatter.getTemperatureText.
	 */
	public final void showStatusNotification(int appWidgetId, Context context) {
		NotificationManager manager = 
			(NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	
		Notification notification = new Notification();
		notification.when = System.currentTimeMillis();
		
		// Levels outside 0 to 100 fall back to the app icon, keeping the index inside the
		// 101-entry array; for example, -1 or 101 both use the app icon.
		if (BatteryMonitor.level >= 0 && BatteryMonitor.level <= 100) {
	        notification.icon = iconLevels[BatteryMonitor.level];
		} else {
			notification.icon = R.drawable.app_icon_systempanel;
		}
		
		Intent statusIntent = new Intent(context, getTargetActivity());
		statusIntent.putExtra("n", true);
		
		// The title joins the level with a percent sign and the formatted temperature; the content
		// joins the status text with the voltage in millivolts, e.g. 4100mV.
		notification.setLatestEventInfo(
			context, 
			context.getString(StringIds.batteryLevel)+": "+BatteryMonitor.level
				+"% / "+context.getString(StringIds.temperature)
				+": "+TextFormatter.getTemperatureText(BatteryMonitor.temperature, appWidgetId, context),
			TextFormatter.getStatusText(BatteryMonitor.status, context)+": "
				+Integer.toString(BatteryMonitor.voltage)+"mV", 
			PendingIntent.getActivity(context, statusId, statusIntent, 0));
		notification.number = 0;

		// No-clear plus ongoing keeps the status entry in place until cancelStatus removes it;
		// reposting under statusId updates it in place.
		notification.flags |= Notification.FLAG_NO_CLEAR;
		notification.flags |= Notification.FLAG_ONGOING_EVENT;
		manager.notify(statusId, notification);
	}
}
