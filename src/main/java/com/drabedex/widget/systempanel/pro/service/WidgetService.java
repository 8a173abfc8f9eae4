package com.drabedex.widget.systempanel.pro.service;

import com.drabedex.widget.battery.service.LabelProvider;

/**
 * Names the monitoring service by the action that starts it.
 */
public final class WidgetService extends LabelProvider {
    @Override
    public String getText() {
        // This must match the action in the service's intent filter, because WidgetActivity starts
        // the service by this string alone.
        return "com.drabedex.widget.systempanel.pro.ACTION_START";
    }
}
