package com.drabedex.widget.systempanel.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.PowerManager;
import android.preference.PreferenceManager;

import com.drabedex.widget.battery.DrawableIds;
import com.drabedex.widget.battery.service.BatteryMonitor;
import com.drabedex.widget.battery.settings.ChartPoint;
import com.drabedex.widget.systempanel.pro.BatteryWidget;
import com.drabedex.widget.systempanel.pro.R;
import com.drabedex.widget.systempanel.pro.logfile.HistoryLogFile;
import com.drabedex.widget.systempanel.pro.service.MonitorService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class BackgroundJobsTest
{
	private final Application application = RuntimeEnvironment.getApplication();
	private final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(application);
	private final NotificationManager notifications = (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
	/**
	 * The file name is appended to the storage path with no separator added between them.
	 */
	private final File log = new File(Environment.getExternalStorageDirectory() + new HistoryLogFile().getFileName());

	@Before
	public void setUp() throws Exception
	{
		com.drabedex.widget.StaticState.reset();
		// AsyncTask work runs at once on the calling thread, so log writes are finished before the
		// assertions read the file.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// The tests expect the battery broadcasts below to be handled once this service has been
		// created.
		Robolectric.buildService(MonitorService.class).create();
	}

	private void battery(int level, int temperature)
	{
		// With a scale of 100 the level equals the percentage; the voltage and status feed the
		// status text checked later.
		application.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, level)
				.putExtra(BatteryManager.EXTRA_SCALE, 100).putExtra(BatteryManager.EXTRA_TEMPERATURE, temperature)
				.putExtra(BatteryManager.EXTRA_VOLTAGE, 3900).putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING)
				.putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion"));
		// Broadcasts are only delivered when the main looper is idled.
		ShadowLooper.idleMainLooper();
	}

	private Notification posted(int id)
	{
		return shadowOf(notifications).getNotification(id);
	}

	private int addWidget()
	{
		AppWidgetProviderInfo info = new AppWidgetProviderInfo();
		info.provider = new ComponentName(application, BatteryWidget.class);
		shadowOf(AppWidgetManager.getInstance(application)).addInstalledProvider(info);
		return shadowOf(AppWidgetManager.getInstance(application)).createWidget(BatteryWidget.class, R.layout.widget_battery);
	}

	@Test
	public void batteryChangesRaiseEachAlertOnceUntilReArmed()
	{
		// Temperatures are in tenths of a degree Celsius, so "450" is 45.0 °C.
		preferences.edit().putBoolean("h", true).putString("i1i", "20").putString("j1j", "450").commit();
		battery(22, 300);
		assertEquals(22, BatteryMonitor.level);
		assertEquals("Li-ion", BatteryMonitor.technology);
		// the level is a percentage of the reported scale
		application.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 44)
				.putExtra(BatteryManager.EXTRA_SCALE, 200));
		ShadowLooper.idleMainLooper();
		// 44 of 200 is 22 %, so the level is unchanged.
		assertEquals(22, BatteryMonitor.level);
		battery(21, 300);
		// The low alert fires at 20, so the threshold itself counts; 21 raises nothing.
		battery(20, 300);
		assertNotNull(posted(151));
		notifications.cancel(151);
		// After it is dismissed, falling further does not post it again.
		battery(19, 300);
		assertNull(posted(151));

		// rising above the threshold re-arms the low alert; a level that is not falling raises none
		battery(25, 300);
		battery(20, 300);
		assertNull(posted(151));
		battery(19, 300);
		assertNotNull(posted(151));

		// 460 is 46.0 °C, above 45.0; in Fahrenheit 46 × 9 / 5 + 32 = 114.8, shown as 114.
		battery(20, 460);
		assertEquals("High battery temperature: 46°C/114°F", shadowOf(posted(152)).getContentText().toString());
		notifications.cancel(152);
		battery(20, 470);
		assertNull(posted(152));
		// 400 is below the 45.0 °C threshold, which re-arms the temperature alert.
		battery(20, 400);
		battery(20, 460);
		assertNotNull(posted(152));

		// boot re-arms both
		preferences.edit().putBoolean("l", true).putBoolean("m", true).commit();
		application.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		ShadowLooper.idleMainLooper();
		// Boot sets both "l" and "m" back to false.
		assertFalse(preferences.getBoolean("l", true));
		assertFalse(preferences.getBoolean("m", true));
	}

	@Test
	public void widgetsAndStatusNotificationFollowChangesWhileTheScreenIsOn()
	{
		int id = addWidget();
		battery(64, 287);
		Notification status = posted(154);
		assertEquals(DrawableIds.level64, status.icon);
		assertTrue((status.flags & Notification.FLAG_ONGOING_EVENT) != 0);
		assertTrue((status.flags & Notification.FLAG_NO_CLEAR) != 0);
		// 287 tenths gives 28.7 °C.
		assertEquals("Battery level: 64% / Temperature: 28.7°C", shadowOf(status).getContentTitle().toString());
		assertEquals("Discharging: 3900mV", shadowOf(status).getContentText().toString());

		// screen off: no updates
		PowerManager power = (PowerManager) application.getSystemService(Context.POWER_SERVICE);
		shadowOf(power).setIsInteractive(false);
		application.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		ShadowLooper.idleMainLooper();
		// Everything is cancelled so that a later notification can only come from a fresh post.
		notifications.cancelAll();
		battery(63, 287);
		assertNull(posted(154));
		shadowOf(power).setIsInteractive(true);
		application.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
		ShadowLooper.idleMainLooper();
		// Turning the screen on posts the status again with no new battery change.
		assertNotNull(posted(154));

		// Fahrenheit for a widget set to it; no status notification when it is turned off
		preferences.edit().putString("a1a" + id, "1").commit();
		battery(63, 300);
		// 300 tenths is 30.0 °C, which is 30 × 9 / 5 + 32 = 86.0 °F.
		assertEquals("Battery level: 63% / Temperature: 86.0°F", shadowOf(posted(154)).getContentTitle().toString());
		preferences.edit().putBoolean("r", false).commit();
		notifications.cancelAll();
		battery(62, 287);
		assertNull(posted(154));
	}

	@Test
	public void historyIsLoggedTrimmedReadAndDeleted() throws Exception
	{
		HistoryLogFile history = new HistoryLogFile();
		// Level 0 counts as no reading yet, so scheduling writes nothing.
		BatteryMonitor.level = 0;
		preferences.edit().putString("ab1", "60000").commit();
		history.deleteRecords();
		history.scheduleAlarm(application);
		// no reading yet: nothing is written
		assertFalse(log.exists() && log.length() > 0);
		AlarmManager alarms = (AlarmManager) application.getSystemService(Context.ALARM_SERVICE);
		// The "ab1" value of 60000 becomes the repeat interval in milliseconds.
		assertEquals(60000, shadowOf(alarms).peekNextScheduledAlarm().interval);

		BatteryMonitor.level = 55;
		BatteryMonitor.voltage = 3800;
		BatteryMonitor.temperature = 301;
		// The history action writes one record of the current BatteryMonitor values.
		application.sendBroadcast(new Intent(history.getAction()));
		ShadowLooper.idleMainLooper();
		List<ChartPoint> points = history.readRecords();
		assertEquals(1, points.size());
		assertEquals(55, points.get(0).level);
		assertEquals(301, points.get(0).temperature);
		assertEquals(3800, points.get(0).voltage);
		// Each record is one JSON line.
		JSONObject line = new JSONObject(new java.util.Scanner(log).nextLine());
		assertTrue(line.has("d") && line.has("t1"));

		// a bad line is skipped
		FileWriter writer = new FileWriter(log, true);
		writer.write("not json\n");
		writer.close();
		assertEquals(1, history.readRecords().size());

		// past the size limit the file keeps the newest lines that fit, plus the new one
		history.deleteRecords();
		// A single write measures one record; its length without the newline is used below as both
		// a byte size and a line count.
		history.runWriteTask(application);
		int length = (int) log.length() - 1;
		// The limit holds exactly length lines of length + 1 bytes each; for a 50-byte record it
		// is 50 × 51 = 2550.
		preferences.edit().putString("g1g", Integer.toString(length * (length + 1))).commit();
		for (int i = 0; i < length + 10; i++)
		{
			BatteryMonitor.level = 60 + i % 10;
			history.runWriteTask(application);
		}
		points = history.readRecords();
		assertEquals(length + 1, points.size());
		// The last record comes from the final pass, where i = length + 9.
		assertEquals(60 + (length + 9) % 10, points.get(length).level);

		// lines of two-byte letters are measured in bytes: the newest that fit stay
		history.deleteRecords();
		// The 20 "é" letters take two bytes each in UTF-8, so each line has 20 more bytes than
		// chars.
		String old = "{\"v\":3800,\"l\":1,\"t\":300,\"n\":\"\u00e9\u00e9\u00e9\u00e9\u00e9\u00e9\u00e9\u00e9\u00e9\u00e9\u00e9\u00e9\u00e9\u00e9\u00e9\u00e9\u00e9\u00e9\u00e9\u00e9\"}";
		Writer twoByte = new OutputStreamWriter(new FileOutputStream(log), "UTF-8");
		twoByte.write(old + "\n" + old.replace("\"l\":1", "\"l\":2") + "\n" + old.replace("\"l\":1", "\"l\":3") + "\n");
		twoByte.close();
		// The limit counts chars, but each line uses 20 more bytes, so only the two newest old
		// lines fit before the new one.
		preferences.edit().putString("g1g", Integer.toString(3 * (old.length() + 1))).commit();
		BatteryMonitor.level = 4;
		history.runWriteTask(application);
		points = history.readRecords();
		assertEquals(3, points.size());
		assertEquals(2, points.get(0).level);
		assertEquals(4, points.get(2).level);

		history.cancelAlarm(application);
		assertNull(shadowOf(alarms).peekNextScheduledAlarm());
		// deleteRecords gives true once the file is removed, and reading afterwards throws
		// IOException.
		assertTrue(history.deleteRecords());
		try
		{
			history.readRecords();
			throw new AssertionError("a deleted log has no records");
		} catch (IOException expected)
		{
		}
	}
}
