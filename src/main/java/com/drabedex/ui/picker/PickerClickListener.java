/*
 * Click handler that forwards any click to openPicker on the picker view it was built with.
 */
package com.drabedex.ui.picker;

import android.view.View;

final class PickerClickListener implements View.OnClickListener {
    final PickerView view;

    PickerClickListener(PickerView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        view.openPicker();
    }
}
