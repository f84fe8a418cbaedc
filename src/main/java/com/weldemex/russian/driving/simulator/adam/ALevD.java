/*
 * Runs one driving level as a full-screen activity. onCreate reads the chosen car and sound
 * setting from the default shared preferences, loads every bitmap and sound, scales them to the
 * screen size, and installs a DrawGraphic surface view as the content. A background thread in
 * DrawGraphic renders each frame. It scrolls a column of road tiles by the player's speed, spawns
 * and moves five envCar traffic cars, tests rectangles for crashes and vodka pickups, and draws
 * the HUD. Touch handling on the UI thread writes the shared fields x, y, angle and pause_y, which
 * the render thread reads to steer, brake and pause. onResume and onPause start and join that
 * thread; the level hands over to another activity when the player crashes to a stop, runs dry,
 * quits from the pause screen, or scrolls past level_max screens.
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

public class ALevD extends Activity implements View.OnTouchListener {
	
	int height; //wysokosc ekranu
	int width; //szerokosc ekranu
	/**
	 * Read from the "selcar" preference; values 2 to 6 pick cars B to F in onCreate, and any other
	 * value, including the default 1, falls to car A.
	 */
	int selcar; //wybrany samochod
	/**
	 * Rotation in degrees given to the player bitmap in drawPlayer: 20 while moving right, -20
	 * while moving left, 0 otherwise.
	 */
	int angle=0; //kat auta gracza
	/**
	 * Passed as both channel volumes to every MediaPlayer, so 1 plays at full volume and 0 mutes.
	 * collideDetect also skips rebuilding the crash player when it is 0.
	 */
	int pr_sound=1; //dzwiek
	int pr_gold_pack; //zakup goldpacka
	/**
	 * Brake budget: each braking frame uses one unit. At 0 the warning image shows. The render
	 * loop refills it to 70 at top speed.
	 */
	int tuning_brakes=70; //tuning hamulcow
	/**
	 * Stays at the touch y while a finger is down and is set to 0 on release. A value above
	 * 0.9*height means the brake zone, which also blocks steering.
	 */
	float y; //wspolrzedna touch y
	/**
	 * Steering target for pX. ACTION_DOWN snaps it to 0 or width, and ACTION_UP sets it to pX so
	 * the car stops moving sideways.
	 */
	float x; //wspolrzedna touch x
	/**
	 * y of the last ACTION_UP, read every frame. Below 0.1*height it pauses, the middle band
	 * resumes, and above 0.9*height it quits. The starting 1000 lies in the middle band on any
	 * screen taller than 1112 pixels.
	 */
	float pause_y=1000; //przycisk "pause" y
	/**
	 * Pixels per frame that ekranPosY advances. It grows toward vmax, falls under braking, and
	 * decays by division after a crash.
	 */
	float v; //predkosc auta gracza
	/**
	 * Per-car speed cap set in onCreate as a fraction of the screen height, e.g. car A on a
	 * 1280-pixel screen gives (int)(0.015*1280) = 19.
	 */
	float vmax; //predkosc max auta gracza
	/**
	 * Left edge of the player car in pixels. It moves 1% of the width per frame toward x and stays
	 * between 0.16 and 0.76 of the width.
	 */
	float pX; //wspolrzedna X auta gracza
	/**
	 * Keeps the pause screen up after the tap that opened it, until a release lands in the middle
	 * or bottom band.
	 */
	boolean pause_switch;
	
	/**
	 * Content view; its thread does all drawing and game logic while the activity is resumed.
	 */
	DrawGraphic animacja;
	/** Loops paused with the activity, to be started again when it resumes. */
	ArrayList<MediaPlayer> paused_loops = new ArrayList<MediaPlayer>();
	//SharedPrefs
		SharedPreferences getPrefs;
	//Obrazki
		Bitmap game_road;
		/**
		 * Decoded once here and rescaled per player car below. drawRandCar makes its own scaled
		 * copies from it for traffic cars.
		 */
		Bitmap game_car_warning;
		Bitmap game_levd_rails;
		Bitmap game_levd_rounda;
		Bitmap game_levd_pipes;
		Bitmap game_levd_surface;
		Bitmap game_levd_bridge;
		Bitmap game_levd_tunnel;
		Bitmap game_levd_rain;
		Bitmap gameenvcara;
		Bitmap gameenvcardesa;
		Bitmap gameenvcarb;
		Bitmap gameenvcardesb;
		Bitmap gameenvcarc;
		Bitmap gameenvcardesc;
		Bitmap gameenvcard;
		Bitmap gameenvcardesd;
		Bitmap gameselcar;
		Bitmap gameseldescar;
		Bitmap game_car_hood;
		Bitmap game_car_left;
		Bitmap game_car_right;
		Bitmap game_car_c_part_a;
		Bitmap game_car_c_part_b;
		Bitmap game_car_c_part_c;
		Bitmap game_car_d_part_a;
		Bitmap game_car_d_part_b;
		Bitmap game_car_d_part_c;
		/**
		 * Scratch bitmap rebuilt from game_road twice per frame, by drawVodka and by drawProgress,
		 * as a bar whose height shows a fraction.
		 */
		Bitmap game_vodka_pr;
		Bitmap game_vodka;
		Bitmap game_stats;
		Bitmap game_brake;
		Bitmap game_brake_warn;
		Bitmap game_pause_butt;
		Bitmap game_pause;
	//Dzwiki
		MediaPlayer soSelCarIgn;
		/**
		 * Engine loop for the player car. playSounds starts it with looping, and pause, crash and
		 * releaseMemory stop or release it.
		 */
		MediaPlayer so_sel_car_run;
		MediaPlayer so_game_car_crush;
		MediaPlayer so_env_back;
		MediaPlayer so_game_voice_c;
		MediaPlayer so_game_voice_d;
		MediaPlayer so_game_horn_a;
		MediaPlayer so_game_horn_b;
		MediaPlayer so_game_horn_c;
		MediaPlayer so_game_plane;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Asks the runtime for a collection before the many bitmaps below are decoded.
		System.gc();
		
		// Defaults when a preference is missing: car A, sound on, no gold pack.
		getPrefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		selcar = getPrefs.getInt("selcar", 1);
		pr_sound = getPrefs.getInt("pr_sound", 1);
		pr_gold_pack = getPrefs.getInt("pr_gold_pack", 0);
		
		//fullscreen
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The window flags and the no-title request above are applied before setContentView at the
		// end of onCreate, which requestWindowFeature requires.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		//rozmiar ekranu
		DisplayMetrics dm = new DisplayMetrics();
        // Every size and position below is a fraction of these two values, so the layout scales
        // with the display rather than the image sizes.
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        height= dm.heightPixels;
        width = dm.widthPixels;
        
        //dzwieki
		so_game_car_crush = MediaPlayer.create(this,R.raw.socarcrash);
		so_env_back = MediaPlayer.create(this,R.raw.so_game_levd_back);
		so_game_voice_c = MediaPlayer.create(this,R.raw.so_game_voice_c);
		so_game_voice_d = MediaPlayer.create(this,R.raw.so_game_voice_d);
		so_game_horn_a = MediaPlayer.create(this,R.raw.so_game_horn_a);
		so_game_horn_b = MediaPlayer.create(this,R.raw.so_game_horn_b);
		so_game_horn_c = MediaPlayer.create(this,R.raw.so_game_horn_c);
		so_game_plane = MediaPlayer.create(this,R.raw.so_game_plane);
		
		// The int pr_sound widens to the float volume, so only 0 and 1 give silence and full
		// volume.
		so_game_car_crush.setVolume(pr_sound, pr_sound);
		so_env_back.setVolume(pr_sound, pr_sound);
		so_game_voice_c.setVolume(pr_sound, pr_sound);
		so_game_voice_d.setVolume(pr_sound, pr_sound);
		so_game_horn_a.setVolume(pr_sound, pr_sound);
		so_game_horn_b.setVolume(pr_sound, pr_sound);
		so_game_horn_c.setVolume(pr_sound, pr_sound);
		so_game_plane.setVolume(pr_sound, pr_sound);
		
		//obrazki
		game_road=BitmapFactory.decodeResource(getResources(),R.drawable.game_levd_road);
		game_car_warning=BitmapFactory.decodeResource(getResources(),R.drawable.game_car_warning);
		game_levd_rails=BitmapFactory.decodeResource(getResources(),R.drawable.game_levd_rails);
		game_levd_rounda=BitmapFactory.decodeResource(getResources(),R.drawable.game_levd_rounda);
		game_levd_pipes=BitmapFactory.decodeResource(getResources(),R.drawable.game_levd_pipes);
		game_levd_surface=BitmapFactory.decodeResource(getResources(),R.drawable.game_levd_surface);
		game_levd_bridge=BitmapFactory.decodeResource(getResources(),R.drawable.game_levd_bridge);
		game_levd_tunnel=BitmapFactory.decodeResource(getResources(),R.drawable.game_levd_tunnel);
		game_levd_rain=BitmapFactory.decodeResource(getResources(),R.drawable.game_levd_rain);
		game_vodka=BitmapFactory.decodeResource(getResources(),R.drawable.game_vodka);
		game_stats=BitmapFactory.decodeResource(getResources(),R.drawable.game_stats);
		game_brake=BitmapFactory.decodeResource(getResources(),R.drawable.game_brake);
		game_brake_warn=BitmapFactory.decodeResource(getResources(),R.drawable.game_brake_warn);
		game_pause_butt=BitmapFactory.decodeResource(getResources(),R.drawable.game_pause_butt);
		game_pause=BitmapFactory.decodeResource(getResources(),R.drawable.game_pause);
		
		//Auta bota
		gameenvcara=BitmapFactory.decodeResource(getResources(),R.drawable.gameenvcara);
		gameenvcardesa=BitmapFactory.decodeResource(getResources(),R.drawable.gameenvcarades);
		gameenvcarb=BitmapFactory.decodeResource(getResources(),R.drawable.gameenvcarb);
		gameenvcardesb=BitmapFactory.decodeResource(getResources(),R.drawable.gameenvcarbdes);
		gameenvcarc=BitmapFactory.decodeResource(getResources(),R.drawable.gameenvcarc);
		gameenvcardesc=BitmapFactory.decodeResource(getResources(),R.drawable.gameenvcarcdes);
		game_car_c_part_a=BitmapFactory.decodeResource(getResources(),R.drawable.game_car_c_part_a);
		game_car_c_part_b=BitmapFactory.decodeResource(getResources(),R.drawable.game_car_c_part_b);
		game_car_c_part_c=BitmapFactory.decodeResource(getResources(),R.drawable.game_car_c_part_c);
		gameenvcard=BitmapFactory.decodeResource(getResources(),R.drawable.game_env_car_f);
		gameenvcardesd=BitmapFactory.decodeResource(getResources(),R.drawable.game_env_car_f_des);
		game_car_d_part_a=BitmapFactory.decodeResource(getResources(),R.drawable.game_car_d_part_a);
		game_car_d_part_b=BitmapFactory.decodeResource(getResources(),R.drawable.game_car_d_part_b);
		game_car_d_part_c=BitmapFactory.decodeResource(getResources(),R.drawable.game_car_d_part_c);
		
		//Auta gracza
		switch(selcar){
		// Each case loads the chosen car's intact body, wrecked body, hood and side pieces plus
		// its ignition sound, and sets vmax. game_car_right is decoded from the same resource as
		// game_car_left.
		case 2: //Auto B
			gameselcar=BitmapFactory.decodeResource(getResources(),R.drawable.game_car_b);
			gameseldescar=BitmapFactory.decodeResource(getResources(),R.drawable.game_car_des_b);
			game_car_hood=BitmapFactory.decodeResource(getResources(),R.drawable.game_car_b_hood);
			game_car_left=BitmapFactory.decodeResource(getResources(),R.drawable.game_car_b_left);
			game_car_right=BitmapFactory.decodeResource(getResources(),R.drawable.game_car_b_left);
			soSelCarIgn = MediaPlayer.create(this,R.raw.socarignb);
			so_sel_car_run = MediaPlayer.create(this,R.raw.socarruna);
			// Sizes are fractions of the screen, e.g. on 720x1280 the body becomes (int)50.4 = 50
			// by (int)96.0 = 96 pixels.
			gameselcar = Bitmap.createScaledBitmap(gameselcar, (int)(0.07*width), (int)(0.075*height), true);
			gameseldescar = Bitmap.createScaledBitmap(gameseldescar, (int)(0.07*width), (int)(0.075*height), true);
			game_car_hood = Bitmap.createScaledBitmap(game_car_hood, (int)(0.06*width), (int)(0.035*height), true);
			game_car_left = Bitmap.createScaledBitmap(game_car_left, (int)(0.04*width), (int)(0.033*height), true);
			game_car_right = Bitmap.createScaledBitmap(game_car_right, (int)(0.04*width),(int)(0.033*height), true);
			game_car_warning = Bitmap.createScaledBitmap(game_car_warning, (int)(0.1*width),(int)(0.1*height), true);
			// On a 1280-pixel screen (int)(0.016*1280) = 20 pixels per frame.
			vmax=(int)(0.016*height);
		break;
		case 3: //Auto C
			gameselcar=BitmapFactory.decodeResource(getResources(),R.drawable.game_car_c);
			gameseldescar=BitmapFactory.decodeResource(getResources(),R.drawable.game_car_des_c);
			game_car_hood=BitmapFactory.decodeResource(getResources(),R.drawable.game_car_b_hood);
			game_car_left=BitmapFactory.decodeResource(getResources(),R.drawable.game_car_c_left);
			game_car_right=BitmapFactory.decodeResource(getResources(),R.drawable.game_car_c_left);
			soSelCarIgn = MediaPlayer.create(this,R.raw.socarignb);
			so_sel_car_run = MediaPlayer.create(this,R.raw.socarruna);
			gameselcar = Bitmap.createScaledBitmap(gameselcar, (int)(0.075*width), (int)(0.08*height), true);
			gameseldescar = Bitmap.createScaledBitmap(gameseldescar, (int)(0.075*width), (int)(0.08*height), true);
			game_car_hood = Bitmap.createScaledBitmap(game_car_hood, (int)(0.06*width), (int)(0.035*height), true);
			game_car_left = Bitmap.createScaledBitmap(game_car_left, (int)(0.04*width), (int)(0.033*height), true);
			game_car_right = Bitmap.createScaledBitmap(game_car_right, (int)(0.04*width),(int)(0.033*height), true);
			game_car_warning = Bitmap.createScaledBitmap(game_car_warning, (int)(0.1*width),(int)(0.1*height), true);
			vmax=(int)(0.016*height);
		break;
		case 4: //Auto D
			gameselcar=BitmapFactory.decodeResource(getResources(),R.drawable.game_car_d);
			gameseldescar=BitmapFactory.decodeResource(getResources(),R.drawable.game_car_des_d);
			game_car_hood=BitmapFactory.decodeResource(getResources(),R.drawable.game_car_b_hood);
			game_car_left=BitmapFactory.decodeResource(getResources(),R.drawable.game_car_d_left);
			game_car_right=BitmapFactory.decodeResource(getResources(),R.drawable.game_car_d_left);
			soSelCarIgn = MediaPlayer.create(this,R.raw.so_car_ign_c);
			so_sel_car_run = MediaPlayer.create(this,R.raw.socarruna);
			gameselcar = Bitmap.createScaledBitmap(gameselcar, (int)(0.07*width), (int)(0.075*height), true);
			gameseldescar = Bitmap.createScaledBitmap(gameseldescar, (int)(0.07*width), (int)(0.075*height), true);
			game_car_hood = Bitmap.createScaledBitmap(game_car_hood, (int)(0.06*width), (int)(0.035*height), true);
			game_car_left = Bitmap.createScaledBitmap(game_car_left, (int)(0.04*width), (int)(0.033*height), true);
			game_car_right = Bitmap.createScaledBitmap(game_car_right, (int)(0.04*width),(int)(0.033*height), true);
			game_car_warning = Bitmap.createScaledBitmap(game_car_warning, (int)(0.1*width),(int)(0.1*height), true);
			vmax=(int)(0.017*height);
		break;
		case 5: //Auto E
			gameselcar=BitmapFactory.decodeResource(getResources(),R.drawable.game_car_e);
			gameseldescar=BitmapFactory.decodeResource(getResources(),R.drawable.game_car_des_e);
			game_car_hood=BitmapFactory.decodeResource(getResources(),R.drawable.game_car_e_hood);
			game_car_left=BitmapFactory.decodeResource(getResources(),R.drawable.game_car_e_left);
			game_car_right=BitmapFactory.decodeResource(getResources(),R.drawable.game_car_e_left);
			soSelCarIgn = MediaPlayer.create(this,R.raw.so_car_ign_c);
			so_sel_car_run = MediaPlayer.create(this,R.raw.socarruna);
			gameselcar = Bitmap.createScaledBitmap(gameselcar, (int)(0.07*width), (int)(0.075*height), true);
			gameseldescar = Bitmap.createScaledBitmap(gameseldescar, (int)(0.07*width), (int)(0.075*height), true);
			game_car_hood = Bitmap.createScaledBitmap(game_car_hood, (int)(0.06*width), (int)(0.035*height), true);
			game_car_left = Bitmap.createScaledBitmap(game_car_left, (int)(0.04*width), (int)(0.033*height), true);
			game_car_right = Bitmap.createScaledBitmap(game_car_right, (int)(0.04*width),(int)(0.033*height), true);
			game_car_warning = Bitmap.createScaledBitmap(game_car_warning, (int)(0.1*width),(int)(0.1*height), true);
			vmax=(int)(0.017*height);
		break;
		case 6: //Auto F
			gameselcar=BitmapFactory.decodeResource(getResources(),R.drawable.game_car_f);
			gameseldescar=BitmapFactory.decodeResource(getResources(),R.drawable.game_car_des_f);
			game_car_hood=BitmapFactory.decodeResource(getResources(),R.drawable.game_car_f_hood);
			game_car_left=BitmapFactory.decodeResource(getResources(),R.drawable.game_car_f_left);
			game_car_right=BitmapFactory.decodeResource(getResources(),R.drawable.game_car_f_left);
			soSelCarIgn = MediaPlayer.create(this,R.raw.so_car_ign_d);
			so_sel_car_run = MediaPlayer.create(this,R.raw.socarruna);
			gameselcar = Bitmap.createScaledBitmap(gameselcar, (int)(0.071*width), (int)(0.076*height), true);
			gameseldescar = Bitmap.createScaledBitmap(gameseldescar, (int)(0.071*width), (int)(0.076*height), true);
			game_car_hood = Bitmap.createScaledBitmap(game_car_hood, (int)(0.06*width), (int)(0.035*height), true);
			game_car_left = Bitmap.createScaledBitmap(game_car_left, (int)(0.04*width), (int)(0.033*height), true);
			game_car_right = Bitmap.createScaledBitmap(game_car_right, (int)(0.04*width),(int)(0.033*height), true);
			game_car_warning = Bitmap.createScaledBitmap(game_car_warning, (int)(0.1*width),(int)(0.1*height), true);
			// Car F has the highest cap: (int)(0.019*1280) = 24 on a 1280-pixel screen.
			vmax=(int)(0.019*height);
		break;
		// Reached for selcar 1 and for any value outside 2 to 6, so both players and all car
		// bitmaps are always set before use below.
		default: //Auto A
			gameselcar=BitmapFactory.decodeResource(getResources(),R.drawable.game_car_a);
			gameseldescar=BitmapFactory.decodeResource(getResources(),R.drawable.game_car_des_a);
			game_car_hood=BitmapFactory.decodeResource(getResources(),R.drawable.game_car_a_hood);
			game_car_left=BitmapFactory.decodeResource(getResources(),R.drawable.game_car_a_left);
			game_car_right=BitmapFactory.decodeResource(getResources(),R.drawable.game_car_a_left);
			soSelCarIgn = MediaPlayer.create(this,R.raw.socarigna);
			so_sel_car_run = MediaPlayer.create(this,R.raw.socarruna);
			gameselcar = Bitmap.createScaledBitmap(gameselcar, (int)(0.066*width), (int)(0.061*height), true);
			gameseldescar = Bitmap.createScaledBitmap(gameseldescar, (int)(0.066*width), (int)(0.061*height), true);
			game_car_hood = Bitmap.createScaledBitmap(game_car_hood, (int)(0.06*width), (int)(0.035*height), true);
			game_car_left = Bitmap.createScaledBitmap(game_car_left, (int)(0.04*width), (int)(0.033*height), true);
			game_car_right = Bitmap.createScaledBitmap(game_car_right, (int)(0.04*width),(int)(0.033*height), true);
			game_car_warning = Bitmap.createScaledBitmap(game_car_warning, (int)(0.1*width),(int)(0.088*height), true);
			vmax=(int)(0.015*height);
		}
		soSelCarIgn.setVolume(pr_sound, pr_sound);
		so_sel_car_run.setVolume(pr_sound, pr_sound);
		
		//Przeskalowanie obrazkow
		game_road = Bitmap.createScaledBitmap(game_road, width, height, true);
		// Background tiles are scaled to exactly one screen, which draw_static_objects_down relies
		// on when it stacks them at ekranPosY minus whole multiples of height with no gaps.
		game_levd_rounda = Bitmap.createScaledBitmap(game_levd_rounda, width, height, true);
		game_levd_rails = Bitmap.createScaledBitmap(game_levd_rails, width, height, true);
		game_levd_surface = Bitmap.createScaledBitmap(game_levd_surface, width, height, true);
		// Pipes span 76% of the width and are drawn at 0.12*width by draw_static_objects_top.
		game_levd_pipes = Bitmap.createScaledBitmap(game_levd_pipes, (int)(0.76*width), (int)(0.06*height), true);
		game_levd_bridge = Bitmap.createScaledBitmap(game_levd_bridge, width, height, true);
		game_levd_tunnel = Bitmap.createScaledBitmap(game_levd_tunnel, width, height, true);
		game_levd_rain = Bitmap.createScaledBitmap(game_levd_rain, width, height, true);
		game_vodka = Bitmap.createScaledBitmap(game_vodka, (int)(0.08*width), (int)(0.05*height), true);
		game_stats = Bitmap.createScaledBitmap(game_stats, (int)(0.1*width), (int)(0.35*height), true);
		game_brake_warn = Bitmap.createScaledBitmap(game_brake_warn, (int)(0.2*width), (int)(0.1*height), true);
		game_brake = Bitmap.createScaledBitmap(game_brake, (int)(0.2*width), (int)(0.1*height), true);
		// The button strip covers the top 9% of the screen, inside the top 10% that pause_y tests
		// to open the pause screen.
		game_pause_butt = Bitmap.createScaledBitmap(game_pause_butt, width, (int)(0.09*height), true);
		game_pause = Bitmap.createScaledBitmap(game_pause, width, height, true);
		
		//Przeskaolowanie obrazkow - samochody bota
		gameenvcara = Bitmap.createScaledBitmap(gameenvcara, (int)(0.08*width), (int)(0.11*height), true);
		// Traffic car bodies and wrecks share one size, 8% by 11% of the screen; the D type below
		// uses 7% by 10%.
		gameenvcardesa = Bitmap.createScaledBitmap(gameenvcardesa, (int)(0.08*width), (int)(0.11*height), true);
		gameenvcarb = Bitmap.createScaledBitmap(gameenvcarb, (int)(0.08*width), (int)(0.11*height), true);
		gameenvcardesb = Bitmap.createScaledBitmap(gameenvcardesb, (int)(0.08*width), (int)(0.11*height), true);
		gameenvcarc = Bitmap.createScaledBitmap(gameenvcarc, (int)(0.08*width), (int)(0.11*height), true);
		gameenvcardesc = Bitmap.createScaledBitmap(gameenvcardesc, (int)(0.08*width), (int)(0.11*height), true);
		game_car_c_part_a = Bitmap.createScaledBitmap(game_car_c_part_a, (int)(0.06*width), (int)(0.035*height), true);
		game_car_c_part_b = Bitmap.createScaledBitmap(game_car_c_part_b, (int)(0.06*width), (int)(0.035*height), true);
		game_car_c_part_c = Bitmap.createScaledBitmap(game_car_c_part_c, (int)(0.06*width), (int)(0.035*height), true);
		gameenvcard = Bitmap.createScaledBitmap(gameenvcard, (int)(0.07*width), (int)(0.1*height), true);
		gameenvcardesd = Bitmap.createScaledBitmap(gameenvcardesd, (int)(0.07*width), (int)(0.1*height), true);
		game_car_d_part_a = Bitmap.createScaledBitmap(game_car_d_part_a, (int)(0.06*width), (int)(0.035*height), true);
		game_car_d_part_b = Bitmap.createScaledBitmap(game_car_d_part_b, (int)(0.06*width), (int)(0.035*height), true);
		game_car_d_part_c = Bitmap.createScaledBitmap(game_car_d_part_c, (int)(0.06*width), (int)(0.035*height), true);
		
		//Pozycja X auta gracza
		x=0.7F*width;
		
		// The constructor sets pX and starts the ignition sound, so it must come after width and
		// the players exist. The render thread starts only in onResume.
		animacja = new DrawGraphic(this);
		// Touches on the surface go to onTouch, which only writes shared fields.
		animacja.setOnTouchListener(this);
		
		setContentView(animacja);
	}
	protected void onPause() {
        super.onPause();
        
        // pause() joins the render thread, so no frame is drawn after this returns.
        animacja.pause();
        // Loops that play are paused with the level and go on when it resumes. A finishing
        // level has them released instead.
        if (!isFinishing()) for (MediaPlayer loop : new MediaPlayer[] { so_sel_car_run, so_env_back })
        	if (loop.isPlaying()) { loop.pause(); paused_loops.add(loop); }
        
    }
	
	protected void onResume() {
		// Also runs right after onCreate. paused_loops is then empty, and resume() starts the
		// render thread for the first time.
		super.onResume();
		
		for (MediaPlayer loop : paused_loops) loop.start();
		paused_loops.clear();
		animacja.resume();
		
	}
	
	protected void onDestroy() {
		super.onDestroy();
		// unbindDrawables does nothing when the lookup returns null or a view that is not a
		// ViewGroup.
		unbindDrawables(findViewById(R.id.ALevDView));
		// Every player is released, so no sound outlives the level.
		for (MediaPlayer player : new MediaPlayer[] { soSelCarIgn, so_sel_car_run,
				so_game_car_crush, so_env_back, so_game_voice_c, so_game_voice_d, so_game_horn_a,
				so_game_horn_b, so_game_horn_c, so_game_plane })
			player.release();
		System.gc();
	}
	
	/**
	 * Walks the view tree depth first, clearing each group's children after their own subtrees
	 * have been visited.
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
	public boolean onTouch(View v, MotionEvent event) {
		
		// Each touch event holds the UI thread for 10 ms before it is handled.
		try {
			Thread.sleep(10);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		
		// Only ACTION_DOWN and ACTION_UP change state. Moves and other actions leave x and y as
		// they were, so dragging does not steer.
		switch (event.getAction()) {
		
		case MotionEvent.ACTION_DOWN:
			y=event.getY();
			x=event.getX();
			// On a 720-wide screen a touch at x=200 (below 324) targets the left edge, and one at
			// 500 (above 396) targets the right edge. A touch between 324 and 396 keeps its raw x
			// as the target.
			if (x<0.45*width){x=0;}
			if (x>0.55*width){x=width;}
		break;
		
		case MotionEvent.ACTION_UP:
			// Releasing ends braking (y=0) and freezes steering by making the target the current
			// position.
			y=0;
			x=pX;
			angle=0;
			// The render loop reads this on later frames to enter, leave or quit the pause screen.
			pause_y=event.getY();
		break;
		}
		// The event is consumed, so the view gets later events of the gesture.
		return true;
	}
	
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		// Back starts Game_Restart, then the key still goes on to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent restart = new Intent(this, Game_Restart.class); 
			startActivity(restart);
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * SurfaceView whose own thread runs the whole game loop. It reads and writes the outer
	 * activity's fields directly, and drawVodka and drawProgress draw onto the shared canvas
	 * field.
	 */
	public class DrawGraphic extends SurfaceView implements Runnable{
        
        /**
         * Canvas locked for the current frame. It is valid only between lockCanvas and
         * unlockCanvasAndPost in run.
         */
        Canvas canvas;
        SurfaceHolder ourHolder;
        int selcar;
        /**
         * 0 while driving, 1 after the player crashes or runs out of vodka. Nothing here resets it
         * to 0, so the level then ends once v decays.
         */
        int col;
        /**
         * Level length in screen heights; finishLevel runs once ekranPosY exceeds
         * level_max*height.
         */
        int level_max=64;
        /**
         * Lane 0 to 5 of the current vodka bottle, chosen again each time the bottle wraps.
         */
        int pas_vodka=0;
        
        Random los = new Random();
        
        /**
         * Created by resume and cleared by pause.
         */
        Thread watek = null;
        /**
         * Counts blocks of 30 frames. Traffic, motion and blinking are gated on it.
         */
        int timeS;
        int p1,p2,p3,p4,p5,p6;
        float xC,yC;
        
    	/**
    	 * Hides the bottle after a pickup until it respawns at the top.
    	 */
    	boolean vodka_collected = false;
    	/**
    	 * Lets drawPlayer keep the intact car when col became 1 from an empty tank rather than a
    	 * crash.
    	 */
    	boolean out_of_vodka = false;
        /**
         * Written by the UI thread in pause() and read by the render loop, hence volatile.
         */
        volatile boolean isRunning = true;
        boolean game_plane_play=false;
        
        /**
         * Fuel gauge with 10000 as full. It drains 0.01*height per frame and reaches 0 in about
         * 781 frames on a 1280-pixel screen.
         */
        float vodka_quantity=10000;
        
        /**
         * Frame counter that drives timeS and the rain animation.
         */
        int klatka;
        /**
         * Total distance scrolled in pixels. Every tile, traffic car and bottle position is
         * derived from it.
         */
        float ekranPosY;
		
        /**
         * Reused for the player each frame; traffic cars build their own matrices.
         */
        Matrix matrix=new Matrix();
		/**
		 * The five traffic cars. Each starts with goA=1, so it is spawned the first time
		 * carFunctions sees it.
		 */
		envCar AutoA = new envCar();
		envCar AutoB = new envCar();
		envCar AutoC = new envCar();
		envCar AutoD = new envCar();
		envCar AutoE = new envCar();
		
		
		public DrawGraphic(Context context) {
			super(context);
			
			klatka=0; timeS=0; col=0; p1=0; p2=0; p3=0; p4=0; p5=0; p6=0; xC=0; yC=-10; ekranPosY=0;
			ourHolder=getHolder();
			// Matches the initial target x of 0.7*width, so the car does not steer until the first
			// touch.
			pX=(float) (0.7*width);
			// Ignition plays as soon as the view is built in onCreate, before the render thread
			// exists.
			soSelCarIgn.start();
		}
		public void pause(){
			// The loop checks this flag once per iteration; join then waits for the frame in
			// progress to finish. It relies on resume having created watek, which the lifecycle
			// does by calling onResume first.
			isRunning=false;
			try {
				watek.join();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			watek = null;
		}
		public void resume() {
			// The flag is set before the thread starts, so the new loop does not exit at once.
			isRunning=true;
			watek = new Thread(this);
	        watek.start();
		}
		public void run() {
			while(isRunning==true){ 
				// Frames are drawn only while the surface is valid; otherwise the loop spins until
				// it is.
				if(ourHolder.getSurface().isValid()==true){
					canvas = ourHolder.lockCanvas();
					
					// On a 1280-pixel screen, a release above y=128 opens the pause screen.
					// Because pause_y keeps that value, the screen stays up until a later release
					// lands elsewhere.
					if(pause_y<(height*0.1)||pause_switch==true){
						pause_switch=true;
						
						if(so_sel_car_run.isPlaying()){so_sel_car_run.pause();}
						so_env_back.pause();
						canvas.drawBitmap(game_pause,0,0,null);
						
						// A release between 128 and 1152 (on a 1280 screen) restarts both loops
						// and leaves pause.
						if(pause_y>(height*0.1)&&pause_y<(height*0.9)){so_sel_car_run.start();so_env_back.start();pause_switch=false;}
						// A release in the bottom tenth ends the level. releaseMemory clears
						// isRunning, so the loop exits after this frame is posted.
						if(pause_y>(height*0.9)){
							releaseMemory();
								try {Thread.sleep(300);} catch (InterruptedException e) {e.printStackTrace();}
							startActivity(new Intent(ALevD.this, Game_End.class));
							ALevD.this.finish();
							try { Thread.sleep(300); } catch (InterruptedException e) { e.printStackTrace(); }
						}
					}else{
						
						calculateTime();
						
						// The background stops drawing once the car has stopped after the first 3
						// time units, and only the last frame stays on screen.
						if(v>0.1||timeS<3){draw_static_objects_down(canvas);}
						
						if(col==1){
							// After a crash the speed decays geometrically, e.g. from 20 it drops
							// below 0.1 after 109 frames (20/1.05^109 is about 0.098), and then
							// Game_Over starts.
							v=(float) (v/1.05);
							if(v<0.1){
								releaseMemory();
									try {Thread.sleep(300);} catch (InterruptedException e) {e.printStackTrace();}
								startActivity(new Intent(ALevD.this, Game_Over.class)); finish();
								try {Thread.sleep(300);} catch (InterruptedException e) {e.printStackTrace();}
							}
						}else{playSounds(soSelCarIgn,so_sel_car_run,so_env_back);} //dzwieki
						
						// Traffic runs only after 3 time units and while moving. AutoA joins after
						// 6.
						if(v>0.1&&timeS>3){ //tworzenie samochodow bota
							if(timeS>6){carFunctions(AutoA,canvas);}
							carFunctions(AutoB,canvas);
							carFunctions(AutoC,canvas);
							carFunctions(AutoD,canvas);
							carFunctions(AutoE,canvas);
							
							// collideDetect returns the shared col, which it only ever sets to 1,
							// so each assignment keeps an earlier crash.
							if(timeS>6){col=collideDetect(AutoA);}
							col=collideDetect(AutoB);
							col=collideDetect(AutoC);
							col=collideDetect(AutoD);
							col=collideDetect(AutoE);
							
							// Each of the ten pairs of the five cars is tested once. The four
							// pairs with AutoA wait for timeS to pass 6.
							if(timeS>6){collideBotsDetect(AutoA,AutoB); collideBotsDetect(AutoA,AutoC); collideBotsDetect(AutoA,AutoD); collideBotsDetect(AutoA,AutoE);}
							collideBotsDetect(AutoB,AutoC);
							collideBotsDetect(AutoB,AutoD);
							collideBotsDetect(AutoB,AutoE);
							collideBotsDetect(AutoC,AutoD);
							collideBotsDetect(AutoC,AutoE);
							collideBotsDetect(AutoD,AutoE);
						}
						// The gauges, and with them the fuel drain, run only while the player has
						// not crashed.
						if(col!=1){
							canvas.drawBitmap(game_stats,(float)(0.02*width),(float)(height*0.6),null);
							drawVodka();
							drawProgress();
						}
						// Drawing order sets layering: road, traffic, HUD, player, pipes, rain,
						// then the pause button on top.
						if(v>0.1||timeS<3){drawPlayer(canvas,matrix);}
						
						if(v>0.1||timeS<3){draw_static_objects_top(canvas);}
						
						if(v>0.1||timeS<3){drawAir(canvas);}
						
						// Movement, steering, braking and acceleration start after 2 time units.
						if(timeS>=2){
							ekranPosY = ekranPosY+v;
							
							// Steps 1% of the width per frame toward x (7.2 px on a 720 screen),
							// clamped at 0.76 and 0.16 of the width. Holding the brake zone blocks
							// steering.
							if(pX<(0.76*width)&&pX<(x)&&col==0&&y<(height*0.9)){pX=(float) (pX+(0.01*width)); angle=20;}
							else if(pX>(x)&&pX>(0.16*width)&&col==0&&y<(height*0.9)){pX=(float) (pX-(0.01*width)); angle=-20;}
							else{angle=0;}
							
							// A touch in the bottom tenth, right of 60% of the width, brakes by
							// 0.003*height per frame (3.84 on 1280). Each braking frame uses one
							// brake unit, and braking stops when v is at or below that step.
							if(y>(height*0.9)&&x>(0.6*width)){if(v>(0.003*height)&&tuning_brakes>0){v=(float) (v-(0.003*height)); if(tuning_brakes>0){tuning_brakes--;}}}
							
							canvas.drawBitmap(game_brake,0.8F*width, 0.9F*height,null);
							if(tuning_brakes<=0){canvas.drawBitmap(game_brake_warn,0.8F*width, 0.15F*height,null);}
							
							
							// Accelerates by 0.002*height per frame, e.g. 2.56 on 1280. The last
							// step can pass vmax, as 17.92+2.56 = 20.48 against a cap of 20.
							if(v<vmax&&col==0){v=(float) (v+(0.002*height));}
							
							// Brakes refill to 70 only when the tank is empty and the car is at
							// top speed in the first 2% of a screen height within each stretch of
							// 5 screens.
							if(v>=vmax&&(ekranPosY%(height*5)<(0.02*height)&&tuning_brakes==0)){tuning_brakes=70;}
						}
						if(v>0.1||timeS<3){canvas.drawBitmap(game_pause_butt,0,0,null);}
					}
					// Checked even while paused, although ekranPosY only grows while driving.
					if(ekranPosY>(level_max*height)){
						finishLevel();	
				        }
					
					// Posts the frame; every path through the loop body that locked the canvas
					// reaches this.
					ourHolder.unlockCanvasAndPost(canvas);
				}
			}
		}
		private void drawProgress() {
			// Bar height is 20% of the screen times the fraction of the level done, plus 1 so it
			// is never 0, which createScaledBitmap rejects. Halfway on a 1280 screen it is 129
			// pixels tall, drawn upward from 0.83*height.
			game_vodka_pr=Bitmap.createScaledBitmap(game_road,(int)((0.02*width)+1),(int)((0.2*height*(ekranPosY/(level_max*height)))+1),true);
			canvas.drawBitmap(game_vodka_pr,(float)(0.03*width),(float)((0.83*height)-(game_vodka_pr.getHeight())),null);
		}
		private void drawVodka() {
			
			// When the remaining amount is no more than one frame's drain, the engine stops, col
			// becomes 1 and the run winds down like a crash.
			if(vodka_quantity>(height*0.01)&&col==0){vodka_quantity=(float) (vodka_quantity-(height*0.01));}
			else{
				so_sel_car_run.stop();
				out_of_vodka=true;
				col=1;
			}
			
			// In the last tenth of each 2-screen stretch, the bottle gets a new random lane and
			// becomes visible again. The lane is re-rolled every frame of that window and keeps
			// the last roll.
			if((ekranPosY%(height*2))>(height*1.8)){pas_vodka=los.nextInt(6); vodka_collected=false;} 
			
			// Same bar scheme as drawProgress: 0.2*height scaled by vodka_quantity/10000, plus 1.
			game_vodka_pr=Bitmap.createScaledBitmap(game_road,(int)((0.02*width)+1),(int)((0.2*height*(vodka_quantity/10000))+1),true);
			canvas.drawBitmap(game_vodka_pr,(float)(0.08*width),(float)((0.83*height)-(game_vodka_pr.getHeight())),null);
			
			// Lanes are 11% of the width wide from 15%, e.g. lane 5 starts at 0.70*width. The
			// bottle scrolls down with the road and wraps every two screens.
			if(vodka_collected==false){canvas.drawBitmap(game_vodka,(float)((0.15*width)+(0.11*width*pas_vodka)),ekranPosY%(height*2),null);}
		}
		private void drawAir(Canvas canvas) {
			// Rain shows outside 24 to 39 screens, the span around the tunnel tiles at 25 to 38.
			if(ekranPosY<(height*24)||ekranPosY>(height*39)){
				// Two copies one screen apart slide down over 37 frames, using integer division of
				// height*(klatka%37) by 37, so the overlay covers the screen without a gap.
				canvas.drawBitmap(game_levd_rain,0,(height*(klatka%37))/37,null);
				canvas.drawBitmap(game_levd_rain,0,((height*(klatka%37))/37)-(height),null);
			}
		}
		private void releaseMemory() {
			
	        // Looping is turned off before release. The 300 ms sleep lets playback settle before
	        // the bitmaps are recycled and fields are nulled. Any later draw of these bitmaps
	        // would fail, so the loop stops after this frame.
	        isRunning=false;
	        so_sel_car_run.setLooping(false);
			soSelCarIgn.release();
			so_sel_car_run.release();
			so_env_back.release();
				try {Thread.sleep(300);} catch (InterruptedException e) {e.printStackTrace();}
			
			// Only the seven tiles unique to this level are recycled. game_road, the car bitmaps
			// and the HUD bitmaps stay referenced.
			game_levd_rain.recycle();
			game_levd_rain=null;
			game_levd_rails.recycle();
			game_levd_rails=null;
			game_levd_rounda.recycle();
			game_levd_rounda=null;
			game_levd_pipes.recycle();
			game_levd_pipes=null;
			game_levd_surface.recycle();
			game_levd_surface=null;
			game_levd_bridge.recycle();
			game_levd_bridge=null;
			game_levd_tunnel.recycle();
			game_levd_tunnel=null;
		}
		private void carFunctions(envCar Auto, Canvas canvas) {
			
			// A car that left the screen or was reset respawns, except in the last two screens of
			// the level.
			if(Auto.goA==1&&ekranPosY<(height*(level_max-2))){drawRandCar(Auto);}
			// colA picks between the moving car and the wreck. Both checks run, so a car can
			// switch state within one call.
			if(Auto.colA==0){computNoColis(Auto,canvas);}
			if(Auto.colA==1){computColis(Auto,canvas);}
		}
		/**
		 * Tile i is drawn at ekranPosY-i*height, so it fills the screen when ekranPosY equals
		 * i*height. All 76 tiles are drawn every frame and the canvas clips those off screen. The
		 * level ends at 64, so the last tiles are never reached.
		 */
		private void draw_static_objects_down(Canvas canvas) {
			canvas.drawBitmap(game_levd_rounda,0,ekranPosY,null);
			canvas.drawBitmap(game_road,0,ekranPosY-(height),null);
			canvas.drawBitmap(game_road,0,ekranPosY-(height*2),null);
			canvas.drawBitmap(game_levd_rails,0,ekranPosY-(height*3),null);
			canvas.drawBitmap(game_road,0,ekranPosY-(height*4),null);
			canvas.drawBitmap(game_levd_surface,0,ekranPosY-(height*5),null);
			canvas.drawBitmap(game_road,0,ekranPosY-(height*6),null);
			canvas.drawBitmap(game_levd_rounda,0,ekranPosY-(height*7),null);
			canvas.drawBitmap(game_road,0,ekranPosY-(height*8),null);
			canvas.drawBitmap(game_road,0,ekranPosY-(height*9),null);
			canvas.drawBitmap(game_levd_bridge,0,ekranPosY-(height*10),null);
			canvas.drawBitmap(game_levd_bridge,0,ekranPosY-(height*11),null);
			canvas.drawBitmap(game_levd_bridge,0,ekranPosY-(height*12),null);
			canvas.drawBitmap(game_levd_bridge,0,ekranPosY-(height*13),null);
			canvas.drawBitmap(game_levd_bridge,0,ekranPosY-(height*14),null);
			canvas.drawBitmap(game_levd_bridge,0,ekranPosY-(height*15),null);
			canvas.drawBitmap(game_levd_bridge,0,ekranPosY-(height*16),null);
			canvas.drawBitmap(game_levd_bridge,0,ekranPosY-(height*17),null);
			canvas.drawBitmap(game_levd_bridge,0,ekranPosY-(height*18),null);
			canvas.drawBitmap(game_levd_bridge,0,ekranPosY-(height*19),null);
			canvas.drawBitmap(game_levd_bridge,0,ekranPosY-(height*20),null);
			canvas.drawBitmap(game_levd_bridge,0,ekranPosY-(height*21),null);
			canvas.drawBitmap(game_levd_bridge,0,ekranPosY-(height*22),null);
			canvas.drawBitmap(game_road,0,ekranPosY-(height*23),null);
			canvas.drawBitmap(game_road,0,ekranPosY-(height*24),null);
			canvas.drawBitmap(game_levd_tunnel,0,ekranPosY-(height*25),null);
			canvas.drawBitmap(game_levd_tunnel,0,ekranPosY-(height*26),null);
			canvas.drawBitmap(game_levd_tunnel,0,ekranPosY-(height*27),null);
			canvas.drawBitmap(game_levd_tunnel,0,ekranPosY-(height*28),null);
			canvas.drawBitmap(game_levd_tunnel,0,ekranPosY-(height*29),null);
			canvas.drawBitmap(game_levd_tunnel,0,ekranPosY-(height*30),null);
			canvas.drawBitmap(game_levd_tunnel,0,ekranPosY-(height*31),null);
			canvas.drawBitmap(game_levd_tunnel,0,ekranPosY-(height*32),null);
			canvas.drawBitmap(game_levd_tunnel,0,ekranPosY-(height*33),null);
			canvas.drawBitmap(game_levd_tunnel,0,ekranPosY-(height*34),null);
			canvas.drawBitmap(game_levd_tunnel,0,ekranPosY-(height*35),null);
			canvas.drawBitmap(game_levd_tunnel,0,ekranPosY-(height*36),null);
			canvas.drawBitmap(game_levd_tunnel,0,ekranPosY-(height*37),null);
			canvas.drawBitmap(game_levd_tunnel,0,ekranPosY-(height*38),null);
			canvas.drawBitmap(game_road,0,ekranPosY-(height*39),null);
			canvas.drawBitmap(game_levd_rails,0,ekranPosY-(height*40),null);
			canvas.drawBitmap(game_road,0,ekranPosY-(height*41),null);
			canvas.drawBitmap(game_levd_surface,0,ekranPosY-(height*42),null);
			canvas.drawBitmap(game_road,0,ekranPosY-(height*43),null);
			canvas.drawBitmap(game_levd_rounda,0,ekranPosY-(height*44),null);
			canvas.drawBitmap(game_road,0,ekranPosY-(height*45),null);
			canvas.drawBitmap(game_road,0,ekranPosY-(height*46),null);
			canvas.drawBitmap(game_road,0,ekranPosY-(height*47),null);
			canvas.drawBitmap(game_levd_rounda,0,ekranPosY-(height*48),null);
			canvas.drawBitmap(game_road,0,ekranPosY-(height*49),null);
			canvas.drawBitmap(game_road,0,ekranPosY-(height*50),null);
			canvas.drawBitmap(game_road,0,ekranPosY-(height*51),null);
			canvas.drawBitmap(game_levd_surface,0,ekranPosY-(height*52),null);
			canvas.drawBitmap(game_road,0,ekranPosY-(height*53),null);
			canvas.drawBitmap(game_road,0,ekranPosY-(height*54),null);
			canvas.drawBitmap(game_levd_rounda,0,ekranPosY-(height*55),null);
			canvas.drawBitmap(game_road,0,ekranPosY-(height*56),null);
			canvas.drawBitmap(game_levd_surface,0,ekranPosY-(height*57),null);
			canvas.drawBitmap(game_road,0,ekranPosY-(height*58),null);
			canvas.drawBitmap(game_road,0,ekranPosY-(height*59),null);
			canvas.drawBitmap(game_levd_rails,0,ekranPosY-(height*60),null);
			canvas.drawBitmap(game_levd_rails,0,ekranPosY-(height*61),null);
			canvas.drawBitmap(game_road,0,ekranPosY-(height*62),null);
			canvas.drawBitmap(game_levd_rounda,0,ekranPosY-(height*63),null);
			canvas.drawBitmap(game_road,0,ekranPosY-(height*64),null);
			canvas.drawBitmap(game_levd_rails,0,ekranPosY-(height*65),null);
			canvas.drawBitmap(game_road,0,ekranPosY-(height*66),null);
			canvas.drawBitmap(game_road,0,ekranPosY-(height*67),null);
			canvas.drawBitmap(game_levd_surface,0,ekranPosY-(height*68),null);
			canvas.drawBitmap(game_road,0,ekranPosY-(height*69),null);
			canvas.drawBitmap(game_levd_surface,0,ekranPosY-(height*70),null);
			canvas.drawBitmap(game_road,0,ekranPosY-(height*71),null);
			canvas.drawBitmap(game_road,0,ekranPosY-(height*72),null);
			canvas.drawBitmap(game_levd_rounda,0,ekranPosY-(height*73),null);
			canvas.drawBitmap(game_road,0,ekranPosY-(height*74),null);
			canvas.drawBitmap(game_road,0,ekranPosY-(height*75),null);
		}
		/**
		 * Drawn after the player, so the pipes pass over the car.
		 */
		private void draw_static_objects_top(Canvas canvas) {
			canvas.drawBitmap(game_levd_pipes,(float)(width*0.12),ekranPosY-(height*2),null);
			canvas.drawBitmap(game_levd_pipes,(float)(width*0.12),ekranPosY-(height*5),null);
			canvas.drawBitmap(game_levd_pipes,(float)(width*0.12),ekranPosY-(height*8),null);
			canvas.drawBitmap(game_levd_pipes,(float)(width*0.12),ekranPosY-(height*39),null);
			canvas.drawBitmap(game_levd_pipes,(float)(width*0.12),ekranPosY-(height*41),null);
			canvas.drawBitmap(game_levd_pipes,(float)(width*0.12),ekranPosY-(height*43),null);
			canvas.drawBitmap(game_levd_pipes,(float)(width*0.12),ekranPosY-(height*50),null);
		}
		private int collideDetect(envCar Auto) {
			// Centres the car in its lane, e.g. lane 2 on a 720 screen with a 57-pixel car:
			// 108+158.4+39.6-28 = 278.
			Auto.poscA=(float) ((0.15*width)+(0.11*width*Auto.pasA)+((0.11*width/2))-(Auto.gamecarA).getWidth()/2);
			// Until the player crashes, posColA follows vA, so a wreck starts from where the car
			// was.
			if(col==0){Auto.posColA=(int) (Auto.vA);}
			
			Rect rect1;
			// Cars with zwrot 1 are drawn rotated 180 degrees about their top edge, so their box
			// extends upward from the anchor; others extend downward.
			if(Auto.zwrot==1){rect1=new Rect( (int) (Auto.poscA), (int) ((ekranPosY-Auto.posA+Auto.vA)-(Auto.gamecarA.getHeight())), (int) (Auto.poscA+Auto.gamecarA.getWidth()), (int) (ekranPosY-Auto.posA+Auto.vA));}
			else{rect1=new Rect((int)Auto.poscA,(int)(ekranPosY-Auto.posA+Auto.vA),(int)(Auto.poscA+Auto.gamecarA.getWidth()),(int)(ekranPosY-Auto.posA+Auto.vA+Auto.gamecarA.getHeight()));} 
			// The player's box sits at 0.92*height, slightly below where drawPlayer places the
			// bitmap at 0.9*height.
			Rect rect2=new Rect( (int) (pX), (int) ((0.92*height)), (int) (pX+gameselcar.getWidth()), (int) ((0.92*height)+gameselcar.getHeight())); 
			Rect rect_vodka=new Rect((int)((0.15*width)+(0.11*width*pas_vodka)),  (int)(ekranPosY%(height*2)), (int)((0.15*width)+(0.11*width*pas_vodka)+(game_vodka.getWidth())), (int)((ekranPosY%(height*2))+game_vodka.getHeight())); 
			
		    // Rect.intersect shrinks rect1 to the overlap when it returns true. rect2 is only an
		    // argument here, so the vodka test below still sees the full player box.
		    if(rect1.intersect(rect2)){
		    	Auto.colA=1;
		    	col=1;
		    	// With sound on and the engine playing, the engine is reset and the crash player
		    	// is rebuilt before it starts.
		    	if(so_sel_car_run.isPlaying()&&pr_sound!=0){so_sel_car_run.reset(); so_game_car_crush.reset(); so_game_car_crush.release(); so_game_car_crush = MediaPlayer.create(ALevD.this,R.raw.socarcrash);}
		    	
				so_game_car_crush.start();
			}
		    
		    if(rect2.intersect(rect_vodka)&&vodka_collected==false){
		    	vodka_collected=true; 
		    	// Adds 2666, capped at full: 7334 is the largest amount that can take the full
		    	// bonus without passing 10000, so 8000 becomes 10000.
		    	if(vodka_quantity<=7334){vodka_quantity=vodka_quantity+2666;}
		    	else{vodka_quantity=10000;}
		    } 
		    	
			return col;
		}
		/**
		 * Two overlapping traffic cars both become wrecks. They reset to respawn only once the
		 * crash sound has finished and the player has not crashed.
		 */
		private void collideBotsDetect(envCar Auto1,envCar Auto2) {
			Auto1.poscA=(float) ((0.15*width)+(0.11*width*Auto1.pasA)+((0.11*width/2))-(Auto1.gamecarA).getWidth()/2);
			Auto2.poscA=(float) ((0.15*width)+(0.11*width*Auto2.pasA)+((0.11*width/2))-(Auto2.gamecarA).getWidth()/2);
			
			Rect rect1, rect2;
			
			if(Auto1.zwrot==0){rect1=new Rect((int)Auto1.poscA,(int)(ekranPosY-Auto1.posA+Auto1.vA),(int)(Auto1.poscA+Auto1.gamecarA.getWidth()),(int)(ekranPosY-Auto1.posA+Auto1.vA+Auto1.gamecarA.getHeight()));} 
			else{rect1=new Rect( (int) (Auto1.poscA), (int) ((ekranPosY-Auto1.posA+Auto1.vA)-(Auto1.gamecarA.getHeight())), (int) (Auto1.poscA+Auto1.gamecarA.getWidth()), (int) (ekranPosY-Auto1.posA+Auto1.vA));}
			
			if(Auto2.zwrot==0){rect2=new Rect((int)Auto2.poscA,(int)(ekranPosY-Auto2.posA+Auto2.vA),(int)(Auto2.poscA+Auto2.gamecarA.getWidth()),(int)(ekranPosY-Auto2.posA+Auto2.vA+Auto2.gamecarA.getHeight()));}
			else{rect2=new Rect((int)Auto2.poscA,  (int)(ekranPosY-Auto2.posA+Auto2.vA-Auto2.gamecarA.getHeight()), (int)(Auto2.poscA+Auto2.gamecarA.getWidth()), (int)(ekranPosY-Auto2.posA+Auto2.vA));}
			
		    if(rect1.intersect(rect2)){
		    	// A snapshot is taken on first contact, so the wrecks start from their current
		    	// offsets.
		    	if(Auto1.colA==0||Auto2.colA==0){
		    		Auto1.posColA=(int) (Auto1.vA);
		    		Auto2.posColA=(int) (Auto2.vA);
		    	}
		    	if(Auto1.colA==0){so_game_car_crush.start();}
		    	Auto1.colA=1; Auto2.colA=1;
		    	if(!so_game_car_crush.isPlaying()&&col!=1){Auto1.goA=1; Auto1.colA=0; Auto2.goA=1; Auto2.colA=0;}
		    	
			}
		}
		/**
		 * Moves the wreck out of the player's way, advances its angle and draws its pieces. goA
		 * becomes 0, so only collideBotsDetect can bring it back.
		 */
		private void computColis(envCar Auto, Canvas canvas) {
			Auto.posColA=calculateEnvCar(Auto.zwrot, Auto.posA, Auto.posColA, Auto.gamecarA, Auto.pasA);
			Auto.angleA=calculateEnvAngle(Auto.angleA, Auto.zwrot, Auto.posColA, Auto.posA, Auto.gamecarA);
			Auto.goA=rysujAutoKolizja(canvas, Auto.goA, Auto.posColA, Auto.pasA, Auto.zwrot, Auto.gamecardesA, Auto.game_car_part_a, Auto.game_car_part_b, Auto.game_car_part_c, Auto.game_car_warning, Auto.posA);
		}
		private void computNoColis(envCar Auto, Canvas canvas) {
			// vA changes by vincA/70 of the height each frame, e.g. 0.35/70*1280 = 6.4 pixels. It
			// is negative for cars drawn with zwrot 0.
			Auto.vA=Auto.vA+((Auto.vincA/70)*height);
			// rysujAuto returns 1 once the car is below the screen, which makes carFunctions
			// respawn it.
			Auto.goA = rysujAuto(canvas,ekranPosY,Auto.goA,Auto.vA,Auto.pasA,Auto.zwrot,Auto.gamecarA,Auto.posA);
		}
		/**
		 * Respawns a traffic car. Type 0 decodes and scales new bitmaps from the car A resources
		 * on every spawn, while types 1 to 4 share the bitmaps preloaded in onCreate.
		 */
		private void drawRandCar(envCar Auto) {
			Auto.vA=0;
			Random los=new Random();
			
			// Uniform 0 to 4, one for each case below.
			Auto.carA=los.nextInt(5);
			
			switch(Auto.carA){
			case 0:
				Auto.gamecarA=BitmapFactory.decodeResource(getResources(),R.drawable.game_car_a);
				Auto.gamecardesA=BitmapFactory.decodeResource(getResources(),R.drawable.game_car_des_a);
				Auto.game_car_part_a=BitmapFactory.decodeResource(getResources(),R.drawable.game_car_a_hood);
				Auto.game_car_part_b=BitmapFactory.decodeResource(getResources(),R.drawable.game_car_a_left);
				Auto.gamecarA = Bitmap.createScaledBitmap(Auto.gamecarA, (int)(0.066*width), (int)(0.061*height), true);
				Auto.gamecardesA = Bitmap.createScaledBitmap(Auto.gamecardesA, (int)(0.066*width), (int)(0.061*height), true);
				Auto.game_car_part_a = Bitmap.createScaledBitmap(Auto.game_car_part_a, (int)(0.06*width), (int)(0.035*height), true);
				Auto.game_car_part_b = Bitmap.createScaledBitmap(Auto.game_car_part_b, (int)(0.04*width),(int)(0.033*height), true);
				// Type 0 has no third piece, so its side piece is reused.
				Auto.game_car_part_c=Auto.game_car_part_b;
				Auto.game_car_warning = Bitmap.createScaledBitmap(game_car_warning, (int)(0.1*width),(int)(0.088*height), true);
			break;
			case 1:
				Auto.gamecarA=gameenvcara;
				Auto.gamecardesA=gameenvcardesa;
				Auto.game_car_part_a=game_car_c_part_a;
				Auto.game_car_part_b=game_car_c_part_b;
				Auto.game_car_part_c=game_car_c_part_c;
				Auto.game_car_warning = Bitmap.createScaledBitmap(game_car_warning, (int)(0.12*width),(int)(0.14*height), true);
			break;
			case 2:
				Auto.gamecarA=gameenvcarb;
				Auto.gamecardesA=gameenvcardesb;
				Auto.game_car_part_a=game_car_c_part_a;
				Auto.game_car_part_b=game_car_c_part_b;
				Auto.game_car_part_c=game_car_c_part_c;
				Auto.game_car_warning = Bitmap.createScaledBitmap(game_car_warning, (int)(0.12*width),(int)(0.14*height), true);
			break;
			case 3:
				Auto.gamecarA=gameenvcarc;
				Auto.gamecardesA=gameenvcardesc;
				Auto.game_car_part_a=game_car_c_part_a;
				Auto.game_car_part_b=game_car_c_part_b;
				Auto.game_car_part_c=game_car_c_part_c;
				Auto.game_car_warning = Bitmap.createScaledBitmap(game_car_warning, (int)(0.12*width),(int)(0.14*height), true);
			break;
			case 4:
				Auto.gamecarA=gameenvcard;
				Auto.gamecardesA=gameenvcardesd;
				Auto.game_car_part_a=game_car_d_part_a;
				Auto.game_car_part_b=game_car_d_part_b;
				Auto.game_car_part_c=game_car_d_part_c;
				Auto.game_car_warning = Bitmap.createScaledBitmap(game_car_warning, (int)(0.12*width),(int)(0.13*height), true);
			break;
			}
			
			// Speed increment in [0, 1); it is negated below for cars with zwrot 0.
			Auto.vincA=los.nextFloat();
			Auto.pasA=los.nextInt(6);
			// Lanes 0 to 2 always get zwrot 1. In lanes 3 to 5, draws of 8 or 9 out of 0 to 9
			// (20%) give zwrot 1 plus one of five horn or voice sounds, and the rest give zwrot 0.
			if(Auto.pasA>2){
				Auto.zwrot=los.nextInt(10);
				if(Auto.zwrot>7){ //KLAKSON
					Auto.zwrot=1;
					int losowo=los.nextInt(5);
					switch(losowo){
						case 0: so_game_horn_a.start(); break;
						case 1: so_game_horn_b.start(); break;
						case 2: so_game_horn_c.start(); break;
						case 3: so_game_voice_c.start(); break;
						case 4: so_game_voice_d.start(); break;
					}
				}
				else{Auto.zwrot=0; Auto.vincA=-Auto.vincA;}
			}else{Auto.zwrot=1;}
				// Records the scroll at spawn, so ekranPosY-posA is the distance scrolled since
				// then and the car first appears at the top edge.
				Auto.posA = ekranPosY;
		}
		/**
		 * Adds 1 per frame while the wreck's anchor is below 0.9*height, the player's row.
		 */
		private int calculateEnvAngle(int angle, int zwrot, int posCol,
				float pos, Bitmap gamecar) {
			if(zwrot==0&&(int)(ekranPosY-pos+posCol)>(int)(height*0.9)){ angle++; }
			if(zwrot==1&&(int)(ekranPosY-pos-gamecar.getHeight()+posCol)>(int)(height*0.9)){ angle++; }
			
			return angle;
		}
		/**
		 * While the player is crashed and a wreck overlapping the player's column is below
		 * 0.9*height, the wreck is pushed up by v+0.004*height per frame, e.g. (int)(10+5.12) = 15
		 * pixels on a 1280 screen.
		 */
		private int calculateEnvCar(int zwrot, float pos, int posCol, Bitmap gamecar, int pas) {
			
			float poscA=(float) ((0.15*width)+(0.11*width*pas)+((0.11*width/2))-(gamecar).getWidth()/2);
			if(gamecar.getWidth()+poscA>=pX&&poscA<=pX+gameselcar.getWidth()){
					if(zwrot==0&&col==1&&(int)(ekranPosY-pos+posCol)>(int)(0.9*height)){posCol = (int) (posCol-v-(0.004*height));}
					if(zwrot==1&&col==1&&(int)(ekranPosY-pos-gamecar.getHeight()+posCol)>(int)(0.9*height)){posCol = (int) (posCol-v-(0.004*height));}
			}
			
			return posCol;
		}
		private void playSounds(MediaPlayer soSelCarIgn, MediaPlayer soSelCarRun, MediaPlayer so_env_back) {
			if(!soSelCarIgn.isPlaying()&&col==1){soSelCarRun.setLooping(false); soSelCarRun.reset(); soSelCarRun.release(); soSelCarIgn.release();}
			// The engine loop starts, if silent, only in the first 8 time units. setLooping then
			// keeps it going.
			if(!soSelCarRun.isPlaying()&&col!=1&&timeS<8){soSelCarRun.start(); soSelCarRun.setLooping(true);}
			
			// The ambient track restarts whenever it is not playing, for example after pause stops
			// it.
			if(!so_env_back.isPlaying()){so_env_back.start(); so_env_back.setLooping(true);}
		}
		/**
		 * The v parameter is the wreck's posColA. The pieces spread in proportion to it, and the
		 * warning blinks on even time units.
		 */
		private int rysujAutoKolizja(Canvas canvas, int go, float v, int pas, int zwrot, Bitmap gamecar, Bitmap game_car_part_a, Bitmap game_car_part_b, Bitmap game_car_part_c, Bitmap game_env_car_warning, float pos) {
			float posX=(float) ((0.15*width)+(0.11*width*pas)+((0.11*width/2))-(gamecar).getWidth()/2);
			
			Matrix matrix=new Matrix();
			matrix.setRotate((zwrot*180), gamecar.getWidth()/2, (0));
			matrix.postTranslate(posX, ekranPosY-pos-gamecar.getHeight()+v);
			canvas.drawBitmap(gamecar, matrix, null);
			
			if(zwrot==0){
				canvas.drawBitmap(game_car_part_a, posX, (float) (ekranPosY-pos-gamecar.getHeight()+(v*1.1)), null);
				canvas.drawBitmap(game_car_part_b, posX+(v/10), (float) (ekranPosY-pos-gamecar.getHeight()+(v*1.03)), null);
				canvas.drawBitmap(game_car_part_c, posX-(v/16), (float) (ekranPosY-pos-gamecar.getHeight()+(v*1.04)), null);
			}
			else{
				canvas.drawBitmap(game_car_part_a, posX, ekranPosY-pos-gamecar.getHeight(), null);
				canvas.drawBitmap(game_car_part_b, (float)(posX+(v/2)-(0.1*width)), ekranPosY-pos-gamecar.getHeight(), null);
				canvas.drawBitmap(game_car_part_c, (float)(posX-(v/2)+(0.1*width)), ekranPosY-pos-gamecar.getHeight(), null);
			}
			
			if(timeS%2==0&&zwrot==1){canvas.drawBitmap(game_env_car_warning,(float)(posX-(0.022*width)), (float)(ekranPosY-pos-(gamecar.getHeight()*2)+v-(0.01*height)),null);}
			else if(timeS%2==0){canvas.drawBitmap(game_env_car_warning,(float)(posX-(0.022*width)), (float)(ekranPosY-pos-(gamecar.getHeight())+v-(0.01*height)),null);}
			
			// Always 0, so the wreck stays until collideBotsDetect resets goA.
			return 0;
		}
		/**
		 * The ekranPosY parameter shadows the field with the same value. The offsets use the
		 * bitmap width for the vertical placement too.
		 */
		private int rysujAuto(Canvas canvas, float ekranPosY, int go, float v, int pas, int zwrot, Bitmap gamecar, float pos){
			float posX=(float) ((0.15*width)+(0.11*width*pas)+((0.11*width/2))-(gamecar).getWidth()/2);
			
			Matrix matrix=new Matrix();
			matrix.setRotate((zwrot*180), gamecar.getWidth()/2, (0));
			matrix.postTranslate(posX, ekranPosY-pos-gamecar.getWidth()+v);
			canvas.drawBitmap(gamecar, matrix, null);

			//1 gdy auto wyjechalo poza ekran
			return (ekranPosY-pos-(gamecar.getWidth()*2)+v)>height ? 1 : 0;
		}
		/**
		 * Rotates about the centre at 70% of the car's height, then moves the car to pX on the
		 * 0.9*height row.
		 */
		private void drawPlayer(Canvas canvas, Matrix matrix) {
			matrix.setRotate(angle, gameselcar.getWidth()/2, (float) ((gameselcar.getHeight())*0.7));
			matrix.postTranslate(pX, (float) ((height*0.9)));
			
			if(col==0||out_of_vodka==true){canvas.drawBitmap(gameselcar, matrix, null);
			}else{
				// As v decays, the pieces drift out by vmax-v, e.g. 15 pixels with vmax 20 and v
				// 5. The hood moves five times as far.
				canvas.drawBitmap(game_car_left, pX-vmax+v, (float) ((height*0.9)-vmax+v), null);
				canvas.drawBitmap(game_car_right, pX+vmax-v+gameselcar.getWidth(), (float) ((height*0.9)-vmax*2+v*2), null);
				canvas.drawBitmap(gameseldescar, matrix, null);
				canvas.drawBitmap(game_car_hood,pX, (float) ((height*0.9)-vmax*5+v*5), null);
				if(timeS%2==0){canvas.drawBitmap(game_car_warning,(float)(pX-(0.15*game_car_warning.getWidth())),(float)(height*0.89),null);}
			}
		}
		/**
		 * Frame rate is not fixed, so timeS counts 30-frame blocks rather than seconds.
		 */
		private void calculateTime() {
			klatka++;
			if(klatka%30==0){timeS++;}
		}
		/**
		 * Frees level bitmaps, then starts Game_Release_Memory and finishes this activity from the
		 * render thread.
		 */
		private void finishLevel() {
			
			releaseMemory();
				try {Thread.sleep(300);} catch (InterruptedException e) {e.printStackTrace();}
			startActivity(new Intent(ALevD.this, Game_Release_Memory.class)); finish();
				try {Thread.sleep(300);} catch (InterruptedException e) {e.printStackTrace();}
			
		}
		
	}
	
	/**
	 * State of one traffic car, shared by carFunctions, the collision tests and the drawing
	 * helpers.
	 */
	public class envCar {
		//Obrazki
		Bitmap gamecarA;
		/**
		 * Wreck bitmap drawn by rysujAutoKolizja once colA is 1.
		 */
		Bitmap gamecardesA;
		Bitmap game_car_part_a;
		Bitmap game_car_part_b;
		Bitmap game_car_part_c;
		Bitmap game_car_warning;
		//Zmienne
		float poscA;
		/**
		 * 1 means the car must be respawned on the next carFunctions call.
		 */
		int goA=1;
		int carA=0; //wybrany samochod
		int pasA=0; //pas
		/**
		 * Also sets the draw rotation: zwrot*180 degrees in rysujAuto and rysujAutoKolizja.
		 */
		int zwrot=0; //0 - przeciw, 1 - za
		/**
		 * Per-frame increment added to vA as a fraction of the height over 70.
		 */
		float vincA=0;
		/**
		 * The car's own offset in pixels, added to its scroll-based screen position and reset to 0
		 * on spawn.
		 */
		float vA=0;
		/**
		 * ekranPosY at the moment of spawn.
		 */
		float posA=0;
		int colXA=0;
		int colYA=0;
		int colA=0; //obecnosc kolizji
		/**
		 * Incremented by calculateEnvAngle while the wreck is below the player's row.
		 */
		int angleA=1;
		/**
		 * Wreck offset that replaces vA while colA is 1. calculateEnvCar reduces it to push the
		 * wreck upward.
		 */
		int posColA=0;
	}
	
}
