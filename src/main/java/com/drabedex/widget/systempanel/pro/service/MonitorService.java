package com.drabedex.widget.systempanel.pro.service;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.drabedex.widget.systempanel.service.BatteryMonitor;

/**
 * The service behind ACTION_START: while it runs, the battery monitor receives battery changes
 * and screen on/off, which only a registered receiver can get.
 */
public final class MonitorService extends Service {
    private BatteryMonitor monitor;

    @Override
    public void onCreate() {
        super.onCreate();
        monitor = new BatteryMonitor();
        // ACTION_BATTERY_CHANGED cannot be received by a receiver declared in the manifest; it
        // needs this runtime registration.
        IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        registerReceiver(monitor, filter);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed, possibly with a
        // null intent; the intent is not read here.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreate. A receiver still registered when the service
        // ends is reported as leaked.
        unregisterReceiver(monitor);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Start-only; binding to this service returns null.
        return null;
    }
}
