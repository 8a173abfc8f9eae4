package com.drabedex.widget.battery;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class WidgetHelper
{
	/**
	 * Ids of every widget this app has on the home screen, of all its providers; null when there
	 * is none.
	 */
	public static int[] getWidgetIds(Context context)
	{
		AppWidgetManager manager = AppWidgetManager.getInstance(context);
		List<Integer> ids = new ArrayList<Integer>();
		for (AppWidgetProviderInfo info : manager.getInstalledProviders())
		{
			// Only providers from this app's own package are counted.
			if (!context.getPackageName().equals(info.provider.getPackageName()))
				continue;
			for (int id : manager.getAppWidgetIds(info.provider))
				ids.add(id);
		}
		// Callers must test for null rather than for an empty array.
		if (ids.isEmpty())
			return null;
		int[] result = new int[ids.size()];
		for (int i = 0; i < result.length; i++)
			result[i] = ids.get(i);
		return result;
	}

	public static boolean hasWidgets(Context context)
	{
		return getWidgetIds(context) != null;
	}
}
