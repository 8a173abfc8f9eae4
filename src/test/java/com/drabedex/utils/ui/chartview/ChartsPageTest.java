package com.drabedex.utils.ui.chartview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.drabedex.utils.ui.chartview.integerchart.IntegerChartSeries;
import com.drabedex.widget.battery.service.BatteryMonitor;
import com.drabedex.widget.systempanel.pro.R;
import com.drabedex.widget.systempanel.pro.WidgetActivity;
import com.drabedex.widget.systempanel.pro.logfile.HistoryLogFile;
import com.drabedex.widget.systempanel.pro.settings.ProLogChartWidget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChartsPageTest
{
	private final Activity activity = Robolectric.buildActivity(WidgetActivity.class).setup().get();

	private static long value(View page, int chart, int index)
	{
		// Reads the first series of the chart with the given id.
		ChartSeries series = (ChartSeries) ((ChartView) page.findViewById(chart)).series.get(0);
		return series.getDataSource().getValue(index).longValue();
	}

	private static int count(View page, int chart)
	{
		return ((ChartSeries) ((ChartView) page.findViewById(chart)).series.get(0)).getDataSource().size();
	}

	private static void touch(ChartView chart, int action, float x)
	{
		// Only x matters here; y stays at 50 and no meta state is set.
		chart.onTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, 50, 0));
	}

	@Test
	public void dragScrollsWholePointsEitherWay()
	{
		ChartView chart = new ChartView(activity, null);
		// a drag before any series is laid out scrolls nothing
		touch(chart, MotionEvent.ACTION_DOWN, 100);
		touch(chart, MotionEvent.ACTION_MOVE, 50);

		IntegerChartSeries series = new IntegerChartSeries(activity, "Level");
		chart.addSeries(series);
		for (long i = 0; i < 50; i++)
			series.addValue(i);
		// An exact 330 x 200 measure and layout give the chart a width for turning pixels into
		// points.
		chart.measure(View.MeasureSpec.makeMeasureSpec(330, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
		chart.layout(0, 0, 330, 200);
		touch(chart, MotionEvent.ACTION_DOWN, 100);
		touch(chart, MotionEvent.ACTION_MOVE, 160);
		int offset = series.getDataSource().getOffset();
		// A 60 px drag moves the offset by whole points.
		assertTrue(offset > 0);
		// a one-pixel jitter back is less than a point either way
		touch(chart, MotionEvent.ACTION_MOVE, 159);
		assertEquals(offset, series.getDataSource().getOffset());
	}

	@Test
	public void chartsShowTheLoggedRecordsInTheWidgetsUnit()
	{
		// logging off: empty charts
		assertEquals(0, count(new ProLogChartWidget(0, activity), R.id.level_chart));

		// logging on without a log: the missing-file message
		PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("aa", true).commit();
		HistoryLogFile history = new HistoryLogFile();
		// Deleting any log first makes the missing-file toast certain.
		history.deleteRecords();
		new ProLogChartWidget(0, activity);
		assertEquals(activity.getString(R.string.charts_logFileWanstFound), ShadowToast.getTextOfLatestToast());

		// AsyncTasks run inline, so each write has finished before the page reads the log.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		BatteryMonitor.voltage = 4100;
		// Temperature is in tenths of a degree: 255 is 25.5 °C, charted as 25.
		BatteryMonitor.temperature = 255;
		BatteryMonitor.level = 80;
		history.runWriteTask(activity);
		BatteryMonitor.level = 79;
		history.runWriteTask(activity);

		View page = new ProLogChartWidget(0, activity);
		assertEquals(2, count(page, R.id.level_chart));
		assertEquals(79, value(page, R.id.level_chart, 1));
		assertEquals(4100, value(page, R.id.voltage_chart, 0));
		assertEquals(25, value(page, R.id.temperature_chart, 0));

		PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("a1a0", "1").commit();
		// Unit "1" for this widget charts in °F: 25.5 °C is 77.9 °F, charted as 77.
		assertEquals(77, value(new ProLogChartWidget(0, activity), R.id.temperature_chart, 0));
	}
}
