package com.drabedex.widget.battery.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.drabedex.preference.ListPreference;
import com.drabedex.preference.Preference;
import com.drabedex.preference.TogglePreference;
import com.drabedex.widget.battery.service.BatteryMonitor;
import com.drabedex.widget.systempanel.pro.R;
import com.drabedex.widget.systempanel.pro.WidgetActivity;
import com.drabedex.widget.battery.pro.panel.BatteryStatusView;
import com.drabedex.widget.systempanel.pro.settings.ProServiceController;
import com.drabedex.widget.systempanel.pro.settings.ProSystemPanelSettings;
import com.drabedex.widget.systempanel.pro.settings.ProSystemPanelWidget;

import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PagesTest
{
	private final Application application = RuntimeEnvironment.getApplication();
	private final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(application);
	private WidgetActivity activity;

	@Before
	public void setUp() throws Exception
	{
		// Clears the monitor's static state before the activity is built, so this test's context
		// is the one kept.
		com.drabedex.widget.StaticState.reset();
		// US formats for the texts and for the share row, which is hidden for offered languages.
		Locale.setDefault(Locale.US);
		// AsyncTasks run inline, so their results exist when the next line checks them.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		activity = Robolectric.buildActivity(WidgetActivity.class).setup().get();
	}

	private <T extends View> T show(T page)
	{
		activity.setContentView(page);
		// Runs what the page posted while it was being attached.
		ShadowLooper.idleMainLooper();
		return page;
	}

	private static void tap(Preference row)
	{
		// The row's first child takes the click.
		row.getChildAt(0).performClick();
		ShadowLooper.idleMainLooper();
	}

	private static void pick(ListPreference row, int entry)
	{
		tap(row);
		ListView list = (ListView) ShadowDialog.getLatestDialog().findViewById(android.R.id.list);
		// The adapter makes the row view that performItemClick hands to the listener.
		list.performItemClick(list.getAdapter().getView(entry, null, list), entry, entry);
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void settingsRowsStoreTheirKeysAndDriveTheirJobs()
	{
		View page = show(new ProSystemPanelSettings(3, activity));
		assertEquals("Widget", ((TextView) page.findViewById(R.id.widget_separator).findViewById(android.R.id.title)).getText().toString());

		// Entry 2 of the language list is stored as de and shows the change toast.
		pick((ListPreference) page.findViewById(R.id.language_preference), 2);
		assertEquals("de", preferences.getString("f1", null));
		assertEquals(activity.getString(R.string.language_changed_message), ShadowToast.getTextOfLatestToast());

		// the unit relabels the temperature alert list
		ListPreference highTemperature = (ListPreference) page.findViewById(R.id.theme_preference);
		TogglePreference alerts = (TogglePreference) page.findViewById(R.id.service_toggle);
		// The temperature alert list stays disabled until alerts are on.
		assertFalse(highTemperature.isEnabled());
		tap(alerts);
		assertTrue(preferences.getBoolean("h", false));
		assertTrue(highTemperature.isEnabled());
		pick(highTemperature, 2);
		// Values are tenths of a degree: 450 is 45 °C.
		assertEquals("450", preferences.getString("j1j", null));
		assertEquals("45 °C", ((TextView) highTemperature.findViewById(android.R.id.summary)).getText().toString());
		pick((ListPreference) page.findViewById(R.id.temperature_unit_preference), 1);
		assertEquals("1", preferences.getString("a1a3", null));
		// The summary follows the unit: 45 °C shows as 113 °F, since 45 × 9 / 5 + 32 = 113.
		assertEquals("113 °F", ((TextView) highTemperature.findViewById(android.R.id.summary)).getText().toString());

		// alerts off re-arms them and disables their rows
		preferences.edit().putBoolean("l", true).putBoolean("m", true).commit();
		tap(alerts);
		assertFalse(highTemperature.isEnabled());
		assertFalse(preferences.getBoolean("l", true));
		assertFalse(preferences.getBoolean("m", true));

		// logging on writes a record and sets the alarm; a new interval restarts it; off deletes the log
		AlarmManager alarms = (AlarmManager) application.getSystemService(Context.ALARM_SERVICE);
		BatteryMonitor.level = 50;
		ListPreference interval = (ListPreference) page.findViewById(R.id.update_interval_preference);
		// The interval row is disabled until logging is on.
		assertFalse(interval.isEnabled());
		tap((TogglePreference) page.findViewById(R.id.wake_toggle));
		assertTrue(interval.isEnabled());
		// Logging on sets a repeating alarm at the default 300000 ms, which is five minutes.
		assertEquals(300000, shadowOf(alarms).peekNextScheduledAlarm().interval);
		pick(interval, 0);
		assertEquals("60000", preferences.getString("ab1", null));
		// Picking 60000 ms replaces the alarm with one at the new interval.
		assertEquals(60000, shadowOf(alarms).peekNextScheduledAlarm().interval);
		tap((TogglePreference) page.findViewById(R.id.wake_toggle));
		// Logging off cancels the alarm.
		assertNull(shadowOf(alarms).peekNextScheduledAlarm());

		// the status notification row starts ticked, as the notification is on; it removes and shows it
		NotificationManager notifications = (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
		TogglePreference status = (TogglePreference) page.findViewById(R.id.debug_toggle);
		assertEquals(View.VISIBLE, status.getVisibility());
		assertTrue(status.isChecked());
		tap(status);
		// 154 is the id that the status notification is posted under.
		assertNull(shadowOf(notifications).getNotification(154));
		tap(status);
		assertNotNull(shadowOf(notifications).getNotification(154));

		// per-widget panel rows
		pick((ListPreference) page.findViewById(R.id.firstLineView), 3);
		// Per-widget keys end in the widget id, which is 3 here.
		assertEquals("3", preferences.getString("e1e3", null));
		pick((ListPreference) page.findViewById(R.id.secondLineView), 1);
		assertEquals("1", preferences.getString("e1e_2_3", null));
		ListPreference memoryPosition = (ListPreference) page.findViewById(R.id.memoryTextPositionView);
		// The memory text position stays disabled until memory usage is shown.
		assertFalse(memoryPosition.isEnabled());
		tap((TogglePreference) page.findViewById(R.id.memoryUsageView));
		assertTrue(preferences.getBoolean("KEY_ShowMemoryUsage3", false));
		assertTrue(memoryPosition.isEnabled());
	}

	@Test
	public void aboutRowsOpenTheirTargets()
	{
		View page = show(new ProSystemPanelWidget(activity));
		// Under US English the share row is hidden.
		assertEquals(View.GONE, page.findViewById(R.id.share_preference).getVisibility());

		tap((Preference) page.findViewById(R.id.about_preference));
		assertEquals(Intent.ACTION_VIEW, shadowOf(application).getNextStartedActivity().getAction());
		tap((Preference) page.findViewById(R.id.version_preference));
		// The version row opens the store page of the app's own package.
		assertEquals("market://details?id=" + activity.getPackageName(), shadowOf(application).getNextStartedActivity().getDataString());
		tap((Preference) page.findViewById(R.id.contact_preference));
		Intent chooser = shadowOf(application).getNextStartedActivity();
		// The contact row wraps its send intent in a chooser, as EXTRA_INTENT.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		// The subject starts with the app name and version.
		assertTrue(send.getStringExtra(Intent.EXTRA_SUBJECT).startsWith("Northwind System Panel PRO 1.0 - "));

		tap((Preference) page.findViewById(R.id.eula_preference));
		Dialog eula = ShadowDialog.getLatestDialog();
		assertTrue(shadowOf((AlertDialog) eula).getMessage().toString().startsWith("End User Licence Agreement"));

		// the share row shows for a language the app does not offer
		Locale.setDefault(Locale.FRANCE);
		page = show(new ProSystemPanelWidget(activity));
		assertEquals(View.VISIBLE, page.findViewById(R.id.share_preference).getVisibility());
		tap((Preference) page.findViewById(R.id.share_preference));
		send = shadowOf(application).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(activity.getString(R.string.share_text), send.getStringExtra(Intent.EXTRA_TEXT));
		// Put back so that later code in this run sees US formats.
		Locale.setDefault(Locale.US);
	}

	@Test
	public void statusAndBatteryInfoPages()
	{
		View status = show(new BatteryStatusView(activity));
		// The status page is shown without its header.
		assertEquals(View.GONE, status.findViewById(R.id.header_layout).getVisibility());
		assertEquals(activity.getString(R.string.footer_text), ((TextView) status.findViewById(R.id.footer_text)).getText().toString());
		assertEquals(activity.getString(R.string.intro_title), ((TextView) status.findViewById(R.id.intro_title)).getText().toString());

		BatteryMonitor.level = 77;
		// 312 tenths is 31.2 °C.
		BatteryMonitor.temperature = 312;
		// 2 is BatteryManager's HEALTH_GOOD and also its PLUGGED_USB, shown as Good and USB.
		BatteryMonitor.health = 2;
		BatteryMonitor.plugged = 2;
		View info = show(new ProServiceController(0, activity));
		assertEquals("Level: 77%", ((TextView) info.findViewById(R.id.info_level_text)).getText().toString());
		assertEquals("Temperature: 31.2°C", ((TextView) info.findViewById(R.id.info_temperature_text)).getText().toString());
		assertEquals("Health: Good", ((TextView) info.findViewById(R.id.info_health_text)).getText().toString());
		assertEquals("Power source: USB", ((TextView) info.findViewById(R.id.info_plugged_text)).getText().toString());

		// Exit stops the service, finishes, and clears restartService so that leaving does not
		// start the service again.
		info.findViewById(R.id.info_exit_button).performClick();
		assertEquals("com.drabedex.widget.systempanel.pro.ACTION_START", shadowOf(application).getNextStoppedService().getAction());
		assertTrue(activity.isFinishing());
		assertFalse(activity.restartService);
	}
}
