package com.drabedex.widget.systempanel.service;

import android.content.Context;
import android.content.Intent;

import com.drabedex.widget.battery.service.BatteryNotifier;
import com.drabedex.widget.battery.update.WidgetUpdater;
import com.drabedex.widget.systempanel.pro.logfile.HistoryLogFile;
import com.drabedex.widget.systempanel.pro.service.ChartService;
import com.drabedex.widget.systempanel.pro.updater.SystemPanelUpdater;

/**
 * The system panel's battery monitor. Besides the broadcasts the base handles, it writes a history
 * record on each tick of the logging alarm.
 */
public final class BatteryMonitor extends com.drabedex.widget.battery.service.BatteryMonitor {
    /**
     * The system panel uses its own updater in place of the base one.
     */
    @Override
    protected WidgetUpdater getUpdater() {
        return SystemPanelUpdater.getInstance();
    }

    /**
     * Created on first use and kept in the field, so later calls return the same ChartService.
     */
    @Override
    protected BatteryNotifier getNotifier() {
        if (notifier == null)
            notifier = new ChartService();
        return notifier;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The history log is created on the first broadcast. An intent with its action is handled
        // only here and never reaches the base; a null intent goes to the base.
        if (historyLog == null)
            historyLog = new HistoryLogFile();
        if (intent != null && historyLog.getAction().equals(intent.getAction()))
            historyLog.runWriteTask(context);
        else
            super.onReceive(context, intent);
    }
}
