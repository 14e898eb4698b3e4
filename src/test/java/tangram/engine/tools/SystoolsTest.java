/*
 * Exercises systools and SoundManager on a started activity. It covers effects through the
 * SoundPool, looping music through the MediaPlayer across pause and resume, and volume steps at
 * both ends of the music stream. It also covers the soft keyboard, key events from the IME, render
 * ticks from the timer and the order of queued prompts and downloads.
 */
package tangram.engine.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;

import com.tangram.pnqx.mm.YayoGameMidlet;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SystoolsTest {
	/**
	 * JUnit builds a new instance for each test, so every test gets a freshly set up activity and
	 * a new systools singleton.
	 */
	private final ActivityController<YayoGameMidlet> game = Robolectric.buildActivity(YayoGameMidlet.class).setup();
	private final SoundManager sound = game.get().soundManager;

	@Test
	public void effectPlaysAndMusicLoopsThroughPauseAndResume() {
		// MediaPlayer in Robolectric needs media info for a source: here 1000 ms long with no
		// preparation delay.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		// Type 0 puts the sound in the SoundPool under id 2, which play(2, 1) then finds. Type 1,
		// used below, goes to the MediaPlayer instead.
		sound.load("tone.wav", (byte) 0, (short) 2);
		sound.play(2, 1);
		// Reads two private fields by reflection: the SoundManager's pool and the shadow pool's
		// list of played sounds.
		List<?> played = ReflectionHelpers.getField(shadowOf((SoundPool) ReflectionHelpers.getField(sound, "pool")), "playedSounds");
		assertEquals(1, played.size());

		sound.load("tone.wav", (byte) 1, (short) 0);
		sound.play(0, -1);
		assertTrue(sound.player.isPlaying() && sound.player.isLooping());
		// Pausing the activity stops the music and drops the player. Resume makes a new player
		// that plays again.
		game.pause();
		assertNull(sound.player);
		game.resume();
		assertTrue(sound.player.isPlaying());
		sound.pause(0);
		assertNull(sound.player);
	}

	@Test
	public void volumeStepsStayWithinTheStreamRange() {
		AudioManager audio = game.get().getSystemService(AudioManager.class);
		int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		// From one below the maximum, two steps up must stop at the maximum. From 1, two steps
		// down must stop at 0.
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, max - 1, 0);
		sound.volumeUp();
		sound.volumeUp();
		assertEquals(max, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 1, 0);
		sound.volumeDown();
		sound.volumeDown();
		assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
	}

	@Test
	public void softInputShowsAndHides() {
		InputMethodManager imm = (InputMethodManager) game.get().getSystemService(Context.INPUT_METHOD_SERVICE);
		// Called on the main thread, so runOnUiThread runs the change at once and it can be
		// checked straight away.
		systools.GAME_SoftInput(true);
		assertTrue(shadowOf(imm).isSoftInputVisible());
		systools.GAME_SoftInput(false);
		assertFalse(shadowOf(imm).isSoftInputVisible());
	}

	@Test
	public void keyEventsReachTheGameView() {
		InputConnection ic = systools.YayoAndroidSurface.onCreateInputConnection(new EditorInfo());
		assertTrue(ic.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
		assertEquals("sendKeyEvent()" + KeyEvent.KEYCODE_A, ShadowLog.getLogsForTag("ime").get(0).msg);
	}

	@Test
	public void timerAsksTheGameViewToRender() throws Exception {
		CountDownLatch frame = new CountDownLatch(1);
		// The timer thread reads the static surface at each tick, so swapping this one in lets the
		// latch see a render request within two seconds of real time.
		systools.YayoAndroidSurface = new systools.YayoOpenGl3D(game.get()) {
			@Override
			public void requestRender() {
				frame.countDown();
			}
		};
		assertTrue(frame.await(2, TimeUnit.SECONDS));
	}

	@Test
	public void promptsShowTheirTextsAndOkClosesThem() {
		systools.GAME_PromptDialog("网络连接失败");
		systools.GAME_PromptDialog("请稍后再试");
		// Both messages run in one idle, and the queue keeps the first text on the earlier of the
		// two dialogs.
		ShadowLooper.idleMainLooper();
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		assertEquals("网络连接失败", shadowOf((AlertDialog) shown.get(shown.size() - 2)).getMessage());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("请稍后再试", shadowOf(dialog).getMessage());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void downloadsOpenTheirAddresses() {
		systools.GAME_Download("http://localhost/update.apk");
		systools.GAME_Download("http://localhost/data.zip");
		ShadowLooper.idleMainLooper();
		Intent intent = shadowOf(game.get()).getNextStartedActivity();	// the latest first
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://localhost/data.zip", intent.getDataString());
		// The next call returns the earlier intent, which shows the first URL was opened too.
		assertEquals("http://localhost/update.apk", shadowOf(game.get()).getNextStartedActivity().getDataString());
	}
}
