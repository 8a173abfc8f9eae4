/*
 * Shows a layout that holds a time picker and attaches a listener to it, so each time the user
 * sets pops up as a short toast.
 */
package com.drabedex;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import com.drabedex.ui.picker.IdRes;
import com.drabedex.ui.picker.LayoutIds;
import com.drabedex.ui.picker.TimePickerView;

public class DrabedexPickerTestActivity extends Activity
{
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
	super.onCreate(savedInstanceState);
	setContentView(LayoutIds.item);

	TimePickerView tp = (TimePickerView) findViewById(IdRes.timePicker);
	tp.setListener(new PickerToastListener(this));
  }

  @Override
  protected Dialog onCreateDialog(int id)
  {
	// Passes every id to the base Activity, so this activity adds no dialogs of its own.
	return super.onCreateDialog(id);
  }
}
