/*
 * BatteryInfoView whose exit hook stops the update service through the application context. It
 * uses the same action string that BatteryWidget uses when the last widget is deleted.
 */
package com.drabedex.widget.systempanel.pro.settings;

import android.content.Context;
import android.content.Intent;

import com.drabedex.widget.battery.settings.BatteryInfoView;

public final class ProServiceController extends BatteryInfoView {
    public ProServiceController(int widgetId, Context context) {
        super(widgetId, context);
    }

    @Override
    protected final void onBeforeExit() {
        Intent updateService = new Intent("com.drabedex.widget.systempanel.pro.ACTION_START");
        getContext().getApplicationContext().stopService(updateService);
    }
}
