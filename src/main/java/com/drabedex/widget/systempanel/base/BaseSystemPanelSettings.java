/*
 * Builds the settings page for a system panel widget. initPreferences inflates the panel layout
 * into the content area, then binds six preferences to per-widget keys, titles, choice lists and
 * current values read from WidgetSettings. While the view is attached, this object listens to the
 * memory usage toggle. onSharedPreferenceChanged keeps the memory text position list enabled only
 * while memory usage is shown, and every key is still passed to the superclass handler.
 */
package com.drabedex.widget.systempanel.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.drabedex.preference.ListPreference;
import com.drabedex.preference.TogglePreference;
import com.drabedex.widget.battery.theme.ConfigProvider;
import com.drabedex.widget.battery.settings.SettingsView;
import com.drabedex.widget.systempanel.WidgetSettings;
import com.drabedex.widget.systempanel.resources.ChartResources;
import com.drabedex.widget.systempanel.resources.LayoutResources;
import com.drabedex.widget.systempanel.resources.StringResources;
import com.drabedex.widget.systempanel.resources.WidgetViewIds;

public abstract class BaseSystemPanelSettings extends SettingsView implements SharedPreferences.OnSharedPreferenceChangeListener {
    
    private ListPreference firstLinePref;
    private ListPreference secondLinePref;
    private ListPreference thirdLinePref;
    private ListPreference textPositionPref;
    private TogglePreference memoryUsagePref;
    /**
     * Enabled only while memory usage is shown. Its state is set in initPreferences and updated in
     * onSharedPreferenceChanged.
     */
    private ListPreference memoryTextPositionPref;

    public BaseSystemPanelSettings(int widgetId, Context context) {
        super(widgetId, context);
    }

    @Override
    protected void initPreferences() {
        super.initPreferences();

        LinearLayout content = (LinearLayout) findViewById(WidgetViewIds.contentLayout);
        // Made visible because the inflated panel is placed inside it.
        content.setVisibility(VISIBLE);

        final LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent and then added. The findViewById lookups below can only find
        // the preference views after this addView.
        content.addView(inflater.inflate(LayoutResources.panelLayout, null));

        firstLinePref = (ListPreference) findViewById(WidgetViewIds.firstLineView);
        // Keys embed the widget id so each widget stores its own values. For widget 7 the line
        // keys are e1e7, e1e_2_7 and e1e_3_7.
        firstLinePref.setKey("e1e" + widgetId);
        firstLinePref.setTitleRes(StringResources.firstLineLabel);
        firstLinePref.setEntries(ChartResources.lineEntries);
        firstLinePref.setEntryValues(ChartResources.lineValues);
        // The first line's value comes from the widget mode. Lines two and three read
        // getWidgetSetting with slots 2 and 3.
        firstLinePref.setValue(WidgetSettings.getWidgetMode(widgetId, getContext()));
        firstLinePref.setTheme(ConfigProvider.getInstance());

        secondLinePref = (ListPreference) findViewById(WidgetViewIds.secondLineView);
        secondLinePref.setKey("e1e_2_" + widgetId);
        // The title is built at run time from the first line label string followed by " 2".
        secondLinePref.setTitle(getContext().getString(StringResources.firstLineLabel) + " 2");
        secondLinePref.setEntries(ChartResources.lineEntries);
        secondLinePref.setEntryValues(ChartResources.lineValues);
        secondLinePref.setValue(WidgetSettings.getWidgetSetting(widgetId, 2, getContext()));
        secondLinePref.setTheme(ConfigProvider.getInstance());

        thirdLinePref = (ListPreference) findViewById(WidgetViewIds.thirdLineView);
        thirdLinePref.setKey("e1e_3_" + widgetId);
        thirdLinePref.setTitle(getContext().getString(StringResources.thirdLineLabel));
        thirdLinePref.setEntries(ChartResources.lineEntries);
        thirdLinePref.setEntryValues(ChartResources.lineValues);
        thirdLinePref.setValue(WidgetSettings.getWidgetSetting(widgetId, 3, getContext()));
        thirdLinePref.setTheme(ConfigProvider.getInstance());

        textPositionPref = (ListPreference) findViewById(WidgetViewIds.textPositionView);
        textPositionPref.setKey("KEY_TextPosition" + widgetId);
        textPositionPref.setTitle(getContext().getString(StringResources.textPositionTitle));
        textPositionPref.setEntries(ChartResources.positionEntries);
        textPositionPref.setEntryValues(ChartResources.positionValues);
        textPositionPref.setValue(WidgetSettings.getTextPosition(widgetId, getContext()));
        textPositionPref.setTheme(ConfigProvider.getInstance());

        memoryUsagePref = (TogglePreference) findViewById(WidgetViewIds.memoryUsageView);
        memoryUsagePref.setKey("KEY_ShowMemoryUsage" + widgetId);
        memoryUsagePref.setTitleRes(StringResources.showMemoryUsageTitle);
        // Only key, title and theme are set here; the toggle is given no value.
        memoryUsagePref.setTheme(ConfigProvider.getInstance());

        memoryTextPositionPref = (ListPreference) findViewById(WidgetViewIds.memoryTextPositionView);
        memoryTextPositionPref.setKey("KEY_MemoryUsageTextPosition" + widgetId);
        memoryTextPositionPref.setTitle(getContext().getString(StringResources.textPositionTitle));
        memoryTextPositionPref.setEntries(ChartResources.positionEntries);
        memoryTextPositionPref.setEntryValues(ChartResources.positionValues);
        memoryTextPositionPref.setValue(WidgetSettings.getMemoryUsageTextPosition(widgetId, getContext()));
        memoryTextPositionPref.setTheme(ConfigProvider.getInstance());
        // The initial enabled state matches the stored memory usage flag, so the position list
        // starts disabled when memory usage is off.
        memoryTextPositionPref.setEnabled(WidgetSettings.isMemoryUsageShown(widgetId, getContext()));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered only while attached and cleared in onDetachedFromWindow, so a detached view
        // gets no callbacks from the toggle.
        memoryUsagePref.setOnPreferenceChangeListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        memoryUsagePref.setOnPreferenceChangeListener(null);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Re-reads the flag through WidgetSettings instead of using the passed preferences, then
        // enables or disables the position list to match.
        if (memoryUsagePref.getKey().equals(key)) {
            memoryTextPositionPref.setEnabled(WidgetSettings.isMemoryUsageShown(widgetId, getContext()));
        }
        // Runs for every key, including the memory toggle's, after the local update.
        super.onSharedPreferenceChanged(sharedPreferences, key);
    }
}
