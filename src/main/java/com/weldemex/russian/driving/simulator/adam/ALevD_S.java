/*
 * Runs an endless top-down driving level. The activity loads preferences, sounds and screen-scaled
 * bitmaps, then hands a SurfaceView to a worker thread that updates and redraws the game every
 * frame. Touches steer, brake and pause through shared fields (x, y, pause_y) that the loop reads
 * on its thread. Each frame the loop moves the player, scrolls a track 64 screens high, spawns and
 * moves five traffic cars, tests collisions, burns and refills a fuel gauge and draws the score. A
 * crash, an empty tank or quitting from pause saves the best distance and switches activity;
 * onPause stops the thread before onResume starts a fresh one.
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

public class ALevD_S extends Activity implements View.OnTouchListener{

	/**
	 * Images shared with the game loop. Most are decoded and resized once in onCreate;
	 * game_vodka_pr is rebuilt every frame by drawVodka, and the level scenery images are recycled
	 * and set to null by releaseMemory.
	 */
	Bitmap game_road, gameselcar, gameseldescar, game_car_hood, game_car_warning, game_car_left, game_car_right,
			game_levd_rails, game_levd_rounda, game_levd_pipes, game_levd_surface, game_levd_bridge, game_levd_tunnel, 
			game_levd_rain, game_vodka, game_vodka_pr, game_stats, game_brake, game_brake_warn, game_pause_butt, game_pause,
			gameenvcara, gameenvcardesa, gameenvcarb, gameenvcardesb, gameenvcarc, gameenvcardesc, gameenvcard, 
			gameenvcardesd, game_car_c_part_a, game_car_c_part_b, game_car_c_part_c, game_car_d_part_a, game_car_d_part_b,
			game_car_d_part_c, game_num_zero, game_num_one, game_num_two, game_num_three, game_num_four, game_num_five, 
			game_num_six, game_num_seven, game_num_eight, game_num_nine;
	
	DrawGraphic animacja;
	/** Loops paused with the activity, to be started again when it resumes. */
	ArrayList<MediaPlayer> paused_loops = new ArrayList<MediaPlayer>();
	/**
	 * Each player's volume is pr_sound on both channels, so a stored 1 plays at full volume and 0
	 * mutes it.
	 */
	MediaPlayer so_game_car_crush, so_env_back, so_game_voice_c, so_game_voice_d, so_game_horn_a, so_game_horn_b, 
				so_game_horn_c, so_game_plane, so_sel_car_run, soSelCarIgn;
	/**
	 * height and width are the display size in pixels; every scaled size and layout position
	 * derives from them. tuning_brakes is a brake budget where each braking frame spends one of 70
	 * units, and angle is the player's tilt in degrees, set to 20, -20 or 0 by the steering step.
	 */
	int height, width, pr_sound = 1, pr_gold_pack, tuning_brakes = 70, angle = 0, selcar;
	SharedPreferences getPrefs;
	/**
	 * x and y hold the last touch-down point, v is the player speed in pixels per frame, vmax its
	 * cap, pX the player's left edge and pause_y the y of the last finger release. The start value
	 * 1000 lies outside the top tenth of any screen under 10000 pixels tall, so the level does not
	 * open paused.
	 */
	float x, v, vmax, y, pX, pause_y = 1000;
	/**
	 * Set when the pause screen is entered and cleared only when a release in the middle band
	 * resumes play.
	 */
	boolean pause_switch;
	
	
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a request to the runtime, made before the many bitmap decodes below.
        System.gc();
        getPrefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		// Picks the player car in the switch below; 1 and every value without its own case take
		// the default branch.
		selcar = getPrefs.getInt("selcar", 1);
        pr_sound = getPrefs.getInt("pr_sound", 1);
        pr_gold_pack = getPrefs.getInt("pr_gold_pack", 0);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
        		WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        
		// Every size and position below is a fraction of these two values; on a 1080 x 1920
		// screen, for example, each score digit becomes (int)(0.05*1080) x (int)(0.06*1920) = 54 x
		// 115 pixels.
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		height = metrics.heightPixels;
		width = metrics.widthPixels;
		
		so_game_car_crush= MediaPlayer.create(this, R.raw.socarcrash);
		so_env_back = MediaPlayer.create(this, R.raw.so_game_levd_back);
		so_game_voice_c = MediaPlayer.create(this, R.raw.so_game_voice_c);
		so_game_voice_d = MediaPlayer.create(this, R.raw.so_game_voice_d);
		so_game_horn_a = MediaPlayer.create(this, R.raw.so_game_horn_a);
		so_game_horn_b = MediaPlayer.create(this, R.raw.so_game_horn_b);
		so_game_horn_c = MediaPlayer.create(this, R.raw.so_game_horn_c);
		so_game_plane = MediaPlayer.create(this, R.raw.so_game_plane);
		so_game_car_crush.setVolume(pr_sound, pr_sound);
		so_env_back.setVolume(pr_sound, pr_sound);
		so_game_voice_c.setVolume(pr_sound, pr_sound);
		so_game_voice_d.setVolume(pr_sound, pr_sound);
		so_game_horn_a.setVolume(pr_sound, pr_sound);
		so_game_horn_b.setVolume(pr_sound, pr_sound);
		so_game_horn_c.setVolume(pr_sound, pr_sound);
		so_game_plane.setVolume(pr_sound, pr_sound);
		
		game_road = BitmapFactory.decodeResource(getResources(), R.drawable.game_levd_road);
		game_car_warning=BitmapFactory.decodeResource(getResources(), R.drawable.game_car_warning);
		game_levd_rails = BitmapFactory.decodeResource(getResources(), R.drawable.game_levd_rails);
		game_levd_rounda = BitmapFactory.decodeResource(getResources(), R.drawable.game_levd_rounda);
		game_levd_pipes = BitmapFactory.decodeResource(getResources(), R.drawable.game_levd_pipes);
		game_levd_surface = BitmapFactory.decodeResource(getResources(), R.drawable.game_levd_surface);
		game_levd_bridge = BitmapFactory.decodeResource(getResources(), R.drawable.game_levd_bridge);
		game_levd_tunnel = BitmapFactory.decodeResource(getResources(), R.drawable.game_levd_tunnel);
		game_levd_rain = BitmapFactory.decodeResource(getResources(), R.drawable.game_levd_rain);
		game_vodka = BitmapFactory.decodeResource(getResources(), R.drawable.game_vodka);
		game_stats = BitmapFactory.decodeResource(getResources(), R.drawable.game_stats);
		game_brake = BitmapFactory.decodeResource(getResources(), R.drawable.game_brake);
		game_brake_warn = BitmapFactory.decodeResource(getResources(), R.drawable.game_brake_warn);
		game_pause_butt = BitmapFactory.decodeResource(getResources(), R.drawable.game_pause_butt);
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
		gameenvcard = BitmapFactory.decodeResource(getResources(), R.drawable.game_env_car_f);
		gameenvcardesd = BitmapFactory.decodeResource(getResources(), R.drawable.game_env_car_f_des);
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
		
		// Each case loads the chosen car's body, wreck, hood and side-part images plus its
		// ignition sound, then scales them and sets vmax. In every case game_car_right is decoded
		// from the same left-part resource as game_car_left.
		switch (selcar){
        case 2:
			gameselcar = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_b);
			gameseldescar = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_des_b);
			game_car_hood = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_b_hood);
			game_car_left = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_b_left);
			game_car_right = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_b_left);
			soSelCarIgn = MediaPlayer.create(this , R.raw.socarignb);
			so_sel_car_run = MediaPlayer.create(this , R.raw.socarruna);

			gameselcar=Bitmap.createScaledBitmap(gameselcar, (int) (0.07*width), (int) (0.075*height), true);
			gameseldescar=Bitmap.createScaledBitmap(gameseldescar, (int) (0.07*width), (int) (0.075*height),true);
			game_car_hood=Bitmap.createScaledBitmap(game_car_hood, (int) (0.06*width), (int) (0.035*height), true);
			game_car_left=Bitmap.createScaledBitmap(game_car_left, (int) (0.04*width), (int) (0.033*height), true);
			game_car_right=Bitmap.createScaledBitmap(game_car_right, (int) (0.04*width), (int) (0.033*height), true);
			game_car_warning=Bitmap.createScaledBitmap(game_car_warning, (int) (0.1*width), (int) (0.1*height), true);
			vmax = (int) (0.016*height);
			break;
		case 3:
			gameselcar = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_c);
			gameseldescar = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_des_c);
			game_car_hood = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_b_hood);
			game_car_left = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_c_left);
			game_car_right = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_c_left);
			soSelCarIgn = MediaPlayer.create(this , R.raw.socarignb);
			so_sel_car_run = MediaPlayer.create(this , R.raw.socarruna);

			gameselcar=Bitmap.createScaledBitmap(gameselcar, (int) (0.075*width), (int) (0.08*height), true);
			gameseldescar=Bitmap.createScaledBitmap(gameseldescar, (int) (0.075*width), (int) (0.08*height),true);
			game_car_hood=Bitmap.createScaledBitmap(game_car_hood, (int) (0.06*width), (int) (0.035*height), true);
			game_car_left=Bitmap.createScaledBitmap(game_car_left, (int) (0.04*width), (int) (0.033*height), true);
			game_car_right=Bitmap.createScaledBitmap(game_car_right, (int) (0.04*width), (int) (0.033*height), true);
			game_car_warning=Bitmap.createScaledBitmap(game_car_warning, (int) (0.1*width), (int) (0.1*height), true);
			vmax = (int) (0.016*height);
			break;
		case 4:
			gameselcar = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_d);
			gameseldescar = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_des_d);
			game_car_hood = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_b_hood);
			game_car_left = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_d_left);
			game_car_right = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_d_left);
			soSelCarIgn = MediaPlayer.create(this , R.raw.so_car_ign_c);
			so_sel_car_run = MediaPlayer.create(this , R.raw.socarruna);

			gameselcar=Bitmap.createScaledBitmap(gameselcar, (int) (0.07*width), (int) (0.075*height), true);
			gameseldescar=Bitmap.createScaledBitmap(gameseldescar, (int) (0.07*width), (int) (0.075*height),true);
			game_car_hood=Bitmap.createScaledBitmap(game_car_hood, (int) (0.06*width), (int) (0.035*height), true);
			game_car_left=Bitmap.createScaledBitmap(game_car_left, (int) (0.04*width), (int) (0.033*height), true);
			game_car_right=Bitmap.createScaledBitmap(game_car_right, (int) (0.04*width), (int) (0.033*height), true);
			game_car_warning=Bitmap.createScaledBitmap(game_car_warning, (int) (0.1*width), (int) (0.1*height), true);
			vmax = (int) (0.017*height);
			break;
		case 5:
			gameselcar = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_e);
			gameseldescar = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_des_e);
			game_car_hood = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_e_hood);
			game_car_left = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_e_left);
			game_car_right = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_e_left);
			soSelCarIgn = MediaPlayer.create(this , R.raw.so_car_ign_c);
			so_sel_car_run = MediaPlayer.create(this , R.raw.socarruna);

			gameselcar=Bitmap.createScaledBitmap(gameselcar, (int) (0.07*width), (int) (0.075*height), true);
			gameseldescar=Bitmap.createScaledBitmap(gameseldescar, (int) (0.07*width), (int) (0.075*height),true);
			game_car_hood=Bitmap.createScaledBitmap(game_car_hood, (int) (0.06*width), (int) (0.035*height), true);
			game_car_left=Bitmap.createScaledBitmap(game_car_left, (int) (0.04*width), (int) (0.033*height), true);
			game_car_right=Bitmap.createScaledBitmap(game_car_right, (int) (0.04*width), (int) (0.033*height), true);
			game_car_warning=Bitmap.createScaledBitmap(game_car_warning, (int) (0.1*width), (int) (0.1*height), true);
			vmax = (int) (0.017*height);
			break;
		case 6:
			gameselcar = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_f);
			gameseldescar = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_des_f);
			game_car_hood = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_f_hood);
			game_car_left = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_f_left);
			game_car_right = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_f_left);
			soSelCarIgn = MediaPlayer.create(this , R.raw.so_car_ign_d);
			so_sel_car_run = MediaPlayer.create(this , R.raw.socarruna);

			gameselcar=Bitmap.createScaledBitmap(gameselcar, (int) (0.071*width), (int) (0.076*height), true);
			gameseldescar=Bitmap.createScaledBitmap(gameseldescar, (int) (0.071*width), (int) (0.076*height),true);
			game_car_hood=Bitmap.createScaledBitmap(game_car_hood, (int) (0.06*width), (int) (0.035*height), true);
			game_car_left=Bitmap.createScaledBitmap(game_car_left, (int) (0.04*width), (int) (0.033*height), true);
			game_car_right=Bitmap.createScaledBitmap(game_car_right, (int) (0.04*width), (int) (0.033*height), true);
			game_car_warning=Bitmap.createScaledBitmap(game_car_warning, (int) (0.1*width), (int) (0.1*height), true);
			vmax = (int) (0.019*height);
			break;
		default:
			gameselcar = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_a);
			gameseldescar = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_des_a);
			game_car_hood = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_a_hood);
			game_car_left = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_a_left);
			game_car_right = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_a_left);
			soSelCarIgn = MediaPlayer.create(this , R.raw.socarigna);
			so_sel_car_run = MediaPlayer.create(this , R.raw.socarruna);

			gameselcar=Bitmap.createScaledBitmap(gameselcar, (int) (0.066*width), (int) (0.061*height), true);
			gameseldescar=Bitmap.createScaledBitmap(gameseldescar, (int) (0.066*width), (int) (0.061*height),true);
			game_car_hood=Bitmap.createScaledBitmap(game_car_hood, (int) (0.06*width), (int) (0.035*height), true);
			game_car_left=Bitmap.createScaledBitmap(game_car_left, (int) (0.04*width), (int) (0.033*height), true);
			game_car_right=Bitmap.createScaledBitmap(game_car_right, (int) (0.04*width), (int) (0.033*height), true);
			game_car_warning=Bitmap.createScaledBitmap(game_car_warning, (int) (0.1*width), (int) (0.088*height), true);
			// vmax is the speed cap in pixels per frame, truncated to an int: on a 1920-pixel-tall
			// screen this default car gets (int)(28.8) = 28, while case 6 gets (int)(36.48) = 36.
			vmax = (int) (0.015*height);
			break;
		}

		// The ignition and engine-loop players only exist once the switch has run, so their volume
		// is set here rather than with the others.
		soSelCarIgn.setVolume(pr_sound, pr_sound);
		so_sel_car_run.setVolume(pr_sound, pr_sound);
		
		// Scenery tiles are exactly one screen in size, which is why draw_static_objects_down
		// places them at whole multiples of height.
		game_road = Bitmap.createScaledBitmap(game_road , width , height, true);
		game_levd_rounda = Bitmap.createScaledBitmap(game_levd_rounda, width, height, true);
		game_levd_rails = Bitmap.createScaledBitmap(game_levd_rails, width, height, true);
		game_levd_surface = Bitmap.createScaledBitmap(game_levd_surface, width, height, true);
		// The pipes image is 76% of the width and is drawn at 0.12*width, so it covers the band
		// from 0.12 to 0.88 of the screen width.
		game_levd_pipes = Bitmap.createScaledBitmap(game_levd_pipes, (int)(0.76*width), (int)(0.06*height), true);
		game_levd_bridge = Bitmap.createScaledBitmap(game_levd_bridge, width, height, true);
		game_levd_tunnel = Bitmap.createScaledBitmap(game_levd_tunnel, width, height, true);
		game_levd_rain = Bitmap.createScaledBitmap(game_levd_rain, width, height, true);
		game_vodka = Bitmap.createScaledBitmap(game_vodka, (int) (0.08*width), (int) (0.05*height), true);
		game_stats = Bitmap.createScaledBitmap(game_stats, (int) (0.1*width), (int) (0.35*height), true);
		game_brake_warn = Bitmap.createScaledBitmap(game_brake_warn, (int) (0.2*width), (int) (0.1*height), true);
		game_brake = Bitmap.createScaledBitmap(game_brake, (int) (0.2*width), (int) (0.1*height), true);
		// The pause strip is full width and 9% high at the top, inside the top-tenth band that
		// run() reads as a pause tap.
		game_pause_butt = Bitmap.createScaledBitmap(game_pause_butt , width, (int) (0.09*height), true);
		game_pause = Bitmap.createScaledBitmap(game_pause, width, height, true);
		gameenvcara = Bitmap.createScaledBitmap(gameenvcara, (int) (0.08*width), (int) (0.11*height), true);
		gameenvcardesa = Bitmap.createScaledBitmap(gameenvcardesa, (int) (0.08*width), (int) (0.11*height), true);
		gameenvcarb = Bitmap.createScaledBitmap(gameenvcarb, (int) (0.08*width), (int) (0.11*height), true);
		gameenvcardesb = Bitmap.createScaledBitmap(gameenvcardesb, (int) (0.08*width), (int) (0.11*height), true);
		gameenvcarc = Bitmap.createScaledBitmap(gameenvcarc, (int) (0.08*width), (int) (0.11*height), true);
		gameenvcardesc = Bitmap.createScaledBitmap(gameenvcardesc, (int) (0.08*width), (int) (0.11*height), true);
		game_car_c_part_a = Bitmap.createScaledBitmap(game_car_c_part_a , (int) (0.06*width), (int) (0.035*height), true);
		game_car_c_part_b = Bitmap.createScaledBitmap(game_car_c_part_b , (int) (0.06*width), (int) (0.035*height), true);
		game_car_c_part_c = Bitmap.createScaledBitmap(game_car_c_part_c , (int) (0.06*width), (int) (0.035*height), true);
		gameenvcard = Bitmap.createScaledBitmap(gameenvcard, (int) (0.07*width), (int) (0.1*height), true);
		gameenvcardesd = Bitmap.createScaledBitmap(gameenvcardesd, (int) (0.07*width), (int) (0.1*height), true);
		game_car_d_part_a = Bitmap.createScaledBitmap(game_car_d_part_a , (int) (0.06*width), (int) (0.035*height), true);
		game_car_d_part_b = Bitmap.createScaledBitmap(game_car_d_part_b , (int) (0.06*width), (int) (0.035*height), true);
		game_car_d_part_c = Bitmap.createScaledBitmap(game_car_d_part_c , (int) (0.06*width), (int) (0.035*height), true);
		game_num_zero = Bitmap.createScaledBitmap(game_num_zero, (int)(0.05*width), (int)(0.06*height), true);
		game_num_one = Bitmap.createScaledBitmap(game_num_one, (int)(0.05*width), (int)(0.06*height), true);
		game_num_two = Bitmap.createScaledBitmap(game_num_two, (int)(0.05*width), (int)(0.06*height), true);
		game_num_three = Bitmap.createScaledBitmap(game_num_three, (int)(0.05*width), (int)(0.06*height), true);
		game_num_four = Bitmap.createScaledBitmap(game_num_four, (int)(0.05*width), (int)(0.06*height), true);
		game_num_five = Bitmap.createScaledBitmap(game_num_five, (int)(0.05*width), (int)(0.06*height), true);
		game_num_six = Bitmap.createScaledBitmap(game_num_six, (int)(0.05*width), (int)(0.06*height), true);
		game_num_seven = Bitmap.createScaledBitmap(game_num_seven, (int)(0.05*width), (int)(0.06*height), true);
		game_num_eight = Bitmap.createScaledBitmap(game_num_eight, (int)(0.05*width), (int)(0.06*height), true);
		game_num_nine = Bitmap.createScaledBitmap(game_num_nine, (int)(0.05*width), (int)(0.06*height), true);
		
		// The first steering target equals the start pX set in the DrawGraphic constructor, so the
		// car does not drift before the first touch.
		x = 0.7f*width;
		
		// The constructor starts the ignition sound; the render thread itself is started by
		// onResume, which the platform calls after onCreate.
		animacja = new DrawGraphic(this);
		animacja.setOnTouchListener(this);
		setContentView(animacja);
        
	}
	
	@Override
	protected void onPause()
	{
	    super.onPause();
	    // pause() joins the render thread first, so the loop cannot start a sound again while the
	    // loops are being paused here.
	    animacja.pause();
	    // Loops that play are paused with the level and go on when it resumes. A finishing
	    // level has them released instead.
	    if (!isFinishing()) for (MediaPlayer loop : new MediaPlayer[] { so_sel_car_run, so_env_back })
	    	if (loop.isPlaying()) { loop.pause(); paused_loops.add(loop); }
	}
	
	@Override
	protected void onResume()
	{
	    super.onResume();
	    // Only loops recorded by onPause are restarted, and the list is cleared so a later resume
	    // does not start them twice; the render thread is restarted last.
	    for (MediaPlayer loop : paused_loops) loop.start();
	    paused_loops.clear();
	    animacja.resume();
	}
	
	@Override
	protected void onDestroy()
	{
	    super.onDestroy();
	    // Clears child views below the view with this id; a missing or non-group view leaves
	    // nothing to clear, since instanceof is false for null.
	    unbindDrawables(findViewById(R.id.ALevDView));
	    // Every player is released, so no sound outlives the level.
	    for (MediaPlayer player : new MediaPlayer[] { so_game_car_crush, so_env_back,
	    		so_game_voice_c, so_game_voice_d, so_game_horn_a, so_game_horn_b, so_game_horn_c,
	    		so_game_plane, so_sel_car_run, soSelCarIgn })
	    	player.release();
	    // Another collection request after the players are released.
	    System.gc();
	}
	/**
	 * Walks the tree depth first and empties each ViewGroup after its children have been visited,
	 * so nested groups are emptied from the bottom up.
	 */
	private void unbindDrawables(View view)
	{
	    if (view instanceof ViewGroup)
	    {
	        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
	        {
	            unbindDrawables(((ViewGroup) view).getChildAt(i));
	        }
	        ((ViewGroup) view).removeAllViews();
	    }
	}
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// Every touch event, move events included, costs 10 ms on the UI thread, which slows down
		// bursts of input.
		try {
			Thread.sleep(10);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		// Only down and up change state; ACTION_MOVE is ignored, so the steering target stays
		// where the finger first landed.
		switch (event.getAction()){
		case MotionEvent.ACTION_DOWN:
			y = event.getY();
			x = event.getX();
			// Touches outside the middle tenth snap to an edge: with width 1080, x = 300 (< 486)
			// becomes 0 and x = 700 (> 594) becomes 1080, while x = 520 is kept. The loop then
			// moves pX toward x until it reaches the 0.16 or 0.76 width bound.
			if (x< 0.45*width) x = 0;
			if (x > 0.55*width) x = width;
			break;
		case MotionEvent.ACTION_UP:
			// On release, y = 0 lifts the finger out of the brake row, x = pX stops steering, and
			// pause_y keeps the release height for the pause check in run().
			y = 0;
			x = pX;
			angle = 0;
			pause_y = event.getY();
		}
		// Returning true keeps this view receiving the rest of the gesture, including the
		// ACTION_UP that the pause and steering logic rely on.
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// ustawiamy zachowanie przycisków
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			// uruchom activity z menu po naciśnięciu przycisku "wstecz"
			Intent menu = new Intent(this, Game_Restart.class);
			// After Game_Restart is started, the key still goes on to the default Activity
			// handling through super.
			startActivity(menu);
		}

		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * The view and its frame loop: run() executes on the watek thread and reads and writes both
	 * its own fields and the activity's fields, such as v, pX, x, y and pause_y.
	 */
	public class DrawGraphic extends SurfaceView implements Runnable {
		/**
		 * ekranPosY is the total distance scrolled in pixels and becomes the score as
		 * ekranPosY/10; vodka_quantity is the fuel level out of a full 10000.
		 */
		float xC = 0, yC = -10, ekranPosY = 0, vodka_quantity = 10000;
		/**
		 * klatka counts frames and timeS is klatka/30, the game clock used for start-up delays and
		 * blinking. col becomes 1 once the player crashes or runs dry, level_max is how many
		 * screen heights the track runs before it repeats, and pas_vodka is the pickup lane, 0 to
		 * 5.
		 */
		int klatka = 0, col = 0, timeS, p1 = 0, p2 = 0, p3 = 0, p4, p5, p6, pas_vodka = 0,
				level_max = 64, selcar;
		Canvas canvas;
		
		Random los = new Random();
		SurfaceHolder ourHolder;
		Thread watek = null;
		/**
		 * isRunning is volatile because the UI thread writes it in pause() while the loop thread
		 * reads it.
		 */
		volatile boolean isRunning = true, game_plane_play = false, vodka_collected = false, out_of_vodka = false;
		Matrix matrix = new Matrix();

		/**
		 * Each car starts with goA = 1, so it is spawned on its first carFunctions call.
		 */
		envCar AutoA = new envCar(), AutoB = new envCar(), AutoC = new envCar(), AutoD = new envCar(),
				AutoE = new envCar();
		public DrawGraphic(Context context) {
			super(context);
			ourHolder = getHolder();
			// Matches the activity's initial steering target x.
			pX = (float) (0.7*width);
			soSelCarIgn.start();
		}
		// If the activity is paused/stopped
		// shutdown our thread.
		public void pause() {
			// The loop sees the flag at its next check and exits after the current frame; join
			// waits for that, so no frame is drawn after pause() returns.
			isRunning = false;
			try {
				watek.join();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			watek = null;
		}
		// If the activity is started then
		// start our thread.
		public void resume() {
			isRunning = true;
			// A Thread cannot be started twice, so each resume creates a new one around the same
			// Runnable.
			watek = new Thread(this);
			watek.start();
		}
		public void run() {

			// Our Game Engine
			// which will run continuously on different thread while the Game is running

			// If Game Surface is not valid, do nothing
			while (isRunning) {
				// Spins until the surface exists, for example right after resume and before the
				// surface has been created.
				if (!ourHolder.getSurface().isValid()) {
					continue;
				}
				//Lock Canvas
				canvas = ourHolder.lockCanvas();

				// A finger released in the top tenth (above y = 192 on a 1920-pixel screen) enters
				// pause; pause_y keeps that value until the next release, so the pause screen is
				// drawn over each frame with the score and no game update.
				if (pause_y < height*0.1 || pause_switch){
					pause_switch = true;
					if (so_sel_car_run.isPlaying()) so_sel_car_run.pause();
					so_env_back.pause();
					canvas.drawBitmap(game_pause, 0, 0, null);
					// While paused, the next release decides: between 0.1 and 0.9 of the height it
					// restarts both loops and resumes, and below 0.9 it ends the level.
					if (pause_y>height*0.1 && pause_y< height*0.9) {
						so_sel_car_run.start();
						so_env_back.start();
						pause_switch = false;
					}
					if (pause_y>height*0.9) {
						releaseMemory();
						try {
							Thread.sleep(300);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						// The best distance is overwritten only when beaten; 5230 pixels scrolled
						// counts as 523.
						if (getPrefs.getInt("pr_survival_levd", 0) < (int) (ekranPosY/10))
							getPrefs.edit().putInt("pr_survival_levd", (int) (ekranPosY/10)).commit();
						// releaseMemory has already cleared isRunning, so the loop stops after
						// this frame is posted.
						startActivity(new Intent(ALevD_S.this, Game_End.class));
						finish();
						try { Thread.sleep(300); } catch (InterruptedException e) { e.printStackTrace(); }
					}
				}else{
					//use reference to watch not crashed car; goA - car is driving; colA - car had no crash
					calculateTime();

					        //Draw game static objects
					if(v > 0.1 || timeS < 3) draw_static_objects_down(canvas);

					//check collision and calculate sounds of engine and mufler
					if(col == 1){
						// After a crash speed falls by 5% per frame; from 28 it drops below 0.1
						// after about 116 frames (28/1.05^116 is about 0.097), and then the level
						// ends with Game_Over after the best distance is saved.
						v = (float) (v / 1.05);
						if (v < 0.1) {
							releaseMemory();
							try {
								Thread.sleep(300);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							if (getPrefs.getInt("pr_survival_levd", 0) < (int) (ekranPosY/10))
								getPrefs.edit().putInt("pr_survival_levd", (int) (ekranPosY/10)).commit();
							startActivity(new Intent(ALevD_S.this, Game_Over.class));
							finish();
							try {
								Thread.sleep(300);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
					}
					else{
						// Engine and background sounds are managed only on frames without a crash.
						playSounds(soSelCarIgn, so_sel_car_run, so_env_back);}

					// If game is running (no crash) run all traffic car functions
					if (v > 0.1 && timeS > 3) {
						// Traffic begins once timeS passes 3 and AutoA joins only after 6, so the
						// road fills gradually; a stopped player (v of 0.1 or less) freezes all
						// traffic.
						if (timeS > 6) carFunctions(AutoA, canvas);
						carFunctions(AutoB, canvas);
						carFunctions(AutoC, canvas);
						carFunctions(AutoD, canvas);
						carFunctions(AutoE, canvas);

						//check collision between player in every car
				        if (timeS > 6) col = collideDetect(AutoA);
				        // collideDetect returns the shared col field, and nothing in the loop sets
				        // it back to 0, so these overwrites keep the crash flag once any car has
				        // hit.
				        col = collideDetect(AutoB);
				        col = collideDetect(AutoC);
				        col = collideDetect(AutoD);
				        col = collideDetect(AutoE);

				        // check collision between cars
				        if (timeS > 6) collideBotsDetect(AutoA, AutoB);
				        // All ten pairs are tested once per frame; pairs that include AutoA wait
				        // for timeS > 6, as AutoA itself does.
				        if (timeS > 6) collideBotsDetect(AutoA, AutoC);
				        if (timeS > 6) collideBotsDetect(AutoA, AutoD);
				        if (timeS > 6) collideBotsDetect(AutoA, AutoE);
				        collideBotsDetect(AutoB, AutoC);
				        collideBotsDetect(AutoB, AutoD);
				        collideBotsDetect(AutoB, AutoE);
				        collideBotsDetect(AutoC, AutoD);
				        collideBotsDetect(AutoC, AutoE);
				        collideBotsDetect(AutoD, AutoE);

					}
					//draw board of score and container of vodca
					if(col != 1){
						// The board and gauge are drawn only while not crashed, so drawVodka,
						// which also burns fuel, stops running after a crash.
						canvas.drawBitmap(game_stats, (float) (0.02*width), (float) (0.6*height), null);						
						drawVodka();
					}
					
			        // Layer order: road, traffic, board and gauge, player, then pipes over the
			        // player, rain, and the pause strip last.
			        if(v > 0.1 || timeS < 3) drawPlayer(canvas, matrix);
			        if(v > 0.1 || timeS < 3) draw_static_objects_top(canvas);
			        if(v > 0.1 || timeS < 3) drawAir(canvas);


			        //Calculate movement and angle of player
			        if (timeS >=2){
				        // Scrolling starts at timeS 2; distance grows by the current speed every
				        // frame.
				        ekranPosY = ekranPosY + v;
				        // Steering moves 1% of the width per frame toward x within 0.16 to 0.76 of
				        // the width. With width 1080 and pX 756, a left target takes about
				        // (756-172.8)/10.8, roughly 54 frames. There is no steering while crashed
				        // or while the finger sits in the bottom brake row.
				        if (pX < 0.76*width && pX < x && col == 0 && y < height*0.9) {
				        	pX = (float) ((pX + 0.01*width));
				        	// This tilt is the rotation drawPlayer applies to the car image.
				        	angle = 20;
				        	}
				        else if (pX > x && pX > 0.16*width && col == 0 && y < height*0.9) {
				        	pX = (float) (pX - 0.01*width);
				        	angle = -20;
				        	}
				        else    angle = 0;


					     // Braking needs a finger in the bottom tenth with x beyond 0.6 of the
					     // width, which after snapping means any touch right of 0.55. Each frame
					     // it removes 0.003*height (5.76 pixels on a 1920 screen) and spends one
					     // budget unit, and the speed check keeps v from going negative.
					     if (y > height*0.9 && x > 0.6*width && v > 0.003*height && tuning_brakes > 0) {
							v = (float) (v - 0.003*height);
							if (tuning_brakes > 0) tuning_brakes--;
						}
						canvas.drawBitmap(game_brake, 0.8f*width, 0.9f*height, null);

					     if (tuning_brakes <= 0 ) {
					    	 // The warning stays up for as long as the brake budget is used up.
					    	 canvas.drawBitmap(game_brake_warn, 0.8f*width, 0.15f*height, null);
					    	 }

				        // Acceleration is 0.002*height per frame (3.84 pixels on a 1920 screen),
				        // so 0 to 28 takes 8 frames; because the check comes before the step, v
				        // can end up to one step above vmax.
				        if (v < vmax && col == 0) v = (float) (v + 0.002*height);

				        // The budget refills only at top speed with no units left, and only while
				        // ekranPosY falls in the first 0.02*height of each five-screen stretch; on
				        // a 1920 screen that is ekranPosY % 9600 < 38.4.
				        if (v >= vmax && ekranPosY % (height*5) < 0.02*height && tuning_brakes == 0)
				        	tuning_brakes = 70;
			        }
			        // Drawn last so the pause strip stays on top of everything else.
			        if(v > 0.1 || timeS < 3) canvas.drawBitmap(game_pause_butt, 0f, 0f, null);

					}
					// draw game score
					draw_score((int) (ekranPosY/10), canvas);

					// Unlock Canvas
					ourHolder.unlockCanvasAndPost(canvas);
			}
		}

		/**
		 * Draws the score right-aligned at 0.9*width with each place 0.07*width further left,
		 * peeling off the leading digit on each pass. For 345: digit 3 at place 2, then 45 gives 4
		 * at place 1, then 5 at place 0.
		 */
		private void draw_score(int act_score, Canvas canvas) {
			// Place index of the digit drawn on the previous pass, used to fill zeros the
			// subtraction skips over.
			int i_old=0;
			while (act_score >= 0){

			// Calculate number of digits in act_score
			    int i = 0;
			    int tmp_score = act_score;
			    // A zero score draws a single 0 and ends the loop. The same path draws the last 0
			    // when a remainder becomes exactly 0, as for 300.
			    if (act_score ==0) {
			    	act_score = -1;
		    		tmp_score = 0;
			    	}
				// Leaves tmp_score as the leading digit and i as its place: 345 gives i = 2 and
				// tmp_score = 3.
				while (tmp_score > 9){
					i++;
					tmp_score = tmp_score / 10;
					}

			// Move iterator to place number
				if (i_old-i > 1){
					// Fills the places between two drawn digits with zeros: for 305, 3 is drawn at
					// place 2, the remainder 5 has place 0, so one zero goes to place 1.
					for (int j=1; j<(i_old-i); j++){
					canvas.drawBitmap(game_num_zero, (float) (0.9*width - 0.07*width*(i_old-j)), (float) (0.08*height), null);
					}
				}
				// Next the leading digit is removed (345 - 3*pow(10,2) = 45), and a one-digit
				// score becomes -1 so the loop ends after drawing it.
				i_old = i;

			// Remove first numbers and check rest 
				if (act_score > 9) act_score = act_score - tmp_score*pow(10,i);
				else act_score = -1; 

			// draw number
				switch (tmp_score){
				// Maps the digit to its image; with width 1080 the x position is 972 - 75.6*i.
				case (0):
					canvas.drawBitmap(game_num_zero, (float) (0.9*width  - 0.07*width*i) , (float) (0.08*height), null);
					break;
				case (1):
					canvas.drawBitmap(game_num_one, (float) (0.9*width - 0.07*width*i), (float) (0.08*height), null);
					break;
				case (2):
					canvas.drawBitmap(game_num_two, (float) (0.9*width - 0.07*width*i), (float) (0.08*height), null);
					break;
				case (3):
					canvas.drawBitmap(game_num_three, (float) (0.9*width - 0.07*width*i) , (float) (0.08*height), null);
					break;
				case (4):
					canvas.drawBitmap(game_num_four, (float) (0.9*width - 0.07*width*i) , (float) (0.08*height), null);
					break;
				case (5):
					canvas.drawBitmap(game_num_five, (float) (0.9*width - 0.07*width*i) , (float) (0.08*height), null);
					break;
				case (6):
					canvas.drawBitmap(game_num_six, (float) (0.9*width - 0.07*width*i) , (float) (0.08*height), null);
					break;
				case (7):
					canvas.drawBitmap(game_num_seven, (float) (0.9*width - 0.07*width*i) , (float) (0.08*height), null);
					break;
				case (8):
					canvas.drawBitmap(game_num_eight, (float) (0.9*width - 0.07*width*i) , (float) (0.08*height), null);
					break;
				case (9):
					canvas.drawBitmap(game_num_nine, (float) (0.9*width - 0.07*width*i) , (float) (0.08*height), null);
					break;
				}
			}

		}

		/**
		 * Returns i multiplied by 10 (j-1) times, or 1 when j is 0; with i = 10 as called here,
		 * pow(10,2) = 100 and pow(10,1) = 10.
		 */
		private int pow(int i, int j) {
			int k = i;
			for (int l=1; l<j; l++) k = k * 10;
			if (j == 0) k=1;

			return k;
		}

		//Draw vodka statistics and contener, decrement quiantity of vodka
		private void drawVodka() {
			// Burns 0.01*height of fuel per frame; on a 1920 screen that is 19.2, so a full 10000
			// lasts about 520 frames. When the next step cannot be paid, the engine loop stops and
			// col = 1 sends the loop into the crash slowdown.
			if (vodka_quantity > height*0.01 && col == 0) vodka_quantity = (float) (vodka_quantity - height*0.01);
			else {
				so_sel_car_run.stop();
				out_of_vodka = true;
				col = 1;
			}
			// During the last tenth of each two-screen stretch the pickup lane is rerolled every
			// frame and the pickup becomes available again; the bottle is drawn at ekranPosY %
			// (2*height), which is then below the screen.
			if (ekranPosY % (height*2) > height*1.8){
				pas_vodka = los.nextInt(6);
				vodka_collected = false;
			}
			// The gauge bar is game_road scaled to 1+0.02*width wide and up to 1+0.2*height tall
			// in proportion to fuel; half a tank on a 1920 screen gives 193 pixels. Subtracting
			// its height keeps the bar's bottom at 0.83*height.
			game_vodka_pr = Bitmap.createScaledBitmap(game_road, (int)(1+0.02*width), (int)(1+0.2*height*(vodka_quantity/10000)), true);
			canvas.drawBitmap(game_vodka_pr, (float) (0.08*width), (float) (0.83*height-game_vodka_pr.getHeight()), null);
			// The bottle is hidden once collected, until the next reroll clears vodka_collected.
			if (vodka_collected == false)
					canvas.drawBitmap(game_vodka, (float) (0.15*width+0.11*width*pas_vodka), ekranPosY % (height*2), null);
		}

		//draw rain layer everywhere except the tunnel section
		private void drawAir(Canvas canvas) {
			// Rain is skipped while the position within the track lies between 24 and 39 screen
			// heights, which is the stretch where tunnel tiles 25 to 38 are on screen.
			if (ekranPosY % (height*level_max) < height*24
					|| ekranPosY % (height*level_max) > height*39){
				// Two rain copies one screen apart shift down by (klatka % 37)/37 of the height,
				// so the layer scrolls and repeats every 37 frames.
				canvas.drawBitmap(game_levd_rain, 0, (height * (klatka % 37))/37, null);
				canvas.drawBitmap(game_levd_rain, 0, (height * (klatka % 37))/37-height, null);
			}
		}

		//release sounds and level bitmaps, and stop the loop after this frame
		private void releaseMemory() {
			// Clearing isRunning ends the loop after the frame in progress; the engine, ignition
			// and background players are released here.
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

			// The scenery bitmaps are recycled and their fields set to null, giving their pixel
			// memory back before the next activity starts.
			game_levd_rain.recycle();
			game_levd_rain = null;
			game_levd_rails.recycle();
			game_levd_rails = null;
			game_levd_rounda.recycle();
			game_levd_rounda = null;
			game_levd_pipes.recycle();
			game_levd_pipes = null;
			game_levd_surface.recycle();
			game_levd_surface = null;
			game_levd_bridge.recycle();
			game_levd_bridge = null;
			game_levd_tunnel.recycle();
			game_levd_tunnel = null;
		}
		//flow ranked car functions
		private void carFunctions(envCar AutoL, Canvas canvas) {
			// goA = 1 respawns the car with a new type, lane and orientation; colA then picks
			// normal motion or wreck drawing, so a car respawned this frame is also drawn this
			// frame.
			if (AutoL.goA == 1) drawRandCar(AutoL);
			if (AutoL.colA == 0) computNoColis(AutoL, canvas);
			if (AutoL.colA == 1) computColis(AutoL, canvas);
		}
		// Draw game static objects
		private void draw_static_objects_down(Canvas canvas) {
			// With s = ekranPosY % (64*height), tile k is drawn at y = s - k*height. On a 1920
			// screen at ekranPosY 50000, s = 50000, so tunnel tile 26 sits at y = 80 and tile 27
			// fills the strip above it.
			if(v>0.1 || timeS < 3) canvas.drawBitmap(game_levd_rounda, 0, (ekranPosY % (height*level_max)), null);
			if(v>0.1 || timeS < 3) canvas.drawBitmap(game_road, 0, (ekranPosY % (height*level_max))-height, null);
			if(v>0.1 || timeS < 3) canvas.drawBitmap(game_road, 0, (ekranPosY % (height*level_max))-height*2, null);
			if(v>0.1 || timeS < 3) canvas.drawBitmap(game_levd_rails, 0, (ekranPosY % (height*level_max))-height*3, null);
			if(v>0.1 || timeS < 3) canvas.drawBitmap(game_road, 0, (ekranPosY % (height*level_max))-height*4, null);
			if(v>0.1 || timeS < 3) canvas.drawBitmap(game_levd_surface, 0, (ekranPosY % (height*level_max))-height*5, null);
			if(v>0.1 || timeS < 3) canvas.drawBitmap(game_road, 0, (ekranPosY % (height*level_max))-height*6, null);
			if(v>0.1 || timeS < 3) canvas.drawBitmap(game_levd_rounda, 0, (ekranPosY % (height*level_max))-height*7, null);
			if(v>0.1 || timeS < 3) canvas.drawBitmap(game_road, 0, (ekranPosY % (height*level_max))-height*8, null);
			if(v>0.1 || timeS < 3) canvas.drawBitmap(game_road, 0, (ekranPosY % (height*level_max))-height*9, null);
			if(v>0.1 || timeS < 3) canvas.drawBitmap(game_levd_bridge, 0, (ekranPosY % (height*level_max))-height*10, null);
			if(v>0.1 || timeS < 3) canvas.drawBitmap(game_levd_bridge, 0, (ekranPosY % (height*level_max))-height*11, null);
			if(v>0.1 || timeS < 3) canvas.drawBitmap(game_levd_bridge, 0, (ekranPosY % (height*level_max))-height*12, null);
			if(v>0.1 || timeS < 3) canvas.drawBitmap(game_levd_bridge, 0, (ekranPosY % (height*level_max))-height*13, null);
			if(v>0.1 || timeS < 3) canvas.drawBitmap(game_levd_bridge, 0, (ekranPosY % (height*level_max))-height*14, null);
			if(v>0.1 || timeS < 3) canvas.drawBitmap(game_levd_bridge, 0, (ekranPosY % (height*level_max))-height*15, null);
			if(v>0.1 || timeS < 3) canvas.drawBitmap(game_levd_bridge, 0, (ekranPosY % (height*level_max))-height*16, null);
			if(v>0.1 || timeS < 3) canvas.drawBitmap(game_levd_bridge, 0, (ekranPosY % (height*level_max))-height*17, null);
			if(v>0.1 || timeS < 3) canvas.drawBitmap(game_levd_bridge, 0, (ekranPosY % (height*level_max))-height*18, null);
			if(v>0.1 || timeS < 3) canvas.drawBitmap(game_levd_bridge, 0, (ekranPosY % (height*level_max))-height*19, null);
			if(v>0.1 || timeS < 3) canvas.drawBitmap(game_levd_bridge, 0, (ekranPosY % (height*level_max))-height*20, null);
			if(v>0.1 || timeS < 3) canvas.drawBitmap(game_levd_bridge, 0, (ekranPosY % (height*level_max))-height*21, null);
			if(v>0.1 || timeS < 3) canvas.drawBitmap(game_levd_bridge, 0, (ekranPosY % (height*level_max))-height*22, null);
			if(v>0.1 || timeS < 3) canvas.drawBitmap(game_road, 0, (ekranPosY % (height*level_max))-height*23, null);
			if(v>0.1 || timeS < 3) canvas.drawBitmap(game_road, 0, (ekranPosY % (height*level_max))-height*24, null);
			if(v>0.1 || timeS < 3) canvas.drawBitmap(game_levd_tunnel, 0, (ekranPosY % (height*level_max))-height*25, null);
			if(v>0.1 || timeS < 3) canvas.drawBitmap(game_levd_tunnel, 0, (ekranPosY % (height*level_max))-height*26, null);
			if(v>0.1 || timeS < 3) canvas.drawBitmap(game_levd_tunnel, 0, (ekranPosY % (height*level_max))-height*27, null);
			if(v>0.1 || timeS < 3) canvas.drawBitmap(game_levd_tunnel, 0, (ekranPosY % (height*level_max))-height*28, null);
			if(v>0.1 || timeS < 3) canvas.drawBitmap(game_levd_tunnel, 0, (ekranPosY % (height*level_max))-height*29, null);
			if(v>0.1 || timeS < 3) canvas.drawBitmap(game_levd_tunnel, 0, (ekranPosY % (height*level_max))-height*30, null);
			if(v>0.1 || timeS < 3) canvas.drawBitmap(game_levd_tunnel, 0, (ekranPosY % (height*level_max))-height*31, null);
			if(v>0.1 || timeS < 3) canvas.drawBitmap(game_levd_tunnel, 0, (ekranPosY % (height*level_max))-height*32, null);
			if(v>0.1 || timeS < 3) canvas.drawBitmap(game_levd_tunnel, 0, (ekranPosY % (height*level_max))-height*33, null);
			if(v>0.1 || timeS < 3) canvas.drawBitmap(game_levd_tunnel, 0, (ekranPosY % (height*level_max))-height*34, null);
			if(v>0.1 || timeS < 3) canvas.drawBitmap(game_levd_tunnel, 0, (ekranPosY % (height*level_max))-height*35, null);
			if(v>0.1 || timeS < 3) canvas.drawBitmap(game_levd_tunnel, 0, (ekranPosY % (height*level_max))-height*36, null);
			if(v>0.1 || timeS < 3) canvas.drawBitmap(game_levd_tunnel, 0, (ekranPosY % (height*level_max))-height*37, null);
			if(v>0.1 || timeS < 3) canvas.drawBitmap(game_levd_tunnel, 0, (ekranPosY % (height*level_max))-height*38, null);
			if(v>0.1 || timeS < 3) canvas.drawBitmap(game_road, 0, (ekranPosY % (height*level_max))-height*39, null);
			if(v>0.1 || timeS < 3) canvas.drawBitmap(game_levd_rails, 0, (ekranPosY % (height*level_max))-height*40, null);
			if(v>0.1 || timeS < 3) canvas.drawBitmap(game_road, 0, (ekranPosY % (height*level_max))-height*41, null);
			if(v>0.1 || timeS < 3) canvas.drawBitmap(game_levd_surface, 0, (ekranPosY % (height*level_max))-height*42, null);
			if(v>0.1 || timeS < 3) canvas.drawBitmap(game_road, 0, (ekranPosY % (height*level_max))-height*43, null);
			if(v>0.1 || timeS < 3) canvas.drawBitmap(game_levd_rounda, 0, (ekranPosY % (height*level_max))-height*44, null);
			if(v>0.1 || timeS < 3) canvas.drawBitmap(game_road, 0, (ekranPosY % (height*level_max))-height*45, null);
			if(v>0.1 || timeS < 3) canvas.drawBitmap(game_road, 0, (ekranPosY % (height*level_max))-height*46, null);
			if(v>0.1 || timeS < 3) canvas.drawBitmap(game_road, 0, (ekranPosY % (height*level_max))-height*47, null);
			if(v>0.1 || timeS < 3) canvas.drawBitmap(game_levd_rounda, 0, (ekranPosY % (height*level_max))-height*48, null);
			if(v>0.1 || timeS < 3) canvas.drawBitmap(game_road, 0, (ekranPosY % (height*level_max))-height*49, null);
			if(v>0.1 || timeS < 3) canvas.drawBitmap(game_road, 0, (ekranPosY % (height*level_max))-height*50, null);
			if(v>0.1 || timeS < 3) canvas.drawBitmap(game_road, 0, (ekranPosY % (height*level_max))-height*51, null);
			if(v>0.1 || timeS < 3) canvas.drawBitmap(game_levd_surface, 0, (ekranPosY % (height*level_max))-height*52, null);
			if(v>0.1 || timeS < 3) canvas.drawBitmap(game_road, 0, (ekranPosY % (height*level_max))-height*53, null);
			if(v>0.1 || timeS < 3) canvas.drawBitmap(game_road, 0, (ekranPosY % (height*level_max))-height*54, null);
			if(v>0.1 || timeS < 3) canvas.drawBitmap(game_levd_rounda, 0, (ekranPosY % (height*level_max))-height*55, null);
			if(v>0.1 || timeS < 3) canvas.drawBitmap(game_road, 0, (ekranPosY % (height*level_max))-height*56, null);
			if(v>0.1 || timeS < 3) canvas.drawBitmap(game_levd_surface, 0, (ekranPosY % (height*level_max))-height*57, null);
			if(v>0.1 || timeS < 3) canvas.drawBitmap(game_road, 0, (ekranPosY % (height*level_max))-height*58, null);
			if(v>0.1 || timeS < 3) canvas.drawBitmap(game_road, 0, (ekranPosY % (height*level_max))-height*59, null);
			if(v>0.1 || timeS < 3) canvas.drawBitmap(game_levd_rails, 0, (ekranPosY % (height*level_max))-height*60, null);
			if(v>0.1 || timeS < 3) canvas.drawBitmap(game_levd_rails, 0, (ekranPosY % (height*level_max))-height*61, null);
			if(v>0.1 || timeS < 3) canvas.drawBitmap(game_road, 0, (ekranPosY % (height*level_max))-height*62, null);
			if(v>0.1 || timeS < 3) canvas.drawBitmap(game_levd_rounda, 0, (ekranPosY % (height*level_max))-height*63, null);
			// Tiles 64 to 75 lie past the 64-screen period; they fill the screen as s nears
			// 64*height, just before it wraps to zero.
			if(v>0.1 || timeS < 3) canvas.drawBitmap(game_road, 0, (ekranPosY % (height*level_max))-height*64, null);
			if(v>0.1 || timeS < 3) canvas.drawBitmap(game_levd_rails, 0, (ekranPosY % (height*level_max))-height*65, null);
			if(v>0.1 || timeS < 3) canvas.drawBitmap(game_road, 0, (ekranPosY % (height*level_max))-height*66, null);
			if(v>0.1 || timeS < 3) canvas.drawBitmap(game_road, 0, (ekranPosY % (height*level_max))-height*67, null);
			if(v>0.1 || timeS < 3) canvas.drawBitmap(game_levd_surface, 0, (ekranPosY % (height*level_max))-height*68, null);
			if(v>0.1 || timeS < 3) canvas.drawBitmap(game_road, 0, (ekranPosY % (height*level_max))-height*69, null);
			if(v>0.1 || timeS < 3) canvas.drawBitmap(game_levd_surface, 0, (ekranPosY % (height*level_max))-height*70, null);
			if(v>0.1 || timeS < 3) canvas.drawBitmap(game_road, 0, (ekranPosY % (height*level_max))-height*71, null);
			if(v>0.1 || timeS < 3) canvas.drawBitmap(game_road, 0, (ekranPosY % (height*level_max))-height*72, null);
			if(v>0.1 || timeS < 3) canvas.drawBitmap(game_levd_rounda, 0, (ekranPosY % (height*level_max))-height*73, null);
			if(v>0.1 || timeS < 3) canvas.drawBitmap(game_road, 0, (ekranPosY % (height*level_max))-height*74, null);
			if(v>0.1 || timeS < 3) canvas.drawBitmap(game_road, 0, (ekranPosY % (height*level_max))-height*75, null);
		}
		private void draw_static_objects_top(Canvas canvas) {
			// Pipes sit at 2, 5, 8, 39, 41, 43 and 50 screen heights and are drawn after the
			// player, so the car passes under them.
			if(v>0.1 || timeS < 3) canvas.drawBitmap(game_levd_pipes, (float) (width*0.12), (ekranPosY % (height*level_max))-height*2, null);
			if(v>0.1 || timeS < 3) canvas.drawBitmap(game_levd_pipes, (float) (width*0.12), (ekranPosY % (height*level_max))-height*5, null);
			if(v>0.1 || timeS < 3) canvas.drawBitmap(game_levd_pipes, (float) (width*0.12), (ekranPosY % (height*level_max))-height*8, null);
			if(v>0.1 || timeS < 3) canvas.drawBitmap(game_levd_pipes, (float) (width*0.12), (ekranPosY % (height*level_max))-height*39, null);
			if(v>0.1 || timeS < 3) canvas.drawBitmap(game_levd_pipes, (float) (width*0.12), (ekranPosY % (height*level_max))-height*41, null);
			if(v>0.1 || timeS < 3) canvas.drawBitmap(game_levd_pipes, (float) (width*0.12), (ekranPosY % (height*level_max))-height*43, null);
			if(v>0.1 || timeS < 3) canvas.drawBitmap(game_levd_pipes, (float) (width*0.12), (ekranPosY % (height*level_max))-height*50, null);
		}

		//compute colision of player and car
        private int collideDetect(envCar AutoL) {
        	// Centres the car in its lane, where lanes are 0.11*width wide from 0.15*width. With
        	// width 1080, lane 3 and an 86-pixel car: 162 + 356.4 + 59.4 - 43 = 534.8.
        	AutoL.poscA = (float) (0.15*width+0.11*width*AutoL.pasA + 0.11*width/2 - AutoL.gamecarA.getWidth()/2);
        	// posColA follows vA until the player crashes, freezing the offset at the moment of
        	// impact.
        	if (col == 0) AutoL.posColA = (int) AutoL.vA;
        	Rect r1;
        	// The car's anchor on screen is ekranPosY - posA + vA; for zwrot 1 the box extends up
        	// from it, otherwise down.
        	if (AutoL.zwrot == 1) r1 = new Rect((int) AutoL.poscA, (int) (ekranPosY - AutoL.posA + AutoL.vA - AutoL.gamecarA.getHeight()),
        			(int) (AutoL.poscA + AutoL.gamecarA.getWidth()), (int) (ekranPosY - AutoL.posA + AutoL.vA));
        	else r1 = new Rect((int) AutoL.poscA, (int) (ekranPosY - AutoL.posA + AutoL.vA), (int) (AutoL.poscA + AutoL.gamecarA.getWidth()),
        			(int) (ekranPosY - AutoL.posA + AutoL.vA + AutoL.gamecarA.getHeight()));
        	// The player's box is fixed vertically at 0.92*height and moves only with pX.
        	Rect r2 = new Rect((int) pX, (int) (height*.92), (int) (pX + gameselcar.getWidth()), (int) (height*.92 + gameselcar.getHeight()));
        	// The pickup box matches where drawVodka draws the bottle.
        	Rect r3 = new Rect((int) (0.15*width+0.11*width*pas_vodka), (int) (ekranPosY % (height*2)), 
        			(int) (0.15*width+0.11*width*pas_vodka + game_vodka.getWidth()), (int) (ekranPosY % (height*2)+
        					game_vodka.getHeight()));
        	// Rect.intersect returns true on overlap and also shrinks r1 to the overlap; r1 is not
        	// read afterwards.
        	if (r1.intersect(r2) == true){
        		AutoL.colA = 1;
        		col = 1;

        		// When the engine loop is playing and sound is on, the engine is reset and the
        		// crash player is recreated, so the crash sound plays from its start.
        		if (so_sel_car_run.isPlaying() == true && pr_sound != 0){
        			so_sel_car_run.reset();
        			so_game_car_crush.reset();
        			so_game_car_crush.release();
        			so_game_car_crush= MediaPlayer.create(ALevD_S.this , R.raw.socarcrash);
					}
        		so_game_car_crush.start();
        	}
        	// A pickup counts once until the next reroll, adding 2666 capped at 10000 (7334 + 2666
        	// = 10000).
        	if (r2.intersect(r3) && vodka_collected == false){
        		vodka_collected = true;
        		if (vodka_quantity <= 7334) vodka_quantity += 2666;
        		else vodka_quantity = 10000;
        	}
           return col;
	}

        //check collision between cars
        private void collideBotsDetect(envCar AutoL, envCar AutoB) {
        	AutoL.poscA = (float) (0.15*width+0.11*width*AutoL.pasA + 0.11*width/2 - AutoL.gamecarA.getWidth()/2);
        	AutoB.poscA = (float) (0.15*width+0.11*width*AutoB.pasA + 0.11*width/2 - AutoB.gamecarA.getWidth()/2);
        	Rect r1, r2;
        	// Each box chooses its orientation from its own car's zwrot.
        	if (AutoL.zwrot == 0) r1 = new Rect((int) AutoL.poscA, (int) (ekranPosY - AutoL.posA + AutoL.vA),
        			(int) (AutoL.poscA + AutoL.gamecarA.getWidth()), (int) (ekranPosY - AutoL.posA + AutoL.vA+ AutoL.gamecarA.getHeight()));
        	else r1 = new Rect((int) AutoL.poscA, (int) (ekranPosY - AutoL.posA + AutoL.vA - AutoL.gamecarA.getHeight()), (int) (AutoL.poscA + 
        			AutoL.gamecarA.getWidth()), (int) (ekranPosY - AutoL.posA + AutoL.vA));

        	if (AutoB.zwrot == 0) r2 = new Rect((int) AutoB.poscA, (int) (ekranPosY - AutoB.posA + AutoB.vA),
        			(int) (AutoB.poscA + AutoB.gamecarA.getWidth()), (int) (ekranPosY - AutoB.posA + AutoB.vA + AutoB.gamecarA.getHeight()));
        	else r2 = new Rect((int) AutoB.poscA, (int) (ekranPosY - AutoB.posA + AutoB.vA - AutoB.gamecarA.getHeight()), (int) (AutoB.poscA + 
        			AutoB.gamecarA.getWidth()), (int) (ekranPosY - AutoB.posA + AutoB.vA));
        	if (r1.intersect(r2) == true){
        		// Impact offsets are captured only while at least one of the two was still moving,
        		// so two wrecks keep their first positions.
        		if (AutoL.colA == 0 || AutoB.colA == 0){
        			AutoL.posColA = (int) AutoL.vA;
        			AutoB.posColA = (int) AutoB.vA;
        		}
        		// The crash sound starts only when the first car crashes for the first time.
        		if (AutoL.colA == 0) so_game_car_crush.start();
        		AutoL.colA = 1;
        		AutoB.colA = 1;
        		// Both cars respawn once the crash sound has finished and the player has not
        		// crashed; until then the frozen wrecks overlap and come back to this block each
        		// frame.
        		if(so_game_car_crush.isPlaying() == false && col != 1) {
        			AutoL.goA = 1;
        			AutoL.colA = 0;
        			AutoB.goA = 1;
        			AutoB.colA = 0;
        		}
        	}
	}

        private void computColis(envCar AutoL, Canvas canvas) {
			// Moves the wreck if the crashed player is pushing it, updates its angle, then draws
			// it; rysujAutoKolizja returns 0, so goA stays 0 until collideBotsDetect sets it back.
			AutoL.posColA = calculateEnvCar(AutoL.zwrot, AutoL.posA, AutoL.posColA, AutoL.gamecarA, AutoL.pasA);
			AutoL.angleA = calculateEnvAngle(AutoL.angleA, AutoL.zwrot, AutoL.posColA, AutoL.posA, AutoL.gamecarA);
			AutoL.goA = rysujAutoKolizja(canvas, AutoL.goA, AutoL.posColA, AutoL.pasA, AutoL.zwrot, AutoL.gamecardesA,
					AutoL.game_car_part_a, AutoL.game_car_part_b, AutoL.game_car_part_c, AutoL.game_car_warning, AutoL.posA);
		}

		private void computNoColis(envCar AutoL, Canvas canvas) {
			// vA grows by a fixed vincA/70 of the height each frame on top of the road scroll; on
			// a 1920 screen vincA 0.35 gives 9.6 pixels per frame, and zwrot 0 cars have a
			// negative vincA.
			AutoL.vA = AutoL.vA + (AutoL.vincA/70)*height;
			AutoL.goA = rysujAuto(canvas, ekranPosY, AutoL.goA, AutoL.vA, AutoL.pasA, AutoL.zwrot, AutoL.gamecarA, AutoL.posA);
		}

		// Draw randomly car
		private void drawRandCar(envCar AutoL) {
			// Resets the offset so the new car starts at its spawn anchor.
			AutoL.vA = 0;
			// A fresh Random per spawn, separate from the view's los field.
			Random los = new Random();
			AutoL.carA = los.nextInt(5);
			switch (AutoL.carA){
			case 0:
				// Type 0 decodes and scales new bitmaps on every spawn; types 1 to 4 reuse the
				// activity's preloaded images. Each spawn also scales its own warning icon.
				AutoL.gamecarA = BitmapFactory.decodeResource(getResources() , R.drawable.game_car_a);
				AutoL.gamecardesA = BitmapFactory.decodeResource(getResources() , R.drawable.game_car_des_a);
				AutoL.game_car_part_a = BitmapFactory.decodeResource(getResources() , R.drawable.game_car_a_hood);
				AutoL.game_car_part_b = BitmapFactory.decodeResource(getResources() , R.drawable.game_car_a_left);
				AutoL.gamecarA=Bitmap.createScaledBitmap(AutoL.gamecarA, (int) (0.066*width), (int) (0.061*height), true);
				AutoL.gamecardesA=Bitmap.createScaledBitmap(AutoL.gamecardesA, (int) (0.066*width), (int) (0.061*height),true);
				AutoL.game_car_part_a=Bitmap.createScaledBitmap(AutoL.game_car_part_a, (int) (0.06*width), (int) (0.035*height), true);
				AutoL.game_car_part_b=Bitmap.createScaledBitmap(AutoL.game_car_part_b, (int) (0.04*width), (int) (0.033*height), true);
				// Type 0 uses the same image for part c and part b.
				AutoL.game_car_part_c=AutoL.game_car_part_b;
				AutoL.game_car_warning=Bitmap.createScaledBitmap(game_car_warning, (int) (0.1*width), (int) (0.088*height), true);
				break;
			case 1:
				AutoL.gamecarA = gameenvcara;
				AutoL.gamecardesA = gameenvcardesa;
				AutoL.game_car_part_a = game_car_c_part_a;
				AutoL.game_car_part_b = game_car_c_part_b;
				AutoL.game_car_part_c = game_car_c_part_c;
				AutoL.game_car_warning=Bitmap.createScaledBitmap(game_car_warning, (int) (0.12*width), (int) (0.14*height), true);
				break;
			case 2:
				AutoL.gamecarA = gameenvcarb;
				AutoL.gamecardesA = gameenvcardesb;
				AutoL.game_car_part_a = game_car_c_part_a;
				AutoL.game_car_part_b = game_car_c_part_b;
				AutoL.game_car_part_c = game_car_c_part_c;
				AutoL.game_car_warning=Bitmap.createScaledBitmap(game_car_warning, (int) (0.12*width), (int) (0.14*height), true);
				break;
			case 3:
				AutoL.gamecarA = gameenvcarc;
				AutoL.gamecardesA = gameenvcardesc;
				AutoL.game_car_part_a = game_car_c_part_a;
				AutoL.game_car_part_b = game_car_c_part_b;
				AutoL.game_car_part_c = game_car_c_part_c;
				AutoL.game_car_warning=Bitmap.createScaledBitmap(game_car_warning, (int) (0.12*width), (int) (0.14*height), true);
				break;
			case 4:
				AutoL.gamecarA = gameenvcard;
				AutoL.gamecardesA = gameenvcardesd;
				AutoL.game_car_part_a = game_car_d_part_a;
				AutoL.game_car_part_b = game_car_d_part_b;
				AutoL.game_car_part_c = game_car_d_part_c;
				AutoL.game_car_warning=Bitmap.createScaledBitmap(game_car_warning, (int) (0.12*width), (int) (0.13*height), true);
				break;
			}
			// vincA is in [0, 1) and sets how fast the car moves relative to the road.
			AutoL.vincA = los.nextFloat();
			// Lanes 0 to 2 always get zwrot 1. In lanes 3 to 5 only rolls 8 or 9 (2 in 10) give
			// zwrot 1 with one of five random horn or voice sounds; the rest get zwrot 0 and a
			// negated vincA.
			AutoL.pasA = los.nextInt(6);
			if (AutoL.pasA > 2) {
				AutoL.zwrot = los.nextInt(10);
				if (AutoL.zwrot >7) {
					AutoL.zwrot = 1;
					int losowo = los.nextInt(5); 
					switch (losowo){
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
				}
				else {
					AutoL.zwrot = 0;
					AutoL.vincA = - AutoL.vincA;
				}
			}
			else AutoL.zwrot = 1;

			// posA is the distance at spawn, so ekranPosY - posA starts at 0 and the car appears
			// at the top edge.
			AutoL.posA = ekranPosY;
		}

		// Calculate recomended angle of car
		private int calculateEnvAngle(int angle, int zwrot, int posCol, float pos, Bitmap gamecar) {
			// The angle rises by one each frame once the car's anchor is below 0.9*height; for
			// zwrot 1 the anchor is taken one car height higher.
			if (zwrot == 0 && (int) (ekranPosY - pos + posCol) > (int) (height*0.9)) 
					angle++;
			// For zwrot 1 the ternary yields the angle after the +=, otherwise the value left by
			// the step above.
			return zwrot == 1 && (int) (ekranPosY - pos - (gamecar.getHeight()) + posCol) > (int) (height*0.9) ?
					angle +=1 : angle;
		}

		//Calculate position of car coliding with player
		private int calculateEnvCar(int zwrot, float pos, int posCol, Bitmap gamecar, int pas) {
			// When the crashed player overlaps the wreck's lane span and the wreck is past
			// 0.9*height, posCol drops by v + 0.004*height per frame, moving the wreck up the
			// screen. On a 1920 screen with v = 10, the step is 17.68 before int truncation.
			float poscA = (float) (0.15*width + 0.11*width*pas + 0.11*width/2 - gamecar.getWidth()/2);
			if (poscA + gamecar.getWidth() >= pX && poscA <= pX + gameselcar.getWidth()){
				if (zwrot == 0 && col == 1 && (int) (ekranPosY - pos + posCol) > (int) (0.9*height))
					posCol = (int) (posCol - v - 0.004 * height);
				if (zwrot == 1 && col == 1 && (int) (ekranPosY - pos - gamecar.getHeight() + posCol) > (int) (0.9*height))
					posCol = (int) (posCol - v - 0.004 * height);
			}
			return posCol;
		}

		// Controle sounds
		private void playSounds(MediaPlayer soSelCarIgn, MediaPlayer soSelCarRun, MediaPlayer so_env_back) {
			// The parameters share names with the activity's fields, so this body works on
			// whichever players the caller passes.
			if (soSelCarIgn.isPlaying() == false && col == 1){
				soSelCarRun.setLooping(false);
				soSelCarRun.reset();
				soSelCarRun.release();
				soSelCarIgn.release();
			}
			// The engine loop is started again only during the first 8 timeS; after that a stopped
			// engine loop stays silent.
			if (soSelCarRun.isPlaying() == false && col !=1 && timeS < 8){
				soSelCarRun.start();
				soSelCarRun.setLooping(true);
			}
			// The background loop is restarted whenever it is not playing.
			if (so_env_back.isPlaying() == false){
				so_env_back.start();
				so_env_back.setLooping(true);
			}
		}

		// Draw automobile
		private int rysujAutoKolizja(Canvas canvas, int go, float v, int pas, int zwrot, Bitmap gamecar,
				Bitmap game_car_part_a, Bitmap game_car_part_b, Bitmap game_car_part_c, Bitmap game_env_car_warning, float pos) {
			// Here v is the car's frozen posColA offset, not the player's speed.
			float posX = (float) (0.15 * width + 0.11 * width * pas + 0.11 * width / 2 - gamecar.getWidth() / 2);
			Matrix matrix = new Matrix();
			// Rotating 0 or 180 degrees about the top centre makes a zwrot 1 image reach upward
			// from its anchor instead of downward.
			matrix.setRotate( zwrot * 180, gamecar.getWidth()/2,0);
			matrix.postTranslate(posX, ekranPosY-pos-gamecar.getHeight()+v);
			canvas.drawBitmap(gamecar, matrix, null);
			// zwrot 0 parts drift down and sideways in proportion to the offset; zwrot 1 parts
			// spread sideways by v/2 around 0.1*width.
			if (zwrot == 0){
				canvas.drawBitmap(game_car_part_a, posX ,(float) (ekranPosY-pos-gamecar.getHeight()+(v*1.1)), null);
				canvas.drawBitmap(game_car_part_b, v/10+posX,(float) (ekranPosY-pos-gamecar.getHeight()+(v*1.03)), null);
				canvas.drawBitmap(game_car_part_c, posX-v/16,(float) (ekranPosY-pos-gamecar.getHeight()+(v*1.04)), null);
				}
			else {
				canvas.drawBitmap(game_car_part_a, posX ,ekranPosY-pos-gamecar.getHeight(), null);
				canvas.drawBitmap(game_car_part_b, (float) (v/2+posX-0.1*width),ekranPosY-pos-gamecar.getHeight(), null);
				canvas.drawBitmap(game_car_part_c, (float) (posX-v/2+0.1*width),ekranPosY-pos-gamecar.getHeight(), null);
				}
			
			// The warning blinks on even timeS; for zwrot 1 it is placed one car height higher to
			// match the flipped body.
			if (timeS % 2 == 0 && zwrot == 1) 
				canvas.drawBitmap(game_env_car_warning, (float) (posX-0.022*width), (float) (ekranPosY-pos-gamecar.getHeight()*2+v-0.01*height), null);
				else if (timeS % 2 == 0) canvas.drawBitmap(game_env_car_warning, (float) (posX-0.022*width), (float) (ekranPosY-pos-gamecar.getHeight()+v-0.01*height), null);
			
			// Returning 0 clears goA, so a wreck is not respawned by carFunctions.
			return 0;
		}

		// Draw automobile
		private int rysujAuto(Canvas canvas, float ekranPosY, int go, float v, int pas, int zwrot, Bitmap gamecar, float pos) {
			// The vertical placement subtracts the car image's width, not its height, from the
			// anchor.
			float posX = (float) (0.15 * width + 0.11 * width * pas + 0.11 * width / 2 - gamecar.getWidth() / 2);
			Matrix matrix = new Matrix();
			matrix.setRotate( zwrot * 180, gamecar.getWidth()/2,0);
			matrix.postTranslate(posX, ekranPosY-pos-gamecar.getWidth()+v);
			canvas.drawBitmap(gamecar, matrix, null);
			// Returns 1 once the car has passed below the screen with two car widths to spare;
			// with a 1920 screen and an 86-pixel car that is ekranPosY - pos + v > 2092, and
			// carFunctions then respawns it.
			return ekranPosY-pos-gamecar.getWidth()*2+v > height?1 : 0;
		}
		//Draw car and additional kit
		private void drawPlayer(Canvas canvas, Matrix matrix) {
			// The tilt pivots at the image's horizontal centre, 70% of the way down, and the car
			// is placed at pX, 0.9*height.
			matrix.setRotate(angle, gameselcar.getWidth()/2, (float) (gameselcar.getHeight()*0.7));
			matrix.postTranslate(pX, (float) (height*0.9));
			// The intact car is shown while not crashed, and also when the stop came from an empty
			// tank.
			if (col == 0 || out_of_vodka) canvas.drawBitmap(gameselcar, matrix, null);
			else{
				// As speed decays the gap vmax - v grows from about 0 at impact to vmax at
				// standstill; the left part shifts by that gap, the right part by twice it
				// vertically, and the hood rises five times it.
				canvas.drawBitmap(game_car_left, pX-vmax+v, (float) (height*0.9-vmax+v), null);
				canvas.drawBitmap(game_car_right, pX+vmax-v+gameselcar.getWidth(), (float) ((height*0.9-vmax*2)+v*2), null);
				canvas.drawBitmap(gameseldescar, matrix, null);
				canvas.drawBitmap(game_car_hood, pX, (float) (height*0.9-vmax*5+v*5), null);
				// The warning blinks on even timeS, slightly left of the car.
				if (timeS % 2 == 0) canvas.drawBitmap(game_car_warning, (float) (pX-0.15*game_car_warning.getWidth()), (float) (0.89*height), null);
			}
		}

		private void calculateTime() {
			klatka++;
			// timeS counts frames in groups of 30, so how it maps to real seconds depends on the
			// frame rate.
			if (klatka % 30 ==0) timeS++;
		}
		
		//release memory and flow new activity Game_Release_Memory
		private void finishLevel() {
			// The same exit sequence as a crash, but it starts Game_Release_Memory and saves no
			// best distance.
			releaseMemory();
			try {
				Thread.sleep(300);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
				}
			startActivity(new Intent(ALevD_S.this, Game_Release_Memory.class));
			finish();
			try {
				Thread.sleep(300);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * State for one traffic car, read and written only by DrawGraphic's loop thread.
	 */
	public class envCar  {
		/**
		 * goA 1 means respawn on the next carFunctions call, colA 1 means crashed, pasA is the
		 * lane 0 to 5, zwrot is the 0/1 orientation, and posColA is the offset frozen at impact.
		 */
		int goA= 1, posColA, carA = 0, colA = 0, colXA = 0, colYA = 0, pasA = 0, zwrot = 0, angleA=1;
		/**
		 * vincA is the per-frame step as a fraction of height/70, vA the accumulated offset, posA
		 * the distance at spawn and poscA the lane-centred left x.
		 */
		float vincA=0, vA=0, posA=0, poscA;
		/**
		 * Type 0 cars get their own decoded images; the other types point at images shared with
		 * the activity.
		 */
		Bitmap gamecarA, gamecardesA, game_car_warning, game_car_part_a, game_car_part_b, game_car_part_c;

	}
}
