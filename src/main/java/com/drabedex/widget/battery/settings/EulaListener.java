/*
 * Click handler for the About screen's EULA row; it shows an EulaDialogFragment under the tag
 * "dialog".
 */
package com.drabedex.widget.battery.settings;

import android.support.v4.app.FragmentActivity;

import com.drabedex.preference.PreferenceClickHandler;
import com.drabedex.widget.battery.dialog.EulaDialogFragment;

final class EulaListener implements PreferenceClickHandler {

    final AboutScreen screen;

    EulaListener(AboutScreen aboutScreen) {
        this.screen = aboutScreen;
    }

    @Override
    public final boolean onClicked() {
        // The screen's context must be a FragmentActivity, or this cast throws ClassCastException.
        new EulaDialogFragment().show(((FragmentActivity) this.screen.getContext()).getSupportFragmentManager(), "dialog");
        return true;
    }
}
