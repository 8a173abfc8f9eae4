/*
 * Dialog whose title and content come from its picker view. onCreate uses the summary as the
 * title, or the title text when the summary is null, and then lets the view fill the dialog.
 */
package com.drabedex.ui.picker;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

public final class PickerDialog extends Dialog {
    final PickerView pickerView;

	public PickerDialog(PickerView pickerView, Context context) {
		super(context);
        this.pickerView = pickerView;
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(pickerView.summary != null)
            setTitle(pickerView.summary);
        else
        	setTitle(pickerView.titleView.getText());
		pickerView.setupDialog(this);
	}
}
