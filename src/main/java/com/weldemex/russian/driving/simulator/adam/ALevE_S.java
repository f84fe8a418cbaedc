/*
 * Runs one endless driving level on a full-screen SurfaceView. onCreate reads the chosen car and
 * the sound setting from default preferences, decodes every sprite scaled to fractions of the
 * screen size and creates the sound players. The inner DrawGraphic then draws and advances the
 * game on its own thread between onResume and onPause. Touches on the UI thread only set target
 * and release fields (x, y, pause_y), which the render thread reads each frame to steer, brake,
 * and open or leave the pause screen. Each frame scrolls a fixed stack of screen-sized scenery
 * tiles by the distance ekranPosY, moves four bot cars (one joins later), tests them against the
 * player, each other and a bottle pickup, and drains a vodka gauge. A crash or an empty gauge sets
 * col; the speed then decays and, below 0.1, the best score is stored under "pr_survival_leve" and
 * Game_Over starts, while quitting from the pause screen stores it the same way and starts
 * Game_End.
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
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.Random;

/**
 * The activity's fields are shared between threads: onTouch writes x, y, angle and pause_y on the
 * UI thread, and DrawGraphic's thread reads them and updates v, pX, angle and tuning_brakes every
 * frame.
 */
public class ALevE_S extends Activity implements OnTouchListener {
	/**
	 * x is the steering target from the last press, and pX is the left edge of the player sprite,
	 * which moves toward x by 0.01*width per frame. y is the press height and drops to zero once
	 * the finger lifts. v is the scroll speed in pixels per frame.
	 */
	float x, y, v, pX;
	/**
	 * Holds the y of the last touch release and is read by the render thread's pause test;
	 * starting at 1000 keeps that test (pause_y < 0.1*height) false on any screen shorter than
	 * 10000 pixels.
	 */
	float pause_y = 1000;
	int height, width;
	/**
	 * Top speed in pixels per frame, set per car in onCreate as a fraction of the height truncated
	 * to an int: 0.015*1920 = 28.8 gives 28.
	 */
	float vmax;
	/**
	 * Player tilt in degrees: the steering step sets it to 20, -20 or 0, and it is reset to 0 when
	 * the finger lifts.
	 */
	int angle = 0;
	/**
	 * pr_sound is passed straight to setVolume for both channels, so 1 plays at full volume and 0
	 * mutes; selcar picks the sprite set, ignition sound and top speed in onCreate.
	 */
	int selcar, pr_sound = 1;
	int pr_gold_pack;
	/**
	 * Remaining brake frames: each braking frame spends one, and the render thread refills this to
	 * 70 once it is empty, the car is at top speed and the distance crosses a point that recurs
	 * every five screens.
	 */
	int tuning_brakes = 70;
	MediaPlayer so_game_car_crush, soSelCarIgn, so_sel_car_run, so_env_back,
			so_game_voice_c, so_game_voice_d, so_game_horn_a, so_game_horn_b,
			so_game_horn_c, so_game_plane;
	SharedPreferences getPrefs;
	DrawGraphic animacja;
	/** Loops paused with the activity, to be started again when it resumes. */
	ArrayList<MediaPlayer> paused_loops = new ArrayList<MediaPlayer>();

	Bitmap game_car_hood, game_car_left, game_car_right, game_leve_dust,
			game_road, game_side_left, gameselcar, gamecara, gameenvcara,
			gameenvcarb, gameenvcarc, gameenvcard,
			game_leve_plane, game_leve_plane_crash, game_car_warning,
			game_leve_space, game_leve_cross, game_leve_tree_down,
			game_leve_station, game_vodka, game_vodka_pr, game_stats,
			game_brake, game_brake_warn, gameseldescar, gameenvcardesa,
			gameenvcardesb, gameenvcardesc, gameenvcardesd, game_car_c_part_a,
			game_car_c_part_b, game_car_c_part_c, game_car_d_part_a,
			game_car_d_part_b, game_car_d_part_c, game_num_zero, game_num_one,
			game_num_two, game_num_three, game_num_four, game_num_five,
			game_num_six, game_num_seven, game_num_eight, game_num_nine,
			game_pause_butt, game_pause;
	/**
	 * True while the pause screen is shown. It keeps the pause branch running after pause_y has
	 * left the top strip, so that a later release in the bottom tenth can still end the level.
	 */
	boolean pause_switch;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		System.gc();
		getPrefs = PreferenceManager.getDefaultSharedPreferences(this
				.getBaseContext());
		// Defaults apply when nothing is stored yet: car 1 and sound on.
		selcar = getPrefs.getInt("selcar", 1);
		pr_sound = getPrefs.getInt("pr_sound", 1);
		pr_gold_pack = getPrefs.getInt("pr_gold_pack", 0);

		// requestWindowFeature must run before any content is set, and content is set only at the
		// end of this method.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// Every sprite size and position below is a fraction of these pixel dimensions, so the
		// layout follows the screen.
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		height = metrics.heightPixels;
		width = metrics.widthPixels;

		so_game_car_crush = MediaPlayer.create(ALevE_S.this, R.raw.socarcrash);
		so_env_back = MediaPlayer.create(ALevE_S.this, R.raw.so_env_back);
		so_game_voice_c = MediaPlayer.create(ALevE_S.this,
				R.raw.so_game_voice_c);
		so_game_voice_d = MediaPlayer.create(ALevE_S.this,
				R.raw.so_game_voice_d);
		so_game_horn_a = MediaPlayer.create(ALevE_S.this, R.raw.so_game_horn_a);
		so_game_horn_b = MediaPlayer.create(ALevE_S.this, R.raw.so_game_horn_b);
		so_game_horn_c = MediaPlayer.create(ALevE_S.this, R.raw.so_game_horn_c);
		so_game_plane = MediaPlayer.create(ALevE_S.this,
				R.raw.so_game_leve_plane);

		so_game_car_crush.setVolume(pr_sound, pr_sound);
		so_env_back.setVolume(pr_sound, pr_sound);
		so_game_voice_c.setVolume(pr_sound, pr_sound);
		so_game_voice_d.setVolume(pr_sound, pr_sound);
		so_game_horn_a.setVolume(pr_sound, pr_sound);
		so_game_horn_b.setVolume(pr_sound, pr_sound);
		so_game_horn_c.setVolume(pr_sound, pr_sound);
		so_game_plane.setVolume(pr_sound, pr_sound);

		// Each decoded bitmap is reassigned to a scaled version further down, and only the scaled
		// ones are drawn.
		game_road = BitmapFactory.decodeResource(getResources(),
				R.drawable.game_leve_road);
		game_leve_dust = BitmapFactory.decodeResource(getResources(),
				R.drawable.game_leve_dust);
		game_side_left = BitmapFactory.decodeResource(getResources(),
				R.drawable.game_levb_side_left);
		game_car_warning = BitmapFactory.decodeResource(getResources(),
				R.drawable.game_car_warning);
		game_vodka = BitmapFactory.decodeResource(getResources(),
				R.drawable.game_vodka);
		game_stats = BitmapFactory.decodeResource(getResources(),
				R.drawable.game_stats);
		game_brake = BitmapFactory.decodeResource(getResources(),
				R.drawable.game_brake);
		game_brake_warn = BitmapFactory.decodeResource(getResources(),
				R.drawable.game_brake_warn);
		game_leve_space = BitmapFactory.decodeResource(getResources(),
				R.drawable.game_leve_space);
		game_leve_cross = BitmapFactory.decodeResource(getResources(),
				R.drawable.game_leve_cross);
		game_leve_tree_down = BitmapFactory.decodeResource(getResources(),
				R.drawable.game_leve_tree_down);
		game_leve_station = BitmapFactory.decodeResource(getResources(),
				R.drawable.game_leve_station);
		game_leve_plane_crash = BitmapFactory.decodeResource(getResources(),
				R.drawable.game_leve_plane_crash);
		game_leve_plane = BitmapFactory.decodeResource(getResources(),
				R.drawable.game_leve_plane);
		game_pause_butt = BitmapFactory.decodeResource(getResources(),
				R.drawable.game_pause_butt);
		game_pause = BitmapFactory.decodeResource(getResources(),
				R.drawable.game_pause);

		gameenvcara = BitmapFactory.decodeResource(getResources(),
				R.drawable.gameenvcara);
		gameenvcardesa = BitmapFactory.decodeResource(getResources(),
				R.drawable.gameenvcarades);
		gameenvcarb = BitmapFactory.decodeResource(getResources(),
				R.drawable.gameenvcarb);
		gameenvcardesb = BitmapFactory.decodeResource(getResources(),
				R.drawable.gameenvcarbdes);
		gameenvcarc = BitmapFactory.decodeResource(getResources(),
				R.drawable.gameenvcarc);
		gameenvcardesc = BitmapFactory.decodeResource(getResources(),
				R.drawable.gameenvcarcdes);
		game_car_c_part_a = BitmapFactory.decodeResource(getResources(),
				R.drawable.game_car_c_part_a);
		game_car_c_part_b = BitmapFactory.decodeResource(getResources(),
				R.drawable.game_car_c_part_b);
		game_car_c_part_c = BitmapFactory.decodeResource(getResources(),
				R.drawable.game_car_c_part_c);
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

		game_num_zero = BitmapFactory.decodeResource(getResources(),
				R.drawable.game_num_zero);
		game_num_one = BitmapFactory.decodeResource(getResources(),
				R.drawable.game_num_one);
		game_num_two = BitmapFactory.decodeResource(getResources(),
				R.drawable.game_num_two);
		game_num_three = BitmapFactory.decodeResource(getResources(),
				R.drawable.game_num_three);
		game_num_four = BitmapFactory.decodeResource(getResources(),
				R.drawable.game_num_four);
		game_num_five = BitmapFactory.decodeResource(getResources(),
				R.drawable.game_num_five);
		game_num_six = BitmapFactory.decodeResource(getResources(),
				R.drawable.game_num_six);
		game_num_seven = BitmapFactory.decodeResource(getResources(),
				R.drawable.game_num_seven);
		game_num_eight = BitmapFactory.decodeResource(getResources(),
				R.drawable.game_num_eight);
		game_num_nine = BitmapFactory.decodeResource(getResources(),
				R.drawable.game_num_nine);

		// Each case loads the chosen car's intact and wrecked bodies, hood and side pieces plus
		// its ignition sound, scales them, and sets vmax. Any selcar outside 1 to 6 falls back to
		// the same set as case 1. For case 6 at height 1920, vmax is 0.019*1920 = 36.48, truncated
		// to 36.
		switch (selcar) {
		case 1:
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
			soSelCarIgn = MediaPlayer.create(ALevE_S.this, R.raw.socarigna);
			so_sel_car_run = MediaPlayer.create(ALevE_S.this, R.raw.socarruna);
			// At 1080 by 1920, car 1 comes out (int)71.28 = 71 by (int)117.12 = 117 pixels.
			gameselcar = Bitmap.createScaledBitmap(gameselcar, (int) (0.066 * width),
					(int) (0.061 * height), true);
			gameseldescar = Bitmap.createScaledBitmap(gameseldescar,
					(int) (0.066 * width), (int) (0.061 * height), true);
			game_car_hood = Bitmap.createScaledBitmap(game_car_hood,
					(int) (0.06 * width), (int) (0.035 * height), true);
			game_car_left = Bitmap.createScaledBitmap(game_car_left,
					(int) (0.04 * width), (int) (0.033 * height), true);
			game_car_right = Bitmap.createScaledBitmap(game_car_right,
					(int) (0.04 * width), (int) (0.033 * height), true);
			// game_car_warning is replaced by this scaled copy, and drawRandCar later scales the
			// bot warnings from this copy rather than from the resource.
			game_car_warning = Bitmap.createScaledBitmap(game_car_warning,
					(int) (0.1 * width), (int) (0.088 * height), true);
			vmax = (int) (0.015 * height);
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
			soSelCarIgn = MediaPlayer.create(ALevE_S.this, R.raw.socarignb);
			so_sel_car_run = MediaPlayer.create(ALevE_S.this, R.raw.socarruna);
			gameselcar = Bitmap.createScaledBitmap(gameselcar, (int) (0.07 * width),
					(int) (0.075 * height), true);
			gameseldescar = Bitmap.createScaledBitmap(gameseldescar,
					(int) (0.07 * width), (int) (0.075 * height), true);
			game_car_hood = Bitmap.createScaledBitmap(game_car_hood,
					(int) (0.06 * width), (int) (0.035 * height), true);
			game_car_left = Bitmap.createScaledBitmap(game_car_left,
					(int) (0.04 * width), (int) (0.033 * height), true);
			game_car_right = Bitmap.createScaledBitmap(game_car_right,
					(int) (0.04 * width), (int) (0.033 * height), true);
			game_car_warning = Bitmap.createScaledBitmap(game_car_warning,
					(int) (0.1 * width), (int) (0.1 * height), true);
			vmax = (int) (0.016 * height);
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
			soSelCarIgn = MediaPlayer.create(ALevE_S.this, R.raw.socarignb);
			so_sel_car_run = MediaPlayer.create(ALevE_S.this, R.raw.socarruna);
			gameselcar = Bitmap.createScaledBitmap(gameselcar, (int) (0.075 * width),
					(int) (0.08 * height), true);
			gameseldescar = Bitmap.createScaledBitmap(gameseldescar,
					(int) (0.075 * width), (int) (0.08 * height), true);
			game_car_hood = Bitmap.createScaledBitmap(game_car_hood,
					(int) (0.06 * width), (int) (0.035 * height), true);
			game_car_left = Bitmap.createScaledBitmap(game_car_left,
					(int) (0.04 * width), (int) (0.033 * height), true);
			game_car_right = Bitmap.createScaledBitmap(game_car_right,
					(int) (0.04 * width), (int) (0.033 * height), true);
			game_car_warning = Bitmap.createScaledBitmap(game_car_warning,
					(int) (0.1 * width), (int) (0.1 * height), true);
			vmax = (int) (0.016 * height);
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
			soSelCarIgn = MediaPlayer.create(ALevE_S.this, R.raw.so_car_ign_c);
			so_sel_car_run = MediaPlayer.create(ALevE_S.this, R.raw.socarruna);
			gameselcar = Bitmap.createScaledBitmap(gameselcar, (int) (0.07 * width),
					(int) (0.075 * height), true);
			gameseldescar = Bitmap.createScaledBitmap(gameseldescar,
					(int) (0.07 * width), (int) (0.075 * height), true);
			game_car_hood = Bitmap.createScaledBitmap(game_car_hood,
					(int) (0.06 * width), (int) (0.035 * height), true);
			game_car_left = Bitmap.createScaledBitmap(game_car_left,
					(int) (0.04 * width), (int) (0.033 * height), true);
			game_car_right = Bitmap.createScaledBitmap(game_car_right,
					(int) (0.04 * width), (int) (0.033 * height), true);
			game_car_warning = Bitmap.createScaledBitmap(game_car_warning,
					(int) (0.1 * width), (int) (0.1 * height), true);
			vmax = (int) (0.017 * height);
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
			soSelCarIgn = MediaPlayer.create(ALevE_S.this, R.raw.so_car_ign_c);
			so_sel_car_run = MediaPlayer.create(ALevE_S.this, R.raw.socarruna);
			gameselcar = Bitmap.createScaledBitmap(gameselcar, (int) (0.07 * width),
					(int) (0.075 * height), true);
			gameseldescar = Bitmap.createScaledBitmap(gameseldescar,
					(int) (0.07 * width), (int) (0.075 * height), true);
			game_car_hood = Bitmap.createScaledBitmap(game_car_hood,
					(int) (0.06 * width), (int) (0.035 * height), true);
			game_car_left = Bitmap.createScaledBitmap(game_car_left,
					(int) (0.04 * width), (int) (0.033 * height), true);
			game_car_right = Bitmap.createScaledBitmap(game_car_right,
					(int) (0.04 * width), (int) (0.033 * height), true);
			game_car_warning = Bitmap.createScaledBitmap(game_car_warning,
					(int) (0.1 * width), (int) (0.1 * height), true);
			vmax = (int) (0.017 * height);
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
			soSelCarIgn = MediaPlayer.create(ALevE_S.this, R.raw.so_car_ign_d);
			so_sel_car_run = MediaPlayer.create(ALevE_S.this, R.raw.socarruna);
			gameselcar = Bitmap.createScaledBitmap(gameselcar,
					(int) (0.071 * width), (int) (0.076 * height), true);
			gameseldescar = Bitmap.createScaledBitmap(gameseldescar,
					(int) (0.071 * width), (int) (0.076 * height), true);
			game_car_hood = Bitmap.createScaledBitmap(game_car_hood,
					(int) (0.06 * width), (int) (0.035 * height), true);
			game_car_left = Bitmap.createScaledBitmap(game_car_left,
					(int) (0.04 * width), (int) (0.033 * height), true);
			game_car_right = Bitmap.createScaledBitmap(game_car_right,
					(int) (0.04 * width), (int) (0.033 * height), true);
			game_car_warning = Bitmap.createScaledBitmap(game_car_warning,
					(int) (0.1 * width), (int) (0.1 * height), true);
			vmax = (int) (0.019 * height);
			break;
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
			soSelCarIgn = MediaPlayer.create(ALevE_S.this, R.raw.socarigna);
			so_sel_car_run = MediaPlayer.create(ALevE_S.this, R.raw.socarruna);
			gameselcar = Bitmap.createScaledBitmap(gameselcar, (int) (0.066 * width),
					(int) (0.061 * height), true);
			gameseldescar = Bitmap.createScaledBitmap(gameseldescar,
					(int) (0.066 * width), (int) (0.061 * height), true);
			game_car_hood = Bitmap.createScaledBitmap(game_car_hood,
					(int) (0.06 * width), (int) (0.035 * height), true);
			game_car_left = Bitmap.createScaledBitmap(game_car_left,
					(int) (0.04 * width), (int) (0.033 * height), true);
			game_car_right = Bitmap.createScaledBitmap(game_car_right,
					(int) (0.04 * width), (int) (0.033 * height), true);
			game_car_warning = Bitmap.createScaledBitmap(game_car_warning,
					(int) (0.1 * width), (int) (0.088 * height), true);
			vmax = (int) (0.015 * height);
			break;
		}

		// These two players are created inside the switch, so their volume can only be set after
		// it.
		soSelCarIgn.setVolume(pr_sound, pr_sound);
		so_sel_car_run.setVolume(pr_sound, pr_sound);

		// Scenery tiles are exactly one screen high, which the offsets in
		// draw_static_objects_down, all multiples of height, rely on to line tiles up edge to
		// edge.
		game_road = Bitmap.createScaledBitmap(game_road, width, height, true);
		game_leve_dust = Bitmap.createScaledBitmap(game_leve_dust, width,
				height, true);
		game_side_left = Bitmap.createScaledBitmap(game_side_left,
				(int) (0.15 * width), height, true);
		game_leve_space = Bitmap.createScaledBitmap(game_leve_space, width,
				height, true);
		game_leve_cross = Bitmap.createScaledBitmap(game_leve_cross, width,
				height, true);
		game_leve_tree_down = Bitmap.createScaledBitmap(game_leve_tree_down,
				width, height, true);
		game_leve_station = Bitmap.createScaledBitmap(game_leve_station, width,
				height, true);
		game_leve_plane_crash = Bitmap.createScaledBitmap(game_leve_plane_crash,
				width, height, true);
		game_vodka = Bitmap.createScaledBitmap(game_vodka, (int) (0.08 * width),
				(int) (0.05 * height), true);
		game_stats = Bitmap.createScaledBitmap(game_stats, (int) (0.1 * width),
				(int) (0.35 * height), true);
		game_brake_warn = Bitmap.createScaledBitmap(game_brake_warn,
				(int) (0.2 * width), (int) (0.1 * height), true);
		game_brake = Bitmap.createScaledBitmap(game_brake,
				(int) (0.2 * width), (int) (0.1 * height), true);
		game_leve_plane = Bitmap.createScaledBitmap(game_leve_plane,
				(int) (0.48 * width), (int) (0.4 * height), true);
		// The pause button strip covers the top 9% of the screen, inside the 0.1*height band where
		// a release opens the pause screen.
		game_pause_butt = Bitmap.createScaledBitmap(game_pause_butt, width,
				(int) (0.09 * height), true);
		game_pause = Bitmap.createScaledBitmap(game_pause, width, height, true);

		gameenvcara = Bitmap.createScaledBitmap(gameenvcara,
				(int) (0.08 * width), (int) (0.11 * height), true);
		gameenvcardesa = Bitmap.createScaledBitmap(gameenvcardesa,
				(int) (0.08 * width), (int) (0.11 * height), true);
		gameenvcarb = Bitmap.createScaledBitmap(gameenvcarb,
				(int) (0.08 * width), (int) (0.11 * height), true);
		gameenvcardesb = Bitmap.createScaledBitmap(gameenvcardesb,
				(int) (0.08 * width), (int) (0.11 * height), true);
		gameenvcarc = Bitmap.createScaledBitmap(gameenvcarc,
				(int) (0.08 * width), (int) (0.11 * height), true);
		gameenvcardesc = Bitmap.createScaledBitmap(gameenvcardesc,
				(int) (0.08 * width), (int) (0.11 * height), true);
		game_car_c_part_a = Bitmap.createScaledBitmap(game_car_c_part_a,
				(int) (0.06 * width), (int) (0.035 * height), true);
		game_car_c_part_b = Bitmap.createScaledBitmap(game_car_c_part_b,
				(int) (0.06 * width), (int) (0.035 * height), true);
		game_car_c_part_c = Bitmap.createScaledBitmap(game_car_c_part_c,
				(int) (0.06 * width), (int) (0.035 * height), true);
		gameenvcard = Bitmap.createScaledBitmap(gameenvcard,
				(int) (0.05 * width), (int) (0.05 * height), true);
		gameenvcardesd = Bitmap.createScaledBitmap(gameenvcardesd,
				(int) (0.065 * width), (int) (0.05 * height), true);
		game_car_d_part_a = Bitmap.createScaledBitmap(game_car_d_part_a,
				(int) (0.06 * width), (int) (0.035 * height), true);
		game_car_d_part_b = Bitmap.createScaledBitmap(game_car_d_part_b,
				(int) (0.06 * width), (int) (0.035 * height), true);
		game_car_d_part_c = Bitmap.createScaledBitmap(game_car_d_part_c,
				(int) (0.06 * width), (int) (0.035 * height), true);

		// Digits are 0.05*width wide and draw_score places them 0.07*width apart, which leaves a
		// gap between them.
		game_num_zero = Bitmap.createScaledBitmap(game_num_zero,
				(int) (0.05 * width), (int) (0.06 * height), true);
		game_num_one = Bitmap.createScaledBitmap(game_num_one,
				(int) (0.05 * width), (int) (0.06 * height), true);
		game_num_two = Bitmap.createScaledBitmap(game_num_two,
				(int) (0.05 * width), (int) (0.06 * height), true);
		game_num_three = Bitmap.createScaledBitmap(game_num_three,
				(int) (0.05 * width), (int) (0.06 * height), true);
		game_num_four = Bitmap.createScaledBitmap(game_num_four,
				(int) (0.05 * width), (int) (0.06 * height), true);
		game_num_five = Bitmap.createScaledBitmap(game_num_five,
				(int) (0.05 * width), (int) (0.06 * height), true);
		game_num_six = Bitmap.createScaledBitmap(game_num_six,
				(int) (0.05 * width), (int) (0.06 * height), true);
		game_num_seven = Bitmap.createScaledBitmap(game_num_seven,
				(int) (0.05 * width), (int) (0.06 * height), true);
		game_num_eight = Bitmap.createScaledBitmap(game_num_eight,
				(int) (0.05 * width), (int) (0.06 * height), true);
		game_num_nine = Bitmap.createScaledBitmap(game_num_nine,
				(int) (0.05 * width), (int) (0.06 * height), true);

		// The target starts at the centre, where DrawGraphic's constructor also puts pX, so the
		// car does not steer before the first touch.
		x = 0.5f * width;
		// The DrawGraphic constructor starts the ignition sound, so every player must exist by
		// now; its render thread only starts in onResume.
		animacja = new DrawGraphic(this);
		animacja.setOnTouchListener(this);
		setContentView(animacja);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The render thread is stopped and joined first, because its playSounds call would
		// otherwise restart a background loop it finds not playing.
		animacja.pause();
		// Loops that play are paused with the level and go on when it resumes. A finishing
		// level has them released instead.
		if (!isFinishing()) for (MediaPlayer loop : new MediaPlayer[] { so_sel_car_run, so_env_back })
			if (loop.isPlaying()) { loop.pause(); paused_loops.add(loop); }
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Only the loops paused by onPause are restarted; on the first resume the list is empty
		// and playSounds starts the loops from the render thread.
		for (MediaPlayer loop : paused_loops) loop.start();
		paused_loops.clear();
		// The thread starts after the sounds, so its first frame already finds them playing.
		animacja.resume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// If no view carries this id, findViewById returns null and unbindDrawables does nothing,
		// because null is not a ViewGroup.
		unbindDrawables(findViewById(R.id.ALevEView));
		// Every player is released, so no sound outlives the level.
		for (MediaPlayer player : new MediaPlayer[] { so_game_car_crush, soSelCarIgn,
				so_sel_car_run, so_env_back, so_game_voice_c, so_game_voice_d, so_game_horn_a,
				so_game_horn_b, so_game_horn_c, so_game_plane })
			player.release();
		System.gc();

	}

	/**
	 * Walks the view tree depth first and empties each ViewGroup after recursing into its
	 * children; plain views are left as they are.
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
	 * Holds the state of one bot car. DrawGraphic keeps four instances, and every bot method reads
	 * and writes their fields directly.
	 */
	public class envCar {
		/**
		 * The intact sprite, replaced on each respawn; gamecardesA and the three parts are drawn
		 * only once the bot has crashed.
		 */
		Bitmap gamecarA;
		Bitmap gamecardesA, game_car_part_a, game_car_part_b, game_car_part_c,
				game_car_warning;
		/**
		 * 1 means drawRandCar must respawn the bot before it moves; the field starts at 1, so the
		 * first carFunctions call spawns it.
		 */
		int goA = 1;
		/**
		 * Sprite type picked by drawRandCar, 0 to 4.
		 */
		int carA = 0;
		/**
		 * Lane from 0 to 3; a lane's left edge is at 0.26*width + 0.11*width*lane.
		 */
		int pasA = 0;
		/**
		 * 1 draws the sprite turned 180 degrees, with the body above its anchor y; 0 draws it
		 * upright, below the anchor. Lanes 0 and 1 always get 1.
		 */
		int zwrot = 0;
		/**
		 * Speed factor drawn from [0, 1) and made negative when zwrot is 0; each frame adds
		 * vincA/70*height to vA.
		 */
		float vincA = 0;
		/**
		 * Offset in pixels added to the scroll position. It grows by a fixed step each frame, so
		 * the bot moves at a constant speed relative to the road.
		 */
		float vA = 0;
		/**
		 * ekranPosY at spawn, so the bot's screen y is ekranPosY - posA + vA, plus a term for the
		 * sprite size.
		 */
		float posA = 0;
		int colXA = 0;
		int colYA = 0;
		/**
		 * 1 once the bot has hit the player or another bot; from then on its wreck is drawn
		 * instead of the car.
		 */
		int colA = 0;
		/**
		 * Goes up by one per frame while the wreck is below 0.9*height.
		 */
		int angleA = 1;
		/**
		 * Offset that replaces vA while the bot is crashed. It is frozen at the crash and
		 * afterwards only shifted by calculateEnvCar.
		 */
		int posColA = 0;
		/**
		 * Left x used by the hit tests; each test recomputes it before using it.
		 */
		float poscA;
	}

	/**
	 * The SurfaceView that owns the game loop: while isRunning stays true, run locks the canvas,
	 * draws and advances one frame, and posts it.
	 */
	public class DrawGraphic extends SurfaceView implements Runnable {
		Canvas canvas;

		/**
		 * True once the current bottle has been taken. It is reset when a new bottle lane is
		 * drawn, and it stops one bottle from refilling the gauge more than once, even though
		 * collideDetect tests the bottle up to four times per frame.
		 */
		boolean vodka_collected = false;
		/**
		 * Set when the gauge runs dry; drawPlayer then keeps drawing the intact car even though
		 * col is 1.
		 */
		boolean out_of_vodka = false;

		/**
		 * Created in resume and joined in pause. A finished Thread cannot be started again, so
		 * resume always makes a new one.
		 */
		Thread watek = null;
		SurfaceHolder ourHolder;
		/**
		 * Written by the UI thread in pause and by this thread in releaseMemory, and read on every
		 * loop pass; volatile makes either write visible to the loop.
		 */
		volatile boolean isRunning = true;
		/**
		 * Ensures the plane sound starts only once per level.
		 */
		boolean game_plane_play = false;
		int selcar;
		/**
		 * klatka counts the frames drawn outside the pause screen, and timeS rises by one every 30
		 * of them, so klatka 90 gives timeS 3. The loop never sleeps, so these are frame counts,
		 * not wall-clock time.
		 */
		int klatka = 0;
		int timeS = 0;
		int p1 = 0;
		int p2 = 0;
		int p3 = 0;
		int p4 = 0;
		int p5 = 0;
		int p6 = 0;
		/**
		 * Becomes 1 once the player has crashed or the gauge has run dry; no code here sets it
		 * back to 0.
		 */
		int col = 0;
		/**
		 * Length of the scenery track in screens; the scroll position wraps at height*level_max.
		 */
		int level_max = 75;
		/**
		 * Lane 0 to 3 of the current bottle.
		 */
		int pas_vodka = 0;
		float xC = 0, yC = -10;
		/**
		 * Gauge level out of 10000, drained by 0.01*height per frame.
		 */
		float vodka_quantity = 10000;
		/**
		 * Total distance scrolled in pixels; the score is ekranPosY/10, truncated.
		 */
		float ekranPosY = 0;
		/**
		 * Reused by drawPlayer every frame; setRotate resets it, so nothing carries over from the
		 * previous frame.
		 */
		Matrix matrix = new Matrix();
		
		Random los = new Random();

		/**
		 * Each bot keeps its own state across frames; AutoA only takes part once timeS passes 6.
		 */
		envCar AutoA = new envCar();
		envCar AutoB = new envCar();
		envCar AutoC = new envCar();
		envCar AutoD = new envCar();

		

		public DrawGraphic(Context context) {
			super(context);
			ourHolder = getHolder();
			pX = (float) (0.5 * width);

			// The ignition sound starts here, once, as soon as the view is built and before the
			// render thread exists.
			soSelCarIgn.start();
		}

		/**
		 * Stops the loop and waits for the thread to end. The while loop body runs exactly once,
		 * and an interrupt only skips the wait.
		 */
		public void pause() {
			isRunning = false;
			while (true) {
				try {
					watek.join();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				break;
			}
			watek = null;
		}

		public void resume() {
			isRunning = true;
			watek = new Thread(this);
			watek.start();
		}

		/**
		 * One pass per frame: it either shows the pause screen and handles resume or quit, or
		 * advances the game. The score is drawn in both cases before the canvas is posted.
		 */
		@Override
		public void run() {

			while (isRunning) {

				// Without a valid surface the loop just spins and tries again.
				if (ourHolder.getSurface().isValid()) {
					canvas = ourHolder.lockCanvas();

					// The pause screen opens when a touch was released in the top tenth of the
					// screen, where the pause button strip lies.
					if (pause_y < (height * 0.1) || pause_switch) {
						pause_switch = true;

						// Both loops are paused on every frame while the pause screen shows.
						// playSounds is not called in this branch, so they stay silent.
						if (so_sel_car_run.isPlaying()) {
							so_sel_car_run.pause();
						}
						so_env_back.pause();
						canvas.drawBitmap(game_pause, 0, 0, null);
						// A release between 0.1 and 0.9 of the height resumes play; pause_y is
						// then outside the top strip, so the next frame takes the game branch.
						if (pause_y > (height * 0.1)
								&& pause_y < (height * 0.9)) {
							so_sel_car_run.start();
							so_env_back.start();
							pause_switch = false;
						}
						// A release in the bottom tenth quits. releaseMemory ends the loop after
						// this pass, the score is saved if it beats the stored one, and Game_End
						// starts.
						if (pause_y > (height * 0.9)) {
							releaseMemory();
							try {
								Thread.sleep(300);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							// The saved score is the whole part of ekranPosY/10, so 12345.6 pixels
							// gives 1234. It is written only when it is higher than the stored
							// value.
							if (getPrefs.getInt("pr_survival_leve", 0) < (int) (ekranPosY / 10)) {
								getPrefs.edit().putInt("pr_survival_leve", (int) (ekranPosY / 10)).commit();
							}
							startActivity(new Intent(ALevE_S.this, Game_End.class));
							finish();
							try { Thread.sleep(300); } catch (InterruptedException e) { e.printStackTrace(); }
						}
					}

					else {

						// Counts this frame before any of the timeS checks below read the counter.
						calculateTime();

						// Scenery, player, plane and dust are drawn only while the car moves
						// faster than 0.1 or during the first three timeS units.
						if (v > 0.1 || timeS < 3) {
							draw_static_objects_down(canvas);
						}

						// After a crash the speed shrinks by a factor of 1.05 per frame, and
						// playSounds is no longer called. From v = 28 it takes 116 frames to drop
						// below 0.1, since 28/1.05^116 ≈ 0.098. The level then ends with the same
						// save as the pause quit, but starts Game_Over.
						if (col == 1) {
							v = (float) (v / 1.05);
							if (v < 0.1) {
								releaseMemory();
								try {
									Thread.sleep(300);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
								if (getPrefs.getInt("pr_survival_leve", 0) < (int) (ekranPosY / 10)) {
									getPrefs.edit().putInt("pr_survival_leve", (int) (ekranPosY / 10)).commit();
								}
								startActivity(new Intent(ALevE_S.this, Game_Over.class));
								finish();
								try {
									Thread.sleep(300);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
							}
						}

						else
							playSounds(soSelCarIgn, so_sel_car_run, so_env_back);

						// Bots move only once the car is rolling and timeS has passed 3, and AutoA
						// only after timeS passes 6. Each bot's carFunctions runs before its hit
						// tests, so its sprite is set by the time they read it.
						if (v > 0.1 && timeS > 3) {

							if (timeS > 6) {
								carFunctions(AutoA, canvas);
							}
							carFunctions(AutoB, canvas);
							carFunctions(AutoC, canvas);
							carFunctions(AutoD, canvas);

							if (timeS > 6) {
								// Each call returns the field col, which collideDetect only ever
								// sets to 1, so a later assignment cannot undo an earlier hit.
								col = collideDetect(AutoA);
							}
							col = collideDetect(AutoB);
							col = collideDetect(AutoC);
							col = collideDetect(AutoD);

							// Every pair of bots is tested: three pairs before AutoA joins, six
							// after.
							if (timeS > 6) {
								collideBotsDetect(AutoA, AutoB);
								collideBotsDetect(AutoA, AutoC);
								collideBotsDetect(AutoA, AutoD);
							}
							collideBotsDetect(AutoB, AutoC);
							collideBotsDetect(AutoB, AutoD);
							collideBotsDetect(AutoC, AutoD);

						}
						// The gauge panel and the bottle are drawn only before a crash, and
						// drawVodka can itself set col when the gauge runs dry.
						if (col != 1) {
							canvas.drawBitmap(game_stats,
									(float) (0.02 * width),
									(float) (height * 0.6), null);
							drawVodka();
						}
						// This order draws the player over the bots and the HUD, then the plane
						// and finally the dust overlay on top.
						if (v > 0.1 || timeS < 3)
							drawPlayer(canvas, matrix);
						if (v > 0.1 || timeS < 3)
							draw_static_objects_top(canvas);
						if (v > 0.1 || timeS < 3)
							drawAir(canvas);

						// The road starts scrolling at timeS 2 while v builds up from 0.
						if (timeS >= 2) {
							ekranPosY = ekranPosY + v;
							// Steering moves pX one step of 0.01*width toward x, within about
							// 0.27*width to 0.63*width. It does not steer while a finger rests in
							// the bottom tenth or after a crash. At width 1080 the step is 10.8
							// pixels, and a bound can be passed by less than one step.
							if (pX < 0.63 * width && pX < x && col == 0
									&& y < height * 0.9) {
								pX = (float) (pX + (0.01 * width));
								angle = 20;
							} else if (pX > x && pX > 0.27 * width && col == 0
									&& y < height * 0.9) {
								pX = (float) (pX - (0.01 * width));
								angle = -20;
							} else
								angle = 0;

							// Braking needs a finger down in the bottom tenth on the right;
							// onTouch has already snapped x to width for any press right of
							// 0.55*width. Each braking frame removes 0.003*height from v and
							// spends one brake frame, then the acceleration below adds
							// 0.002*height back. At height 1920 the net loss is 5.76 - 3.84 = 1.92
							// pixels per frame.
							if (y > height * 0.9 && x > 0.6 * width
									&& v > 0.003 * height && tuning_brakes > 0) {
								v = (float) (v - (0.003 * height));
								if (tuning_brakes > 0)
									tuning_brakes--;
							}
							// The brake button is drawn on every frame; the warning appears once
							// the brake frames are used up.
							canvas.drawBitmap(game_brake, 0.8f * width,
									0.9f * height, null);
							if (tuning_brakes <= 0)
								canvas.drawBitmap(game_brake_warn, 0.8f * width,
										0.15f * height, null);

							// Below top speed, v gains 0.002*height per frame (3.84 at height
							// 1920), so it can end up one step above vmax.
							if (v < vmax && col == 0) {
								v = (float) (v + (0.002 * height));
							}

							// The refill window is 0.02*height wide and comes once every five
							// screens of distance.
							if (v >= vmax
									&& ekranPosY % (height * 5) < (0.02 * height)
									&& tuning_brakes == 0) {
								tuning_brakes = 70;
							}
						}
						if (v > 0.1 || timeS < 3) {
							canvas.drawBitmap(game_pause_butt, 0, 0, null);
						}
					}
					// The score is drawn on every frame, the pause screen included.
					draw_score((int) (ekranPosY / 10), canvas);
					ourHolder.unlockCanvasAndPost(canvas);
				}
			}
		}

		/**
		 * Draws the number from its highest digit down, placing the digit for 10^i at 0.9*width -
		 * 0.07*width*i. For 305, the first pass finds i = 2, draws 3 and leaves 305 - 300 = 5. The
		 * next pass has i = 0, so it first fills the skipped place 1 with a zero and then draws 5.
		 * A value of 0 sets act_score to -1, so the zero is drawn once and the loop ends.
		 */
		private void draw_score(int act_score, Canvas canvas) {
			int i_old = 0;

			while (act_score >= 0) {
				int i = 0;

				int tmp_score = act_score;
				if (act_score == 0) {
					tmp_score = 0;
					act_score = -1;
				}
				while (tmp_score > 9) {
					tmp_score = tmp_score / 10;
					i++;
				}
				// When the remainder has two or more fewer digits than the last one drawn, each
				// skipped place gets a zero. For 300, the remainder 0 has i = 0, so place 1 gets a
				// filler zero and place 0 gets its own zero.
				if (i_old - i > 1) {
					for (int j = 1; j < i_old - i; j++) {
						canvas.drawBitmap(
								game_num_zero,
								(float) (0.9 * width - 0.07 * width
										* (i_old - j)),
								(float) (0.08 * height), null);
					}
				}
				i_old = i;

				// A single-digit remainder is the last digit to draw, so the loop ends after it.
				if (act_score > 9) {
					act_score = act_score - (pow(10, i) * tmp_score);
				} else
					act_score = -1;

				switch (tmp_score) {
				case 0:
					canvas.drawBitmap(game_num_zero,
							(float) (0.9 * width - 0.07 * width * i),
							(float) (0.08 * height), null);
					break;
				case 1:
					canvas.drawBitmap(game_num_one,
							(float) (0.9 * width - 0.07 * width * i),
							(float) (0.08 * height), null);
					break;
				case 2:
					canvas.drawBitmap(game_num_two,
							(float) (0.9 * width - 0.07 * width * i),
							(float) (0.08 * height), null);
					break;
				case 3:
					canvas.drawBitmap(game_num_three,
							(float) (0.9 * width - 0.07 * width * i),
							(float) (0.08 * height), null);
					break;
				case 4:
					canvas.drawBitmap(game_num_four,
							(float) (0.9 * width - 0.07 * width * i),
							(float) (0.08 * height), null);
					break;
				case 5:
					canvas.drawBitmap(game_num_five,
							(float) (0.9 * width - 0.07 * width * i),
							(float) (0.08 * height), null);
					break;
				case 6:
					canvas.drawBitmap(game_num_six,
							(float) (0.9 * width - 0.07 * width * i),
							(float) (0.08 * height), null);
					break;
				case 7:
					canvas.drawBitmap(game_num_seven,
							(float) (0.9 * width - 0.07 * width * i),
							(float) (0.08 * height), null);
					break;
				case 8:
					canvas.drawBitmap(game_num_eight,
							(float) (0.9 * width - 0.07 * width * i),
							(float) (0.08 * height), null);
					break;
				case 9:
					canvas.drawBitmap(game_num_nine,
							(float) (0.9 * width - 0.07 * width * i),
							(float) (0.08 * height), null);
					break;
				}
			}

		}

		/**
		 * Multiplies i by 10 k-1 times, so the result equals i^k only when i is 10: pow(10, 3) =
		 * 1000, and k = 0 gives 1.
		 */
		private int pow(int i, int k) {
			for (int l = 1; l < k; l++)
				i = i * 10;
			if (k == 0)
				return 1;
			return i;
		}

		/**
		 * Draws on the field canvas, which run sets to the locked canvas before calling this
		 * method.
		 */
		private void drawVodka() {

			// Running dry means less than one drain step remains. At height 1920 each step is
			// 19.2, so a full gauge lasts about 521 frames.
			if (vodka_quantity > (0.01 * height) && col == 0) {
				vodka_quantity = (float) (vodka_quantity - (0.01 * height));
			} else {
				so_sel_car_run.stop();
				out_of_vodka = true;
				col = 1;

			}
			// While the bottle's scroll position is in the last 0.2*height of its two-screen
			// cycle, which is below the screen, a new lane is drawn on every frame and the pickup
			// is made available again. The last draw is the lane shown.
			if ((ekranPosY % (height * 2)) > height * 1.8) {
				pas_vodka = los.nextInt(4);
				vodka_collected = false;
			}
			// The gauge bar is made by scaling game_road. The +1 keeps both sizes at least 1, as
			// createScaledBitmap rejects zero sizes. At height 1920 a full gauge gives (int)385.0
			// = 385 pixels and a half gauge 193.
			game_vodka_pr = Bitmap.createScaledBitmap(
					game_road,
					(int) (0.02 * width+1),
					(int) ((0.2 * height * (vodka_quantity / 10000)) + 1),
					true);

			// The bar's bottom stays at 0.83*height, so it shortens from the top as the gauge
			// drains.
			canvas.drawBitmap(game_vodka_pr, (float) (0.08 * width),
					(float) (0.83 * height - game_vodka_pr.getHeight()), null);
			// The bottle scrolls with the road and comes back once every two screens of distance.
			if(!vodka_collected)
			canvas.drawBitmap(
					game_vodka,
					(float) (0.26 * width + (0.11 * width * pas_vodka)),
					ekranPosY % (height * 2),
					null);

		}

		/**
		 * The dust layer moves by frame count, not by speed, covering one screen height every 37
		 * frames. A second copy one screen higher keeps the screen covered. The offset uses
		 * integer division: klatka 10 at height 1920 gives 19200/37 = 518.
		 */
		private void drawAir(Canvas canvas) {
			canvas.drawBitmap(game_leve_dust, 0,
					(height * (klatka % 37)) / 37, null);

			canvas.drawBitmap(game_leve_dust, 0,
					((height * (klatka % 37)) / 37) - height, null);

		}

		/**
		 * Releases the car and background sounds and recycles the level bitmaps. Afterwards no
		 * frame may draw these objects again, which is why each caller switches activity right
		 * after this and the loop stops after the current frame.
		 */
		private void releaseMemory() {
			// With the flag cleared, run finishes the current pass, including draw_score, and then
			// returns. The digit bitmaps are not recycled here, so that last draw still works.
			isRunning = false;
			so_sel_car_run.setLooping(false);
			soSelCarIgn.release();
			so_sel_car_run.release();
			so_env_back.release();

			try {
				Thread.sleep(300);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			// Only these scenery tiles, the plane and the dust are recycled; game_road and the HUD
			// sprites are kept.
			game_leve_dust.recycle();
			game_leve_dust = null;
			game_leve_plane.recycle();
			game_leve_plane = null;
			game_leve_cross.recycle();
			game_leve_cross = null;
			game_leve_space.recycle();
			game_leve_space = null;
			game_leve_tree_down.recycle();
			game_leve_tree_down = null;
			game_leve_station.recycle();
			game_leve_station = null;
			game_leve_plane_crash.recycle();
			game_leve_plane_crash = null;
		}

		// Wrogie auta AutoA-D
		private void carFunctions(envCar Auto, Canvas canvas) {
			// A bot marked for respawn gets a new sprite, lane and speed before it is moved.
			if (Auto.goA == 1)
				drawRandCar(Auto);

			// Nothing between these two tests changes colA, so for a given state only one of
			// moving and wreck drawing runs.
			if (Auto.colA == 0)
				computNoColis(Auto, canvas);

			if (Auto.colA == 1)
				computColis(Auto, canvas);

		}

		/**
		 * Lays out a fixed track of 76 screen-high tiles stacked upward. Tile k sits at (ekranPosY
		 * mod height*level_max) - k*height, so all tiles move down as the distance grows. Tiles 0
		 * and 75 are both plain road, so when the modulo wraps from 75 screens back to 0 the
		 * picture on screen stays the same. Every tile is drawn every frame, and the canvas clips
		 * those off screen.
		 */
		private void draw_static_objects_down(Canvas canvas) {

			canvas.drawBitmap(game_road, 0, (ekranPosY % (height * level_max)) + 1,
					null);
			canvas.drawBitmap(game_road, 0,
					(ekranPosY % (height * level_max)) - height, null);

			canvas.drawBitmap(game_leve_cross, 0,
					(ekranPosY % (height * level_max)) - (height * 2), null);
			canvas.drawBitmap(game_leve_tree_down, 0,
					(ekranPosY % (height * level_max)) - (height * 3), null);
			canvas.drawBitmap(game_leve_plane_crash, 0,
					(ekranPosY % (height * level_max)) - (height * 4), null);
			canvas.drawBitmap(game_leve_cross, 0,
					(ekranPosY % (height * level_max)) - (height * 5), null);
			canvas.drawBitmap(game_leve_tree_down, 0,
					(ekranPosY % (height * level_max)) - (height * 6), null);
			canvas.drawBitmap(game_road, 0,
					(ekranPosY % (height * level_max)) - (height * 7), null);
			canvas.drawBitmap(game_leve_space, 0,
					(ekranPosY % (height * level_max)) - (height * 8), null);
			canvas.drawBitmap(game_leve_plane_crash, 0,
					(ekranPosY % (height * level_max)) - (height * 9), null);
			canvas.drawBitmap(game_leve_cross, 0,
					(ekranPosY % (height * level_max)) - (height * 10), null);
			canvas.drawBitmap(game_leve_tree_down, 0,
					(ekranPosY % (height * level_max)) - (height * 11), null);
			canvas.drawBitmap(game_road, 0,
					(ekranPosY % (height * level_max)) - (height * 12), null);

			canvas.drawBitmap(game_road, 0,
					(ekranPosY % (height * level_max)) - (height * 13), null);
			canvas.drawBitmap(game_leve_cross, 0,
					(ekranPosY % (height * level_max)) - (height * 14), null);
			canvas.drawBitmap(game_leve_plane_crash, 0,
					(ekranPosY % (height * level_max)) - (height * 15), null);
			canvas.drawBitmap(game_road, 0,
					(ekranPosY % (height * level_max)) - (height * 16), null);
			canvas.drawBitmap(game_leve_tree_down, 0,
					(ekranPosY % (height * level_max)) - (height * 17), null);
			canvas.drawBitmap(game_road, 0,
					(ekranPosY % (height * level_max)) - (height * 18), null);
			canvas.drawBitmap(game_leve_space, 0,
					(ekranPosY % (height * level_max)) - (height * 19), null);
			canvas.drawBitmap(game_leve_cross, 0,
					(ekranPosY % (height * level_max)) - (height * 20), null);
			canvas.drawBitmap(game_road, 0,
					(ekranPosY % (height * level_max)) - (height * 21), null);
			canvas.drawBitmap(game_leve_plane_crash, 0,
					(ekranPosY % (height * level_max)) - (height * 22), null);
			canvas.drawBitmap(game_leve_cross, 0,
					(ekranPosY % (height * level_max)) - (height * 23), null);
			canvas.drawBitmap(game_road, 0,
					(ekranPosY % (height * level_max)) - (height * 24), null);
			canvas.drawBitmap(game_leve_station, 0,
					(ekranPosY % (height * level_max)) - (height * 25), null);
			canvas.drawBitmap(game_road, 0,
					(ekranPosY % (height * level_max)) - (height * 26), null);

			canvas.drawBitmap(game_road, 0,
					(ekranPosY % (height * level_max)) - (height * 27), null);
			canvas.drawBitmap(game_leve_cross, 0,
					(ekranPosY % (height * level_max)) - (height * 28), null);
			canvas.drawBitmap(game_leve_tree_down, 0,
					(ekranPosY % (height * level_max)) - (height * 29), null);
			canvas.drawBitmap(game_leve_station, 0,
					(ekranPosY % (height * level_max)) - (height * 30), null);
			canvas.drawBitmap(game_road, 0,
					(ekranPosY % (height * level_max)) - (height * 31), null);
			canvas.drawBitmap(game_road, 0,
					(ekranPosY % (height * level_max)) - (height * 32), null);
			canvas.drawBitmap(game_leve_cross, 0,
					(ekranPosY % (height * level_max)) - (height * 33), null);
			canvas.drawBitmap(game_leve_plane_crash, 0,
					(ekranPosY % (height * level_max)) - (height * 34), null);
			canvas.drawBitmap(game_road, 0,
					(ekranPosY % (height * level_max)) - (height * 35), null);
			canvas.drawBitmap(game_road, 0,
					(ekranPosY % (height * level_max)) - (height * 36), null);

			canvas.drawBitmap(game_leve_cross, 0,
					(ekranPosY % (height * level_max)) - (height * 37), null);
			canvas.drawBitmap(game_leve_tree_down, 0,
					(ekranPosY % (height * level_max)) - (height * 38), null);
			canvas.drawBitmap(game_road, 0,
					(ekranPosY % (height * level_max)) - (height * 39), null);
			canvas.drawBitmap(game_road, 0,
					(ekranPosY % (height * level_max)) - (height * 40), null);
			canvas.drawBitmap(game_leve_cross, 0,
					(ekranPosY % (height * level_max)) - (height * 41), null);
			canvas.drawBitmap(game_leve_plane_crash, 0,
					(ekranPosY % (height * level_max)) - (height * 42), null);
			canvas.drawBitmap(game_road, 0,
					(ekranPosY % (height * level_max)) - (height * 43), null);
			canvas.drawBitmap(game_leve_space, 0,
					(ekranPosY % (height * level_max)) - (height * 44), null);
			canvas.drawBitmap(game_road, 0,
					(ekranPosY % (height * level_max)) - (height * 45), null);
			canvas.drawBitmap(game_leve_cross, 0,
					(ekranPosY % (height * level_max)) - (height * 46), null);

			canvas.drawBitmap(game_leve_tree_down, 0,
					(ekranPosY % (height * level_max)) - (height * 47), null);
			canvas.drawBitmap(game_road, 0,
					(ekranPosY % (height * level_max)) - (height * 48), null);
			canvas.drawBitmap(game_road, 0,
					(ekranPosY % (height * level_max)) - (height * 49), null);
			canvas.drawBitmap(game_leve_station, 0,
					(ekranPosY % (height * level_max)) - (height * 50), null);
			canvas.drawBitmap(game_road, 0,
					(ekranPosY % (height * level_max)) - (height * 51), null);
			canvas.drawBitmap(game_leve_space, 0,
					(ekranPosY % (height * level_max)) - (height * 52), null);
			canvas.drawBitmap(game_leve_cross, 0,
					(ekranPosY % (height * level_max)) - (height * 53), null);
			canvas.drawBitmap(game_road, 0,
					(ekranPosY % (height * level_max)) - (height * 54), null);
			canvas.drawBitmap(game_leve_cross, 0,
					(ekranPosY % (height * level_max)) - (height * 55), null);
			canvas.drawBitmap(game_leve_tree_down, 0,
					(ekranPosY % (height * level_max)) - (height * 56), null);

			canvas.drawBitmap(game_leve_plane_crash, 0,
					(ekranPosY % (height * level_max)) - (height * 57), null);
			canvas.drawBitmap(game_road, 0,
					(ekranPosY % (height * level_max)) - (height * 58), null);
			canvas.drawBitmap(game_road, 0,
					(ekranPosY % (height * level_max)) - (height * 59), null);
			canvas.drawBitmap(game_leve_cross, 0,
					(ekranPosY % (height * level_max)) - (height * 60), null);
			canvas.drawBitmap(game_leve_tree_down, 0,
					(ekranPosY % (height * level_max)) - (height * 61), null);
			canvas.drawBitmap(game_road, 0,
					(ekranPosY % (height * level_max)) - (height * 62), null);
			canvas.drawBitmap(game_leve_space, 0,
					(ekranPosY % (height * level_max)) - (height * 63), null);
			canvas.drawBitmap(game_leve_plane_crash, 0,
					(ekranPosY % (height * level_max)) - (height * 64), null);
			canvas.drawBitmap(game_road, 0,
					(ekranPosY % (height * level_max)) - (height * 65), null);
			canvas.drawBitmap(game_leve_cross, 0,
					(ekranPosY % (height * level_max)) - (height * 66), null);

			canvas.drawBitmap(game_road, 0,
					(ekranPosY % (height * level_max)) - (height * 67), null);
			canvas.drawBitmap(game_road, 0,
					(ekranPosY % (height * level_max)) - (height * 68), null);
			canvas.drawBitmap(game_leve_tree_down, 0,
					(ekranPosY % (height * level_max)) - (height * 69), null);
			canvas.drawBitmap(game_leve_cross, 0,
					(ekranPosY % (height * level_max)) - (height * 70), null);
			canvas.drawBitmap(game_road, 0,
					(ekranPosY % (height * level_max)) - (height * 71), null);
			canvas.drawBitmap(game_leve_space, 0,
					(ekranPosY % (height * level_max)) - (height * 72), null);
			canvas.drawBitmap(game_leve_station, 0,
					(ekranPosY % (height * level_max)) - (height * 73), null);
			canvas.drawBitmap(game_road, 0,
					(ekranPosY % (height * level_max)) - (height * 74), null);
			canvas.drawBitmap(game_road, 0,
					(ekranPosY % (height * level_max)) - (height * 75), null);

		}

		/**
		 * The plane sprite starts 7 screens down and rises 0.02*height per frame, independent of
		 * speed. Its sound plays once, when 7h - klatka*0.02h drops below 1.5h, that is from frame
		 * 276 on.
		 */
		private void draw_static_objects_top(Canvas canvas) {

			canvas.drawBitmap(game_leve_plane,
					(float) (0.25 * width),
					(float) (height * 7 - klatka * (height * 0.02)), null);
			if ((float) (height * 7 - klatka * (height * 0.02)) < (float) (height * 1.5)
					&& !game_plane_play) {
				game_plane_play = true;
				so_game_plane.start();
			}

		}

		// Kolizja samotna
		private int collideDetect(envCar Auto) {
			// Lane centre minus half the sprite width. At width 1080, lane 2 and an 86-pixel
			// sprite give 280.8 + 237.6 + 59.4 - 43 = 534.8.
			Auto.poscA = (float) (0.26 * width + (0.11 * width * Auto.pasA)
					+ (0.11 * width / 2) - Auto.gamecarA.getWidth() / 2);
			// Until the player crashes, posColA follows vA, so a wreck starts where the car was.
			if (col == 0)
				Auto.posColA = (int) Auto.vA;
			Rect rect1, rect2, rect_vodka;
			// The bot's box extends up from ekranPosY - posA + vA for zwrot 1, and down from it
			// for zwrot 0.
			if (Auto.zwrot == 1) {
				rect1 = new Rect(
						(int) Auto.poscA,
						(int) (ekranPosY - Auto.posA + Auto.vA - Auto.gamecarA
								.getHeight()),
						(int) (Auto.poscA + Auto.gamecarA.getWidth()),
						(int) (ekranPosY - Auto.posA + Auto.vA));
			} else {
				rect1 = new Rect(
						(int) Auto.poscA,
						(int) (ekranPosY - Auto.posA + Auto.vA),
						(int) (Auto.poscA + Auto.gamecarA.getWidth()),
						(int) (ekranPosY - Auto.posA + Auto.vA + Auto.gamecarA
								.getHeight()));
			}
			// The player's box starts at 0.92*height and has the car sprite's size; it ignores the
			// tilt.
			rect2 = new Rect((int) pX, (int) (0.92 * height),
					(int) (pX + gameselcar.getWidth()),
					(int) (0.92 * height + gameselcar.getHeight()));
			
			// The bottle's box matches where drawVodka draws the bottle.
			rect_vodka = new Rect((int) (0.26 * width + (0.11 * width * pas_vodka)), 
					(int) (ekranPosY % (height * 2)),
					(int) (0.26 * width + (0.11 * width * pas_vodka) + game_vodka
							.getWidth()),
					(int) ((ekranPosY % (height * 2)) + game_vodka
							.getHeight()));

			// Rect.intersect shrinks rect1 to the overlap when it returns true. rect2 is left
			// unchanged, so the bottle test below still uses the whole player box.
			if (rect1.intersect(rect2)) {
				Auto.colA = 1;
				col = 1;
				// When the engine loop is playing and sound is on, it is reset and the crash
				// player is rebuilt, so the crash sound plays from the beginning. setVolume is not
				// called on the rebuilt player, and the pr_sound test limits this path to games
				// with sound on.
				if (so_sel_car_run.isPlaying() && pr_sound != 0) {
					so_sel_car_run.reset();
					so_game_car_crush.reset();
					so_game_car_crush.release();
					so_game_car_crush = MediaPlayer.create(ALevE_S.this,
							R.raw.socarcrash);
				}
				so_game_car_crush.start();
			}
			if (rect2.intersect(rect_vodka)) {
				if(!vodka_collected){
				vodka_collected = true;
				// A pickup adds 2666, capped at 10000: 5000 becomes 7666 and 8000 becomes 10000.
				// 7334 + 2666 reaches the cap exactly.
				if(vodka_quantity<=7334) vodka_quantity = vodka_quantity + 2666;
				else vodka_quantity = 10000;
				}
					
			}

			return col;

		}

		private void collideBotsDetect(envCar Auto, envCar Auto2) {
			// These x values use a 0.15*width base instead of 0.26*width. The shift is the same
			// for both bots, so it does not change whether they overlap.
			Auto.poscA = (float) (0.15 * width + (0.11 * width * Auto.pasA)
					+ (0.11 * width / 2) - Auto.gamecarA.getWidth() / 2);
			Auto2.poscA = (float) (0.15 * width + (0.11 * width * Auto2.pasA)
					+ (0.11 * width / 2) - Auto2.gamecarA.getWidth() / 2);
			Rect rect1, rect2;
			if (Auto.zwrot == 0) {
				rect1 = new Rect((int) Auto.poscA, (int) (ekranPosY
						- Auto.posA + Auto.vA), (int) (Auto.poscA
						+ Auto.gamecarA.getWidth()), (int) (ekranPosY
						- Auto.posA + Auto.vA + Auto.gamecarA.getHeight()));
			} else {
				rect1 = new Rect((int) Auto.poscA,
						(int) (ekranPosY - Auto.posA + Auto.vA - Auto.gamecarA
								.getHeight()),
						(int) (Auto.poscA + Auto.gamecarA.getWidth()),
						(int) (ekranPosY - Auto.posA + Auto.vA));
			}
			if (Auto2.zwrot == 0) {
				rect2 = new Rect(
						(int) Auto2.poscA,
						(int) (ekranPosY - Auto2.posA + Auto2.vA),
						(int) (Auto2.poscA + Auto2.gamecarA.getWidth()),
						(int) (ekranPosY - Auto2.posA + Auto2.vA + Auto2.gamecarA
								.getHeight()));
			} else {
				rect2 = new Rect(
						(int) Auto2.poscA,
						(int) (ekranPosY - Auto2.posA + Auto2.vA - Auto2.gamecarA
								.getHeight()),
						(int) (Auto2.poscA + Auto2.gamecarA.getWidth()),
						(int) (ekranPosY - Auto2.posA + Auto2.vA));
			}

			// If either bot was still intact, both wreck offsets are set to their current vA. The
			// crash sound starts only if the first bot was intact, and both bots become wrecks.
			if (rect1.intersect(rect2)) {

				if (Auto.colA == 0 || Auto2.colA == 0) {
					Auto.posColA = (int) Auto.vA;
					Auto2.posColA = (int) Auto2.vA;
				}
				if (Auto.colA == 0)
					so_game_car_crush.start();
				Auto.colA = 1;
				Auto2.colA = 1;

				// Once the crash sound has ended and the player is still intact, both wrecks are
				// marked for respawn. This only happens while their boxes still overlap, which
				// holds because wrecks keep fixed offsets while col is 0.
				if (!so_game_car_crush.isPlaying() && col != 1) {
					Auto.goA = 1;
					Auto.colA = 0;
					Auto2.goA = 1;
					Auto2.colA = 0;
				}
			}
		}

		/**
		 * Wreck update: calculateEnvCar shifts the frozen offset, calculateEnvAngle counts frames
		 * below 0.9*height, and rysujAutoKolizja draws the pieces. That call always returns 0, so
		 * a wreck is never respawned by scrolling away.
		 */
		private void computColis(envCar Auto, Canvas canvas) {
			Auto.posColA = calculateEnvCar(Auto.zwrot, Auto.posA, Auto.posColA,
					Auto.gamecarA, Auto.pasA);
			Auto.angleA = calculateEnvAngle(Auto.angleA, Auto.zwrot,
					Auto.posColA, Auto.posA, Auto.gamecarA);

			Auto.goA = rysujAutoKolizja(canvas, Auto.goA, Auto.posColA,
					Auto.pasA, Auto.zwrot, Auto.gamecardesA,
					Auto.game_car_part_a, Auto.game_car_part_b,
					Auto.game_car_part_c, Auto.game_car_warning, Auto.posA);
		}

		/**
		 * At height 1920 and vincA 0.35, the offset changes by 9.6 pixels per frame. For zwrot 0,
		 * where vincA is negative, it works against the scroll.
		 */
		private void computNoColis(envCar Auto, Canvas canvas) {
			Auto.vA = Auto.vA + Auto.vincA / 70 * height;
			Auto.goA = rysujAuto(canvas, ekranPosY, Auto.goA, Auto.vA,
					Auto.pasA, Auto.zwrot, Auto.gamecarA, Auto.posA);
		}

		private void drawRandCar(envCar Auto) {
			Auto.vA = 0;
			// This local Random shadows the field los for the rest of the method.
			Random los = new Random();
			Auto.carA = los.nextInt(5);

			// Type 0 decodes and scales its own copies of the car-A sprites on every spawn and
			// uses its side piece twice. Types 1 to 3 share the bot sprites scaled in onCreate.
			// Type 4 uses the d parts and a 1 by 1 pixel warning.
			switch (Auto.carA) {
			case 0:

				Auto.gamecarA = BitmapFactory.decodeResource(getResources(),
						R.drawable.game_car_a);
				Auto.gamecardesA = BitmapFactory.decodeResource(getResources(),
						R.drawable.game_car_des_a);
				Auto.game_car_part_a = BitmapFactory.decodeResource(
						getResources(), R.drawable.game_car_a_hood);
				Auto.game_car_part_b = BitmapFactory.decodeResource(
						getResources(), R.drawable.game_car_a_left);
				Auto.gamecarA = Bitmap.createScaledBitmap(Auto.gamecarA,
						(int) (0.066 * width), (int) (0.061 * height), true);
				Auto.gamecardesA = Bitmap.createScaledBitmap(Auto.gamecardesA,
						(int) (0.066 * width), (int) (0.061 * height), true);
				Auto.game_car_part_a = Bitmap.createScaledBitmap(
						Auto.game_car_part_a, (int) (0.06 * width),
						(int) (0.035 * height), true);
				Auto.game_car_part_b = Bitmap.createScaledBitmap(
						Auto.game_car_part_b, (int) (0.04 * width),
						(int) (0.033 * height), true);
				Auto.game_car_part_c = Auto.game_car_part_b;
				Auto.game_car_warning = Bitmap.createScaledBitmap(
						game_car_warning, (int) (0.1 * width),
						(int) (0.088 * height), true);
				break;
			case 1:

				Auto.gamecarA = gameenvcara;
				Auto.gamecardesA = gameenvcardesa;
				Auto.game_car_part_a = game_car_c_part_a;
				Auto.game_car_part_b = game_car_c_part_b;
				Auto.game_car_part_c = game_car_c_part_c;
				Auto.game_car_warning = Bitmap.createScaledBitmap(
						game_car_warning, (int) (0.12 * width),
						(int) (0.14 * height), true);
				break;
			case 2:
				Auto.gamecarA = gameenvcarb;
				Auto.gamecardesA = gameenvcardesb;
				Auto.game_car_part_a = game_car_c_part_a;
				Auto.game_car_part_b = game_car_c_part_b;
				Auto.game_car_part_c = game_car_c_part_c;
				Auto.game_car_warning = Bitmap.createScaledBitmap(
						game_car_warning, (int) (0.12 * width),
						(int) (0.14 * height), true);
				break;
			case 3:
				Auto.gamecarA = gameenvcarc;
				Auto.gamecardesA = gameenvcardesc;
				Auto.game_car_part_a = game_car_c_part_a;
				Auto.game_car_part_b = game_car_c_part_b;
				Auto.game_car_part_c = game_car_c_part_c;
				Auto.game_car_warning = Bitmap.createScaledBitmap(
						game_car_warning, (int) (0.12 * width),
						(int) (0.14 * height), true);
				break;
			case 4:
				Auto.gamecarA = gameenvcard;
				Auto.gamecardesA = gameenvcardesd;
				Auto.game_car_part_a = game_car_d_part_a;
				Auto.game_car_part_b = game_car_d_part_b;
				Auto.game_car_part_c = game_car_d_part_c;
				Auto.game_car_warning = Bitmap
						.createScaledBitmap(game_car_warning, 1, 1, true);
				break;

			}

			// Speed factor drawn from [0, 1).
			Auto.vincA = los.nextFloat();
			Auto.pasA = los.nextInt(4);

			// In lanes 2 and 3, a zwrot draw of 8 or 9 (2 in 10) gives a turned car (zwrot 1) plus
			// a random horn or voice. Otherwise the car is upright, with vincA negated. Lanes 0
			// and 1 always get a turned car and no sound.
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
					default:
						break;
					}

				} else {
					Auto.zwrot = 0;
					Auto.vincA = -Auto.vincA;
				}
			} else
				Auto.zwrot = 1;
			// Tying the start to the current distance puts the bot's anchor at minus the sprite
			// width, above the screen.
			Auto.posA = ekranPosY;

		}

		/**
		 * Adds one per call while the bot's reference y is below 0.9*height; for zwrot 1 that y is
		 * raised by the sprite height. The caller stores the result back in angleA.
		 */
		private int calculateEnvAngle(int angle, int zwrot, int posCol,
				float pos, Bitmap gamecar) {
			if (zwrot == 0
					&& (int) (ekranPosY - pos + posCol) > (int) (height * 0.9)) {
				angle = angle + 1;
			}

			if (zwrot == 1
					&& (int) (ekranPosY - pos - gamecar.getHeight() + posCol) > (int) (height * 0.9)) {
				angle = angle + 1;
			}

			return angle;
		}

		/**
		 * Acts only after the player's crash, and only when the bot overlaps the player's car
		 * horizontally and sits below 0.9*height. The offset then drops by v + 0.004*height per
		 * frame. Subtracting v cancels that frame's scroll, and the extra 0.004*height (7.68
		 * pixels at height 1920) pushes the wreck up ahead of the slowing car.
		 */
		private int calculateEnvCar(int zwrot, float pos, int posCol,
				Bitmap gamecar, int pas) {
			float poscA = (float) (0.26 * width + (0.11 * width * pas)
					+ (0.11 * width / 2) - gamecar.getWidth() / 2);
			if (gamecar.getWidth() + poscA >= pX
					&& poscA <= pX + gameselcar.getWidth()) {
				if (zwrot == 0 && col == 1
						&& (int) (ekranPosY - pos + posCol) > (int) (0.9 * height)) {
					posCol = (int) (posCol - v - (0.004 * height));
				}

				if (zwrot == 1
						&& col == 1
						&& (int) (ekranPosY - pos - gamecar.getHeight() + posCol) > (int) (0.9 * height)) {
					posCol = (int) (posCol - v - (0.004 * height));
				}
			}

			return posCol;
		}

		/**
		 * The parameters shadow the fields of the same names, and run passes exactly those fields.
		 */
		private void playSounds(MediaPlayer soSelCarIgn,
				MediaPlayer soSelCarRun, MediaPlayer so_env_back) {
			if (!soSelCarIgn.isPlaying() && col == 1) {
				soSelCarRun.setLooping(false);
				soSelCarRun.reset();
				soSelCarRun.release();
				soSelCarIgn.release();
			}

			// The engine loop is started here only before timeS reaches 8; after that, this method
			// does not restart it once it has stopped.
			if (!soSelCarRun.isPlaying() && col != 1 && timeS < 8) {
				soSelCarRun.start();
				soSelCarRun.setLooping(true);
			}
			// The background loop is restarted on any frame where it is found not playing.
			if (!so_env_back.isPlaying()) {
				so_env_back.start();
				so_env_back.setLooping(true);
			}

		}

		/**
		 * Here v is the wreck's offset posColA, not the player's speed, and matrix is a new local,
		 * not the field.
		 */
		private int rysujAutoKolizja(Canvas canvas, int go, float v, int pas,
				int zwrot, Bitmap gamecar, Bitmap game_car_part_a,
				Bitmap game_car_part_b, Bitmap game_car_part_c,
				Bitmap game_env_car_warning, float pos) {
			float posX = (float) (0.26 * width + (0.11 * width * pas)
					+ (0.11 * width / 2) - gamecar.getWidth() / 2);
			Matrix matrix = new Matrix();

			// Rotating by zwrot*180 about the top centre puts a turned sprite above its anchor y.
			matrix.setRotate(zwrot * 180, (gamecar.getWidth() / 2), 0);
			matrix.postTranslate(posX, ekranPosY - pos
					- gamecar.getHeight() + v);
			canvas.drawBitmap(gamecar, matrix, null);

			// An upright wreck's pieces drift at fixed shares of the offset: down by 1.1, 1.03 and
			// 1.04 times v, and across by v/10 and -v/16. A turned wreck keeps its pieces on one
			// line and spreads them sideways by v/2 - 0.1*width.
			if (zwrot == 0) {
				canvas.drawBitmap(game_car_part_a, posX, (float) (ekranPosY
						- pos - gamecar.getHeight() + v * 1.1),
						null);
				canvas.drawBitmap(game_car_part_b, posX + (v / 10), (float) (ekranPosY
						- pos - gamecar.getHeight() + v * 1.03),
						null);
				canvas.drawBitmap(game_car_part_c, posX - (v / 16), (float) (ekranPosY
						- pos - gamecar.getHeight() + v * 1.04),
						null);

			} else {
				canvas.drawBitmap(game_car_part_a, posX,
						(ekranPosY) - pos - gamecar.getHeight(), null);
				canvas.drawBitmap(game_car_part_b,
						(float) (posX + (v / 2) - 0.1 * width),
						(ekranPosY) - pos - gamecar.getHeight(), null);
				canvas.drawBitmap(game_car_part_c,
						(float) (posX - (v / 2) + 0.1 * width),
						(ekranPosY) - pos - gamecar.getHeight(), null);
			}
			// The warning shows on even timeS values, so it blinks in 30-frame steps; for a turned
			// wreck it is lifted by one more sprite height.
			if (timeS % 2 == 0 && zwrot == 1) {
				canvas.drawBitmap(game_env_car_warning, (float) (posX - 0.022
						* width), (float) (ekranPosY - pos
						- gamecar.getHeight() * 2 + v - (0.01 * height)),
						null);

			} else if (timeS % 2 == 0)
				canvas.drawBitmap(game_env_car_warning, (float) (posX - 0.022
						* width), (float) (ekranPosY - pos
						- gamecar.getHeight() + v - (0.01 * height)),
						null);

			return 0;
		}

		/**
		 * The ekranPosY and v parameters shadow the fields; run passes ekranPosY and the bot's vA,
		 * so v here is that offset.
		 */
		private int rysujAuto(Canvas canvas, float ekranPosY, int go, float v,
				int pas, int zwrot, Bitmap gamecar, float pos) {
			float posX = (float) (0.26 * width + (0.11 * width * pas)
					+ (0.11 * width / 2) - gamecar.getWidth() / 2);
			Matrix matrix = new Matrix();

			matrix.setRotate(zwrot * 180, (gamecar.getWidth() / 2), 0);
			matrix.postTranslate(posX, ekranPosY - pos
					- gamecar.getWidth() + v);
			canvas.drawBitmap(gamecar, matrix, null);

			// The bot is marked for respawn once its anchor y is more than one sprite width below
			// the bottom edge.
			if (ekranPosY - pos - (gamecar.getWidth() * 2) + v > height) {
				go = 1;
			} else
				go = 0;
			return go;

		}

		/**
		 * Rotates the car by angle about a point 70% down its height, then places the sprite's top
		 * left at pX, 0.9*height.
		 */
		private void drawPlayer(Canvas canvas, Matrix matrix) {
			matrix.setRotate(angle, gameselcar.getWidth() / 2,
					(float) ((float) (gameselcar.getHeight()) * 0.7));
			matrix.postTranslate(pX, (float) (height * 0.9));

			if (col == 0 || out_of_vodka) {
				canvas.drawBitmap(gameselcar, matrix, null);
			} else {
				// The pieces sit on the car at full speed and spread out as v decays. With vmax 28
				// and v 10 the gap is 18: the left piece moves 18 left and 18 up, the right one 18
				// right and 36 up, and the hood 90 up.
				canvas.drawBitmap(game_car_left, pX - vmax + v,
						(float) (height * 0.9 - vmax + v), null);
				canvas.drawBitmap(game_car_right, pX + vmax - v
						+ gameselcar.getWidth(), (float) (height * 0.9 - vmax
						* 2 + v * 2), null);
				canvas.drawBitmap(gameseldescar, matrix, null);
				canvas.drawBitmap(game_car_hood, pX,
						(float) (height * 0.9 - vmax * 5 + v * 5), null);
				if (timeS % 2 == 0)
					canvas.drawBitmap(game_car_warning, (float) (pX - (0.15 * game_car_warning
							.getWidth())), (float) (0.89 * height), null);
			}
		}

		private void calculateTime() {

			klatka++;
			if (klatka % 30 == 0) {
				timeS++;
			}

		}

		private void finishLevel() {

			releaseMemory();
			try {
				Thread.sleep(300);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			startActivity(new Intent(ALevE_S.this, Game_Release_Memory.class));
			finish();
			try {
				Thread.sleep(300);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

		}
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		try {
			Thread.sleep(10);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		// Only press and release are handled; move events are ignored, so dragging does not change
		// the target.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			y = event.getY();
			x = event.getX();
			// Outside the centre band from 0.45 to 0.55 of the width, the target snaps to a screen
			// edge, so the car keeps steering until it reaches its bound. A press inside the band
			// keeps its exact x.
			if (x < 0.45 * width)
				x = 0;
			if (x > 0.55 * width)
				x = width;
			break;
		case MotionEvent.ACTION_UP:
			// Releasing stops steering by setting the target to the car's position and ends
			// braking by clearing y. The release height then drives the pause logic.
			y = 0;
			x = pX;
			angle = 0;
			pause_y = event.getY();
			break;
		}
		// Returning true consumes the press, which is what makes the view deliver the matching
		// release.
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back opens Game_Restart, and the key is then still passed on to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			Intent menu = new Intent(this, Game_Restart.class);
			startActivity(menu);
		}
		return super.onKeyDown(keyCode, event);
	}
}
