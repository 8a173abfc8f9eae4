/*
 * Confirm button handler for a number picker dialog: a click reads the picker's current position
 * and hands it to the view as the new index. It then closes the dialog.
 */
package com.drabedex.ui.picker;

import android.view.View;

/**
 * Picker dialog click listener.
 *
 */
final class NumberConfirmListener implements View.OnClickListener {
    private final PickerDialog dialog;
    private final Picker picker;
    final NumberPickerView view;

    NumberConfirmListener(NumberPickerView view, Picker picker, PickerDialog dialog) {
        this.view = view;
        this.picker = picker;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        int position = picker.getPosition();
        NumberPickerView.changeIndex(view, position);
        dialog.dismiss();
    }
}
