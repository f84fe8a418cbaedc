/*
 * Shows the main menu, where the player picks a level and a car, switches sound and starts a race
 * or a survival run. The chosen and unlocked level and car numbers and the sound flag are read
 * from the default shared preferences once in onCreate. Each click changes one of them within its
 * bounds, writes it back at once, and then redraws every view through showChoice. Race and
 * survival differ only in the boolean pr_survival that they store before startLevel opens the next
 * screen.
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
import android.widget.ImageView;
import android.widget.TextView;

public class Menu extends Activity implements OnClickListener {
	Button b_lev_back, b_lev_next, b_car_back, b_car_next, b_race, b_survival, b_sound;
	TextView tv_level, tv_best;
	ImageView iv_menu_car;
	SharedPreferences getPrefs;
	/**
	 * selcar and sellev are the chosen car and level; unlcar and unllev are the upper bounds that
	 * the next buttons may reach; pr_sound is 0 for off and any other value for on.
	 */
	int selcar, unlcar, sellev, unllev, pr_sound;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		System.gc();
		getPrefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		selcar = getPrefs.getInt("selcar", 1);
		unlcar = getPrefs.getInt("unlcar", 1);
		sellev = getPrefs.getInt("sellev", 1);
		// unllev defaults to 0 rather than 1: a 0 here means no level has been unlocked yet, and
		// startLevel sends that case to Game_Clue.
		unllev = getPrefs.getInt("unllev", 0);
		pr_sound = getPrefs.getInt("pr_sound", 1);

		// A window feature must be requested before setContentView adds content, or Android
		// throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.menu);
		// initialize has to run before showChoice, which writes into the views it looks up.
		initialize();
		showChoice();
	}

	// ///////////////////////////////////////////////// Function Initialize
	private void initialize() {
		tv_level = (TextView) findViewById(R.id.tv_level);
		tv_best = (TextView) findViewById(R.id.tv_best);
		iv_menu_car = (ImageView) findViewById(R.id.iv_menu_car);

		b_lev_back = (Button) findViewById(R.id.b_lev_back);
		b_lev_next = (Button) findViewById(R.id.b_lev_next);
		b_car_back = (Button) findViewById(R.id.b_car_back);
		b_car_next = (Button) findViewById(R.id.b_car_next);
		b_race = (Button) findViewById(R.id.b_race);
		b_survival = (Button) findViewById(R.id.b_survival);
		b_sound = (Button) findViewById(R.id.b_sound);

		b_lev_back.setOnClickListener(this);
		b_lev_next.setOnClickListener(this);
		b_car_back.setOnClickListener(this);
		b_car_next.setOnClickListener(this);
		b_race.setOnClickListener(this);
		b_survival.setOnClickListener(this);
		b_sound.setOnClickListener(this);
	}

	// ///////////////////////////////////////////////// Function ShowChoice
	private void showChoice() {
		tv_level.setText("Level " + sellev);
		// The key is built from the level number: 'a' + sellev - 1 gives 'c' for sellev 3, so the
		// key is "pr_survival_levc"; a level with no stored run shows 0.
		tv_best.setText("Best survival distance: "
				+ getPrefs.getInt("pr_survival_lev" + (char) ('a' + sellev - 1), 0));

		// Cars 2 to 6 map to images b to f; 1 and any other value fall through to image a.
		switch (selcar) {
		case 2:
			iv_menu_car.setImageResource(R.drawable.menu_car_b);
			break;
		case 3:
			iv_menu_car.setImageResource(R.drawable.menu_car_c);
			break;
		case 4:
			iv_menu_car.setImageResource(R.drawable.menu_car_d);
			break;
		case 5:
			iv_menu_car.setImageResource(R.drawable.menu_car_e);
			break;
		case 6:
			iv_menu_car.setImageResource(R.drawable.menu_car_f);
			break;
		default:
			iv_menu_car.setImageResource(R.drawable.menu_car_a);
		}

		if (pr_sound != 0) b_sound.setText("Sound: on");
		else b_sound.setText("Sound: off");
	}

	// ///////////////////////////////////////////////// Function OnPause
	protected void onPause() {
		super.onPause();
		// The menu finishes whenever it leaves the foreground, so it does not stay behind the
		// screens it opens; screens that lead back, such as Game_End, start a new Menu.
		finish();
	}

	// ///////////////////////////////////////////////// Function OnClick
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.b_lev_back:
			// The level never drops below 1, and it is written back even when it did not change.
			if (sellev > 1) sellev = sellev - 1;
			getPrefs.edit().putInt("sellev", sellev).commit();
			break;
		case R.id.b_lev_next:
			// The level rises only up to unllev; with unllev 0 and sellev 1 it stays at 1.
			if (sellev < unllev) sellev = sellev + 1;
			getPrefs.edit().putInt("sellev", sellev).commit();
			break;
		case R.id.b_car_back:
			if (selcar > 1) selcar = selcar - 1;
			getPrefs.edit().putInt("selcar", selcar).commit();
			break;
		case R.id.b_car_next:
			if (selcar < unlcar) selcar = selcar + 1;
			getPrefs.edit().putInt("selcar", selcar).commit();
			break;
		case R.id.b_race:
			// commit writes synchronously, so the flag is stored before the next screen reads it
			// to choose a race or a survival level.
			getPrefs.edit().putBoolean("pr_survival", false).commit();
			startLevel();
			break;
		case R.id.b_survival:
			getPrefs.edit().putBoolean("pr_survival", true).commit();
			startLevel();
			break;
		case R.id.b_sound:
			// Toggles: any non-zero value becomes 0, and 0 becomes 1.
			if (pr_sound != 0) pr_sound = 0;
			else pr_sound = 1;
			getPrefs.edit().putInt("pr_sound", pr_sound).commit();
			break;
		}
		// Runs after every click, including race and survival, so the views always show the stored
		// values.
		showChoice();
	}

	// ///////////////////////////////////////////////// Function StartLevel
	private void startLevel() {
		// With nothing unlocked the clue screen comes first, and its continue button sets unllev
		// to 1.
		if (unllev == 0) startActivity(new Intent(this, Game_Clue.class));
		else startActivity(new Intent(this, Game_Start_Level.class));
	}
}
