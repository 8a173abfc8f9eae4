package com.drabedex.utils.tools.media;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;

import java.io.IOException;

public final class MediaPlayerFactory {
    /**
     * Returns null on any failure instead of throwing. The player is always put on stream 4,
     * whatever streamType says, because streamType only picks which default sound to load.
     */
    public static MediaPlayer createRingtonePlayer(int streamType, Context context) {
        MediaPlayer player = null;
        Uri ringtoneUri = RingtoneManager.getDefaultUri(streamType);
        try {
            player = new MediaPlayer();
            player.setDataSource(context, ringtoneUri);
            player.setAudioStreamType(4);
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
