/*
 * Clear button handler: calls RingtonePreference.clearSearch, which drops the search filter,
 * empties the search field and reloads the list.
 */
package com.drabedex.preference;

import android.view.View;

final class RingtoneClearListener implements View.OnClickListener {
    final RingtonePreference preference;

    RingtoneClearListener(RingtonePreference preference) {
        this.preference = preference;
    }

    @Override
    public final void onClick(final View view) {
        RingtonePreference.clearSearch(preference);
    }
}
