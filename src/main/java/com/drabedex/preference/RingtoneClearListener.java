package com.drabedex.preference;

import android.view.View;

/**
 * Clears the filter and search text, then reloads.
 */
final class RingtoneClearListener implements View.OnClickListener {
    final RingtonePreference p;

    RingtoneClearListener(RingtonePreference pref) {
        p=pref;
    }

    @Override
    public final void onClick(final View view) {
        RingtonePreference.clearSearch(p);
    }
}
