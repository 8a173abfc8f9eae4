package com.drabedex.widget.systempanel.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;

import com.drabedex.widget.battery.service.BatteryMonitor;
import com.drabedex.widget.systempanel.pro.logfile.HistoryLogFile;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAppWidgetManager;

/**
 * Native graphics mode makes the widget bitmaps hold real drawn pixels, so the colour checks below
 * can find the bar's fill.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BatteryWidgetTest
{
	private final Application application = RuntimeEnvironment.getApplication();
	private final AppWidgetManager manager = AppWidgetManager.getInstance(application);
	private ShadowAppWidgetManager widgets;

	@Before
	public void setUp()
	{
		widgets = shadowOf(manager);
		// Both providers are installed up front; the removal test relies on an installed provider
		// counting as a widget still present.
		for (Class<?> provider : new Class<?>[] { BatteryWidget.class, BatteryWidgetSmall.class })
		{
			AppWidgetProviderInfo info = new AppWidgetProviderInfo();
			info.provider = new ComponentName(application, provider);
			widgets.addInstalledProvider(info);
		}
	}

	/**
	 * The view must be an ImageView showing a BitmapDrawable, or the casts throw
	 * ClassCastException.
	 */
	private static Bitmap bitmap(View widget, int id)
	{
		return ((BitmapDrawable) ((ImageView) widget.findViewById(id)).getDrawable()).getBitmap();
	}

	/**
	 * Needs an exact ARGB match at full alpha, so blended edge pixels never count; it stops at the
	 * first hit.
	 */
	private static boolean contains(Bitmap bitmap, int color)
	{
		for (int x = 0; x < bitmap.getWidth(); x++)
			for (int y = 0; y < bitmap.getHeight(); y++)
				if (bitmap.getPixel(x, y) == color)
					return true;
		return false;
	}

	@Test
	public void updateDrawsTheBarAndATapOpensTheMainScreen()
	{
		BatteryMonitor.level = 60;
		// BatteryMonitor.level is static and read when the widget first draws, so it is set before
		// createWidget.
		int id = widgets.createWidget(BatteryWidget.class, R.layout.widget_battery);
		View widget = widgets.getViewFor(id);
		Bitmap bar = bitmap(widget, R.id.batteryImage);
		// The battery bar is drawn 288 px wide.
		assertEquals(288, bar.getWidth());
		// style 0 fills blue; below 15 % the red fill style 3 is used instead
		assertTrue(contains(bar, 0xFF3B82F6));
		assertFalse(contains(bar, 0xFFE03030));
		BatteryMonitor.level = 10;
		widgets.reconstructWidgetViewAsIfPhoneWasRotated(id);
		// onUpdate is called by hand so the bar is redrawn at level 10, below the 15 % red
		// threshold.
		new BatteryWidget().onUpdate(application, manager, new int[] { id });
		assertTrue(contains(bitmap(widgets.getViewFor(id), R.id.batteryImage), 0xFFE03030));
		// No KEY_ShowMemoryUsage preference is set for this widget, so the memory panel stays
		// hidden.
		assertEquals(View.GONE, widgets.getViewFor(id).findViewById(R.id.memoryPanel).getVisibility());

		widgets.getViewFor(id).findViewById(R.id.batteryImage).performClick();
		Intent opened = shadowOf(application).getNextStartedActivity();
		assertEquals(WidgetActivitySmall.class.getName(), opened.getComponent().getClassName());
		assertEquals(id, opened.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
		assertEquals("com.drabedex.widget.systempanel.pro.ACTION_START", shadowOf(application).getNextStartedService().getAction());
	}

	@Test
	public void usageBarsShowWhenEnabled()
	{
		int id = widgets.createWidget(BatteryWidgetSmall.class, R.layout.widget_battery);
		// Settings are keyed by widget id and committed synchronously, so the onUpdate below
		// already sees them.
		PreferenceManager.getDefaultSharedPreferences(application).edit().putBoolean("KEY_ShowMemoryUsage" + id, true)
				.putString(id + "ws", "1x1").commit();
		new BatteryWidgetSmall().onUpdate(application, manager, new int[] { id });
		View widget = widgets.getViewFor(id);
		assertEquals(View.VISIBLE, widget.findViewById(R.id.memoryPanel).getVisibility());
		// 144 px is half the 288 px battery bar.
		assertEquals(144, bitmap(widget, R.id.phoneMemoryImage).getWidth());
		assertNotNull(bitmap(widget, R.id.sdCardImage));
		// a small widget's tap opens the main screen itself
		widget.findViewById(R.id.batteryImage).performClick();
		assertEquals(WidgetActivity.class.getName(), shadowOf(application).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void removingTheLastWidgetStopsServiceAndLogging()
	{
		AlarmManager alarms = (AlarmManager) application.getSystemService(Context.ALARM_SERVICE);
		// The alarm is scheduled first so the test can show that removing the last widget cancels
		// it.
		new HistoryLogFile().scheduleAlarm(application);
		assertNotNull(shadowOf(alarms).peekNextScheduledAlarm());

		int id = widgets.createWidget(BatteryWidget.class, R.layout.widget_battery);
		new BatteryWidget().onDeleted(application, new int[] { id });
		// another widget is still there
		assertNull(shadowOf(application).getNextStoppedService());

		// With no provider installed, the same deletion counts as the last widget gone.
		for (AppWidgetProviderInfo info : manager.getInstalledProviders())
			widgets.removeInstalledProvider(info);
		new BatteryWidget().onDeleted(application, new int[] { id });
		assertEquals("com.drabedex.widget.systempanel.pro.ACTION_START", shadowOf(application).getNextStoppedService().getAction());
		assertNull(shadowOf(alarms).peekNextScheduledAlarm());
	}
}
