package com.drabedex.utils.tools.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Vibrator;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MediaServicesTest
{
	private static final String SONG = "/sdcard/Music/song.mp3";
	private final MediaPlayerActions actions = new MediaPlayerActions();
	private ServiceController<MediaPlayerService> controller;
	private MediaPlayerService service;

	@Before
	public void setUp()
	{
		// The shadow player can only play a source it has info for; 10000 ms is the length the
		// seek checks measure against.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(SONG), new ShadowMediaPlayer.MediaInfo(10000, 0));
		controller = Robolectric.buildService(MediaPlayerService.class).create();
		service = controller.get();
	}

	private void send(String action, Intent extras)
	{
		// Start flags 0 and start id 1; the action travels on the same intent as the extras.
		controller.withIntent(extras.setAction(action)).startCommand(0, 1);
	}

	private static Intent song(int volume)
	{
		// Stream type 4 is AudioManager.STREAM_ALARM, the stream whose volume is checked.
		return new Intent().putExtra("INTENT_SongPath", SONG).putExtra("INTENT_SongVolume", volume).putExtra("INTENT_StreamType", 4);
	}

	private List<Intent> broadcasts(String action)
	{
		List<Intent> all = shadowOf((Application) RuntimeEnvironment.getApplication()).getBroadcastIntents();
		// Walks backwards so that a removal does not shift entries still to be checked.
		for (int i = all.size() - 1; i >= 0; i--)
			if (!action.equals(all.get(i).getAction()))
				all.remove(i);
		return all;
	}

	@Test
	public void playSeekPauseAndEndThroughIntents()
	{
		AudioManager audio = (AudioManager) service.getSystemService(Context.AUDIO_SERVICE);
		// 5 is the level that the end of playback must give back.
		audio.setStreamVolume(AudioManager.STREAM_ALARM, 5, 0);
		send(actions.getStartAction(), song(150));
		MediaPlayer first = service.player;
		send(actions.getStartAction(), song(150));
		// the next song releases the player before it
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
		// Starting raises the alarm stream to its maximum.
		assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_ALARM), audio.getStreamVolume(AudioManager.STREAM_ALARM));
		assertTrue(MediaPlayerService.playing);
		// the requested volume is clamped to 100 %
		assertEquals(1.0f, shadowOf(service.player).getLeftVolume(), 0.001f);

		// 1.5 s lets the progress updates, which are sent on the seek action, fire at least once.
		ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
		List<Intent> progress = broadcasts(actions.getSeekAction());
		assertFalse(progress.isEmpty());

		send(actions.getSeekAction(), new Intent().putExtra("INTENT_Seek", 7000));
		assertEquals(7000, service.player.getCurrentPosition());
		// a seek past the end is ignored
		send(actions.getSeekAction(), new Intent().putExtra("INTENT_Seek", 20000));
		assertEquals(7000, service.player.getCurrentPosition());

		// The play action toggles: the first pauses, the second resumes.
		send(actions.getPlayAction(), song(50));
		assertTrue(MediaPlayerService.paused);
		assertFalse(service.player.isPlaying());
		send(actions.getPlayAction(), song(50));
		assertFalse(MediaPlayerService.paused);
		assertTrue(service.player.isPlaying());

		// The interrupt action pauses, as the play action does.
		send(actions.getInterruptAction(), new Intent().putExtra("x", 1));
		assertTrue(MediaPlayerService.paused);

		send(actions.getPlayAction(), song(50));
		// Completion releases the player, clears the playing flag and broadcasts one stop.
		shadowOf(service.player).invokeCompletionListener();
		assertFalse(MediaPlayerService.playing);
		assertNull(service.player);
		assertEquals(1, broadcasts(actions.getStopAction()).size());
		// the end gives the stream back its volume from before, though a pause came in between
		assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_ALARM));

		// a service that raised no stream changes none
		audio.setStreamVolume(AudioManager.STREAM_VOICE_CALL, audio.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL), 0);
		Robolectric.buildService(MediaPlayerService.class).create().startCommand(0, 1).destroy();
		assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL), audio.getStreamVolume(AudioManager.STREAM_VOICE_CALL));
	}

	@Test
	public void volumeRampsUpAndAChangeStopsIt()
	{
		send(actions.getStartAction(), song(80).putExtra("INTENT_Increasing", true).putExtra("INTENT_IncreasingStartValue", 20)
				.putExtra("INTENT_IncreasingTime", 6000));
		// Ramping from 20 % to 80 % in 1 % steps over 6000 ms gives 60 steps, one every 100 ms.
		assertEquals(100, service.volumeStepDelay);
		// starts at 20 % and has taken its first 1 % step
		assertEquals(0.21f, shadowOf(service.player).getLeftVolume(), 0.001f);

		ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
		assertTrue(service.volumeIncreasing);
		float raised = shadowOf(service.player).getLeftVolume();
		// About ten more steps in 1000 ms give near 0.31; the range allows for when the steps
		// fall.
		assertTrue(raised > 0.25f && raised < 0.35f);

		// during the ramp only a lower volume is taken, and the ramp stops either way
		send("com.drabedex.alarmclock.ACTION_CHANGESONGVOLUME", new Intent().putExtra("INTENT_SongVolume", 90));
		assertFalse(service.volumeIncreasing);
		assertEquals(raised, shadowOf(service.player).getLeftVolume(), 0.001f);
		send("com.drabedex.alarmclock.ACTION_CHANGESONGVOLUME", new Intent().putExtra("INTENT_SongVolume", 10));
		assertEquals(0.1f, shadowOf(service.player).getLeftVolume(), 0.001f);
		// pause and resume keep the changed volume
		send(actions.getPlayAction(), song(80));
		send(actions.getPlayAction(), song(80));
		assertEquals(0.1f, shadowOf(service.player).getLeftVolume(), 0.001f);
	}

	@Test
	public void vibratesUntilStopped()
	{
		ServiceController<VibrateService> vibrate = Robolectric.buildService(VibrateService.class).create().startCommand(0, 1);
		Vibrator vibrator = (Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
		assertTrue(shadowOf(vibrator).isVibrating());
		// Repeat index 0 restarts the pattern from its start, so it runs until cancelled.
		assertEquals(0, shadowOf(vibrator).getRepeat());
		vibrate.destroy();
		// Destroying the service stops the vibration.
		assertFalse(shadowOf(vibrator).isVibrating());
	}
}
