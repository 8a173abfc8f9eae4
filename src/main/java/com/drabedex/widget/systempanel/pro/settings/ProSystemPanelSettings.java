/*
 * Pro settings page that adds a status notification toggle to the system panel settings and uses a
 * HistoryLogFile as its log. When that toggle's key changes, it either shows the status
 * notification through a lazily created notifier or cancels it. The base handler then runs for
 * every key.
 */
package com.drabedex.widget.systempanel.pro.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.drabedex.widget.battery.log.PeriodicLogger;
import com.drabedex.widget.battery.settings2.AppPrefs;
import com.drabedex.widget.battery.service.BatteryNotifier;
import com.drabedex.widget.systempanel.base.BaseSystemPanelSettings;
import com.drabedex.widget.systempanel.pro.logfile.HistoryLogFile;

public final class ProSystemPanelSettings extends BaseSystemPanelSettings implements SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Null until the status notification is first enabled. After that, the same instance is
     * reused.
     */
    private BatteryNotifier notifier;
    @Override
    protected final PeriodicLogger getBatteryData() {
        // batteryData is created on first use, and the same HistoryLogFile is returned on every
        // later call.
        if (batteryData==null)
            batteryData = new HistoryLogFile();

        return batteryData;
    }

    public ProSystemPanelSettings(int widgetId, Context context) {
        super(widgetId, context);
    }

    @Override
    protected final void initPreferences() {
        super.initPreferences();

        // The status notification toggle is made visible only in this subclass, after the base
        // panel preferences are set up.
        statusNotificationToggle.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Both enabled and disabled changes of the status notification toggle are handled. Super
        // still runs for every key.
        if (statusNotificationToggle.getKey().equals(key))
            if (AppPrefs.isStatusNotificationEnabled(getContext())) {
                // A ChartService is created only on the first enable and stored in the
                // BatteryNotifier field.
                if (notifier == null)
                    notifier = new com.drabedex.widget.systempanel.pro.service.ChartService();
                notifier.showStatusNotification(widgetId, getContext());
            } else
                BatteryNotifier.cancelStatus(getContext());
        super.onSharedPreferenceChanged(sharedPreferences, key);
    }
}
