/*
 * Shows a screen with two buttons: one opens Menu, and the other stores the value in unllev under
 * the shared preference key "unllev" and then opens Game_Start_Level. The activity finishes itself
 * when paused, so it is not kept on the back stack behind the next screen.
 */
package com.weldemex.russian.driving.simulator.adam;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

public class Game_Clue extends Activity implements OnClickListener {
	Button b_cl_menu, b_cl_cont;
	SharedPreferences getPrefs;

	int  unllev;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		System.gc();
		getPrefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());

		// Fixed at 1 instead of read from preferences, so continuing from here sets the stored
		// unlocked level back to 1.
		unllev = 1;

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.game_clue);
		initialize();

	}

	private void initialize() {
		b_cl_menu = (Button) findViewById(R.id.b_cl_menu);
		b_cl_cont = (Button) findViewById(R.id.b_cl_cont);

		b_cl_menu.setOnClickListener(this);
		b_cl_cont.setOnClickListener(this);

	}

	protected void onPause() {
		super.onPause();
		finish();
	}
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.b_cl_menu:
			startActivity(new Intent(this, Menu.class));
			break;
		case R.id.b_cl_cont:
			// commit() writes synchronously before the next screen starts; Game_Start_Level picks
			// its level from "sellev", not from this key.
			getPrefs.edit().putInt("unllev", unllev).commit();
			startActivity(new Intent(this, Game_Start_Level.class));
			
			
			break;
			
		}
	}
}
