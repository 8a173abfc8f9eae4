/*
 * Turns each time-set callback from the picker into a short toast of the picker's formatted time,
 * with the activity as the toast's context.
 */
package com.drabedex;

import android.widget.Toast;

import com.drabedex.ui.picker.TimePickerView;
import com.drabedex.ui.picker.TimeSetListener;

final class PickerToastListener implements TimeSetListener
{
  final DrabedexPickerTestActivity activity;

  PickerToastListener(DrabedexPickerTestActivity activity)
  {
	this.activity = activity;
  }

  @Override
  public final void onTimeSet(TimePickerView picker)
  {
	Toast.makeText(activity, picker.formatTime(), Toast.LENGTH_SHORT).show();
  }
}
