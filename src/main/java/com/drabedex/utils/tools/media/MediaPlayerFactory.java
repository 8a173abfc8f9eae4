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
            return null;
        }
    }

    /**
     * Throws if the file cannot be opened or prepared. The player is not released when that
     * happens.
     */
    public static MediaPlayer createFilePlayer(int streamType, String path) throws IOException {
        MediaPlayer mediaPlayer = new MediaPlayer();
        mediaPlayer.setDataSource(path);
        mediaPlayer.setAudioStreamType(streamType);
        mediaPlayer.prepare();
        return mediaPlayer;
    }
}
