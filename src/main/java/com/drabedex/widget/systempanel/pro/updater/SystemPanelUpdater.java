package com.drabedex.widget.systempanel.pro.updater;

import com.drabedex.widget.battery.BatteryWidget;
import com.drabedex.widget.battery.service.BatteryNotifier;
import com.drabedex.widget.battery.update.WidgetUpdater;
import com.drabedex.widget.systempanel.pro.service.ChartService;

/**
 * Updates the system panel widgets and the status notification.
 */
public final class SystemPanelUpdater extends WidgetUpdater {
    public static WidgetUpdater getInstance() {
        // Created on first use and then reused. instance, widget and notifier are fields of
        // WidgetUpdater.
        if (instance == null)
            instance = new SystemPanelUpdater();
        return instance;
    }

    @Override
    public BatteryWidget getWidget() {
        if (widget == null)
            widget = new com.drabedex.widget.systempanel.pro.BatteryWidget();
        return widget;
    }

    @Override
    protected BatteryNotifier getNotifier() {
        if (notifier == null)
            notifier = new ChartService();
        return notifier;
    }
}
