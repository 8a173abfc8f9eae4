package com.drabedex.utils.tools.media;

import com.drabedex.utils.media.MediaState;

/**
 * MediaPlayerService's play state: mounted while a song plays, writable while it is paused.
 */
public final class MediaPlayerState implements MediaState {
    @Override
    public final boolean isMounted() {
        // This reads MediaPlayerService's static fields, so each call is a snapshot of that
        // moment.
        return MediaPlayerService.playing;
    }

    @Override
    public final boolean isWritable() {
        return MediaPlayerService.paused;
    }
}
