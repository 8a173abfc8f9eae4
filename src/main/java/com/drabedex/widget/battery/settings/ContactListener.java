/*
 * Click handler for the About screen's contact row: it opens a chooser for a send intent with one
 * fixed recipient and a subject built by AboutText.
 */
package com.drabedex.widget.battery.settings;

import android.content.Intent;

import com.drabedex.preference.PreferenceClickHandler;
import com.drabedex.widget.battery.LocaleHelper;
import com.drabedex.widget.battery.StringIds;
import com.drabedex.widget.battery.about.AboutText;

final class ContactListener implements PreferenceClickHandler {

    final AboutScreen screen;

    ContactListener(AboutScreen aboutScreen) {
        this.screen = aboutScreen;
    }

    @Override
    public final boolean onClicked() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("plain/text");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"contact@brightleaf.example"});
        // Runs before the subject is built, since building it reads strings through the screen's
        // context.
        LocaleHelper.applyLanguage(this.screen.getContext());
        intent.putExtra(Intent.EXTRA_SUBJECT, AboutText.buildAboutText("", this.screen.getContext()));
        this.screen.getContext().startActivity(Intent.createChooser(intent, this.screen.getContext().getString(StringIds.contact)));
        return true;
    }
}
