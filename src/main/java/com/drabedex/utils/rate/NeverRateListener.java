/*
 * Button handler that sets the opt-out flag checked by RateDialog.show, so the prompt stops
 * appearing. It then commits the change.
 */
package com.drabedex.utils.rate;

import android.content.DialogInterface;
import android.content.SharedPreferences;

final class NeverRateListener implements DialogInterface.OnClickListener {
    private final SharedPreferences.Editor editor;

    NeverRateListener(SharedPreferences.Editor editor) {
        this.editor = editor;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (this.editor != null) {
            this.editor.putBoolean("abcde", true);
            this.editor.commit();
        }
    }
}
