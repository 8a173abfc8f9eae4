package com.drabedex.utils.rate;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * Bound to the "rate" button: opens the app's store page and, like "never", stops the dialog from
 * coming back.
 */
final class RateNowListener implements DialogInterface.OnClickListener {
    private final SharedPreferences.Editor editor;
    private final Context context;
    private final String packageName;

    RateNowListener(SharedPreferences.Editor editor, Context context, String packageName) {
        this.editor = editor;
        this.context = context;
        this.packageName = packageName;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The flag is committed before the store is opened, so it is kept even if startActivity
        // throws.
        if (this.editor != null) {
            this.editor.putBoolean("abcde", true);
            this.editor.commit();
        }
        // This throws ActivityNotFoundException when no app handles market: links. From a
        // non-Activity context the platform also requires FLAG_ACTIVITY_NEW_TASK.
        this.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + this.packageName)));
    }
}
