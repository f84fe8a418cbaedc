/*
 * Shows a splash screen. It reads the sound and gold-pack preferences, and while the gold-pack
 * flag is 0 it checks whether a package is installed and saves 1 if it is. Unless sound is set to
 * 0, it plays an intro clip. A background thread waits one second, then opens Menu and finishes
 * the splash.
 */
package com.weldemex.russian.driving.simulator.adam;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Window;
import android.view.WindowManager;

public class MainActivity extends Activity {

	MediaPlayer intro;
	SharedPreferences prefs;
	int pr_sound = 1;
	int pr_gold_pack = 0;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_main);

		prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		pr_sound = prefs.getInt("pr_sound", 1);
		pr_gold_pack = prefs.getInt("pr_gold_pack", 0);

		// Once 1 is stored the check is skipped on later launches, and nothing here sets the flag
		// back to 0.
		if (pr_gold_pack == 0) {
			boolean GP_Installed = appInstalledOrNot("com.weldemex.gold.pack.aaa");
			if (GP_Installed) {
				prefs.edit().putInt("pr_gold_pack", 1).commit();
			}
		}

		if (pr_sound != 0) {
			intro = MediaPlayer.create(MainActivity.this, R.raw.so_intro);
			// Frees the player when the clip finishes playing; it is not used again afterwards.
			intro.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				public void onCompletion(MediaPlayer player) {
					player.release();
				}
			});
			intro.start();
		}

		Thread timer = new Thread() {
			public void run() {
				try {
					sleep(1000);
				} catch (InterruptedException ex) {
					ex.printStackTrace();
				} finally {

					// Placed in finally, so Menu still opens if the sleep is interrupted.
					startActivity(new Intent(MainActivity.this, Menu.class));
					finish();
				}
			}

		};
		timer.start();
	}

	/**
	 * Returns true when getPackageInfo finds the package, and false when it throws
	 * NameNotFoundException.
	 */
	private boolean appInstalledOrNot(String uri) {
		PackageManager pm = getPackageManager();
		boolean app_installed = false;
		try {
			pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
			app_installed = true;
		} catch (PackageManager.NameNotFoundException e) {
			app_installed = false;
		}
		return app_installed;
	}

	protected void onPause() {
		super.onPause();
		// The splash is removed whenever it is paused, so it never stays on the back stack.
		finish();
	}

}
