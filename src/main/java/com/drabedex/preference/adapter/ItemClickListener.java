/*
 * Click handler for a ringtone row. It makes the tapped track the current selection and moves the
 * play button and seek bar to the tapped row. It then asks the player service to start the track
 * with the preference's playback settings, and stores the title and path in the preference.
 */
package com.drabedex.preference.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.drabedex.preference.IdResources;
import com.drabedex.utils.media.MediaTrack;

final class ItemClickListener implements View.OnClickListener {
    final RingtoneAdapter adapter;
    private final MediaTrack song;

    ItemClickListener(RingtoneAdapter adapter, MediaTrack song) {
        this.adapter = adapter;
        this.song = song;
    }

    @Override
    public final void onClick(View v) {
        adapter.currentId = song.id;
        adapter.currentSource = song.storageType;
        // Hide the controls of the previously playing row
        if (adapter.playingView != null) {
            adapter.playingView.findViewById(IdResources.ringtonePlayButton).setVisibility(View.GONE);
            adapter.playingView.findViewById(IdResources.ringtoneSeekBar).setVisibility(View.GONE);
        }
        ImageView imageView = (ImageView) v.findViewById(IdResources.ringtonePlayButton);
        SeekBar seekbar = (SeekBar) v.findViewById(IdResources.ringtoneSeekBar);
        imageView.setVisibility(View.VISIBLE);
        RingtoneAdapter.showPauseIcon(imageView);
        // A duration of -1 leaves the seek bar hidden. Otherwise the bar spans the track length in
        // milliseconds, starts at 0 and reports drags to the adapter.
        if (song.getDurationMs() != -1) {
            seekbar.setMax(song.getDurationMs());
            seekbar.setProgress(0);
            seekbar.setOnSeekBarChangeListener(adapter);
            seekbar.setVisibility(View.VISIBLE);
        } else {
            seekbar.setVisibility(View.GONE);
        }

        // Saved before the service starts, so ProgressReceiver and PlaybackStopReceiver update
        // this row's views.
        adapter.seekBar = seekbar;
        adapter.playingView = v;
        // The extras carry the preference's volume, looping, increasing and stream settings as
        // they are at the moment of the click.
        Intent intent = new Intent();
        intent.setAction(adapter.intentActions.getStartAction());
        intent.putExtra("INTENT_SongPath", song.path);
        intent.putExtra("INTENT_SongVolume", adapter.preference.getVolume());
        intent.putExtra("INTENT_Looping", adapter.preference.isLooping());
        intent.putExtra("INTENT_Increasing", adapter.preference.isIncreasing());
        intent.putExtra("INTENT_IncreasingStartValue", adapter.preference.getIncreasingStartValue());
        intent.putExtra("INTENT_IncreasingTime", adapter.preference.getIncreasingTime());
        intent.putExtra("INTENT_StreamType", adapter.preference.getStreamType());
        adapter.context.startService(intent);
        if (adapter.seekBar != null) {
            adapter.seekBar.setSecondaryProgress(0);
        }
        adapter.currentId = song.id;
        adapter.currentSource = song.storageType;
        adapter.preference.setRingtoneTitle(song.getTitle());
        adapter.preference.setPath(song.path);
    }
}
