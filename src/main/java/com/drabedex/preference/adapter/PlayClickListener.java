/*
 * Play-button handler for one ringtone row. It hands the row's button, seek bar and track to
 * RingtoneAdapter.startPlayback, which picks the icon and sends the play request.
 */
package com.drabedex.preference.adapter;

import android.view.View;

import com.drabedex.preference.view.SeekBarItemViews;
import com.drabedex.utils.media.MediaTrack;

final class PlayClickListener implements View.OnClickListener {
    final RingtoneAdapter adapter;
    private final SeekBarItemViews holder;
    private final MediaTrack song;

    PlayClickListener(RingtoneAdapter adapter, SeekBarItemViews holder, MediaTrack song) {
        this.adapter = adapter;
        this.holder = holder;
        this.song = song;
    }

    @Override
    public final void onClick(View v) {
        adapter.startPlayback(holder.arrowView, holder.seekBar, song);
    }
}
