/*
 * Cancel button handler for the time picker dialog: a click only closes the dialog and leaves the
 * view's hour, minute and summary unchanged.
 */
package com.drabedex.ui.picker;

import android.view.View;

final class TimeCancelListener implements View.OnClickListener {
    private final PickerDialog dialog;
    final TimePickerView view;

    TimeCancelListener(TimePickerView view, PickerDialog dialog) {
        this.view = view;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
