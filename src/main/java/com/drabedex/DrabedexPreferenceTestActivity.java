package com.drabedex;

import android.app.Activity;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.drabedex.preference.ListPreference;
import com.drabedex.preference.MultipleItemsListPreference;
import com.drabedex.preference.Preference;
import com.drabedex.preference.PreferenceClickHandler;
import com.drabedex.preference.RingtonePreference;
import com.drabedex.preference.SeekBarPreference;
import com.drabedex.preference.Separator;
import com.drabedex.preference.YesNoPreference;
import com.drabedex.preference.dialog.ResultListener;
import com.drabedex.utils.tools.media.MediaPlayerActions;
import com.drabedex.utils.tools.media.MediaPlayerState;
import com.drabedex.widget.battery.theme.ConfigProvider;
import com.drabedex.widget.systempanel.pro.R;

/**
 * Example screen of the preference library: one row of each control, themed by the app's
 * ConfigProvider. It also hands the ringtone row its texts and player, and shows the yes/no answer.
 */
public class DrabedexPreferenceTestActivity extends Activity implements PreferenceClickHandler, ResultListener
{
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.preference_example);

	// Only direct children of exampleRows are themed. A row nested in another layout keeps no
	// theme, and views other than Preference and Separator are skipped.
	ViewGroup rows = (ViewGroup) findViewById(R.id.exampleRows);
	for (int i = 0; i < rows.getChildCount(); i++)
	{
	  View row = rows.getChildAt(i);
	  if (row instanceof Preference)
		((Preference) row).setTheme(ConfigProvider.getInstance());
	  else if (row instanceof Separator)
		((Separator) row).setTheme(ConfigProvider.getInstance());
	}

	((Preference) findViewById(R.id.examplePlain)).setClickHandler(this);

	// Entries and values must be set before setValue, because setValue looks the value up in
	// entryValues and selects nothing while they are unset.
	ListPreference list = (ListPreference) findViewById(R.id.exampleList);
	list.setEntries(R.array.example_entries);
	list.setEntryValues(R.array.example_values);
	// "g" is used when nothing is stored yet. It selects a row only if it is one of the example
	// values.
	list.setValue(PreferenceManager.getDefaultSharedPreferences(this).getString(list.getKey(), "g"));

	// Unit and suffix are set before the row is attached, so the summary formatted in applyTheme
	// already carries them.
	SeekBarPreference seek = (SeekBarPreference) findViewById(R.id.exampleSeek);
	seek.getSeekBar().setUnit(getString(R.string.example_seek_unit));
	seek.getSeekBar().setSuffix(getString(R.string.example_seek_suffix));
	seek.getSeekBar().setMaxValue(10);

	((MultipleItemsListPreference) findViewById(R.id.exampleMulti)).setEntries(R.array.example_multi_entries);
	((YesNoPreference) findViewById(R.id.exampleYesNo)).setChangeListener(this);
	// The ringtone row gets its texts and player here, in code, not from the layout.
	RingtonePreference ringtone = (RingtonePreference) findViewById(R.id.exampleRingtone);
	ringtone.setTexts(new RingtoneTexts(this));
	ringtone.setPlayer(new MediaPlayerActions(), new MediaPlayerState());
  }

  @Override
  public void onResult(boolean isAccepted)
  {
	Toast.makeText(this, isAccepted ? R.string.example_yes : R.string.example_no, Toast.LENGTH_SHORT).show();
  }

  @Override
  public boolean onClicked()
  {
	Toast.makeText(this, R.string.example_clicked, Toast.LENGTH_SHORT).show();
	return true;
  }
}
