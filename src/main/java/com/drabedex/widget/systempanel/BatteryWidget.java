/*
 * Builds the home-screen widget's RemoteViews: a wide bitmap with the battery bar drawn by
 * WidgetPainter, plus an optional panel with two smaller bars for internal and external storage
 * usage. Per-widget settings read from WidgetSettings choose the frame, background, text colour
 * and label positions, and the widget size preference chooses which activity a tap opens.
 * Subclasses supply both activity classes.
 */
package com.drabedex.widget.systempanel;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.StatFs;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.drabedex.widget.systempanel.resources.LayoutResources;
import com.drabedex.widget.systempanel.resources.WidgetViewIds;
import com.drabedex.widget.systempanel.service.BatteryMonitor;

public abstract class BatteryWidget extends com.drabedex.widget.battery.BatteryWidget {

    protected abstract Class getSettingsActivity();

    protected abstract Class getConfigActivity();

    @Override
	public final RemoteViews buildRemoteViews(int appWidgetId, Context context) {
        Intent targetIntent;
        int layoutId;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Both branches use the same layout and differ only in the tap target; a missing size
        // setting counts as "2x2", so that case opens the config activity.
        if ("1x1".equals(prefs.getString(appWidgetId + "ws", "2x2"))) {
            layoutId = LayoutResources.extraLayout;
            targetIntent = new Intent(context, getSettingsActivity());
        } else {
            layoutId = LayoutResources.extraLayout;
            targetIntent = new Intent(context, getConfigActivity());
        }
		RemoteViews views = new RemoteViews(context.getPackageName(), layoutId);
		targetIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
		// Using appWidgetId as the request code keeps each widget's pending intent separate, so
		// each one opens with its own id extra.
		PendingIntent pendingIntent = 
				PendingIntent.getActivity(context, appWidgetId, targetIntent, 0);
    	
        views.setOnClickPendingIntent(WidgetViewIds.batteryImage, pendingIntent);
		
		TextPosition textPosition = TextPosition.BOTTOM;
		TextPosition memoryTextPosition = TextPosition.BOTTOM;

		// One unit is 72dp in pixels; at density 2.0 it is 144, which gives a bitmap of 576 by 144
		// pixels.
		int scale = (int)TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 
				72, 
				context.getResources().getDisplayMetrics());
		
		int width = 4 * scale;
		int height = 1 * scale;

		Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		if (bmp == null) {
			try {
				Toast.makeText(context, "Error creating widget bitmap.", Toast.LENGTH_LONG).show();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			Canvas canvas = new Canvas(bmp);

			int frameType = 0;
			int backgroundType = 0;
			int textColorType = 0;
			
			// If a value fails to parse or its ordinal is out of range, the values after it keep
			// their defaults of 0 and BOTTOM, while those before it keep what was read.
			try {
				frameType = Integer.parseInt(WidgetSettings.getWidgetMode(appWidgetId, context));
				backgroundType = Integer.parseInt(WidgetSettings.getWidgetSetting(appWidgetId, 2, context));
				textColorType = Integer.parseInt(WidgetSettings.getWidgetSetting(appWidgetId, 3, context));
				
				textPosition = TextPosition.values()[Integer.parseInt(WidgetSettings.getTextPosition(appWidgetId, context))];
				memoryTextPosition = 
						TextPosition.values()[Integer.parseInt(WidgetSettings.getMemoryUsageTextPosition(appWidgetId, context))];
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			// The battery bar gets 10 pixels less than the bitmap height, and only this bar may
			// show status text.
			WidgetPainter.drawBattery(canvas, context, BatteryMonitor.level, 
					width, height-10, textPosition, 
					frameType, backgroundType, textColorType, "", 
					26, appWidgetId, true, false);
			
			views.setImageViewBitmap(WidgetViewIds.batteryImage, bmp);
			if (WidgetSettings.isMemoryUsageShown(appWidgetId, context)) {
				views.setViewVisibility(WidgetViewIds.memoryPanel, View.VISIBLE);
				
				// The storage bars use half-width, half-height bitmaps and always show a labelled
				// percentage.
				bmp = Bitmap.createBitmap(width/2, height/2, Bitmap.Config.ARGB_8888);
				canvas = new Canvas(bmp);
				double total = 0;
				double free = 0;
				double used = 0;
				
				// Sizes in MB
				StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
		        // Block count times block size is computed as a long and divided by 1048576,
		        // giving whole megabytes; used is then truncated to two decimals.
		        total = (long) statFs.getBlockCount() * statFs.getBlockSize() / 1048576;
		        free = (long) statFs.getAvailableBlocks() * statFs.getBlockSize() / 1048576;
		        used = (int)((total - free) * 100) / 100.0;
		        
		        // The total is read again from a new StatFs and truncated to two decimals before
		        // the percentage is taken.
		        StatFs statFsTotal = new StatFs(Environment.getDataDirectory().getPath());
		        total = (long) statFsTotal.getBlockCount() * statFsTotal.getBlockSize() / 1048576;
		        total = (int)(total * 100) / 100.0;
		        
		        // Example: 750 MB used of 1000 MB gives 75; a zero total with zero used makes the
		        // double division NaN, which the int cast turns into 0.
		        WidgetPainter.drawBattery(canvas, context, (int)(used / total * 100), 
		        						width/2, height/2, memoryTextPosition, frameType, 
		        						backgroundType, textColorType, "phone", 
		        						18, appWidgetId, false, true);
		        views.setImageViewBitmap(WidgetViewIds.phoneMemoryImage, bmp);
		        
		        bmp = Bitmap.createBitmap(width/2, height/2, Bitmap.Config.ARGB_8888);
				canvas = new Canvas(bmp);
				
				// The same calculation is repeated for the external storage directory.
				StatFs statFsSdCard = new StatFs(Environment.getExternalStorageDirectory().getPath());
		        total = (long) statFsSdCard.getBlockCount() * statFsSdCard.getBlockSize() / 1048576;
		        free = (long) statFsSdCard.getAvailableBlocks() * statFsSdCard.getBlockSize() / 1048576;
		        used = (int)((total - free) * 100) / 100.0;
		        
		        StatFs statFsTotal2 = new StatFs(Environment.getExternalStorageDirectory().getPath());
		        total = (long) statFsTotal2.getBlockCount() * statFsTotal2.getBlockSize() / 1048576;
		        total = (int)(total * 100) / 100.0;
		        
		        WidgetPainter.drawBattery(canvas, context, (int)(used / total * 100), 
		        						width/2, height/2, memoryTextPosition, frameType, 
		        						backgroundType, textColorType, "SD card", 
		        						18, appWidgetId, false, true);
		        views.setImageViewBitmap(WidgetViewIds.sdCardImage, bmp);
			} else {
				// When the panel is hidden, neither storage location is read.
				views.setViewVisibility(WidgetViewIds.memoryPanel, View.GONE);
			}
		}
		return views;
	}
}
