package com.drabedex.widget.battery.settings;

import android.content.Intent;
import android.net.Uri;

import com.drabedex.preference.PreferenceClickHandler;

/**
 * Opens the app's page in the store, where it can be rated.
 */
final class RateListener implements PreferenceClickHandler {

    final AboutScreen screen;

    RateListener(AboutScreen aboutScreen) {
        this.screen = aboutScreen;
    }

    @Override
    public final boolean onClicked() {
        // The market: scheme needs an app that handles it. Without one, startActivity throws
        // ActivityNotFoundException.
        this.screen.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + this.screen.getContext().getPackageName())));
        return true;
    }
}
