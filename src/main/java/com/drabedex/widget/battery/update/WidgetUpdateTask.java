/*
 * Runs WidgetUpdater.updateWidgets for the given widget, notifier and context on the AsyncTask
 * background thread; the arguments passed to execute are ignored. Once the work finishes,
 * onPostExecute drops the context reference.
 */
package com.drabedex.widget.battery.update;

import android.content.Context;
import android.os.AsyncTask;

import com.drabedex.widget.battery.BatteryWidget;
import com.drabedex.widget.battery.service.BatteryNotifier;

public final class WidgetUpdateTask extends AsyncTask<Object, String, Void>
{
	private BatteryWidget widget;
	private BatteryNotifier notifier;
	private Context context;

	@Override
	protected final Void doInBackground(Object... params)
	{
		WidgetUpdater.updateWidgets(widget, notifier, context);
		return null;
	}

	@Override
	protected final void onPostExecute(Void result)
	{
		super.onPostExecute(result);
		try
		{
			// Drops the context reference once the update has run.
			context = null;
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public WidgetUpdateTask(BatteryWidget widget, BatteryNotifier notifier, Context context)
	{
		this.context = context;
		this.widget = widget;
		this.notifier = notifier;
	}
}
