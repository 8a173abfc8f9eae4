/*
 * Widget provider that opens WidgetActivitySmall as its config screen and WidgetActivity as its
 * settings screen. When the last widget is removed, it stops the background update service and
 * cancels the history log alarm.
 */
package com.drabedex.widget.systempanel.pro;

import android.content.Context;
import android.content.Intent;

import com.drabedex.widget.battery.WidgetHelper;
import com.drabedex.widget.systempanel.pro.logfile.HistoryLogFile;

public class BatteryWidget extends com.drabedex.widget.systempanel.BatteryWidget {
    @Override
    protected final Class getConfigActivity() {
        return WidgetActivitySmall.class;
    }

    @Override
    protected final Class getSettingsActivity() {
        return WidgetActivity.class;
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        // Cleanup happens only once hasWidgets reports that none are left. Deleting one of several
        // widgets leaves the service and alarm running.
        if (!WidgetHelper.hasWidgets(context)) {
            Intent service = new Intent("com.drabedex.widget.systempanel.pro.ACTION_START");
            context.getApplicationContext().stopService(service);
            new HistoryLogFile().cancelAlarm(context.getApplicationContext());
        }
    }
}
