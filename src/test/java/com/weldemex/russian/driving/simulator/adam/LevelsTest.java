/*
 * Runs the same touch-driven checks on each of the twelve level activities: six races and six
 * survival runs, with each survival run paired with the preference key that holds its best
 * distance. The tests reach the game view's private state through field and set, and poll it with
 * waitFor, because a separate game thread changes that state. These static helpers, together with
 * the uncaught-error watch kept in the static gameThreadErrors list, are also used by
 * LevelRulesTest and MenuTest.
 */
package com.weldemex.russian.driving.simulator.adam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Every level and survival run, driven by touch as a player drives it. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class LevelsTest {

	@ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
	public static Collection<Object[]> levels() {
		// Each row holds the level's class name and, for survival runs only, its best-distance
		// key; "{0}" puts the class name in the test name.
		return Arrays.asList(new Object[][] {
				{ "ALevA", null }, { "ALevB", null }, { "ALevC", null },
				{ "ALevD", null }, { "ALevE", null }, { "ALevF", null },
				{ "ALevA_S", "pr_survival_leva" }, { "ALevB_S", "pr_survival_levb" },
				{ "ALevC_S", "pr_survival_levc" }, { "ALevD_S", "pr_survival_levd" },
				{ "ALevE_S", "pr_survival_leve" }, { "ALevF_S", "pr_survival_levf" } });
	}

	private final String level;
	private final String bestKey;
	/**
	 * A copy-on-write list because game threads add to it while the test thread reads it.
	 */
	private static final List<Throwable> gameThreadErrors = new CopyOnWriteArrayList<>();

	@Before
	public void watchGameThreads() {
		watchGameThreadErrors();
	}

	@After
	public void gameThreadsEndedCleanly() {
		assertNoGameThreadErrors();
	}

	static void watchGameThreadErrors() {
		// Cleared first so that errors from an earlier test do not count; the handler replaces the
		// default one for every thread in the process.
		gameThreadErrors.clear();
		Thread.setDefaultUncaughtExceptionHandler((thread, error) -> gameThreadErrors.add(error));
	}

	static void assertNoGameThreadErrors() {
		// Comparing against an empty list puts the collected errors into the failure message.
		assertEquals("game thread errors", Collections.emptyList(), gameThreadErrors);
	}

	public LevelsTest(String level, String bestKey) {
		this.level = level;
		this.bestKey = bestKey;
	}

	/** Paused after a stretch of road, resumed, paused again, then quit. */
	@Test
	public void pauseResumeAndQuitEndInGameEnd() throws Exception {
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(levelClass()).setup();
		Activity activity = controller.get();
		View view = (View) field(activity, "animacja");
		// Touches are placed as fractions of this height.
		int height = (Integer) field(activity, "height");

		// Waits until more than 100 units of road have passed, so the run has some distance to
		// pause at and to store.
		waitFor(() -> distance(view) > 100);
		// A tap at 5% of the height pauses, one at 50% resumes, and one at 95% quits; this order
		// is what the asserts below rely on.
		release(view, 0.05f * height);
		Thread.sleep(100);
		float paused = distance(view);
		Thread.sleep(100);
		// A delta of 0: not even a fraction of a unit may pass while paused.
		assertEquals(paused, distance(view), 0);
		release(view, 0.5f * height);
		waitFor(() -> distance(view) > paused);
		release(view, 0.05f * height);
		Thread.sleep(100);
		float distance = distance(view);
		release(view, 0.95f * height);
		finishPauseAndDestroy(controller);

		assertEquals(Game_End.class.getName(), ScreensTest.nextScreen(activity));
		if (bestKey != null) {
			// The best is stored as distance / 10, cut to an int: a distance of 1234.5 gives 123,
			// and the check above keeps it at 10 or more.
			assertTrue(distance >= 100);
			assertEquals((int) (distance / 10), PreferenceManager
					.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getInt(bestKey, 0));
		}
	}

	/** The back key leaves the level, and none of its players outlives it. */
	@Test
	public void backKeyLeavesTheLevelWithItsPlayersReleased() throws Exception {
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(levelClass()).setup();
		Activity activity = controller.get();
		Object game = field(activity, "animacja");
		// Waits past the first frame so the game thread is running when the key arrives.
		waitFor(() -> ((Number) field(game, "klatka")).intValue() > 1);
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		// The back key alone must make the level finish itself, before any lifecycle call.
		assertTrue(activity.isFinishing());
		controller.pause().stop().destroy();

		// getDeclaredFields covers only fields declared on the level class itself, and each
		// MediaPlayer among them must be released into END.
		for (Field player : activity.getClass().getDeclaredFields()) {
			if (player.getType() == MediaPlayer.class) {
				player.setAccessible(true);
				assertEquals(player.getName(), ShadowMediaPlayer.State.END,
						shadowOf((MediaPlayer) player.get(activity)).getState());
			}
		}
	}

	/** A level sent to the background holds its engine and background loops, and goes on with them. */
	@Test
	public void pausedLevelHoldsItsLoops() throws Exception {
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(levelClass()).setup();
		MediaPlayer engine = (MediaPlayer) field(controller.get(), "so_sel_car_run");
		MediaPlayer background = (MediaPlayer) field(controller.get(), "so_env_back");
		waitFor(() -> engine.isPlaying() && background.isPlaying());
		controller.pause();
		// Pausing stops both loops, and resuming must restart them at once, with no wait.
		assertFalse(engine.isPlaying() || background.isPlaying());
		controller.resume();
		assertTrue(engine.isPlaying() && background.isPlaying());
		controller.pause();
	}

	/** A traffic car's box lies on its own side of its anchor, whichever way the other car faces. */
	@Test
	public void botsCollideByTheirOwnDirections() throws Exception {
		// The activity is only created, so no game thread is running and collideBotsDetect can be
		// called directly on fixed positions.
		Object game = field(Robolectric.buildActivity(levelClass()).create().get(), "animacja");
		Object rotated = field(game, "AutoB"), oncoming = field(game, "AutoC");
		Bitmap car = Bitmap.createBitmap(10, 20, Bitmap.Config.ARGB_8888);
		// With the road at 0, the rotated car covers 480..500 and the other one 470..490.
		place(rotated, car, 1, 500);
		place(oncoming, car, 0, 470);
		Method detect = game.getClass().getDeclaredMethod("collideBotsDetect", rotated.getClass(), oncoming.getClass());
		detect.setAccessible(true);
		detect.invoke(game, rotated, oncoming);
		// Each of the two cars must have colA set to 1 after the one call.
		assertEquals(1, field(rotated, "colA"));
		assertEquals(1, field(oncoming, "colA"));
	}

	/**
	 * posA is set to the negated anchor, as the collision test's note on positions assumes.
	 */
	private static void place(Object car, Bitmap sprite, int zwrot, float anchor) throws Exception {
		set(car, "gamecarA", sprite);
		set(car, "zwrot", zwrot);
		set(car, "posA", -anchor);
	}

	private Class<? extends Activity> levelClass() throws ClassNotFoundException {
		// Loads the class named in the row from this test's package; asSubclass throws if the
		// class is not an Activity.
		return Class.forName(getClass().getPackage().getName() + "." + level).asSubclass(Activity.class);
	}

	private static float distance(View game) throws Exception {
		// Read through Number so that the value comes back as a float whatever the field's numeric
		// type.
		return ((Number) field(game, "ekranPosY")).floatValue();
	}

	/**
	 * A tap is a down followed by an up at the same point, always 100 pixels from the left.
	 */
	private static void release(View view, float y) {
		touch(view, MotionEvent.ACTION_DOWN, 100, y);
		touch(view, MotionEvent.ACTION_UP, 100, y);
	}

	static void touch(View view, int action, float x, float y) {
		// Down time and event time are the same moment, and there is no meta state.
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	/**
	 * Android pauses and destroys an activity that finishes itself, though not at once; Robolectric
	 * leaves that to the test. The game thread has to stop by itself once its level is finished.
	 */
	static void finishPauseAndDestroy(ActivityController<? extends Activity> controller) throws Exception {
		// The game thread is read only after the level is finishing, and must be dead before the
		// lifecycle calls that could otherwise stop it.
		waitFor(() -> controller.get().isFinishing());
		Thread game = (Thread) field(field(controller.get(), "animacja"), "watek");
		waitFor(() -> !game.isAlive());
		controller.pause().stop().destroy();
	}

	interface Condition {
		boolean holds() throws Exception;
	}

	/** Waits for the game thread, 20 s at most. */
	static void waitFor(Condition condition) throws Exception {
		// Polls once every millisecond for up to 20,000 ms; an exception thrown by the condition
		// ends the wait at once.
		long end = System.currentTimeMillis() + 20000;
		while (!condition.holds()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(1);
		}
	}

	static Object field(Object owner, String name) throws Exception {
		// getDeclaredField searches only the runtime class itself, not its superclasses, and
		// throws NoSuchFieldException otherwise.
		Field f = owner.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(owner);
	}

	static void set(Object owner, String name, Object value) throws Exception {
		Field f = owner.getClass().getDeclaredField(name);
		f.setAccessible(true);
		// A wrapper value is unboxed and may be widened, so an Integer fits an int or a float
		// field; a narrowing one throws IllegalArgumentException.
		f.set(owner, value);
	}
}
