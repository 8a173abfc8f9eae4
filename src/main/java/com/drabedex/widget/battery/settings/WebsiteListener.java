/*
 * Click handler for the About screen's about row; it opens a URI with an ACTION_VIEW intent.
 */
package com.drabedex.widget.battery.settings;

import android.content.Intent;
import android.net.Uri;

import com.drabedex.preference.PreferenceClickHandler;

final class WebsiteListener implements PreferenceClickHandler {

    final AboutScreen screen;

    WebsiteListener(AboutScreen aboutScreen) {
        this.screen = aboutScreen;
    }

    @Override
    public final boolean onClicked() {
        // The address string is built from a byte array using the platform default charset.
        this.screen.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(new String(new byte[]{104, 116, 116, 112, 58, 47, 47, 119, 119, 119, 46, 99, 97, 121, 110, 97, 120, 46, 99, 111, 109}))));
        return true;
    }
}
