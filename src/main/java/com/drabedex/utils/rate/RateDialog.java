package com.drabedex.utils.rate;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.Calendar;

public final class RateDialog {

    public static void show(String appName, String packageName, Context context) {
        // All rate state lives in this file: "abcde" is the never-again flag, "abcdef" the launch
        // count, "abcdefg" the first-run time.
        SharedPreferences preferences = context.getSharedPreferences("abcd", 0);
        if (!preferences.getBoolean("abcde", false)) {
            SharedPreferences.Editor edit = preferences.edit();
            // Every call counts as a launch, whether or not the dialog is shown.
            long launchCount = preferences.getLong("abcdef", 0) + 1;
            edit.putLong("abcdef", launchCount);
            long firstRunTime = preferences.getLong("abcdefg", 0);
            // A stored 0 means no first run yet, so the current time is recorded.
            if (firstRunTime == 0) {
                firstRunTime = Calendar.getInstance().getTimeInMillis();
                edit.putLong("abcdefg", firstRunTime);
            }
            // Shown from the third launch on, once five days have passed since the first one
            if (launchCount >= 3 && Calendar.getInstance().getTimeInMillis() >= firstRunTime + 432000000) {
                AlertDialog dialog = new AlertDialog.Builder(context).create();
                dialog.setTitle(context.getString(RateStrings.rate) + " " + appName);
                dialog.setMessage(context.getString(RateStrings.message));
                dialog.setButton(-1, context.getString(RateStrings.rate), new RateNowListener(edit, context, packageName));
                dialog.setButton(-3, context.getString(RateStrings.later), new RemindLaterListener(edit));
                dialog.setButton(-2, context.getString(RateStrings.never), new RateClickListener(edit));
                dialog.show();
            }
            // Commits even when nothing is shown, so the count and first-run time persist. The
            // listeners reuse this editor.
            edit.commit();
        }
    }
}
