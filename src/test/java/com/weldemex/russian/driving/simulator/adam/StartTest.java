package com.weldemex.russian.driving.simulator.adam;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void launcherReachesTheMenu() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		MainActivity splash = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
		Thread.sleep(1500);
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(Menu.class.getName(), next.getComponent().getClassName());
		Menu menu = Robolectric.buildActivity(Menu.class, next).setup().get();
		System.out.println("Menu: " + menu.tv_level.getText() + ", " + menu.b_sound.getText());
	}
}
