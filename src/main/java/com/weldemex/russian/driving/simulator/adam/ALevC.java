/*
 * Runs one level of a top-down driving game as a full-screen Android activity. onCreate reads the
 * chosen car and sound setting from the default shared preferences, loads every bitmap and
 * MediaPlayer, and scales each image to a fraction of the screen size. It then installs a
 * DrawGraphic surface view, whose render thread is started in onResume and joined in onPause. Each
 * frame moves the scroll offset ekranPosY forward by the speed v, draws the road strip, spawns and
 * moves four envCar opponents, tests collisions and vodka pickups, and draws the player and the
 * HUD. Touch events on the UI thread write x, y and pause_y, which the render thread reads in its
 * next frame. The loop ends by starting Game_Over, Game_End or Game_Release_Memory and finishing
 * the activity.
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
 * The activity owns every asset and the player state, and the inner DrawGraphic reads and writes
 * these fields directly. onTouch writes x, y and pause_y on the UI thread, and the render thread
 * reads them, with no locking between the two.
 */
public class ALevC extends Activity implements View.OnTouchListener {

	/**
	 * The surface view that is also the content view. Its pause and resume calls follow the
	 * activity's onPause and onResume.
	 */
	DrawGraphic animacja;
	/** Loops paused with the activity, to be started again when it resumes. */
	ArrayList<MediaPlayer> paused_loops = new ArrayList<MediaPlayer>();
	/**
	 * Screen size in pixels, read once in onCreate. Almost every size, speed and position is a
	 * fraction of these; for example, with width 720, the steering dead zone in onTouch runs from
	 * 324 to 396.
	 */
	int height, width;
	/**
	 * HUD and player-car sprites, scaled in onCreate and drawn by the render thread.
	 */
	Bitmap game_car_warning, gameselcar, gameseldescar, game_vodka, game_brake,
			game_brake_warn, game_pause_butt, game_pause;
	Bitmap gameenvcara, gameenvcarb, gameenvcarc, gameenvcard, gameenvcardesa,
			gameenvcardesb, gameenvcardesc, gameenvcardesd;
	Bitmap game_levc_myst, game_levc_truck, game_levc_cross,
			game_env_plane, game_levc_bar, game_levc_gas_station, game_levc_home,
			game_car_hood, game_car_left, game_car_right, game_road, game_vodka_pr, game_stats;
	Bitmap game_car_c_part_a, game_car_d_part_a, game_car_c_part_b,
			game_car_d_part_b, game_car_c_part_c, game_car_d_part_c;
	/**
	 * Every player gets pr_sound as its volume for both channels, so 1 plays at full volume and 0
	 * mutes it.
	 */
	MediaPlayer so_car_skid, so_game_car_crush, soSelCarIgn, so_sel_car_run,
			so_env_back, so_game_voice_c, so_game_voice_d, so_game_horn_a,
			so_game_horn_b, so_game_horn_c, so_game_plane;
	/**
	 * x and y hold the last touch, and x is the steering target for pX, the player's left edge. v
	 * is the scroll speed in pixels per frame, and vmax caps acceleration.
	 */
	float x, y, pX, v, vmax;
	/**
	 * Set in onTouch when a finger lifts. Starting at 1000 keeps the pause test pause_y < 0.1 *
	 * height false before the first touch on any screen shorter than 10000 pixels.
	 */
	float pause_y = 1000;
	/**
	 * Holds the paused state across frames once a lift in the top strip has triggered it.
	 */
	boolean pause_switch;
	/**
	 * Tilt of the player sprite in degrees: 20 while moving right, -20 while moving left, and 0
	 * otherwise.
	 */
	int angle;
	SharedPreferences getPrefs;
	/**
	 * selcar picks one of six car setups in the two switches of onCreate. pr_sound defaults to 1,
	 * so the sound is on when no preference is stored.
	 */
	int selcar, pr_sound = 1, pr_gold_pack;
	/**
	 * Brake budget in frames. Each frame of braking uses one unit, and the run loop refills the
	 * budget to 70 only after it reaches 0.
	 */
	int tuning_brakes = 70;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		angle = 0;
		// Asks for a collection before the many bitmap decodes below.
		System.gc();
		getPrefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		// A missing key gives 1, which the switches handle in their default branch, as they do any
		// value outside 2 to 6.
		selcar = getPrefs.getInt("selcar", 1);
		pr_sound = getPrefs.getInt("pr_sound", 1);
		pr_gold_pack = getPrefs.getInt("pr_gold_pack", 0);
		// Title removal must come before setContentView at the end of onCreate, or the platform
		// rejects it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
		                     WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Keeps the display awake while the level runs, since play has no regular touch input.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		DisplayMetrics dm = new DisplayMetrics();
		// The size is read in the orientation current at creation and is never read again, so all
		// later scaling assumes these numbers.
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		height = dm.heightPixels;
		width = dm.widthPixels;

		// set sounds
		so_game_car_crush = MediaPlayer.create(this, R.raw.socarcrash);
		so_car_skid = MediaPlayer.create(this, R.raw.socarskid);
		so_env_back = MediaPlayer.create(this, R.raw.so_env_back);
		so_game_voice_c = MediaPlayer.create(this, R.raw.so_game_voice_c);
		so_game_voice_d = MediaPlayer.create(this, R.raw.so_game_voice_d);
		so_game_horn_a = MediaPlayer.create(this, R.raw.so_game_horn_a);
		so_game_horn_b = MediaPlayer.create(this, R.raw.so_game_horn_b);
		so_game_horn_c = MediaPlayer.create(this, R.raw.so_game_horn_c);
		so_game_plane = MediaPlayer.create(this, R.raw.so_game_plane);
		// setVolume takes the int preference as a float factor, so any value other than 0 or 1
		// gives a scale outside the normal 0 to 1 range.
		so_car_skid.setVolume(pr_sound, pr_sound);
		so_game_car_crush.setVolume(pr_sound, pr_sound);
		so_env_back.setVolume(pr_sound, pr_sound);
		so_game_voice_c.setVolume(pr_sound, pr_sound);
		so_game_voice_d.setVolume(pr_sound, pr_sound);
		so_game_horn_a.setVolume(pr_sound, pr_sound);
		so_game_horn_b.setVolume(pr_sound, pr_sound);
		so_game_horn_c.setVolume(pr_sound, pr_sound);
		so_game_plane.setVolume(pr_sound, pr_sound);

		// decode all
		game_road = BitmapFactory.decodeResource(getResources(),
		                                         R.drawable.game_levc_road);
		// The unscaled source of every warning sign. drawRandCar scales a fresh copy from it for
		// each spawned opponent.
		game_car_warning = BitmapFactory.decodeResource(getResources(),
		                   R.drawable.game_car_warning);
		game_vodka = BitmapFactory.decodeResource(getResources(),
		                                          R.drawable.game_vodka);
		game_brake = BitmapFactory.decodeResource(getResources(),
		                                          R.drawable.game_brake);
		game_brake_warn = BitmapFactory.decodeResource(getResources(),
		                  R.drawable.game_brake_warn);
		game_levc_myst = BitmapFactory.decodeResource(getResources(),
		                 R.drawable.game_levc_myst);
		game_levc_truck = BitmapFactory.decodeResource(getResources(),
		                  R.drawable.game_levc_truck);
		game_levc_cross = BitmapFactory.decodeResource(getResources(),
		                  R.drawable.game_levc_cross);
		game_env_plane = BitmapFactory.decodeResource(getResources(),
		                 R.drawable.game_env_plane);
		game_levc_bar = BitmapFactory.decodeResource(getResources(),
		                R.drawable.game_levc_bar);
		game_levc_gas_station = BitmapFactory.decodeResource(getResources(),
		                        R.drawable.game_levc_gas_station);
		game_levc_home = BitmapFactory.decodeResource(getResources(),
		                 R.drawable.game_levc_home);
		game_stats = BitmapFactory.decodeResource(getResources(),
		                 R.drawable.game_stats);
		game_pause_butt = BitmapFactory.decodeResource(getResources(),
		                                               R.drawable.game_pause_butt);
		game_pause = BitmapFactory.decodeResource(getResources(),
		             R.drawable.game_pause);

		// car a
		gameenvcara = BitmapFactory.decodeResource(getResources(),
		              R.drawable.game_env_car_f);
		gameenvcardesa = BitmapFactory.decodeResource(getResources(),
		                 R.drawable.game_env_car_f_des);
		// car b
		gameenvcarb = BitmapFactory.decodeResource(getResources(),
		              R.drawable.gameenvcarb);
		gameenvcardesb = BitmapFactory.decodeResource(getResources(),
		                 R.drawable.gameenvcarbdes);
		// car c		
		gameenvcarc = BitmapFactory.decodeResource(getResources(),
		              R.drawable.game_env_car_e);
		gameenvcardesc = BitmapFactory.decodeResource(getResources(),
		                 R.drawable.game_env_car_e_des);
		game_car_c_part_a = BitmapFactory.decodeResource(getResources(),
		                    R.drawable.game_car_c_part_a);
		game_car_c_part_b = BitmapFactory.decodeResource(getResources(),
		                    R.drawable.game_car_c_part_b);
		game_car_c_part_c = BitmapFactory.decodeResource(getResources(),
		                    R.drawable.game_car_c_part_c);
		// car d
		gameenvcard = BitmapFactory.decodeResource(getResources(),
		                                           R.drawable.gameenvcard);
		gameenvcardesd = BitmapFactory.decodeResource(getResources(),
		                 R.drawable.gameenvcardesd);
		game_car_d_part_a = BitmapFactory.decodeResource(getResources(),
		                    R.drawable.game_car_d_part_a);
		game_car_d_part_b = BitmapFactory.decodeResource(getResources(),
		                    R.drawable.game_car_d_part_b);
		game_car_d_part_c = BitmapFactory.decodeResource(getResources(),
		                    R.drawable.game_car_d_part_c);

		// load sel car
		switch (selcar) {
			// Covers selcar 1 and any unexpected value, so soSelCarIgn and so_sel_car_run are
			// always assigned before setVolume is called on them.
			default:
				gameselcar = BitmapFactory.decodeResource(getResources(),
				                                          R.drawable.game_car_a);
				gameseldescar = BitmapFactory.decodeResource(getResources(),
				                R.drawable.game_car_des_a);
				game_car_hood = BitmapFactory.decodeResource(getResources(),
				                R.drawable.game_car_a_hood);
				game_car_left = BitmapFactory.decodeResource(getResources(),
				                R.drawable.game_car_a_left);
				game_car_right = BitmapFactory.decodeResource(getResources(),
				                 R.drawable.game_car_a_left);
				soSelCarIgn = MediaPlayer.create(this, R.raw.socarigna);
				so_sel_car_run = MediaPlayer.create(this, R.raw.socarruna);
				break;
			case 2:
				gameselcar = BitmapFactory.decodeResource(getResources(),
				                                          R.drawable.game_car_b);
				gameseldescar = BitmapFactory.decodeResource(getResources(),
				                R.drawable.game_car_des_b);
				game_car_hood = BitmapFactory.decodeResource(getResources(),
				                R.drawable.game_car_b_hood);
				game_car_left = BitmapFactory.decodeResource(getResources(),
				                R.drawable.game_car_b_left);
				game_car_right = BitmapFactory.decodeResource(getResources(),
				                 R.drawable.game_car_b_left);
				soSelCarIgn = MediaPlayer.create(this, R.raw.socarignb);
				so_sel_car_run = MediaPlayer.create(this, R.raw.socarruna);
				break;
			case 3:
				gameselcar = BitmapFactory.decodeResource(getResources(),
				                                          R.drawable.game_car_c);
				gameseldescar = BitmapFactory.decodeResource(getResources(),
				                R.drawable.game_car_des_c);
				game_car_hood = BitmapFactory.decodeResource(getResources(),
				                R.drawable.game_car_b_hood);
				game_car_left = BitmapFactory.decodeResource(getResources(),
				                R.drawable.game_car_c_left);
				game_car_right = BitmapFactory.decodeResource(getResources(),
				                 R.drawable.game_car_c_left);
				soSelCarIgn = MediaPlayer.create(this, R.raw.socarignb);
				so_sel_car_run = MediaPlayer.create(this, R.raw.socarruna);
				break;
			case 4:
				gameselcar = BitmapFactory.decodeResource(getResources(),
				                                          R.drawable.game_car_d);
				gameseldescar = BitmapFactory.decodeResource(getResources(),
				                R.drawable.game_car_des_d);
				game_car_hood = BitmapFactory.decodeResource(getResources(),
				                R.drawable.game_car_b_hood);
				game_car_left = BitmapFactory.decodeResource(getResources(),
				                R.drawable.game_car_d_left);
				game_car_right = BitmapFactory.decodeResource(getResources(),
				                 R.drawable.game_car_d_left);
				soSelCarIgn = MediaPlayer.create(this, R.raw.so_car_ign_c);
				so_sel_car_run = MediaPlayer.create(this, R.raw.socarruna);
				break;
			case 5:
				gameselcar = BitmapFactory.decodeResource(getResources(),
				                                          R.drawable.game_car_e);
				gameseldescar = BitmapFactory.decodeResource(getResources(),
				                R.drawable.game_car_des_e);
				game_car_hood = BitmapFactory.decodeResource(getResources(),
				                R.drawable.game_car_e_hood);
				game_car_left = BitmapFactory.decodeResource(getResources(),
				                R.drawable.game_car_e_left);
				game_car_right = BitmapFactory.decodeResource(getResources(),
				                 R.drawable.game_car_e_left);
				soSelCarIgn = MediaPlayer.create(this, R.raw.so_car_ign_c);
				so_sel_car_run = MediaPlayer.create(this, R.raw.socarruna);
				break;
			case 6:
				gameselcar = BitmapFactory.decodeResource(getResources(),
				                                          R.drawable.game_car_f);
				gameseldescar = BitmapFactory.decodeResource(getResources(),
				                R.drawable.game_car_des_f);
				game_car_hood = BitmapFactory.decodeResource(getResources(),
				                R.drawable.game_car_f_hood);
				game_car_left = BitmapFactory.decodeResource(getResources(),
				                R.drawable.game_car_f_left);
				game_car_right = BitmapFactory.decodeResource(getResources(),
				                 R.drawable.game_car_f_left);
				soSelCarIgn = MediaPlayer.create(this, R.raw.so_car_ign_d);
				so_sel_car_run = MediaPlayer.create(this, R.raw.socarruna);
				break;
		}

		soSelCarIgn.setVolume(pr_sound, pr_sound);
		so_sel_car_run.setVolume(pr_sound, pr_sound);

		// scale all
		game_road = Bitmap.createScaledBitmap(game_road, width, height, true);
		// scale car bitmaps
		switch (selcar) {
			default:
				// Each car size is a fraction of the screen. For example, on a 720 by 1280 screen,
				// car a becomes (int) 47.52 = 47 by (int) 78.08 = 78 pixels.
				gameselcar = Bitmap.createScaledBitmap(gameselcar, (int) (0.066 * width), (int) (0.061 * height), true);
				gameseldescar = Bitmap.createScaledBitmap(gameseldescar, (int) (0.066 * width), (int) (0.061 * height), true);
				game_car_hood = Bitmap.createScaledBitmap(game_car_hood, (int) (0.06 * width), (int) (0.035 * height), true);
				game_car_left = Bitmap.createScaledBitmap(game_car_left, (int) (0.04 * width), (int) (0.033 * height), true);
				game_car_right = Bitmap.createScaledBitmap(game_car_right, (int) (0.04 * width), (int) (0.033 * height), true);
				game_car_warning = Bitmap.createScaledBitmap(game_car_warning, (int) (0.1 * width), (int) (0.088 * height), true);
				// Top speed in pixels per frame. With height 1280 it is (int) 19.2 = 19, and the
				// int cast drops the fraction before it is stored in the float.
				vmax = (int) (0.015 * height);
				break;
			case 2:
				gameselcar = Bitmap.createScaledBitmap(gameselcar, (int) (0.07 * width), (int) (0.075 * height), true);
				gameseldescar = Bitmap.createScaledBitmap(gameseldescar, (int) (0.07 * width), (int) (0.075 * height), true);
				game_car_hood = Bitmap.createScaledBitmap(game_car_hood, (int) (0.06 * width), (int) (0.035 * height), true);
				game_car_left = Bitmap.createScaledBitmap(game_car_left, (int) (0.04 * width), (int) (0.033 * height), true);
				game_car_right = Bitmap.createScaledBitmap(game_car_right, (int) (0.04 * width), (int) (0.033 * height), true);
				game_car_warning = Bitmap.createScaledBitmap(game_car_warning, (int) (0.1 * width), (int) (0.1 * height), true);
				vmax = (int) (0.016 * height);
				break;
			case 3:
				gameselcar = Bitmap.createScaledBitmap(gameselcar, (int) (0.075 * width), (int) (0.08 * height), true);
				gameseldescar = Bitmap.createScaledBitmap(gameseldescar, (int) (0.075 * width), (int) (0.08 * height), true);
				game_car_hood = Bitmap.createScaledBitmap(game_car_hood, (int) (0.06 * width), (int) (0.035 * height), true);
				game_car_left = Bitmap.createScaledBitmap(game_car_left, (int) (0.04 * width), (int) (0.033 * height), true);
				game_car_right = Bitmap.createScaledBitmap(game_car_right, (int) (0.04 * width), (int) (0.033 * height), true);
				game_car_warning = Bitmap.createScaledBitmap(game_car_warning, (int) (0.1 * width), (int) (0.1 * height), true);
				vmax = (int) (0.016 * height);
				break;
			case 4:
				gameselcar = Bitmap.createScaledBitmap(gameselcar, (int) (0.07 * width), (int) (0.075 * height), true);
				gameseldescar = Bitmap.createScaledBitmap(gameseldescar, (int) (0.07 * width), (int) (0.075 * height), true);
				game_car_hood = Bitmap.createScaledBitmap(game_car_hood, (int) (0.06 * width), (int) (0.035 * height), true);
				game_car_left = Bitmap.createScaledBitmap(game_car_left, (int) (0.04 * width), (int) (0.033 * height), true);
				game_car_right = Bitmap.createScaledBitmap(game_car_right, (int) (0.04 * width), (int) (0.033 * height), true);
				game_car_warning = Bitmap.createScaledBitmap(game_car_warning, (int) (0.1 * width), (int) (0.1 * height), true);
				vmax = (int) (0.017 * height);
				break;
			case 5:
				gameselcar = Bitmap.createScaledBitmap(gameselcar, (int) (0.07 * width), (int) (0.075 * height), true);
				gameseldescar = Bitmap.createScaledBitmap(gameseldescar, (int) (0.07 * width), (int) (0.075 * height), true);
				game_car_hood = Bitmap.createScaledBitmap(game_car_hood, (int) (0.06 * width), (int) (0.035 * height), true);
				game_car_left = Bitmap.createScaledBitmap(game_car_left, (int) (0.04 * width), (int) (0.033 * height), true);
				game_car_right = Bitmap.createScaledBitmap(game_car_right, (int) (0.04 * width), (int) (0.033 * height), true);
				game_car_warning = Bitmap.createScaledBitmap(game_car_warning, (int) (0.1 * width), (int) (0.1 * height), true);
				vmax = (int) (0.017 * height);
				break;
			case 6:
				gameselcar = Bitmap.createScaledBitmap(gameselcar, (int) (0.071 * width), (int) (0.076 * height), true);
				gameseldescar = Bitmap.createScaledBitmap(gameseldescar, (int) (0.071 * width), (int) (0.076 * height), true);
				game_car_hood = Bitmap.createScaledBitmap(game_car_hood, (int) (0.06 * width), (int) (0.035 * height), true);
				game_car_left = Bitmap.createScaledBitmap(game_car_left, (int) (0.04 * width), (int) (0.033 * height), true);
				game_car_right = Bitmap.createScaledBitmap(game_car_right, (int) (0.04 * width), (int) (0.033 * height), true);
				game_car_warning = Bitmap.createScaledBitmap(game_car_warning, (int) (0.1 * width), (int) (0.1 * height), true);
				// Car 6 has the highest cap: 0.019 * 1280 = 24.32, which is cut to 24 on a
				// 1280-pixel-tall screen.
				vmax = (int) (0.019 * height);
				break;
		}
		// scale environment bitmaps		 		 
		game_levc_myst = Bitmap.createScaledBitmap(game_levc_myst, width, height, true);
		game_levc_truck = Bitmap.createScaledBitmap(game_levc_truck, width, height, true);
		game_levc_cross = Bitmap.createScaledBitmap(game_levc_cross, width, height, true);
		game_levc_bar = Bitmap.createScaledBitmap(game_levc_bar, width, height, true);
		game_levc_gas_station = Bitmap.createScaledBitmap(game_levc_gas_station, width, height, true);
		game_levc_home = Bitmap.createScaledBitmap(game_levc_home, width, height, true);
		game_vodka = Bitmap.createScaledBitmap(game_vodka, (int) (0.08 * width), (int) (0.05 * height), true);
		game_stats = Bitmap.createScaledBitmap(game_stats, (int) (0.1 * width), (int) (0.35 * height), true);
		game_brake_warn = Bitmap.createScaledBitmap(game_brake_warn, (int) (0.2 * width), (int) (0.1 * height), true);
		game_brake = Bitmap.createScaledBitmap(game_brake, (int) (0.2 * width), (int) (0.1 * height), true);
		game_env_plane = Bitmap.createScaledBitmap(game_env_plane, (int) (0.48 * width), (int) (0.4 * height), true);
		// The pause button strip spans the full width and 9% of the height, inside the top 10%
		// zone that the run loop treats as a pause request.
		game_pause_butt = Bitmap.createScaledBitmap(game_pause_butt, width, (int) (0.09 * height), true);
		game_pause = Bitmap.createScaledBitmap(game_pause, width, height, true);
		// scale car a
		gameenvcara = Bitmap.createScaledBitmap(gameenvcara, (int) (0.08 * width), (int) (0.1 * height), true);
		gameenvcardesa = Bitmap.createScaledBitmap(gameenvcardesa, (int) (0.08 * width), (int) (0.1 * height), true);
		// scale car b		
		gameenvcarb = Bitmap.createScaledBitmap(gameenvcarb, (int) (0.08 * width), (int) (0.11 * height), true);
		gameenvcardesb = Bitmap.createScaledBitmap(gameenvcardesb, (int) (0.08 * width), (int) (0.11 * height), true);
		// scale car c		
		gameenvcarc = Bitmap.createScaledBitmap(gameenvcarc, (int) (0.07 * width), (int) (0.1 * height), true);
		gameenvcardesc = Bitmap.createScaledBitmap(gameenvcardesc, (int) (0.07 * width), (int) (0.1 * height), true);
		game_car_c_part_a = Bitmap.createScaledBitmap(game_car_c_part_a, (int) (0.06 * width), (int) (0.035 * height), true);
		game_car_c_part_b = Bitmap.createScaledBitmap(game_car_c_part_b, (int) (0.06 * width), (int) (0.035 * height), true);
		game_car_c_part_c = Bitmap.createScaledBitmap(game_car_c_part_c, (int) (0.06 * width), (int) (0.035 * height), true);
		// scale car d
		gameenvcard = Bitmap.createScaledBitmap(gameenvcard, (int) (0.05 * width), (int) (0.05 * height), true);
		// The destroyed sprite of car d is wider than the intact one: 6.5% of the width against
		// 5%.
		gameenvcardesd = Bitmap.createScaledBitmap(gameenvcardesd, (int) (0.065 * width), (int) (0.05 * height), true);
		game_car_d_part_a = Bitmap.createScaledBitmap(game_car_d_part_a, (int) (0.06 * width), (int) (0.035 * height), true);
		game_car_d_part_b = Bitmap.createScaledBitmap(game_car_d_part_b, (int) (0.06 * width), (int) (0.035 * height), true);
		game_car_d_part_c = Bitmap.createScaledBitmap(game_car_d_part_c, (int) (0.06 * width), (int) (0.035 * height), true);
		//initial car x positon
		x = (float) (0.5 * width);

		// run the animation object
		animacja = new DrawGraphic(this);
		// Routes touches on the game view to onTouch in this activity.
		animacja.setOnTouchListener(this);
		setContentView(animacja);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Joins the render thread first, so no frame is touching the players while the loops are
		// paused below.
		animacja.pause();
		// Loops that play are paused with the level and go on when it resumes. A finishing
		// level has them released instead.
		if (!isFinishing()) for (MediaPlayer loop : new MediaPlayer[] { so_sel_car_run, so_env_back })
			if (loop.isPlaying()) { loop.pause(); paused_loops.add(loop); }
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Restarts only the loops that onPause stopped. Clearing the list keeps a later resume
		// from starting them twice.
		for (MediaPlayer loop : paused_loops) loop.start();
		paused_loops.clear();
		// On first launch, onResume follows onCreate, so this is where the render thread first
		// starts.
		animacja.resume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// If no view carries that id, the lookup returns null and unbindDrawables does nothing,
		// since null is not an instance of ViewGroup.
		unbindDrawables(findViewById(R.id.ALevCView));
		// Every player is released, so no sound outlives the level.
		for (MediaPlayer player : new MediaPlayer[] { so_car_skid, so_game_car_crush, soSelCarIgn,
				so_sel_car_run, so_env_back, so_game_voice_c, so_game_voice_d, so_game_horn_a,
				so_game_horn_b, so_game_horn_c, so_game_plane })
			player.release();
		System.gc();
	}

	/**
	 * Walks a view tree depth first, and for each ViewGroup it removes all children after visiting
	 * them. Views that are not groups are left as they are.
	 */
	private void unbindDrawables(View view) {
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				unbindDrawables(((ViewGroup) view).getChildAt(i));
			}
			((ViewGroup) view).removeAllViews();
		}
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		try {
			// Blocks the UI thread for 10 ms on every touch event, which slows the rate at which
			// events are handled.
			Thread.sleep(10);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		switch (event.getAction()) {
			// A press outside the middle band snaps the target to a screen edge and plays the skid
			// sound. For example, with width 720, a press at 200 (below 324) gives x = 0, a press
			// at 500 (above 396) gives x = 720, and a press at 350 keeps 350.
			case MotionEvent.ACTION_DOWN:
				x = event.getX();
				// y feeds both tests in the run loop: steering needs y below 90% of the height,
				// and braking needs it above.
				y = event.getY();
				if (x < 0.45 * width) {
					so_car_skid.start();
					x = 0;
				}
				if (x > 0.55 * width) {
					x = width;
					so_car_skid.start();
				}
				break;
			case MotionEvent.ACTION_UP:
				// Lifting clears y, which ends braking, and sets the target to the current pX,
				// which stops the steering where the car is.
				y = 0;
				x = pX;
				angle = 0;
				// The pause logic uses the position where the finger lifts, not where it pressed.
				pause_y = event.getY();
				// The skid sound is cut by releasing it and creating a fresh player, so the next
				// start plays from the beginning.
				if (so_car_skid.isPlaying() && pr_sound != 0) {
					so_car_skid.reset();
					so_car_skid.release();
					so_car_skid = MediaPlayer.create(this, R.raw.socarskid);
				}
				break;
		}
		// Returning true consumes the press, which is needed for the matching ACTION_UP to reach
		// this listener.
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)  {
	   // Handle Back button
	   if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Opens Game_Restart, and the key is then also passed to the default handling.
			Intent menu = new Intent( this, Game_Restart.class);
			startActivity(menu);
	   }
	   return super.onKeyDown(keyCode, event);
	}

	/**
	 * Surface view whose run method is the game loop. It draws every frame on its own thread and
	 * shares all activity fields with the UI thread.
	 */
	public class DrawGraphic extends SurfaceView implements Runnable {

		// Grafiki
		Canvas canvas;
		int selcar;
		/**
		 * Tells whether the current bottle has been picked up. drawVodka clears it whenever it
		 * rolls a new lane.
		 */
		boolean vodka_collected = false;
		/**
		 * Set when fuel runs out. drawPlayer then shows the intact car even though col is 1.
		 */
		boolean out_of_vodka = false;
		Random los = new Random();
		// kontrola watku
		Thread watek = null;
		SurfaceHolder ourHolder;
		/**
		 * isRunning is volatile because pause writes it on the UI thread while run reads it on the
		 * render thread. game_plane_play makes the plane sound play only once.
		 */
		volatile boolean isRunning = true, game_plane_play = false;
		/**
		 * klatka counts frames that are not paused, and calculateTime turns every 30 of them into
		 * one unit of timeS. col becomes 1 when the player crashes or runs out of fuel.
		 */
		int klatka = 0, timeS = 0, p1 = 0, p2 = 0, p3 = 0, p4 = 0, p5 = 0,
		    p6 = 0, col = 0;
		// Set level finish/maximum
		int level_max = 75, pas_vodka = 0;

		/**
		 * ekranPosY is the total distance scrolled, in pixels. vodka_quantity starts full at 10000
		 * and drops by 1% of the height each frame, so with height 720 a full tank lasts 10000 /
		 * 7.2, about 1389 frames.
		 */
		float xC = 0, yC = -10, vodka_quantity = 10000, ekranPosY = 0;
		/**
		 * Reused by drawPlayer each frame, because setRotate replaces the previous transform.
		 */
		Matrix matrix = new Matrix();

		/**
		 * Four opponent slots. Each one respawns with a new random car when its goA flag is 1.
		 */
		envCar AutoA = new envCar();
		envCar AutoB = new envCar();
		envCar AutoC = new envCar();
		envCar AutoD = new envCar();

		public DrawGraphic(Context context) {
			super(context);
			ourHolder = getHolder();
			// Starts the player at the horizontal centre, the same value onCreate gives the target
			// x.
			pX = (float) (0.5 * width);
			// Plays the ignition sound as soon as the view is built. playSounds then starts the
			// engine loop.
			soSelCarIgn.start();
		}

		public void pause() {
			// Clearing the flag lets the current frame finish. join then waits for the thread to
			// exit. watek must have been set by a prior resume.
			isRunning = false;
			try {
				watek.join();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			// Drops the finished thread, because a Java Thread cannot be started twice. resume
			// builds a new one.
			watek = null;
		}

		public void resume() {
			isRunning = true;
			// A new thread each time, since the one from the last pause has already ended.
			watek = new Thread(this);
			watek.start();
		}

		@Override
		public void run() {
			// One pass is one frame. The normal path does not sleep, so the frame rate depends on
			// how fast the canvas is locked and posted.
			while (isRunning) {
				// Before the surface exists or after it is destroyed, the loop keeps spinning
				// without drawing.
				if (ourHolder.getSurface().isValid()) {
					canvas = ourHolder.lockCanvas();

					// A finger lifted in the top 10% pauses, and the flag holds the pause until
					// the next lift. For example, with height 1280, the next lift between 128 and
					// 1152 resumes, and a lift below 1152 ends the level.
					if (pause_y < 0.1 * height || pause_switch) {
						pause_switch = true;
						if (so_sel_car_run.isPlaying()) {
							so_sel_car_run.pause();
						}
						// Stops the background loop for as long as the pause screen is shown.
						so_env_back.pause();
						canvas.drawBitmap(game_pause, 0, 0, null);
						if (pause_y > 0.1 * height && pause_y < 0.9 * height) {
							so_sel_car_run.start();
							so_env_back.start();
							pause_switch = false;
						}
						if (pause_y > 0.9 * height) {
							// releaseMemory clears isRunning, so this is the last frame; the
							// canvas is still unlocked at the end of this pass.
							releaseMemory();
							try {
								Thread.sleep(300);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							startActivity(new Intent(ALevC.this,
							                         Game_End.class));
							finish();
							try {
								Thread.sleep(300);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
					} else {

						// Calculate time here
						calculateTime();

						// Draw static enviroment objects
						if ((v > 0.1) || (timeS < 3)) {
							draw_static_objects_down(canvas);
						}

						// Stop v if col
						if (col == 1) {
							// After a crash, speed decays by a factor of 1.05 each frame. From v =
							// 19, it falls below 0.1 after about 108 frames (ln 190 / ln 1.05 is
							// about 107.5). Then Game_Over starts.
							v = (float) (v / 1.05);
							if (v < 0.1) {
								releaseMemory();
								try {
									Thread.sleep(300);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
								startActivity(new Intent(ALevC.this,
								                         Game_Over.class));
								finish();
								try {
									Thread.sleep(300);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
							}
						} else {
							// Sounds are managed only while there is no crash. The crash path
							// handles the engine through the collision code and releaseMemory.
							playSounds(soSelCarIgn, so_sel_car_run,
							           so_env_back);
						}

						// Draw and use environment cars
						if (v > 0.1 && timeS > 3) {
							if (timeS > 6) {
								carFunctions(AutoA, canvas);
							}
							carFunctions(AutoB, canvas);
							carFunctions(AutoC, canvas);
							carFunctions(AutoD, canvas);

							// Calculate car collision
							if (timeS > 6) {
								// Each call returns the field col itself, which collideDetect sets
								// to 1 on a hit and never clears. So once any car hits, col stays
								// 1.
								col = collideDetect(AutoA);
							}
							col = collideDetect(AutoB);
							col = collideDetect(AutoC);
							col = collideDetect(AutoD);
							if (timeS > 6) {
								// Every pair of the four slots is tested once, six pairs in all.
								// The three pairs with AutoA wait for its 6-second start.
								collideBotsDetect(AutoA, AutoB);
								collideBotsDetect(AutoA, AutoC);
								collideBotsDetect(AutoA, AutoD);
							}
							collideBotsDetect(AutoB, AutoC);
							collideBotsDetect(AutoB, AutoD);
							collideBotsDetect(AutoC, AutoD);
						}

						// Draw stats, vodka and progress bars
						if (col != 1) {
							canvas.drawBitmap(game_stats, (float) (0.02 * width), (float) (0.6 * height), null);
							drawVodka();
							drawProgress();
						}
						// Draw player car
						if (v > 0.1 || timeS < 3) {
							drawPlayer(canvas, matrix);
						}

						// Draw static enviroment objects
						if ((v > 0.1) || (timeS < 3)) {
							// The plane overlay is drawn above the player.
							draw_static_objects_top(canvas);
						}

						// Draw fog
						if ((v > 0.1) || (timeS < 3)) {
							// The fog overlay covers the whole screen and is drawn last among the
							// scene layers.
							canvas.drawBitmap(game_levc_myst, 0, 0, null);
						}

						// Start calculating ekranPosY (realization)
						if (timeS >= 2) {
							ekranPosY += v;

							// Rotate player car on move
							if (pX < 0.63 * width && pX < x && col == 0
							    && y < 0.9 * height) {
								pX += 0.01 * width;
								angle = 20;
							} else if (pX > x && pX > 0.27*width && col == 0
							           && y < 0.9 * height) {
								pX -= 0.01 * width;
								angle = -20;
							} else {
								angle = 0;
							}

							// Brake system
							if (y > 0.9 * height && x > 0.6 * width && v > 0.003*height && tuning_brakes>0) {
								v -= 0.003 * height;
								if (tuning_brakes>0) {
									tuning_brakes--;
								}
							}
							// The brake icon sits in the bottom-right zone that triggers braking.
							// The warning appears once the budget is used up.
							canvas.drawBitmap(game_brake, (float)(0.80*width), (float)(0.9*height), null);							
							if (tuning_brakes<=0) {
								canvas.drawBitmap(game_brake_warn, (float)(0.80*width), (float)(0.15*height), null);
							}
							// Speed incrementation								
							if (v < vmax && col == 0) {
								v += 0.002 * height;
							}
							// The brake budget refills only when it is empty, at top speed, and
							// within the first 2% of each 5-screen stretch. For example, with
							// height 1280 the window is 25.6 pixels of every 6400. With v near 20,
							// each pass puts at least one frame inside it.
							if (v >= vmax && (ekranPosY%(height*5))<(0.02*height) && tuning_brakes==0) {
								tuning_brakes = 70;
							}
						}
						// Draw game pause button
						canvas.drawBitmap(game_pause_butt, 0, 0, null);
					}
					// When level end reached
					if (ekranPosY > level_max * height) {
						finishLevel();
					}
					// Every lockCanvas must be matched by this post, or later frames cannot lock
					// the surface.
					ourHolder.unlockCanvasAndPost(canvas);
				}
			}
		} // End of game thread

		// Draw level progress bar
		private void drawProgress() {
			// Bar height is 20% of the screen times the fraction of the level done, plus 1, which
			// keeps both sizes at least 1 pixel, as createScaledBitmap requires. For example, with
			// height 1280 at the halfway point, the bar is 129 pixels tall. Its bottom is fixed at
			// 83% of the height, so it grows upward.
			game_vodka_pr = Bitmap.createScaledBitmap(game_road, (int) (0.02*width+1), (int) ((0.2*height*(ekranPosY/(level_max*height)))+1), true);
			canvas.drawBitmap(game_vodka_pr, (float) (0.03 * width), (float) (0.83*height-(game_vodka_pr.getHeight())), null);			
		}
		
		// Draw vodka quantity
		private void drawVodka() {
			// Fuel drains by 1% of the height per frame. Once less than one step is left, the
			// engine loop stops and col is set to 1, which starts the same slowdown to Game_Over
			// as a crash.
			if (vodka_quantity > 0.01*height && col == 0) {
				vodka_quantity -= 0.01*height;
			} else {
				so_sel_car_run.stop();
				out_of_vodka = true;
				col = 1;
			}
			// While ekranPosY mod 2 * height lies in its last 10%, the bottle gets a new lane 0 to
			// 3 and is re-armed, once per frame until the value wraps. At that point the bottle's
			// y is beyond 1.8 screens, so it is below the visible area. For example, with height
			// 1280 this happens from 2304 to 2560.
			if ((ekranPosY%(2*height))>(1.8*height)) {
				pas_vodka = los.nextInt(4);
				vodka_collected = false;
			}
			// Same bar method as drawProgress. A full tank gives 0.2 * 1280 + 1 = 257 pixels on a
			// 1280-pixel-tall screen.
			game_vodka_pr = Bitmap.createScaledBitmap(game_road, (int) (0.02*width+1), (int) ((0.2*height*(vodka_quantity/10000))+1), true);
			canvas.drawBitmap(game_vodka_pr, (float) (0.08 * width), (float) (0.83*height-(game_vodka_pr.getHeight())), null);			
			if (!vodka_collected) {
				// The lane sets the left edge at 26%, 37%, 48% or 59% of the width. The y of the
				// bottle follows the scroll and wraps every two screens.
				canvas.drawBitmap(game_vodka, (float) (0.26 * width + 0.11 * width * pas_vodka), (ekranPosY%(2*height)), null);
			}
		}
		
		// Release memory and stop the loop after the current frame
		private void releaseMemory() {
			// The current frame still runs to its unlock, and then the loop ends.
			isRunning = false;

			// Stop and release car and background sounds
			so_sel_car_run.setLooping(false);
			soSelCarIgn.release();
			so_sel_car_run.release();
			so_env_back.release();
			try {
				Thread.sleep(300);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			// Recycle images and release memory
			game_car_warning.recycle();
			game_car_warning = null;
			game_levc_cross.recycle();
			game_levc_cross = null;
			game_levc_truck.recycle();
			game_levc_truck = null;
			game_levc_bar.recycle();
			game_levc_bar = null;
			game_levc_gas_station.recycle();
			game_levc_gas_station = null;
			game_levc_home.recycle();
			game_levc_home = null;
		}

		// Car functions
		private void carFunctions(envCar Auto, Canvas canvas) {
			// Draw random car
			if (Auto.goA == 1 && (ekranPosY < (height * (level_max - 2)))) {
				drawRandCar(Auto);
			}
			// Calculate car if non-collisions
			if (Auto.colA == 0) {
				// colA chooses between normal movement and the crash animation, and computColis
				// keeps goA at 0 while a car is wrecked.
				computNoColis(Auto, canvas);
			}
			// Calculate car in collision
			if (Auto.colA == 1) {
				computColis(Auto, canvas);
			}
		}

		// Draw static objects below player car
		private void draw_static_objects_down(Canvas canvas) {
			// A strip of 76 full-screen tiles, with tile k drawn at ekranPosY - k * height, so the
			// strip slides down as the scroll grows. For example, at ekranPosY = 10.5 * height,
			// tile 10 covers the lower half of the screen and tile 11 the upper half. All tiles
			// are drawn every frame, and the canvas clips the ones off screen.
			canvas.drawBitmap(game_road, 0, ekranPosY + 1, null);
			canvas.drawBitmap(game_road, 0, ekranPosY - height, null);
			canvas.drawBitmap(game_levc_cross, 0, ekranPosY - height * 2, null);
			canvas.drawBitmap(game_levc_bar, 0, ekranPosY - height * 3, null);
			canvas.drawBitmap(game_levc_home, 0, ekranPosY - height * 4, null);
			canvas.drawBitmap(game_levc_cross, 0, ekranPosY - height * 5, null);
			canvas.drawBitmap(game_levc_bar, 0, ekranPosY - height * 6, null);
			canvas.drawBitmap(game_road, 0, ekranPosY - height * 7, null);
			canvas.drawBitmap(game_levc_truck, 0, ekranPosY - height * 8, null);
			canvas.drawBitmap(game_levc_home, 0, ekranPosY - height * 9, null);
			canvas.drawBitmap(game_levc_cross, 0, ekranPosY - height * 10, null);
			canvas.drawBitmap(game_levc_bar, 0, ekranPosY - height * 11, null);
			canvas.drawBitmap(game_road, 0, ekranPosY - height * 12, null);
			canvas.drawBitmap(game_road, 0, ekranPosY - height * 13, null);
			canvas.drawBitmap(game_levc_cross, 0, ekranPosY - height * 14, null);
			canvas.drawBitmap(game_levc_home, 0, ekranPosY - height * 15, null);
			canvas.drawBitmap(game_road, 0, ekranPosY - height * 16, null);
			canvas.drawBitmap(game_levc_bar, 0, ekranPosY - height * 17, null);
			canvas.drawBitmap(game_road, 0, ekranPosY - height * 18, null);
			canvas.drawBitmap(game_levc_truck, 0, ekranPosY - height * 19, null);
			canvas.drawBitmap(game_levc_cross, 0, ekranPosY - height * 20, null);
			canvas.drawBitmap(game_road, 0, ekranPosY - height * 21, null);
			canvas.drawBitmap(game_levc_home, 0, ekranPosY - height * 22, null);
			canvas.drawBitmap(game_levc_cross, 0, ekranPosY - height * 23, null);
			canvas.drawBitmap(game_road, 0, ekranPosY - height * 24, null);

			// The tile order sets where the scenery appears. Gas stations are at screens 25, 30,
			// 50 and 74.
			canvas.drawBitmap(game_levc_gas_station, 0, ekranPosY - height * 25, null);

			canvas.drawBitmap(game_road, 0, ekranPosY - height * 26, null);
			canvas.drawBitmap(game_road, 0, ekranPosY - height * 27, null);
			canvas.drawBitmap(game_levc_cross, 0, ekranPosY - height * 28, null);
			canvas.drawBitmap(game_levc_bar, 0, ekranPosY - height * 29, null);
			canvas.drawBitmap(game_levc_gas_station, 0, ekranPosY - height * 30, null);
			canvas.drawBitmap(game_road, 0, ekranPosY - height * 31, null);
			canvas.drawBitmap(game_road, 0, ekranPosY - height * 32, null);
			canvas.drawBitmap(game_levc_cross, 0, ekranPosY - height * 33, null);
			canvas.drawBitmap(game_levc_home, 0, ekranPosY - height * 34, null);
			canvas.drawBitmap(game_road, 0, ekranPosY - height * 35, null);

			canvas.drawBitmap(game_road, 0, ekranPosY - height * 36, null);
			canvas.drawBitmap(game_levc_cross, 0, ekranPosY - height * 37, null);
			canvas.drawBitmap(game_levc_bar, 0, ekranPosY - height * 38, null);
			canvas.drawBitmap(game_road, 0, ekranPosY - height * 39, null);
			canvas.drawBitmap(game_road, 0, ekranPosY - height * 40, null);
			canvas.drawBitmap(game_levc_cross, 0, ekranPosY - height * 41, null);
			canvas.drawBitmap(game_levc_home, 0, ekranPosY - height * 42, null);
			canvas.drawBitmap(game_road, 0, ekranPosY - height * 43, null);
			canvas.drawBitmap(game_levc_truck, 0, ekranPosY - height * 44, null);
			canvas.drawBitmap(game_road, 0, ekranPosY - height * 45, null);
			canvas.drawBitmap(game_levc_cross, 0, ekranPosY - height * 46, null);
			canvas.drawBitmap(game_levc_bar, 0, ekranPosY - height * 47, null);
			canvas.drawBitmap(game_road, 0, ekranPosY - height * 48, null);
			canvas.drawBitmap(game_road, 0, ekranPosY - height * 49, null);

			canvas.drawBitmap(game_levc_gas_station, 0, ekranPosY - height * 50, null);

			canvas.drawBitmap(game_road, 0, ekranPosY - height * 51, null);
			canvas.drawBitmap(game_levc_truck, 0, ekranPosY - height * 52, null);
			canvas.drawBitmap(game_levc_cross, 0, ekranPosY - height * 53, null);
			canvas.drawBitmap(game_road, 0, ekranPosY - height * 54, null);
			canvas.drawBitmap(game_levc_cross, 0, ekranPosY - height * 55, null);
			canvas.drawBitmap(game_levc_bar, 0, ekranPosY - height * 56, null);
			canvas.drawBitmap(game_levc_home, 0, ekranPosY - height * 57, null);
			canvas.drawBitmap(game_road, 0, ekranPosY - height * 58, null);
			canvas.drawBitmap(game_road, 0, ekranPosY - height * 59, null);
			canvas.drawBitmap(game_levc_cross, 0, ekranPosY - height * 60, null);
			canvas.drawBitmap(game_levc_bar, 0, ekranPosY - height * 61, null);
			canvas.drawBitmap(game_road, 0, ekranPosY - height * 62, null);
			canvas.drawBitmap(game_levc_truck, 0, ekranPosY - height * 63, null);
			canvas.drawBitmap(game_levc_home, 0, ekranPosY - height * 64, null);
			canvas.drawBitmap(game_road, 0, ekranPosY - height * 65, null);
			canvas.drawBitmap(game_levc_cross, 0, ekranPosY - height * 66, null);
			canvas.drawBitmap(game_road, 0, ekranPosY - height * 67, null);
			canvas.drawBitmap(game_road, 0, ekranPosY - height * 68, null);
			canvas.drawBitmap(game_levc_bar, 0, ekranPosY - height * 69, null);
			canvas.drawBitmap(game_levc_cross, 0, ekranPosY - height * 70, null);
			canvas.drawBitmap(game_road, 0, ekranPosY - height * 71, null);
			canvas.drawBitmap(game_levc_truck, 0, ekranPosY - height * 72, null);
			canvas.drawBitmap(game_road, 0, ekranPosY - height * 73, null);
			canvas.drawBitmap(game_levc_gas_station, 0, ekranPosY - height * 74, null);
			// The last tile fills the screen exactly when ekranPosY reaches 75 * height, which is
			// the end test in run.
			canvas.drawBitmap(game_road, 0, ekranPosY - height * 75, null);

		}

		// Draw static objects above player car
		private void draw_static_objects_top(Canvas canvas) {
			// The plane's y depends on the frame count, not on the scroll. It starts 50 screens
			// down and rises 2% of a screen per frame, so it reaches 1.5 screens after (50 - 1.5)
			// / 0.02 = 2425 frames.
			canvas.drawBitmap(game_env_plane, (float) (0.25 * width), (float) (height*50-(klatka*height*0.02)), null);
			// The flag lets the plane sound start only once per level.
			if ((float) (height*50-(klatka*height*0.02))<(float)(height*1.5)&&!game_plane_play) {
				game_plane_play = true;
				so_game_plane.start();
			}
		}

		// Player car collision and vodka pickup check
		private int collideDetect(envCar Auto) {
			// The opponent's x comes from its lane: the lane's left edge at 26% + 11% * lane of
			// the width, plus half a lane width, minus half the sprite width, which centres the
			// sprite in the lane.
			Auto.poscA = (float) ((0.26 * width) + (0.11 * width * Auto.pasA) + ((0.11 * width) / 2.0) - (Auto.gamecarA.getWidth() / 2));

			// While the player has not crashed, each car's current offset is saved as the starting
			// point for its crash animation.
			if (col == 0) {
				Auto.posColA = (int) Auto.vA;
			}

			Rect recA;

			// A zwrot 1 car occupies the area above its anchor, and a zwrot 0 car the area below,
			// matching the 180-degree flip in the draw methods.
			if (Auto.zwrot == 1) {
				recA = new Rect((int) Auto.poscA,
				                (int) ((ekranPosY - Auto.posA + Auto.vA) - Auto.gamecarA.getHeight()),
				                (int) ((Auto.poscA) + Auto.gamecarA.getWidth()),
				                (int) (ekranPosY - Auto.posA + Auto.vA));
			} else {
				recA = new Rect((int) Auto.poscA,
				                (int) (ekranPosY - Auto.posA + Auto.vA),
				                (int) ((Auto.poscA) + Auto.gamecarA.getWidth()),
				                (int) (ekranPosY - Auto.posA + Auto.vA + Auto.gamecarA.getHeight()));
			}

			// The player hitbox is placed at 92% of the height, while drawPlayer draws the car at
			// 90%.
			Rect recB = new Rect((int) pX, (int) (0.92 * height),
			                     (int) (pX + gameselcar.getWidth()),
			                     (int) (0.92 * height + gameselcar.getHeight()));

			// The bottle box uses the same lane and wrapped y that drawVodka draws with.
			Rect rect_vodka = new Rect((int) (0.26 * width + 0.11*width*pas_vodka), (int) (ekranPosY%(2*height)),
															 (int) ((0.26 * width + 0.11*width*pas_vodka) + game_vodka.getWidth()), (int) ((ekranPosY%(2*height)) + game_vodka.getHeight()));
															 
			// Rect.intersect shrinks recA to the overlap when it returns true, and recB, the
			// argument, stays the same.
			if (recA.intersect(recB)) {

				Auto.colA = 1;
				col = 1;
				// If the engine is playing and sound is on, the engine player is reset and a fresh
				// crash player is made, so the crash sound plays from the start.
				if (so_sel_car_run.isPlaying() && pr_sound != 0) {
					so_sel_car_run.reset();
					so_game_car_crush.reset();
					so_game_car_crush.release();
					so_game_car_crush = MediaPlayer.create(ALevC.this, R.raw.socarcrash);
				}
				so_game_car_crush.start();
			}

			// This call shrinks recB itself, which is why it comes after recB's use as the
			// argument above.
			if (recB.intersect(rect_vodka) && !vodka_collected) {
				vodka_collected = true;
				// A pickup adds 2666, capped at 10000. For example, 8000 becomes 10000, because
				// 8000 is above 7334.
				if (vodka_quantity <= (10000-2666)) {
					vodka_quantity += 2666;		
				} else {
					vodka_quantity = 10000;
				}
			}
			
			return col;

		}

		// Cars collision check
		private void collideBotsDetect(envCar Auto, envCar Auto2) {
			// The x here uses a base of 15% of the width. For example, with width 720 in lane 2,
			// the sprite centre is 108 + 158.4 + 39.6 = 306, minus half the sprite width.
			Auto.poscA = (float) ((0.15 * width) + (0.11 * width * Auto.pasA) + ((0.11 * width) / 2.0) - (Auto.gamecarA.getWidth() / 2));
			Auto2.poscA = (float) ((0.15 * width) + (0.11 * width * Auto2.pasA) + ((0.11 * width) / 2.0) - (Auto2.gamecarA.getWidth() / 2));
			Rect recA, recB;
			if (Auto.zwrot == 0) {
				recA = new Rect((int) Auto.poscA,
				                (int) (ekranPosY - Auto.posA + Auto.vA),
				                (int) ((Auto.poscA) + Auto.gamecarA.getWidth()),
				                (int) (ekranPosY - Auto.posA + Auto.vA + Auto.gamecarA.getHeight()));
			} else {
				recA = new Rect((int) Auto.poscA,
				                (int) ((ekranPosY - Auto.posA + Auto.vA) - Auto.gamecarA.getHeight()),
				                (int) ((Auto.poscA) + Auto.gamecarA.getWidth()),
				                (int) (ekranPosY - Auto.posA + Auto.vA));
			}
			if (Auto2.zwrot == 0) {
				recB = new Rect((int) Auto2.poscA, (int) (ekranPosY
				                                          - Auto2.posA + Auto2.vA),
				                (int) ((Auto2.poscA) + Auto2.gamecarA.getWidth()),
				                (int) (ekranPosY - Auto2.posA + Auto2.vA + Auto2.gamecarA.getHeight()));
			} else {
				recB = new Rect((int) Auto2.poscA,
				                (int) ((ekranPosY - Auto2.posA + Auto2.vA) - Auto2.gamecarA.getHeight()),
				                (int) ((Auto2.poscA) + Auto2.gamecarA.getWidth()),
				                (int) (ekranPosY - Auto2.posA + Auto2.vA));
			}
			// If collide
			if (recA.intersect(recB)) {
				// Offsets are saved only when at least one of the two cars is newly hit, so two
				// wrecks already in collision keep their crash start points.
				if (Auto.colA == 0 || Auto2.colA == 0) {
					Auto.posColA = (int) Auto.vA;
					Auto2.posColA = (int) Auto2.vA;
				}
				// Play crash sound
				if (Auto.colA == 0) {
					so_game_car_crush.start();
				}
				Auto.colA = 1;
				Auto2.colA = 1;
				// Once the crash sound has ended and the player has not crashed, a pair that still
				// overlaps is reset to respawn on the next frame.
				if (!(so_game_car_crush.isPlaying()) && col != 1) {
					Auto.goA = 1;
					Auto.colA = 0;
					Auto2.goA = 1;
					Auto2.colA = 0;
				}
			}
		}

		// Compute car collision
		private void computColis(envCar Auto, Canvas canvas) {
			// The wreck's offset, tilt and drawing are updated each frame. The draw call always
			// returns 0, so goA stays 0 until collideBotsDetect re-arms it.
			Auto.posColA = calculateEnvCar(Auto.zwrot, Auto.posA, Auto.posColA, Auto.gamecarA, Auto.pasA);
			Auto.angleA = calculateEnvAngle(Auto.angleA, Auto.zwrot, Auto.posColA, Auto.posA, Auto.gamecarA);
			Auto.goA = rysujAutoKolizja(canvas, Auto.goA, Auto.posColA, Auto.pasA, Auto.zwrot, Auto.gamecardesA,
			                            Auto.game_car_part_a, Auto.game_car_part_b,
			                            Auto.game_car_part_c, Auto.game_car_warning, Auto.posA);
		}

		// Compute car not in collision
		private void computNoColis(envCar Auto, Canvas canvas) {
			// Each frame the offset grows by vincA / 70 of the height. For example, with height
			// 1280, a zwrot 0 car with the most negative vincA loses up to 18.3 pixels per frame
			// against the road, so at v near 20 it still drifts down by at least 1.7.
			Auto.vA += (Auto.vincA / 70) * height;
			Auto.goA = rysujAuto(canvas, ekranPosY, Auto.goA, Auto.vA, Auto.pasA, Auto.zwrot, Auto.gamecarA, Auto.posA);
		}

		// Draw random car
		private void drawRandCar(envCar Auto) {
			// Resets the car's offset so it starts at the spawn anchor.
			Auto.vA = 0;
			// A new Random for each spawn, separate from the field los.
			Random los = new Random();
			Auto.carA = los.nextInt(5);

			switch (Auto.carA) {
				case 0:
					// Type 0 decodes and scales fresh copies of car a's images on every spawn.
					// Types 1 to 4 reuse the bitmaps loaded in onCreate.
					Auto.gamecarA = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_a);
					Auto.gamecardesA = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_des_a);
					Auto.game_car_part_a = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_a_hood);
					Auto.game_car_part_b = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_a_left);
					Auto.gamecarA = Bitmap.createScaledBitmap(Auto.gamecarA, (int) (0.066*width), (int) (0.061*height), true);
					Auto.gamecardesA = Bitmap.createScaledBitmap(Auto.gamecardesA, (int) (0.066*width), (int) (0.061*height), true);
					Auto.game_car_part_a = Bitmap.createScaledBitmap(Auto.game_car_part_a, (int) (0.06*width), (int) (0.035*height), true);
					Auto.game_car_part_b = Bitmap.createScaledBitmap(Auto.game_car_part_b, (int) (0.04*width), (int) (0.033*height), true);
					// Type 0 shares one bitmap for both side parts.
					Auto.game_car_part_c = Auto.game_car_part_b;
					Auto.game_car_warning = Bitmap.createScaledBitmap(game_car_warning, (int) (0.1*width), (int) (0.088*height), true);
					break;
				case 1:
					Auto.gamecarA = gameenvcara;
					Auto.gamecardesA = gameenvcardesa;
					Auto.game_car_part_a = game_car_d_part_a;
					Auto.game_car_part_b = game_car_c_part_b;
					Auto.game_car_part_c = game_car_c_part_c;
					// Every spawn scales its own copy of the warning sign from the activity's
					// source bitmap.
					Auto.game_car_warning = Bitmap.createScaledBitmap(game_car_warning, (int) (0.12*width), (int) (0.13*height), true);
					break;
				case 2:
					Auto.gamecarA = gameenvcarb;
					Auto.gamecardesA = gameenvcardesb;
					Auto.game_car_part_a = game_car_c_part_a;
					Auto.game_car_part_b = game_car_c_part_b;
					Auto.game_car_part_c = game_car_c_part_c;
					Auto.game_car_warning = Bitmap.createScaledBitmap(game_car_warning, (int) (0.12*width), (int) (0.14*height), true);					
					break;
				case 3:
					Auto.gamecarA = gameenvcarc;
					Auto.gamecardesA = gameenvcardesc;
					Auto.game_car_part_a = game_car_d_part_a;
					Auto.game_car_part_b = game_car_c_part_b;
					Auto.game_car_part_c = game_car_c_part_c;
					Auto.game_car_warning = Bitmap.createScaledBitmap(game_car_warning, (int) (0.12*width), (int) (0.13*height), true);					
					break;
				case 4:
					Auto.gamecarA = gameenvcard;
					Auto.gamecardesA = gameenvcardesd;
					Auto.game_car_part_a = game_car_d_part_a;
					Auto.game_car_part_b = game_car_d_part_b;
					Auto.game_car_part_c = game_car_d_part_c;
					// Type 4 gets a 1 by 1 pixel warning.
					Auto.game_car_warning = Bitmap.createScaledBitmap(game_car_warning, 1, 1, true);					
					break;
			}
			Auto.vincA = los.nextFloat();
			// Four lanes, 0 to 3, matching the lane spacing used by the draw and collision
			// methods.
			Auto.pasA = los.nextInt(4);

			// Generate random car paths
			if (Auto.pasA > 1) {
				Auto.zwrot = los.nextInt(10);
				if (Auto.zwrot > 7) {
					Auto.zwrot = 1;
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
					Auto.zwrot = 0;
					Auto.vincA = -Auto.vincA;
				}
			} else {
				Auto.zwrot = 1;
			}
			// Anchoring the spawn to the current scroll puts the car's reference line at the top
			// of the screen, since its screen y is ekranPosY - posA + vA.
			Auto.posA = ekranPosY;
		}

		// Calculate car angle once it passes the player line
		private int calculateEnvAngle(int angle, int zwrot, int posCol, float pos, Bitmap gamecar) {

			// The tilt grows by one each frame once the car's reference edge is below 90% of the
			// height. For zwrot 1, the sprite height is subtracted first, to match its flipped
			// placement.
			if (zwrot == 0 && (int) ((ekranPosY - pos + posCol)) > (int) (height * 0.9)) {
				angle++;
			}
			if (zwrot == 1 && (int) ((ekranPosY - pos - gamecar.getHeight() + posCol)) > (int) (height * 0.9)) {
				angle++;
			}
			return angle;
		}

		// Calculate car position
		private int calculateEnvCar(int zwrot, float pos, int posCol, Bitmap gamecar, int pas) {
			// Adjusts the offset only for a wreck whose horizontal span overlaps the player's,
			// after the player has crashed, and once it is below the 90% line.
			float poscA = (float) ((0.26 * width) + (0.11 * width * pas) + ((0.11 * width) / 2.0) - (gamecar.getWidth() / 2));
			if ((gamecar.getWidth() + poscA) >= pX && (poscA) <= (pX + gameselcar.getWidth())) {
				// Calculate backward collision
				if (zwrot == 0 && col == 1 && (int) ((ekranPosY - pos + posCol)) > (int) (0.9 * height)) {
					// The offset drops by v plus 0.4% of the height while ekranPosY grows by v, so
					// the wreck moves up by a net 0.4% per frame. For example, with height 1280,
					// that is 5.12 pixels per frame.
					posCol -= (v + (0.004 * height));
				}
				// Calculate forward collision
				if (zwrot == 1 && col == 1 && (int) ((ekranPosY - pos - gamecar.getHeight() + posCol)) > (int) (0.9 * height)) {
					posCol -= (v + (0.004 * height));
				}
			}
			return posCol;
		}

		// Play sounds
		private void playSounds(MediaPlayer soSelCarIgn,
		                        MediaPlayer soSelCarRun, MediaPlayer so_env_back) {
			// The parameters hide the activity fields of the same names, so the players passed in
			// by run are the ones used here.
			if (!soSelCarIgn.isPlaying() && col == 1) {
				soSelCarRun.setLooping(false);
				soSelCarRun.reset();
				soSelCarRun.release();
				soSelCarIgn.release();
			}
			// The engine loop is started only during the first 8 seconds. Once it is playing with
			// looping on, it keeps running by itself.
			if (!soSelCarRun.isPlaying() && col != 1 && timeS < 8) {
				soSelCarRun.start();
				soSelCarRun.setLooping(true);
			}
			// Restarts the background loop whenever it is found stopped.
			if (!so_env_back.isPlaying()) {
				so_env_back.start();
				so_env_back.setLooping(true);
			}
		}

		// Draw collided car
		private int rysujAutoKolizja(Canvas canvas, int go, float v, int pas, int zwrot,
		                             Bitmap gamecar, Bitmap game_car_part_a,
		                             Bitmap game_car_part_b, Bitmap game_car_part_c,
		                             Bitmap game_env_car_warning, float pos) {
			// Here v is the crash offset passed in, not the player's speed.
			float posX = (float) ((0.26 * width) + (0.11 * width * pas) + ((0.11 * width) / 2.0) - (gamecar.getWidth() / 2));
			Matrix matrix = new Matrix();
			// Rotating 180 degrees about the top centre flips a zwrot 1 sprite so it extends one
			// car height above its anchor.
			matrix.setRotate(zwrot * 180, gamecar.getWidth() / 2, 0);
			matrix.postTranslate(posX, ekranPosY - pos - gamecar.getHeight() + v);
			canvas.drawBitmap(gamecar, matrix, null);

			// Draw car parts
			if (zwrot == 0) {
				// For zwrot 0, parts spread with the offset: part b moves right by v / 10, part c
				// moves left by v / 16, and each drops by a slightly different multiple of v.
				canvas.drawBitmap(game_car_part_a, posX, (float) (ekranPosY - pos - gamecar.getHeight() + v * 1.1), null);
				canvas.drawBitmap(game_car_part_b, (v / 10) + posX, (float) (ekranPosY - pos - gamecar.getHeight() + v * 1.03), null);
				canvas.drawBitmap(game_car_part_c, posX - (v / 16), (float) (ekranPosY - pos - gamecar.getHeight() + v * 1.04), null);
			} else {
				canvas.drawBitmap(game_car_part_a, posX, ekranPosY - pos - gamecar.getHeight(), null);
				// For zwrot 1, parts b and c start 10% of the width on either side and move toward
				// each other by v / 2. For example, with width 720, they meet at posX when v
				// reaches 144.
				canvas.drawBitmap(game_car_part_b, (float) ((v / 2) + posX - (0.1*width)), ekranPosY - pos - gamecar.getHeight(), null);
				canvas.drawBitmap(game_car_part_c, (float) (posX - (v / 2) + (0.1*width)), ekranPosY - pos - gamecar.getHeight(), null);
			}

			// Car warning signs
			if (timeS % 2 == 0 && zwrot == 1) {
				canvas.drawBitmap(game_env_car_warning, (float) (posX - (0.022*width)), (float) ((ekranPosY - pos - gamecar.getHeight() * 2 + v) - (0.01*height)), null);
			} else if (timeS % 2 == 0) {
				canvas.drawBitmap(game_env_car_warning, (float) (posX - (0.022*width)), (float) ((ekranPosY - pos - gamecar.getHeight() + v) - (0.01*height)), null);
			}

			return 0;
		}

		// Draw car
		private int rysujAuto(Canvas canvas, float ekranPosY, int go, float v, int pas, int zwrot, Bitmap gamecar, float pos) {
			// The ekranPosY parameter hides the field; run passes the same value through
			// carFunctions.
			float posX = (float) ((0.26 * width) + (0.11 * width * pas) + ((0.11 * width) / 2.0) - (gamecar.getWidth() / 2));
			Matrix matrix = new Matrix();
			matrix.setRotate(zwrot * 180, gamecar.getWidth() / 2, 0);
			// The vertical anchor subtracts the sprite width rather than its height.
			matrix.postTranslate(posX, ekranPosY - pos - gamecar.getWidth() + v);
			canvas.drawBitmap(gamecar, matrix, null);

			// The car is flagged for respawn once it is past the bottom by about one sprite width.
			// For example, with height 1280 and a 57-pixel-wide car, that happens when ekranPosY -
			// pos + v exceeds 1394.
			if (ekranPosY - pos - gamecar.getWidth() * 2 + v > height) {
				go = 1;
			} else {
				go = 0;
			}

			return go;
		}

		// Draw player car
		private void drawPlayer(Canvas canvas, Matrix matrix) {
			// The car tilts about a point centred across and 70% down the sprite, and is placed at
			// pX and 90% of the height.
			matrix.setRotate(angle, gameselcar.getWidth() / 2, (float) (gameselcar.getHeight() * 0.7));
			matrix.postTranslate(pX, (float) (height * 0.9));

			// After a crash, not from running out of fuel, the side and hood parts drift out as v
			// decays. For example, with vmax 19, at v = 19 they sit on the car, and at v = 0 the
			// left part is 19 pixels out and the hood is 95 pixels up.
			if (col != 0 && !out_of_vodka) {
				canvas.drawBitmap(game_car_left, pX - vmax + v,
				                  (float) (height * 0.9 - vmax + v), null);
				canvas.drawBitmap(game_car_right,
				                  pX + vmax - v + gameselcar.getWidth(),
				                  (float) ((height * 0.9) - (vmax * 2) + (v * 2)), null);
				canvas.drawBitmap(gameseldescar, matrix, null);
				canvas.drawBitmap(game_car_hood, pX,
				                  (float) (height * 0.9 - vmax * 5 + v * 5), null);
				// Draw sign
				if (timeS % 2 == 0) {
					canvas.drawBitmap(game_car_warning,
					                  (float) (pX - (0.15 * game_car_warning.getWidth())),
					                  (float) (0.89 * height), null);
				}
			} else {
				// The intact car is used both in normal driving and after running out of fuel.
				canvas.drawBitmap(gameselcar, matrix, null);
			}
		}

		// Calculate time in sec.
		private void calculateTime() {
			// 30 frames count as one unit of timeS whatever the real elapsed time, so every timeS
			// threshold is really a frame count. For example, scrolling starts after 60 frames.
			klatka++;
			if (klatka % 30 == 0) {
				timeS++;
			}
		}

		// Go to next level
		private void finishLevel() {
			// Runs on the render thread. releaseMemory clears isRunning, so the loop stops after
			// this frame is posted, and the sleeps wait before and after the next activity is
			// started.
			releaseMemory();
			try {
				Thread.sleep(300);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
							
			startActivity(new Intent(ALevC.this, Game_Release_Memory.class));
			finish();
			try {
				Thread.sleep(300);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	} // End of DrawGraphic class

	// cars variables, values
	public class envCar {
		/**
		 * The opponent's left edge. collideDetect and collideBotsDetect each recompute it from the
		 * lane with their own base offsets.
		 */
		float poscA;
		/**
		 * The intact and destroyed sprites. drawRandCar assigns them, and the collision tests use
		 * the intact one's size as the hitbox.
		 */
		Bitmap gamecarA, gamecardesA;
		Bitmap game_car_part_a, game_car_part_b;
		/**
		 * Part c and the blinking warning are drawn only while the car is wrecked.
		 */
		Bitmap game_car_part_c, game_car_warning;
		// Respawn flag (1 - a new random car is drawn)
		int goA = 1;
		// Car id (0-4)
		int carA = 0;
		// Field on which car rides
		int pasA = 0;
		// Car ride direction 0-normal, 1-against
		int zwrot = 0;
		// Car speed variation
		float vincA = 0, vA = 0;
		// Car start position
		float posA = 0;
		// Car collision X, Y
		int colXA = 0, colYA = 0;
		// Car collision status 0-off/1-on
		int colA = 0, angleA = 1, posColA = 0;
	}

}
