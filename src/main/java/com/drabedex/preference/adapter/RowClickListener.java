/*
 * Row click handler for CheckBoxListAdapter. It toggles the row's checkbox and records the new
 * state in the shared checked array at that row's position.
 */
package com.drabedex.preference.adapter;

import android.view.View;

import com.drabedex.preference.view.CheckItemViews;

final class RowClickListener implements View.OnClickListener {
    private final CheckItemViews holder;
    private final int position;
    final CheckBoxListAdapter adapter;

    RowClickListener(CheckBoxListAdapter adapter, CheckItemViews holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        holder.checkBox.toggle();
        adapter.checked[position] = holder.checkBox.isChecked();
    }
}
