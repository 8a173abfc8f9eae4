/*
 * Search button handler that runs RingtonePreference.search, which filters media by the typed text
 * and reloads the list.
 */
package com.drabedex.preference;

import android.view.View;

final class RingtoneSearchListener implements View.OnClickListener {
    final RingtonePreference preference;

    RingtoneSearchListener(RingtonePreference preference) {
        this.preference = preference;
    }

    @Override
    public final void onClick(final View view) {
        preference.search();
    }
}
