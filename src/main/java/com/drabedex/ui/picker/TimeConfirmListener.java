/*
 * Confirm button handler for the time picker dialog. A click copies both pickers' positions into
 * the view as hour and minute indexes, refreshes the summary text, notifies any listener and
 * closes the dialog.
 */
package com.drabedex.ui.picker;

import android.view.View;

final class TimeConfirmListener implements View.OnClickListener {
    private final PickerDialog dialog;
    private final Picker hourPicker;
    private final Picker minutePicker;
    final TimePickerView view;

    /**
     * Arguments come minute picker first, then hour picker.
     */
    TimeConfirmListener(TimePickerView view, Picker minutePicker, Picker hourPicker, PickerDialog dialog) {
        this.view = view;
        this.minutePicker = minutePicker;
        this.hourPicker = hourPicker;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Cleared before formatTime, which reads it in 12-hour mode.
        view.isPm = false;
        view.minute = minutePicker.getPosition();
        view.hour = hourPicker.getPosition();
        // The summary is refreshed before the listener runs, so the listener sees the new text.
        view.setSummary(view.formatTime());
        if(view.listener != null) {
            view.listener.onTimeSet(view);
        }
        dialog.dismiss();
    }
}
