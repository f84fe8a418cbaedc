/*
 * Reuses the loading layout as a pause screen. The start button is relabelled "Continue game", the
 * title reads "Pause", and the progress bar is hidden at once. Continue only closes this screen,
 * so the activity that was below it comes back. The other button opens a store page.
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
import android.widget.TextView;

public class Game_Restart extends Activity implements OnClickListener {
	ProgressBar pbLoad;
	Button b_game_start, b_nti_free;
	TextView tv_loading;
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
		b_game_start.setText("Continue game");
		tv_loading.setText("Pause");
		// Hidden immediately, and there is no delayed reveal as on the other loading screens, so
		// the start button can be used at once.
		pbLoad.setVisibility(View.INVISIBLE);
	}

	private void initialize() {

		b_game_start = (Button) findViewById(R.id.b_game_start);
		b_game_start.setOnClickListener(this);
		pbLoad = (ProgressBar) findViewById(R.id.pbLoad);
		tv_loading = (TextView) findViewById(R.id.tv_loading);
		b_nti_free = (Button) findViewById(R.id.b_nti_free);
		b_nti_free.setOnClickListener(this);

	}

	protected void onPause() {
		super.onPause();
		
	}

	@Override
	public void onClick(View v) {
		Intent browserIntent;
		if (v.getId() == R.id.b_game_start) {

			// Starts no Intent; closing this screen returns to the activity below it on the back
			// stack, if there is one.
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
