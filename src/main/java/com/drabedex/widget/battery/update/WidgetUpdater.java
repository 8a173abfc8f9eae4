/*
 * Refreshes every placed widget and, when enabled, its status notification. Subclasses supply the
 * widget and notifier; updateNow runs the refresh on the calling thread, while runUpdateTask hands
 * it to WidgetUpdateTask on a background thread. The static fields here are declared for
 * subclasses and are not read in this class.
 */
package com.drabedex.widget.battery.update;

import android.appwidget.AppWidgetManager;
import android.content.Context;

import com.drabedex.widget.battery.BatteryWidget;
import com.drabedex.widget.battery.WidgetHelper;
import com.drabedex.widget.battery.service.BatteryNotifier;
import com.drabedex.widget.battery.settings2.AppPrefs;

public abstract class WidgetUpdater
{
	protected static BatteryWidget widget;
	protected static BatteryNotifier notifier;
	protected static WidgetUpdater instance;

	public abstract BatteryWidget getWidget();

	protected abstract BatteryNotifier getNotifier();

	protected WidgetUpdater()
	{
	}

	static void updateWidgets(BatteryWidget widget, BatteryNotifier notifier, Context context)
	{
		int[] appWidgetIds = WidgetHelper.getWidgetIds(context);
		// A null array cancels the status notification and updates nothing; an empty array skips
		// both the cancel and the loop.
		if (appWidgetIds == null)
		{
			BatteryNotifier.cancelStatus(context);
			return;
		}

		AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
		for (int i = 0; i < appWidgetIds.length; i++)
		{
			// Entries equal to 0 are skipped, with no widget update and no notification.
			if (appWidgetIds[i] != 0)
			{
				appWidgetManager.updateAppWidget(appWidgetIds[i], widget.buildRemoteViews(appWidgetIds[i], context));

				// Обновляем уведомление
				if (AppPrefs.isStatusNotificationEnabled(context))
					notifier.showStatusNotification(appWidgetIds[i], context);
			}
		}
	}

	public final void updateNow(Context ctx)
	{
		updateWidgets(getWidget(), getNotifier(), ctx);
	}

	// ---------------------------------------------------------------------------------------------------------------------------------------

	public final void runUpdateTask(Context context)
	{
		// The Integer argument is passed to execute, but doInBackground never reads its params.
		new WidgetUpdateTask(getWidget(), getNotifier(), context).execute(new Integer[] { Integer.valueOf(1) });
	}
}
