/*
 * A runnable that, while the service's player is playing, broadcasts the current position as a
 * seek action once a second by posting itself again on the service's handler.
 */
package com.drabedex.utils.tools.media;

import android.content.Intent;

final class ProgressReporter implements Runnable {
    final MediaPlayerService service;

    ProgressReporter(MediaPlayerService mediaPlayerService) {
        this.service = mediaPlayerService;
    }

    @Override
    public final void run() {
        if (this.service.player != null && this.service.player.isPlaying()) {
            int progress = this.service.player.getCurrentPosition();
            // Reposting stops once the position reaches the duration or playback stops, so the
            // loop ends by itself.
            if (progress < this.service.player.getDuration()) {
                Intent intent = new Intent("com.drabedex.alarmclock.ACTION_SEEKSONG");
                intent.putExtra("INTENT_Seek", progress);
                this.service.sendBroadcast(intent);
                this.service.handler.postDelayed(this, 1000);
            }
        }
    }
}
