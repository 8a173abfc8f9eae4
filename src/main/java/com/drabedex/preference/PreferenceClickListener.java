/*
 * Click handler on a Preference's container: moves focus to the row, runs the preference's
 * onClicked, then the external click handler if one is set.
 */
package com.drabedex.preference;

import android.view.View;

final class PreferenceClickListener implements View.OnClickListener {
    final Preference preference;

    PreferenceClickListener(Preference preference) {
        this.preference = preference;
    }

    @Override
    public final void onClick(final View view) {
        preference.container.requestFocus();
        preference.onClicked();

        if (preference.clickHandler!=null) {
            preference.clickHandler.onClicked();
        }
    }

}
