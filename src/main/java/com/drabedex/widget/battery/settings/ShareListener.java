/*
 * Click handler for the About screen's share row: it opens a chooser for a send intent with one
 * fixed recipient, a subject built by AboutText from the share string, and a body taken from the
 * share_text resource.
 */
package com.drabedex.widget.battery.settings;

import android.content.Intent;

import com.drabedex.preference.PreferenceClickHandler;
import com.drabedex.widget.battery.LocaleHelper;
import com.drabedex.widget.battery.StringIds;
import com.drabedex.widget.battery.about.AboutText;

final class ShareListener implements PreferenceClickHandler {

    final AboutScreen screen;

    ShareListener(AboutScreen aboutScreen) {
        this.screen = aboutScreen;
    }

    @Override
    public final boolean onClicked() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("plain/text");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"contact@brightleaf.example"});
        // Runs before the subject and body strings are read through the screen's context.
        LocaleHelper.applyLanguage(this.screen.getContext());
        intent.putExtra(Intent.EXTRA_SUBJECT, AboutText.buildAboutText(this.screen.getContext().getString(StringIds.share), this.screen.getContext()));
        intent.putExtra(Intent.EXTRA_TEXT, this.screen.getContext().getString(StringIds.share_text));
        // The chooser title uses its own resource, separate from the contact row's.
        this.screen.getContext().startActivity(Intent.createChooser(intent, this.screen.getContext().getString(StringIds.share_chooser_title)));
        return true;
    }
}
