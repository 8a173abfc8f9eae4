package com.drabedex.preference;

import android.view.View;

/**
 * Starts a search with the current text when clicked.
 */
final class RingtoneSearchListener implements View.OnClickListener {
    final RingtonePreference p;

    RingtoneSearchListener(RingtonePreference pref) {
        p=pref;
    }

    @Override
    public final void onClick(final View view) {
        p.search();
    }
}
