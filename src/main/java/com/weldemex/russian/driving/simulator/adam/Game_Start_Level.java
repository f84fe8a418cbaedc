/*
 * Shows the loading layout before a level, then starts the level activity chosen by the saved
 * level number and game mode. It reads the "pr_survival" flag and "sellev" once in onCreate. The
 * start button stays hidden for 1000 ms while the progress bar shows, then the two swap. Start
 * launches one of twelve level activities and finishes this screen; the other button opens a store
 * page.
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

public class Game_Start_Level extends Activity implements OnClickListener {
	ProgressBar pbLoad;
	Button b_game_start, b_nti_free;
	SharedPreferences getPrefs;
	/**
	 * Level number from "sellev"; only 1 to 6 match a case in onClick.
	 */
	int sel_lev;
	boolean i = false;
	/**
	 * Chooses the _S variant of each level activity when true.
	 */
	boolean pr_survival = false;
	int pr_gold_pack = 0;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		System.gc();
		getPrefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());

		pr_gold_pack = getPrefs.getInt("pr_gold_pack", 0);
		pr_survival = getPrefs.getBoolean("pr_survival", false);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.loading);
		getPrefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		// Read once here, so a change to "sellev" while this screen is open has no effect.
		sel_lev = getPrefs.getInt("sellev", 1);
		initialize();

		b_game_start.setVisibility(View.INVISIBLE);
		b_game_start.postDelayed(new Runnable() {
			public void run() {
				b_game_start.setVisibility(View.VISIBLE);
			}
		}, 1000);
		pbLoad.postDelayed(new Runnable() {
			public void run() {
				pbLoad.setVisibility(View.INVISIBLE);
			}
		}, 1000);
	}

	// ///////////////////////////////////////////////// Function Initialize
	private void initialize() {
		b_game_start = (Button) findViewById(R.id.b_game_start);
		b_game_start.setOnClickListener(this);
		pbLoad = (ProgressBar) findViewById(R.id.pbLoad);
		b_nti_free = (Button) findViewById(R.id.b_nti_free);
		b_nti_free.setOnClickListener(this);

	}

	// ///////////////////////////////////////////////// Function OnPause
	protected void onPause() {
		super.onPause();
		

	}

	// ///////////////////////////////////////////////// Function OnClick
	public void onClick(View v) {
		Intent browserIntent;
		if (v.getId() == R.id.b_game_start) {

			// For example, sel_lev 3 with pr_survival true starts ALevC_S, and with false starts
			// ALevC. A value outside 1 to 6 starts nothing, but finish() still runs, so the screen
			// simply closes.
			switch (sel_lev) {
			case 1:
				if (pr_survival) {
					startActivity(new Intent(this, ALevA_S.class));
				} else
					startActivity(new Intent(this, ALevA.class));

				break;
			case 2:
				if (pr_survival) {
					startActivity(new Intent(this, ALevB_S.class));
				} else
					startActivity(new Intent(this, ALevB.class));

				break;
			case 3:
				if (pr_survival) {
					startActivity(new Intent(this, ALevC_S.class));
				} else
					startActivity(new Intent(this, ALevC.class));

				break;
			case 4:
				if (pr_survival) {
					startActivity(new Intent(this, ALevD_S.class));
				} else
					startActivity(new Intent(this, ALevD.class));

				break;
			case 5:
				if (pr_survival) {
					startActivity(new Intent(this, ALevE_S.class));
				} else
					startActivity(new Intent(this, ALevE.class));

				break;
			case 6:
				if (pr_survival) {
					startActivity(new Intent(this, ALevF_S.class));
				} else
					startActivity(new Intent(this, ALevF.class));

				break;
			}

			// Removes the loading screen, so Back from the level does not return here.
			finish();

		}
		if (v.getId() == R.id.b_nti_free) {
			browserIntent = new Intent(
					Intent.ACTION_VIEW,
					Uri.parse("https://play.google.com/store/apps/developer?id=ExampleStudio"));
			startActivity(browserIntent);
		}
	}

	
}
