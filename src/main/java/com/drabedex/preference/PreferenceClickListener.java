package com.drabedex.preference;

import android.view.View;

/**
 * Moves focus to the row before running the preference's own click hook and then the optional
 * handler.
 */
final class PreferenceClickListener implements View.OnClickListener {
    final Preference p;

    PreferenceClickListener(Preference pref) {
        p = pref;
    }

    @Override
    public final void onClick(final View view) {
        p.container.requestFocus();
        p.onClicked();

        if (p.clickHandler!=null) {
            p.clickHandler.onClicked();
        }
    }

}
