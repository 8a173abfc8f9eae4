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

/**
 * Settings screen for one widget id. Keys ending in the id are stored per widget; the others are
 * shared by all widgets.
 */
public abstract class SettingsView extends ScrollView implements SharedPreferences.OnSharedPreferenceChangeListener {
    private ListPreference alarmModePref;
    protected PeriodicLogger batteryData;
    protected TogglePreference debugToggle;
    private TogglePreference enabledToggle;
    private TogglePreference notifyToggle;
    private ListPreference pollIntervalPref;
    private TogglePreference serviceToggle;
    private ListPreference updateIntervalPref;
    protected int widgetId = 0;

    /**
     * Swaps the entry labels between Celsius and Fahrenheit to match the widget style, then
     * reselects the stored value.
     */
    private void updateThemePref() {
        if ("0".equals(WidgetPrefs.getWidgetStyle(this.widgetId, getContext()))) {
            this.themePref.setEntries(ValueIds.celsius_entries);
        } else {
            this.themePref.setEntries(ValueIds.fahrenheit_entries);
        }
        this.themePref.setValue(AppPrefs.getFallbackString(getContext()));
    }

    private ListPreference scalePref;
    private TogglePreference wakeToggle;
    private ListPreference temperatureUnitPref;
    private ListPreference themePref;

    protected abstract PeriodicLogger getBatteryData();

    /**
     * widgetId is set before initPreferences runs, because the per-widget keys and style lookups
     * depend on it.
     */
    public SettingsView(int widgetId, Context context) {
        super(context, null);
        ((LayoutInflater) context.getSystemService("layout_inflater")).inflate(LayoutIds.settings_view, this);
        this.widgetId = widgetId;
        LocaleHelper.applyLanguage(getContext());
        initPreferences();
    }

    /**
     * Both interval lists can be changed only while the wake toggle is checked.
     */
    private void updateIntervalState() {
        this.updateIntervalPref.setEnabled(this.wakeToggle.isChecked());
        this.pollIntervalPref.setEnabled(this.wakeToggle.isChecked());
    }

    /**
     * The scale and theme lists can be changed only while the service toggle is checked.
     */
    private void updateServiceState() {
        this.scalePref.setEnabled(this.serviceToggle.isChecked());
        this.themePref.setEnabled(this.serviceToggle.isChecked());
    }

    /**
     * Each preference gets its key before its value is set, and themePref must exist before
     * updateThemePref is called.
     */
    protected void initPreferences() {
        getContext();
        ConfigProvider themeManager = ConfigProvider.getInstance();
        this.temperatureUnitPref = (ListPreference) findViewById(ViewIds.language_preference);
        this.temperatureUnitPref.setTitleRes(StringIds.language_title);
        this.temperatureUnitPref.setKey("f1");
        this.temperatureUnitPref.setEntries(ValueIds.language_entries);
        this.temperatureUnitPref.setEntryValues(ValueIds.language_values);
        this.temperatureUnitPref.setValue(LocaleHelper.getLanguagePref(getContext()));
        this.temperatureUnitPref.setTheme(themeManager);
        this.enabledToggle = (TogglePreference) findViewById(ViewIds.enabled_toggle);
        this.enabledToggle.setKey(new StringBuilder("b").append(widgetId).toString());
        this.enabledToggle.setTitleRes(StringIds.enabled_title);
        this.enabledToggle.setTheme(themeManager);
        this.enabledToggle.hideSummary();
        this.alarmModePref = (ListPreference) findViewById(ViewIds.temperature_unit_preference);
        this.alarmModePref.setKey(new StringBuilder("a1a").append(widgetId).toString());
        this.alarmModePref.setTitleRes(StringIds.temperature_unit_title);
        this.alarmModePref.setEntries(ValueIds.temperature_unit_entries);
        this.alarmModePref.setEntryValues(ValueIds.temperature_unit_values);
        this.alarmModePref.setValue(WidgetPrefs.getWidgetStyle(widgetId, getContext()));
        this.alarmModePref.setTheme(themeManager);
        // Writes true for the "c" key only if it is absent, so the notify toggle defaults to on
        // without overwriting the user's choice.
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        if (!defaultSharedPreferences.contains(new StringBuilder("c").append(widgetId).toString())) {
            defaultSharedPreferences.edit().putBoolean(new StringBuilder("c").append(widgetId).toString(), true).commit();
        }
        this.notifyToggle = (TogglePreference) findViewById(ViewIds.notify_toggle);
        this.notifyToggle.setKey(new StringBuilder("c").append(widgetId).toString());
        this.notifyToggle.setTitleRes(StringIds.notify_title);
        this.notifyToggle.setTheme(themeManager);
        this.notifyToggle.hideSummary();
        this.wakeToggle = (TogglePreference) findViewById(ViewIds.wake_toggle);
        this.wakeToggle.setKey("aa");
        this.wakeToggle.setTitleRes(StringIds.wake_title);
        this.wakeToggle.setTheme(themeManager);
        this.wakeToggle.hideSummary();
        this.updateIntervalPref = (ListPreference) findViewById(ViewIds.update_interval_preference);
        this.updateIntervalPref.setKey("ab1");
        this.updateIntervalPref.setTitleRes(StringIds.update_interval_title);
        this.updateIntervalPref.setEntries(ValueIds.record_interval_entries);
        this.updateIntervalPref.setEntryValues(ValueIds.record_interval_values);
        this.updateIntervalPref.setValue(LoggerPrefs.getRecordInterval(getContext()));
        this.updateIntervalPref.setTheme(themeManager);
        this.pollIntervalPref = (ListPreference) findViewById(ViewIds.poll_interval_preference);
        this.pollIntervalPref.setKey("g1g");
        this.pollIntervalPref.setTitleRes(StringIds.poll_interval_title);
        this.pollIntervalPref.setEntries(ValueIds.poll_interval_entries);
        this.pollIntervalPref.setEntryValues(ValueIds.poll_interval_values);
        // If the "g1g" key has never been stored, the default "32768" is shown.
        this.pollIntervalPref.setValue(PreferenceManager.getDefaultSharedPreferences(getContext()).getString("g1g", "32768"));
        this.pollIntervalPref.setTheme(themeManager);
        // Runs after the wake toggle and both interval lists are assigned, since it reads and
        // changes all three.
        updateIntervalState();
        // The status notification is on while "r" is absent, so the row starts ticked as well.
        if (!defaultSharedPreferences.contains("r")) {
            defaultSharedPreferences.edit().putBoolean("r", true).commit();
        }
        this.debugToggle = (TogglePreference) findViewById(ViewIds.debug_toggle);
        this.debugToggle.setKey("r");
        this.debugToggle.setTitleRes(StringIds.debug_title);
        // The debug and service toggles get this listener here for the view's whole life; the
        // other listeners are added on attach.
        this.debugToggle.setOnPreferenceChangeListener(this);
        this.debugToggle.setTheme(themeManager);
        this.debugToggle.hideSummary();
        // 8 is GONE, so the debug toggle is set up but never shown.
        this.debugToggle.setVisibility(8);
        this.serviceToggle = (TogglePreference) findViewById(ViewIds.service_toggle);
        this.serviceToggle.setKey("h");
        this.serviceToggle.setTitleRes(StringIds.service_title);
        this.serviceToggle.setOnPreferenceChangeListener(this);
        this.serviceToggle.setTheme(themeManager);
        this.serviceToggle.hideSummary();
        this.scalePref = (ListPreference) findViewById(ViewIds.scale_preference);
        this.scalePref.setKey("i1i");
        this.scalePref.setTitleRes(StringIds.scale_title);
        this.scalePref.setEntries(ValueIds.scale_entries);
        this.scalePref.setEntryValues(ValueIds.scale_values);
        this.scalePref.setValue(AppPrefs.getIdString(getContext()));
        this.scalePref.setTheme(themeManager);
        this.themePref = (ListPreference) findViewById(ViewIds.theme_preference);
        this.themePref.setKey("j1j");
        this.themePref.setTitleRes(StringIds.theme_title);
        // Only the entry values are set here; the entry labels come from updateThemePref on the
        // next line.
        this.themePref.setEntryValues(ValueIds.temperature_values);
        updateThemePref();
        this.themePref.setTheme(themeManager);
        updateServiceState();
        Separator separator = (Separator) findViewById(ViewIds.widget_separator);
        separator.setTheme(themeManager);
        separator.setTitleRes(StringIds.widget_section);
        Separator separator2 = (Separator) findViewById(ViewIds.logging_separator);
        separator2.setTheme(themeManager);
        separator2.setTitleRes(StringIds.logging_section);
        Separator separator3 = (Separator) findViewById(ViewIds.service_separator);
        separator3.setTheme(themeManager);
        separator3.setTitleRes(StringIds.service_section);
        // Gives focus to a holder view, if it does not already have it, so no preference row
        // starts focused.
        View focusView = findViewById(ViewIds.focus_holder);
        if (!focusView.hasFocus()) {
            focusView.requestFocus();
        }
    }

    /**
     * Listeners are added on attach and removed on detach in matching pairs, so a detached view
     * gets no callbacks.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.temperatureUnitPref.setOnPreferenceChangeListener((SharedPreferences.OnSharedPreferenceChangeListener) this);
        this.alarmModePref.setOnPreferenceChangeListener((SharedPreferences.OnSharedPreferenceChangeListener) this);
        this.wakeToggle.setOnPreferenceChangeListener(this);
        this.updateIntervalPref.setOnPreferenceChangeListener((SharedPreferences.OnSharedPreferenceChangeListener) this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.temperatureUnitPref.setOnPreferenceChangeListener((SharedPreferences.OnSharedPreferenceChangeListener) null);
        this.alarmModePref.setOnPreferenceChangeListener((SharedPreferences.OnSharedPreferenceChangeListener) null);
        this.wakeToggle.setOnPreferenceChangeListener((SharedPreferences.OnSharedPreferenceChangeListener) null);
        this.updateIntervalPref.setOnPreferenceChangeListener((SharedPreferences.OnSharedPreferenceChangeListener) null);
    }

    /**
     * Handles one key per change. Turning wake off stops and resets logging; a new update interval
     * restarts it.
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if (this.wakeToggle.getKey().equals(key)) {
            if (this.wakeToggle.isChecked()) {
                getBatteryData().scheduleAlarm(getContext().getApplicationContext());
            } else {
                getBatteryData().cancelAlarm(getContext().getApplicationContext());
                getBatteryData().deleteRecords();
            }
            updateIntervalState();
        } else if (this.updateIntervalPref.getKey().equals(key)) {
            getBatteryData().scheduleAlarm(getContext().getApplicationContext());
        } else if (this.serviceToggle.getKey().equals(key)) {
            updateServiceState();
            // Turning the service off also re-arms both alerts and cancels their
            // notifications.
            if (!this.serviceToggle.isChecked()) {
                BatteryPrefs.setLowAlertSent(false, getContext());
                BatteryNotifier.cancelAlert(getContext());
                BatteryPrefs.setHighAlertSent(false, getContext());
                BatteryNotifier.cancelLowBattery(getContext());
            }
        } else if (this.temperatureUnitPref.getKey().equals(key)) {
            // Toast length 0 is LENGTH_SHORT. A language change only shows a message here.
            Toast.makeText(getContext(), getContext().getString(StringIds.language_changed_message), 0).show();
        } else if (this.alarmModePref.getKey().equals(key)) {
            updateThemePref();
        }
    }
}
