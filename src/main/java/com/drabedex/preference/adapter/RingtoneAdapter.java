/*
 * List adapter for choosing a ringtone. It binds one row per MediaTrack, marks the current track
 * with a play button and seek bar, and drives a player service with intents. setPlayer must be
 * called before rows are bound or playback starts, because getView, startPlayback and
 * registerReceivers use its action names and state. Row listeners and the two receivers share the
 * package-visible fields playingView, seekBar, currentId, currentSource, tracking and progress.
 * These fields keep the single active row's controls in step with the service's seek and stop
 * broadcasts.
 */
package com.drabedex.preference.adapter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.drabedex.preference.LayoutResources;
import com.drabedex.preference.RingtonePreference;
import com.drabedex.preference.view.SeekBarItemViews;
import com.drabedex.utils.media.MediaState;
import com.drabedex.utils.media.MediaTrack;
import com.drabedex.utils.media.PlayerActions;
import com.drabedex.utils.media.StorageType;

import java.util.ArrayList;
import java.util.List;

public final class RingtoneAdapter extends BaseAdapter implements SeekBar.OnSeekBarChangeListener {
    private int iconResId;
    /**
     * Row view and seek bar that currently carry the playback controls; they are swapped by
     * getView, by row clicks and by drags.
     */
    View playingView;
    SeekBar seekBar;
    Context context;
    StorageType currentSource;
    private List songs;
    /**
     * Selected track key, matched together with currentSource. The constructor sets -1, meaning
     * nothing is selected, and selectByName sets -2 when no path matches.
     */
    long currentId;
    RingtonePreference preference;
    /**
     * True while the user drags a seek bar; ProgressReceiver then leaves the thumb alone.
     */
    volatile boolean tracking;
    /**
     * Last seek bar value from any change, whether from the user or a broadcast. It is sent as the
     * seek target and as the resume position.
     */
    int progress;
    PlayerActions intentActions;
    private Handler handler;
    private MediaState playerState;
    private final BroadcastReceiver progressReceiver = new ProgressReceiver(this);
    private final BroadcastReceiver completionReceiver = new PlaybackStopReceiver(this);

    public RingtoneAdapter(RingtonePreference ringtonePreference, Context context) {
        currentId = -1L;
        this.context = context;
        songs = new ArrayList();
        preference = ringtonePreference;
        // Bound to the constructing thread's looper, so receiver callbacks run on that thread; the
        // adapter must be built on a thread that has a looper.
        handler = new Handler();
    }

    public static void showPlayIcon(ImageView imageView) {
        imageView.setImageResource(android.R.drawable.ic_media_play);
    }

    private static void setTextOrHide(TextView textView, String s) {
        if (s == null || TextUtils.isEmpty(s)) {
            // INVISIBLE, so the row keeps its layout space.
            textView.setVisibility(View.INVISIBLE);
            return;
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(s);
            return;
        }
    }

    public static void showPauseIcon(ImageView imageView) {
        imageView.setImageResource(android.R.drawable.ic_media_pause);
    }

    public final PlayerActions getIntentActions() {
        return intentActions;
    }

    /**
     * Shows pause and sets up the seek bar when playerState is writable or not mounted; otherwise
     * it shows play. In either case one play action intent goes to the service. That intent
     * carries the stored progress as a seek only in the not-mounted case.
     */
    public final void startPlayback(ImageView imageView, SeekBar sb, MediaTrack song) {
        seekBar = sb;
        Intent intent = new Intent();
        if (playerState.isWritable() || !playerState.isMounted()) {
            imageView.setImageResource(android.R.drawable.ic_media_pause);
            if (!playerState.isMounted()) {
                intent.putExtra("INTENT_Seek", progress);
            }
            if (song.getDurationMs() != -1) {
                sb.setMax(song.getDurationMs());
                sb.setOnSeekBarChangeListener(this);
                sb.setVisibility(View.VISIBLE);
            } else {
                sb.setVisibility(View.GONE);
            }
        } else {
            imageView.setImageResource(android.R.drawable.ic_media_play);
        }
        intent.setAction(intentActions.getPlayAction());
        intent.putExtra("INTENT_SongPath", song.path);
        intent.putExtra("INTENT_SongVolume", preference.getVolume());
        intent.putExtra("INTENT_Increasing", preference.isIncreasing());
        intent.putExtra("INTENT_IncreasingStartValue", preference.getIncreasingStartValue());
        intent.putExtra("INTENT_IncreasingTime", preference.getIncreasingTime());
        intent.putExtra("INTENT_Looping", preference.isLooping());
        intent.putExtra("INTENT_StreamType", preference.getStreamType());
        context.startService(intent);
    }

    /**
     * Selects the first row whose track path equals the preference path. An empty list, an empty
     * path or no match leaves the list unchanged.
     */
    public final void scrollToCurrent(ListView listView) {
        if (songs == null || songs.size() == 0)
            return;
        if (TextUtils.isEmpty(preference.getPath())) {
            return;
        }
        for (int i = 0; i < songs.size(); i++) {
            if (preference.getPath().equals(((MediaTrack) songs.get(i)).getPath())) {
                listView.setSelection(i);
                return;
            }
        }
    }

    /**
     * Looks the given name up against track paths. On a match, the track becomes current and its
     * title is saved and shown. With no match, the selection falls back to the none title, but
     * saveSelection is not called. An empty list returns before either case.
     */
    public final void selectByName(String name) {
        if (isSongListEmpty())
            return;
        for (int i = 0; i < songs.size(); i++) {
            if (((MediaTrack) songs.get(i)).getPath().equals(name)) {
                MediaTrack song = (MediaTrack) songs.get(i);
                currentId = song.id;
                currentSource = song.storageType;
                preference.setRingtoneTitle(song.getTitle());
                preference.saveSelection(song.title, song.path);
                preference.setSummary(song.title);
                return;
            }
        }

        // No matching song: fall back to the "none" selection
        currentId = -2L;
        currentSource = RingtonePreference.storageLocation;
        preference.setRingtoneTitle(preference.getTexts().getNoneTitle());
        preference.setSummary(preference.getTexts().getNoneTitle());
    }

    public final void setSongs(List lst) {
        songs = lst;
    }

    public final MediaState getPlayerState() {
        return playerState;
    }

    public final void setPlayer(PlayerActions actions, MediaState state) {
        intentActions = actions;
        playerState = state;
    }

    /**
     * Unregisters first, so repeated calls never register the same receiver twice; both receivers
     * are dispatched through handler.
     */
    public final void registerReceivers() {
        unregisterReceivers();
        IntentFilter seekFilter = new IntentFilter();
        seekFilter.addAction(intentActions.getSeekAction());
        context.registerReceiver(progressReceiver, seekFilter, null, handler);
        IntentFilter stopFilter = new IntentFilter();
        stopFilter.addAction(intentActions.getStopAction());
        context.registerReceiver(completionReceiver, stopFilter, null, handler);
    }

    /**
     * Exceptions, such as the one thrown for a receiver that is not registered, are swallowed, so
     * this can be called before any registration.
     */
    public final void unregisterReceivers() {
        try {
            context.unregisterReceiver(progressReceiver);
            context.unregisterReceiver(completionReceiver);
        } catch (Exception ignore) {
        }
    }

    public final boolean isSongListEmpty() {
        return songs == null || songs.size() == 0;
    }

    @Override
    public final int getCount() {
        return songs != null ? songs.size() : 0;
    }

    @Override
    public final Object getItem(int index) {
        return songs != null ? songs.get(index) : null;
    }

    @Override
    public final long getItemId(int index) {
        return songs != null ? ((MediaTrack) songs.get(index)).id : 0L;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // True only for a freshly inflated row, which then takes over as playingView and seekBar
        // for the current track.
        boolean updatePlayView = false;
        SeekBarItemViews holder;

        MediaTrack song = (MediaTrack) songs.get(position);

        if (convertView != null) {
            holder = (SeekBarItemViews) convertView.getTag();
        } else {
            updatePlayView = true;
            convertView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(LayoutResources.ringtoneListItem, parent, false);
            holder = new SeekBarItemViews(convertView);
            convertView.setTag(holder);
        }

        if (iconResId != 0) {
            holder.iconView.setImageResource(iconResId);
        }

        // For the current track's row, the seek bar is shown when the duration is known, and the
        // play or pause icon follows playerState.isMounted.
        if (song.id == currentId && song.storageType == currentSource) {
            if (playingView == null || updatePlayView)
                playingView = convertView;
            if (song.getDurationMs() != -1) {
                holder.seekBar.setMax(song.getDurationMs());
                holder.seekBar.setOnSeekBarChangeListener(this);
                holder.seekBar.setVisibility(View.VISIBLE);
            } else {
                holder.seekBar.setVisibility(View.GONE);
            }

            // The old seek bar is hidden before the new one takes over, so only one is shown.
            if (seekBar == null || updatePlayView) {
                if (seekBar != null)
                    seekBar.setVisibility(View.GONE);
                seekBar = holder.seekBar;
            }

            if (playerState.isMounted()) {
                showPauseIcon(holder.arrowView);
            } else {
                showPlayIcon(holder.arrowView);
            }

            holder.arrowView.setVisibility(View.VISIBLE);
        } else {
            // Recycled rows may still show another row's controls, so rows that are not current
            // hide them.
            holder.seekBar.setVisibility(View.GONE);
            holder.arrowView.setVisibility(View.GONE);
        }

        setTextOrHide(holder.titleView, song.getTitle());
        setTextOrHide(holder.summaryView, song.getArtist());
        setTextOrHide(holder.valueView, song.getAlbum());
        setTextOrHide(holder.unitView, song.getFormattedDuration());

        holder.arrowView.setOnClickListener(new PlayClickListener(this, holder, song));

        // The icon is shown only for tracks on external storage.
        if (song.storageType == StorageType.EXTERNAL) {
            holder.iconView.setVisibility(View.VISIBLE);
        } else {
            holder.iconView.setVisibility(View.GONE);
        }

        convertView.setOnClickListener(new ItemClickListener(this, song));

        return convertView;
    }

    /**
     * Also fires when ProgressReceiver sets the progress, so progress follows playback as well as
     * drags.
     */
    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        this.progress = progress;
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        this.seekBar = seekBar;
        tracking = true;
    }

    /**
     * Receivers stay unregistered while the seek intent is sent and both progress values are set,
     * and are then added back.
     */
    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        unregisterReceivers();
        tracking = false;
        Intent intent = new Intent();
        intent.setAction(intentActions.getSeekAction());
        intent.putExtra("INTENT_Seek", progress);
        context.startService(intent);
        this.seekBar.setProgress(progress);
        this.seekBar.setSecondaryProgress(progress);
        registerReceivers();
    }
}
