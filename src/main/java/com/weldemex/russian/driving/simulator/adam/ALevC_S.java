/*
 * Runs a full-screen, endless top-down driving level on Android. onCreate reads the chosen car and
 * the sound setting from the default shared preferences, decodes and scales every bitmap to
 * fractions of the screen, and creates the media players, then installs a DrawGraphic surface that
 * is both the content view and the touch target. DrawGraphic's own thread draws each frame: it
 * scrolls the road by speed v, moves up to four envCar traffic cars, tests player and traffic
 * rectangles for overlap, drains and refills a meter, and draws the score. onTouch writes the
 * shared fields x, y and pause_y, which that thread reads to steer, brake, pause or quit. A crash
 * or an empty meter slows the car until v falls below 0.1; the thread then stores the best score
 * under "pr_survival_levc" and opens the next activity.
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
 * Activity that owns every level asset and the input state shared with the render thread, and
 * receives the touches made on its own DrawGraphic view.
 */
public class ALevC_S extends Activity implements View.OnTouchListener {

	
/**
 * Mutable state of one traffic car slot, reused across respawns. goA == 1 makes the next
 * carFunctions call pick a new car. colA == 1 switches the slot to the wreck path. pasA is the
 * lane from 0 to 3. zwrot is 0 or 1 and selects both the 180 degree rotation and the travel rule.
 */
public class envCar{

	/**
	 * Per-slot sprites chosen by drawRandCar: the intact car, the car drawn after a collision,
	 * three debris parts and a blinking warning.
	 */
	Bitmap gamecarA, gamecardesA, game_car_part_a,game_car_part_b, game_car_part_c, game_car_warning;
	/**
	 * Left x of the car, recomputed from the lane by collideDetect and collideBotsDetect.
	 */
	float poscA;
	/**
	 * Starts at 1, so the first carFunctions call on a fresh slot spawns a car before it draws
	 * one.
	 */
	int goA=1; 
	int carA = 0;
	int pasA = 0;
	int zwrot = 0; 
	/**
	 * Per-frame speed factor from nextFloat in [0, 1), negated for zwrot 0. computNoColis adds
	 * vincA / 70 * height to vA each frame, so with height 1400 and vincA 0.5 the car drifts 10 px
	 * per frame relative to the road.
	 */
	float vincA = 0;
	float vA = 0;
	/**
	 * Value of ekranPosY when the car spawned; the screen y is ekranPosY - posA + vA, so the car
	 * scrolls with the road plus its own drift.
	 */
	float posA = 0;
	int colXA = 0;
	int colYA = 0;
	int colA = 0;
	int angleA = 1;
	/**
	 * Frozen screen offset of the wreck, copied from vA at the moment of a collision and then
	 * changed only by calculateEnvCar.
	 */
	int posColA = 0;

}
 
	
	
		/**
		 * height and width hold the screen size in pixels and scale everything drawn. pr_sound is
		 * passed as the volume of both channels, so 0 mutes a player. tuning_brakes is the number
		 * of braking frames still available and is refilled to 70.
		 */
		int height, width, selcar, pr_sound=1, tuning_brakes=70;
		Bitmap game_road,game_brake,game_brake_warn, game_stats,game_vodka_pr;
		Bitmap game_levc_myst,game_levc_truck,game_levc_cross,game_levc_bar,game_levc_gas_station,game_levc_home,game_env_plane,game_vodka ;
		Bitmap game_car_warning,gameselcar, gameseldescar;
		Bitmap gameenvcara,gameenvcarb,gameenvcarc,gameenvcard,gameenvcardesa,gameenvcardesb,gameenvcardesc,gameenvcardesd;
		Bitmap game_car_hood, game_car_left,game_car_right,game_pause,game_pause_butt;
		Bitmap game_car_c_part_a,game_car_c_part_b,game_car_c_part_c;
		Bitmap game_car_d_part_a,game_car_d_part_b,game_car_d_part_c;
		Bitmap game_num_zero,game_num_one,game_num_two,game_num_three,game_num_four,game_num_five,game_num_six;
		Bitmap game_num_seven,game_num_eight,game_num_nine;
		/**
		 * The drawing surface. It is created last in onCreate, because its constructor starts the
		 * ignition sound and reads width.
		 */
		DrawGraphic animacja; 
		/** Loops paused with the activity, to be started again when it resumes. */
		ArrayList<MediaPlayer> paused_loops = new ArrayList<MediaPlayer>();
		SharedPreferences getPrefs;
		MediaPlayer soSelCarIgn,so_sel_car_run,so_car_skid, so_game_car_crush, so_env_back,so_game_voice_c,so_game_voice_d,so_game_horn_a,
		so_game_horn_b, so_game_horn_c, so_game_plane;
		/**
		 * x and y hold the touch target; pX is the left x of the player car. pause_y is the y of
		 * the last finger lift, and its start value of 1000 lies below the top-band pause test on
		 * common screen heights. v is the scroll speed in px per frame, capped by vmax.
		 */
		float x,y,pX,pause_y = 1000,v,vmax;
		/**
		 * Stays true while the pause screen is shown, so the pause branch keeps running after
		 * pause_y has left the top band.
		 */
		boolean pause_switch;
		/**
		 * Tilt of the player sprite in degrees: ±20 while steering and 0 otherwise. It is also
		 * cleared on finger lift.
		 */
		int angle = 0, pr_gold_pack;
		
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			System.gc();
			getPrefs = PreferenceManager
					.getDefaultSharedPreferences(getBaseContext());
			
			// A missing key gives 1. Values 2 to 6 pick their own car in the switch below, and any
			// other value falls to the default car.
			selcar = getPrefs.getInt("selcar", 1);
			pr_sound = getPrefs.getInt("pr_sound", 1);
			pr_gold_pack = getPrefs.getInt("pr_gold_pack", 0);
			
						
			// The title feature must be requested before setContentView runs at the end of this
			// method, or the framework throws.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN ,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

			// display
			DisplayMetrics metrics = new DisplayMetrics();
			// Every size and position below is a fraction of these two values, so the level scales
			// with the screen.
			getWindowManager().getDefaultDisplay().getMetrics(metrics);
			height = metrics.heightPixels;
			width = metrics.widthPixels;
			
			so_game_car_crush = MediaPlayer.create(ALevC_S.this,
					R.raw.socarcrash);
			so_car_skid = MediaPlayer
					.create(ALevC_S.this, R.raw.socarskid);
			so_env_back =MediaPlayer.create(ALevC_S.this, R.raw.so_env_back);
			so_game_voice_c =MediaPlayer.create(ALevC_S.this, R.raw.so_game_voice_c);
			so_game_voice_d =MediaPlayer.create(ALevC_S.this, R.raw.so_game_voice_d);
			so_game_horn_a =MediaPlayer.create(ALevC_S.this, R.raw.so_game_horn_a);
			so_game_horn_b =MediaPlayer.create(ALevC_S.this, R.raw.so_game_horn_b);
			so_game_horn_c =MediaPlayer.create(ALevC_S.this, R.raw.so_game_horn_c);
			so_game_plane =MediaPlayer.create(ALevC_S.this, R.raw.so_game_plane);
			
			// setVolume takes floats from 0 to 1. The int pr_sound is widened, so 1 plays at full
			// volume and 0 silences the player.
			so_car_skid.setVolume(pr_sound, pr_sound);
		
			so_game_car_crush.setVolume(pr_sound, pr_sound);
			so_env_back.setVolume(pr_sound, pr_sound);
			so_game_voice_c.setVolume(pr_sound, pr_sound);
			so_game_voice_d.setVolume(pr_sound, pr_sound);
			so_game_horn_a.setVolume(pr_sound, pr_sound);
			so_game_horn_b.setVolume(pr_sound, pr_sound);
			so_game_horn_c.setVolume(pr_sound, pr_sound);
			so_game_plane.setVolume(pr_sound, pr_sound);
		
			// Resources are decoded at their native size here and replaced by scaled copies after
			// the car switch.
			game_road = BitmapFactory.decodeResource(getResources(),	R.drawable.game_levc_road);
			game_car_warning = BitmapFactory.decodeResource(getResources(),R.drawable.game_car_warning);
			game_vodka = BitmapFactory.decodeResource(getResources(),R.drawable.game_vodka);
			game_brake = BitmapFactory.decodeResource(getResources(),R.drawable.game_brake);
			game_brake_warn = BitmapFactory.decodeResource(getResources(),R.drawable.game_brake_warn);
			game_levc_myst = BitmapFactory.decodeResource(getResources(),R.drawable.game_levc_myst);
			game_levc_truck = BitmapFactory.decodeResource(getResources(),R.drawable.game_levc_truck);
			game_levc_cross = BitmapFactory.decodeResource(getResources(),R.drawable.game_levc_cross);
			game_env_plane = BitmapFactory.decodeResource(getResources(),R.drawable.game_env_plane);
			game_levc_bar = BitmapFactory.decodeResource(getResources(),	R.drawable.game_levc_bar);
			game_levc_gas_station = BitmapFactory.decodeResource(getResources(),R.drawable.game_levc_gas_station);
			game_levc_home = BitmapFactory.decodeResource(getResources(),R.drawable.game_levc_home);
			game_stats = BitmapFactory.decodeResource(getResources(),R.drawable.game_stats);
			game_pause_butt = BitmapFactory.decodeResource(getResources(),R.drawable.game_pause_butt);
			game_pause = BitmapFactory.decodeResource(getResources(),R.drawable.game_pause);
			gameenvcara = BitmapFactory.decodeResource(getResources(),R.drawable.game_env_car_f);
			gameenvcardesa = BitmapFactory.decodeResource(getResources(),R.drawable.game_env_car_f_des);
			gameenvcarb = BitmapFactory.decodeResource(getResources(),R.drawable.gameenvcarb);
			gameenvcardesb = BitmapFactory.decodeResource(getResources(),R.drawable.gameenvcarbdes);
			gameenvcarc = BitmapFactory.decodeResource(getResources(),R.drawable.game_env_car_e);
			gameenvcardesc = BitmapFactory.decodeResource(getResources(),R.drawable.game_env_car_e_des);
			game_car_c_part_a = BitmapFactory.decodeResource(getResources(),R.drawable.game_car_c_part_a);
			game_car_c_part_b =BitmapFactory.decodeResource(getResources(),R.drawable.game_car_c_part_b);
			game_car_c_part_c = BitmapFactory.decodeResource(getResources(),R.drawable.game_car_c_part_c);
			gameenvcard =BitmapFactory.decodeResource(getResources(),R.drawable.gameenvcard);
			gameenvcardesd=BitmapFactory.decodeResource(getResources(),R.drawable.gameenvcardesd);
			game_car_d_part_a = BitmapFactory.decodeResource(getResources(),R.drawable.game_car_d_part_a);
			game_car_d_part_b =BitmapFactory.decodeResource(getResources(),R.drawable.game_car_d_part_b);
			game_car_d_part_c = BitmapFactory.decodeResource(getResources(),R.drawable.game_car_d_part_c);
		
			game_num_zero = BitmapFactory.decodeResource(getResources(),R.drawable.game_num_zero);
			game_num_one = BitmapFactory.decodeResource(getResources(),R.drawable.game_num_one);
			game_num_two = BitmapFactory.decodeResource(getResources(),R.drawable.game_num_two);
			game_num_three = BitmapFactory.decodeResource(getResources(),R.drawable.game_num_three);
			game_num_four = BitmapFactory.decodeResource(getResources(),R.drawable.game_num_four);
			game_num_five = BitmapFactory.decodeResource(getResources(),R.drawable.game_num_five);
			game_num_six= BitmapFactory.decodeResource(getResources(),R.drawable.game_num_six);
			game_num_seven = BitmapFactory.decodeResource(getResources(),R.drawable.game_num_seven);
			game_num_eight = BitmapFactory.decodeResource(getResources(),R.drawable.game_num_eight);
			game_num_nine = BitmapFactory.decodeResource(getResources(),R.drawable.game_num_nine);
			

			// Each branch loads the player car, its wreck, its debris parts and its ignition
			// sound, scales them, and sets the top speed vmax as a fraction of the height. With
			// height 1920, the default car gets vmax (int) 28.8 = 28 and case 6 gets (int) 36.48 =
			// 36.
			switch (selcar) {
			case 2:
				gameselcar = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_b);
				gameseldescar = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_des_b);
				game_car_hood = BitmapFactory.decodeResource(getResources(),R.drawable.game_car_b_hood);
				game_car_left = BitmapFactory.decodeResource(getResources(),R.drawable.game_car_b_left);
				game_car_right = BitmapFactory.decodeResource(getResources(),R.drawable.game_car_b_left);
				soSelCarIgn = MediaPlayer.create(ALevC_S.this,R.raw.socarignb);
				so_sel_car_run = MediaPlayer.create(ALevC_S.this,R.raw.socarruna);
				gameselcar = Bitmap.createScaledBitmap(gameselcar, (int) (0.07 * width), (int) (0.075 * height), true);
				gameseldescar = Bitmap.createScaledBitmap(gameseldescar, (int) (0.07 * width), (int) (0.075 * height), true);
				game_car_hood = Bitmap.createScaledBitmap(game_car_hood, (int) (0.06 * width), (int) (0.035 * height), true);
				game_car_left = Bitmap.createScaledBitmap(game_car_left, (int) (0.04 * width), (int) (0.033 * height), true);
				game_car_right = Bitmap.createScaledBitmap(game_car_right, (int) (0.04 * width), (int) (0.033 * height), true);
				game_car_warning = Bitmap.createScaledBitmap(game_car_warning, (int) (0.1 * width), (int) (0.1 * height), true);
				vmax = (int) (0.016 * height);
				break;
			case 3:
				gameselcar = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_c);
				gameseldescar = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_des_c);
				game_car_hood = BitmapFactory.decodeResource(getResources(),R.drawable.game_car_b_hood);
				game_car_left = BitmapFactory.decodeResource(getResources(),R.drawable.game_car_c_left);
				game_car_right = BitmapFactory.decodeResource(getResources(),R.drawable.game_car_c_left);
				soSelCarIgn = MediaPlayer.create(ALevC_S.this,R.raw.socarignb);
				so_sel_car_run = MediaPlayer.create(ALevC_S.this,R.raw.socarruna);
				gameselcar = Bitmap.createScaledBitmap(gameselcar, (int) (0.075* width), (int) (0.080 * height), true);
				gameseldescar = Bitmap.createScaledBitmap(gameseldescar, (int) (0.075* width), (int) (0.080 * height), true);
				game_car_hood = Bitmap.createScaledBitmap(game_car_hood, (int) (0.06 * width), (int) (0.035 * height), true);
				game_car_left = Bitmap.createScaledBitmap(game_car_left, (int) (0.04 * width), (int) (0.033 * height), true);
				game_car_right = Bitmap.createScaledBitmap(game_car_right, (int) (0.04 * width), (int) (0.033 * height), true);
				game_car_warning = Bitmap.createScaledBitmap(game_car_warning, (int) (0.1 * width), (int) (0.1 * height), true);
				vmax = (int) (0.016 * height);
				break;
			case 4:
				gameselcar = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_d);
				gameseldescar = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_des_d);
				game_car_hood = BitmapFactory.decodeResource(getResources(),R.drawable.game_car_b_hood);
				game_car_left = BitmapFactory.decodeResource(getResources(),R.drawable.game_car_d_left);
				game_car_right = BitmapFactory.decodeResource(getResources(),R.drawable.game_car_d_left);
				soSelCarIgn = MediaPlayer.create(ALevC_S.this,
						R.raw.so_car_ign_c);
				so_sel_car_run = MediaPlayer.create(ALevC_S.this,
						R.raw.socarruna);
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
				game_car_hood = BitmapFactory.decodeResource(getResources(),R.drawable.game_car_e_hood);
				game_car_left = BitmapFactory.decodeResource(getResources(),R.drawable.game_car_e_left);
				game_car_right = BitmapFactory.decodeResource(getResources(),R.drawable.game_car_e_left);
				soSelCarIgn = MediaPlayer.create(ALevC_S.this,R.raw.so_car_ign_c);
				so_sel_car_run = MediaPlayer.create(ALevC_S.this,R.raw.socarruna);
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
				game_car_hood = BitmapFactory.decodeResource(getResources(),R.drawable.game_car_f_hood);
				game_car_left = BitmapFactory.decodeResource(getResources(),R.drawable.game_car_f_left);
				game_car_right = BitmapFactory.decodeResource(getResources(),R.drawable.game_car_f_left);
				soSelCarIgn = MediaPlayer.create(ALevC_S.this,R.raw.so_car_ign_d);
				so_sel_car_run = MediaPlayer.create(ALevC_S.this,R.raw.socarruna);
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
				game_car_hood = BitmapFactory.decodeResource(getResources(),R.drawable.game_car_a_hood);
				game_car_left = BitmapFactory.decodeResource(getResources(),R.drawable.game_car_a_left);
				game_car_right = BitmapFactory.decodeResource(getResources(),R.drawable.game_car_a_left);
				soSelCarIgn = MediaPlayer.create(ALevC_S.this,R.raw.socarigna);
				so_sel_car_run = MediaPlayer.create(ALevC_S.this,R.raw.socarruna);
				gameselcar = Bitmap.createScaledBitmap(gameselcar, (int) (0.066 * width), (int) (0.061 * height), true);
				gameseldescar = Bitmap.createScaledBitmap(gameseldescar, (int) (0.066 * width), (int) (0.061 * height), true);
				game_car_hood = Bitmap.createScaledBitmap(game_car_hood, (int) (0.06 * width), (int) (0.035 * height), true);
				game_car_left = Bitmap.createScaledBitmap(game_car_left, (int) (0.04 * width), (int) (0.033 * height), true);
				game_car_right = Bitmap.createScaledBitmap(game_car_right, (int) (0.04 * width), (int) (0.033 * height), true);
				// Only the default car scales the warning to 8.8 % of the height; the other
				// branches use 10 %.
				game_car_warning = Bitmap.createScaledBitmap(game_car_warning, (int) (0.1 * width), (int) (0.088 * height), true);
				vmax = (int) (0.015 * height);
				break;
			}

			// Both car players are created in every branch, including default, so these calls and
			// the constructor's soSelCarIgn.start() have a target.
			soSelCarIgn.setVolume(pr_sound, pr_sound);
			so_sel_car_run.setVolume(pr_sound, pr_sound);
			
			// Background tiles are scaled to exactly one screen, so draw_static_objects_down can
			// stack them at whole multiples of height without gaps.
			game_road = Bitmap.createScaledBitmap(game_road, width, height, true);
			game_levc_myst = Bitmap.createScaledBitmap(game_levc_myst, width, height, true);
			game_levc_truck = Bitmap.createScaledBitmap(game_levc_truck, width, height, true);
			game_levc_cross = Bitmap.createScaledBitmap(game_levc_cross, width, height, true);
			game_levc_bar = Bitmap.createScaledBitmap(game_levc_bar, width, height, true);
			game_levc_gas_station = Bitmap.createScaledBitmap(game_levc_gas_station, width, height, true);
			game_levc_home = Bitmap.createScaledBitmap(game_levc_home, width, height, true);
			game_vodka = Bitmap.createScaledBitmap(game_vodka, (int) (0.08 * width), (int) (0.05 * height), true);
			game_stats = Bitmap.createScaledBitmap(game_stats, (int)(0.1*width), (int) (0.35*height), true);
			game_brake_warn  = Bitmap.createScaledBitmap(game_brake_warn  , (int)(0.2*width), (int) (0.1*height), true);
			game_brake = Bitmap.createScaledBitmap(game_brake, (int)(0.2*width), (int) (0.1*height), true);
			game_env_plane = Bitmap.createScaledBitmap(game_env_plane  , (int)(0.48*width), (int) (0.4*height), true);
			// The pause strip covers the top 9 % of the screen, inside the 10 % band that the
			// render thread tests pause_y against.
			game_pause_butt = Bitmap.createScaledBitmap(game_pause_butt, width, (int) (0.09*height), true);
			game_pause = Bitmap.createScaledBitmap(game_pause, width, height, true);
			gameenvcara = Bitmap.createScaledBitmap(gameenvcara, (int) (0.08* width), (int) (0.10 * height), true);
			gameenvcardesa = Bitmap.createScaledBitmap(gameenvcardesa, (int) (0.08* width), (int) (0.10 * height), true);
			gameenvcarb = Bitmap.createScaledBitmap(gameenvcarb, (int) (0.08* width), (int) (0.11 * height), true);
			gameenvcardesb = Bitmap.createScaledBitmap(gameenvcardesb, (int) (0.08* width), (int) (0.11 * height), true);
			gameenvcarc = Bitmap.createScaledBitmap(gameenvcarc, (int) (0.07* width), (int) (0.10 * height), true);
			gameenvcardesc = Bitmap.createScaledBitmap(gameenvcardesc, (int) (0.07* width), (int) (0.10 * height), true);
			game_car_c_part_a = Bitmap.createScaledBitmap(game_car_c_part_a, (int) (0.06 * width), (int) (0.035 * height), true);
			game_car_c_part_b = Bitmap.createScaledBitmap(game_car_c_part_b, (int) (0.06 * width), (int) (0.035 * height), true);
			game_car_c_part_c = Bitmap.createScaledBitmap(game_car_c_part_c, (int) (0.06 * width), (int) (0.035 * height), true);
			gameenvcard = Bitmap.createScaledBitmap(gameenvcard, (int) (0.05* width), (int) (0.05 * height), true);
			gameenvcardesd = Bitmap.createScaledBitmap(gameenvcardesd, (int) (0.065* width), (int) (0.05 * height), true);
			game_car_d_part_a = Bitmap.createScaledBitmap(game_car_d_part_a, (int) (0.06 * width), (int) (0.035 * height), true);
			game_car_d_part_b = Bitmap.createScaledBitmap(game_car_d_part_b, (int) (0.06 * width), (int) (0.035 * height), true);
			game_car_d_part_c = Bitmap.createScaledBitmap(game_car_d_part_c, (int) (0.06 * width), (int) (0.035 * height), true);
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
			
			// The steering target starts at the centre, the same place the DrawGraphic constructor
			// puts pX, so the car does not drift at the start.
			x = (float) 0.5 * width;
			
			animacja = new DrawGraphic(this);
			animacja.setOnTouchListener(this);
			setContentView(animacja);
		}


		// zatrzymanie wątku przy pauzie
		@Override
		protected void onPause() {
			super.onPause();
			// Joins the render thread before any player is touched, so no frame is using a player
			// while it is paused.
			animacja.pause();
			// Loops that play are paused with the level and go on when it resumes. A finishing
			// level has them released instead.
			if (!isFinishing()) for (MediaPlayer loop : new MediaPlayer[] { so_sel_car_run, so_env_back })
				if (loop.isPlaying()) { loop.pause(); paused_loops.add(loop); }
		}

		// wznowienie wątku przy powrocie
		@Override
		protected void onResume() {
			super.onResume();
			// Resumes only the loops that onPause stopped. Clearing the list stops a later resume
			// from starting them again. After onCreate the list is empty, and this only starts the
			// first render thread.
			for (MediaPlayer loop : paused_loops) loop.start();
			paused_loops.clear();
			animacja.resume();
		}

		@Override
		protected void onDestroy() {
			super.onDestroy();
			// unbindDrawables recurses only into ViewGroups. A plain view, or null, falls through
			// the instanceof test and is left alone.
			unbindDrawables(findViewById(R.id.ALevCView));
			// Every player is released, so no sound outlives the level.
			for (MediaPlayer player : new MediaPlayer[] { soSelCarIgn, so_sel_car_run, so_car_skid,
					so_game_car_crush, so_env_back, so_game_voice_c, so_game_voice_d,
					so_game_horn_a, so_game_horn_b, so_game_horn_c, so_game_plane })
				player.release();
			System.gc();

		}

		// zwalnianie pamięci
		private void unbindDrawables(View view) {
			// Children are visited depth first before removeAllViews detaches them from their
			// parent.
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
				// Blocks the UI thread for 10 ms on each touch event delivered here.
				Thread.sleep(10);
			} catch (InterruptedException e) {

				e.printStackTrace();
			}

			// Only down and up are handled. Move events fall through, so the steering target
			// changes only when a finger lands.
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				x = event.getX();
				y = event.getY();
				// A touch in the left 45 % snaps the target to 0, and one in the right 45 % snaps
				// it to width; the middle 10 % keeps the raw x. With width 1000, a touch at 300
				// gives x = 0 and a touch at 500 keeps x = 500. The skid sound starts only when
				// the target snaps.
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
				// Lifting the finger ends braking through y = 0 and stops steering by making the
				// target equal pX. pause_y is what the render thread tests: a lift in the top 10 %
				// pauses; during the pause a lift in the middle band resumes and one in the bottom
				// 10 % ends the run.
				y = 0;
				x = pX;
				angle = 0;
				pause_y = event.getY();
				// A skid still sounding is replaced by a fresh player, so the next start plays
				// from the beginning.
				if (so_car_skid.isPlaying() && pr_sound != 0) {
					so_car_skid.reset();
					so_car_skid.release();
					so_car_skid = MediaPlayer.create(ALevC_S.this,
							R.raw.socarskid);
				}

				break;
			}
			return true;
		}
		
		
		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			// Back starts Game_Restart, and the key is then passed on to the default handling.
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				Intent menu = new Intent(ALevC_S.this, Game_Restart.class);
				startActivity(menu);
			}
			return super.onKeyDown(keyCode, event);
		}
		
		
		/**
		 * SurfaceView drawn by its own thread, watek, which reads and writes the outer activity's
		 * fields as shared state.
		 */
		public class DrawGraphic extends SurfaceView implements Runnable {

			Thread watek = null;
			SurfaceHolder ourHolder;
			Canvas canvas;
			Random los = new Random();
			/**
			 * volatile so that a false value written on the UI thread by pause() is seen by the
			 * render loop.
			 */
			volatile boolean isRunning = true,game_plane_play = false;
			/**
			 * klatka counts frames and timeS goes up every 30 frames. col becomes 1 on a player
			 * crash or an empty meter. level_max is the number of screen heights after which the
			 * background repeats. pas_vodka is the pickup's lane.
			 */
			int klatka = 0, timeS = 0, selcar, p1 = 0, p2 = 0, p3 = 0, p4 = 0,p5 = 0,p6 = 0,col=0, level_max = 75,pas_vodka=0;
			/**
			 * ekranPosY is the distance scrolled in pixels, and the score shown is ekranPosY / 10.
			 * vodka_quantity is the meter, from 0 to 10000.
			 */
			float ekranPosY, xC = 0, yC = -10, vodka_quantity=10000;
			Matrix matrix = new Matrix();
			/**
			 * Four traffic slots. run activates AutoA only after six timeS units.
			 */
			envCar AutoA= new envCar(); 
			envCar AutoB= new envCar();
			envCar AutoC= new envCar();
			envCar AutoD= new envCar();
			boolean vodka_collected=false, out_of_vodka = false;
			

			public DrawGraphic(Context context) {
				super(context);
				ekranPosY = 0;
				ourHolder = getHolder();
				pX = (float) (0.5 * width);
				// The ignition sound starts when the view is built, before the render thread
				// exists.
				soSelCarIgn.start();
			}

			/**
			 * Clearing isRunning lets the loop finish its current frame and exit. join then waits
			 * for that frame.
			 */
			public void pause() {
				isRunning = false;
				// The body runs once; an interrupt during join is only logged and does not retry.
				while (true) {
					try {
						watek.join();
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					break;
				}

				// A Java Thread cannot be started twice, so resume() always builds a new one.
				watek = null;
			}

			public void resume() {
				isRunning = true;
				watek = new Thread(this);
				watek.start();
			}

			@Override
			public void run() {
				// A busy loop: when the surface is not valid it spins without drawing until it
				// becomes valid or isRunning turns false.
				while (isRunning) {
					if (ourHolder.getSurface().isValid()) {
						canvas = ourHolder.lockCanvas();

						// Entered by a lift in the top tenth of the screen, and kept while
						// pause_switch stays true.
						if (pause_y < 0.1 * height||pause_switch) {

							// ONLY PAUSE

							pause_switch = true;
							if (so_sel_car_run.isPlaying()) {
								so_sel_car_run.pause();
							}
							so_env_back.pause();

							canvas.drawBitmap(game_pause, 0, 0, null);
							// A lift between 10 % and 90 % of the height restarts the loops and
							// leaves the pause on the next frame.
							if (pause_y > 0.1 * height
									&& pause_y < 0.90 * height) {
								so_sel_car_run.start();
								so_env_back.start();
								pause_switch = false;
							}
							// A lift in the bottom tenth ends the run. releaseMemory clears
							// isRunning, so this is the last frame.
							if (pause_y > 0.9 * height) {
								releaseMemory();
								try {
									Thread.sleep(300);
								} catch (InterruptedException e) {

									e.printStackTrace();
								}
								
								// The stored best score is raised only. With ekranPosY 12345 the
								// score is 1234, written only if the saved value is lower.
								if (getPrefs.getInt("pr_survival_levc", 0) < (int) (ekranPosY / 10)) {
									getPrefs.edit().putInt("pr_survival_levc",
											(int) (ekranPosY / 10)).commit();
								}
								startActivity(new Intent(ALevC_S.this,
										Game_End.class));
								finish();
							
								try {
									Thread.sleep(300);
								} catch (InterruptedException e) {

									e.printStackTrace();
								}
							}

						} else {

							// Counts the frame first, so the timeS tests below see the current
							// second.
							calculateTime();
							// RYSOWANIE TŁA
							if (v>0.1||timeS<3){
								draw_static_objects_down(canvas);
							}
							
							if (col == 1) {
								// After a crash, speed decays by 1/1.05 per frame. From v = 28 it
								// falls below 0.1 after about ln(280)/ln(1.05) ≈ 116 frames, and
								// then the game-over path runs.
								v = (float) (v / 1.05);
								if (v<0.1){
									releaseMemory();
									try {
										Thread.sleep(300);
									} catch (InterruptedException e) {
										e.printStackTrace();
									}
									
									if (getPrefs.getInt("pr_survival_levc", 0) < (int) (ekranPosY / 10)) {
										getPrefs.edit().putInt("pr_survival_levc",
												(int) (ekranPosY / 10)).commit();
									}
									startActivity(new Intent(ALevC_S.this,
											Game_Over.class));
									finish();
									try {
										Thread.sleep(300);
									} catch (InterruptedException e) {
										
										e.printStackTrace();
									}
									
								}
							
							} else {
								// playSounds runs only while col != 1, keeping the engine and
								// background loops playing.
								playSounds(soSelCarIgn,so_sel_car_run,so_env_back);
							}
							// RYSOWANIE KOLIZJI AUT
							if (v>0.1&&timeS>3){
								
							// losowanie i rysowanie samochodów
								if(timeS>6){
								carFunctions(AutoA,  canvas);
								}
								carFunctions(AutoB,  canvas);
								carFunctions(AutoC,  canvas);
								carFunctions(AutoD,  canvas);
								
							//wykrywanie kolizji	
								if(timeS>6){
								// Each call returns the shared field col, which collideDetect only
								// ever sets to 1, so a hit by any car survives the later calls.
								col = collideDetect(AutoA);
								}
								col = collideDetect(AutoB);
								col = collideDetect(AutoC);
								col = collideDetect(AutoD);
								
							//wykrywanie kollizji AI	
								if(timeS>6){
								// Every pair of the four slots is tested, six in all; the three
								// pairs with AutoA are tested only once AutoA is active.
								collideBotsDetect(AutoA, AutoB);
								collideBotsDetect(AutoA, AutoC);
								collideBotsDetect(AutoA, AutoD);
								}
								collideBotsDetect(AutoB, AutoC);
								collideBotsDetect(AutoB, AutoD);
								
								collideBotsDetect(AutoC, AutoD);	
							}
							// STATYSTYKI I WÓDKA
							if (col != 1) {
								canvas.drawBitmap(game_stats,
										(float) (0.02 * width),
										(float) (0.6 * height), null);
								
								drawVodka();
							}
							
							
							// RYSOWANIE GRACZA SAMOCHODU
							if (v>0.1||timeS<3){
								drawPlayer(canvas, matrix);
							}
							
							
						
							// RYSOWANIE OBIEKTOW STATYCZNYCH PRZED GRACZEM
							if (v>0.1||timeS<3){
								draw_static_objects_top(canvas);
							}
							// RYSOWANE MYŚLI GRACZA
							
							if (v>0.1||timeS<3){
								canvas.drawBitmap(game_levc_myst, 0, 0, null);
							}
							
							
							// Scrolling and input take effect from the second timeS unit on.
							if (timeS >= 2) {

								// PRZEMIESZCZANIE EKRANU
								ekranPosY += v;

								// PRZEMIESZCZANIE GRACZA
								
								if (pX < 0.63 * width && pX < x && col == 0
										&& y < height * 0.9) {
									pX += 0.01 * width;
									angle = 20;
								} else if (pX > x && pX > 0.27 * width
										&& col == 0 && y < height * 0.9) {
									pX -= 0.01 * width;
									angle = -20;
								} else {
									angle = 0;
								}
								// Braking needs a touch in the bottom 10 % and the right 40 %. It
								// takes 0.3 % of the height from v per frame and spends one unit
								// of tuning_brakes. The v > step test keeps v from going negative;
								// with height 1920 each frame removes 5.76 px.
								if (y > height * 0.9 && x > 0.6 * width
										&& v > 0.003 * height&&tuning_brakes>0) {
									v -= 0.003 * height;
									if (tuning_brakes > 0) {
										tuning_brakes--;
									}

								
								}
								
								canvas.drawBitmap(game_brake, (float) (0.8*width), (float) (0.9*height), null);
								// The warning appears once the 70 braking frames are spent.
								if (tuning_brakes <= 0) {
									canvas.drawBitmap(game_brake_warn, (float) (0.8*width), (float) (0.15*height),
											null);
								}
								// Accelerates by 0.2 % of the height per frame until v reaches
								// vmax, and may pass it by less than one step. With height 1920
								// and vmax 28, v goes 3.84, 7.68 and on to 30.72 on the eighth
								// frame.
								if (v < vmax && col == 0) {
									v += 0.002 * height;
								}
								// The brake budget refills only at top speed with an empty budget,
								// and only while ekranPosY lies in the first 2 % of the height of
								// each five-screen stretch. With height 1920 that window is 38.4
								// px wide out of every 9600.
								if (v >= vmax
										&& ekranPosY % (height * 5) < 0.02
												* height && tuning_brakes==0){
									tuning_brakes=70;
								}
								
							}
							// The pause strip is drawn last, so it stays on top of the scene.
							canvas.drawBitmap(game_pause_butt, 0, 0, null);
							

						}
						
						// Runs in both the paused and the playing branch, so the score stays
						// visible on the pause screen.
						draw_score((int) (ekranPosY / 10) , canvas);
						ourHolder.unlockCanvasAndPost(canvas);
					}
				}

			}
			
			/**
			 * Draws the score digit by digit, highest power first. The digit for 10^i goes at
			 * 0.9*width - 0.07*width*i, and powers skipped by a jump in i are filled with zeros.
			 * Tracing 1203: 1 at i=3 leaves 203, 2 at i=2 leaves 3, then i=0 leaves a gap of 2, so
			 * a zero is drawn at i=1 before the 3 at i=0.
			 */
			private void draw_score(int act_score, Canvas canvas) {
				
				int tmp_score,i_old=0,i;

				while(act_score>=0){
				// A remaining value of 0 (a score of 0, or trailing zeros such as in 1200) draws a
				// zero at i=0 and sets act_score to -1 to end the loop.
				if (act_score==0){
					tmp_score = 0;
					act_score = -1;
				}
					else{
						tmp_score = act_score;
					}
				i=0;
				// i becomes the power of ten of the leading digit, and tmp_score becomes that
				// digit.
				while (tmp_score > 9) {
				tmp_score=tmp_score/10;
					i++;
				}
		
				if (i_old-i>1){
				for(int j=1;j<(i_old-i);j++){
					canvas.drawBitmap(game_num_zero, (float)(0.9*width-(0.07*width*(i_old-j))), (float)(0.08*height), null);
					
				}
				}
				i_old=i;	
				// Removes the leading digit: 203 - 10^2 * 2 = 3. Single digits end the loop.
				if (act_score>9){
				
					act_score=act_score-(pow(10, i)*tmp_score);
				}
				else{
					act_score=-1;
				}
				switch(tmp_score){
				case 0: canvas.drawBitmap(game_num_zero, (float)(0.9*width-(0.07*width*i)), (float)(0.08*height), null);
				break;
				case 1: canvas.drawBitmap(game_num_one, (float)(0.9*width-(0.07*width*i)), (float)(0.08*height), null);
				break;
				case 2: canvas.drawBitmap(game_num_two, (float)(0.9*width-(0.07*width*i)), (float)(0.08*height), null);
				break;
				case 3: canvas.drawBitmap(game_num_three, (float)(0.9*width-(0.07*width*i)), (float)(0.08*height), null);
				break;
				case 4: canvas.drawBitmap(game_num_four, (float)(0.9*width-(0.07*width*i)), (float)(0.08*height), null);
				break;
				case 5: canvas.drawBitmap(game_num_five, (float)(0.9*width-(0.07*width*i)), (float)(0.08*height), null);
				break;
				case 6: canvas.drawBitmap(game_num_six, (float)(0.9*width-(0.07*width*i)), (float)(0.08*height), null);
				break;
				case 7: canvas.drawBitmap(game_num_seven, (float)(0.9*width-(0.07*width*i)), (float)(0.08*height), null);
				break;
				case 8: canvas.drawBitmap(game_num_eight, (float)(0.9*width-(0.07*width*i)), (float)(0.08*height), null);
				break;
				case 9: canvas.drawBitmap(game_num_nine, (float)(0.9*width-(0.07*width*i)), (float)(0.08*height), null);
				break;}
				
				
				}

				
				
			}

			/**
			 * Returns a multiplied by 10 b - 1 times, and 1 for b == 0. Called only with a = 10,
			 * so pow(10, 3) goes 10, 100, 1000.
			 */
			private int pow(int a, int b) {
				int liczba = a;
				for (int i = 1; i < b; i++) {
					liczba = liczba*10;
				}
				if(b==0){
					liczba = 1;
				}
				return liczba;
			}

			/**
			 * Draws on the field canvas that run locked for this frame.
			 */
			private void drawVodka(){
				// Drains 1 % of the height per frame while there is no crash. With height 1920 a
				// full meter lasts about 10000 / 19.2 ≈ 520 frames. Once a step would empty it,
				// the engine stops and col = 1 starts the same slowdown as a crash.
				if (vodka_quantity>0.01*height&&col==0){
					vodka_quantity = (float) (vodka_quantity - 0.01*height);
									
				}
				else{
					so_sel_car_run.stop();
					out_of_vodka = true;
					col = 1;
				}
				// The pickup is drawn at ekranPosY mod 2*height, so it wraps every two screens. In
				// the last tenth of that cycle a new lane is drawn and the pickup is re-armed for
				// its next pass.
				if (ekranPosY%(2*height)>1.8*height){
					pas_vodka=los.nextInt(4);
					vodka_collected = false;
				}
				// The bar is game_road scaled to 2 % of the width and up to 20 % of the height in
				// proportion to the meter. The +1 keeps both sizes at least 1. With height 1920
				// and a meter of 5000 it is 193 px tall, and it grows upward from 0.83 of the
				// height.
				game_vodka_pr = Bitmap.createScaledBitmap(game_road, (int)(0.02*width+1), (int)((0.20*height*(vodka_quantity/10000))+1), true);
				canvas.drawBitmap(game_vodka_pr, (float) (0.08*width), (float)(0.83*height-game_vodka_pr.getHeight()), null);
				if (!vodka_collected){
					canvas.drawBitmap(game_vodka, (float) (0.26 * width + 0.11*width*pas_vodka),   (ekranPosY%(2*height)), null);
				}
			
				
						
			}
			


			/**
			 * Releases the level's players and recycles bitmaps before leaving the level. After
			 * this the released players and the recycled bitmaps set to null must not be used, so
			 * the loop stops after the current frame.
			 */
			private void releaseMemory() {
				// Ends the render loop after the current frame, since the players released here
				// must not be started again.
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
				
				
				// Recycles bitmaps drawn by draw_static_objects_down and drawRandCar. Bitmaps such
				// as game_road and the player sprites stay valid.
				game_car_warning.recycle();
				game_car_warning=null;
				game_levc_cross.recycle();
				game_levc_cross=null;
				game_levc_truck.recycle();
				game_levc_truck=null;
				game_levc_bar.recycle();
				game_levc_bar = null;
				game_levc_gas_station.recycle();
				game_levc_gas_station = null;
				game_levc_home.recycle();
				game_levc_home = null;
				
			}

			/**
			 * A slot flagged by goA is respawned before it is moved, so a new car is drawn in the
			 * same frame it is chosen.
			 */
			private void carFunctions(envCar Auto, Canvas canvas) {
				if (Auto.goA==1){
					drawRandCar(Auto);
				}
				// The checks are sequential, so a slot that changes colA inside computNoColis
				// takes both paths in one frame.
				if (Auto.colA == 0) {
					computNoColis(Auto, canvas);
				}

				if (Auto.colA == 1) {
					computColis(Auto, canvas);
				}
			
			}
			
			/**
			 * Stacks 76 tiles upward: tile k sits at ekranPosY mod (75*height) minus k*height.
			 * With height 1000 and ekranPosY 2500, tile 2 lies at 500 and tile 3 at -500, so both
			 * show. At the wrap, the base drops from just under 75*height to 0; the first and the
			 * last tile are both game_road, so a road tile is on screen on either side of the
			 * jump.
			 */
			private void draw_static_objects_down(Canvas canvas) {
				canvas.drawBitmap(game_road, 0, (ekranPosY%(level_max*height)+1), null);
				canvas.drawBitmap(game_road, 0, (ekranPosY%(level_max*height)-height), null);
				canvas.drawBitmap(game_levc_cross, 0, (ekranPosY%(level_max*height)-height*2), null);
				canvas.drawBitmap(game_levc_bar, 0, (ekranPosY%(level_max*height)-height*3), null);
				canvas.drawBitmap(game_levc_home, 0, (ekranPosY%(level_max*height)-height*4), null);
				canvas.drawBitmap(game_levc_cross, 0, (ekranPosY%(level_max*height)-height*5), null);
				canvas.drawBitmap(game_levc_bar, 0, (ekranPosY%(level_max*height)-height*6), null);
				canvas.drawBitmap(game_road, 0, (ekranPosY%(level_max*height)-height*7), null);
				canvas.drawBitmap(game_levc_truck, 0, (ekranPosY%(level_max*height)-height*8), null);
				canvas.drawBitmap(game_levc_home, 0, (ekranPosY%(level_max*height)-height*9), null);
				canvas.drawBitmap(game_levc_cross, 0, (ekranPosY%(level_max*height)-height*10), null);
				canvas.drawBitmap(game_levc_bar, 0, (ekranPosY%(level_max*height)-height*11), null);
				canvas.drawBitmap(game_road, 0, (ekranPosY%(level_max*height)-height*12), null);
				canvas.drawBitmap(game_road, 0, (ekranPosY%(level_max*height)-height*13), null);
				canvas.drawBitmap(game_levc_cross, 0, (ekranPosY%(level_max*height)-height*14), null);
				canvas.drawBitmap(game_levc_home, 0, (ekranPosY%(level_max*height)-height*15), null);
				canvas.drawBitmap(game_road, 0, (ekranPosY%(level_max*height)-height*16), null);
				canvas.drawBitmap(game_levc_bar, 0, (ekranPosY%(level_max*height)-height*17), null);
				canvas.drawBitmap(game_road, 0, (ekranPosY%(level_max*height)-height*18), null);

				canvas.drawBitmap(game_levc_truck, 0, (ekranPosY%(level_max*height)-height*19), null);
				canvas.drawBitmap(game_levc_cross, 0, (ekranPosY%(level_max*height)-height*20), null);
				canvas.drawBitmap(game_road, 0, (ekranPosY%(level_max*height)-height*21), null);
				canvas.drawBitmap(game_levc_home, 0, (ekranPosY%(level_max*height)-height*22), null);
				canvas.drawBitmap(game_levc_cross, 0, (ekranPosY%(level_max*height)-height*23), null);

				canvas.drawBitmap(game_road, 0, (ekranPosY%(level_max*height)-height*24), null);
				canvas.drawBitmap(game_levc_gas_station, 0, (ekranPosY%(level_max*height)-height*25), null);
				canvas.drawBitmap(game_road, 0, (ekranPosY%(level_max*height)-height*26), null);
				canvas.drawBitmap(game_road, 0, (ekranPosY%(level_max*height)-height*27), null);
				canvas.drawBitmap(game_levc_cross, 0, (ekranPosY%(level_max*height)-height*28), null);
				canvas.drawBitmap(game_levc_bar, 0, (ekranPosY%(level_max*height)-height*29), null);
				canvas.drawBitmap(game_levc_gas_station, 0, (ekranPosY%(level_max*height)-height*30), null);
				canvas.drawBitmap(game_road, 0, (ekranPosY%(level_max*height)-height*31), null);
				canvas.drawBitmap(game_road, 0, (ekranPosY%(level_max*height)-height*32), null);
				canvas.drawBitmap(game_levc_cross, 0, (ekranPosY%(level_max*height)-height*33), null);
				canvas.drawBitmap(game_levc_home, 0, (ekranPosY%(level_max*height)-height*34), null);
				canvas.drawBitmap(game_road, 0, (ekranPosY%(level_max*height)-height*35), null);
				canvas.drawBitmap(game_road, 0, (ekranPosY%(level_max*height)-height*36), null);
				canvas.drawBitmap(game_levc_cross, 0, (ekranPosY%(level_max*height)-height*37), null);
				canvas.drawBitmap(game_levc_bar, 0, (ekranPosY%(level_max*height)-height*38), null);
				canvas.drawBitmap(game_road, 0, (ekranPosY%(level_max*height)-height*39), null);
				canvas.drawBitmap(game_road, 0, (ekranPosY%(level_max*height)-height*40), null);
				canvas.drawBitmap(game_levc_cross, 0, (ekranPosY%(level_max*height)-height*41), null);
				canvas.drawBitmap(game_levc_home, 0, (ekranPosY%(level_max*height)-height*42), null);
				canvas.drawBitmap(game_road, 0, (ekranPosY%(level_max*height)-height*43), null);
				canvas.drawBitmap(game_levc_truck, 0, (ekranPosY%(level_max*height)-height*44), null);
				canvas.drawBitmap(game_road, 0, (ekranPosY%(level_max*height)-height*45), null);
				canvas.drawBitmap(game_levc_cross, 0, (ekranPosY%(level_max*height)-height*46), null);
				canvas.drawBitmap(game_levc_bar, 0, (ekranPosY%(level_max*height)-height*47), null);
				canvas.drawBitmap(game_road, 0, (ekranPosY%(level_max*height)-height*48), null);
				canvas.drawBitmap(game_road, 0, (ekranPosY%(level_max*height)-height*49), null);
				canvas.drawBitmap(game_levc_gas_station, 0, (ekranPosY%(level_max*height)-height*50), null);
				canvas.drawBitmap(game_road, 0, (ekranPosY%(level_max*height)-height*51), null);
				canvas.drawBitmap(game_levc_truck, 0, (ekranPosY%(level_max*height)-height*52), null);
				canvas.drawBitmap(game_levc_cross, 0, (ekranPosY%(level_max*height)-height*53), null);
				canvas.drawBitmap(game_road, 0, (ekranPosY%(level_max*height)-height*54), null);			
				canvas.drawBitmap(game_levc_cross, 0, (ekranPosY%(level_max*height)-height*55), null);
				canvas.drawBitmap(game_levc_bar, 0, (ekranPosY%(level_max*height)-height*56), null);
				canvas.drawBitmap(game_levc_home, 0, (ekranPosY%(level_max*height)-height*57), null);
				canvas.drawBitmap(game_road, 0, (ekranPosY%(level_max*height)-height*58), null);
				canvas.drawBitmap(game_road, 0, (ekranPosY%(level_max*height)-height*59), null);
				canvas.drawBitmap(game_levc_cross, 0, (ekranPosY%(level_max*height)-height*60), null);
				canvas.drawBitmap(game_levc_bar, 0, (ekranPosY%(level_max*height)-height*61), null);
				canvas.drawBitmap(game_road, 0, (ekranPosY%(level_max*height)-height*62), null);
				canvas.drawBitmap(game_levc_truck, 0, (ekranPosY%(level_max*height)-height*63), null);
				canvas.drawBitmap(game_levc_home, 0, (ekranPosY%(level_max*height)-height*64), null);
				canvas.drawBitmap(game_road, 0, (ekranPosY%(level_max*height)-height*65), null);
				canvas.drawBitmap(game_levc_cross, 0, (ekranPosY%(level_max*height)-height*66), null);
				canvas.drawBitmap(game_road, 0, (ekranPosY%(level_max*height)-height*67), null);
				canvas.drawBitmap(game_road, 0, (ekranPosY%(level_max*height)-height*68), null);
				canvas.drawBitmap(game_levc_bar, 0, (ekranPosY%(level_max*height)-height*69), null);
				canvas.drawBitmap(game_levc_cross, 0, (ekranPosY%(level_max*height)-height*70), null);
				canvas.drawBitmap(game_road, 0, (ekranPosY%(level_max*height)-height*71), null);
				canvas.drawBitmap(game_levc_truck, 0, (ekranPosY%(level_max*height)-height*72), null);
				canvas.drawBitmap(game_road, 0, (ekranPosY%(level_max*height)-height*73), null);
				canvas.drawBitmap(game_levc_gas_station, 0, (ekranPosY%(level_max*height)-height*74), null);
				canvas.drawBitmap(game_road, 0, (ekranPosY%(level_max*height)-height*75), null);
			}

			private void draw_static_objects_top(Canvas canvas) {
				// The plane starts 50 screen heights below and rises 2 % of the height per frame.
				// It reaches 1.5 heights after (50 - 1.5) / 0.02 = 2425 frames, where its sound
				// starts once.
				canvas.drawBitmap(game_env_plane, (float)(0.25*width), (float)((50-klatka*0.02)*height), null);
				if ((float)((50-klatka*0.02)*height)<(float)(1.5*height)
						&&game_plane_play==false){
					game_plane_play = true;
					so_game_plane.start();
				}
			}
			
			private int collideDetect(envCar Auto) {
				// Lanes are 0.11 of the width wide and begin at 0.26 of the width; the car is
				// centred in its lane. With width 1000, lane 2 and a 66 px sprite: 260 + 220 + 55
				// - 33 = 502.
				Auto.poscA = (float) (0.26*width + 0.11*width*Auto.pasA + 0.11*width/2 - Auto.gamecarA.getWidth()/2);
				if (col == 0 ){
					// Until the player crashes, posColA follows vA, so a wreck starts from where
					// the car was.
					Auto.posColA = (int) Auto.vA;
				}
				Rect temp1;
				// A zwrot 1 box extends upward from the reference y, matching the 180 degree
				// rotation about the sprite's top edge; otherwise it extends downward.
				if (Auto.zwrot == 1){
					temp1 = new Rect(
							(int) Auto.poscA,
							(int) (ekranPosY - Auto.posA + Auto.vA - Auto.gamecarA.getHeight()),
							(int) (Auto.poscA + Auto.gamecarA.getWidth()),
							(int) (ekranPosY - Auto.posA + Auto.vA));
				}
				else{
					temp1 = new Rect(
							(int) Auto.poscA,
							(int) (ekranPosY - Auto.posA + Auto.vA),
							(int) (Auto.poscA + Auto.gamecarA.getWidth()),
							(int) (ekranPosY - Auto.posA + Auto.vA + Auto.gamecarA.getHeight()));
				}
				// The player box is the unrotated sprite at the fixed drawing y of 0.92 of the
				// height.
				Rect temp2 = new Rect((int) pX, (int) (0.92*height),
						(int) (pX+gameselcar.getWidth()), 
						(int) ((0.92*height) + gameselcar.getHeight()));
				// Built with the same position that drawVodka uses, so the pickup box matches the
				// drawn pickup.
				Rect temp_vodka = new Rect(
						(int) (0.26 * width + 0.11*width*pas_vodka),
						  (int) (ekranPosY%(2*height)),
						  (int) (0.26*width + 0.11*width*pas_vodka+game_vodka.getWidth()), 
						  (int) ((ekranPosY%(2*height)) + game_vodka.getHeight()));
				// Rect.intersect shrinks its receiver when it returns true. The player box temp2
				// is the argument here, so it stays whole for the pickup test below.
				if (temp1.intersect(temp2)) {
					Auto.colA = 1;
					col = 1;
					// With sound on, the engine is reset and the crash player recreated, so the
					// crash plays from its start.
					if (so_sel_car_run.isPlaying() && pr_sound != 0) {
						so_sel_car_run.reset();
						so_game_car_crush.reset();
						so_game_car_crush.release();
						so_game_car_crush = MediaPlayer.create(ALevC_S.this,
								R.raw.socarcrash);
						
					}
					so_game_car_crush.start();
				}	
				
				// A pickup is counted once per appearance. It adds 2666 up to a cap of 10000: 5000
				// becomes 7666, and 8000 becomes 10000.
				if (temp2.intersect(temp_vodka)){
					if (!vodka_collected){
						vodka_collected = true;
						if (vodka_quantity<=7334 ){
						vodka_quantity = vodka_quantity +2666;
						}
						else{
						vodka_quantity = 10000;
						}
					}
				}
				
				return col;
			}
			
			/**
			 * Checks whether two traffic cars overlap. Each box takes its vertical direction from
			 * its own car's zwrot.
			 */
			private void collideBotsDetect(envCar AutoA, envCar AutoB) {
				// These boxes start at 0.15 of the width. Both cars share that offset, so whether
				// they overlap is the same as with the drawing offset.
				AutoA.poscA = (float) (0.15*width + 0.11*width*AutoA.pasA + 0.11*width/2 - AutoA.gamecarA.getWidth()/2);
				AutoB.poscA = (float) (0.15*width + 0.11*width*AutoB.pasA + 0.11*width/2 - AutoB.gamecarA.getWidth()/2);
				//rozpoznanie kierunku jazdy
			
				Rect temp1;
				
			
				
				if (AutoA.zwrot==0){
					temp1 = new Rect((int) AutoA.poscA,
							(int) (ekranPosY - AutoA.posA + AutoA.vA),
							(int) (AutoA.poscA + AutoA.gamecarA.getWidth()),
							(int) (ekranPosY - AutoA.posA + AutoA.vA+ AutoA.gamecarA.getHeight()));
				}
				else{
					temp1 = new Rect((int) AutoA.poscA,
							(int) (ekranPosY - AutoA.posA + AutoA.vA-AutoA.gamecarA.getHeight()),
							(int) (AutoA.poscA + AutoA.gamecarA.getWidth()),
							(int) (ekranPosY - AutoA.posA + AutoA.vA));
				}
				
				Rect temp2;
				if (AutoB.zwrot==0){
					temp2 = new Rect((int) AutoB.poscA,
							(int) (ekranPosY - AutoB.posA + AutoB.vA),
							(int) (AutoB.poscA + AutoB.gamecarA.getWidth()),
							(int) (ekranPosY - AutoB.posA + AutoB.vA+ AutoB.gamecarA.getHeight()));
				}
				else{
					temp2 = new Rect((int) AutoB.poscA,
							(int) (ekranPosY - AutoB.posA + AutoB.vA-AutoB.gamecarA.getHeight()),
							(int) (AutoB.poscA + AutoB.gamecarA.getWidth()),
							(int) (ekranPosY - AutoB.posA + AutoB.vA));
				}
				
				if (temp1.intersect(temp2)) {
					// Offsets are frozen only when at least one of the two was still intact.
					if (AutoA.colA==0||AutoB.colA==0){
					AutoA.posColA = (int) AutoA.vA;
					AutoB.posColA =	(int) AutoB.vA;
					}
					// The crash sound starts only when AutoA was intact before this check.
					if (AutoA.colA==0){
					so_game_car_crush.start();
					}
					AutoA.colA = 1;
					AutoB.colA = 1;
						// Once the crash sound has finished and the player has not crashed, both
						// slots are flagged to respawn on their next carFunctions call.
						if (!so_game_car_crush.isPlaying()&&col!=1){
							AutoA.goA = 1;
							AutoA.colA = 0;
							AutoB.goA = 1;
							AutoB.colA = 0;
						}
				
				}	
						
				
			}
			
			private void computColis(envCar Auto, Canvas canvas) {
				// The wreck stays put on the road unless calculateEnvCar drags it along with the
				// crashed player.
				Auto.posColA = calculateEnvCar(Auto.zwrot, Auto.posA, Auto.posColA, Auto.gamecarA, Auto.pasA);
				Auto.angleA = calculateEnvAngle(Auto.angleA, Auto.zwrot,Auto.posColA,Auto.posA,Auto.gamecarA);
				
				// rysujAutoKolizja returns 0, so goA stays 0 and the wreck stays in its slot until
				// collideBotsDetect re-arms it.
				Auto.goA = rysujAutoKolizja(canvas, Auto.goA, Auto.posColA, Auto.pasA,
							Auto.zwrot, Auto.gamecardesA, Auto.game_car_part_a, Auto.game_car_part_b,Auto.game_car_part_c,Auto.game_car_warning,Auto.posA);
				
			}

			private void computNoColis(envCar Auto, Canvas canvas) {
		
				// vA accumulates the drift each frame. rysujAuto returns 1 once the car is past
				// the bottom, which respawns it.
				Auto.vA = Auto.vA + ((Auto.vincA / 70) * height);
				Auto.goA = rysujAuto(canvas, ekranPosY, Auto.goA, Auto.vA, Auto.pasA, Auto.zwrot, Auto.gamecarA, Auto.posA);
				
			}

			private void drawRandCar(envCar Auto) {
				// Clearing vA makes the new car appear just above the top edge, together with posA
				// = ekranPosY below.
				Auto.vA = 0;
				Random los = new Random();	
				// Five variants. Case 0 decodes and scales new bitmaps on every spawn, and cases 1
				// to 4 reuse the ones scaled in onCreate.
				Auto.carA = los.nextInt(5);
				switch (Auto.carA){
				case 0:		
					Auto.gamecarA = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_a);
					Auto.gamecardesA= BitmapFactory.decodeResource(getResources(), R.drawable.game_car_des_a);				
					Auto.game_car_part_a = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_a_hood);
					Auto.game_car_part_b = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_a_left);
									
					Auto.gamecarA = Bitmap.createScaledBitmap(Auto.gamecarA, (int)(0.066*width),(int)(0.061*height), true);
					Auto.gamecardesA = Bitmap.createScaledBitmap(Auto.gamecardesA, (int)(0.066*width),(int)(0.061*height), true);
					Auto.game_car_part_a = Bitmap.createScaledBitmap(Auto.game_car_part_a, (int)(0.06*width),(int)(0.035*height), true);
					Auto.game_car_part_b = Bitmap.createScaledBitmap(Auto.game_car_part_b, (int)(0.04*width),(int)(0.033*height), true);
					Auto.game_car_part_c = Auto.game_car_part_b;
					Auto.game_car_warning = Bitmap.createScaledBitmap(game_car_warning, (int)(0.1*width), (int)(0.088*height), true);
					break;
				case 1:	
					Auto.gamecarA = gameenvcara;
					Auto.gamecardesA=gameenvcardesa;		
					Auto.game_car_part_a = game_car_d_part_a;
					Auto.game_car_part_b = game_car_c_part_b;
					Auto.game_car_part_c = game_car_c_part_c;
					Auto.game_car_warning = Bitmap.createScaledBitmap(game_car_warning, (int)(0.12*width), (int)(0.13*height), true);
					break;
				case 2:	
					Auto.gamecarA = gameenvcarb;
					Auto.gamecardesA= gameenvcardesb;	
					Auto.game_car_part_a = game_car_c_part_a;
					Auto.game_car_part_b = game_car_c_part_b;
					Auto.game_car_part_c = game_car_c_part_c;
					Auto.game_car_warning = Bitmap.createScaledBitmap(game_car_warning, (int)(0.12*width), (int)(0.14*height), true);
					break;
				case 3:		
					Auto.gamecarA = gameenvcarc;
					Auto.gamecardesA= gameenvcardesc;		
					Auto.game_car_part_a = game_car_d_part_a;
					Auto.game_car_part_b = game_car_c_part_b;
					Auto.game_car_part_c = game_car_c_part_c;
					Auto.game_car_warning = Bitmap.createScaledBitmap(game_car_warning, (int)(0.12*width), (int)(0.13*height), true);
					break;
				case 4:		
					Auto.gamecarA = gameenvcard;
					Auto.gamecardesA= gameenvcardesd;		
					Auto.game_car_part_a = game_car_d_part_a;
					Auto.game_car_part_b = game_car_d_part_b;
					Auto.game_car_part_c = game_car_d_part_c;
					// This variant's warning is scaled to 1x1 px.
					Auto.game_car_warning = Bitmap.createScaledBitmap(game_car_warning, 1, 1, true);
					break;
				}
				
				Auto.vincA = los.nextFloat();
				Auto.pasA = los.nextInt(4);
				// Lanes 0 and 1 always get zwrot 1. In lanes 2 and 3, nextInt(10) gives 8 or 9 two
				// times in ten, which yields zwrot 1 and one of five sounds. Otherwise zwrot is 0
				// and vincA is negated, so that car drifts up against the scroll.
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
						Auto.vincA = -(Auto.vincA);
					}
				} else {
					Auto.zwrot = 1;
				}
				
				// Anchors the car to the current scroll position, so its drift is measured from
				// the moment it spawns.
				Auto.posA = ekranPosY;
			}



			private int calculateEnvAngle(int angleA, int zwrot, int posColA,
					float posA, Bitmap gamecarA) {
			
				// angleA goes up by 1 per frame once the wreck's reference edge passes 90 % of the
				// height.
				if (zwrot == 0
						&& (int) (ekranPosY - posA + posColA) > (int) (height * 0.9)) {
					
					angleA = angleA + 1;
				}

				if (zwrot == 1
						&& (int) (ekranPosY - posA - gamecarA.getHeight() + posColA) > (int) (height * 0.9)) {
					
					angleA = angleA + 1;
				}
				
				
				return angleA;
			}

			private int calculateEnvCar(int zwrot, float posA,
					int posColA, Bitmap gamecarA,int pasA) {
				
				float poscA = (float) (0.26*width + 0.11*width*pasA + 0.11*width/2 - gamecarA.getWidth()/2);
				
				
				// Only a wreck whose x range overlaps the player's is affected.
				if (gamecarA.getWidth() + poscA >= pX
						&& poscA <= pX
								+ gameselcar.getWidth()) {
					
					
					
					if (zwrot == 0 && col == 1
							&& ((int) ((ekranPosY - posA + posColA)) > (int) (0.9 * height))) {
						// After a player crash, a wreck below 90 % of the height is pulled back by
						// v + 0.4 % of the height per frame. The scroll adds v, so on screen it
						// moves up. With height 1000 and v 10, posColA drops 14 while ekranPosY
						// rises 10: a net 4 px up per frame.
						posColA = (int) (posColA - (v) - (0.004 * height));
					}
					if (zwrot == 1 && col == 1
							&& ((int) ((ekranPosY - posA - gamecarA.getHeight() + posColA)) > (int) (0.9 * height))) {
						posColA = (int) (posColA - (v) - (0.004 * height));
					}
				}
				
				return posColA;
			}

		

			private void playSounds(MediaPlayer soSelCarIgn,
					MediaPlayer soSelCarRun,MediaPlayer soEnvBack) {
				
				// Called only while col != 1, so this release branch is not reached from run.
				if (soSelCarIgn.isPlaying() == false
						&& col == 1) {

					soSelCarRun.setLooping(false);
					soSelCarRun.reset();
					soSelCarRun.release();	
					soSelCarIgn.release();
				}
				// The engine loop is restarted only during the first eight timeS units.
				if (soSelCarRun.isPlaying() == false
						&& col != 1&&timeS<8) {
					soSelCarRun.start();
					soSelCarRun.setLooping(true);
				}
				// The background loop is restarted whenever it is found stopped.
				if (soEnvBack.isPlaying() == false) {
					soEnvBack.start();
					soEnvBack.setLooping(true);
				}
			}

			
			private int rysujAutoKolizja(Canvas g, int goA, float vA,
					int pasA, int zwrot, Bitmap gameenvtruck,Bitmap gameenvtruckparta,Bitmap gameenvtruckpartb, Bitmap gameenvtruckpartc, Bitmap game_env_car_warning,float posA) {
				float poscA = (float) (0.26*width + 0.11*width*pasA + 0.11*width/2 - gameenvtruck.getWidth()/2);

				

				Matrix
				macierz = new Matrix();

				// A 180 degree turn about the top centre flips the sprite into the band just above
				// the translated point.
				macierz.setRotate(zwrot * 180, gameenvtruck.getWidth() / 2, 0);
				macierz.postTranslate(poscA, (ekranPosY - posA - gameenvtruck.getHeight() + vA));
				g.drawBitmap(gameenvtruck, macierz, null);
		
			
				// Debris spreads in proportion to the frozen offset. For zwrot 0 the parts move
				// sideways by vA/10 and vA/16 and trail at slightly larger multiples of vA.
				if (zwrot == 0){
				g.drawBitmap(gameenvtruckparta, poscA, (float) (ekranPosY - posA - gameenvtruck.getHeight() + vA*1.1), null);
				g.drawBitmap(gameenvtruckpartb,poscA+(vA/10), (float) (ekranPosY - posA - gameenvtruck.getHeight() + vA*1.03), null);
				g.drawBitmap(gameenvtruckpartc, poscA-(vA/16), (float) (ekranPosY - posA - gameenvtruck.getHeight() + vA*1.04), null);	
				}
				else{
				g.drawBitmap(gameenvtruckparta, poscA, ekranPosY - posA - gameenvtruck.getHeight(), null);
				g.drawBitmap(gameenvtruckpartb,(float) (poscA+(vA/2)-0.1*width), ekranPosY - posA - gameenvtruck.getHeight(), null);
				g.drawBitmap(gameenvtruckpartc, (float) (poscA-(vA/2)+0.1*width), ekranPosY - posA - gameenvtruck.getHeight(), null);
				}
				 
				

				// The warning shows on even timeS units, so it blinks with a period of two units.
				// For zwrot 1 it is lifted one sprite height to sit over the rotated sprite.
				if (timeS % 2 == 0 && zwrot == 1) {
					g.drawBitmap(game_env_car_warning, (float) (poscA-0.022*width),
							(float) (ekranPosY - posA - gameenvtruck.getHeight()*2 + vA-0.01*height), null);
				} else if (timeS % 2 == 0) {
					g.drawBitmap(game_env_car_warning, (float) (poscA-0.022*width),
							(float) (ekranPosY - posA - gameenvtruck.getHeight() + vA-0.01*height), null);
				}

				
				return 0;
			}
			
			private int rysujAuto(Canvas g, float ekranPosY, int goA, float vA,
					int pasA, int zwrot, Bitmap gameenvtruck, float posA) {
				// Same lane centring as collideDetect, so drawing and hit box line up
				// horizontally.
				float poscA = (float) (0.26*width + 0.11*width*pasA + 0.11*width/2 - gameenvtruck.getWidth()/2);

				Matrix macierz = new Matrix();

				macierz.setRotate(zwrot * 180, gameenvtruck.getWidth() / 2, 0);
				// The y offset subtracts the sprite width rather than its height.
				macierz.postTranslate(poscA, (ekranPosY - posA - gameenvtruck.getWidth() + vA));
				g.drawBitmap(gameenvtruck, macierz, null);

				// SPRAWDZANIE CZY PRZEJEŻDZIŁ PRZEZ EKRAN
				return (ekranPosY - posA - 2 * gameenvtruck.getWidth() + vA > height) ? (1) : (0);

			}

			

			private void drawPlayer(Canvas g,
					Matrix matrix) {

				// Tilts about the horizontal centre at 70 % of the sprite height, so steering
				// swings the car around a point near its rear.
				matrix.setRotate(angle, gameselcar.getWidth() / 2,
						(float) ((float) gameselcar.getHeight() * 0.7));
				matrix.postTranslate(pX, (float) (height * 0.9));

				// An empty meter also sets col, but out_of_vodka keeps the intact car on screen.
				if (col == 0 || out_of_vodka) {

					g.drawBitmap(gameselcar, matrix, null);

				}

				else {
					// Wreck parts spread by vmax - v as the car slows. With vmax 28, at v 28 they
					// sit on the car; at v 0 the left part is 28 px left and up, the right part 28
					// px right and 56 px up, and the hood 140 px up.
					g.drawBitmap(game_car_left,
							pX - vmax + v,
							(float) ((height * 0.9) - vmax + v), null);
					g.drawBitmap(game_car_right, pX + vmax - v + gameselcar.getWidth(),
							(float) ((height * 0.9) - 2 * vmax + 2 * v), null);
					g.drawBitmap(gameseldescar, matrix, null);
					g.drawBitmap(
							game_car_hood,
							pX,
							(float) ((height * 0.9) - 5 * vmax + 5 * v),
							null);
					
				
					// Blinks on even timeS units, like the traffic warnings.
					if (timeS % 2 == 0) {
							g.drawBitmap(game_car_warning,
										(float) (pX - game_car_warning.getWidth()*0.15),
										(float) (0.89 * height),
								null);
					}
				
				}
				
			}

			private void calculateTime() {
				klatka++;
				// timeS counts blocks of 30 frames, so every timeS threshold in run depends on the
				// frame rate.
				if (klatka % 30 == 0) {
					timeS = timeS + 1;
				}
			}
			
			/**
			 * Same teardown as the end paths in run, but it opens Game_Release_Memory and does not
			 * save the score.
			 */
			private void finishLevel() {
				releaseMemory();
				try {
					Thread.sleep(300);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				startActivity(new Intent(ALevC_S.this,
						Game_Release_Memory.class));
				finish();
				try {
					Thread.sleep(300);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}

		}


	}
