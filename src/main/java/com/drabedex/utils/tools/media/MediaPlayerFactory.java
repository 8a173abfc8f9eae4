package com.drabedex.utils.tools.media;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;

import java.io.IOException;

public final class MediaPlayerFactory {
    /**
     * Returns null on any failure instead of throwing. The player is always put on the alarm
     * stream; ringtoneType only picks which default sound to load.
     */
    public static MediaPlayer createRingtonePlayer(int ringtoneType, Context context) {
        MediaPlayer player = null;
        Uri ringtoneUri = RingtoneManager.getDefaultUri(ringtoneType);
        try {
            player = new MediaPlayer();
            player.setDataSource(context, ringtoneUri);
            player.setAudioStreamType(AudioManager.STREAM_ALARM);
            player.prepare();
            return player;
        } catch (Exception e) {
            if (player != null) {
                player.release();
            }
            return null;
        }
    }

    /**
     * Throws if the file cannot be opened or prepared. The player is released when that happens.
     */
    public static MediaPlayer createFilePlayer(int streamType, String path) throws IOException {
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.setAudioStreamType(streamType);
            mediaPlayer.prepare();
        } catch (IOException | RuntimeException e) {
            mediaPlayer.release();
            throw e;
        }
        return mediaPlayer;
    }
}
