/*
 * Applies the progress earned by finishing a level and offers the next one. It reads the selected
 * and unlocked level and car from shared preferences, each defaulting to 1. If the highest
 * unlocked level was just completed, it raises the level and car counters, shows the new car and
 * saves them. Otherwise it moves only the selected level on. On a button tap it may save the
 * unlocked car as the selected one, then goes to Game_End or to Game_Start_Level, which launches
 * whatever level "sellev" now holds.
 */
package com.weldemex.russian.driving.simulator.adam;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

public class Game_Next_Level extends Activity implements OnClickListener {
	Button b_menu, b_cont;
	Intent choice;
	TextView tv_a, tv_b, tv_c, tv_d;
	ImageView iv_car;
	CheckBox cb_car_sel;
	MediaPlayer intro;
	SharedPreferences getPrefs;
	int selcar, unlcar, sellev, unllev;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		System.gc();
		getPrefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		selcar = getPrefs.getInt("selcar", 1);
		unlcar = getPrefs.getInt("unlcar", 1);
		sellev = getPrefs.getInt("sellev", 1);
		unllev = getPrefs.getInt("unllev", 1);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.game_next_level);
		initialize();

		tv_a.setText("Congratulations, You just completed level " + sellev + "!");

		// Only a first completion of the highest unlocked level unlocks anything. For example,
		// sellev 3 and unllev 3 become 4 and 4, unlcar rises by one, and if it reaches 4 the image
		// menu_car_d is shown. Level 6 is the cap, so finishing level 6 goes to the else branch.
		if (unllev == sellev && unllev < 6) {
			unllev = unllev + 1;
			sellev = sellev + 1;
			unlcar = unlcar + 1;

			tv_b.setText("You unlocked level " + unllev + "!");

			tv_c.setText("New car unlocked!");

			switch (unlcar) {
			case 2:
				iv_car.setImageResource(R.drawable.menu_car_b);
				break;
			case 3:
				iv_car.setImageResource(R.drawable.menu_car_c);
				break;
			case 4:
				iv_car.setImageResource(R.drawable.menu_car_d);
				break;
			case 5:
				iv_car.setImageResource(R.drawable.menu_car_e);
				break;
			case 6:
				iv_car.setImageResource(R.drawable.menu_car_f);
			}

			// Three separate synchronous commits; Game_Start_Level later reads the new "sellev" to
			// pick which level activity to start.
			getPrefs.edit().putInt("sellev", sellev).commit();
			getPrefs.edit().putInt("unlcar", unlcar).commit();
			getPrefs.edit().putInt("unllev", unllev).commit();

			tv_d.setText("Back to menu or continue?");
		} else {
			// Replaying an earlier level moves on to the next one. After level 6 there is none, so
			// the continue button is hidden and only the menu button is left.
			if (sellev < 6) {
				sellev = sellev + 1;
				getPrefs.edit().putInt("sellev", sellev).commit();
			} else {
				b_cont.setVisibility(View.INVISIBLE);
			}
			tv_b.setText("");
			tv_c.setText("");
			tv_d.setText("");
			// Car selection is offered only when a new car was unlocked.
			cb_car_sel.setVisibility(View.INVISIBLE);
			iv_car.setVisibility(View.INVISIBLE);
		}

	}

	// ///////////////////////////////////////////////// Function Initialize
	private void initialize() {
		tv_a = (TextView) findViewById(R.id.tv_a);
		tv_b = (TextView) findViewById(R.id.tv_b);
		tv_c = (TextView) findViewById(R.id.tv_c);
		tv_d = (TextView) findViewById(R.id.tv_d);

		b_menu = (Button) findViewById(R.id.b_menu);
		b_cont = (Button) findViewById(R.id.b_cont);
		cb_car_sel = (CheckBox) findViewById(R.id.cb_car_sel);
		iv_car = (ImageView) findViewById(R.id.iv_car);

		b_menu.setOnClickListener(this);
		b_cont.setOnClickListener(this);

	}

	// ///////////////////////////////////////////////// Function OnPause
	protected void onPause() {
		super.onPause();
		// Finishing on pause keeps this screen off the back stack, so its progress step is not
		// shown again by going back.
		finish();
	}

	// ///////////////////////////////////////////////// Function OnClick
	public void onClick(View v) {
		// Runs before navigation on either button. After the unlock branch unllev equals sellev,
		// because both were raised together, so a ticked box makes the newly unlocked car the
		// selected one.
		if (cb_car_sel.isChecked()) {
			if (unllev == sellev && unllev < 7) {
				selcar = unlcar;
				getPrefs.edit().putInt("selcar", selcar).commit();
			}
		}
		switch (v.getId()) {
		case R.id.b_menu:
			choice = new Intent(this, Game_End.class);
			startActivity(choice);
			break;
		case R.id.b_cont:
			startActivity(new Intent(this, Game_Start_Level.class));
			break;
		}
	}

}
