/*
 * A started service that plays an alarm sound or an audio file, driven by intent actions for play,
 * seek, toggle, pause and volume change that handleIntent dispatches. playSong builds the player
 * through MediaPlayerFactory, raises the stream to its maximum with setAlarmVolume, and sets
 * loudness with the player's own volume. Three runnables share the service's handler and fields:
 * ProgressReporter broadcasts the position, VolumeRamp raises currentVolume toward targetVolume,
 * and PlayerStopper ends Ogg tracks after their duration. Completion and destroy cancel these
 * tasks, restore the saved stream volume and cancel vibration. playing and paused are static, so
 * they describe the single service's state.
 */
package com.drabedex.utils.tools.media;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

public class MediaPlayerService extends Service implements MediaPlayer.OnCompletionListener {
    public static boolean logEnabled = true;
    /**
     * 500 ms off then 500 ms on, repeated from index 0 until the vibrator is cancelled.
     */
    private static final long[] vibratePattern = new long[]{500, 500};
    /**
     * Remembered so the same stream is reset later. Stays 0 until setAlarmVolume first runs.
     */
    private volatile int alarmStreamType;
    /**
     * Player volume in percent that was last applied. VolumeRamp raises it, a volume change sets
     * it, and a toggle resume reapplies it.
     */
    int currentVolume;
    /**
     * Created in onCreate. Every task is posted on it, so it must exist before any intent is
     * handled.
     */
    Handler handler;
    private Runnable progressTask = new ProgressReporter(this);
    private int savedVolume;
    /**
     * Set while the stream stays raised by setAlarmVolume, so savedVolume holds the user's volume.
     */
    private boolean volumeRaised;
    private Runnable stopTask = new PlayerStopper(this);
    /**
     * True while a PlayerStopper run is pending for an Ogg track. A toggle resume uses it to
     * schedule the stop again for the remaining time.
     */
    private volatile boolean stopScheduled;
    /**
     * The percent where the ramp ends. It is set only when a request asks for increasing volume.
     */
    int targetVolume = 100;
    private Runnable volumeTask = new VolumeRamp(this);
    /**
     * VolumeRamp keeps this true while the ramp continues. A resume checks it to restart the ramp,
     * and any volume change clears it.
     */
    volatile boolean volumeIncreasing;
    /**
     * Milliseconds between ramp steps. It keeps its last value when a request's start is at or
     * above its target.
     */
    int volumeStepDelay = 150;
    Vibrator vibrator;
    MediaPlayer player;
    public static volatile boolean playing;
    public static volatile boolean paused;

    /**
     * Missing extras fall back to defaults: volume -1 means leave the volume alone, and the alarm
     * stream is used unless another is given.
     */
    private static SongRequest parseSongRequest(Bundle extras) {
        SongRequest request = new SongRequest();
        request.path = extras.getString("INTENT_SongPath");
        request.volume = extras.getInt("INTENT_SongVolume", -1);
        request.seek = extras.getInt("INTENT_Seek", 0);
        request.looping = extras.getBoolean("INTENT_Looping", false);
        request.increasing = extras.getBoolean("INTENT_Increasing", false);
        request.increasingStartValue = extras.getInt("INTENT_IncreasingStartValue", 0);
        request.increasingTime = extras.getInt("INTENT_IncreasingTime", 0);
        request.streamType = extras.getInt("INTENT_StreamType", AudioManager.STREAM_ALARM);
        request.vibrate = extras.getBoolean("INTENT_Vibrate", false);
        return request;
    }

    /**
     * Restores the saved stream volume only if the stream is still at its maximum. If the user
     * changed it during play, their choice is kept. A stream that setAlarmVolume did not raise is
     * left alone.
     */
    private void resetAlarmVolume() {
        if (logEnabled) {
            Log.v(getPackageName(), "MediaPlayerService - resetAlarmVolume() to: " + this.savedVolume);
        }
        if (!this.volumeRaised) {
            return;
        }
        // Cleared before restoring, so a second call, for example onCompletion followed by
        // onDestroy, does nothing.
        this.volumeRaised = false;
        AudioManager mgr = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (mgr.getStreamVolume(this.alarmStreamType) == mgr.getStreamMaxVolume(this.alarmStreamType)) {
            mgr.setStreamVolume(this.alarmStreamType, this.savedVolume, AudioManager.FLAG_VIBRATE);
        }
    }

    void setPlayerVolume(int volumePercent) {
        if (this.player != null) {
            // Maps a percent to the player's 0.0 to 1.0 gain on both channels; for example, 40
            // gives 0.4.
            this.player.setVolume(((float) volumePercent) / 100.0F, ((float) volumePercent) / 100.0F);
        }
    }

    /**
     * Must be called with a non-null player. It saves the current stream volume before raising the
     * stream to its maximum, and that order is what lets resetAlarmVolume restore it. A stream
     * still raised keeps the volume saved first.
     */
    private void setAlarmVolume(int volumePercent, int streamType) {
        this.alarmStreamType = streamType;
        AudioManager mgr = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        int maxVol = mgr.getStreamMaxVolume(streamType);
        if (!this.volumeRaised) {
            this.savedVolume = mgr.getStreamVolume(streamType);
        }
        this.volumeRaised = true;
        this.player.setAudioStreamType(streamType);
        if (logEnabled) {
            Log.v(getPackageName(), "MediaPlayerService - setAlarmVolume(). Was: " + this.savedVolume + " of " + maxVol);
            Log.v(getPackageName(), "MediaPlayerService - ALARM STREAM");
        }
        // With the stream at its maximum, the percent passed to setPlayerVolume is the only
        // loudness control, scaling the full stream level.
        mgr.setStreamVolume(streamType, maxVol, AudioManager.FLAG_VIBRATE);
        setPlayerVolume(volumePercent);
    }

    private void handleIntent(Intent intent) {
        // An intent without extras is ignored, even for actions such as pause that read none.
        if (intent == null || intent.getExtras() == null) {
            if (logEnabled) {
                Log.v(getPackageName(), "MediaPlayerService - service started - no data.");
            }
            return;
        }
        if (logEnabled) {
            Log.v(getPackageName(), "MediaPlayerService - service started - " + intent.getAction() + ".");
        }
        Bundle extras = intent.getExtras();
        String action = intent.getAction();
        if ("com.drabedex.utils.tools.media.ACTION_PLAYSONG".equals(action)) {
            // A play request needs INTENT_SongPath. Every other extra falls back to the defaults
            // in parseSongRequest.
            if (extras.containsKey("INTENT_SongPath")) {
                playSong(parseSongRequest(extras));
            }
        } else if ("com.drabedex.alarmclock.ACTION_SEEKSONG".equals(action)) {
            if (extras.containsKey("INTENT_Seek")) {
                int position = extras.getInt("INTENT_Seek");
                if (this.player != null) {
                    // Reporting is removed and posted again so the next broadcast carries the new
                    // position. An out-of-range position is ignored, but reporting still restarts.
                    this.handler.removeCallbacks(this.progressTask);
                    if (position >= 0 && position <= this.player.getDuration()) {
                        this.player.seekTo(position);
                    }
                    this.handler.post(this.progressTask);
                }
            }
        } else if ("com.drabedex.alarmclock.ACTION_TOGGLE".equals(action)) {
            // Toggle acts only when path, volume and stream type are all present. With no player
            // it starts the song; otherwise it pauses a playing player or resumes a paused one.
            if (extras.containsKey("INTENT_SongPath")) {
                if (extras.containsKey("INTENT_SongVolume")) {
                    if (extras.containsKey("INTENT_StreamType")) {
                        if (this.player == null) {
                            playSong(parseSongRequest(extras));
                        } else if (this.player.isPlaying()) {
                            this.handler.removeCallbacks(this.progressTask);
                            this.handler.removeCallbacks(this.volumeTask);
                            this.handler.removeCallbacks(this.stopTask);
                            this.player.pause();
                            paused = true;
                            // Pausing by toggle restores the stream volume, while ACTION_PAUSESONG
                            // below cancels the same tasks but leaves the stream raised.
                            resetAlarmVolume();
                        } else {
                            // A resume raises the stream again at currentVolume and restarts
                            // reporting. The ramp and the Ogg stop restart only if they were
                            // active when paused.
                            setAlarmVolume(this.currentVolume, extras.getInt("INTENT_StreamType", AudioManager.STREAM_ALARM));
                            this.player.start();
                            this.handler.post(this.progressTask);
                            if (this.volumeIncreasing) {
                                this.handler.post(this.volumeTask);
                            }
                            if (this.stopScheduled) {
                                // The stop is scheduled for the time left: a duration of 30000 ms
                                // at position 12000 ms gives 18000 ms.
                                this.handler.postDelayed(this.stopTask, this.player.getDuration() - this.player.getCurrentPosition());
                            }
                            paused = false;
                        }
                    }
                }
            }
        } else if ("com.drabedex.alarmclock.ACTION_PAUSESONG".equals(action)) {
            if (this.player != null && this.player.isPlaying()) {
                this.handler.removeCallbacks(this.progressTask);
                this.handler.removeCallbacks(this.volumeTask);
                this.handler.removeCallbacks(this.stopTask);
                this.player.pause();
                paused = true;
            }
        } else if ("com.drabedex.alarmclock.ACTION_CHANGESONGVOLUME".equals(action)) {
            if (extras.containsKey("INTENT_SongVolume") && this.player != null && this.player.isPlaying()) {
                int volume = extras.getInt("INTENT_SongVolume", 0);
                // During a ramp, a lower value replaces the current volume and a higher one is
                // ignored. Without a ramp the value is always applied. In both cases the ramp
                // ends.
                if (this.volumeIncreasing) {
                    this.handler.removeCallbacks(this.volumeTask);
                    if (this.currentVolume > volume) {
                        setPlayerVolume(volume);
                        this.currentVolume = volume;
                        if (logEnabled) {
                            Log.v(getPackageName(), "MediaPlayerService - volume set from increasing to: " + volume);
                        }
                    } else {
                        if (logEnabled) {
                            Log.v(getPackageName(), "Volume set current: " + this.currentVolume);
                        }
                    }
                } else {
                    this.handler.removeCallbacks(this.volumeTask);
                    setPlayerVolume(volume);
                    this.currentVolume = volume;
                    if (logEnabled) {
                        Log.v(getPackageName(), "Volume set to: " + extras.getInt("INTENT_SongVolume", 0));
                    }
                }
                // Cleared in every branch, so a later resume does not restart the ramp.
                this.volumeIncreasing = false;
            }
        }
    }

    /**
     * An empty path is ignored. Otherwise all pending tasks are cancelled, and a player that is
     * still playing is stopped. The old player is released before the new one is made.
     */
    private void playSong(SongRequest request) {
        if (!TextUtils.isEmpty(request.path)) {
            if (logEnabled) {
                Log.v(getPackageName(), "MediaPlayerService - playing song: " + request.path);
            }
            this.handler.removeCallbacks(this.progressTask);
            this.handler.removeCallbacks(this.volumeTask);
            this.handler.removeCallbacks(this.stopTask);
            this.volumeIncreasing = false;
            this.stopScheduled = false;
            if (this.player != null) {
                if (this.player.isPlaying()) {
                    this.player.stop();
                    resetAlarmVolume();
                }
                this.player.release();
            }
            // Only a file played on a custom stream changes the stream type used for the volume
            int streamType = AudioManager.STREAM_ALARM;
            try {
                // These two codes select the system's default alarm or notification sound instead
                // of a file.
                if ("CODE_default".equals(request.path)) {
                    this.player = MediaPlayerFactory.createRingtonePlayer(RingtoneManager.TYPE_ALARM, this);
                } else if ("CODE_default_notification".equals(request.path)) {
                    this.player = MediaPlayerFactory.createRingtonePlayer(RingtoneManager.TYPE_NOTIFICATION, this);
                } else {
                    try {
                        if (request.streamType != AudioManager.STREAM_ALARM) {
                            this.player = MediaPlayerFactory.createFilePlayer(request.streamType, request.path);
                            // streamType changes only after createFilePlayer succeeds, so the
                            // fallback below keeps STREAM_ALARM.
                            streamType = request.streamType;
                        } else {
                            this.player = MediaPlayerFactory.createFilePlayer(AudioManager.STREAM_ALARM, request.path);
                        }
                    } catch (Exception e) {
                        // If the file cannot be opened or prepared, the default alarm sound is
                        // played instead.
                        this.player = MediaPlayerFactory.createRingtonePlayer(RingtoneManager.TYPE_ALARM, this);
                    }
                }
            } catch (Exception e) {
                this.player = null;
            }
            // A null player ends the request here with no playback, no vibration and no broadcast.
            if (this.player != null) {
                // A volume of -1 leaves both stream and player volume untouched. Any other value
                // is clamped to 0..100, so 130 becomes 100.
                if (request.volume != -1) {
                    if (request.volume > 100) {
                        request.volume = 100;
                    } else if (request.volume < 0) {
                        request.volume = 0;
                    }
                    if (request.increasing) {
                        this.currentVolume = request.increasingStartValue;
                        this.targetVolume = request.volume;
                        if (this.targetVolume - this.currentVolume > 0) {
                            // One ramp step per percent spreads increasingTime over the rise:
                            // 10000 ms from 20 to 70 gives 10000 / 50 = 200 ms per step, and
                            // integer division drops any remainder.
                            this.volumeStepDelay = request.increasingTime / (this.targetVolume - this.currentVolume);
                        }
                        if (logEnabled) {
                            Log.v(getPackageName(), "UpdateVolumeValue:" + this.volumeStepDelay);
                        }
                        // The stream is raised to its maximum, but the player starts at the ramp's
                        // start value and VolumeRamp does the rest.
                        setAlarmVolume(this.currentVolume, streamType);
                    } else {
                        setAlarmVolume(request.volume, streamType);
                        this.currentVolume = request.volume;
                    }
                }
                this.player.setLooping(request.looping);
                this.player.setOnCompletionListener(this);
                // The seek is applied only within 0..duration. The default of 0 starts from the
                // beginning.
                if (request.seek >= 0 && request.seek <= this.player.getDuration()) {
                    this.player.seekTo(request.seek);
                }
                this.player.start();
                playing = true;
                paused = false;
                if (request.vibrate) {
                    // Vibration repeats until onCompletion, PlayerStopper or onDestroy cancels it.
                    this.vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                    this.vibrator.vibrate(vibratePattern, 0);
                }
                // Progress is reported only for sounds longer than 2000 ms.
                if (this.player.getDuration() > 2000) {
                    this.handler.post(this.progressTask);
                }
                // For a sound that does not loop, the path is looked up in MediaStore to learn its
                // MIME type, external storage first and internal only if no external track was
                // read.
                if (!request.looping) {
                    String trackPath = request.path;
                    Cursor cursor = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, "_data = ?", new String[]{trackPath}, null);
                    boolean isOGG = false;
                    boolean trackFound = false;
                    if (cursor != null) {
                        if (cursor.moveToFirst()) {
                            MediaStoreTrack track = new MediaStoreTrack().readFromCursor(cursor, StorageLocation.EXTERNAL);
                            if (track != null) {
                                isOGG = track.isOgg();
                                trackFound = true;
                            }
                        }
                        cursor.close();
                    }
                    if (!trackFound) {
                        cursor = getContentResolver().query(MediaStore.Audio.Media.INTERNAL_CONTENT_URI, null, "_data = ?", new String[]{trackPath}, null);
                        if (cursor != null) {
                            if (cursor.moveToFirst()) {
                                MediaStoreTrack internalTrack = new MediaStoreTrack().readFromCursor(cursor, StorageLocation.INTERNAL);
                                if (internalTrack != null) {
                                    isOGG = internalTrack.isOgg();
                                }
                            }
                            cursor.close();
                        }
                    }
                    if (isOGG) {
                        this.stopScheduled = true;
                        // An Ogg track gets a PlayerStopper run after its full duration, measured
                        // from this point.
                        this.handler.postDelayed(this.stopTask, this.player.getDuration());
                    }
                }
                if (request.increasing) {
                    // The ramp starts after start(), because VolumeRamp ends at once when the
                    // player is not playing.
                    this.handler.post(this.volumeTask);
                }
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (logEnabled) {
            Log.v(getPackageName(), "MediaPlayerService - onCompletion()");
        }
        playing = false;
        paused = false;
        this.volumeIncreasing = false;
        this.stopScheduled = false;
        this.handler.removeCallbacks(this.progressTask);
        this.handler.removeCallbacks(this.volumeTask);
        this.handler.removeCallbacks(this.stopTask);
        resetAlarmVolume();
        // The finished player and the field's player are both released, and the field is cleared
        // so later intents see no player.
        mp.release();
        if (this.player != null) {
            this.player.release();
            this.player = null;
        }
        if (this.vibrator != null) {
            this.vibrator.cancel();
            this.vibrator = null;
        }
        // Announces the end with ACTION_ENDSONG, then stops the service, which leads to onDestroy.
        sendBroadcast(new Intent("com.drabedex.alarmclock.ACTION_ENDSONG"));
        stopSelf();
    }

    @Override
    public void onCreate() {
        if (logEnabled) {
            Log.v(getPackageName(), "MediaPlayerService - service created.");
        }
        super.onCreate();
        // onCreate runs on the main thread, so the handler and every task posted on it run there.
        this.handler = new Handler();
    }

    @Override
    public void onDestroy() {
        if (logEnabled) {
            Log.v(getPackageName(), "MediaPlayerService - stopping service.");
        }
        super.onDestroy();
        this.handler.removeCallbacks(this.progressTask);
        this.handler.removeCallbacks(this.volumeTask);
        this.handler.removeCallbacks(this.stopTask);
        this.handler = null;
        this.volumeIncreasing = false;
        if (this.player != null) {
            // Errors from stop are ignored, and the finally block still releases the player and
            // clears the field.
            try {
                if (this.player.isPlaying()) {
                    this.player.stop();
                }
            } catch (Exception e) {
            } finally {
                this.player.release();
                this.player = null;
            }
        }
        if (this.vibrator != null) {
            this.vibrator.cancel();
            this.vibrator = null;
        }
        playing = false;
        paused = false;
        // Does nothing when onCompletion or a toggle pause has already restored the volume.
        resetAlarmVolume();
        if (logEnabled) {
            Log.v(getPackageName(), "MediaPlayerService - service stopped.");
        }
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        // This runs only through the default onStartCommand. The override below handles the intent
        // itself without calling super, so each intent is handled once.
        handleIntent(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        handleIntent(intent);
        // The system may restart the service with a null intent.
        return START_STICKY;
    }
}
