package com.drabedex.widget.systempanel.pro.service;

import com.drabedex.widget.battery.service.BatteryNotifier;
import com.drabedex.widget.systempanel.pro.WidgetActivity;

/**
 * The notifications of the system panel; a tap opens its main screen.
 */
public final class ChartService extends BatteryNotifier {
    @Override
    public Class getTargetActivity() {
        // This resolves to the system panel's own main screen, through the import.
        return WidgetActivity.class;
    }
}
