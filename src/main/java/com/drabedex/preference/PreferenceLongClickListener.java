/*
 * Long-press handler for a Preference row that shows the full title in a long toast. With no title
 * view or empty title text it returns false, leaving the event unconsumed.
 */
package com.drabedex.preference;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

final class PreferenceLongClickListener implements View.OnLongClickListener {
    final Preference preference;

    PreferenceLongClickListener(Preference preference) {
        this.preference = preference;
    }

    @Override
    public final boolean onLongClick(final View view) {
        boolean handled=true;

        if (preference.titleView == null || TextUtils.isEmpty(preference.titleView.getText())) {
            handled=false;
        } else {
            Toast.makeText(preference.getContext(), preference.titleView.getText(), Toast.LENGTH_LONG).show();
        }

        return handled;
    }

}
