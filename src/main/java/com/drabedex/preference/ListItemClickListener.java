/*
 * Handles a tap in a ListPreference's list: records the tapped position as the selection, notifies
 * the selection handler, then reports a positive result.
 */
package com.drabedex.preference;

import android.view.View;
import android.widget.AdapterView;

final class ListItemClickListener implements AdapterView.OnItemClickListener {
    final ListPreference preference;
    ListItemClickListener (ListPreference preference) {
        this.preference = preference;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        preference.selectedIndex = position;
        preference.selectionHandler.onItemSelected();
        preference.onResult(true);
    }
}
