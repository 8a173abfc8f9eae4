package com.drabedex.utils.tools.media;

import com.drabedex.utils.media.PlayerActions;

/**
 * The actions MediaPlayerService handles and broadcasts.
 */
public final class MediaPlayerActions implements PlayerActions {
    @Override
    public final String getStartAction() {
        // The start action has a different prefix from the others. Receivers must match each
        // string exactly.
        return "com.drabedex.utils.tools.media.ACTION_PLAYSONG";
    }

    @Override
    public final String getPlayAction() {
        return "com.drabedex.alarmclock.ACTION_TOGGLE";
    }

    @Override
    public final String getSeekAction() {
        return "com.drabedex.alarmclock.ACTION_SEEKSONG";
    }

    @Override
    public final String getStopAction() {
        return "com.drabedex.alarmclock.ACTION_ENDSONG";
    }

    @Override
    public final String getInterruptAction() {
        return "com.drabedex.alarmclock.ACTION_PAUSESONG";
    }

    @Override
    public final String getServiceAction() {
        // Starting a song and naming the service to stop it use the same action.
        return getStartAction();
    }
}
