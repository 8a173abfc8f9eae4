/*
 * Click handler for the themed dialog's negative button. It records BUTTON_NEGATIVE as the owner's
 * result and dismisses the dialog, printing any exception. It then calls the owner's onDismiss
 * directly so the result is reported.
 */
package com.drabedex.preference.dialog;

import android.content.DialogInterface;
import android.view.View;

final class NegativeClickListener implements View.OnClickListener
{
    final PreferenceDialog owner;

    NegativeClickListener(PreferenceDialog preferenceDialog) {
        owner = preferenceDialog;
    }

    @Override
    public final void onClick(View view) {
        owner.resultCode = DialogInterface.BUTTON_NEGATIVE;
        try {
            owner.dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }

        owner.onDismiss(owner.dialog);
    }
}
