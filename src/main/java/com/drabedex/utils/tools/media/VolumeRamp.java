/*
 * A runnable that raises the service's player volume by one percent per run until targetVolume,
 * posting itself again every volumeStepDelay ms. It keeps volumeIncreasing true while the ramp
 * continues and sets it false when the ramp ends because the target was passed, playback stopped
 * or the track ended.
 */
package com.drabedex.utils.tools.media;

import android.util.Log;

final class VolumeRamp implements Runnable {
    final MediaPlayerService service;

    VolumeRamp(MediaPlayerService mediaPlayerService) {
        this.service = mediaPlayerService;
    }

    @Override
    public final void run() {
        if (this.service.player == null || !this.service.player.isPlaying()) {
            this.service.volumeIncreasing = false;
        } else if (this.service.player.getCurrentPosition() < this.service.player.getDuration()) {
            // For a ramp from 20 toward 50, runs apply 21 through 50. The next run makes 51,
            // exceeds the target and ends without applying it, so currentVolume is left one above
            // the target.
            this.service.currentVolume += 1;
            if (this.service.currentVolume <= this.service.targetVolume) {
                this.service.volumeIncreasing = true;
                if (MediaPlayerService.logEnabled) {
                    Log.v(this.service.getPackageName(), "Alarm volume: " + this.service.currentVolume + "%");
                }
                this.service.setPlayerVolume(this.service.currentVolume);
                this.service.handler.postDelayed(this, this.service.volumeStepDelay);
                return;
            }
            this.service.volumeIncreasing = false;
        } else {
            this.service.volumeIncreasing = false;
        }
    }
}
