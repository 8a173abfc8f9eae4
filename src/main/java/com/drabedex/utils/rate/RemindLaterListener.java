/*
 * Handles the later button by moving the stored first-run time back, which restarts the wait that
 * RateDialog checks.
 */
package com.drabedex.utils.rate;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import java.util.Calendar;

final class RemindLaterListener implements DialogInterface.OnClickListener {
    private final int days = 5;
    private final SharedPreferences.Editor editor;

    RemindLaterListener(SharedPreferences.Editor editor) {
        this.editor = editor;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // days / 2 is integer division and gives 2. With the five-day threshold, the next prompt
        // can appear 3 days after this click.
        this.editor.putLong("abcdefg", Calendar.getInstance().getTimeInMillis() - (((((long) (this.days / 2)) * 24) * 60) * 60) * 1000);
        this.editor.commit();
    }
}
