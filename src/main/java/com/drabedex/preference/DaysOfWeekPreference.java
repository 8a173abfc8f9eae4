/*
 * Dialog preference for choosing weekdays from a check-box list. Day names come from the default
 * locale's DateFormatSymbols and run Monday to Sunday, because sundayFirst is false here.
 * checkedDays is passed to the list adapter. Accepting stores a WeekDays bit mask as an int and
 * snapshots the days into savedDays, while cancelling restores checkedDays from that snapshot. The
 * summary is rebuilt in both cases.
 */
package com.drabedex.preference;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

import com.drabedex.preference.adapter.CheckBoxListAdapter;
import com.drabedex.preference.dialog.ContentViewListener;
import com.drabedex.utils.time.WeekDays;

import java.text.DateFormatSymbols;

public class DaysOfWeekPreference extends DialogPreference
        implements ContentViewListener {
  private CheckBoxListAdapter adapter;
  private boolean[] checkedDays;
  protected CharSequence[] dayNames;
  private String emptySummary;
  private ListView listView;
  private boolean showAllDays;
  private boolean sundayFirst;
  private boolean[] savedDays;

  public DaysOfWeekPreference(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.sundayFirst = false;
    this.checkedDays = new boolean[7];
    this.savedDays = new boolean[7];
    CharSequence days[] = null;
    // getWeekdays is indexed by the Calendar day constants, 1 = Sunday through 7 = Saturday, with
    // index 0 empty, so the first branch picks Monday to Saturday and then Sunday.
    String[] weekdays = new DateFormatSymbols().getWeekdays();
    if (!this.sundayFirst)
      days = new String[]{weekdays[2], weekdays[3], weekdays[4], weekdays[5], weekdays[6], weekdays[7], weekdays[1]};
    else
      days = new String[]{weekdays[1], weekdays[2], weekdays[3], weekdays[4], weekdays[5], weekdays[6], weekdays[7]};
    this.dayNames =  days;
    setDialogLayout(LayoutResources.listDialog);
    showIcon();

    setDialogListener(this);
  }

  @Override
  public final void onContentReady(View view) {
    if (this.dayNames == null) {
      throw new IllegalStateException("ListPreference requires an entries array and an entryValues array.");
    }
    this.adapter = new CheckBoxListAdapter(this.checkedDays, this.dayNames, getContext());
    this.listView = ((ListView) view.findViewById(android.R.id.list));
    listView.setAdapter(this.adapter);
    this.listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
    // A divider is set only when the theme supplies a non-zero drawable id; otherwise the list
    // keeps its default divider.
    if ((this.theme != null) && (this.theme.getColorTheme() != null))
      if (this.theme.getColorTheme().getDividerResId() != 0)
        this.listView.setDivider(this.resources.getDrawable(this.theme.getColorTheme().getDividerResId()));


    this.adapter.setStartOnMonday(this.sundayFirst);
    this.adapter.setShowDates(this.showAllDays);
    this.adapter.setTheme(this.theme);
  }

  @Override
  protected final void onDialogClosed(boolean positiveResult) {
    // The clones keep savedDays and checkedDays as separate arrays, so later edits to one never
    // change the other.
    if (positiveResult) {
      WeekDays wd = new WeekDays(this.checkedDays, this.sundayFirst);
      this.sharedPreferences.edit().putInt(getKey(), wd.getMask()).commit();
      if (this.preferenceChangeListener != null)
        this.preferenceChangeListener.onSharedPreferenceChanged(this.sharedPreferences, this.key);
      this.savedDays = this.checkedDays.clone();
    } else {
      this.checkedDays = this.savedDays.clone();
    }
    // Summary choice: the WeekDays description when any day is set (mask non-zero), else the
    // custom empty summary if it is non-empty, else the default no-days string.
    WeekDays wd = new WeekDays(this.checkedDays, this.sundayFirst);
    if (wd.getMask() != 0) {
      setSummary(wd.describe());
    } else if (!TextUtils.isEmpty(this.emptySummary)) {
      setSummary(this.emptySummary);
    } else {
      setSummary(getContext().getString(StringResources.noDaysSummary));
    }
  }
}
