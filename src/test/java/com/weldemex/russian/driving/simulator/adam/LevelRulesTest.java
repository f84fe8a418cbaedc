/*
 * Checks the rules inside a single level: an empty tank, a survival best that is not beaten, the
 * end of the road, touch steering and braking, when the plane sound starts, and the back-key pause
 * screen. Each test builds the level activity, sets fields of its game view before start, so that
 * the game thread begins at the chosen frame and time, and then waits on that thread with the
 * LevelsTest helpers. The result is read from the screen that the level starts next, or from
 * fields read after a pause.
 */
package com.weldemex.russian.driving.simulator.adam;

import static com.weldemex.russian.driving.simulator.adam.LevelsTest.field;
import static com.weldemex.russian.driving.simulator.adam.LevelsTest.finishPauseAndDestroy;
import static com.weldemex.russian.driving.simulator.adam.LevelsTest.set;
import static com.weldemex.russian.driving.simulator.adam.LevelsTest.touch;
import static com.weldemex.russian.driving.simulator.adam.LevelsTest.waitFor;
import static com.weldemex.russian.driving.simulator.adam.ScreensTest.nextScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class LevelRulesTest {

	/**
	 * Catches uncaught exceptions from the game threads, so that a crash there fails the test in
	 * the After step instead of being lost.
	 */
	@Before
	public void watchGameThreads() {
		LevelsTest.watchGameThreadErrors();
	}

	@After
	public void gameThreadsEndedCleanly() {
		LevelsTest.assertNoGameThreadErrors();
	}

	@Test
	public void emptyTankEndsInGameOver() throws Exception {
		assertEquals(Game_Over.class.getName(), nextScreen(runDry(ALevA.class)));
	}

	@Test
	public void survivalBestIsKeptWhenNotBeaten() throws Exception {
		// The stored best is far above anything a three-second run could reach, so the run must
		// leave it unchanged.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putInt("pr_survival_leva", 1000000).commit();
		assertEquals(Game_Over.class.getName(), nextScreen(runDry(ALevA_S.class)));
		assertEquals(1000000, PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
				.getInt("pr_survival_leva", 0));
	}

	/** Half a screen before the end, two seconds in, before any traffic comes. */
	@Test
	public void endOfRoadEndsInLevelComplete() throws Exception {
		ActivityController<ALevA> level = Robolectric.buildActivity(ALevA.class).create();
		ALevA.DrawGraphic game = level.get().animacja;
		// These fields are set after create but before start, so the game thread begins at frame
		// 60 and two seconds, half a screen height short of level_max screens.
		game.klatka = 60;
		game.timeS = 2;
		game.ekranPosY = (game.level_max - 0.5f) * level.get().height;
		level.start().postCreate(null).resume().visible();
		finishPauseAndDestroy(level);
		// A finished road leads to Game_Release_Memory, not to Game_Over.
		assertEquals(Game_Release_Memory.class.getName(), nextScreen(level.get()));
	}

	/** Two seconds in, when the car starts to move, before any traffic comes. */
	@Test
	public void touchSteersAndBottomRightBrakes() throws Exception {
		ActivityController<ALevA> level = Robolectric.buildActivity(ALevA.class).create();
		ALevA a = level.get();
		a.animacja.klatka = 60;
		a.animacja.timeS = 2;
		// The touch lands a tenth of the way across and halfway down, and the value read from pX
		// must end below the one read here.
		float start = a.pX;
		touch(a.animacja, MotionEvent.ACTION_DOWN, 0.1f * a.width, 0.5f * a.height);
		level.start().postCreate(null).resume().visible();
		// The level is paused as soon as the game thread changes pX, so the assertion reads a
		// value that has stopped changing.
		waitFor(() -> a.pX != start);
		level.pause();
		assertTrue(a.pX < start);

		// The skid player is kept before the touch ends, because lifting the finger must bring
		// that player to the END state.
		MediaPlayer skid = a.so_car_skid;
		touch(a.animacja, MotionEvent.ACTION_UP, 0.1f * a.width, 0.5f * a.height);
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(skid).getState());
		// A touch near the bottom-right corner, made while paused, must lower tuning_brakes
		// without moving pX away from steeredTo.
		touch(a.animacja, MotionEvent.ACTION_DOWN, 0.9f * a.width, 0.95f * a.height);
		float steeredTo = a.pX;
		level.resume();
		waitFor(() -> a.tuning_brakes < 70);
		level.pause();
		assertEquals(steeredTo, a.pX, 0);
	}

	@Test
	public void planeSoundStartsWithThePlane() throws Exception {
		// Runs the same check on both the race and the survival variant of level E.
		for (Class<? extends Activity> levelClass : java.util.List.of(ALevE.class, ALevE_S.class)) {
			ActivityController<? extends Activity> level = Robolectric.buildActivity(levelClass).create();
			Object game = field(level.get(), "animacja");
			set(game, "klatka", 100);
			level.start().postCreate(null).resume().visible();
			waitFor(() -> (Integer) field(game, "klatka") >= 105);
			level.pause();
			assertFalse(levelClass.getSimpleName(), (Boolean) field(game, "game_plane_play"));

			set(game, "klatka", 280);
			level.resume();
			waitFor(() -> (Integer) field(game, "klatka") >= 285);
			level.pause();
			assertTrue(levelClass.getSimpleName(), (Boolean) field(game, "game_plane_play"));
		}
	}

	@Test
	public void backKeyOpensThePauseScreenWhoseContinueReturns() throws Exception {
		// setup drives the activity to resumed, so its game thread is already running.
		ActivityController<ALevA> level = Robolectric.buildActivity(ALevA.class).setup();
		level.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		level.pause();
		assertEquals(Game_Restart.class.getName(), nextScreen(level.get()));

		// The pause screen shows "Pause", and its start button only finishes it, which returns to
		// the level beneath it.
		Game_Restart pause = Robolectric.buildActivity(Game_Restart.class).setup().get();
		assertEquals("Pause", pause.tv_loading.getText().toString());
		pause.b_game_start.performClick();
		assertTrue(pause.isFinishing());

		// After resume the frame counter must advance past its paused value, showing that the game
		// thread runs again.
		level.resume();
		int frame = level.get().animacja.klatka;
		waitFor(() -> level.get().animacja.klatka > frame);
		level.pause();
	}

	/** Drives the level until its tank runs dry three seconds in, and returns it once it finishes. */
	private static Activity runDry(Class<? extends Activity> levelClass) throws Exception {
		// Frame 90 and three seconds are set with an empty vodka_quantity, and
		// finishPauseAndDestroy then waits for the level to end itself.
		ActivityController<? extends Activity> level = Robolectric.buildActivity(levelClass).create();
		Object game = field(level.get(), "animacja");
		set(game, "klatka", 90);
		set(game, "timeS", 3);
		set(game, "vodka_quantity", 0f);
		level.start().postCreate(null).resume().visible();
		finishPauseAndDestroy(level);
		return level.get();
	}
}
