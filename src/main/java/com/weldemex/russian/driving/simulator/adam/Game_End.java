/*
 * Shows the shared loading layout as an end screen. The start button stays hidden and the progress
 * bar visible for 900 ms, after which the two swap. The start button opens Menu and closes this
 * screen. The second button opens a store page in whatever app handles web links.
 */
package com.weldemex.russian.driving.simulator.adam;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;

public class Game_End extends Activity implements OnClickListener {
	ProgressBar pbLoad;
	Button b_game_start, b_nti_free;
	SharedPreferences getPrefs;
	int pr_gold_pack = 0;

	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		System.gc();
		getPrefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		pr_gold_pack = getPrefs.getInt("pr_gold_pack", 0);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.loading);
		initialize();

		// Hidden first so it cannot be tapped before the delayed runnable below shows it; both
		// runnables are posted to views, so they run on the UI thread.
		b_game_start.setVisibility(View.INVISIBLE);
		b_game_start.postDelayed(new Runnable() {
			public void run() {
				b_game_start.setVisibility(View.VISIBLE);
			}
		}, 900);
		
		pbLoad.postDelayed(new Runnable() {
			public void run() {
				pbLoad.setVisibility(View.INVISIBLE);
			}
		}, 900);
	}

	// ///////////////////////////////////////////////// Function Initialize
	private void initialize() {

		pbLoad = (ProgressBar) findViewById(R.id.pbLoad);
		b_game_start = (Button) findViewById(R.id.b_game_start);
		b_game_start.setOnClickListener(this);
		b_nti_free = (Button) findViewById(R.id.b_nti_free);
		b_nti_free.setOnClickListener(this);

	}

	// ///////////////////////////////////////////////// Function OnPause
	protected void onPause() {
		// Unlike the game screens that finish on pause, this one stays alive when paused and is
		// shown again on return.
		super.onPause();

	}

	// ///////////////////////////////////////////////// Function OnClick
	public void onClick(View v) {
		Intent browserIntent;
		switch (v.getId()) {
		case R.id.b_game_start:
			startActivity(new Intent(this, Menu.class));
			// finish() removes this screen, so Back from Menu does not return here.
			finish();
			break;
		case R.id.b_nti_free:
			browserIntent = new Intent(
					Intent.ACTION_VIEW,
					Uri.parse("https://play.google.com/store/apps/developer?id=ExampleStudio"));
			startActivity(browserIntent);
			break;
		}
	}
}
