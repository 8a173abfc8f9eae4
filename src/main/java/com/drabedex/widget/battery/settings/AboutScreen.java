/*
 * Builds the About screen as a scroll view whose whole setup runs once in the constructor. It
 * inflates a layout into itself, then finds five preference rows and gives each a title, a click
 * handler, a hidden summary and the shared ConfigProvider theme. Each click handler is a small
 * class that holds this screen and uses its context, when the row is tapped, to start an activity
 * or show a dialog. The class is abstract but declares no abstract methods, so a subclass is
 * needed only to create it.
 */
package com.drabedex.widget.battery.settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ScrollView;

import com.drabedex.preference.Preference;
import com.drabedex.preference.PreferenceClickHandler;
import com.drabedex.widget.battery.LayoutIds;
import com.drabedex.widget.battery.LocaleHelper;
import com.drabedex.widget.battery.LanguageChecker;
import com.drabedex.widget.battery.StringIds;
import com.drabedex.widget.battery.ViewIds;
import com.drabedex.widget.battery.theme.ConfigProvider;

import lohan.SmaliHook;

public abstract class AboutScreen extends ScrollView {
    private Preference aboutPreference;
    private PreferenceClickHandler contactListener;
    private Preference contactPreference;
    private PreferenceClickHandler eulaListener;
    private Preference eulaPreference;
    private PreferenceClickHandler rateListener;
    private PreferenceClickHandler shareListener;
    private Preference sharePreference;
    private PreferenceClickHandler websiteListener;
    private Preference versionPreference;

    public AboutScreen(Context context) {
        super(context, null);
        // The listeners are built before inflation and keep a reference to this screen; they use
        // it only when a row is clicked, by which time setup has finished.
        this.websiteListener = new WebsiteListener(this);
        this.rateListener = new RateListener(this);
        this.contactListener = new ContactListener(this);
        this.shareListener = new ShareListener(this);
        this.eulaListener = new EulaListener(this);
        ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(LayoutIds.about_screen, this);
        // Runs before any of the string resources below are read for the row titles.
        LocaleHelper.applyLanguage(getContext());
        ConfigProvider theme = ConfigProvider.getInstance();
        this.aboutPreference = (Preference) findViewById(ViewIds.about_preference);
        // The title is the app name string followed by a dash and a fixed suffix.
        this.aboutPreference.setTitle(new StringBuilder(String.valueOf(getContext().getString(StringIds.app_name))).append(" - Brightleaf").toString());
        this.aboutPreference.setClickHandler(this.websiteListener);
        this.aboutPreference.hideSummary();
        this.aboutPreference.setTheme(theme);
        String versionName = "";
        try {
            // Any exception from the lookup is swallowed and leaves versionName at its initial
            // value, so the row still shows its label and the dash.
            versionName = SmaliHook.getPackageInfo(getContext().getPackageManager(), getContext().getPackageName(), 0).versionName;
        } catch (Exception e) {
        }
        this.versionPreference = (Preference) findViewById(ViewIds.version_preference);
        this.versionPreference.setTitle(new StringBuilder(String.valueOf(getContext().getString(StringIds.version_label))).append(" - ").append(versionName).toString());
        // Tapping the version row runs rateListener.
        this.versionPreference.setClickHandler(this.rateListener);
        this.versionPreference.hideSummary();
        this.versionPreference.setTheme(theme);
        this.contactPreference = (Preference) findViewById(ViewIds.contact_preference);
        this.contactPreference.setTitle(getContext().getString(StringIds.contact));
        this.contactPreference.setClickHandler(this.contactListener);
        this.contactPreference.hideSummary();
        this.contactPreference.setTheme(theme);
        this.sharePreference = (Preference) findViewById(ViewIds.share_preference);
        this.sharePreference.setTitle(getContext().getString(StringIds.share));
        this.sharePreference.setClickHandler(this.shareListener);
        this.sharePreference.hideSummary();
        this.sharePreference.setTheme(theme);
        // The share row appears only when isLanguageExcluded returns true.
        if (LanguageChecker.isLanguageExcluded(getContext())) {
            this.sharePreference.setVisibility(VISIBLE);
        } else {
            this.sharePreference.setVisibility(GONE);
        }
        this.eulaPreference = (Preference) findViewById(ViewIds.eula_preference);
        // The EULA title is a fixed literal, so, unlike the other rows, it is not taken from
        // resources.
        this.eulaPreference.setTitle("EULA");
        this.eulaPreference.setClickHandler(this.eulaListener);
        this.eulaPreference.hideSummary();
        this.eulaPreference.setTheme(theme);
    }
}
