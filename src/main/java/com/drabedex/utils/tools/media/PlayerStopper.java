/*
 * A runnable MediaPlayerService posts to end an Ogg track after its duration. It stops and
 * releases the service's player, cancels vibration and stops the service.
 */
package com.drabedex.utils.tools.media;

final class PlayerStopper implements Runnable {
    final MediaPlayerService service;

    PlayerStopper(MediaPlayerService mediaPlayerService) {
        this.service = mediaPlayerService;
    }

    @Override
    public final void run() {
        // Does nothing if the player is already gone or is not playing.
        if (this.service.player != null && this.service.player.isPlaying()) {
            try {
                this.service.player.stop();
            } catch (Exception e) {
                // If stop throws, the finally block still releases the player, cancels vibration
                // and stops the service before the return completes.
                return;
            } finally {
                this.service.player.release();
                this.service.player = null;
                if (this.service.vibrator != null) {
                    this.service.vibrator.cancel();
                    this.service.vibrator = null;
                }
                this.service.stopSelf();
            }
        }
    }
}
