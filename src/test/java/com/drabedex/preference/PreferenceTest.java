package com.drabedex.preference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.drabedex.DrabedexPreferenceTestActivity;
import com.drabedex.preference.seekbar.CustomSeekBar;
import com.drabedex.widget.systempanel.pro.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PreferenceTest
{
	/**
	 * JUnit makes a new instance for every test method, so each test gets a fresh screen and an
	 * empty changed list.
	 */
	private final ActivityController<DrabedexPreferenceTestActivity> controller = Robolectric.buildActivity(DrabedexPreferenceTestActivity.class).setup();
	private final List<String> changed = new ArrayList<String>();
	/**
	 * Records the key of every change, so a count of changes equals a count of writes.
	 */
	private final SharedPreferences.OnSharedPreferenceChangeListener listener = new SharedPreferences.OnSharedPreferenceChangeListener()
	{
		public void onSharedPreferenceChanged(SharedPreferences preferences, String key)
		{
			changed.add(key);
		}
	};

	private <T extends View> T row(int id)
	{
		// The cast is unchecked; a wrong type fails with ClassCastException at the caller's
		// assignment.
		return (T) controller.get().findViewById(id);
	}

	private static Dialog tap(Preference preference)
	{
		preference.container.performClick();
		ShadowLooper.idleMainLooper();
		return ShadowDialog.getLatestDialog();
	}

	private SharedPreferences preferences()
	{
		return PreferenceManager.getDefaultSharedPreferences(controller.get());
	}

	@Test
	public void rowShowsThemedTextsClicksAndTitleToast()
	{
		Preference plain = row(R.id.examplePlain);
		assertEquals("Plain row", plain.titleView.getText().toString());
		assertEquals(controller.get().getResources().getColor(R.color.title_enabled), plain.titleView.getCurrentTextColor());

		plain.container.performClick();
		assertEquals("Clicked", ShadowToast.getTextOfLatestToast());
		plain.container.performLongClick();
		// A long press shows the title as a toast.
		assertEquals("Plain row", ShadowToast.getTextOfLatestToast());

		plain.setEnabled(false);
		assertEquals(controller.get().getResources().getColor(R.color.title_disabled), plain.titleView.getCurrentTextColor());
		// Index 1 is odd, so applyTheme gives the row the odd background.
		plain.rowIndex = 1;
		plain.applyTheme();
		assertEquals(R.drawable.preference_row_odd, org.robolectric.Shadows.shadowOf(plain.container.getBackground()).getCreatedFromResId());

		// a row without a key warns instead of storing
		TogglePreference noKey = new TogglePreference(controller.get(), null);
		noKey.container.performClick();
		assertTrue(ShadowToast.getTextOfLatestToast().endsWith("has empty Key value"));
	}

	@Test
	public void listStoresTheTappedEntryValue()
	{
		ListPreference list = row(R.id.exampleList);
		list.setOnPreferenceChangeListener(listener);
		assertEquals("Green", list.summaryView.getText().toString());

		Dialog dialog = tap(list);
		ListView entries = (ListView) dialog.findViewById(android.R.id.list);
		entries.performItemClick(entries.getChildAt(2), 2, 2);
		ShadowLooper.idleMainLooper();

		assertFalse(dialog.isShowing());
		assertEquals("b", preferences().getString("example_list", null));
		assertEquals("Blue", list.summaryView.getText().toString());
		// One tap gives exactly one change.
		assertEquals(1, changed.size());

		// an unknown value selects nothing and keeps the summary
		list.setValue("x");
		// An unknown value gives index -1.
		assertEquals(-1, list.selectedIndex);
		assertEquals("Blue", list.summaryView.getText().toString());
	}

	@Test
	public void toggleFlipsAndStoresTheBoolean()
	{
		TogglePreference toggle = row(R.id.exampleToggle);
		toggle.setOnPreferenceChangeListener(listener);
		toggle.container.performClick();
		assertTrue(toggle.isChecked());
		assertTrue(preferences().getBoolean("example_toggle", false));
		toggle.container.performClick();
		assertFalse(preferences().getBoolean("example_toggle", true));
		// Each of the two taps writes once.
		assertEquals(2, changed.size());
	}

	@Test
	public void dialogIsThemedOrPlainAndReportsOnce()
	{
		final List<Boolean> results = new ArrayList<Boolean>();
		DialogPreference counting = new DialogPreference(controller.get(), null)
		{
			protected void onDialogClosed(boolean accepted)
			{
				results.add(accepted);
			}
		};
		// With a laid-out row's theme the dialog has its own title and buttons; with a null theme
		// it is a plain AlertDialog.
		counting.setTheme(((Preference) row(R.id.examplePlain)).theme);
		Dialog themed = tap(counting);
		assertNotNull(themed.findViewById(IdResources.dialogTitle));
		themed.findViewById(IdResources.dialogPositiveButton).performClick();
		ShadowLooper.idleMainLooper();

		counting.setTheme(null);
		Dialog plain = tap(counting);
		assertTrue(plain instanceof AlertDialog);
		((AlertDialog) plain).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();

		// Each close reports exactly once: true for OK, then false for Cancel.
		assertEquals(2, results.size());
		assertTrue(results.get(0));
		assertFalse(results.get(1));
	}

	@Test
	public void textIsWrittenOnlyOnOkAndAnOpenDialogSurvivesARestart()
	{
		EditTextPreference text = row(R.id.exampleText);
		Dialog dialog = tap(text);
		((EditText) text.editText).setText("hello");
		// Cancel writes nothing, and the row's text stays empty.
		dialog.findViewById(IdResources.dialogNegativeButton).performClick();
		ShadowLooper.idleMainLooper();
		assertNull(preferences().getString("example_text", null));
		assertEquals("", text.getText());

		tap(text);
		text.editText.setText("kept");
		// recreate rebuilds the activity from its saved state; the open dialog must come back
		// showing the typed text.
		controller.recreate();
		ShadowLooper.idleMainLooper();
		EditTextPreference restored = row(R.id.exampleText);
		Dialog reopened = ShadowDialog.getLatestDialog();
		assertTrue(reopened.isShowing());
		assertEquals("kept", restored.getText());
		// the restored dialog is built before the screen hands its theme to the row: a plain one
		((AlertDialog) reopened).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("kept", preferences().getString("example_text", null));
		assertEquals("kept", restored.summaryView.getText().toString());
	}

	@Test
	public void seekBarStoresItsValueWithLabels()
	{
		SeekBarPreference seek = row(R.id.exampleSeek);
		Dialog dialog = tap(seek);
		CustomSeekBar bar = seek.getSeekBar();
		assertEquals("0 step", ((TextView) bar.findViewById(IdResources.seekBarMin)).getText().toString());
		assertEquals("10 steps", ((TextView) bar.findViewById(IdResources.seekBarMax)).getText().toString());
		// Labels use "step" for 0 and 1 and "steps" from 2 on.
		bar.setProgress(4);
		assertEquals("4 steps", ((TextView) bar.findViewById(IdResources.seekBarValue)).getText().toString());
		dialog.findViewById(IdResources.dialogPositiveButton).performClick();
		assertEquals(4, preferences().getInt("example_seek", 0));
		assertEquals("4 steps", seek.summaryView.getText().toString());

		// a lower maximum clamps the value it holds
		bar.setProgress(8);
		// Progress 8 is above the new maximum of 5, so the value drops to 5.
		bar.setMaxValue(5);
		assertEquals(5, bar.getDisplayValue());

		// positions give the labels; a length mismatch is kept out
		bar.setPositions(new CharSequence[] { "a", "b" }, new CharSequence[] { "low", "high" });
		assertEquals("high", bar.formatLabel(1));
		// One position against two labels: the labels are refused, and index 1 formats as a count
		// again.
		bar.setPositions(new CharSequence[] { "a" }, new CharSequence[] { "low", "high" });
		assertEquals("1 step", bar.formatLabel(1));
	}

	@Test
	public void separatorTakesTheThemeColours()
	{
		// The separator is the first child of the rows container.
		Separator separator = (Separator) ((android.view.ViewGroup) row(R.id.exampleRows)).getChildAt(0);
		assertEquals(controller.get().getResources().getColor(R.color.text_primary), separator.titleView.getCurrentTextColor());
		assertEquals(controller.get().getResources().getColor(R.color.separator_background), ((ColorDrawable) separator.getBackground()).getColor());
	}
}
