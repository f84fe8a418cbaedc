/*
 * Walks the screens between levels, the clue, loading, level complete, next level, game over and
 * end, and checks which screen each button opens and what each screen writes to the shared
 * preferences. The preferences are seeded as a given moment of play would leave them. nextScreen
 * reads the started intent from Robolectric's shadow of the activity.
 */
package com.weldemex.russian.driving.simulator.adam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The screens between the levels, as the game joins them. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	/**
	 * The preferences that these screens read their level and car state from.
	 */
	private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

	@Test
	public void clueGoesToTheMenuOrUnlocksLevelOne() {
		Game_Clue clue = Robolectric.buildActivity(Game_Clue.class).setup().get();
		// Going to the menu must not write unllev, so a later play still starts with the clue.
		clue.b_cl_menu.performClick();
		assertEquals(Menu.class.getName(), nextScreen(clue));
		assertFalse(prefs.contains("unllev"));

		// Continue unlocks level 1 before it opens the loading screen.
		clue.b_cl_cont.performClick();
		assertEquals(1, prefs.getInt("unllev", 0));
		assertEquals(Game_Start_Level.class.getName(), nextScreen(clue));
	}

	@Test
	public void loadingScreenStartsTheSelectedLevel() {
		prefs.edit().putInt("sellev", 3).commit();
		Game_Start_Level loading = Robolectric.buildActivity(Game_Start_Level.class).setup().get();
		// The start button stays invisible until the main looper has run one second further.
		assertEquals(View.INVISIBLE, loading.b_game_start.getVisibility());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(View.VISIBLE, loading.b_game_start.getVisibility());

		loading.b_game_start.performClick();
		assertEquals(ALevC.class.getName(), nextScreen(loading));
		// The loading screen finishes itself once it has started the level.
		assertTrue(loading.isFinishing());
	}

	@Test
	public void loadingScreenStartsTheSurvivalRun() {
		// Level 6 with the survival flag set opens ALevF_S, the sixth survival level.
		prefs.edit().putInt("sellev", 6).putBoolean("pr_survival", true).commit();
		Game_Start_Level loading = Robolectric.buildActivity(Game_Start_Level.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		loading.b_game_start.performClick();
		assertEquals(ALevF_S.class.getName(), nextScreen(loading));
	}

	@Test
	public void moreFreeGamesOpensTheStorePage() {
		Game_Start_Level loading = Robolectric.buildActivity(Game_Start_Level.class).setup().get();
		// The button opens a view intent for the developer's store page, not another screen of the
		// game.
		loading.b_nti_free.performClick();
		Intent store = shadowOf(loading).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("https://play.google.com/store/apps/developer?id=ExampleStudio", store.getDataString());
	}

	@Test
	public void levelCompleteLeadsToTheNextLevelScreen() {
		Game_Release_Memory done = Robolectric.buildActivity(Game_Release_Memory.class).setup().get();
		// The start button becomes usable only after this delay.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		done.b_game_start.performClick();
		assertEquals(Game_Next_Level.class.getName(), nextScreen(done));
	}

	@Test
	public void newestLevelUnlocksTheNextLevelAndCar() {
		// The finished level 2 is also the newest one unlocked, so the next-level screen raises
		// unllev, sellev and unlcar to 3 and shows car c; ticking the box then stores car 3 as the
		// chosen one.
		prefs.edit().putInt("sellev", 2).putInt("unllev", 2).putInt("unlcar", 2).putInt("selcar", 1).commit();
		Game_Next_Level next = Robolectric.buildActivity(Game_Next_Level.class).setup().get();
		assertEquals(3, prefs.getInt("unllev", 0));
		assertEquals(3, prefs.getInt("sellev", 0));
		assertEquals(3, prefs.getInt("unlcar", 0));
		assertEquals(R.drawable.menu_car_c, shadowOf(next.iv_car.getDrawable()).getCreatedFromResId());

		next.cb_car_sel.setChecked(true);
		next.b_cont.performClick();
		assertEquals(3, prefs.getInt("selcar", 0));
		assertEquals(Game_Start_Level.class.getName(), nextScreen(next));
	}

	@Test
	public void replayingAnEarlierLevelOnlyMovesTheSelectionOn() {
		// An earlier level is replayed (2 while 4 is unlocked): only sellev advances to 3, and the
		// car box stays hidden, so ticking it changes nothing.
		prefs.edit().putInt("sellev", 2).putInt("unllev", 4).putInt("unlcar", 4).putInt("selcar", 1).commit();
		Game_Next_Level next = Robolectric.buildActivity(Game_Next_Level.class).setup().get();
		assertEquals(3, prefs.getInt("sellev", 0));
		assertEquals(4, prefs.getInt("unllev", 0));
		assertEquals(4, prefs.getInt("unlcar", 0));
		assertEquals(View.INVISIBLE, next.cb_car_sel.getVisibility());

		next.cb_car_sel.setChecked(true);
		next.b_menu.performClick();
		assertEquals(1, prefs.getInt("selcar", 0));
		assertEquals(Game_End.class.getName(), nextScreen(next));
	}

	@Test
	public void lastLevelHidesContinue() {
		// At level 6 the continue button is hidden, and no counter rises past 6.
		prefs.edit().putInt("sellev", 6).putInt("unllev", 6).putInt("unlcar", 6).commit();
		Game_Next_Level next = Robolectric.buildActivity(Game_Next_Level.class).setup().get();
		assertEquals(View.INVISIBLE, next.b_cont.getVisibility());
		assertEquals(6, prefs.getInt("unllev", 0));
		assertEquals(6, prefs.getInt("sellev", 0));
	}

	@Test
	public void gameOverGoesToTheMenuOrTriesAgain() {
		// Both clicks are made on one instance; each nextScreen call takes the next intent in
		// start order.
		Game_Over over = Robolectric.buildActivity(Game_Over.class).setup().get();
		over.b_ov_menu.performClick();
		assertEquals(Game_End.class.getName(), nextScreen(over));
		over.b_ov_cont.performClick();
		assertEquals(Game_Start_Level.class.getName(), nextScreen(over));
	}

	@Test
	public void endScreenOpensTheMenu() {
		Game_End end = Robolectric.buildActivity(Game_End.class).setup().get();
		// Hidden at first and usable after one second, as on the loading screen.
		assertEquals(View.INVISIBLE, end.b_game_start.getVisibility());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		end.b_game_start.performClick();
		assertEquals(Menu.class.getName(), nextScreen(end));
	}

	static String nextScreen(Activity activity) {
		// getNextStartedActivity removes the oldest intent still unread from the shadow's queue,
		// so consecutive calls see the screens in the order they were started.
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}
}
