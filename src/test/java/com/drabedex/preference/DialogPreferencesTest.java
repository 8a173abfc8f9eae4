package com.drabedex.preference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TableRow;
import android.widget.TextView;

import com.drabedex.DrabedexPreferenceTestActivity;
import com.drabedex.preference.calendar.DayCell;
import com.drabedex.preference.calendar.ExCalendar;
import com.drabedex.preference.timepicker.TimePicker;
import com.drabedex.ui.picker.Picker;
import com.drabedex.widget.systempanel.pro.R;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class DialogPreferencesTest
{
	private DrabedexPreferenceTestActivity activity;

	@Before
	public void setUp()
	{
		// Fixes the locale so weekday names, AM/PM and summaries such as "Mon, Wed - Fri, Sun"
		// match the English strings asserted below.
		Locale.setDefault(Locale.US);
		activity = Robolectric.buildActivity(DrabedexPreferenceTestActivity.class).setup().get();
	}

	private SharedPreferences preferences()
	{
		return PreferenceManager.getDefaultSharedPreferences(activity);
	}

	/**
	 * Taps the row's container, runs posted work and returns the dialog shown last.
	 */
	private Dialog open(int id)
	{
		((Preference) activity.findViewById(id)).container.performClick();
		ShadowLooper.idleMainLooper();
		return ShadowDialog.getLatestDialog();
	}

	private static void press(Dialog dialog, int button)
	{
		dialog.findViewById(button).performClick();
		ShadowLooper.idleMainLooper();
	}

	private static String summary(Preference preference)
	{
		return preference.summaryView.getText().toString();
	}

	/** The grid cell of the displayed month that holds the given midnight time. */
	private static View cell(View view, long time)
	{
		// Only a shown cell counts, so a hidden cell holding the same time is passed over. The
		// search is depth first, and the first match wins.
		if (view.getTag() instanceof DayCell && ((DayCell) view.getTag()).getTime() == time && view.isShown())
			return view;
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
		{
			View found = cell(((ViewGroup) view).getChildAt(i), time);
			if (found != null)
				return found;
		}
		return null;
	}

	/** Midnight of the given day of next month, which the calendar shows after one "next" tap. */
	private static long nextMonthDay(int day)
	{
		// The month is moved before the day is set. From 31 January, add gives the last day of
		// February, and setting day 10 then gives 10 February with no roll-over.
		Calendar date = Calendar.getInstance();
		date.add(Calendar.MONTH, 1);
		date.set(Calendar.DAY_OF_MONTH, day);
		date.set(Calendar.HOUR_OF_DAY, 0);
		date.set(Calendar.MINUTE, 0);
		date.set(Calendar.SECOND, 0);
		date.set(Calendar.MILLISECOND, 0);
		return date.getTimeInMillis();
	}

	private static ExCalendar nextMonth(Dialog dialog)
	{
		ExCalendar calendar = (ExCalendar) dialog.findViewById(R.id.calendar);
		// nextMonthDay assumes exactly one step from the month first shown.
		calendar.findViewById(R.id.nextButton).performClick();
		return calendar;
	}

	@Test
	public void calendarStoresThePickedDayAndCancelKeepsIt()
	{
		long day = nextMonthDay(10);
		Dialog dialog = open(R.id.exampleCalendar);
		TextView title = (TextView) dialog.findViewById(R.id.monthTitle);
		String month = title.getText().toString();
		ExCalendar calendar = nextMonth(dialog);
		assertFalse(month.equals(title.getText().toString()));
		// The day's text colour must not be fully transparent.
		assertTrue(Color.alpha(((TextView) cell(calendar, day)).getCurrentTextColor()) > 0);
		cell(calendar, day).performClick();
		press(dialog, R.id.dialogPositiveButton);
		// The picked day is stored as its midnight time in milliseconds, written as a string.
		assertEquals(Long.toString(day), preferences().getString("example_calendar", null));

		dialog = open(R.id.exampleCalendar);
		calendar = nextMonth(dialog);
		// Reopening marks the stored day. A different pick followed by Cancel must leave the
		// stored value alone.
		assertTrue(((DayCell) cell(calendar, day).getTag()).isChecked());
		cell(calendar, nextMonthDay(11)).performClick();
		press(dialog, R.id.dialogNegativeButton);
		assertEquals(Long.toString(day), preferences().getString("example_calendar", null));

		// previous brings back the first month's title, so next and previous undo each other.
		calendar.findViewById(R.id.previousButton).performClick();
		assertEquals(month, ((TextView) calendar.findViewById(R.id.monthTitle)).getText().toString());
	}

	@Test
	public void calendarRangeGrowsOnlyWithinItsLimit()
	{
		ExCalendar calendar = new ExCalendar(activity, null);
		activity.setContentView(calendar);
		// The assertions fix the rule for this setting: after 10 and 11 are kept, 15 is refused
		// and the first two stay selected.
		calendar.setRangeOffset(3, true);
		calendar.findViewById(R.id.nextButton).performClick();
		cell(calendar, nextMonthDay(10)).performClick();
		cell(calendar, nextMonthDay(11)).performClick();
		cell(calendar, nextMonthDay(15)).performClick();
		long[] times = calendar.getSelectedTimes();
		assertEquals(2, times.length);
		assertEquals(nextMonthDay(10), times[0]);
		assertEquals(nextMonthDay(11), times[1]);
	}

	@Test
	public void calendarHeaderFollowsTheFirstDayOfTheWeek()
	{
		ExCalendar calendar = new ExCalendar(activity, null);
		activity.setContentView(calendar);
		calendar.setMondayFirst(true);
		calendar.findViewById(R.id.nextButton).performClick();
		ViewGroup table = (ViewGroup) calendar.findViewById(R.id.calendarTable);
		Calendar date = Calendar.getInstance();
		// Row 0 holds the weekday labels; row 3 holds day cells whose tags give each column's
		// date. With Monday first, column 0 has DAY_OF_WEEK 2, and getShortWeekdays()[2] is "Mon".
		for (int col = 0; col < 7; col++)
		{
			date.setTimeInMillis(((DayCell) ((TableRow) table.getChildAt(3)).getChildAt(col).getTag()).getTime());
			assertEquals(new DateFormatSymbols().getShortWeekdays()[date.get(Calendar.DAY_OF_WEEK)],
					((TextView) ((TableRow) table.getChildAt(0)).getChildAt(col)).getText().toString());
		}
	}

	@Test
	public void daysOfWeekStoreTheMaskAndDescribeIt()
	{
		DaysOfWeekPreference days = (DaysOfWeekPreference) activity.findViewById(R.id.exampleDays);
		Dialog dialog = open(R.id.exampleDays);
		ListView list = (ListView) dialog.findViewById(android.R.id.list);
		// Bit i of the mask is set for list item i. Items 0, 2, 3, 4 and 6 give 1 + 4 + 8 + 16 +
		// 64 = 93, which is 0x5d.
		for (int i : new int[] { 0, 2, 3, 4, 6 })
			list.getAdapter().getView(i, null, list).performClick();
		press(dialog, R.id.dialogPositiveButton);
		// The consecutive run Wed to Fri is joined with " - " in the summary.
		assertEquals(0x5d, preferences().getInt("example_days", 0));
		assertEquals("Mon, Wed - Fri, Sun", summary(days));

		// each Cancel brings back the stored days
		for (int round = 0; round < 2; round++)
		{
			dialog = open(R.id.exampleDays);
			list = (ListView) dialog.findViewById(android.R.id.list);
			// Item 0 is toggled before Cancel and must reach neither the summary nor the stored
			// mask.
			list.getAdapter().getView(0, null, list).performClick();
			press(dialog, R.id.dialogNegativeButton);
			assertEquals("Mon, Wed - Fri, Sun", summary(days));
		}
		assertEquals(0x5d, preferences().getInt("example_days", 0));
	}

	@Test
	public void multipleItemsStoreFlagsAndJoinRuns()
	{
		MultipleItemsListPreference multi = (MultipleItemsListPreference) activity.findViewById(R.id.exampleMulti);
		Dialog dialog = open(R.id.exampleMulti);
		ListView list = (ListView) dialog.findViewById(android.R.id.list);
		// Here items go through the ListView's item click, not a click on the row view. The result
		// is one digit per item, joined with '#'.
		for (int i : new int[] { 0, 1, 3, 4 })
			list.performItemClick(list.getChildAt(i), i, i);
		press(dialog, R.id.dialogPositiveButton);
		assertEquals("1#1#0#1#1", preferences().getString("example_multi", null));
		// the run wraps round the end of the list
		assertEquals("Thu - Tue", summary(multi));

		dialog = open(R.id.exampleMulti);
		list = (ListView) dialog.findViewById(android.R.id.list);
		list.performItemClick(list.getChildAt(2), 2, 2);
		press(dialog, R.id.dialogNegativeButton);
		assertEquals("1#1#0#1#1", preferences().getString("example_multi", null));
		assertEquals("Thu - Tue", summary(multi));
	}

	@Test
	public void numberStoresTheItemValue()
	{
		NumberPickerPreference number = (NumberPickerPreference) activity.findViewById(R.id.exampleNumber);
		Dialog dialog = open(R.id.exampleNumber);
		((Picker) dialog.findViewById(R.id.picker)).setPosition(3);
		press(dialog, R.id.dialogPositiveButton);
		// Positions 3 and 9 store 13 and 19, so the stored int is the item's value, not its
		// position.
		assertEquals(13, preferences().getInt("example_number", 0));
		assertEquals("13", summary(number));

		dialog = open(R.id.exampleNumber);
		Picker picker = (Picker) dialog.findViewById(R.id.picker);
		picker.setPosition(6);
		press(dialog, R.id.dialogNegativeButton);
		// Cancel puts the wheel back on the stored position, 3, not the 6 just set.
		assertEquals(3, picker.getPosition());

		// a new screen shows the stored number and starts its wheel there
		activity = Robolectric.buildActivity(DrabedexPreferenceTestActivity.class).setup().get();
		// The summary of the rebuilt screen comes from the stored value alone.
		assertEquals("13", summary((Preference) activity.findViewById(R.id.exampleNumber)));
		dialog = open(R.id.exampleNumber);
		picker = (Picker) dialog.findViewById(R.id.picker);
		assertEquals(3, picker.getPosition());

		// the wheel ends at 19: a drag past it stops there
		picker.setPosition(9);
		long t = SystemClock.uptimeMillis();
		// The move comes 2000 ms after the down and no up follows. From the last item, 9, the
		// position must not change.
		picker.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 10, 0));
		picker.onTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_MOVE, 300 - picker.getWidth() / 2, 10, 0));
		assertEquals(9, picker.getPosition());
		press(dialog, R.id.dialogPositiveButton);
		assertEquals(19, preferences().getInt("example_number", 0));
	}

	@Test
	public void timeIsPickedIn24And12HourModes()
	{
		// TIME_12_24 set to "24" selects 24-hour mode, which hides the AM/PM button.
		Settings.System.putString(activity.getContentResolver(), Settings.System.TIME_12_24, "24");
		TimePreference time = (TimePreference) activity.findViewById(R.id.exampleTime);
		Dialog dialog = open(R.id.exampleTime);
		TimePicker picker = time.picker;
		assertEquals(View.GONE, dialog.findViewById(R.id.amPmButton).getVisibility());
		picker.setHour(7);
		picker.setMinute(5);
		press(dialog, R.id.dialogPositiveButton);
		assertEquals("7:05", summary(time));
		// The time is stored as minutes since midnight: 7 × 60 + 5 = 425.
		assertEquals(425, preferences().getInt("example_time", 0));
		// A freshly built screen shows the same summary, read back from storage.
		assertEquals("7:05", summary((Preference) Robolectric.buildActivity(DrabedexPreferenceTestActivity.class).setup().get().findViewById(R.id.exampleTime)));

		Settings.System.putString(activity.getContentResolver(), Settings.System.TIME_12_24, "12");
		dialog = open(R.id.exampleTime);
		Button amPm = (Button) dialog.findViewById(R.id.amPmButton);
		assertEquals("AM", amPm.getText().toString());
		// setHour takes 0 to 23 even in 12-hour mode; the button text follows the hour.
		time.picker.setHour(15);
		assertEquals("PM", amPm.getText().toString());
		assertEquals(15, time.picker.getHour());
		// The AM/PM button flips the half of the day, so 15 becomes 3.
		amPm.performClick();
		assertEquals(3, time.picker.getHour());
		dialog.findViewById(R.id.nowButton).performClick();
		assertEquals(Calendar.getInstance().get(Calendar.HOUR_OF_DAY), time.picker.getHour());
		time.picker.setHour(0);
		time.picker.setMinute(30);
		press(dialog, R.id.dialogPositiveButton);
		// In 12-hour mode hour 0 shows as 12 AM.
		assertEquals("12:30 AM", summary(time));

		// the checkbox of the conditional row enables its row
		ConditionalTimePreference conditional = (ConditionalTimePreference) activity.findViewById(R.id.exampleConditionalTime);
		conditional.checkBox.performClick();
		assertTrue(conditional.container.isEnabled());
		conditional.checkBox.performClick();
		assertFalse(conditional.container.isEnabled());
	}

	@Test
	public void yesNoPassesTheAnswerOn()
	{
		press(open(R.id.exampleYesNo), R.id.dialogPositiveButton);
		assertEquals("Answer: yes", ShadowToast.getTextOfLatestToast());
		press(open(R.id.exampleYesNo), R.id.dialogNegativeButton);
		assertEquals("Answer: no", ShadowToast.getTextOfLatestToast());
	}

	/** MediaStore stand-in for the test: two internal tones, filtered by the search pattern. */
	public static class Tracks extends ContentProvider
	{
		/**
		 * Returning true marks the provider as loaded.
		 */
		public boolean onCreate() { return true; }

		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order)
		{
			MatrixCursor cursor = new MatrixCursor(new String[] { "_id", "_data", "title", "artist", "album", "duration", "mime_type" });
			// Any other URI gets an empty cursor that still has the full column set.
			if (!MediaStore.Audio.Media.INTERNAL_CONTENT_URI.equals(uri))
				return cursor;
			// The search arrives as a LIKE pattern. The % signs are stripped and contains does a
			// substring match; with no args every tone is listed.
			String pattern = args == null ? "" : args[0].replace("%", "");
			if ("Alpha".contains(pattern))
				cursor.addRow(new Object[] { 1, "/system/media/alpha.ogg", "Alpha", "A", "Tones", "3000", "audio/mpeg" });
			if ("Beta".contains(pattern))
				cursor.addRow(new Object[] { 2, "/system/media/beta.ogg", "Beta", "B", "Tones", "4000", "audio/mpeg" });
			return cursor;
		}

		public String getType(Uri uri) { return null; }
		public Uri insert(Uri uri, ContentValues values) { return null; }
		public int delete(Uri uri, String selection, String[] args) { return 0; }
		public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
	}

	@Test
	public void ringtoneListsSearchesPlaysAndStores()
	{
		// AsyncTasks run inline, so the list is loaded before the assertions.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// Registers Tracks under the "media" authority, which MediaStore URIs use.
		Robolectric.setupContentProvider(Tracks.class, "media");
		// The player shadow needs media info for every data source it is given, including the
		// default alarm tone.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(activity, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM)),
				new ShadowMediaPlayer.MediaInfo(2000, 0));
		RingtonePreference ringtone = (RingtonePreference) activity.findViewById(R.id.exampleRingtone);

		Dialog dialog = open(R.id.exampleRingtone);
		ListView list = (ListView) dialog.findViewById(R.id.ringtoneList);
		// The default alarm row comes first, then Alpha and Beta from Tracks.
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("Default alarm", ((com.drabedex.utils.media.MediaTrack) list.getAdapter().getItem(0)).getTitle());

		((TextView) dialog.findViewById(R.id.searchText)).setText("Bet");
		dialog.findViewById(R.id.searchButton).performClick();
		ShadowLooper.idleMainLooper();
		// "Bet" keeps Beta alongside the default row. Clearing the search brings back all three.
		assertEquals(2, list.getAdapter().getCount());
		dialog.findViewById(R.id.clearButton).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(3, list.getAdapter().getCount());

		list.getChildAt(2).performClick();
		Intent play = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals("com.drabedex.utils.tools.media.ACTION_PLAYSONG", play.getAction());
		assertEquals("/system/media/beta.ogg", play.getStringExtra("INTENT_SongPath"));
		assertEquals("Beta", ((TextView) dialog.findViewById(R.id.selectedTitle)).getText().toString());

		// the row's seek bar follows the player's progress broadcasts
		activity.sendBroadcast(new Intent("com.drabedex.alarmclock.ACTION_SEEKSONG").putExtra("INTENT_Seek", 1500));
		ShadowLooper.idleMainLooper();
		SeekBar seekBar = (SeekBar) list.getChildAt(2).findViewById(R.id.seekBar);
		assertEquals(4000, seekBar.getMax());
		assertEquals(1500, seekBar.getProgress());
		// played again once stopped, the preview starts where it was
		com.drabedex.utils.tools.media.MediaPlayerService.playing = false;
		list.getChildAt(2).findViewById(R.id.seekBarArrow).performClick();
		// The new start carries the last seek position, 1500.
		assertEquals(1500, shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedService().getIntExtra("INTENT_Seek", 0));

		press(dialog, R.id.dialogPositiveButton);
		assertEquals("Beta", preferences().getString("example_ringtone_title", null));
		assertEquals("/system/media/beta.ogg", preferences().getString("example_ringtone_path", null));
		assertEquals("Beta", summary(ringtone));
		// OK also stops the preview service.
		assertNotNull(shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStoppedService());

		// Cancel keeps the stored tone for the next OK
		dialog = open(R.id.exampleRingtone);
		((ListView) dialog.findViewById(R.id.ringtoneList)).getChildAt(1).performClick();
		press(dialog, R.id.dialogNegativeButton);
		// Opening and pressing OK without a pick rewrites Beta, not the Alpha picked before
		// Cancel.
		press(open(R.id.exampleRingtone), R.id.dialogPositiveButton);
		assertEquals("/system/media/beta.ogg", preferences().getString("example_ringtone_path", null));
		assertEquals("Beta", preferences().getString("example_ringtone_title", null));
	}
}
