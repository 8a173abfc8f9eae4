/*
 * Settings screen for one widget, together with the app-wide logging and alert options. The
 * constructor inflates the layout and calls initPreferences. That method binds each row to a
 * SharedPreferences key, fills its choices and current value, applies the shared theme, and sets
 * which rows are enabled. The view itself is the change listener: the alerts and status
 * notification toggles get it for the view's whole life, and four other rows get it only while
 * attached. onSharedPreferenceChanged then acts on the changed key: it schedules or cancels
 * logging alarms, resets alerts, shows a language message or relabels the high temperature list.
 */
package com.drabedex.widget.battery.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;
import android.widget.Toast;

import com.drabedex.preference.ListPreference;
import com.drabedex.preference.Separator;
import com.drabedex.preference.TogglePreference;
import com.drabedex.widget.battery.LayoutIds;
import com.drabedex.widget.battery.LocaleHelper;
import com.drabedex.widget.battery.ValueIds;
import com.drabedex.widget.battery.ViewIds;
import com.drabedex.widget.battery.WidgetPrefs;
import com.drabedex.widget.battery.StringIds;
import com.drabedex.widget.battery.log.LoggerPrefs;
import com.drabedex.widget.battery.log.PeriodicLogger;
import com.drabedex.widget.battery.settings2.AppPrefs;
import com.drabedex.widget.battery.service.BatteryNotifier;
import com.drabedex.widget.battery.service.BatteryPrefs;
import com.drabedex.widget.battery.theme.ConfigProvider;

public abstract class SettingsView extends ScrollView implements SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Its starting value is the widget style from WidgetPrefs; a change to its key relabels the
     * high temperature list.
     */
    private ListPreference temperatureUnitPref;
    protected PeriodicLogger batteryData;
    protected TogglePreference statusNotificationToggle;
    private TogglePreference showTemperatureToggle;
    private TogglePreference showLevelToggle;
    private ListPreference logSizePref;
    private TogglePreference alertsToggle;
    private ListPreference recordIntervalPref;
    /**
     * Appended to the per-widget keys, so each widget keeps its own show-temperature, unit and
     * show-level settings.
     */
    protected int widgetId = 0;

    /**
     * Reads the widget style on each call, so after a unit change the list's labels switch between
     * the Celsius and Fahrenheit entries while the entry values stay the same, and the stored high
     * temperature value is set again.
     */
    private void updateHighTemperaturePref() {
        if ("0".equals(WidgetPrefs.getWidgetStyle(this.widgetId, getContext()))) {
            this.highTemperaturePref.setEntries(ValueIds.celsius_entries);
        } else {
            this.highTemperaturePref.setEntries(ValueIds.fahrenheit_entries);
        }
        this.highTemperaturePref.setValue(AppPrefs.getHighTemperatureString(getContext()));
    }

    private ListPreference lowLevelPref;
    private TogglePreference recordingToggle;
    private ListPreference languagePref;
    private ListPreference highTemperaturePref;

    /**
     * Supplies the logger whose alarms and records onSharedPreferenceChanged starts, stops and
     * deletes; it is called at each change rather than cached.
     */
    protected abstract PeriodicLogger getBatteryData();

    public SettingsView(int widgetId, Context context) {
        super(context, null);
        ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(LayoutIds.settings_view, this);
        // Set before initPreferences, which builds the per-widget keys from it; for widget 7 these
        // are "b7", "a1a7" and "c7".
        this.widgetId = widgetId;
        LocaleHelper.applyLanguage(getContext());
        // initPreferences is protected and not final, so an override runs from here before any
        // subclass field initializers.
        initPreferences();
    }

    /**
     * The record interval and log size lists can be changed only while recording is on.
     */
    private void updateRecordingState() {
        this.recordIntervalPref.setEnabled(this.recordingToggle.isChecked());
        this.logSizePref.setEnabled(this.recordingToggle.isChecked());
    }

    /**
     * The low level and high temperature lists can be changed only while alerts are on.
     */
    private void updateAlertsState() {
        this.lowLevelPref.setEnabled(this.alertsToggle.isChecked());
        this.highTemperaturePref.setEnabled(this.alertsToggle.isChecked());
    }

    /**
     * Each preference gets its key before its value is set, and highTemperaturePref must exist
     * before updateHighTemperaturePref is called.
     */
    protected void initPreferences() {
        // One theme instance is applied to every row and separator below.
        ConfigProvider theme = ConfigProvider.getInstance();
        this.languagePref = (ListPreference) findViewById(ViewIds.language_preference);
        this.languagePref.setTitleRes(StringIds.language_title);
        // App-wide keys such as this one are plain strings; only the show-temperature, unit and
        // show-level keys carry the widget ID.
        this.languagePref.setKey("f1");
        this.languagePref.setEntries(ValueIds.language_entries);
        this.languagePref.setEntryValues(ValueIds.language_values);
        this.languagePref.setValue(LocaleHelper.getLanguagePref(getContext()));
        this.languagePref.setTheme(theme);
        this.showTemperatureToggle = (TogglePreference) findViewById(ViewIds.enabled_toggle);
        // The key is "b" plus widgetId, for example "b7"; unlike the lists, this toggle is given
        // no value here.
        this.showTemperatureToggle.setKey(new StringBuilder("b").append(widgetId).toString());
        this.showTemperatureToggle.setTitleRes(StringIds.enabled_title);
        this.showTemperatureToggle.setTheme(theme);
        this.showTemperatureToggle.hideSummary();
        this.temperatureUnitPref = (ListPreference) findViewById(ViewIds.temperature_unit_preference);
        this.temperatureUnitPref.setKey(new StringBuilder("a1a").append(widgetId).toString());
        this.temperatureUnitPref.setTitleRes(StringIds.temperature_unit_title);
        this.temperatureUnitPref.setEntries(ValueIds.temperature_unit_entries);
        this.temperatureUnitPref.setEntryValues(ValueIds.temperature_unit_values);
        this.temperatureUnitPref.setValue(WidgetPrefs.getWidgetStyle(widgetId, getContext()));
        this.temperatureUnitPref.setTheme(theme);
        // Writes true for the "c" key only if it is absent, so the show-level toggle defaults to on
        // without overwriting the user's choice.
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        if (!defaultSharedPreferences.contains(new StringBuilder("c").append(widgetId).toString())) {
            defaultSharedPreferences.edit().putBoolean(new StringBuilder("c").append(widgetId).toString(), true).commit();
        }
        this.showLevelToggle = (TogglePreference) findViewById(ViewIds.notify_toggle);
        this.showLevelToggle.setKey(new StringBuilder("c").append(widgetId).toString());
        this.showLevelToggle.setTitleRes(StringIds.notify_title);
        this.showLevelToggle.setTheme(theme);
        this.showLevelToggle.hideSummary();
        // This toggle, bound to the app-wide key "aa", controls whether the two logging lists are
        // enabled, through updateRecordingState.
        this.recordingToggle = (TogglePreference) findViewById(ViewIds.wake_toggle);
        this.recordingToggle.setKey("aa");
        this.recordingToggle.setTitleRes(StringIds.wake_title);
        this.recordingToggle.setTheme(theme);
        this.recordingToggle.hideSummary();
        this.recordIntervalPref = (ListPreference) findViewById(ViewIds.update_interval_preference);
        this.recordIntervalPref.setKey("ab1");
        this.recordIntervalPref.setTitleRes(StringIds.update_interval_title);
        this.recordIntervalPref.setEntries(ValueIds.record_interval_entries);
        this.recordIntervalPref.setEntryValues(ValueIds.record_interval_values);
        this.recordIntervalPref.setValue(LoggerPrefs.getRecordInterval(getContext()));
        this.recordIntervalPref.setTheme(theme);
        this.logSizePref = (ListPreference) findViewById(ViewIds.poll_interval_preference);
        this.logSizePref.setKey("g1g");
        this.logSizePref.setTitleRes(StringIds.poll_interval_title);
        this.logSizePref.setEntries(ValueIds.poll_interval_entries);
        this.logSizePref.setEntryValues(ValueIds.poll_interval_values);
        // Reads "g1g" directly and falls back to "32768" when the key was never written, so the
        // list starts on that value.
        this.logSizePref.setValue(PreferenceManager.getDefaultSharedPreferences(getContext()).getString("g1g", "32768"));
        this.logSizePref.setTheme(theme);
        // Runs after the recording toggle and both lists it controls are assigned, since it reads
        // and changes all three.
        updateRecordingState();
        // The status notification is on while "r" is absent, so the row starts ticked as well.
        if (!defaultSharedPreferences.contains("r")) {
            defaultSharedPreferences.edit().putBoolean("r", true).commit();
        }
        this.statusNotificationToggle = (TogglePreference) findViewById(ViewIds.debug_toggle);
        this.statusNotificationToggle.setKey("r");
        this.statusNotificationToggle.setTitleRes(StringIds.debug_title);
        // The status notification and alerts toggles get this listener here for the view's whole
        // life; the other listeners are added on attach.
        this.statusNotificationToggle.setOnPreferenceChangeListener(this);
        this.statusNotificationToggle.setTheme(theme);
        this.statusNotificationToggle.hideSummary();
        // The status notification toggle is set up but not shown here.
        this.statusNotificationToggle.setVisibility(View.GONE);
        this.alertsToggle = (TogglePreference) findViewById(ViewIds.service_toggle);
        this.alertsToggle.setKey("h");
        this.alertsToggle.setTitleRes(StringIds.service_title);
        // Registered once here, like the status notification toggle, and never removed in
        // onDetachedFromWindow.
        this.alertsToggle.setOnPreferenceChangeListener(this);
        this.alertsToggle.setTheme(theme);
        this.alertsToggle.hideSummary();
        this.lowLevelPref = (ListPreference) findViewById(ViewIds.scale_preference);
        this.lowLevelPref.setKey("i1i");
        this.lowLevelPref.setTitleRes(StringIds.scale_title);
        this.lowLevelPref.setEntries(ValueIds.scale_entries);
        this.lowLevelPref.setEntryValues(ValueIds.scale_values);
        this.lowLevelPref.setValue(AppPrefs.getLowLevelString(getContext()));
        this.lowLevelPref.setTheme(theme);
        this.highTemperaturePref = (ListPreference) findViewById(ViewIds.theme_preference);
        this.highTemperaturePref.setKey("j1j");
        this.highTemperaturePref.setTitleRes(StringIds.theme_title);
        // Only the entry values are set here; the entry labels come from updateHighTemperaturePref
        // on the next line.
        this.highTemperaturePref.setEntryValues(ValueIds.temperature_values);
        updateHighTemperaturePref();
        this.highTemperaturePref.setTheme(theme);
        // Runs after both lists that depend on alerts exist, since it enables or disables them
        // according to the alerts toggle.
        updateAlertsState();
        Separator widgetSeparator = (Separator) findViewById(ViewIds.widget_separator);
        widgetSeparator.setTheme(theme);
        widgetSeparator.setTitleRes(StringIds.widget_section);
        Separator loggingSeparator = (Separator) findViewById(ViewIds.logging_separator);
        loggingSeparator.setTheme(theme);
        loggingSeparator.setTitleRes(StringIds.logging_section);
        Separator serviceSeparator = (Separator) findViewById(ViewIds.service_separator);
        serviceSeparator.setTheme(theme);
        serviceSeparator.setTitleRes(StringIds.service_section);
        View focusView = findViewById(ViewIds.focus_holder);
        // Moves focus to the holder view unless it already has it, so the view opens with focus
        // there.
        if (!focusView.hasFocus()) {
            focusView.requestFocus();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only these four rows get the listener while attached, and onDetachedFromWindow removes
        // exactly the same four.
        this.languagePref.setOnPreferenceChangeListener(this);
        this.temperatureUnitPref.setOnPreferenceChangeListener(this);
        this.recordingToggle.setOnPreferenceChangeListener(this);
        this.recordIntervalPref.setOnPreferenceChangeListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing these on detach means a detached view stops getting language, unit, recording
        // and interval changes from these rows.
        this.languagePref.setOnPreferenceChangeListener(null);
        this.temperatureUnitPref.setOnPreferenceChangeListener(null);
        this.recordingToggle.setOnPreferenceChangeListener(null);
        this.recordIntervalPref.setOnPreferenceChangeListener(null);
    }

    /**
     * Handles one key per change. Turning recording off stops and resets logging; a new record
     * interval restarts it.
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Each key is compared with a row's own getKey(), so the branches follow whatever keys
        // initPreferences assigned; a key that matches none, such as "g1g" or "i1i", does nothing
        // here.
        if (this.recordingToggle.getKey().equals(key)) {
            // Decides by the toggle's checked state rather than by reading the SharedPreferences
            // argument.
            if (this.recordingToggle.isChecked()) {
                // Alarms are scheduled and cancelled with the application context, not this view's
                // context.
                getBatteryData().scheduleAlarm(getContext().getApplicationContext());
            } else {
                getBatteryData().cancelAlarm(getContext().getApplicationContext());
                // Turning recording off both cancels the alarm and deletes the stored records.
                getBatteryData().deleteRecords();
            }
            // Runs in both cases, so the interval and log size rows follow the toggle's new state.
            updateRecordingState();
        } else if (this.recordIntervalPref.getKey().equals(key)) {
            getBatteryData().scheduleAlarm(getContext().getApplicationContext());
        } else if (this.alertsToggle.getKey().equals(key)) {
            updateAlertsState();
            // Turning alerts off also re-arms both alerts and cancels their notifications.
            if (!this.alertsToggle.isChecked()) {
                BatteryPrefs.setLowAlertSent(false, getContext());
                BatteryNotifier.cancelAlert(getContext());
                BatteryPrefs.setHighAlertSent(false, getContext());
                BatteryNotifier.cancelLowBattery(getContext());
            }
        } else if (this.languagePref.getKey().equals(key)) {
            // A language change only shows a message here.
            Toast.makeText(getContext(), getContext().getString(StringIds.language_changed_message), Toast.LENGTH_SHORT).show();
        } else if (this.temperatureUnitPref.getKey().equals(key)) {
            // Relabels the high temperature list for the new unit; the stored threshold value is
            // set again unchanged.
            updateHighTemperaturePref();
        }
    }
}
