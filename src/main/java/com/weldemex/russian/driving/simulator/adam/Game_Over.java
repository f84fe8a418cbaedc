/*
 * Shows a game-over screen whose two buttons open Game_End or go back to Game_Start_Level. Nothing
 * here changes "sellev", so the same level is relaunched. The screen finishes when paused.
 */
package com.weldemex.russian.driving.simulator.adam;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

public class Game_Over extends Activity implements OnClickListener {
	Button b_ov_menu, b_ov_cont;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		System.gc();

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.game_over);
		initialize();

	}

	private void initialize() {
		b_ov_menu = (Button) findViewById(R.id.b_ov_menu);
		b_ov_cont = (Button) findViewById(R.id.b_ov_cont);

		b_ov_menu.setOnClickListener(this);
		b_ov_cont.setOnClickListener(this);

	}

	protected void onPause() {
		super.onPause();
		finish();
	}

	public void onClick(View v) {
		Intent choice;
		// Two separate ifs; a view has one id, so at most one of them runs.
		if (v.getId() == R.id.b_ov_menu) {
			choice = new Intent(this, Game_End.class);
			startActivity(choice);
		}
		if (v.getId() == R.id.b_ov_cont) {
			choice = new Intent(this, Game_Start_Level.class);
			startActivity(choice);
		}
	}
}
