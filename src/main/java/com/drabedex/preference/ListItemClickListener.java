package com.drabedex.preference;

import android.view.View;
import android.widget.AdapterView;

/**
 * Records the tapped position, notifies the selection handler, then closes with a positive result.
 */
final class ListItemClickListener implements AdapterView.OnItemClickListener {
    final ListPreference l;
    ListItemClickListener (ListPreference l) {
        this.l = l;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        l.selectedIndex = position;
        l.selectionHandler.onItemSelected();
        l.onResult(true);
    }
}
