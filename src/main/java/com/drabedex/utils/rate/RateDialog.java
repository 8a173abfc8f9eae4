/*
 * Decides on each call whether to ask the user to rate the app. Private preferences count the
 * calls and remember the first-run time. show increments the counter, stores the first-run time if
 * it is absent, shows a three-button dialog once both thresholds are met, and commits. All three
 * button listeners share the same editor, and each one writes its own change and commits again.
 */
package com.drabedex.utils.rate;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import java.util.Calendar;

public final class RateDialog {

    public static void show(String appName, String packageName, Context context) {
        SharedPreferences preferences = context.getSharedPreferences("abcd", Context.MODE_PRIVATE);
        // Once the opt-out flag is set, nothing is counted or shown.
        if (!preferences.getBoolean("abcde", false)) {
            SharedPreferences.Editor editor = preferences.edit();
            long launchCount = preferences.getLong("abcdef", 0) + 1;
            editor.putLong("abcdef", launchCount);
            long firstRunTime = preferences.getLong("abcdefg", 0);
            if (firstRunTime == 0) {
                firstRunTime = Calendar.getInstance().getTimeInMillis();
                editor.putLong("abcdefg", firstRunTime);
            }
            // Shown from the third launch on, once five days have passed since the first one
            if (launchCount >= 3 && Calendar.getInstance().getTimeInMillis() >= firstRunTime + 432000000) {
                AlertDialog dialog = new AlertDialog.Builder(context).create();
                dialog.setTitle(context.getString(RateStrings.rate) + " " + appName);
                dialog.setMessage(context.getString(RateStrings.message));
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, context.getString(RateStrings.rate), new RateNowListener(editor, context, packageName));
                dialog.setButton(DialogInterface.BUTTON_NEUTRAL, context.getString(RateStrings.later), new RemindLaterListener(editor));
                dialog.setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(RateStrings.never), new NeverRateListener(editor));
                dialog.show();
            }
            editor.commit();
        }
    }
}
