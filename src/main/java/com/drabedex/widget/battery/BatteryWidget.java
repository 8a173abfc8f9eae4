package com.drabedex.widget.battery;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

/**
 * Home-screen widget: each update draws every widget of this provider and starts the monitoring
 * service, whose action is the package name with ".ACTION_START".
 */
public abstract class BatteryWidget extends AppWidgetProvider
{
	public abstract RemoteViews buildRemoteViews(int appWidgetId, Context context);

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds)
	{
		// An empty appWidgetIds draws nothing, but the service below is still started.
		for (int appWidgetId : appWidgetIds)
			appWidgetManager.updateAppWidget(appWidgetId, buildRemoteViews(appWidgetId, context));
		// This starts the service on every update. Its intent filter must declare exactly this
		// package-based action.
		context.getApplicationContext().startService(new Intent(context.getPackageName() + ".ACTION_START"));
	}
}
