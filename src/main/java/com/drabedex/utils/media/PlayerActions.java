package com.drabedex.utils.media;

/**
 * Intent actions of the player service that plays the ringtone previews.
 */
public interface PlayerActions {
    /** Starts a song from the beginning. */
    String getStartAction();

    /** Plays or pauses the current song. */
    String getPlayAction();

    /** Seeks; also the action of the progress broadcasts. */
    String getSeekAction();

    /** Broadcast when a song ends. */
    String getStopAction();

    /** Pauses playback when something else takes over. */
    String getInterruptAction();

    /** Names the service, to stop it. */
    String getServiceAction();
}
