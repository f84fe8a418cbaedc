/*
 * Runs one endless driving level as a full-screen activity. onCreate reads the stored car choice
 * and sound setting, decodes every bitmap and scales it to a fraction of the screen, creates the
 * media players, and installs a DrawGraphic surface whose thread draws each frame. onResume and
 * onPause start and stop that thread. Touches set the steering target x, the brake zone through y,
 * and on release pause_y, which the thread reads to pause, resume or quit. Each frame adds speed v
 * to ekranPosY to scroll the road, moves three envCar bots, tests their boxes, drains a fuel bar
 * and draws the score; a crash or an empty bar lets v decay, then the best distance is stored and
 * another activity is started.
 */
package com.weldemex.russian.driving.simulator.adam;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.Random;

/**
 * Fields here are shared by the UI thread (lifecycle callbacks and onTouch) and the render thread
 * started in DrawGraphic.resume; only isRunning is declared volatile.
 */
public class ALevA_S extends Activity implements View.OnTouchListener {

	/**
	 * Left edge of the player car in pixels. The constructor of DrawGraphic sets it to 0.7 of the
	 * width, and run moves it toward x by 1% of the width per frame, staying between 0.16 and 0.76
	 * of the width.
	 */
	float pX;
	Bitmap game_leva_road, gameselcar, gameseldescar;
	Bitmap game_grass;
	Bitmap game_car_warning;

	Bitmap game_vodka;
	Bitmap game_vodka_pr;
	Bitmap game_stats;

	Bitmap game_brake, game_brake_warn;

	Bitmap game_car_left, game_car_right;

	Bitmap game_car_hood;
	/**
	 * Y of the last touch release, read by run to open, leave or quit the pause screen. The start
	 * value 1000 lies above the 10% pause line on any screen shorter than 10000 pixels, so the
	 * level does not open paused.
	 */
	float pause_y = 1000;

	/**
	 * Player tilt in degrees used by drawPlayer: 20 while steering right, -20 while steering left,
	 * 0 otherwise and after a release.
	 */
	int angle = 0;
	int height, width;

	MediaPlayer so_game_car_crush;
	MediaPlayer so_env_back;

	MediaPlayer so_car_skid;
	MediaPlayer soSelCarIgn;
	MediaPlayer so_sel_car_run;
	Bitmap game_leva_plane;

	Bitmap game_env_cross;
	Bitmap game_env_lake;
	Bitmap game_env_down;
	Bitmap game_env_russia_end;
	Bitmap game_env_forest_to_grass;
	Bitmap game_env_grass_to_forest;
	Bitmap game_env_forest;

	Bitmap game_pause_butt;
	Bitmap game_pause;

	Bitmap gameenvcara, gameenvcardesa, gameenvcarb, gameenvcardesb, gameenvcarc, gameenvcardesc;
	Bitmap game_car_c_part_a, game_car_c_part_b, game_car_c_part_c;
	Bitmap game_env_car_d, game_env_car_des_d, game_car_d_part_a, game_car_d_part_b, game_car_d_part_c;

	MediaPlayer so_game_voice_c, so_game_voice_d;
	MediaPlayer so_game_horn_a, so_game_horn_b, so_game_horn_c;

	MediaPlayer so_game_plane;

	boolean pause_switch;

	/**
	 * Steering target: onTouch snaps it to 0 or the full width for presses outside the middle 10%
	 * of the screen, and sets it back to pX on release so steering stops.
	 */
	float x;
	float y;
	/**
	 * Current speed in pixels per frame, added to ekranPosY each frame once timeS reaches 2; it
	 * starts at 0, grows to vmax and decays after a crash.
	 */
	float v;
	/**
	 * Top speed chosen per car in onCreate as a fraction of the screen height, so scroll speed
	 * scales with the screen.
	 */
	float vmax;

	DrawGraphic animacja;
	/** Loops paused with the activity, to be started again when it resumes. */
	ArrayList<MediaPlayer> paused_loops = new ArrayList<MediaPlayer>();

	SharedPreferences getPrefs;
	/**
	 * pr_sound is passed as both channel gains to setVolume, so the stored 1 plays at full level
	 * and 0 mutes; the constructor and collision code also test it as an on/off flag.
	 */
	int selcar, pr_sound = 1;
	int pr_gold_pack;

	/**
	 * Brake charges: each braking frame in run spends one, and run refills the count to 70 once it
	 * is exactly 0 under the condition shown there.
	 */
	int tuning_brakes = 70;

	Bitmap game_num_zero;
	Bitmap game_num_one;
	Bitmap game_num_two;
	Bitmap game_num_three;
	Bitmap game_num_four;
	Bitmap game_num_five;
	Bitmap game_num_six;
	Bitmap game_num_seven;
	Bitmap game_num_eight;
	Bitmap game_num_nine;

	/**
	 * Loads everything before the first frame. The window flags must be requested before
	 * setContentView at the end, and every size is computed from the display metrics read here, so
	 * the asset code depends on width and height being set first.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		System.gc();
		// The stored values decide the player car (default 1), the volume (default on) and
		// pr_gold_pack (default 0).
		getPrefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		selcar = getPrefs.getInt("selcar", 1);
		pr_sound = getPrefs.getInt("pr_sound", 1);
		pr_gold_pack = getPrefs.getInt("pr_gold_pack", 0);

		// Window features must be requested before any content view is set, which is why this
		// comes before setContentView.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// width and height are the display size in pixels; every later size and position is a
		// fraction of them, e.g. on a 1080 by 1920 screen a car lane is 0.11 * 1080 = 118.8 pixels
		// wide.
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		height = displaymetrics.heightPixels;
		width = displaymetrics.widthPixels;

		so_game_car_crush = MediaPlayer.create(this, R.raw.socarcrash);
		so_car_skid = MediaPlayer.create(this, R.raw.socarskid);
		so_env_back = MediaPlayer.create(this, R.raw.so_env_back);

		so_game_voice_c = MediaPlayer.create(this, R.raw.so_game_voice_c);
		so_game_voice_d = MediaPlayer.create(this, R.raw.so_game_voice_d);

		so_game_horn_a = MediaPlayer.create(this, R.raw.so_game_horn_a);
		so_game_horn_b = MediaPlayer.create(this, R.raw.so_game_horn_b);
		so_game_horn_c = MediaPlayer.create(this, R.raw.so_game_horn_c);

		so_game_plane = MediaPlayer.create(this, R.raw.so_game_plane);

		so_car_skid.setVolume(pr_sound, pr_sound);
		so_game_car_crush.setVolume(pr_sound, pr_sound);
		so_env_back.setVolume(pr_sound, pr_sound);

		so_game_voice_c.setVolume(pr_sound, pr_sound);
		so_game_voice_d.setVolume(pr_sound, pr_sound);

		so_game_horn_a.setVolume(pr_sound, pr_sound);
		// MediaPlayer.create returns null when it cannot prepare a resource, and these two players
		// are only touched here if they exist.
		if (so_game_horn_b != null) so_game_horn_b.setVolume(pr_sound, pr_sound);
		if (so_game_horn_c != null) so_game_horn_c.setVolume(pr_sound, pr_sound);

		so_game_plane.setVolume(pr_sound, pr_sound);

		// Bitmaps decoded with these options are read at half width and half height, a quarter of
		// the pixels; they are scaled to screen fractions afterwards anyway.
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = 2;

		game_leva_road = BitmapFactory.decodeResource(getResources(), R.drawable.game_leva_road);
		game_grass = BitmapFactory.decodeResource(getResources(), R.drawable.gamegrass, options);
		game_car_warning = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_warning, options);

		game_vodka = BitmapFactory.decodeResource(getResources(), R.drawable.game_vodka);
		game_stats = BitmapFactory.decodeResource(getResources(), R.drawable.game_stats);
		game_brake = BitmapFactory.decodeResource(getResources(), R.drawable.game_brake);
		game_brake_warn = BitmapFactory.decodeResource(getResources(), R.drawable.game_brake_warn);

		game_leva_plane = BitmapFactory.decodeResource(getResources(), R.drawable.game_leva_plane, options);

		game_env_cross = BitmapFactory.decodeResource(getResources(), R.drawable.game_env_cross);
		game_env_lake = BitmapFactory.decodeResource(getResources(), R.drawable.game_env_lake, options);
		game_env_forest_to_grass = BitmapFactory.decodeResource(getResources(), R.drawable.game_env_forest_to_grass);
		game_env_grass_to_forest = BitmapFactory.decodeResource(getResources(), R.drawable.game_env_grass_to_forest);
		game_env_forest = BitmapFactory.decodeResource(getResources(), R.drawable.game_env_forest);
		game_env_down = BitmapFactory.decodeResource(getResources(), R.drawable.game_env_down);
		game_env_russia_end = BitmapFactory.decodeResource(getResources(), R.drawable.game_env_russia_end);

		game_pause_butt = BitmapFactory.decodeResource(getResources(), R.drawable.game_pause_butt, options);
		game_pause = BitmapFactory.decodeResource(getResources(), R.drawable.game_pause);

		gameenvcara = BitmapFactory.decodeResource(getResources(), R.drawable.gameenvcara);
		gameenvcardesa = BitmapFactory.decodeResource(getResources(), R.drawable.gameenvcarades);

		gameenvcarb = BitmapFactory.decodeResource(getResources(), R.drawable.gameenvcarb);
		gameenvcardesb = BitmapFactory.decodeResource(getResources(), R.drawable.gameenvcarbdes);

		gameenvcarc = BitmapFactory.decodeResource(getResources(), R.drawable.gameenvcarc);
		gameenvcardesc = BitmapFactory.decodeResource(getResources(), R.drawable.gameenvcarcdes);

		game_car_c_part_a = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_c_part_a);
		game_car_c_part_b = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_c_part_b);
		game_car_c_part_c = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_c_part_c);

		game_env_car_d = BitmapFactory.decodeResource(getResources(), R.drawable.gameenvcard);
		game_env_car_des_d = BitmapFactory.decodeResource(getResources(), R.drawable.gameenvcardesd);
		game_car_d_part_a = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_d_part_a);
		game_car_d_part_b = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_d_part_b);
		game_car_d_part_c = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_d_part_c);

		game_num_zero = BitmapFactory.decodeResource(getResources(), R.drawable.game_num_zero);

		game_num_one = BitmapFactory.decodeResource(getResources(), R.drawable.game_num_one);
		game_num_two = BitmapFactory.decodeResource(getResources(), R.drawable.game_num_two);
		game_num_three = BitmapFactory.decodeResource(getResources(), R.drawable.game_num_three);
		game_num_four = BitmapFactory.decodeResource(getResources(), R.drawable.game_num_four);
		game_num_five = BitmapFactory.decodeResource(getResources(), R.drawable.game_num_five);
		game_num_six = BitmapFactory.decodeResource(getResources(), R.drawable.game_num_six);
		game_num_seven = BitmapFactory.decodeResource(getResources(), R.drawable.game_num_seven);
		game_num_eight = BitmapFactory.decodeResource(getResources(), R.drawable.game_num_eight);
		game_num_nine = BitmapFactory.decodeResource(getResources(), R.drawable.game_num_nine);

		// Chooses the player sprites, engine sounds and vmax from the stored car number; selcar 1
		// and any unknown value fall to default. All variants scale the hood, side parts and
		// warning to the same fractions, only the body size and vmax differ.
		switch (selcar) {
		case 2:
			gameselcar = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_b);
			gameseldescar = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_des_b);
			game_car_hood = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_b_hood);
			game_car_left = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_b_left);
			game_car_right = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_b_left);
			soSelCarIgn = MediaPlayer.create(this, R.raw.socarignb);
			so_sel_car_run = MediaPlayer.create(this, R.raw.socarruna);

			gameselcar = Bitmap.createScaledBitmap(gameselcar, (int) (0.07 * width), (int) (0.075 * height), true);
			gameseldescar = Bitmap.createScaledBitmap(gameseldescar, (int) (0.07 * width), (int) (0.075 * height), true);
			game_car_hood = Bitmap.createScaledBitmap(game_car_hood, (int) (0.06 * width), (int) (0.035 * height), true);
			game_car_left = Bitmap.createScaledBitmap(game_car_left, (int) (0.04 * width), (int) (0.033 * height), true);
			game_car_right = Bitmap.createScaledBitmap(game_car_right, (int) (0.04 * width), (int) (0.033 * height), true);
			game_car_warning = Bitmap.createScaledBitmap(game_car_warning, (int) (0.1 * width), (int) (0.1 * height), true);
			// vmax is the per-frame scroll step; on a screen 1920 high this case gives (int)(0.016
			// * 1920) = 30 pixels per frame.
			vmax = (int) (0.016 * height);
			break;
		case 3:
			gameselcar = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_c);
			gameseldescar = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_des_c);
			game_car_hood = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_b_hood);
			game_car_left = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_c_left);
			game_car_right = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_c_left);
			soSelCarIgn = MediaPlayer.create(this, R.raw.socarignb);
			so_sel_car_run = MediaPlayer.create(this, R.raw.socarruna);

			gameselcar = Bitmap.createScaledBitmap(gameselcar, (int) (0.075 * width), (int) (0.08 * height), true);
			gameseldescar = Bitmap.createScaledBitmap(gameseldescar, (int) (0.075 * width), (int) (0.08 * height), true);
			game_car_hood = Bitmap.createScaledBitmap(game_car_hood, (int) (0.06 * width), (int) (0.035 * height), true);
			game_car_left = Bitmap.createScaledBitmap(game_car_left, (int) (0.04 * width), (int) (0.033 * height), true);
			game_car_right = Bitmap.createScaledBitmap(game_car_right, (int) (0.04 * width), (int) (0.033 * height), true);
			game_car_warning = Bitmap.createScaledBitmap(game_car_warning, (int) (0.1 * width), (int) (0.1 * height), true);
			vmax = (int) (0.016 * height);
			break;
		case 4:
			gameselcar = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_d);
			gameseldescar = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_des_d);
			game_car_hood = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_b_hood);
			game_car_left = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_d_left);
			game_car_right = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_d_left);
			soSelCarIgn = MediaPlayer.create(this, R.raw.so_car_ign_c);
			so_sel_car_run = MediaPlayer.create(this, R.raw.socarruna);

			gameselcar = Bitmap.createScaledBitmap(gameselcar, (int) (0.07 * width), (int) (0.075 * height), true);
			gameseldescar = Bitmap.createScaledBitmap(gameseldescar, (int) (0.07 * width), (int) (0.075 * height), true);
			game_car_hood = Bitmap.createScaledBitmap(game_car_hood, (int) (0.06 * width), (int) (0.035 * height), true);
			game_car_left = Bitmap.createScaledBitmap(game_car_left, (int) (0.04 * width), (int) (0.033 * height), true);
			game_car_right = Bitmap.createScaledBitmap(game_car_right, (int) (0.04 * width), (int) (0.033 * height), true);
			game_car_warning = Bitmap.createScaledBitmap(game_car_warning, (int) (0.1 * width), (int) (0.1 * height), true);
			vmax = (int) (0.017 * height);
			break;
		case 5:
			gameselcar = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_e);
			gameseldescar = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_des_e);
			game_car_hood = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_e_hood);
			game_car_left = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_e_left);
			game_car_right = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_e_left);
			soSelCarIgn = MediaPlayer.create(this, R.raw.so_car_ign_c);
			so_sel_car_run = MediaPlayer.create(this, R.raw.so_game_car_b);

			gameselcar = Bitmap.createScaledBitmap(gameselcar, (int) (0.07 * width), (int) (0.075 * height), true);
			gameseldescar = Bitmap.createScaledBitmap(gameseldescar, (int) (0.07 * width), (int) (0.075 * height), true);
			game_car_hood = Bitmap.createScaledBitmap(game_car_hood, (int) (0.06 * width), (int) (0.035 * height), true);
			game_car_left = Bitmap.createScaledBitmap(game_car_left, (int) (0.04 * width), (int) (0.033 * height), true);
			game_car_right = Bitmap.createScaledBitmap(game_car_right, (int) (0.04 * width), (int) (0.033 * height), true);
			game_car_warning = Bitmap.createScaledBitmap(game_car_warning, (int) (0.1 * width), (int) (0.1 * height), true);
			vmax = (int) (0.017 * height);
			break;
		case 6:
			gameselcar = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_f);
			gameseldescar = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_des_f);
			game_car_hood = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_f_hood, options);
			game_car_left = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_f_left);
			game_car_right = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_f_left);
			soSelCarIgn = MediaPlayer.create(this, R.raw.so_car_ign_d);
			so_sel_car_run = MediaPlayer.create(this, R.raw.so_game_car_b);

			gameselcar = Bitmap.createScaledBitmap(gameselcar, (int) (0.071 * width), (int) (0.076 * height), true);
			gameseldescar = Bitmap.createScaledBitmap(gameseldescar, (int) (0.071 * width), (int) (0.076 * height), true);
			game_car_hood = Bitmap.createScaledBitmap(game_car_hood, (int) (0.06 * width), (int) (0.035 * height), true);
			game_car_left = Bitmap.createScaledBitmap(game_car_left, (int) (0.04 * width), (int) (0.033 * height), true);
			game_car_right = Bitmap.createScaledBitmap(game_car_right, (int) (0.04 * width), (int) (0.033 * height), true);
			game_car_warning = Bitmap.createScaledBitmap(game_car_warning, (int) (0.1 * width), (int) (0.1 * height), true);
			vmax = (int) (0.019 * height);
			break;
		default:
			gameselcar = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_a);
			gameseldescar = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_des_a);
			game_car_hood = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_a_hood);
			game_car_left = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_a_left);
			game_car_right = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_a_left);
			soSelCarIgn = MediaPlayer.create(this, R.raw.socarigna);
			so_sel_car_run = MediaPlayer.create(this, R.raw.socarruna);

			gameselcar = Bitmap.createScaledBitmap(gameselcar, (int) (0.066 * width), (int) (0.061 * height), true);
			gameseldescar = Bitmap.createScaledBitmap(gameseldescar, (int) (0.066 * width), (int) (0.061 * height), true);
			game_car_hood = Bitmap.createScaledBitmap(game_car_hood, (int) (0.06 * width), (int) (0.035 * height), true);
			game_car_left = Bitmap.createScaledBitmap(game_car_left, (int) (0.04 * width), (int) (0.033 * height), true);
			game_car_right = Bitmap.createScaledBitmap(game_car_right, (int) (0.04 * width), (int) (0.033 * height), true);
			game_car_warning = Bitmap.createScaledBitmap(game_car_warning, (int) (0.1 * width), (int) (0.088 * height), true);
			// On a screen 1920 high, (int)(0.015 * 1920) = (int)28.8 = 28, the lowest top speed of
			// the six cases; case 6 gives 36.
			vmax = (int) (0.015 * height);
			break;
		}

		// The two engine players are created inside the switch, so their volume can only be set
		// after it.
		soSelCarIgn.setVolume(pr_sound, pr_sound);
		so_sel_car_run.setVolume(pr_sound, pr_sound);

		// The road is drawn at x = 0.15 of the width, so it covers 0.15 to 0.855 of the width,
		// with 0.15 wide side strips on the left and from 0.85 on the right; six 0.11 wide lanes
		// start at 0.15.
		game_leva_road = Bitmap.createScaledBitmap(game_leva_road, (int) (0.705 * width), height, true);
		game_grass = Bitmap.createScaledBitmap(game_grass, (int) (0.15 * width), height, true);

		game_vodka = Bitmap.createScaledBitmap(game_vodka, (int) (0.08 * width), (int) (0.05 * height), true);
		game_stats = Bitmap.createScaledBitmap(game_stats, (int) (0.1 * width), (int) (0.35 * height), true);

		// The brake bitmap is drawn in the bottom-right corner where run detects brake presses;
		// the warning version appears near the top once charges run out.
		game_brake_warn = Bitmap.createScaledBitmap(game_brake_warn, (int) (0.2 * width), (int) (0.1 * height), true);
		game_brake = Bitmap.createScaledBitmap(game_brake, (int) (0.2 * width), (int) (0.1 * height), true);

		// The plane bitmap is scaled and drawn by draw_static_objects_top, which moves it by frame
		// count rather than by scroll distance.
		game_leva_plane = Bitmap.createScaledBitmap(game_leva_plane, (int) (0.48 * width), (int) (0.4 * height), true);

		game_env_cross = Bitmap.createScaledBitmap(game_env_cross, width, height, true);

		game_env_lake = Bitmap.createScaledBitmap(game_env_lake, (int) (0.15 * width), height, true);
		game_env_forest_to_grass = Bitmap.createScaledBitmap(game_env_forest_to_grass, (int) (0.3 * width), height, true);
		game_env_grass_to_forest = Bitmap.createScaledBitmap(game_env_grass_to_forest, (int) (0.3 * width), height, true);
		game_env_forest = Bitmap.createScaledBitmap(game_env_forest, (int) (0.3 * width), height, true);
		game_env_down = Bitmap.createScaledBitmap(game_env_down, width, height, true);
		game_env_russia_end = Bitmap.createScaledBitmap(game_env_russia_end, width, height, true);

		// Drawn across the full width at the top; a release inside the top 10% of the screen opens
		// the pause screen.
		game_pause_butt = Bitmap.createScaledBitmap(game_pause_butt, width, (int) (0.09 * height), true);
		game_pause = Bitmap.createScaledBitmap(game_pause, width, height, true);

		// The three bot cars of types 1 to 3 share these bitmaps, and drawRandCar hands the same
		// objects to every bot of that type.
		gameenvcara = Bitmap.createScaledBitmap(gameenvcara, (int) (0.08 * width), (int) (0.11 * height), true);
		gameenvcardesa = Bitmap.createScaledBitmap(gameenvcardesa, (int) (0.08 * width), (int) (0.11 * height), true);

		gameenvcarb = Bitmap.createScaledBitmap(gameenvcarb, (int) (0.08 * width), (int) (0.11 * height), true);
		gameenvcardesb = Bitmap.createScaledBitmap(gameenvcardesb, (int) (0.08 * width), (int) (0.11 * height), true);

		gameenvcarc = Bitmap.createScaledBitmap(gameenvcarc, (int) (0.08 * width), (int) (0.11 * height), true);
		gameenvcardesc = Bitmap.createScaledBitmap(gameenvcardesc, (int) (0.08 * width), (int) (0.11 * height), true);

		game_car_c_part_a = Bitmap.createScaledBitmap(game_car_c_part_a, (int) (0.06 * width), (int) (0.035 * height), true);
		game_car_c_part_b = Bitmap.createScaledBitmap(game_car_c_part_b, (int) (0.06 * width), (int) (0.035 * height), true);
		game_car_c_part_c = Bitmap.createScaledBitmap(game_car_c_part_c, (int) (0.06 * width), (int) (0.035 * height), true);

		// The crashed version of the fourth bot type is wider than the intact one (0.065 against
		// 0.05 of the width).
		game_env_car_d = Bitmap.createScaledBitmap(game_env_car_d, (int) (0.05 * width), (int) (0.05 * height), true);
		game_env_car_des_d = Bitmap.createScaledBitmap(game_env_car_des_d, (int) (0.065 * width), (int) (0.05 * height), true);
		game_car_d_part_a = Bitmap.createScaledBitmap(game_car_d_part_a, (int) (0.06 * width), (int) (0.035 * height), true);
		game_car_d_part_b = Bitmap.createScaledBitmap(game_car_d_part_b, (int) (0.06 * width), (int) (0.035 * height), true);
		game_car_d_part_c = Bitmap.createScaledBitmap(game_car_d_part_c, (int) (0.06 * width), (int) (0.035 * height), true);

		// All ten digit bitmaps share one size so draw_score can place them at a fixed 0.07 width
		// step.
		game_num_zero = Bitmap.createScaledBitmap(game_num_zero, (int) (0.05 * width), (int) (0.06 * height), true);
		game_num_one = Bitmap.createScaledBitmap(game_num_one, (int) (0.05 * width), (int) (0.06 * height), true);
		game_num_two = Bitmap.createScaledBitmap(game_num_two, (int) (0.05 * width), (int) (0.06 * height), true);
		game_num_three = Bitmap.createScaledBitmap(game_num_three, (int) (0.05 * width), (int) (0.06 * height), true);
		game_num_four = Bitmap.createScaledBitmap(game_num_four, (int) (0.05 * width), (int) (0.06 * height), true);
		game_num_five = Bitmap.createScaledBitmap(game_num_five, (int) (0.05 * width), (int) (0.06 * height), true);
		game_num_six = Bitmap.createScaledBitmap(game_num_six, (int) (0.05 * width), (int) (0.06 * height), true);
		game_num_seven = Bitmap.createScaledBitmap(game_num_seven, (int) (0.05 * width), (int) (0.06 * height), true);
		game_num_eight = Bitmap.createScaledBitmap(game_num_eight, (int) (0.05 * width), (int) (0.06 * height), true);
		game_num_nine = Bitmap.createScaledBitmap(game_num_nine, (int) (0.05 * width), (int) (0.06 * height), true);

		// Same value as the starting pX, so the car does not drift before the first touch.
		x = 0.7F * width;
		// The surface is created here, but its thread is only started by onResume, which the
		// platform calls after onCreate.
		animacja = new DrawGraphic(this);
		animacja.setOnTouchListener(this);
		setContentView(animacja);
	}

	/**
	 * Stops the render thread first and waits for it, so no frame touches the players paused
	 * below.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		animacja.pause();
		// Loops that play are paused with the level and go on when it resumes. A finishing
		// level has them released instead.
		if (!isFinishing()) for (MediaPlayer loop : new MediaPlayer[] { so_sel_car_run, so_env_back })
			if (loop.isPlaying()) { loop.pause(); paused_loops.add(loop); }
	}

	/**
	 * Loops paused in onPause are started again before the thread restarts; clearing the list
	 * keeps a later pause from starting them twice.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		for (MediaPlayer loop : paused_loops) loop.start();
		paused_loops.clear();
		animacja.resume();
	}

	/**
	 * Releases all players after the view tree is emptied, then asks for a collection.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// instanceof is false for null, so unbindDrawables returns without action if the lookup
		// finds no view.
		unbindDrawables(findViewById(R.id.ALevAView));
		// Every player is released, so no sound outlives the level.
		for (MediaPlayer player : new MediaPlayer[] { so_game_car_crush, so_env_back, so_car_skid,
				soSelCarIgn, so_sel_car_run, so_game_voice_c, so_game_voice_d, so_game_horn_a,
				so_game_horn_b, so_game_horn_c, so_game_plane })
			player.release();
		System.gc();
	}

	/**
	 * Removes every child view, walking each nested group depth first before clearing its parent;
	 * views that are not groups are left as they are.
	 */
	private void unbindDrawables(View view) {
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				unbindDrawables(((ViewGroup) view).getChildAt(i));
			}
			((ViewGroup) view).removeAllViews();
		}

	}

	/**
	 * SurfaceView whose own thread runs the game loop in run; pause and resume start and join that
	 * thread, and all per-frame state (frame count, crash flag, bots, scroll distance, fuel) lives
	 * here.
	 */
	public class DrawGraphic extends SurfaceView implements Runnable {
		SurfaceHolder ourHolder;
		Canvas canvas;

		/**
		 * Created in resume and set back to null in pause after it has been joined.
		 */
		Thread watek = null;
		/**
		 * Volatile so the render loop sees the value written by pause on the UI thread;
		 * releaseMemory also clears it from inside the loop, which ends the loop after the current
		 * frame.
		 */
		volatile boolean isRunning = true;

		/**
		 * klatka counts frames; timeS goes up by one every 30 frames. The loop has no frame delay,
		 * so how long one timeS step lasts depends on how fast frames are drawn.
		 */
		int klatka = 0, timeS = 0;

		int p1 = 0;
		int p2 = 0;
		int p3 = 0;
		int p4 = 0;
		int p5 = 0;
		int p6 = 0;
		/**
		 * 0 while driving; set to 1 by a bot hitting the player or by the fuel running out, after
		 * which v decays and steering and acceleration stop.
		 */
		int col = 0;

		/**
		 * Used for the fuel pickup lane; drawRandCar makes its own generator.
		 */
		Random los = new Random();

		/**
		 * Scenery layout length in screen heights; positions are taken modulo level_max * height,
		 * so the road repeats every 50 screens.
		 */
		int level_max = 50;

		/**
		 * Three bots; AutoA only moves and collides once timeS passes 6, the other two once it
		 * passes 3.
		 */
		envCar AutoA = new envCar();
		envCar AutoB = new envCar();
		envCar AutoC = new envCar();

		float xC = 0;
		float yC = -10;
		/**
		 * Total scrolled distance in pixels; the score shown and stored is ekranPosY / 10.
		 */
		float ekranPosY = 0;

		int selcar;
		boolean vodka_collected = false;
		boolean out_of_vodka = false;
		/**
		 * Fuel from 0 to 10000; drawVodka drains it each frame and a pickup adds 2666.
		 */
		float vodka_quantity = 10000;
		/**
		 * Lane 0 to 5 of the current fuel pickup, used for both drawing and the pickup box.
		 */
		int pas_vodka = 0;

		/**
		 * Reused by drawPlayer each frame; setRotate resets it, so no transform carries over
		 * between frames.
		 */
		Matrix matrix = new Matrix();

		/**
		 * Places the player and plays the ignition sound once if sound is on; the engine loop
		 * itself is started later by playSounds.
		 */
		public DrawGraphic(Context context) {
			super(context);
			ourHolder = getHolder();

			pX = (float) (0.7 * width);
			if (pr_sound != 0) soSelCarIgn.start();
		}

		/**
		 * Requires a prior resume, since watek is null before it; join blocks the UI thread until
		 * the current frame finishes.
		 */
		public void pause() {
			isRunning = false;
			try {
				watek.join();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			watek = null;
		}

		/**
		 * Each call makes a new Thread, because a finished Java thread cannot be started again.
		 */
		public void resume() {
			isRunning = true;
			watek = new Thread(this);
			watek.start();
		}

		/**
		 * Each pass draws one frame on a locked canvas and posts it. Frames are skipped while the
		 * surface is not valid, and the loop exits when isRunning is cleared.
		 */
		@Override
		public void run() {
			while (isRunning) {
				if (ourHolder.getSurface().isValid()) {
					canvas = ourHolder.lockCanvas();

					// The pause state is sticky: a release in the top 10% sets pause_switch, and
					// it stays set until a later release lands elsewhere. On a 1920 high screen, a
					// release above y 192 pauses, one between 192 and 1728 resumes, and one below
					// 1728 quits.
					if (pause_y < (height * 0.1) || pause_switch) {
						pause_switch = true;
						
						if(so_sel_car_run.isPlaying())so_sel_car_run.pause();
						so_env_back.pause();
						
						canvas.drawBitmap(game_pause, 0, 0, null);

						// pause_y keeps its value after resuming, so the middle-band release that
						// resumed does not reopen the pause screen on the next frame.
						if (pause_y > (height * 0.1) & pause_y < (height * 0.9)) {
							
							so_sel_car_run.start();
							so_env_back.start();
							pause_switch = false;
						}

						// Quitting from the pause screen: releaseMemory ends the loop after this
						// frame, the best distance is kept if higher, and Game_End is started.
						if (pause_y > (height * 0.9)) {

							releaseMemory();

							try {
								Thread.sleep(300);
							} catch (InterruptedException e) {e.printStackTrace();}

							// Stores ekranPosY / 10 only when it beats the stored best, e.g. 45678
							// pixels scrolled gives 4567.
							if (getPrefs.getInt("pr_survival_leva", 0) < (int) (ekranPosY / 10))
								getPrefs.edit().putInt("pr_survival_leva", (int) (ekranPosY / 10)).commit();

							startActivity(new Intent(ALevA_S.this, Game_End.class));
							finish();
							try { Thread.sleep(300); } catch (InterruptedException e) { e.printStackTrace(); }
						}

					} else {
						calculateTime();

						// Once the start phase (timeS under 3) is over, scenery and the player are
						// only drawn while v exceeds 0.1, so the last frame of the decay is not
						// redrawn.
						if (v > 0.1 | timeS < 3)drawRoad(canvas);

						if (v > 0.1 | timeS < 3)draw_static_objects_down(canvas);

						// After a crash v shrinks by 1.05 each frame; from v = 28 it takes 116
						// frames to fall under 0.1, since 28 / 1.05^116 is about 0.098. Then the
						// run ends like a quit, but with Game_Over.
						if (col == 1) {
							v = (float) (v / 1.05);
							if (v < 0.1) {
								releaseMemory();

								try {
									Thread.sleep(300);
								} catch (InterruptedException e) {e.printStackTrace();}

								if (getPrefs.getInt("pr_survival_leva", 0) < (int) (ekranPosY / 10))
									getPrefs.edit().putInt("pr_survival_leva", (int) (ekranPosY / 10)).commit();

								startActivity(new Intent(ALevA_S.this, Game_Over.class));
								finish();

								try {
									Thread.sleep(300);
								} catch (InterruptedException e) {e.printStackTrace();}
							}
						} else {
							// Runs only while the player has not crashed; it keeps the engine and
							// ambient loops playing.
							playSounds(soSelCarIgn, so_sel_car_run, so_env_back);
						}

						// Bots join only after the start phase and while the car moves; AutoA
						// waits longer than the other two.
						if (v > 0.1 & timeS > 3) {
							if (timeS > 6) carFunctions(AutoA, canvas);
							carFunctions(AutoB, canvas);
							carFunctions(AutoC, canvas);

							// collideDetect sets col to 1 itself on a hit and returns col, so each
							// assignment stores the same value again and a hit from any bot stays
							// recorded.
							if (timeS > 6) col = collideDetect(AutoA);
							col = collideDetect(AutoB);
							col = collideDetect(AutoC);

							// Bot-to-bot checks mirror the activation rule above, so AutoA is
							// ignored until timeS passes 6.
							if (timeS > 6) {
								collideBotsDetect(AutoA, AutoB);
								collideBotsDetect(AutoA, AutoC);
							}
							collideBotsDetect(AutoB, AutoC);
						}

						// The stats panel and fuel bar are hidden after a crash; fuel therefore
						// stops draining once col is 1.
						if (col != 1) {
							canvas.drawBitmap(game_stats, (float) (0.02 * width), (float) (height * 0.6), null);
							drawVodka();
						}

						if (v > 0.1 | timeS < 3)drawPlayer(canvas, matrix);

						if (v > 0.1 | timeS < 3)draw_static_objects_top(canvas);

						// From timeS 2 the road scrolls by v and steering, braking and
						// acceleration apply.
						if (timeS >= 2) {
							ekranPosY += v;

							// The car moves 1% of the width per frame toward x; on a 1080 wide
							// screen that is 10.8 pixels, so from 756 it reaches the 820.8 limit
							// in 6 frames. No steering happens while the touch is in the bottom
							// 10% (the brake zone) or after a crash.
							if (pX < (0.76 * width) & pX < x & col == 0 & y < height * 0.9) {
								pX = (float) (pX + 0.01 * width);
								angle = 20;
							} else if (pX > x & pX > (0.16 * width) & col == 0 & y < (height * 0.9)) {
								pX = (float) (pX - 0.01 * width);
								angle = -20;
							} else
								angle = 0;

							// Braking needs a touch in the bottom 10% and x past 0.6 of the width;
							// onTouch snaps any press right of 0.55 to the full width, so that
							// also qualifies. Each frame removes 0.003 of the height (5.76 pixels
							// on a 1920 screen) and one charge, and stops once v falls to that
							// step.
							if (y > height * 0.9 & x > width * 0.6 & v > 0.003 * height) {
								if (tuning_brakes > 0) v = (float) (v - 0.003 * height);
								if (tuning_brakes > 0) tuning_brakes--;
							}

							canvas.drawBitmap(game_brake, 0.8F * width, 0.9F * height, null);

							if (tuning_brakes <= 0) {
								canvas.drawBitmap(game_brake_warn, 0.8F * width, 0.15F * height, null);
							}

							// Acceleration is 0.002 of the height per frame, 3.84 pixels on a 1920
							// screen, so v reaches vmax 28 from rest in 8 frames and may overshoot
							// it by less than one step.
							if (v < vmax & col == 0)
								v = (float) (v + 0.002 * height);
							// Charges refill only at top speed, with none left, and while
							// ekranPosY sits in the first 2% of a screen height of each 5-screen
							// block.
							if (v >= vmax && (ekranPosY % (5 * height)) < 0.02 * height && tuning_brakes == 0)
								tuning_brakes=70;
						}
						// Drawn after the road and cars so the pause bar stays on top.
						canvas.drawBitmap(game_pause_butt, 0, 0, null);
					}
					// Drawn in both branches, so the score also shows over the pause screen.
					draw_score((int) (ekranPosY / 10), canvas);
					ourHolder.unlockCanvasAndPost(canvas);
				}
			}
		}

		/**
		 * Draws the number from the most significant digit down, placing digit i at 0.9 width
		 * minus i * 0.07 width. For 305: the first pass finds i = 2 and digit 3, subtracts 300,
		 * and draws 3; the next pass finds 5 at i = 0, first fills the skipped place 1 with a
		 * zero, then draws 5. A remaining 0 is handled by setting act_score to -1, which draws a
		 * final zero and ends the loop.
		 */
		private void draw_score(int act_score, Canvas canvas) {
			int i = 0, j = 0, i_old = 0, tmp_score=0;

			while (act_score>=0) {

				i = 0;
				if(act_score==0){
					tmp_score=0;
					act_score=-1;
				}else tmp_score = act_score;
				
				while (tmp_score > 9) {
					tmp_score = tmp_score / 10;
					i++;
				}
				
				// Zeros between two nonzero digits are lost by the subtraction, so the places
				// between the previous and the current digit are filled with zero bitmaps.
				if(i_old-i > 1){
					for(j=1; j<(i_old-i); j++){
						canvas.drawBitmap(game_num_zero, (float) (0.9 * width - 0.07 * width * (i_old-j)), (float) (0.08 * height), null);
					}
				}
				i_old = i;

				// For a number above 9 the leading digit's value is removed; for a single digit
				// the loop ends after drawing it.
				if (act_score > 9) act_score -= pow(10, i) * tmp_score;
				else act_score = -1;

				switch (tmp_score) {
				case 0:
					canvas.drawBitmap(game_num_zero, (float) (0.9 * width - 0.07 * width * i), (float) (0.08 * height), null);
					break;
				case 1:
					canvas.drawBitmap(game_num_one, (float) (0.9 * width - 0.07 * width * i), (float) (0.08 * height), null);
					break;
				case 2:
					canvas.drawBitmap(game_num_two, (float) (0.9 * width - 0.07 * width * i), (float) (0.08 * height), null);
					break;
				case 3:
					canvas.drawBitmap(game_num_three, (float) (0.9 * width - 0.07 * width * i), (float) (0.08 * height), null);
					break;
				case 4:
					canvas.drawBitmap(game_num_four, (float) (0.9 * width - 0.07 * width * i), (float) (0.08 * height), null);
					break;
				case 5:
					canvas.drawBitmap(game_num_five, (float) (0.9 * width - 0.07 * width * i), (float) (0.08 * height), null);
					break;
				case 6:
					canvas.drawBitmap(game_num_six, (float) (0.9 * width - 0.07 * width * i), (float) (0.08 * height), null);
					break;
				case 7:
					canvas.drawBitmap(game_num_seven, (float) (0.9 * width - 0.07 * width * i), (float) (0.08 * height), null);
					break;
				case 8:
					canvas.drawBitmap(game_num_eight, (float) (0.9 * width - 0.07 * width * i), (float) (0.08 * height), null);
					break;
				case 9:
					canvas.drawBitmap(game_num_nine, (float) (0.9 * width - 0.07 * width * i), (float) (0.08 * height), null);
					break;
				}
			}
		}

		/**
		 * Returns a multiplied by 10 b - 1 times, or 1 when b is 0; draw_score passes a = 10, so
		 * pow(10, 3) goes 10, 100, 1000.
		 */
		private int pow(int a, int b) {
			for (int i = 1; i < b; i++) {
				a = a * 10;
			}
			
			if (b == 0) a = 1;
			return a;
		}

		/**
		 * Drains 1% of the height per frame: on a 1920 screen 19.2 units, so a full tank lasts
		 * about 520 frames. When it can no longer drain, the engine stops and col is set like a
		 * crash; out_of_vodka keeps drawPlayer showing the intact car.
		 */
		private void drawVodka() {
			if (vodka_quantity > (height * 0.01) & col == 0) {
				vodka_quantity -= (height * 0.01);
			} else {
				so_sel_car_run.stop();
				out_of_vodka = true;
				col = 1;
			}

			// In the last tenth of each 2-screen cycle a lane is picked anew on every frame and
			// the pickup is shown again, so the lane that holds is the one drawn on the last frame
			// of that band.
			if ((ekranPosY % (2 * height)) > height * 1.8) {
				pas_vodka = los.nextInt(6);
				vodka_collected = false;
			}

			// The bar is the grass bitmap squeezed to 2% of the width and to 20% of the height
			// times the fuel share; the +1 keeps both sizes above 0, which createScaledBitmap
			// requires. At 5000 fuel on a 1920 screen it is 193 pixels high, bottom-aligned at
			// 0.83 of the height.
			game_vodka_pr = Bitmap.createScaledBitmap(game_grass, (int) (0.02 * width + 1), (int) (0.2 * height * (vodka_quantity / 10000) + 1), true);
			canvas.drawBitmap(game_vodka_pr, (float) (0.08 * width), (float) (0.83 * height - game_vodka_pr.getHeight()), null);

			// The pickup falls with the road from y 0 to 2 screen heights, so it is only on screen
			// during the first half of each cycle.
			if (!vodka_collected)
				canvas.drawBitmap(game_vodka, (float) (0.15 * width + 0.11 * width * pas_vodka), ekranPosY % (2 * height), null);
		}

		/**
		 * Frees the sounds and the large scenery bitmaps. It is only called right before the
		 * activity finishes, and the loop stops after the current frame.
		 */
		private void releaseMemory() {
			isRunning = false;

			// The engine loop is turned off before the players are released.
			so_sel_car_run.setLooping(false);

			soSelCarIgn.release();
			so_sel_car_run.release();
			so_env_back.release();

			try {
				Thread.sleep(300);
			} catch (InterruptedException e) {e.printStackTrace();}

			// Only the scenery bitmaps are recycled here; each is set to null so any later draw of
			// it fails at once.
			game_car_warning.recycle();
			game_car_warning = null;

			game_leva_plane.recycle();
			game_leva_plane = null;

			game_env_cross.recycle();
			game_env_cross = null;

			game_env_lake.recycle();
			game_env_lake = null;

			game_env_down.recycle();
			game_env_down = null;

			game_env_russia_end.recycle();
			game_env_russia_end = null;

			game_env_forest.recycle();
			game_env_forest = null;

			game_env_grass_to_forest.recycle();
			game_env_grass_to_forest = null;

			game_env_forest_to_grass.recycle();
			game_env_forest_to_grass = null;
		}

		/**
		 * Per bot, per frame: goA 1 requests a respawn first, then the bot is either moved and
		 * drawn intact or pushed and drawn as a wreck, depending on colA.
		 */
		private void carFunctions(envCar auto, Canvas canvas) {
			if (auto.goA == 1)
				drawRandCar(auto);

			if (auto.colA == 0)
				computNoColis(auto, canvas);

			if (auto.colA == 1)
				computColis(auto, canvas);
		}

		/**
		 * Draws the special scenery tiles at fixed slots of the 50-screen layout, at y = ekranPosY
		 * mod 50 screens minus slot * height, so slot k covers the screen while the scrolled part
		 * of the cycle is between k - 1 and k + 1 heights. The cross and down slots (1, 3, 5, 9,
		 * 23, 25, 29, 37, 44, 46) are the ones drawRoad leaves without road, and the lakes fill
		 * the left-edge gaps it leaves at 2, 7, 24, 28 and 42.
		 */
		private void draw_static_objects_down(Canvas canvas) {

			canvas.drawBitmap(game_env_lake, 0, ekranPosY % (level_max * height) - 2 * height, null);
			canvas.drawBitmap(game_env_lake, 0, ekranPosY % (level_max * height) - 7 * height, null);
			canvas.drawBitmap(game_env_lake, 0, ekranPosY % (level_max * height) - 18 * height, null);
			canvas.drawBitmap(game_env_lake, 0, ekranPosY % (level_max * height) - 24 * height, null);
			canvas.drawBitmap(game_env_lake, 0, ekranPosY % (level_max * height) - 28 * height, null);
			canvas.drawBitmap(game_env_lake, 0, ekranPosY % (level_max * height) - 42 * height, null);

			canvas.drawBitmap(game_env_cross, 0, ekranPosY % (level_max * height) - 3 * height, null);
			canvas.drawBitmap(game_env_cross, 0, ekranPosY % (level_max * height) - 9 * height, null);
			canvas.drawBitmap(game_env_cross, 0, ekranPosY % (level_max * height) - 25 * height, null);
			canvas.drawBitmap(game_env_cross, 0, ekranPosY % (level_max * height) - 37 * height, null);
			canvas.drawBitmap(game_env_cross, 0, ekranPosY % (level_max * height) - 46 * height, null);

			canvas.drawBitmap(game_env_down, 0, ekranPosY % (level_max * height) - 1 * height, null);
			canvas.drawBitmap(game_env_down, 0, ekranPosY % (level_max * height) - 5 * height, null);
			canvas.drawBitmap(game_env_down, 0, ekranPosY % (level_max * height) - 23 * height, null);
			canvas.drawBitmap(game_env_down, 0, ekranPosY % (level_max * height) - 29 * height, null);
			canvas.drawBitmap(game_env_down, 0, ekranPosY % (level_max * height) - 44 * height, null);

			// Transition tiles are 0.3 of the width and start 0.15 off-screen on the left, so they
			// cover the same strip as the side scenery on each edge.
			canvas.drawBitmap(game_env_grass_to_forest, (float) (width * 0.85), ekranPosY % (level_max * height) - 10 * height, null);
			canvas.drawBitmap(game_env_grass_to_forest, (float) (width * -0.15), ekranPosY % (level_max * height) - 10 * height, null);

			canvas.drawBitmap(game_env_forest_to_grass, (float) (width * -0.15), ekranPosY % (level_max * height) - 17 * height, null);

			canvas.drawBitmap(game_env_grass_to_forest, (float) (width * -0.15), ekranPosY % (level_max * height) - 19 * height, null);

			canvas.drawBitmap(game_env_forest_to_grass, (float) (width * 0.85), ekranPosY % (level_max * height) - 22 * height, null);
			canvas.drawBitmap(game_env_forest_to_grass, (float) (width * -0.15), ekranPosY % (level_max * height) - 22 * height, null);

			canvas.drawBitmap(game_env_grass_to_forest, (float) (width * 0.85), ekranPosY % (level_max * height) - 30 * height, null);
			canvas.drawBitmap(game_env_grass_to_forest, (float) (width * -0.15), ekranPosY % (level_max * height) - 30 * height, null);

			canvas.drawBitmap(game_env_forest_to_grass, (float) (width * 0.85), ekranPosY % (level_max * height) - 36 * height, null);
			canvas.drawBitmap(game_env_forest_to_grass, (float) (width * -0.15), ekranPosY % (level_max * height) - 36 * height, null);

			canvas.drawBitmap(game_env_grass_to_forest, (float) (width * 0.85), ekranPosY % (level_max * height) - 38 * height, null);
			canvas.drawBitmap(game_env_grass_to_forest, (float) (width * -0.15), ekranPosY % (level_max * height) - 38 * height, null);

			canvas.drawBitmap(game_env_forest_to_grass, (float) (width * 0.85), ekranPosY % (level_max * height) - 41 * height, null);
			canvas.drawBitmap(game_env_forest_to_grass, (float) (width * -0.15), ekranPosY % (level_max * height) - 41 * height, null);

			// The extra tile at offset level_max only reaches the screen in the last screen height
			// before the position wraps, filling the top of the screen above slot 49.
			canvas.drawBitmap(game_leva_road, (float) (0.15 * width), ekranPosY % (level_max * height) - level_max * height, null);

			canvas.drawBitmap(game_grass, (float) (width * 0.85), ekranPosY % (level_max * height) - level_max * height, null);
			canvas.drawBitmap(game_grass, 0, ekranPosY % (level_max * height) - level_max * height, null);

		}

		/**
		 * The plane moves upward from 10 screen heights below the top by 2% of the height per
		 * frame, so it is on screen from about frame 450 to frame 520; it depends on frames, not
		 * on distance.
		 */
		private void draw_static_objects_top(Canvas canvas) {
			canvas.drawBitmap(game_leva_plane, (float) (0.25 * width), (float) (height * 10 - klatka * height * 0.02), null);

			// The plane sound starts while its top is between 1 and 1.5 screen heights, which the
			// frame count passes once, about frames 426 to 449.
			if ((float) (height * 10 - klatka * height * 0.02) < (float) (height * 1.5) & (float) (height * 10 - klatka * height * 0.02) > height) {
				if (!so_game_plane.isPlaying()) {
					so_game_plane.start();
				}
			}
		}

		/**
		 * Tests one bot against the player and the player against the fuel pickup. The bot box is
		 * its sprite at its lane center, extended up from its position when zwrot is 1 and down
		 * when it is 0, matching how rysujAuto rotates it.
		 */
		private int collideDetect(envCar auto) {

			// Lane center minus half the sprite width: on a 1080 wide screen, lane 2 and an 86
			// pixel car give 162 + 237.6 + 59.4 - 43 = 416.
			auto.poscA = (float) (0.15 * width + 0.11 * width * auto.pasA
					+ 0.11 * width / 2 - auto.gamecarA.getWidth() / 2);

			// While the player is unhurt the bot's crash offset follows its travel; after a player
			// crash it stays frozen at the value from the hit.
			if (col == 0)
				auto.posColA = (int) auto.vA;

			Rect rect = null;
			if (auto.zwrot == 1) {
				rect = new Rect((int) auto.poscA,
						(int) (ekranPosY - auto.posA + auto.vA - auto.gamecarA.getHeight()),
						(int) (auto.poscA + auto.gamecarA.getWidth()),
						(int) (ekranPosY - auto.posA + auto.vA));
			} else {
				rect = new Rect((int) auto.poscA,
						(int) (ekranPosY - auto.posA + auto.vA),
						(int) (auto.poscA + auto.gamecarA.getWidth()),
						(int) (ekranPosY - auto.posA + auto.vA + auto.gamecarA.getHeight()));
			}

			// The player box starts at 0.92 of the height, slightly below where drawPlayer draws
			// the car at 0.9.
			Rect rect2 = new Rect((int) pX, (int) (0.92 * height),
					(int) (pX + gameselcar.getWidth()),
					(int) (0.92 * height + gameselcar.getHeight()));

			// Same box the fuel pickup is drawn in by drawVodka.
			Rect rect_vodka = new Rect(
					(int) (0.15 * width + 0.11 * width * pas_vodka),
					(int) (ekranPosY % (2 * height)),
					(int) (0.15 * width + 0.11 * width * pas_vodka+ game_vodka.getWidth()),
					(int) (ekranPosY % (2 * height) + game_vodka.getHeight()));

			if (rect.intersect(rect2)) {
				auto.colA = 1;
				col = 1;

				// With sound on and the engine running, the engine player is reset (stopping it)
				// and the crash player is replaced with a freshly created one, so the crash sound
				// starts from its beginning.
				if (so_sel_car_run.isPlaying() & pr_sound != 0) {
					so_sel_car_run.reset();
					so_game_car_crush.reset();
					so_game_car_crush.release();
					so_game_car_crush = MediaPlayer.create(ALevA_S.this, R.raw.socarcrash);
				}

				so_game_car_crush.start();
			}

			// A pickup counts once per spawn; it adds 2666 and is capped at the 10000 maximum,
			// e.g. 7000 becomes 9666 and 8000 becomes 10000.
			if (rect2.intersect(rect_vodka) & !vodka_collected) {
				vodka_collected = true;
				if (vodka_quantity <= 7334)
					vodka_quantity += 2666;
				else
					vodka_quantity = 10000;
			}
			return col;
		}

		/**
		 * Checks two bots against each other. Each box takes its orientation from its own car.
		 */
		private void collideBotsDetect(envCar auto, envCar auto2) {

			// Both lane positions are recomputed here because a bot that has not yet been checked
			// against the player would otherwise keep a stale value.
			auto.poscA = (float) (0.15 * width + 0.11 * width * auto.pasA + 0.11 * width / 2 - auto.gamecarA.getWidth() / 2);
			auto2.poscA = (float) (0.15 * width + 0.11 * width * auto2.pasA + 0.11 * width / 2 - auto2.gamecarA.getWidth() / 2);

			Rect rect = null, rect2 = null;

			if (auto.zwrot == 0) {
				rect = new Rect((int) auto.poscA,
						(int) (ekranPosY - auto.posA + auto.vA),
						(int) (auto.poscA + auto.gamecarA.getWidth()),
						(int) (ekranPosY - auto.posA + auto.vA + auto.gamecarA.getHeight()));
			} else {
				rect = new Rect((int) auto.poscA,
						(int) (ekranPosY - auto.posA + auto.vA - auto.gamecarA.getHeight()),
						(int) (auto.poscA + auto.gamecarA.getWidth()),
						(int) (ekranPosY - auto.posA + auto.vA));
			}

			if (auto2.zwrot == 0) {
				rect2 = new Rect((int) auto2.poscA,
						(int) (ekranPosY - auto2.posA + auto2.vA),
						(int) (auto2.poscA + auto2.gamecarA.getWidth()),
						(int) (ekranPosY - auto2.posA + auto2.vA + auto2.gamecarA.getHeight()));
			} else {
				rect2 = new Rect((int) auto2.poscA,
						(int) (ekranPosY - auto2.posA + auto2.vA - auto2.gamecarA.getHeight()),
						(int) (auto2.poscA + auto2.gamecarA.getWidth()),
						(int) (ekranPosY - auto2.posA + auto2.vA));
			}

			// When either bot is new to the crash, both crash offsets are frozen at their current
			// travel, so the wrecks stop relative to the road.
			if (rect.intersect(rect2)) {
				if (auto.colA == 0 || auto2.colA == 0) {
					auto.posColA = (int) auto.vA;
					auto2.posColA = (int) auto2.vA;
				}

				// The crash sound starts only for the first bot's first contact.
				if (auto.colA == 0)
					so_game_car_crush.start();

				auto.colA = 1;
				auto2.colA = 1;

				// once the crash sound is over, both bots respawn
				if (!so_game_car_crush.isPlaying() & col != 1) {
					auto.goA = 1;
					auto.colA = 0;

					auto2.goA = 1;
					auto2.colA = 0;
				}
			}
		}

		/**
		 * Draws a bot that has crashed: its frozen offset may be pushed by calculateEnvCar, its
		 * angle is advanced, and it is drawn in pieces; rysujAutoKolizja returns 0, which clears
		 * any respawn request.
		 */
		private void computColis(envCar auto, Canvas canvas) {

			auto.posColA = calculateEnvCar(auto.zwrot, auto.posA,
					auto.posColA, auto.gamecarA, auto.pasA);

			auto.angleA = calculateEnvAngle(auto.angleA, auto.zwrot,
					auto.posColA, auto.posA, auto.gamecarA);

			auto.goA = rysujAutoKolizja(canvas, auto.goA, auto.posColA,
					auto.pasA, auto.zwrot, auto.gamecardesA,
					auto.game_car_part_a, auto.game_car_part_b,
					auto.game_car_part_c, auto.game_car_warning, auto.posA);
		}

		/**
		 * vA grows by vincA / 70 of the height each frame, so on screen the bot moves by v plus
		 * that step. With height 1920, v 28 and vincA -0.5, it slides down by 28 - 13.7 = 14.3
		 * pixels per frame.
		 */
		private void computNoColis(envCar auto, Canvas canvas) {

			auto.vA += (auto.vincA / 70) * height;

			auto.goA = rysujAuto(canvas, ekranPosY, auto.goA, auto.vA,
					auto.pasA, auto.zwrot, auto.gamecarA, auto.posA);
		}

		/**
		 * Respawns a bot just above the top of the screen with a random type, lane, direction and
		 * drift. Type 0 decodes and scales new bitmaps on every spawn; types 1 to 4 share the
		 * bitmaps loaded in onCreate.
		 */
		private void drawRandCar(envCar auto) {
			auto.vA = 0;
			Random los = new Random();
			auto.carA = los.nextInt(5);

			switch (auto.carA) {

			case 0:
				auto.gamecarA = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_a);
				auto.gamecardesA = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_des_a);
				auto.game_car_part_a = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_a_hood);
				auto.game_car_part_b = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_a_left);

				auto.gamecarA = Bitmap.createScaledBitmap(auto.gamecarA, (int) (0.066 * width), (int) (0.061 * height), true);
				auto.gamecardesA = Bitmap.createScaledBitmap(auto.gamecardesA, (int) (0.066 * width), (int) (0.061 * height), true);
				auto.game_car_part_a = Bitmap.createScaledBitmap(auto.game_car_part_a, (int) (0.06 * width), (int) (0.035 * height), true);
				auto.game_car_part_b = Bitmap.createScaledBitmap(auto.game_car_part_b, (int) (0.04 * width), (int) (0.033 * height), true);
				auto.game_car_part_c = auto.game_car_part_b;
				auto.game_car_warning = Bitmap.createScaledBitmap(game_car_warning, (int) (0.1 * width), (int) (0.088 * height), true);
				break;
			case 1:
				auto.gamecarA = gameenvcara;
				auto.gamecardesA = gameenvcardesa;
				auto.game_car_part_a = game_car_c_part_a;
				auto.game_car_part_b = game_car_c_part_b;
				auto.game_car_part_c = game_car_c_part_c;
				auto.game_car_warning = Bitmap.createScaledBitmap(game_car_warning, (int) (0.12 * width), (int) (0.14 * height), true);
				break;
			case 2:
				auto.gamecarA = gameenvcarb;
				auto.gamecardesA = gameenvcardesb;
				auto.game_car_part_a = game_car_c_part_a;
				auto.game_car_part_b = game_car_c_part_b;
				auto.game_car_part_c = game_car_c_part_c;
				auto.game_car_warning = Bitmap.createScaledBitmap(game_car_warning, (int) (0.12 * width), (int) (0.14 * height), true);
				break;
			case 3:
				auto.gamecarA = gameenvcarc;
				auto.gamecardesA = gameenvcardesc;
				auto.game_car_part_a = game_car_c_part_a;
				auto.game_car_part_b = game_car_c_part_b;
				auto.game_car_part_c = game_car_c_part_c;
				auto.game_car_warning = Bitmap.createScaledBitmap(game_car_warning, (int) (0.12 * width), (int) (0.14 * height), true);
				break;
			case 4:
				auto.gamecarA = game_env_car_d;
				auto.gamecardesA = game_env_car_des_d;
				auto.game_car_part_a = game_car_d_part_a;
				auto.game_car_part_b = game_car_d_part_b;
				auto.game_car_part_c = game_car_d_part_c;
				// Type 4 gets a 1 by 1 warning bitmap, so its wreck shows no visible warning.
				auto.game_car_warning = Bitmap.createScaledBitmap(game_car_warning, 1, 1, true);
				break;
			}

			// vincA is in [0, 1); it stays positive for zwrot 1 and is negated for zwrot 0.
			auto.vincA = los.nextFloat();
			auto.pasA = los.nextInt(6);

			// Lanes 0 to 2 always get zwrot 1. Lanes 3 to 5 get zwrot 1 only for draws 8 or 9 out
			// of 10 (20%), with a random horn or voice; otherwise zwrot 0 and a negative drift, so
			// the bot moves down slower than the road.
			if (auto.pasA > 2) {

				auto.zwrot = los.nextInt(10);
				if (auto.zwrot > 7) {
					auto.zwrot = 1;

					int losowo = los.nextInt(5);
					switch (losowo) {
					case 0:
						so_game_horn_a.start();
						break;
					case 1:
						so_game_horn_b.start();
						break;
					case 2:
						so_game_horn_c.start();
						break;
					case 3:
						so_game_voice_c.start();
						break;
					case 4:
						so_game_voice_d.start();
						break;
					}
				} else {
					auto.zwrot = 0;
					auto.vincA = -auto.vincA;
				}
			} else
				auto.zwrot = 1;
			// Remembers the scroll position at spawn, so the bot's screen y starts near zero and
			// then changes by v plus its drift each frame.
			auto.posA = ekranPosY;
		}

		/**
		 * Adds 1 to the angle on every frame the bot's leading edge is below 0.9 of the height,
		 * using the same edge rule as the boxes for each zwrot.
		 */
		private int calculateEnvAngle(int angle, int zwrot, int posCol,
				float pos, Bitmap gamecar) {

			if (zwrot == 0 && (int) (ekranPosY - pos + posCol) > (int) (height * 0.9)) {
				angle++;
			}

			if (zwrot == 1 && (int) (ekranPosY - pos - gamecar.getHeight() + posCol) > (int) (height * 0.9)) {
				angle++;
			}

			return angle;
		}

		/**
		 * Returns the bot's crash offset, pushed only while the player has crashed, the bot
		 * overlaps the player's horizontal span, and its leading edge is below 0.9 of the height.
		 */
		private int calculateEnvCar(int zwrot, float pos,
				int posCol, Bitmap gamecar, int pas) {
			float poscA = (float) (0.15 * width + 0.11 * width * pas
					+ 0.11 * width / 2 - gamecar.getWidth() / 2);

			if (gamecar.getWidth() + poscA >= pX
					& poscA <= pX + gameselcar.getWidth()) {

				if (zwrot == 0 && col == 1 && (int) (ekranPosY - pos + posCol) > (int) (0.9 * height)) {
					// Subtracting v cancels this frame's scroll, and the extra 0.004 of the height
					// (7.68 pixels on a 1920 screen) moves the wreck up, so it stays ahead of the
					// player.
					posCol = (int) (posCol - v - 0.004 * height);
				}

				if (zwrot == 1 && col == 1 && (int) (ekranPosY - pos - gamecar.getHeight() + posCol) > (int) (0.9 * height)) {
					posCol = (int) (posCol - v - 0.004 * height);
				}
			}
			return posCol;
		}

		/**
		 * Keeps the engine loop running during the start phase and restarts the ambient loop
		 * whenever it is not playing; run calls it only while the player has not crashed.
		 */
		private void playSounds(MediaPlayer soSelCarIgn, MediaPlayer soSelCarRun, MediaPlayer so_env_back) {

			if (!soSelCarIgn.isPlaying() & col == 1) {
				soSelCarRun.setLooping(false);
				soSelCarRun.reset();
				
				soSelCarRun.release();
				soSelCarIgn.release();
			}

			// The engine loop is only started while timeS is under 4; after that it is not
			// restarted if it stops.
			if (!soSelCarRun.isPlaying() & col != 1 & timeS < 4) {
				soSelCarRun.start();
				soSelCarRun.setLooping(true);
			}

			if (!so_env_back.isPlaying()) {
				so_env_back.start();
				so_env_back.setLooping(true);
			}
		}

		/**
		 * Called once per frame before any drawing, so timeS steps on every 30th frame.
		 */
		private void calculateTime() {
			klatka++;
			if ((klatka % 30) == 0) {
				timeS++;
			}
		}

		/**
		 * Draws a wreck: the body rotated 180 degrees when zwrot is 1, the three parts spread by
		 * amounts that grow with the crash offset v, and a warning that blinks on even timeS. It
		 * always returns 0, which clears goA.
		 */
		private int rysujAutoKolizja(Canvas canvas, int go, float v, int pas,
				int zwrot, Bitmap gamecar, Bitmap game_car_part_a,
				Bitmap game_car_part_b, Bitmap game_car_part_c,
				Bitmap game_env_car_warning, float pos) {
			float posX = (float) (0.15 * width + 0.11 * width * pas
					+ 0.11 * width / 2 - gamecar.getWidth() / 2);

			Matrix matrix = new Matrix();
			// Rotating 180 degrees about a point on the top edge flips the sprite upward, so for
			// zwrot 1 the car extends up from its position, as the collision boxes assume.
			matrix.setRotate(zwrot * 180, gamecar.getWidth() / 2, 0);
			matrix.postTranslate(posX, ekranPosY - pos
					- gamecar.getHeight() + v);

			canvas.drawBitmap(gamecar, matrix, null);
			// For zwrot 0 the parts drift down and sideways in proportion to v; for zwrot 1 the
			// side parts move apart by v / 2 around a 0.1 width offset.
			if (zwrot == 0) {
				canvas.drawBitmap(game_car_part_a, posX, (float) (ekranPosY - pos - gamecar.getHeight() + v*1.1), null);

				canvas.drawBitmap(game_car_part_b, posX + v / 10, (float) (ekranPosY - pos - gamecar.getHeight() + v*1.03), null);
				canvas.drawBitmap(game_car_part_c, posX - v / 16, (float) (ekranPosY - pos - gamecar.getHeight() + v*1.04), null);
			} else {
				canvas.drawBitmap(game_car_part_a, posX,
						ekranPosY - pos - gamecar.getHeight(), null);
				canvas.drawBitmap(game_car_part_b, (float) (posX + v / 2 -0.1*width),
						ekranPosY - pos - gamecar.getHeight(), null);
				canvas.drawBitmap(game_car_part_c, (float) (posX - v / 2 + 0.1*width),
						ekranPosY - pos - gamecar.getHeight(), null);
				
			}
			if (timeS % 2 == 0 & zwrot == 1) {
				canvas.drawBitmap(game_env_car_warning, (float) (posX - 0.022 * width),
						(float) (ekranPosY - pos - gamecar.getHeight() * 2 + v -0.01*height), null);
			} else if (timeS % 2 == 0)
				canvas.drawBitmap(game_env_car_warning, (float) (posX - 0.022 * width),
						(float) (ekranPosY - pos - gamecar.getHeight() + v -0.01*height), null);

			return 0;
		}

		/**
		 * Draws an intact bot and returns 1 once it is past the bottom of the screen, which makes
		 * carFunctions respawn it on the next frame; it returns 0 otherwise.
		 */
		private int rysujAuto(Canvas canvas, float posY, int go, float v,
				int pas, int zwrot, Bitmap gamecar, float pos) {
			float posX = (float) (0.15 * width + 0.11 * width * pas
					+ 0.11 * width / 2 - gamecar.getWidth() / 2);

			Matrix matrix = new Matrix();
			matrix.setRotate(zwrot * 180, gamecar.getWidth() / 2, 0);
			// The vertical offset subtracts the sprite width, not its height, both here and in the
			// exit test below.
			matrix.postTranslate(posX, posY - pos - gamecar.getWidth() + v);
			canvas.drawBitmap(gamecar, matrix, null);

			// the car left the screen, so a new one is spawned
			if ((posY - pos - gamecar.getWidth() * 2 + v) > height) {
				return 1;
			}

			return 0;
		}

		/**
		 * Draws the player rotated by angle about a point 70% down the sprite. After a crash (not
		 * fuel loss), side parts and hood are drawn with offsets of vmax - v, growing as v decays:
		 * with vmax 28 the hood ends 5 * 28 = 140 pixels higher when v reaches 0.
		 */
		private void drawPlayer(Canvas canvas, Matrix matrix) {
			matrix.setRotate(angle, gameselcar.getWidth() / 2,
					(float) (gameselcar.getHeight() * 0.7));
			matrix.postTranslate(pX, (float) (height * 0.9));
			// out_of_vodka keeps the intact car on screen when the run ends by fuel rather than by
			// a hit.
			if (col != 0 && !out_of_vodka) {
				canvas.drawBitmap(game_car_left, pX - vmax + v,
						(float) (height * 0.9 - vmax + v), null);
				canvas.drawBitmap(game_car_right, pX + vmax - v
						+ gameselcar.getWidth(), (float) (height * 0.9 - vmax
						* 2 + v * 2), null);
				canvas.drawBitmap(gameseldescar, matrix, null);
				canvas.drawBitmap(game_car_hood, pX, (float) (height
						* 0.9 - vmax * 5 + v * 5), null);
				if (timeS % 2 == 0) {
					canvas.drawBitmap(game_car_warning, (float) (pX - 0.15
							* game_car_warning.getWidth()),
							(float) (0.89 * height), null);
				}
			} else {
				canvas.drawBitmap(gameselcar, matrix, null);
			}
		}

		/**
		 * Draws the road in every slot of the 50-screen layout except the ten cross and down
		 * slots, plus side tiles by range: grass for 0 to 9, 24 to 29 and 42 to 49, forest for 11
		 * to 21 and 31 to 40. Rows 10, 22, 30 and 41 get their sides from the transition tiles in
		 * draw_static_objects_down, and the left-edge gaps are where that method draws lakes or
		 * transitions.
		 */
		private void drawRoad(Canvas canvas) {
			for (int i = 0; i < level_max; i++) {
				if (i != 1 && i != 3 && i != 5 && i != 9  && i != 23 && i != 25 && i != 29 && i != 37 && i != 44 && i != 46) {
					canvas.drawBitmap(game_leva_road, (float) (0.15 * width), (ekranPosY %(level_max*height) - i * height), null);
				
					if(i>=0 & i<10){
						canvas.drawBitmap(game_grass, (float) (width * 0.85), ekranPosY % (level_max * height) - i * height, null);
						
						if(i!=2 & i!=7)canvas.drawBitmap(game_grass, 0, ekranPosY % (level_max * height) - i * height, null);
					}
					
					if(i>=11 & i<22){
						canvas.drawBitmap(game_env_forest, (float) (width * 0.85), ekranPosY % (level_max * height) - i * height, null);
						
						// The left forest is left out at 17 and 19, where draw_static_objects_down
						// places transition tiles.
						if(i!=17 & i!=19 & i!=19)canvas.drawBitmap(game_env_forest, (float) (width * -0.15), ekranPosY % (level_max * height) - i * height, null);
					}
					
					if(i>=24 & i<30){
						canvas.drawBitmap(game_grass, (float) (width * 0.85), ekranPosY % (level_max * height) - i * height, null);
						
						if(i!=24 & i!=28)canvas.drawBitmap(game_grass, 0, ekranPosY % (level_max * height) - i * height, null);
					}
					
					if(i>=31 & i<41){
						canvas.drawBitmap(game_env_forest, (float) (width * 0.85), ekranPosY % (level_max * height) - i * height, null);
						canvas.drawBitmap(game_env_forest, (float) (width * -0.15), ekranPosY % (level_max * height) - i * height, null);
					}
					
					if(i>=42 & i<level_max){
						canvas.drawBitmap(game_grass, (float) (width * 0.85), ekranPosY % (level_max * height) - i * height, null);
						
						if(i!=42)canvas.drawBitmap(game_grass, 0, ekranPosY % (level_max * height) - i * height, null);
					}
				}
			}
		}

		/**
		 * Ends the run like the quit path but without storing the score, then starts
		 * Game_Release_Memory.
		 */
		private void finishLevel() {
			releaseMemory();

			try {
				Thread.sleep(300);
			} catch (InterruptedException e) {e.printStackTrace();}

			startActivity(new Intent(ALevA_S.this, Game_Release_Memory.class));
			finish();

			try {
				Thread.sleep(300);
			} catch (InterruptedException e) {e.printStackTrace();}
		}
	}

	/**
	 * State of one bot. goA starts at 1 so the first carFunctions call spawns it; pasA is its lane
	 * 0 to 5, posA the scroll position at spawn, vA its travel since then, colA 1 once crashed,
	 * and posColA the travel frozen at the crash.
	 */
	public class envCar {
		Bitmap gamecarA, gamecardesA;
		int goA = 1;
		int carA = 0;

		int pasA = 0;
		int zwrot = 0;
		float poscA;
		float vincA = 0;
		float vA = 0;
		float posA = 0;
		int colXA = 0;
		int colYA = 0;
		int colA = 0;
		int angleA = 1;
		int posColA = 0;
		Bitmap game_car_part_a, game_car_part_b, game_car_part_c, game_car_warning;
	}

	/**
	 * Runs on the UI thread and only writes fields that the render thread reads on its next frame.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Only the press point counts, since moves are not handled; the middle 10% of the
			// width keeps the raw x, so the car steers to that spot.
			x = event.getX();
			y = event.getY();
			if (x < 0.45 * width) {
				so_car_skid.start();
				x = 0;
			}
			// A press right of 0.55 of the width also sets x past the 0.6 brake threshold that run
			// checks.
			if (x > 0.55 * width) {
				x = width;
				so_car_skid.start();
			}
			break;

		// Release stops steering by aiming x at the current pX, ends braking by zeroing y, and
		// hands the release height to run for the pause logic.
		case MotionEvent.ACTION_UP:
			y = 0;
			x = pX;
			angle = 0;
			pause_y = event.getY();

			// A skid still playing is cut off by releasing the player and creating a new one, so
			// the next press starts the sound from its beginning.
			if (so_car_skid.isPlaying() & pr_sound != 0) {
				so_car_skid.reset();
				so_car_skid.release();
				so_car_skid = MediaPlayer.create(ALevA_S.this, R.raw.socarskid);
			}
			break;
		}
		// Returning true on the press is what keeps the view receiving the matching release.
		return true;
	}

	/**
	 * Back starts Game_Restart on top of the level; the key is still passed on to the default
	 * handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			Intent menu = new Intent(this, Game_Restart.class);
			startActivity(menu);
		}
		return super.onKeyDown(keyCode, event);
	}
}
