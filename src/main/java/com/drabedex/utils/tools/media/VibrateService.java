/*
 * A service that vibrates in a repeating pattern from when it is started until it is destroyed.
 * Each start command gets the system vibrator and starts the pattern, and onDestroy cancels the
 * last vibrator kept.
 */
package com.drabedex.utils.tools.media;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Vibrator;
import android.util.Log;

public class VibrateService extends Service {
    /**
     * 500 ms off then 500 ms on. Repeat index 0 loops the pattern until cancel is called.
     */
    private static final long[] vibratePattern = new long[]{500, 500};
    public static boolean logEnabled = false;
    private Vibrator vibrator;

    /**
     * Each start replaces the vibrator field, so repeated starts only keep the last reference.
     */
    private void startVibrating() {
        if (logEnabled) {
            Log.v(getPackageName(), "VibrateService - service started.");
        }
        this.vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // Starting the pattern again replaces any pattern this vibrator is already playing.
        this.vibrator.vibrate(vibratePattern, 0);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (logEnabled) {
            Log.v(getPackageName(), "VibrateService - service created.");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (logEnabled) {
            Log.v(getPackageName(), "VibrateService - service stopped.");
        }
        // Only the reference from the last start is cancelled.
        if (this.vibrator != null) {
            this.vibrator.cancel();
            this.vibrator = null;
        }
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        // Reached only through the default onStartCommand. The override below does not call super,
        // so each start vibrates once.
        startVibrating();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startVibrating();
        // A restart begins vibrating again.
        return START_STICKY;
    }
}
