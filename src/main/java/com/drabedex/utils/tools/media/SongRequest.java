package com.drabedex.utils.tools.media;

/**
 * What to play, read from a play intent's extras.
 */
final class SongRequest {
    /**
     * The fields start at Java defaults: null, 0 and false.
     */
    String path;
    int volume;
    int seek;
    boolean looping;
    boolean increasing;
    int increasingStartValue;
    int increasingTime;
    int streamType;
    boolean vibrate;
}
