package com.drabedex.utils.rate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class RateDialogTest
{
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	private final SharedPreferences preferences = activity.getSharedPreferences("abcd", 0);
	private static final long DAY = 86400000L;

	private AlertDialog show()
	{
		// Cleared so that getLatestDialog is null when this start asks nothing.
		ShadowDialog.reset();
		RateDialog.show("App", "com.example.app", activity);
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	private static void click(AlertDialog dialog, int button)
	{
		dialog.getButton(button).performClick();
		// Runs what the click posted, so the stored values are written before they are read.
		ShadowLooper.idleMainLooper();
	}

	private void firstRunDaysAgo(int days)
	{
		// DAY is long, so days * DAY is worked out in long and cannot overflow int.
		preferences.edit().putLong("abcdefg", System.currentTimeMillis() - days * DAY).commit();
	}

	@Test
	public void asksFromTheThirdStartAfterFiveDays()
	{
		// The first start finds no stored first run and does not ask.
		assertNull(show());
		firstRunDaysAgo(6);
		assertNull(show());
		// Each start without a choice counts one, so two starts give 2.
		assertEquals(2, preferences.getLong("abcdef", 0));
		AlertDialog dialog = show();
		assertTrue(dialog.isShowing());

		// later: the first run moves to two days ago, so the next start does not ask
		click(dialog, DialogInterface.BUTTON_NEUTRAL);
		long firstRun = preferences.getLong("abcdefg", 0);
		// The minute of slack covers the time between the click and this check.
		assertEquals(2 * DAY, System.currentTimeMillis() - firstRun, 60000);
		assertNull(show());

		// never: nothing is asked or counted again
		firstRunDaysAgo(6);
		click(show(), DialogInterface.BUTTON_NEGATIVE);
		long count = preferences.getLong("abcdef", 0);
		assertNull(show());
		assertEquals(count, preferences.getLong("abcdef", 0));
	}

	@Test
	public void rateNowOpensTheStorePage()
	{
		preferences.edit().putLong("abcdef", 5).commit();
		firstRunDaysAgo(6);
		// The stored count 5 becomes 6 with this start, and the first run is six days back, so the
		// dialog is shown.
		click(show(), DialogInterface.BUTTON_POSITIVE);
		Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals("market://details?id=com.example.app", store.getDataString());
		assertTrue(preferences.getBoolean("abcde", false));
		// After rating, the count does not grow past this start's 6.
		assertFalse(preferences.getLong("abcdef", 0) > 6);
	}
}
