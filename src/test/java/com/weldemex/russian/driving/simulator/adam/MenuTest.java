/*
 * Tests the menu against the default shared preferences that Menu reads and writes. Preferences
 * are seeded first, then a clicked button must change the shown texts and image and the stored
 * selection. The started screens are then followed on to the level class that they finally open.
 * levelStarted follows one loading screen to that level.
 */
package com.weldemex.russian.driving.simulator.adam;

import static com.weldemex.russian.driving.simulator.adam.LevelsTest.waitFor;
import static com.weldemex.russian.driving.simulator.adam.ScreensTest.nextScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	/**
	 * The same default preferences that Menu, the loading screen and the splash all read.
	 */
	private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

	@Test
	public void chosenLevelAndCarStartARaceAndASurvivalRun() {
		// From sellev 1, two next presses reach the unlocked level 3 and one car press reaches car
		// 2 (image b); the best is stored under level 3's key.
		prefs.edit().putInt("unllev", 3).putInt("unlcar", 3).putInt("pr_survival_levc", 1234).commit();
		Menu menu = Robolectric.buildActivity(Menu.class).setup().get();
		menu.b_lev_next.performClick();
		menu.b_lev_next.performClick();
		menu.b_car_next.performClick();
		assertEquals("Level 3", menu.tv_level.getText().toString());
		assertTrue(menu.tv_best.getText().toString().endsWith(" 1234"));
		assertEquals(R.drawable.menu_car_b, shadowOf(menu.iv_menu_car.getDrawable()).getCreatedFromResId());
		assertEquals(2, prefs.getInt("selcar", 0));

		menu.b_race.performClick();
		assertEquals(Game_Start_Level.class.getName(), nextScreen(menu));
		// The loading screen reads the stored sellev 3 and pr_survival false, and opens ALevC.
		assertEquals(ALevC.class.getName(), levelStarted());

		// A new menu reads the stored level again; survival stores pr_survival true, so the same
		// level opens as ALevC_S.
		menu = Robolectric.buildActivity(Menu.class).setup().get();
		menu.b_survival.performClick();
		assertEquals(Game_Start_Level.class.getName(), nextScreen(menu));
		assertEquals(ALevC_S.class.getName(), levelStarted());
	}

	@Test
	public void levelAndCarStayWithinTheUnlockedOnes() {
		prefs.edit().putInt("unllev", 2).putInt("unlcar", 2).commit();
		Menu menu = Robolectric.buildActivity(Menu.class).setup().get();
		// With both bounds at 2, three presses go 1, 2, 2, 2; the three back presses below go 2,
		// 1, 1, 1.
		for (int i = 0; i < 3; i++) {
			menu.b_lev_next.performClick();
			menu.b_car_next.performClick();
		}
		assertEquals(2, prefs.getInt("sellev", 0));
		assertEquals(2, prefs.getInt("selcar", 0));
		for (int i = 0; i < 3; i++) {
			menu.b_lev_back.performClick();
			menu.b_car_back.performClick();
		}
		assertEquals(1, prefs.getInt("sellev", 0));
		assertEquals(1, prefs.getInt("selcar", 0));
	}

	@Test
	public void firstPlayShowsTheClueFirst() {
		// With empty preferences unllev is 0, so survival opens the clue; its continue unlocks
		// level 1, and the run opens as ALevA_S.
		Menu menu = Robolectric.buildActivity(Menu.class).setup().get();
		menu.b_survival.performClick();
		assertEquals(Game_Clue.class.getName(), nextScreen(menu));

		Game_Clue clue = Robolectric.buildActivity(Game_Clue.class).setup().get();
		clue.b_cl_cont.performClick();
		assertEquals(Game_Start_Level.class.getName(), nextScreen(clue));
		assertEquals(ALevA_S.class.getName(), levelStarted());
	}

	@Test
	public void soundOffKeepsTheIntroSilent() throws Exception {
		Menu menu = Robolectric.buildActivity(Menu.class).setup().get();
		// pr_sound defaults to 1, so a single click turns the sound off.
		menu.b_sound.performClick();
		assertEquals("Sound: off", menu.b_sound.getText().toString());
		assertEquals(0, prefs.getInt("pr_sound", 1));

		MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
		// With the sound off, the splash creates no intro player but still moves on.
		assertNull(splash.intro);
		waitFor(splash::isFinishing);
	}

	private static String levelStarted() {
		Game_Start_Level loading = Robolectric.buildActivity(Game_Start_Level.class).setup().get();
		// The start button appears only after a delay, so the main looper is advanced one second
		// before the click.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		loading.b_game_start.performClick();
		return nextScreen(loading);
	}
}
