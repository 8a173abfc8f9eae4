package com.drabedex.preference;

/**
 * Closes the list dialog once an entry has been tapped.
 */
final class ListSelectionHandler {
    final ListPreference l;

    ListSelectionHandler(ListPreference l) {
        this.l = l;
    }

    final void onItemSelected() {
        l.dialogHelper.dismiss();
    }
}
