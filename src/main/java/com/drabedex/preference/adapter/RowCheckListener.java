/*
 * Checkbox click handler for one row of CheckBoxListAdapter. It copies the box's state into the
 * shared checked array at that position.
 */
package com.drabedex.preference.adapter;

import android.view.View;

import com.drabedex.preference.view.CheckItemViews;

final class RowCheckListener implements View.OnClickListener {
    final CheckBoxListAdapter adapter;
    private final int position;
    private final CheckItemViews holder;

    RowCheckListener(CheckBoxListAdapter adapter, int position, CheckItemViews holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        // The box has already toggled itself by the time this runs.
        adapter.checked[position] = this.holder.checkBox.isChecked();
    }
}
