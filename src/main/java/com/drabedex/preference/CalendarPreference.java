/*
 * Dialog preference for picking calendar dates, which are stored in shared preferences as their
 * long values joined with ';'. Settings made before the dialog's calendar view exists are kept in
 * fields and applied in onContentReady. selectedDates holds the current dates and savedDates the
 * last accepted ones. Closing the dialog either persists the calendar's selection or puts the
 * saved dates back and persists them.
 */
package com.drabedex.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.drabedex.preference.calendar.ExCalendar;
import com.drabedex.preference.dialog.ContentViewListener;

public class CalendarPreference extends DialogPreference
        implements ContentViewListener {
  private ExCalendar calendar;
  private int repeatMode;
  private long[] savedDates;
  private int rangeDays;
  public long[] selectedDates;
  private boolean rangeOffsetEnabled;
  private boolean rangeSelection;
  private boolean mondayFirst;

  public CalendarPreference(Context context, AttributeSet attrs) {
    super(context, attrs);
    setDialogLayout(LayoutResources.calendarDialog);
    setDialogListener(this);
  }

  /**
   * Writes synchronously with commit under this preference's key and replaces any earlier value.
   */
  private void persistString(String value) {
    this.sharedPreferences.edit().putString(this.key, value).commit();
  }

  /**
   * Does nothing until the calendar exists and there are dates, so an empty date list leaves the
   * calendar's selection as it is; otherwise it clears the selection and re-adds each date with
   * the current repeat mode.
   */
  private void updateCalendar() {
    if ((calendar == null) || (selectedDates == null) || (this.selectedDates.length == 0))
      return;
    this.calendar.clearSelection();
    for (int i = 0; i < this.selectedDates.length; i++)
      this.calendar.addRepeatingDay(this.selectedDates[i], this.repeatMode);
    this.calendar.refreshDays();
  }

  /**
   * Example: dates {100, 200} become "100;200", and a null or empty array stores "". The write is
   * skipped when the stored string is already identical.
   */
  private void persistDates() {
    if ((this.selectedDates == null) || (this.selectedDates.length == 0)) {
      persistString("");
      return;
    }
    String stringToSave = "";
    int datesCount = this.selectedDates.length;

    for (int i = 0; i < datesCount; i++) {
      stringToSave += Long.toString(this.selectedDates[i]);
      if ((datesCount > 0) && (i < datesCount - 1))
        stringToSave += ";";
    }
    String dates = this.sharedPreferences.getString(getKey(), null);
    if ((this.sharedPreferences.contains(getKey())) && (dates != null) && (dates.equals(stringToSave)))
      return;
    persistString(stringToSave);
  }

  @Override
  public final void onContentReady(View view) {
    // The calendar only exists once the dialog content is ready, so the deferred settings are
    // pushed into it here.
    this.calendar = ((ExCalendar) view.findViewById(IdResources.calendar));
    this.calendar.setMondayFirst(this.mondayFirst);
    // Applies the range settings stored while the calendar did not yet exist.
    setRangeOffset(rangeDays, rangeOffsetEnabled);
    this.calendar.setRepeatMode(this.repeatMode);
    setRangeSelection(this.rangeSelection);
    // Fills the new calendar with selectedDates after its settings are in place.
    updateCalendar();
  }


  @Override
  protected final void onDialogClosed(boolean positiveResult) {

    // Accepting takes the calendar's selection as both the current and the saved dates, persists
    // it, and notifies the change listener with this key.
    if (positiveResult) {
      this.savedDates = (this.selectedDates = this.calendar.getSelectedTimes());
      persistDates();
      if (preferenceChangeListener != null) {
        preferenceChangeListener.onSharedPreferenceChanged(sharedPreferences, key);
      }
     }
    else
    {
      // Cancelling drops the dialog's changes: the current dates go back to savedDates, the
      // calendar is refilled, and the stored string is rewritten only if it differs.
      this.savedDates = (this.selectedDates = this.savedDates);
      updateCalendar();
      persistDates();
    }
  }

  /**
   * Forwards to the calendar once it exists; until then it keeps the values for onContentReady.
   * The fields are only written while there is no calendar.
   */
  private void setRangeOffset(int rangeDays, boolean rangeOffsetEnabled) {
    if (this.calendar != null) {
      this.calendar.setRangeOffset(rangeDays, rangeOffsetEnabled);
      return;
    }
    this.rangeDays = rangeDays;
    this.rangeOffsetEnabled = rangeOffsetEnabled;
  }

  /**
   * Same deferral as setRangeOffset.
   */
  private void setRangeSelection(boolean rangeSelection) {
    if (this.calendar != null) {
      this.calendar.setRangeSelection(rangeSelection);
      return;
    }
    this.rangeSelection = rangeSelection;
  }
}
