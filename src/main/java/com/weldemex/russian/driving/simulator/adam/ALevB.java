/*
 * Runs one level of a top-down driving game as a full-screen activity. onCreate reads stored
 * preferences, loads every bitmap and sound, scales them to the screen and installs a SurfaceView
 * whose own thread draws each frame. onTouch, on the UI thread, writes the shared fields x, y and
 * pause_y, and the render loop reads them to steer pX, brake and show or leave the pause overlay.
 * Each frame scrolls ekranPosY by speed v, draws scenery at fixed multiples of the screen height,
 * moves five envCar bots and tests collisions. The level ends by starting another activity when
 * the player's wreck stops, vodka_quantity runs out, the pause menu is exited or ekranPosY passes
 * level_max screens.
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
 * Holds the state shared by the UI thread (lifecycle and touch callbacks) and the render thread
 * inside DrawGraphic; most fields are written on one thread and read on the other.
 */
public class ALevB extends Activity  implements View.OnTouchListener {
	
	/**
	 * pX is the player car's left edge in pixels; x and y are the steering and brake target from
	 * the last touch; v is the scroll speed in pixels per frame, capped near vmax, which onCreate
	 * sets per car.
	 */
	float pX,v,y,x,vmax;
	/**
	 * width and height are the display size in pixels, and every size and position below is a
	 * fraction of them; selcar picks the player car and pr_gold_pack is read from preferences.
	 */
	int width, height, selcar,pr_gold_pack;
	/**
	 * Passed as both channel volumes of every player, so 0 mutes and 1 plays at full volume; some
	 * sound re-creation steps below also check that it is nonzero.
	 */
	int pr_sound=1;
	/**
	 * Tilt in degrees applied to the player bitmap in drawPlayer: 20 while moving right, -20 while
	 * moving left, otherwise 0.
	 */
	int angle=0;
	/**
	 * Default shared preferences, used only in onCreate to read selcar, pr_sound and pr_gold_pack.
	 */
	SharedPreferences getPrefs;
	/**
	 * Created once in onCreate, except the skid and crash players, which are released and
	 * re-created during play, and the two car players chosen in the selcar switch.
	 */
	MediaPlayer so_game_car_crush, so_car_skid, soSelCarIgn, so_sel_car_run, so_env_back,so_game_voice_c,
	so_game_voice_d,so_game_horn_a,so_game_horn_b,so_game_horn_c,so_game_plane;
	/**
	 * The drawing surface and owner of the render thread; it is also the activity's content view.
	 */
	DrawGraphic animacja;
	/** Loops paused with the activity, to be started again when it resumes. */
	ArrayList<MediaPlayer> paused_loops = new ArrayList<MediaPlayer>();
	/**
	 * Y of the last touch release, read by the pause logic in run. It starts at 1000, which is not
	 * below 0.1 * height on any screen under 10000 px tall, so the level does not open paused.
	 */
	float pause_y=1000;
	/**
	 * True while the pause overlay is shown; run sets it on entering pause and clears it when a
	 * release lands in the middle band.
	 */
	boolean pause_switch;
	/**
	 * Braking budget: each braking frame spends one unit and removes 0.003 * height from v, and
	 * run refills it to 70 only after it reaches zero.
	 */
	int tuning_brakes=70;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features are requested before setContentView at the end of this method, as
		// Android requires.
		super.onCreate(savedInstanceState);
		System.gc();
		getPrefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		// Any stored value other than 2 to 6 falls to the default branch of the switch below.
		selcar = getPrefs.getInt("selcar",1);
		pr_sound = getPrefs.getInt("pr_sound",1);
		pr_gold_pack = getPrefs.getInt("pr_gold_pack",0);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		DisplayMetrics metrics = new DisplayMetrics();
		// Pixel sizes from the display metrics drive every createScaledBitmap call and speed
		// constant that follows.
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		height = metrics.heightPixels;
		width = metrics.widthPixels;
		so_game_car_crush =  MediaPlayer.create(this, R.raw.socarcrash);
		so_car_skid = MediaPlayer.create(this, R.raw.socarskid);
		so_env_back = MediaPlayer.create(this, R.raw.so_env_back);
		so_game_voice_c = MediaPlayer.create(this, R.raw.so_game_voice_c);
		so_game_voice_d = MediaPlayer.create(this, R.raw.so_game_voice_d);
		so_game_horn_a =  MediaPlayer.create(this, R.raw.so_game_horn_a);
		so_game_horn_b =  MediaPlayer.create(this, R.raw.so_game_horn_b);
		so_game_horn_c =  MediaPlayer.create(this, R.raw.so_game_horn_c);
		so_game_plane = MediaPlayer.create(this, R.raw.so_game_plane);
		// The int pr_sound widens to float here, so each setVolume call receives either 0.0 or 1.0
		// for both channels.
		so_car_skid.setVolume(pr_sound,pr_sound);
		so_game_car_crush.setVolume(pr_sound,pr_sound);
		so_env_back.setVolume(pr_sound,pr_sound);
		so_game_voice_c.setVolume(pr_sound,pr_sound);
		so_game_voice_d.setVolume(pr_sound,pr_sound);
		so_game_horn_a.setVolume(pr_sound,pr_sound);
		so_game_horn_b.setVolume(pr_sound,pr_sound);
		so_game_horn_c.setVolume(pr_sound,pr_sound);
		so_game_plane.setVolume(pr_sound,pr_sound);
		// Resources are decoded at their stored size here and replaced by scaled copies once width
		// and height are known, further down.
		game_road = BitmapFactory.decodeResource(getResources(),R.drawable.game_levb_road_b);
		game_side_right = BitmapFactory.decodeResource(getResources(),R.drawable.game_levb_side_right);
		game_side_left = BitmapFactory.decodeResource(getResources(),R.drawable.game_levb_side_left);
		game_car_warning = BitmapFactory.decodeResource(getResources(),R.drawable.game_car_warning);
		game_levb_bridge = BitmapFactory.decodeResource(getResources(),R.drawable.game_levb_bridge);
		game_vodka = BitmapFactory.decodeResource(getResources(),R.drawable.game_vodka);
		game_stats = BitmapFactory.decodeResource(getResources(),R.drawable.game_stats);
		game_brake = BitmapFactory.decodeResource(getResources(),R.drawable.game_brake);
		game_brake_warn = BitmapFactory.decodeResource(getResources(),R.drawable.game_brake_warn);
		game_levb_city_grass = BitmapFactory.decodeResource(getResources(),R.drawable.game_levb_city_grass);
		game_levb_gangway = BitmapFactory.decodeResource(getResources(),R.drawable.game_levb_gangway);
		game_env_plane = BitmapFactory.decodeResource(getResources(),R.drawable.game_env_plane); 
		game_levb_cross = BitmapFactory.decodeResource(getResources(),R.drawable.game_levb_cross);
		game_levb_end = BitmapFactory.decodeResource(getResources(),R.drawable.game_levb_end);
		game_pause_butt = BitmapFactory.decodeResource(getResources(),R.drawable.game_pause_butt);
		game_pause = BitmapFactory.decodeResource(getResources(),R.drawable.game_pause);
		gameenvcara = BitmapFactory.decodeResource(getResources(),R.drawable.gameenvcara);
		gameenvcardesa = BitmapFactory.decodeResource(getResources(),R.drawable.gameenvcarades);
		gameenvcarb = BitmapFactory.decodeResource(getResources(),R.drawable.gameenvcarb);
		gameenvcardesb = BitmapFactory.decodeResource(getResources(),R.drawable.gameenvcarbdes);
		gameenvcarc = BitmapFactory.decodeResource(getResources(),R.drawable.game_env_car_e);
		gameenvcardesc = BitmapFactory.decodeResource(getResources(),R.drawable.game_env_car_e_des);
		game_car_c_part_a = BitmapFactory.decodeResource(getResources(),R.drawable.game_car_c_part_a);
		game_car_c_part_b = BitmapFactory.decodeResource(getResources(),R.drawable.game_car_c_part_b);
		game_car_c_part_c = BitmapFactory.decodeResource(getResources(),R.drawable.game_car_c_part_c);
		gameenvcard = BitmapFactory.decodeResource(getResources(),R.drawable.gameenvcard);
		gameenvcardesd = BitmapFactory.decodeResource(getResources(),R.drawable.gameenvcardesd);
		game_car_d_part_a = BitmapFactory.decodeResource(getResources(),R.drawable.game_car_d_part_a);
		game_car_d_part_b = BitmapFactory.decodeResource(getResources(),R.drawable.game_car_d_part_b);
		game_car_d_part_c = BitmapFactory.decodeResource(getResources(),R.drawable.game_car_d_part_c);
		
		// Each case picks the player's bitmaps, ignition sound, sprite sizes and top speed as
		// fractions of the screen. For example, the default car on a 1920 px tall screen gets vmax
		// = (int)(0.015 * 1920) = 28 px per frame.
		switch (selcar){
		case 2: 
				gameselcar = BitmapFactory.decodeResource(getResources(),R.drawable.game_car_b);
				gameseldescar = BitmapFactory.decodeResource(getResources(),R.drawable.game_car_des_b);
				game_car_hood = BitmapFactory.decodeResource(getResources(),R.drawable.game_car_b_hood);
				game_car_left = BitmapFactory.decodeResource(getResources(),R.drawable.game_car_b_left);
				// In every case game_car_right is decoded from the same resource as game_car_left;
				// the two pieces differ only in where drawPlayer places them.
				game_car_right = BitmapFactory.decodeResource(getResources(),R.drawable.game_car_b_left);
				soSelCarIgn =  MediaPlayer.create(this, R.raw.socarignb);	
				so_sel_car_run = MediaPlayer.create(this, R.raw.socarruna);
				gameselcar = Bitmap.createScaledBitmap(gameselcar, (int)(0.07 * width), (int)(0.075 * height), true);
				gameseldescar = Bitmap.createScaledBitmap(gameseldescar, (int)(0.07 * width), (int)(0.075 * height), true);
				game_car_hood = Bitmap.createScaledBitmap(game_car_hood, (int)(0.06 * width), (int)(0.035 * height), true);
				game_car_left = Bitmap.createScaledBitmap(game_car_left, (int)(0.04 * width), (int)(0.033 * height), true);
				game_car_right = Bitmap.createScaledBitmap(game_car_right, (int)(0.04 * width), (int)(0.033 * height), true);
				// This per-car copy of game_car_warning is also the source that drawRandCar scales
				// for each bot's warning.
				game_car_warning = Bitmap.createScaledBitmap(game_car_warning, (int)(0.1 * width), (int)(0.1 * height), true);
				// The cast truncates before the value is stored in the float, so 0.016 * 1000
				// gives exactly 16.0.
				vmax = (int)(0.016 * height);
				break;
		case 3: 
				gameselcar = BitmapFactory.decodeResource(getResources(),R.drawable.game_car_c);
				gameseldescar = BitmapFactory.decodeResource(getResources(),R.drawable.game_car_des_c);
				game_car_hood = BitmapFactory.decodeResource(getResources(),R.drawable.game_car_b_hood);
				game_car_left = BitmapFactory.decodeResource(getResources(),R.drawable.game_car_c_left);
				game_car_right = BitmapFactory.decodeResource(getResources(),R.drawable.game_car_c_left);
				soSelCarIgn =  MediaPlayer.create(this, R.raw.socarignb);	
				so_sel_car_run = MediaPlayer.create(this, R.raw.socarruna);
				gameselcar = Bitmap.createScaledBitmap(gameselcar, (int)(0.075 * width), (int)(0.08 * height), true);
				gameseldescar = Bitmap.createScaledBitmap(gameseldescar, (int)(0.075 * width), (int)(0.08 * height), true);
				game_car_hood = Bitmap.createScaledBitmap(game_car_hood, (int)(0.06 * width), (int)(0.035 * height), true);
				game_car_left = Bitmap.createScaledBitmap(game_car_left, (int)(0.04 * width), (int)(0.033 * height), true);
				game_car_right = Bitmap.createScaledBitmap(game_car_right, (int)(0.04 * width), (int)(0.033 * height), true);
				game_car_warning = Bitmap.createScaledBitmap(game_car_warning, (int)(0.1 * width), (int)(0.1 * height), true);
				vmax = (int)(0.016 * height);
				break;
		case 4: 
				gameselcar = BitmapFactory.decodeResource(getResources(),R.drawable.game_car_d);
				gameseldescar = BitmapFactory.decodeResource(getResources(),R.drawable.game_car_des_d);
				game_car_hood = BitmapFactory.decodeResource(getResources(),R.drawable.game_car_b_hood);
				game_car_left = BitmapFactory.decodeResource(getResources(),R.drawable.game_car_d_left);
				game_car_right = BitmapFactory.decodeResource(getResources(),R.drawable.game_car_d_left);
				soSelCarIgn =  MediaPlayer.create(this, R.raw.so_car_ign_c);	
				so_sel_car_run = MediaPlayer.create(this, R.raw.socarruna);
				gameselcar = Bitmap.createScaledBitmap(gameselcar, (int)(0.07 * width), (int)(0.075 * height), true);
				gameseldescar = Bitmap.createScaledBitmap(gameseldescar, (int)(0.07 * width), (int)(0.075 * height), true);
				game_car_hood = Bitmap.createScaledBitmap(game_car_hood, (int)(0.06 * width), (int)(0.035 * height), true);
				game_car_left = Bitmap.createScaledBitmap(game_car_left, (int)(0.04 * width), (int)(0.033 * height), true);
				game_car_right = Bitmap.createScaledBitmap(game_car_right, (int)(0.04 * width), (int)(0.033 * height), true);
				game_car_warning = Bitmap.createScaledBitmap(game_car_warning, (int)(0.1 * width), (int)(0.1 * height), true);
				vmax = (int)(0.017 * height);					
				break;
		case 5:
				gameselcar = BitmapFactory.decodeResource(getResources(),R.drawable.game_car_e);
				gameseldescar = BitmapFactory.decodeResource(getResources(),R.drawable.game_car_des_e);
				game_car_hood = BitmapFactory.decodeResource(getResources(),R.drawable.game_car_e_hood);
				game_car_left = BitmapFactory.decodeResource(getResources(),R.drawable.game_car_e_left);
				game_car_right = BitmapFactory.decodeResource(getResources(),R.drawable.game_car_e_left);
				soSelCarIgn =  MediaPlayer.create(this, R.raw.so_car_ign_c);	
				so_sel_car_run = MediaPlayer.create(this, R.raw.socarruna);

				gameselcar = Bitmap.createScaledBitmap(gameselcar, (int)(0.07 * width), (int)(0.075 * height), true);
				gameseldescar = Bitmap.createScaledBitmap(gameseldescar, (int)(0.07 * width), (int)(0.075 * height), true);
				game_car_hood = Bitmap.createScaledBitmap(game_car_hood, (int)(0.06 * width), (int)(0.035 * height), true);
				game_car_left = Bitmap.createScaledBitmap(game_car_left, (int)(0.04 * width), (int)(0.033 * height), true);
				game_car_right = Bitmap.createScaledBitmap(game_car_right, (int)(0.04 * width), (int)(0.033 * height), true);
				game_car_warning = Bitmap.createScaledBitmap(game_car_warning, (int)(0.1 * width), (int)(0.1 * height), true);
				vmax = (int)(0.017 * height);				
				break;
		case 6: 
				gameselcar = BitmapFactory.decodeResource(getResources(),R.drawable.game_car_f);
				gameseldescar = BitmapFactory.decodeResource(getResources(),R.drawable.game_car_des_f);
				game_car_hood = BitmapFactory.decodeResource(getResources(),R.drawable.game_car_f_hood);
				game_car_left = BitmapFactory.decodeResource(getResources(),R.drawable.game_car_f_left);
				game_car_right = BitmapFactory.decodeResource(getResources(),R.drawable.game_car_f_left);
				soSelCarIgn =  MediaPlayer.create(this, R.raw.so_car_ign_d);
				so_sel_car_run = MediaPlayer.create(this, R.raw.socarruna);
				gameselcar = Bitmap.createScaledBitmap(gameselcar, (int)(0.071 * width), (int)(0.076 * height), true);
				gameseldescar = Bitmap.createScaledBitmap(gameseldescar, (int)(0.071 * width), (int)(0.076 * height), true);
				game_car_hood = Bitmap.createScaledBitmap(game_car_hood, (int)(0.06 * width), (int)(0.035 * height), true);
				game_car_left = Bitmap.createScaledBitmap(game_car_left, (int)(0.04 * width), (int)(0.033 * height), true);
				game_car_right = Bitmap.createScaledBitmap(game_car_right, (int)(0.04 * width), (int)(0.033 * height), true);
				game_car_warning = Bitmap.createScaledBitmap(game_car_warning, (int)(0.1 * width), (int)(0.1 * height), true);
				vmax = (int)(0.019 * height);
				break;
		default:
				gameselcar = BitmapFactory.decodeResource(getResources(),R.drawable.game_car_a);
				gameseldescar = BitmapFactory.decodeResource(getResources(),R.drawable.game_car_des_a);
				game_car_hood = BitmapFactory.decodeResource(getResources(),R.drawable.game_car_a_hood);
				game_car_left = BitmapFactory.decodeResource(getResources(),R.drawable.game_car_a_left);
				game_car_right = BitmapFactory.decodeResource(getResources(),R.drawable.game_car_a_left);
				soSelCarIgn =  MediaPlayer.create(this, R.raw.socarigna);
				so_sel_car_run = MediaPlayer.create(this, R.raw.socarruna);
				gameselcar = Bitmap.createScaledBitmap(gameselcar, (int)(0.066 * width), (int)(0.061 * height), true);
				gameseldescar = Bitmap.createScaledBitmap(gameseldescar, (int)(0.066 * width), (int)(0.061 * height), true);
				game_car_hood = Bitmap.createScaledBitmap(game_car_hood, (int)(0.06 * width), (int)(0.035 * height), true);
				game_car_left = Bitmap.createScaledBitmap(game_car_left, (int)(0.04 * width), (int)(0.033 * height), true);
				game_car_right = Bitmap.createScaledBitmap(game_car_right, (int)(0.04 * width), (int)(0.033 * height), true);
				game_car_warning = Bitmap.createScaledBitmap(game_car_warning, (int)(0.1 * width), (int)(0.088 * height), true);
				vmax = (int)(0.015 * height);
				break;	
		}
		// Every branch of the switch has created both players by now, so these calls see non-null
		// fields whenever creation succeeded.
		soSelCarIgn.setVolume(pr_sound,pr_sound);
		so_sel_car_run.setVolume(pr_sound,pr_sound);
		// The road fills the middle 70% of the width and each side strip fills 15%, so the left
		// side is 0 to 0.15, the road 0.15 to 0.85 and the right side 0.85 to 1.0 of the width;
		// every image is one screen tall.
		game_road = Bitmap.createScaledBitmap(game_road, (int)(0.7 * width),height, true);
		game_side_right = Bitmap.createScaledBitmap(game_side_right, (int)(0.15 * width),height,true);
		game_side_left = Bitmap.createScaledBitmap(game_side_left, (int)(0.15 * width),height,true);
		game_levb_city_grass = Bitmap.createScaledBitmap(game_levb_city_grass, (int)(0.15 * width),height,true);
		game_levb_bridge = Bitmap.createScaledBitmap(game_levb_bridge, width,height,true);
		game_levb_cross = Bitmap.createScaledBitmap(game_levb_cross, width, height, true);
		game_vodka = Bitmap.createScaledBitmap(game_vodka, (int)(0.08 * width),(int)(0.05 * height),true);
		game_stats = Bitmap.createScaledBitmap(game_stats, (int)(0.1 * width),(int)(0.35 * height),true);
		game_brake_warn = Bitmap.createScaledBitmap(game_brake_warn, (int)(0.2 * width),(int)(0.1 * height),true);
		game_brake = Bitmap.createScaledBitmap(game_brake, (int)(0.2 * width),(int)(0.1 * height),true);
		game_env_plane = Bitmap.createScaledBitmap(game_env_plane, (int)(0.48 * width),(int)(0.4 * height),true);
		game_levb_gangway = Bitmap.createScaledBitmap(game_levb_gangway, (int)(0.76 * width),(int)(0.06 * height),true);
		game_levb_end = Bitmap.createScaledBitmap(game_levb_end, width, height, true);
		game_pause_butt = Bitmap.createScaledBitmap(game_pause_butt, width,(int)(0.09 * height),true);
		game_pause = Bitmap.createScaledBitmap(game_pause, width, height, true);
		gameenvcara = Bitmap.createScaledBitmap(gameenvcara, (int)(0.08 * width),(int)(0.11 * height),true);
		gameenvcardesa = Bitmap.createScaledBitmap(gameenvcardesa, (int)(0.08 * width),(int)(0.11 * height),true);
		gameenvcarb = Bitmap.createScaledBitmap(gameenvcarb, (int)(0.08 * width),(int)(0.11 * height),true);
		gameenvcardesb = Bitmap.createScaledBitmap(gameenvcardesb, (int)(0.08 * width),(int)(0.11 * height),true);
		gameenvcarc = Bitmap.createScaledBitmap(gameenvcarc, (int)(0.08 * width),(int)(0.1 * height),true);
		gameenvcardesc = Bitmap.createScaledBitmap(gameenvcardesc, (int)(0.08 * width),(int)(0.1 * height),true);
		game_car_c_part_a = Bitmap.createScaledBitmap(game_car_c_part_a, (int)(0.06 * width),(int)(0.035 * height),true);
		game_car_c_part_b = Bitmap.createScaledBitmap(game_car_c_part_b, (int)(0.06 * width),(int)(0.035 * height),true);
		game_car_c_part_c = Bitmap.createScaledBitmap(game_car_c_part_c, (int)(0.06 * width),(int)(0.035 * height),true);
		gameenvcard = Bitmap.createScaledBitmap(gameenvcard, (int)(0.05 * width),(int)(0.05 * height),true);
		gameenvcardesd = Bitmap.createScaledBitmap(gameenvcardesd, (int)(0.065 * width),(int)(0.05 * height),true);
		game_car_d_part_a = Bitmap.createScaledBitmap(game_car_d_part_a, (int)(0.06 * width),(int)(0.035 * height),true);
		game_car_d_part_b = Bitmap.createScaledBitmap(game_car_d_part_b, (int)(0.06 * width),(int)(0.035 * height),true);
		game_car_d_part_c = Bitmap.createScaledBitmap(game_car_d_part_c, (int)(0.06 * width),(int)(0.035 * height),true);
		// The steering target starts equal to the car's start pX (set to 0.7 * width in the
		// DrawGraphic constructor), so the car does not drift before the first touch.
		x=0.7f * width;
		// The constructor starts the ignition sound, but the render thread starts only in
		// resume(), which onResume calls after onCreate.
		animacja = new DrawGraphic(this);
		// Touches on the surface go to onTouch, which feeds the render loop through the shared
		// fields.
		animacja.setOnTouchListener(this);
		setContentView(animacja);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Blocks until the render thread leaves its loop, so no frame runs while the players are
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
		// Restarts exactly the loops that onPause recorded, then clears the list so the next pause
		// records a fresh set.
		for (MediaPlayer loop : paused_loops) loop.start();
		paused_loops.clear();
		// Creates a new render thread; this also starts the very first thread, since onResume
		// follows onCreate.
		animacja.resume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unbindDrawables(findViewById(R.id.ALevBView));
		// Every player is released, so no sound outlives the level.
		for (MediaPlayer player : new MediaPlayer[] { so_game_car_crush, so_car_skid, soSelCarIgn,
				so_sel_car_run, so_env_back, so_game_voice_c, so_game_voice_d, so_game_horn_a,
				so_game_horn_b, so_game_horn_c, so_game_plane })
			player.release();
		System.gc();
    }
	
	/**
	 * Walks the view tree depth first, recursing into each child before removing all children from
	 * their group; a view that is not a ViewGroup is left unchanged.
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
	 * Runs on the UI thread. It only records the touch into x, y and pause_y; the render loop
	 * turns them into steering, braking and pause actions on its next frame.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		try {
			// Each touch event holds the UI thread for 10 ms before it is handled.
			Thread.sleep(10);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}
		// Only ACTION_DOWN and ACTION_UP are handled, so a finger sliding after the press keeps
		// the target chosen at the press.
		switch(event.getAction()){		
			case MotionEvent.ACTION_DOWN:
				x=event.getX();
				y=event.getY();
				// A press left of 45% of the width makes the target the left edge, and one right
				// of 55% makes it the right edge; run clamps the car to 0.16 to 0.76 of the width.
				// At width 1080, a press at 300 gives x=0, one at 700 gives x=1080, and one at 540
				// keeps 540.
				if(x<0.45 * width) {
					so_car_skid.start();
					x=0;
				}
				// A press in the bottom-right brake zone also lands here, setting x to width, but
				// run steers only while y < 0.9 * height, so braking does not also move the car.
				if(x>0.55 * width){
					x=width;
					so_car_skid.start();
				}
			break;
			// Lifting the finger ends braking (y=0) and stops steering (x=pX); the release height
			// goes to pause_y for the pause logic in run.
			case MotionEvent.ACTION_UP:
				y=0;
				x=pX;
				angle=0;
				pause_y = event.getY();
				// A released MediaPlayer cannot be reused, so a skid still playing at release is
				// reset, released and replaced with a fresh player that the next press can start
				// from the beginning.
				if(so_car_skid.isPlaying() && pr_sound!=0) {
					so_car_skid.reset();
					so_car_skid.release();
					so_car_skid =  MediaPlayer.create(this, R.raw.socarskid);
				}
	        break;
		}
		return true;
	}
	/**
	 * The back key opens Game_Restart and still passes to the default key handling.
	 */
	@Override
	public boolean onKeyDown(int KeyCode, KeyEvent event) 
	{ 
		if(KeyCode==KeyEvent.KEYCODE_BACK)
		{			
			Intent menu = new Intent(this, Game_Restart.class);
			startActivity(menu); 
		}
		return super.onKeyDown(KeyCode, event);
	}
	/**
	 * Bitmaps shared between the activity and DrawGraphic. onCreate loads and scales them,
	 * releaseMemory recycles the large level images, and game_vodka_pr is rebuilt every frame by
	 * drawProgress and drawVodka.
	 */
	Bitmap game_road,game_side_right,game_side_left,game_car_warning,game_vodka,game_stats,game_vodka_pr,
	game_car_left,game_car_right,game_car_hood,game_brake,game_brake_warn,game_levb_bridge,game_levb_city_grass,
	game_levb_gangway,game_env_plane,game_levb_cross,game_pause_butt,game_levb_end,game_pause,gameselcar,gameenvcara,
	gameenvcardesa,gameenvcarb,gameenvcardesb,gameenvcarc,gameseldescar,gameenvcardesc,game_car_c_part_a,game_car_c_part_b,
	game_car_c_part_c,gameenvcard,gameenvcardesd,game_car_d_part_a,game_car_d_part_b,game_car_d_part_c;
	/**
	 * A SurfaceView whose Runnable render loop advances the level one frame per pass: it updates
	 * time, scroll and speed, moves and collides the bots, draws scenery, the player and the HUD,
	 * and decides when to leave the activity.
	 */
	public class DrawGraphic extends SurfaceView implements Runnable{
		int selcar;
		Canvas canvas;	
		/**
		 * Hides the pickup after the player touches it, until drawVodka respawns it in a new lane.
		 */
		boolean vodka_collected=false;
		/**
		 * Set when vodka_quantity runs out; drawPlayer then keeps drawing the intact car even
		 * though col is 1.
		 */
		boolean out_of_vodka=false;
		Random los = new Random();
		Thread watek=null;
		/**
		 * isRunning is volatile because pause() clears it on the UI thread while run reads it on
		 * the render thread; game_plane_play makes the plane sound start only once.
		 */
		volatile boolean isRunning= true, game_plane_play=false;
		/**
		 * klatka counts frames and timeS counts blocks of 30 frames; col becomes 1 when the player
		 * crashes or vodka_quantity runs out; level_max is the level length in screen heights;
		 * pas_vodka is the pickup's lane, 0 to 5.
		 */
		int klatka=0, timeS=0, p1=0, p2=0,p3=0,p4=0,p5=0, p6=0,col=0,level_max=64,pas_vodka=0;
		/**
		 * 10000 means a full vodka meter; the bar drawn in drawVodka is 0.2 * height *
		 * vodka_quantity / 10000 pixels tall.
		 */
		float xC=0,yC=-10, vodka_quantity=10000;
		/**
		 * Scroll distance in pixels. An object placed k screens ahead is drawn at y = ekranPosY -
		 * k * height, so it enters at the top once ekranPosY exceeds (k - 1) * height and fills
		 * the screen when ekranPosY equals k * height.
		 */
		float ekranPosY=0;
		/**
		 * Reused each frame by drawPlayer, which resets it with setRotate before translating.
		 */
		Matrix matrix = new Matrix();
		/**
		 * Five bots; each starts with goA=1, so carFunctions spawns it the first time it is
		 * processed.
		 */
		envCar AutoA = new envCar(), AutoB = new envCar(), AutoC = new envCar(),AutoD = new envCar(),AutoE = new envCar();
		SurfaceHolder ourHolder = getHolder();
		
		/**
		 * Relies on soSelCarIgn already existing, which is why onCreate builds this view only
		 * after the car switch.
		 */
		public DrawGraphic(Context context) {
			super(context);
			pX=(float) (0.7 * width);
			soSelCarIgn.start();
		}

		/**
		 * Must follow a resume(), because it joins watek; the flag makes run exit after its
		 * current frame, then join waits for that.
		 */
		public void pause(){
			isRunning=false;
			 try {
				watek.join();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			 watek=null;
		}

		/**
		 * A fresh Thread is needed each time, because a Java thread cannot be started twice.
		 */
		public void resume(){
			isRunning=true;
			watek= new Thread(this);
			watek.start();
		}

		/**
		 * The loop spins without drawing while the surface is invalid and otherwise locks the
		 * canvas, builds one frame and posts it at the end of the pass.
		 */
		@Override
		public void run() {
			while(isRunning){
				if(ourHolder.getSurface().isValid()){
					canvas = ourHolder.lockCanvas();
					// A release in the top 10% of the screen enters pause, and pause_switch keeps
					// it there. Because pause_y is then still below 0.1 * height, neither branch
					// below fires until the next release.
					if (((pause_y<(height * 0.1)))|| pause_switch) {
						pause_switch=true;
						if(so_sel_car_run.isPlaying()) so_sel_car_run.pause(); 
						so_env_back.pause();
						canvas.drawBitmap(game_pause,0,0,null);
						// With height 1000, a release at y=50 pauses, a later one at y=500 resumes
						// both loops, and one at y=950 leaves for Game_End.
						if (pause_y> (height * 0.1) && pause_y<(height * 0.9)) {
							so_sel_car_run.start();
							so_env_back.start();
							pause_switch=false;
						}
						if(pause_y>height * 0.9) {
							// releaseMemory clears isRunning, so this pass is the loop's last; the
							// canvas is still posted at the bottom of the pass.
							releaseMemory();
							try {
								Thread.sleep(300);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							startActivity(new Intent(ALevB.this, Game_End.class));
							finish();
							try { Thread.sleep(300); } catch (InterruptedException e) { e.printStackTrace(); }
						}
					}else {
						// The frame counter advances only when unpaused, so timeS counts playing
						// time in 30-frame ticks.
						calculateTime();
						// Once the first 3 ticks have passed, a car that has stopped (v <= 0.1) no
						// longer gets road, player or top scenery drawn.
						if(v>0.1 || timeS <3) drawRoad(canvas);
						draw_static_objects_down(canvas);
						// After a crash, speed decays by a factor of 1.05 per frame; starting at
						// v=28 it falls below 0.1 after about 116 frames, since ln(280)/ln(1.05)
						// is about 115.5, and the level then moves to Game_Over.
						if (col == 1) {
							v = (float) (v / 1.05);
							if (v < 0.1) {
								releaseMemory();
								try {
									Thread.sleep(300);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
								startActivity(new Intent(ALevB.this,	Game_Over.class));
								finish();
								try {
									Thread.sleep(300);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
							}
						}else {
							// Engine and background loops are managed only while the player is
							// intact.
							playSounds(soSelCarIgn,so_sel_car_run,so_env_back);
						}
						// Bots move and collide only while the player moves and after 3 ticks;
						// AutoA joins after 6 ticks.
						if (v>0.1 && timeS>3) {
							if(timeS>6) carFunctions(AutoA,canvas);
							carFunctions(AutoB,canvas);
							carFunctions(AutoC,canvas);
							carFunctions(AutoD,canvas);
							carFunctions(AutoE,canvas);
							// collideDetect returns the field col itself and only ever raises it
							// to 1, so assigning the result back never clears a crash recorded
							// earlier in the same frame.
							if(timeS>6)col=collideDetect(AutoA);
							col=collideDetect(AutoB);
							col=collideDetect(AutoC);
							col=collideDetect(AutoD);
							col=collideDetect(AutoE);
							if(timeS>6) {
								// Checks all ten bot pairs; the four pairs that involve AutoA wait
								// for the same 6-tick threshold as AutoA itself.
								collideBotsDetect(AutoA,AutoB);
								collideBotsDetect(AutoA,AutoC);
								collideBotsDetect(AutoA,AutoD);
								collideBotsDetect(AutoA,AutoE);
							}
							collideBotsDetect(AutoB,AutoC);
							collideBotsDetect(AutoB,AutoD);
							collideBotsDetect(AutoB,AutoE);
							collideBotsDetect(AutoC,AutoD);
							collideBotsDetect(AutoC,AutoE);
							collideBotsDetect(AutoD,AutoE);
						}
						// The HUD shows only while intact; drawVodka may set col to 1 itself when
						// the meter empties.
						if(col!=1) {
							canvas.drawBitmap(game_stats,(float) (0.02 * width), (float) (height * 0.6), null);
							drawVodka();
							drawProgress(); 
						}
						if(v>0.1 || timeS <3) drawPlayer(canvas,matrix);
						if(v>0.1 || timeS <3) draw_static_objects_top(canvas);
						// Scrolling, steering and braking begin after 2 ticks, which leaves the
						// start scene still for the ignition.
						if(timeS>=2){
							ekranPosY+=v;
							// *** ACCELERATION START/STOP **** 					
							if(pX<(0.76 * width) && pX <x && col==0 && y<(height * 0.9)) {
								// The car moves 1% of the width per frame toward x, bounded to
								// 0.16 to 0.76 of the width. At width 1080 that is 10.8 px per
								// frame, so crossing the 648 px range takes 60 frames. Steering
								// stops after a crash or while the finger is in the bottom 10%.
								pX+=0.01 * width;
								angle=20;
							}else {
								// Mirrors the rightward case; with x equal to pX neither branch
								// fires and the tilt returns to 0.
								if(pX>x && pX>(0.16 * width) && col==0 && y<(height * 0.9)) {
									pX-=0.01 * width;
									angle=-20;
								}else {
									angle=0;
								}
							}
							// Braking needs a touch in the bottom 10% and right 40%, speed above
							// 0.003 * height and budget left. Auto acceleration below then adds
							// 0.002 * height, so the net loss is 0.001 * height per frame, for
							// example 1.92 px at height 1920.
							if(y>(height * 0.9) && x>(0.6 * width)){
								if(v>0.003 * height){
									if(tuning_brakes>0){
										v-=0.003 * height;
										if(tuning_brakes>0) tuning_brakes--;	
									}
								}
							}
							// The brake button is always drawn once scrolling starts; the warning
							// appears while the budget is empty.
							canvas.drawBitmap(game_brake,0.8f * width, 0.9f * height, null);
							if(tuning_brakes<=0) canvas.drawBitmap(game_brake_warn,0.8f * width, 0.15f * height, null);
							//** ACCELERATION AUTO **** 
							if(v<vmax && col==0) v+=0.002 * height;
							// An empty budget is refilled to 70 at top speed, when ekranPosY falls
							// in the first 0.02 * height of each five-screen span. With height
							// 1000 that window is 0 to 20 px of every 5000.
							if(v>=vmax && (ekranPosY % (5 * height)) < (0.02 * height)){
								if(tuning_brakes==0) tuning_brakes=70;
							}
						}
						// Drawn last so it sits over the scene; its 9% height lies inside the top
						// 10% band that enters pause.
						canvas.drawBitmap(game_pause_butt,0,0,null);
						
					}
					// Checked on every pass, paused or not, so the level ends once the scroll
					// passes level_max screens.
					if(ekranPosY>level_max * height) finishLevel();
					ourHolder.unlockCanvasAndPost(canvas);
				}
			}
		}

		/**
		 * Builds the progress bar by scaling game_road to a strip 2% of the width wide; the +1
		 * keeps both sizes at least 1, since createScaledBitmap rejects zero. Halfway through
		 * (ekranPosY = 32 * height) at height 1000 the bar is 101 px tall.
		 */
		private void drawProgress() {
			game_vodka_pr = Bitmap.createScaledBitmap(
					game_road, 
					(int)(0.02 * width + 1), 
					(int)((0.2 * height) * (ekranPosY /(level_max * height)) + 1),true);
			// Anchored at 0.83 * height, so the bar grows upward as progress rises.
			canvas.drawBitmap(game_vodka_pr, (float) (0.03 * width), (float) (0.83 * height - game_vodka_pr.getHeight()), null);
		}
		
		/**
		 * Drains the meter, respawns the pickup and draws both; it runs only while col is 0, so
		 * the else branch fires only when the meter is too low to drain.
		 */
		private void drawVodka() {
			// Each frame uses 0.01 * height; at height 1000, a full 10000 lasts 1000 frames, about
			// 33 ticks of timeS.
			if(vodka_quantity>height * 0.01 && col==0) vodka_quantity-=height * 0.01;
			else {
				so_sel_car_run.stop();
				out_of_vodka=true;
				col=1;
			}
			// The pickup's y is ekranPosY modulo two screens, so it falls from the top to 2 *
			// height and wraps; during the last 10% of that cycle, while it is off the bottom,
			// each frame picks a new lane and makes it collectable again.
			if((ekranPosY % (2 * height))>(1.8 * height)) {
				pas_vodka=los.nextInt(6);
				vodka_collected=false;
			}
			// Same strip technique as drawProgress: a full meter at height 1000 gives a 201 px
			// bar, and 2666 gives (int)(53.32 + 1) = 54 px.
			game_vodka_pr = Bitmap.createScaledBitmap(
					game_road, 
					(int)(0.02 * width + 1), 
					(int)((0.2 * height) * (vodka_quantity/10000) + 1),true);
			canvas.drawBitmap(game_vodka_pr, (float) (0.08 * width), (float) (0.83 * height - game_vodka_pr.getHeight()), null);
			// Lanes are 0.11 of the width apart, starting at the road's left edge, 0.15 of the
			// width.
			if( !vodka_collected) canvas.drawBitmap(game_vodka, (float) (0.15 * width + 0.11 * width * pas_vodka), ekranPosY % (2 * height), null);
		}
		
		private void releaseMemory() {
			// Stops looping before release, frees the players the loop uses most, then recycles
			// the large level bitmaps. It runs just before leaving the level, so the loop stops
			// after the current frame and nothing draws with them afterward.
			isRunning=false;
			// Looping is turned off before the engine player is released.
			so_sel_car_run.setLooping(false);
			soSelCarIgn.release();
			so_sel_car_run.release();
			so_env_back.release();
			try {
				Thread.sleep(300);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			// Recycled images are also set to null; later code must not draw them once this has
			// run.
			game_car_warning.recycle();
			game_car_warning =null;
			game_road.recycle();
			game_road=null;
			game_side_right.recycle();
			game_side_right=null;
			game_side_left.recycle();
			game_side_left=null;
			game_levb_bridge.recycle();
			game_levb_bridge=null;
			game_levb_city_grass.recycle();
			game_levb_city_grass=null;
			game_levb_gangway.recycle();
			game_levb_gangway=null;
			game_levb_cross.recycle();
			game_levb_cross=null;
			game_levb_end.recycle();
			game_levb_end=null;
		}

		/**
		 * A bot waiting to spawn (goA==1) gets a new car unless the scroll is within two screens
		 * of the end; then it is either moved and drawn or drawn as a wreck, according to colA.
		 */
		private void carFunctions(envCar AutoA, Canvas canvas) {
			// The AutoA parameter shadows the field of the same name; it can be any of the five
			// bots.
			if(AutoA.goA==1&&(ekranPosY<(height * (level_max-2)))){
				drawRandCar(AutoA);  
			}
			if(AutoA.colA==0) computNoColis(AutoA,canvas);
			if(AutoA.colA==1) computColis(AutoA,canvas);
		}

		/**
		 * Draws the full-screen and side pieces that replace road tiles. The offsets match the
		 * indices that drawRoad skips: bridges at 16, 26, 28 and 43 and crosses at 4, 9, 18, 22,
		 * 31, 41 and 55 replace whole tiles, city grass at 11, 20, 35, 40 and 51 replaces the
		 * right side, and the end image sits at level_max.
		 */
		private void draw_static_objects_down(Canvas canvas) {
			//*** ROAD ENDING
			canvas.drawBitmap(game_levb_end,0,ekranPosY-level_max*height, null);
			//***CITY_GRASS
			canvas.drawBitmap(game_levb_city_grass,(float) (width * 0.85),ekranPosY -11*height, null);
			canvas.drawBitmap(game_levb_city_grass,(float) (width * 0.85),ekranPosY -20*height, null);
			canvas.drawBitmap(game_levb_city_grass,(float) (width * 0.85),ekranPosY -35*height, null);
			canvas.drawBitmap(game_levb_city_grass,(float) (width * 0.85),ekranPosY -40*height, null);
			canvas.drawBitmap(game_levb_city_grass,(float) (width * 0.85),ekranPosY -51*height, null);
			//***BRIDGE
			canvas.drawBitmap(game_levb_bridge,0,ekranPosY -16*height, null);
			canvas.drawBitmap(game_levb_bridge,0,ekranPosY -26*height, null);
			canvas.drawBitmap(game_levb_bridge,0,ekranPosY -28*height, null);
			canvas.drawBitmap(game_levb_bridge,0,ekranPosY -43*height, null);
			//**** LEFT_CROSS
			canvas.drawBitmap(game_levb_cross,0,ekranPosY -4*height, null);
			canvas.drawBitmap(game_levb_cross,0,ekranPosY -9*height, null);
			canvas.drawBitmap(game_levb_cross,0,ekranPosY -18*height, null);
			canvas.drawBitmap(game_levb_cross,0,ekranPosY -22*height, null);
			canvas.drawBitmap(game_levb_cross,0,ekranPosY -31*height, null);
			canvas.drawBitmap(game_levb_cross,0,ekranPosY -41*height, null);
			canvas.drawBitmap(game_levb_cross,0,ekranPosY -55*height, null);
		}

		/**
		 * Drawn after the player, so the gangways and plane pass over the car.
		 */
		private void draw_static_objects_top(Canvas canvas) {
			//**** GANGWAY
			canvas.drawBitmap(game_levb_gangway,(float) (width * 0.12),ekranPosY -5*height, null);
			canvas.drawBitmap(game_levb_gangway,(float) (width * 0.12),ekranPosY -6*height, null);
			canvas.drawBitmap(game_levb_gangway,(float) (width * 0.12),ekranPosY -10*height, null);
			canvas.drawBitmap(game_levb_gangway,(float) (width * 0.12),ekranPosY -13*height, null);
			canvas.drawBitmap(game_levb_gangway,(float) (width * 0.12),ekranPosY -20*height, null);
			canvas.drawBitmap(game_levb_gangway,(float) (width * 0.12),ekranPosY -30*height, null);
			canvas.drawBitmap(game_levb_gangway,(float) (width * 0.12),ekranPosY -42*height, null);
			canvas.drawBitmap(game_levb_gangway,(float) (width * 0.12),ekranPosY -52*height, null);
			//**** PLANE
			canvas.drawBitmap(game_env_plane,(float) (0.25 * width),(float) ((20* height)-(klatka*height*0.02)), null);
			// The sound starts once y drops under 1.5 * height, that is, after frame 925 ((20 -
			// 1.5) / 0.02), a little before the plane becomes visible after frame 950.
			if(((float) ((20* height)-(klatka*height*0.02)))<(float) (1.5 * height) && !game_plane_play){
				game_plane_play=true;
				so_game_plane.start();
			}
		}

		/**
		 * Tests one bot and the vodka pickup against the player's box, fixed at 0.92 * height, and
		 * returns the shared col.
		 */
		private int collideDetect(envCar autoA) {
			// poscA centers the car in its lane: lane 2 at width 1000 with a 66 px car gives 150 +
			// 220 + 55 - 33 = 392.
			autoA.poscA=(float) (0.15 * width + 0.11 * width * autoA.pasA + (0.11 * width)/2 - autoA.gamecarA.getWidth()/2);
			// While the player is intact, posColA tracks vA, so a wreck starts drawing where the
			// car was when it crashed.
			if(col==0) autoA.posColA=(int) autoA.vA;
			Rect rec1;
			// A zwrot 1 bot's box extends upward from its position, a zwrot 0 bot's box downward.
			if (autoA.zwrot==1) rec1=new Rect((int)autoA.poscA,(int)((ekranPosY - autoA.posA + autoA.vA - autoA.gamecarA.getHeight())),(int)(autoA.poscA + autoA.gamecarA.getWidth()),(int)(ekranPosY - autoA.posA + autoA.vA));
			else rec1=new Rect((int)autoA.poscA,(int)(ekranPosY - autoA.posA + autoA.vA),(int)(autoA.poscA + autoA.gamecarA.getWidth()),(int)(ekranPosY - autoA.posA + autoA.vA + autoA.gamecarA.getHeight()));
			Rect rec2 =	new Rect((int)pX,(int)(0.92 * height),(int)(pX + gameselcar.getWidth()),(int)(0.92 * height + gameselcar.getHeight()));
			Rect rec_vodka=	new Rect((int)(0.15 * width + 0.11 * width * pas_vodka),(int)(ekranPosY % (2 * height)),(int)(0.15 * width + 0.11 * width * pas_vodka + game_vodka.getWidth()),(int)(ekranPosY % (2 * height) + game_vodka.getHeight()));
			// Rect.intersect shrinks only its receiver, rec1 here, so rec2 still holds the
			// player's box for the pickup test.
			if(rec1.intersect(rec2)) {
				autoA.colA=1;
				col=1;
				// The engine player is reset, and the crash player is released and re-created
				// before the start below.
				if(so_sel_car_run.isPlaying() && pr_sound!=0){
					so_sel_car_run.reset();
					so_game_car_crush.reset();
					so_game_car_crush.release();
					so_game_car_crush = MediaPlayer.create(ALevB.this, R.raw.socarcrash);
				}
				so_game_car_crush.start();
			}
			if(rec2.intersect(rec_vodka) && !vodka_collected){
				vodka_collected=true;
				// A pickup adds 2666 but never goes past 10000: 7334 + 2666 = 10000, so 8000
				// becomes 10000.
				if(vodka_quantity<=7334) vodka_quantity+=2666;
				else vodka_quantity=10000;
			}
			return col;
		}
		
		/**
		 * Crashes two bots into each other when their lane boxes overlap, and returns both to
		 * spawning once the crash sound ends.
		 */
		private void collideBotsDetect(envCar autoA, envCar autoB) {
			autoA.poscA=(float) (0.15 * width + 0.11 * width * autoA.pasA + (0.11 * width)/2 - autoA.gamecarA.getWidth()/2);
			autoB.poscA=(float) (0.15 * width + 0.11 * width * autoB.pasA + (0.11 * width)/2 - autoB.gamecarA.getWidth()/2);
			Rect rec1,rec2;			
			// Each box is oriented by its own car's direction.
			if (autoA.zwrot==0) rec1=new Rect((int)autoA.poscA,(int)(ekranPosY - autoA.posA + autoA.vA),(int)(autoA.poscA + autoA.gamecarA.getWidth()),(int)(ekranPosY - autoA.posA + autoA.vA + autoA.gamecarA.getHeight()));
			else rec1=new Rect((int)autoA.poscA,(int)(ekranPosY - autoA.posA + autoA.vA - autoA.gamecarA.getHeight()),(int)(autoA.poscA + autoA.gamecarA.getWidth()),(int)(ekranPosY - autoA.posA + autoA.vA));
			if (autoB.zwrot==0) rec2=new Rect((int)autoB.poscA,(int)(ekranPosY - autoB.posA + autoB.vA),(int)(autoB.poscA + autoB.gamecarA.getWidth()),(int)(ekranPosY - autoB.posA + autoB.vA + autoB.gamecarA.getHeight()));
			else rec2=new Rect((int)autoB.poscA,(int)(ekranPosY - autoB.posA + autoB.vA - autoB.gamecarA.getHeight()),(int)(autoB.poscA + autoB.gamecarA.getWidth()),(int)(ekranPosY - autoB.posA + autoB.vA));
			// On first contact, each car's current vA is copied into posColA, so its wreck is
			// drawn where it stood.
			if(rec1.intersect(rec2)) {
				if(autoA.colA==0 ||autoB.colA==0) {
					autoA.posColA=(int) autoA.vA;
					autoB.posColA=(int) autoB.vA;
				}
				if(autoA.colA==0) so_game_car_crush.start();
				autoA.colA=1;
				autoB.colA=1;
				// While the crash sound plays the two wrecks stay; after it ends, and only if the
				// player is intact, both respawn through goA=1 on their next carFunctions call.
				if(!so_game_car_crush.isPlaying() && col!=1){
					autoA.goA=1;
					autoA.colA=0;
					autoB.goA=1;
					autoB.colA=0;
				}
			}
		}

		/**
		 * Moves and draws a wrecked bot. rysujAutoKolizja always returns 0, so only
		 * collideBotsDetect can put this bot back into spawning.
		 */
		private void computColis(envCar AutoA, Canvas canvas) {
			AutoA.posColA = calculateEnvCar(AutoA.zwrot, AutoA.posA, AutoA.posColA, AutoA.gamecarA, AutoA.pasA);
			AutoA.angleA = calculateEnvAngle(AutoA.angleA, AutoA.zwrot, AutoA.posColA, AutoA.posA, AutoA.gamecarA);
			AutoA.goA=rysujAutoKolizja(canvas,AutoA.goA, AutoA.posColA, AutoA.pasA,AutoA.zwrot, AutoA.gamecardesA, AutoA.game_car_part_a,AutoA.game_car_part_b,AutoA.game_car_part_c, AutoA.game_car_warning,AutoA.posA);
		}
		
		/**
		 * Moves an intact bot. Its screen y is (ekranPosY - posA) + vA, so a positive vincA makes
		 * it gain on the road and a negative one makes it fall behind.
		 */
		private void computNoColis(envCar AutoA, Canvas canvas) {
			// At height 1000, a vincA of 0.7 adds 10 px to vA each frame.
			AutoA.vA+=(AutoA.vincA/70)*height;
			AutoA.goA=rysujAuto(canvas, ekranPosY,AutoA.goA, AutoA.vA, AutoA.pasA,AutoA.zwrot, AutoA.gamecarA, AutoA.posA);
		}

		/**
		 * Respawns a bot just above the top edge with a random car, lane, direction and speed.
		 */
		private void drawRandCar(envCar AutoA) {
			AutoA.vA=0f;
			Random los = new Random(); 
			// Model 0 decodes and scales fresh bitmaps on every spawn; models 1 to 4 reuse the
			// images preloaded in onCreate.
			AutoA.carA=los.nextInt(5); 
			switch(AutoA.carA){ 
	         case 0:
	        	 AutoA.gamecarA=  BitmapFactory.decodeResource(getResources(),R.drawable.game_car_a);
	        	 AutoA.gamecardesA =  BitmapFactory.decodeResource(getResources(),R.drawable.game_car_des_a); 
	        	 AutoA.game_car_part_a = BitmapFactory.decodeResource(getResources(),R.drawable.game_car_a_hood);
	        	 AutoA.game_car_part_b = BitmapFactory.decodeResource(getResources(),R.drawable.game_car_a_left);
	     		 AutoA.gamecarA = Bitmap.createScaledBitmap(AutoA.gamecarA, (int)(0.066 * width), (int)(0.061 * height), true);
	     		 AutoA.gamecardesA = Bitmap.createScaledBitmap(AutoA.gamecardesA, (int)(0.066 * width), (int)(0.061 * height), true);
	     		 AutoA.game_car_part_a = Bitmap.createScaledBitmap(AutoA.game_car_part_a, (int)(0.06 * width), (int)(0.035 * height), true);
	     		 AutoA.game_car_part_b = Bitmap.createScaledBitmap(AutoA.game_car_part_b, (int)(0.04 * width), (int)(0.033 * height), true);
	     		 // This model has no third piece of its own, so part b is drawn twice.
	     		 AutoA.game_car_part_c=AutoA.game_car_part_b;	     		
	     		 AutoA.game_car_warning = Bitmap.createScaledBitmap(game_car_warning, (int)(0.1 * width), (int)(0.088 * height), true);
	         	break;
	         case 1:
	        	 AutoA.gamecarA = gameenvcara;
	        	 AutoA.gamecardesA = gameenvcardesa;
	        	 AutoA.game_car_part_a = game_car_c_part_a;
	        	 AutoA.game_car_part_b = game_car_c_part_b;
	        	 AutoA.game_car_part_c = game_car_c_part_c;
	     		 AutoA.game_car_warning = Bitmap.createScaledBitmap(game_car_warning, (int)(0.12 * width), (int)(0.14 * height), true);
	         	break;
	         case 2:
	        	 AutoA.gamecarA = gameenvcarb;
	        	 AutoA.gamecardesA = gameenvcardesb;
	        	 AutoA.game_car_part_a = game_car_c_part_a;
	        	 AutoA.game_car_part_b = game_car_c_part_b;
	        	 AutoA.game_car_part_c = game_car_c_part_c;
	     		 AutoA.game_car_warning = Bitmap.createScaledBitmap(game_car_warning, (int)(0.12 * width), (int)(0.14 * height), true);
	         	break;
	         case 3:
	        	 AutoA.gamecarA = gameenvcarc;
	        	 AutoA.gamecardesA = gameenvcardesc;
	        	 AutoA.game_car_part_a = game_car_d_part_a;
	        	 AutoA.game_car_part_b = game_car_c_part_b;
	        	 AutoA.game_car_part_c = game_car_c_part_c;
	     		 AutoA.game_car_warning = Bitmap.createScaledBitmap(game_car_warning, (int)(0.12 * width), (int)(0.14 * height), true);
	         	break;
	         case 4:
	        	 AutoA.gamecarA = gameenvcard;
	        	 AutoA.gamecardesA = gameenvcardesd;
	        	 AutoA.game_car_part_a = game_car_d_part_a;
	        	 AutoA.game_car_part_b = game_car_d_part_b;
	        	 AutoA.game_car_part_c = game_car_d_part_c;
	     		 // Model 4's warning is a 1x1 scale of the source.
	     		 AutoA.game_car_warning = Bitmap.createScaledBitmap(game_car_warning, 1, 1, true);
	         	break;
	         }
			// Speed increment in [0, 1), negated below for zwrot 0.
			AutoA.vincA = los.nextFloat();
			AutoA.pasA = los.nextInt(6);
			// Lanes 0 to 2 always get zwrot 1. In lanes 3 to 5, nextInt(10) values 0 to 7 (80%)
			// give zwrot 0 with negated speed, and values 8 and 9 give zwrot 1 plus a random horn
			// or voice.
			if(AutoA.pasA>2){
				AutoA.zwrot = los.nextInt(10);
				if(AutoA.zwrot>7){
					AutoA.zwrot = 1;
					int losowo=los.nextInt(5);
					switch (losowo){
					case 0: so_game_horn_a.start();
					break;
					case 1: so_game_horn_b.start();
					break;
					case 2: so_game_horn_c.start();
					break;
					case 3: so_game_voice_c.start();
					break;
					case 4: so_game_voice_d.start();
					break;
					}
				}else{
					AutoA.zwrot = 0;
					AutoA.vincA = -AutoA.vincA;
			  }
			}else {
				  AutoA.zwrot = 1;
				  }
			// Recording the current scroll as posA makes the spawn-time screen y equal -carWidth,
			// just above the top.
			AutoA.posA=ekranPosY;
		}

		/**
		 * Increments the wreck's angle each frame while its screen y is below 0.9 * height.
		 */
		private int calculateEnvAngle(int angleA, int zwrot, int posColA, float posA, Bitmap gamecarA) {
			if(zwrot==0 && (int)(ekranPosY - posA + posColA)>(int) (height* 0.9)) angleA++;
			if(zwrot==1 && (int)(ekranPosY - posA - gamecarA.getHeight() + posColA)>(int) (height * 0.9)) angleA++;
			return angleA;
		}

		/**
		 * While the player is crashed, a wreck that overlaps the player's columns and has passed
		 * 0.9 * height is pulled back by v + 0.004 * height per frame. Against the scroll of v,
		 * that is a net rise of 0.004 * height (4 px at height 1000), so it stays in front of the
		 * player's wreck.
		 */
		private int calculateEnvCar(int zwrot, float posA, int posColA, Bitmap gamecarA, int pasA) {
			float poscA=(float) (0.15 * width + 0.11 * width * pasA + (0.11 * width)/2 - gamecarA.getWidth()/2);
			// Horizontal overlap of the bot's lane position with the player's span from pX to pX +
			// gameselcar width.
			if(gamecarA.getWidth()+poscA>=pX && poscA<=(pX+gameselcar.getWidth())) {
				if(zwrot==0 && col==1 && (int)(ekranPosY - posA + posColA)>(int) (0.9 * height)) posColA=(int) (posColA-v-0.004*height);
				if(zwrot==1 && col==1 && (int)(ekranPosY - posA - gamecarA.getHeight() + posColA)>(int) (0.9 * height)) posColA=(int) (posColA-v-0.004*height);
			}
			return posColA;
		}

		/**
		 * The parameters shadow the fields with the same names and refer to the same players.
		 */
		private void playSounds(MediaPlayer soSelCarIgn, MediaPlayer so_sel_car_run,MediaPlayer so_env_back) {
			if(!soSelCarIgn.isPlaying() && col ==1){
				so_sel_car_run.setLooping(false);
				so_sel_car_run.reset();
				so_sel_car_run.release();
				soSelCarIgn.release();
			}
			// The engine loop is restarted only during the first 8 ticks; after that it keeps
			// whatever state it has.
			if(!so_sel_car_run.isPlaying() && col !=1 && timeS < 8){
				so_sel_car_run.start();
				so_sel_car_run.setLooping(true);
			}
			// The background loop is restarted whenever it is not playing.
			if(!so_env_back.isPlaying()){
				so_env_back.start();
				so_env_back.setLooping(true);
			}
		}
		
		/**
		 * Draws a wreck at offset vA (posColA), with its pieces spread in proportion to vA and a
		 * warning that blinks on even ticks; it returns 0 as the bot's new goA.
		 */
		private int rysujAutoKolizja(Canvas canvas, int goA, float vA, int pasA, int zwrot, Bitmap gamecar, Bitmap game_car_part_a, Bitmap game_car_part_b, Bitmap game_car_part_c, Bitmap game_env_car_warning, float posA) {
			float posX=(float) (0.15 * width + 0.11 * width * pasA + (0.11 * width)/2 - gamecar.getWidth()/2);
			Matrix matrix = new Matrix();
			// A 180-degree turn about the top center flips the car to face the other way and
			// places the image above the translation point rather than below it.
			matrix.setRotate(zwrot*180, gamecar.getWidth()/2, 0);
			matrix.postTranslate(posX,ekranPosY - posA - gamecar.getHeight() + vA);
			canvas.drawBitmap(gamecar, matrix, null);
			if(zwrot==0){
				// For zwrot 0 the pieces drift with vA: part b moves right by vA/10 and part c
				// left by vA/16, each a little lower.
				canvas.drawBitmap(game_car_part_a, posX, (float) (ekranPosY - posA - gamecar.getHeight() + vA*1.1), null);
				canvas.drawBitmap(game_car_part_b, posX+vA/10, (float) (ekranPosY - posA - gamecar.getHeight() + vA*1.03), null);
				canvas.drawBitmap(game_car_part_c, posX-vA/16, (float) (ekranPosY - posA - gamecar.getHeight() + vA*1.04), null);
			}else{
				canvas.drawBitmap(game_car_part_a, posX, ekranPosY - posA - gamecar.getHeight(), null);
				canvas.drawBitmap(game_car_part_b, (float) (posX+vA/2-0.1*width), ekranPosY - posA - gamecar.getHeight(), null);
				canvas.drawBitmap(game_car_part_c, (float) (posX-vA/2+0.1*width), ekranPosY - posA - gamecar.getHeight(), null);
			}
			// For zwrot 1 the warning is raised by one extra car height to match the flipped
			// image.
			if(timeS%2==0 && zwrot==1) canvas.drawBitmap(game_env_car_warning,(float) (posX -(0.022 * width)), (float) (ekranPosY - posA - gamecar.getHeight()*2 + vA - 0.01*height), null);
			else if(timeS%2==0) canvas.drawBitmap(game_env_car_warning,(float) (posX -(0.022 * width)), (float) (ekranPosY - posA - gamecar.getHeight() + vA - 0.01*height), null);
			return 0;
		}

		/**
		 * The ekranPosY and v parameters shadow the fields; v here is the bot's vA, not the
		 * player's speed.
		 */
		private int rysujAuto(Canvas canvas, float ekranPosY, int go, float v, int pas, int zwrot, Bitmap gamecar, float posA) {
			float posX=(float) (0.15 * width + 0.11 * width * pas + (0.11 * width)/2 - gamecar.getWidth()/2);
			Matrix matrix = new Matrix();
			matrix.setRotate(zwrot*180, gamecar.getWidth()/2, 0);
			matrix.postTranslate(posX,ekranPosY - posA - gamecar.getWidth() + v);
			canvas.drawBitmap(gamecar, matrix, null);
			// The bot needs a respawn once its drawn position, less two car widths, is past the
			// bottom edge; otherwise go is 0.
			if (ekranPosY - posA-gamecar.getWidth()*2 + v > height)	go=1;
			else go=0;
			return go;
		}

		/**
		 * Tilts the car by angle about a point 70% down its center line, then places it at pX, 0.9
		 * * height. After a crash, it draws the wreck pieces instead.
		 */
		private void drawPlayer(Canvas canvas, Matrix matrix) {
			matrix.setRotate(angle,gameselcar.getWidth()/2, (float)(gameselcar.getHeight()*0.7));
			matrix.postTranslate(pX, (float) (height * 0.9));
			//**CHECKING_COLISION
			if(col==0 || out_of_vodka){
				canvas.drawBitmap(gameselcar, matrix, null);
			}else{
				// The pieces spread as v falls from vmax to 0: the left piece moves up to vmax
				// up-left, the right one 2 * vmax up, and the hood 5 * vmax up, 140 px at vmax 28.
				canvas.drawBitmap(game_car_left, pX-vmax+v, (float) (height * 0.9-vmax+v), null);
				canvas.drawBitmap(game_car_right, pX+vmax-v+gameselcar.getWidth(), (float) (height * 0.9-vmax*2+v*2), null);
				canvas.drawBitmap(gameseldescar, matrix, null);
				canvas.drawBitmap(game_car_hood, pX, (float) (height * 0.9-vmax*5+v*5), null);
				// The warning blinks, shown on even ticks only.
				if(timeS%2==0) canvas.drawBitmap(game_car_warning,(float) (pX-0.15*game_car_warning.getWidth()),(float) (0.89 * height), null);
			}
		}

		/**
		 * Tiles level_max screen-tall road strips at world offsets 0 to 63, drawing them all each
		 * frame.
		 */
		private void drawRoad(Canvas canvas) {
				//**BACKGROUND
				for(int i=0;i<level_max;++i){
					// These skipped offsets are where draw_static_objects_down places full-width
					// bridge and cross images.
					if(i!=4 && i!=9&& i!=16&& i!=18&& i!=22&& i!=26&& i!=28&& i!=31&& i!=41&& i!=43&& i!=55) {
						canvas.drawBitmap(game_road,(float) (0.15 * width),ekranPosY -i*height, null);
						// These offsets swap the right side for city grass.
						if(i!=11 && i!=20&& i!=35&& i!=40&& i!=51) canvas.drawBitmap(game_side_right,(float) (0.85 * width),ekranPosY -i*height, null);
						canvas.drawBitmap(game_side_left,0,ekranPosY -i*height, null);
					}
				}
		}

		
		/**
		 * timeS is a tick of 30 frames, not wall time, since the loop runs as fast as frames are
		 * produced.
		 */
		private void calculateTime() {
			klatka++;
			if( klatka% 30 == 0) timeS++;
		}

		/**
		 * Frees level resources, stops the loop after this pass and hands over to
		 * Game_Release_Memory.
		 */
		private void finishLevel() {
			releaseMemory();
			try {
				Thread.sleep(300);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			startActivity(new Intent(ALevB.this,Game_Release_Memory.class));
			finish();
			try {
				Thread.sleep(300);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Per-bot state, mutated by the render thread only.
	 */
	public class envCar {
		/**
		 * goA 1 means the bot waits for a respawn; carA is its model (0 to 4) and pasA its lane (0
		 * to 5).
		 */
		int 	goA=1,carA=0,pasA=0;
		Bitmap gamecarA,gamecardesA;
		Bitmap game_car_part_a,game_car_part_b,game_car_part_c,game_car_warning;
		/**
		 * 0 or 1; 1 draws the car turned 180 degrees and orients its collision box upward.
		 */
		int zwrot=0;
		/**
		 * vincA is added, scaled by height/70, to vA each intact frame; posA is ekranPosY at
		 * spawn.
		 */
		float vincA=0, vA=0,posA=0;
		/**
		 * colA 1 marks a wreck; posColA is the wreck's offset, taken from vA at impact and pulled
		 * back by calculateEnvCar; angleA is incremented by calculateEnvAngle.
		 */
		int colXA=0,colYA=0,colA=0,angleA=1,posColA=0;
		float poscA;
	}
}
