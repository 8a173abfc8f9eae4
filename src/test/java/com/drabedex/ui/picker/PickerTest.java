package com.drabedex.ui.picker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.drabedex.DrabedexPickerTestActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PickerTest
{
	private static Dialog open(View row)
	{
		row.performClick();
		ShadowLooper.idleMainLooper();
		return ShadowDialog.getLatestDialog();
	}

	/**
	 * The up event has the same time as the last move. A long millis makes a slow drag and a short
	 * one a fling.
	 */
	private static void drag(Picker picker, int dx, int dy, long millis)
	{
		long t = SystemClock.uptimeMillis();
		picker.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
		// dx / 2 is integer division, so for an odd dx the midpoint rounds toward zero.
		picker.onTouchEvent(MotionEvent.obtain(t, t + millis / 2, MotionEvent.ACTION_MOVE, 100 + dx / 2, 100 + dy / 2, 0));
		picker.onTouchEvent(MotionEvent.obtain(t, t + millis, MotionEvent.ACTION_MOVE, 100 + dx, 100 + dy, 0));
		picker.onTouchEvent(MotionEvent.obtain(t, t + millis, MotionEvent.ACTION_UP, 100 + dx, 100 + dy, 0));
	}

	@Test
	public void exampleTimeRowSetsTheTimeOnOkAndKeepsItOnCancel()
	{
		Activity activity = Robolectric.buildActivity(DrabedexPickerTestActivity.class).setup().get();
		TimePickerView row = (TimePickerView) activity.findViewById(IdRes.timePicker);
		TextView summary = (TextView) row.findViewById(IdRes.summaryView);
		// Both wheels start at position 0.
		assertEquals("00:00", summary.getText().toString());

		Dialog dialog = open(row);
		assertTrue(dialog.isShowing());
		((Picker) dialog.findViewById(IdRes.hourPicker)).setPosition(7);
		((Picker) dialog.findViewById(IdRes.minutePicker)).setPosition(30);
		dialog.findViewById(IdRes.confirmButton).performClick();
		assertFalse(dialog.isShowing());
		assertEquals("07:30", summary.getText().toString());
		// Confirming also shows the new time as a toast.
		assertEquals("07:30", ShadowToast.getTextOfLatestToast());

		dialog = open(row);
		Picker hours = (Picker) dialog.findViewById(IdRes.hourPicker);
		assertEquals(7, hours.getPosition());
		hours.setPosition(9);
		dialog.findViewById(IdRes.cancelButton).performClick();
		assertFalse(dialog.isShowing());
		assertEquals("07:30", summary.getText().toString());
		// After Cancel, a reopened dialog starts at the stored hour again.
		assertEquals(7, ((Picker) open(row).findViewById(IdRes.hourPicker)).getPosition());
	}

	@Test
	public void repeatedTapsKeepOneDialog()
	{
		Activity activity = Robolectric.buildActivity(DrabedexPickerTestActivity.class).setup().get();
		View row = activity.findViewById(IdRes.timePicker);
		Dialog first = open(row);
		// A tap while the dialog is open returns that same dialog instead of building a second
		// one.
		assertSame(first, open(row));
		assertEquals(1, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void numberRowShowsTheChosenNumber()
	{
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// With no attributes the row starts at 10.
		NumberPickerView row = new NumberPickerView(activity, Robolectric.buildAttributeSet().build());
		activity.setContentView(row);
		TextView summary = (TextView) row.findViewById(IdRes.summaryView);
		assertEquals("10", summary.getText().toString());

		final int[] change = new int[2];
		row.setListener(new PickerListener()
		{
			public void onValueChanged(NumberPickerView view, int oldValue, int newValue)
			{
				change[0] = oldValue;
				change[1] = newValue;
			}
		});

		Dialog dialog = open(row);
		Picker picker = (Picker) dialog.findViewById(IdRes.picker);
		picker.setPosition(3);
		dialog.findViewById(IdRes.confirmButton).performClick();
		assertEquals("13", summary.getText().toString());
		// The listener receives both the old and the new value.
		assertEquals(10, change[0]);
		assertEquals(13, change[1]);

		dialog = open(row);
		((Picker) dialog.findViewById(IdRes.picker)).setPosition(5);
		dialog.findViewById(IdRes.cancelButton).performClick();
		assertEquals("13", summary.getText().toString());
	}

	@Test
	public void dragMovesWholeCellsFlingSettlesAndEdgesStop()
	{
		Activity activity = Robolectric.buildActivity(DrabedexPickerTestActivity.class).setup().get();
		Dialog dialog = open(activity.findViewById(IdRes.timePicker));
		Picker minutes = (Picker) dialog.findViewById(IdRes.minutePicker);
		// The test takes a cell to be a third of the picker's height; zero would mean the dialog
		// was never laid out.
		int cell = minutes.getHeight() / 3;
		assertTrue(cell > 0);

		// slow drag up by a little more than one cell: one step forward, the rest settles back
		drag(minutes, 0, -(cell + 2), 4000);
		assertEquals(1, minutes.getPosition());
		// Five seconds of looper time lets the settling finish; a scroll of 0 means it rests on a
		// whole cell.
		ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
		assertEquals(0, minutes.getScrollY());

		// a drag against the first cell stops at the edge
		minutes.setPosition(0);
		drag(minutes, 0, cell * 2, 4000);
		assertEquals(0, minutes.getPosition());
		assertEquals(0, minutes.getScrollY());

		// a fast fling runs through the handler and comes to rest further on
		drag(minutes, 0, -(cell - 1), 40);
		ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
		assertTrue(minutes.getPosition() > 0);
		assertEquals(0, minutes.getScrollY());

		// the wheel reaches 59 and stops there
		minutes.setPosition(58);
		// The first drag reaches 59; the second must stop there.
		drag(minutes, 0, -(cell + 2), 4000);
		drag(minutes, 0, -(cell + 2), 4000);
		assertEquals(59, minutes.getPosition());

		// cells and drags stay inside the adapter at the last item
		minutes.setAdapter(new PickerAdapter(activity)
		{
			public int getCount()
			{
				return 3;
			}

			public PickerItem createItem(int index, Context context)
			{
				// Even while a drag runs at position 2, no item past the adapter's last index may
				// be requested.
				assertTrue(index < 3);
				return new NumberItem(context, index, index);
			}
		});
		minutes.setPosition(2);
		drag(minutes, 0, -(cell + 2), 4000);
		assertEquals(2, minutes.getPosition());
	}
}
