/*
 * Cancel button handler for a number picker dialog: a click closes the dialog and leaves the
 * view's number unchanged.
 */
package com.drabedex.ui.picker;

import android.view.View;

final class NumberCancelListener implements View.OnClickListener {
    private final PickerDialog dialog;
    final NumberPickerView view;

    NumberCancelListener(NumberPickerView view, PickerDialog dialog) {
        this.view = view;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
