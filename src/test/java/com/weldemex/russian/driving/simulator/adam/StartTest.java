/*
 * Follows the program's start: the launch intent from the package manager opens the splash, which
 * plays its intro, finishes after at least a second and starts the menu. The menu is then built
 * from that very intent, and its texts are printed.
 */
package com.weldemex.russian.driving.simulator.adam;

import static com.weldemex.russian.driving.simulator.adam.LevelsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	/** The program's start: the manifest's launcher entry, the splash, then the menu. */
	@Test
	public void launcherReachesTheMenu() throws Exception {
		// The same intent that a launcher would send for this package.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		long start = System.currentTimeMillis();
		MainActivity splash = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
		// With fresh preferences the sound is on, so the intro is playing right after setup.
		assertTrue(splash.intro.isPlaying());

		waitFor(splash::isFinishing);
		// At least 1000 ms must pass between building the splash and its finish.
		assertTrue(System.currentTimeMillis() - start >= 1000);
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(Menu.class.getName(), next.getComponent().getClassName());
		// Built from the intent that the splash started, not from a new one.
		Menu menu = Robolectric.buildActivity(Menu.class, next).setup().get();
		// Only printed; nothing about these texts is asserted.
		System.out.println("Menu: " + menu.tv_level.getText() + ", " + menu.tv_best.getText() + ", "
				+ menu.b_race.getText() + ", " + menu.b_survival.getText() + ", " + menu.b_sound.getText());
	}
}
