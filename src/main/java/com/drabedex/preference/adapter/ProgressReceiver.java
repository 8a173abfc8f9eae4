/*
 * Receiver for the player's seek broadcasts. It moves the visible seek bar to the position carried
 * in the intent, or to 0 when the extra is missing.
 */
package com.drabedex.preference.adapter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

final class ProgressReceiver extends BroadcastReceiver {
    final RingtoneAdapter adapter;

    ProgressReceiver(RingtoneAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (adapter.seekBar != null && adapter.seekBar.getVisibility() == View.VISIBLE) {
            // Do not move the thumb while the user is dragging it
            if (!adapter.tracking) {
                adapter.seekBar.setProgress(intent.getIntExtra("INTENT_Seek", 0));
            }
            // Secondary progress follows the player even mid-drag, so the real position stays
            // shown behind the thumb.
            adapter.seekBar.setSecondaryProgress(intent.getIntExtra("INTENT_Seek", 0));
        }
    }
}
