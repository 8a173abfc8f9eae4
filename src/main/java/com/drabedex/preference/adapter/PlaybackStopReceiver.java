/*
 * Receiver for the player's stop broadcast. It resets the adapter's stored position and puts the
 * play icon back on the row that was playing.
 */
package com.drabedex.preference.adapter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import com.drabedex.preference.IdResources;

final class PlaybackStopReceiver extends BroadcastReceiver {
    final RingtoneAdapter adapter;

    PlaybackStopReceiver(RingtoneAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // startPlayback sends this value as the resume position, so a stopped track restarts from
        // 0.
        adapter.progress = 0;
        if (adapter.playingView != null) {
            RingtoneAdapter.showPlayIcon((ImageView) adapter.playingView.findViewById(IdResources.ringtonePlayButton));
        }
    }
}
