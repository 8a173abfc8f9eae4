package com.drabedex.preference;

/**
 * Closes the list dialog once an entry has been tapped.
 */
final class ListSelectionHandler {
    final ListPreference preference;

    ListSelectionHandler(ListPreference preference) {
        this.preference = preference;
    }

    final void onItemSelected() {
        // This only closes the dialog. Storing the choice is left to
        // ListPreference.onDialogClosed.
        preference.dialogHelper.dismiss();
    }
}
