package com.drabedex.preference;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

/**
 * Shows the full title in a toast. Returns false, so the click is not consumed, when there is no
 * title.
 */
final class PreferenceLongClickListener implements View.OnLongClickListener {
    final Preference p;

    PreferenceLongClickListener(Preference pref) {
        p = pref;
    }

    @Override
    public final boolean onLongClick(final View view) {
        boolean handled=true;

        if (p.titleView == null || TextUtils.isEmpty(p.titleView.getText())) {
            handled=false;
        } else {
            Toast.makeText(p.getContext(), p.titleView.getText(), Toast.LENGTH_LONG).show();
        }

        return handled;
    }

}
