/*
 * Runs one scrolling driving level. onCreate reads the chosen car and sound setting from the
 * default shared preferences, decodes the bitmaps and scales them to fractions of the screen size,
 * creates the media players and makes DrawGraphic the content view. The touch listener only stores
 * positions in x, y and pause_y. The DrawGraphic render thread reads those positions each frame to
 * steer, brake and pause, advances ekranPosY by the speed v, and draws the road tiles, four envCar
 * bots, the player and two bars. onResume starts that thread through resume() and onPause joins it
 * through pause(). Every exit from the loop calls releaseMemory, which recycles bitmaps the loop
 * draws, before starting the next activity.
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
 * Holds all assets and the touch state as fields. The UI thread (touch and lifecycle) and the
 * render thread of the inner DrawGraphic both read and write them.
 */
public class ALevF extends Activity implements View.OnTouchListener {
	/**
	 * x is the steering target from the last touch-down, snapped to 0 or width outside the middle
	 * band. y is the touch-down height, or 0 after a lift. pX is the player's drawn left edge,
	 * which run() moves toward x by 1% of width per frame.
	 */
	float x, y, pX;
	/**
	 * Y of the last finger lift; run() pauses when it is below 10% of height. The start value 1000
	 * keeps the level unpaused on any screen shorter than 10000 pixels.
	 */
	float pause_y = 1000;
	
	/**
	 * Player sprite rotation in degrees: run() sets 20 or -20 while pX moves and 0 otherwise, and
	 * a lift also resets it.
	 */
	int angle = 0;
	/**
	 * Used as both channel volumes of each player, so the default 1 plays at full volume and 0
	 * mutes.
	 */
	int pr_sound = 1;
	/**
	 * selcar picks the car assets and vmax in onCreate. tuning_brakes counts frames of braking
	 * left; it runs from 70 down to 0, and run() sets it back to 70.
	 */
	int selcar, tuning_brakes=70, pr_gold_pack;
	
	/**
	 * Once set, keeps run() on the pause screen until a lift lands in the middle band of the
	 * screen.
	 */
	boolean pause_switch;
	
	/**
	 * Full-screen backgrounds are scaled to exactly width by height, and sprites to fixed
	 * fractions of the screen, so the layout follows the screen size rather than the source image
	 * size.
	 */
	Bitmap game_road, gameselcar,
	game_levf_ice, game_levf_truck_under_ice, 
	game_levf_crush_ice, game_levf_station,
	game_levf_cross, game_levf_side, gameenvcara,
	game_car_c_part_a, game_car_c_part_b,
	game_car_c_part_c, game_car_d_part_a, 
	game_car_d_part_b, game_car_d_part_c, 
	gameenvcard, game_car_hood, game_stats, 
	game_vodka, game_vodka_pr, game_car_warning,
	gameseldescar, game_car_left, game_car_right,
	gameenvcardesa, gameenvcarb, gameenvcarc,
	gameenvcardesb, gameenvcardesc, gameenvcardesd,
	game_brake, game_brake_warn,
	game_levf_plane, game_pause,
	game_pause_butt;
	
	/**
	 * The surface view that owns the render thread; it is created at the end of onCreate.
	 */
	DrawGraphic animacja;
	/** Loops paused with the activity, to be started again when it resumes. */
	ArrayList<MediaPlayer> paused_loops = new ArrayList<MediaPlayer>();
	
	/**
	 * The first seven are created before the car switch. soSelCarIgn and so_sel_car_run are
	 * created by each switch branch, so all nine exist once onCreate ends.
	 */
	MediaPlayer so_game_car_crush, so_env_back, so_sel_car_run,
	soSelCarIgn, so_game_voice_c, so_game_voice_d, so_game_horn_a,
	so_game_horn_b, so_game_plane;
	/**
	 * v is the scroll speed in pixels per frame added to ekranPosY. vmax caps acceleration and
	 * depends on the car: the default car on a 1920-pixel-high screen gets (int)(0.015*1920) = 28.
	 */
	float v, vmax;
	/**
	 * Screen size in pixels from the display metrics; almost every position and size below is a
	 * fraction of these.
	 */
	int width, height;
	SharedPreferences getPrefs;
	/**
	 * Loads everything the level needs before the surface exists, so the render thread does not
	 * decode the shared sprites itself. drawRandCar still decodes the bitmaps for one bot model
	 * each time that model respawns.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		System.gc();

	    getPrefs = PreferenceManager
	            .getDefaultSharedPreferences(getBaseContext());
	    // Defaults apply when a key is absent: car 1 (served by the switch default), sound 1 and
	    // gold pack 0.
	    selcar = getPrefs.getInt("selcar", 1);	
	    pr_sound = getPrefs.getInt("pr_sound", 1);
	    pr_gold_pack = getPrefs.getInt("pr_gold_pack", 0);
		// The window feature request must come before setContentView, which happens at the end of
		// this method.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// The metrics hold real pixel sizes, and later scaled sizes are truncated by the int
		// casts: 0.07 of a 1080-pixel width gives 75.
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		height = metrics.heightPixels;
		width = metrics.widthPixels;
		
		so_game_car_crush = MediaPlayer.create(this, R.raw.socarcrash);	
		so_env_back = MediaPlayer.create(this, R.raw.so_game_levf_wind);	
		so_game_voice_c = MediaPlayer.create(this, R.raw.so_game_voice_c);	
		so_game_voice_d = MediaPlayer.create(this, R.raw.so_game_voice_d);	
		so_game_horn_a = MediaPlayer.create(this, R.raw.so_game_horn_a);	
		so_game_horn_b = MediaPlayer.create(this, R.raw.so_game_horn_b);	
		so_game_plane = MediaPlayer.create(this, R.raw.so_game_plane);	

		so_game_car_crush.setVolume((float)pr_sound, (float)pr_sound);
		so_env_back.setVolume((float)pr_sound, (float)pr_sound);
		so_game_voice_c.setVolume((float)pr_sound, (float)pr_sound);
		so_game_voice_d.setVolume((float)pr_sound, (float)pr_sound);
		so_game_horn_a.setVolume((float)pr_sound, (float)pr_sound);
		so_game_horn_b.setVolume((float)pr_sound, (float)pr_sound);
		so_game_plane.setVolume((float)pr_sound, (float)pr_sound);
		
	    game_car_warning = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_warning);
	    
	    game_levf_plane = BitmapFactory.decodeResource(getResources(), R.drawable.game_levf_plane);

	    game_vodka = BitmapFactory.decodeResource(getResources(), R.drawable.game_vodka);

		game_levf_ice = BitmapFactory.decodeResource(getResources(),
					R.drawable.game_levf_ice);

		game_levf_side = BitmapFactory
				.decodeResource(getResources(), R.drawable.game_levf_side);

		game_road = BitmapFactory
				.decodeResource(getResources(),
						R.drawable.game_levf_road);

		game_levf_truck_under_ice = BitmapFactory.decodeResource(getResources(),
					R.drawable.game_levf_truck_under_ice);

		game_levf_crush_ice = BitmapFactory.decodeResource(getResources(),
					R.drawable.game_levf_crush_ice);

		game_levf_station = BitmapFactory.decodeResource(getResources(),
					R.drawable.game_levf_station);

		game_levf_cross = BitmapFactory.decodeResource(getResources(),
					R.drawable.game_levf_cross);

		game_stats = BitmapFactory.decodeResource(getResources(),
				R.drawable.game_stats);

	    game_brake = BitmapFactory.decodeResource(getResources(), R.drawable.game_brake);
	    game_brake_warn = BitmapFactory.decodeResource(getResources(), R.drawable.game_brake_warn);
	    
	    game_pause_butt = BitmapFactory.decodeResource(getResources(), R.drawable.game_pause_butt);
	    game_pause   = BitmapFactory.decodeResource(getResources(), R.drawable.game_pause);
	    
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
	    
	    // Cases 2 to 6 pick a car, and the default branch serves 1 and any other stored value.
	    // Each branch decodes and scales the car, its wreck and its parts, and sets vmax between
	    // 0.015 and 0.019 of height.
	    switch(selcar){
	    case 2:
	    	gameselcar = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_b);
	    	gameseldescar = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_des_b);
	    	game_car_hood = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_b_hood);
	    	game_car_left = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_b_left);
	    	game_car_right = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_b_left);
	    	
	    	soSelCarIgn = MediaPlayer.create(this, R.raw.socarignb);	
	    	so_sel_car_run = MediaPlayer.create(this, R.raw.socarruna);	

		    gameselcar = Bitmap.createScaledBitmap(gameselcar, (int)(0.07*width), (int)(0.075*height), true);
		    gameseldescar = Bitmap.createScaledBitmap(gameseldescar, (int)(0.07*width), (int)(0.075*height), true);
		    
		    game_car_hood = Bitmap.createScaledBitmap(game_car_hood, (int)(0.06*width), (int)(0.035*height), true);
		    game_car_left = Bitmap.createScaledBitmap(game_car_left, (int)(0.04*width), (int)(0.033*height), true);
		    game_car_right = Bitmap.createScaledBitmap(game_car_right, (int)(0.04*width), (int)(0.033*height), true); 
		    
		    game_car_warning = Bitmap.createScaledBitmap(game_car_warning, (int)(0.1*width), (int)(0.1*height), true);
		    // The (int) cast truncates before the float store, so vmax is a whole number of
		    // pixels: 0.016*2000 gives 32.
		    vmax = (int)(0.016*height);
		    break;

	    case 3:
	    	gameselcar = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_c);
	    	gameseldescar = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_des_c);
	    	game_car_hood = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_b_hood);
	    	game_car_left = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_c_left);
	    	game_car_right = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_c_left);
	    	
	    	soSelCarIgn = MediaPlayer.create(this, R.raw.socarignb);	
	    	so_sel_car_run = MediaPlayer.create(this, R.raw.socarruna);	
	    	
		    gameselcar = Bitmap.createScaledBitmap(gameselcar, (int)(0.075*width), (int)(0.08*height), true);
		    gameseldescar = Bitmap.createScaledBitmap(gameseldescar, (int)(0.075*width), (int)(0.08*height), true);
		    
		    game_car_hood = Bitmap.createScaledBitmap(game_car_hood, (int)(0.06*width), (int)(0.035*height), true);
		    game_car_left = Bitmap.createScaledBitmap(game_car_left, (int)(0.04*width), (int)(0.033*height), true);
		    game_car_right = Bitmap.createScaledBitmap(game_car_right, (int)(0.04*width), (int)(0.033*height), true); 
		    
		    game_car_warning = Bitmap.createScaledBitmap(game_car_warning, (int)(0.1*width), (int)(0.1*height), true);
		    vmax = (int)(0.016*height);
		    break;
	    case 4:
	    	gameselcar = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_d);
	    	gameseldescar = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_des_d);
	    	game_car_hood = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_b_hood);
	    	game_car_left = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_d_left);
	    	game_car_right = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_d_left);
	    	
	    	soSelCarIgn = MediaPlayer.create(this, R.raw.so_car_ign_c);	
	    	so_sel_car_run = MediaPlayer.create(this, R.raw.socarruna);	
	    	
		    gameselcar = Bitmap.createScaledBitmap(gameselcar, (int)(0.07*width), (int)(0.075*height), true);
		    gameseldescar = Bitmap.createScaledBitmap(gameseldescar, (int)(0.07*width), (int)(0.075*height), true);
		    
		    game_car_hood = Bitmap.createScaledBitmap(game_car_hood, (int)(0.06*width), (int)(0.035*height), true);
		    game_car_left = Bitmap.createScaledBitmap(game_car_left, (int)(0.04*width), (int)(0.033*height), true);
		    game_car_right = Bitmap.createScaledBitmap(game_car_right, (int)(0.04*width), (int)(0.033*height), true);
		    
		    game_car_warning = Bitmap.createScaledBitmap(game_car_warning, (int)(0.1*width), (int)(0.1*height), true);
		    vmax = (int)(0.017*height);
		    break;
	    case 5:
	    	gameselcar = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_e);
	    	gameseldescar = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_des_e);
	    	game_car_hood = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_e_hood);
	    	game_car_left = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_e_left);
	    	game_car_right = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_e_left);
	    	
	    	soSelCarIgn = MediaPlayer.create(this, R.raw.so_car_ign_c);	
	    	so_sel_car_run = MediaPlayer.create(this, R.raw.socarruna);	
	    	
		    gameselcar = Bitmap.createScaledBitmap(gameselcar, (int)(0.07*width), (int)(0.075*height), true);
		    gameseldescar = Bitmap.createScaledBitmap(gameseldescar, (int)(0.07*width), (int)(0.075*height), true);
		    
		    game_car_hood = Bitmap.createScaledBitmap(game_car_hood, (int)(0.06*width), (int)(0.035*height), true);
		    game_car_left = Bitmap.createScaledBitmap(game_car_left, (int)(0.04*width), (int)(0.033*height), true);
		    game_car_right = Bitmap.createScaledBitmap(game_car_right, (int)(0.04*width), (int)(0.033*height), true);  
		    
		    game_car_warning = Bitmap.createScaledBitmap(game_car_warning, (int)(0.1*width), (int)(0.1*height), true);
		    vmax = (int)(0.017*height);
		    break;
	    case 6:
	    	gameselcar = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_f);
	    	gameseldescar = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_des_f);
	    	game_car_hood = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_f_hood);
	    	game_car_left = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_f_left);
	    	game_car_right = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_f_left);
	    	
	    	soSelCarIgn = MediaPlayer.create(this, R.raw.so_car_ign_d);	
	    	so_sel_car_run = MediaPlayer.create(this, R.raw.socarruna);	
	    	
		    gameselcar = Bitmap.createScaledBitmap(gameselcar, (int)(0.071*width), (int)(0.076*height), true);
		    gameseldescar = Bitmap.createScaledBitmap(gameseldescar, (int)(0.071*width), (int)(0.076*height), true);
		    
		    game_car_hood = Bitmap.createScaledBitmap(game_car_hood, (int)(0.06*width), (int)(0.035*height), true);
		    game_car_left = Bitmap.createScaledBitmap(game_car_left, (int)(0.04*width), (int)(0.033*height), true);
		    game_car_right = Bitmap.createScaledBitmap(game_car_right, (int)(0.04*width), (int)(0.033*height), true);  
		    
		    game_car_warning = Bitmap.createScaledBitmap(game_car_warning, (int)(0.1*width), (int)(0.1*height), true);
		    vmax = (int)(0.019*height);
		    break;
		    
	    default:
	    	gameselcar = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_a);
	    	gameseldescar = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_des_a);
	    	game_car_hood = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_a_hood);
	    	game_car_left = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_a_left);
	    	game_car_right = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_a_left);
	    	
	    	soSelCarIgn = MediaPlayer.create(this, R.raw.socarigna);	
	    	so_sel_car_run = MediaPlayer.create(this, R.raw.socarruna);	
	    	
		    gameselcar = Bitmap.createScaledBitmap(gameselcar, (int)(0.066*width), (int)(0.061*height), true);
		    gameseldescar = Bitmap.createScaledBitmap(gameseldescar, (int)(0.066*width), (int)(0.061*height), true);
		    
		    game_car_hood = Bitmap.createScaledBitmap(game_car_hood, (int)(0.06*width), (int)(0.035*height), true);
		    game_car_left = Bitmap.createScaledBitmap(game_car_left, (int)(0.04*width), (int)(0.033*height), true);
		    game_car_right = Bitmap.createScaledBitmap(game_car_right, (int)(0.04*width), (int)(0.033*height), true);
			
		    game_car_warning = Bitmap.createScaledBitmap(game_car_warning, (int)(0.1*width), (int)(0.088*height), true);
		    vmax = (int)(0.015*height);
		}
		// Whichever switch branch ran created both players, so setting their volume here covers
		// every car.
		soSelCarIgn.setVolume((float)pr_sound, (float)pr_sound);
		so_sel_car_run.setVolume((float)pr_sound, (float)pr_sound);
		// Scaling the tiles to exactly the screen size lets draw_static_objects_down stack them at
		// whole multiples of height with no gap or overlap.
		game_road = Bitmap.createScaledBitmap(game_road, width, height, true);
		game_levf_ice = Bitmap.createScaledBitmap(game_levf_ice, width, height, true);
		game_levf_truck_under_ice = Bitmap.createScaledBitmap(game_levf_truck_under_ice, width, height, true);
		game_levf_crush_ice = Bitmap.createScaledBitmap(game_levf_crush_ice, width, height, true);
		game_levf_station = Bitmap.createScaledBitmap(game_levf_station, width, height, true);
		game_levf_cross = Bitmap.createScaledBitmap(game_levf_cross, width, height, true);
		game_levf_side = Bitmap.createScaledBitmap(game_levf_side, width, height, true);
		
		game_vodka = Bitmap.createScaledBitmap(game_vodka, (int)(0.08*width), (int)(0.05*height), true);
		// The stats panel sits at 60% of height, near the left edge where drawVodka and
		// drawProgress draw their bars.
		game_stats = Bitmap.createScaledBitmap(game_stats, (int)(0.1*width), (int)(0.35*height), true);

		game_brake_warn = Bitmap.createScaledBitmap(game_brake_warn, (int)(0.2*width), (int)(0.1*height), true);
		game_brake = Bitmap.createScaledBitmap(game_brake, (int)(0.2*width), (int)(0.1*height), true);
		
		game_levf_plane = Bitmap.createScaledBitmap(game_levf_plane, (int)(0.48*width), (int)(0.4*height), true);
		
		// The pause strip spans the full width and the top 9% of height, inside the top-10% band
		// where a lift pauses the level.
		game_pause_butt = Bitmap.createScaledBitmap(game_pause_butt, width, (int)(0.09*height), true);
		game_pause = Bitmap.createScaledBitmap(game_pause, width, height, true);
		
		gameenvcara = Bitmap.createScaledBitmap(gameenvcara, (int)(0.08*width), (int)(0.11*height), true);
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
		
		// Centers the steering target so the player does not drift before the first touch; the
		// DrawGraphic constructor also centers pX.
		x = 0.5f*width;
		    
		// The constructor starts soSelCarIgn, but the render thread starts only when onResume
		// calls resume().
		animacja = new DrawGraphic(this);
		animacja.setOnTouchListener(this);
		setContentView(animacja);
	}

	/**
	 * Joins the render thread first, so the loop stops touching the players before the playing
	 * loops are paused and remembered.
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
	 * Restarts only the loops that onPause paused, then starts a new render thread. On first
	 * launch the list is empty.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		for (MediaPlayer loop : paused_loops) loop.start();
		paused_loops.clear();
		animacja.resume();
	}

	
	/**
	 * Removes the view tree through unbindDrawables and releases every player after the activity
	 * is destroyed.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unbind drawables to prevent memory leaks.
		unbindDrawables(findViewById(R.id.ALevFView));
		// Every player is released, so no sound outlives the level.
		for (MediaPlayer player : new MediaPlayer[] { so_game_car_crush, so_env_back,
				so_sel_car_run, soSelCarIgn, so_game_voice_c, so_game_voice_d, so_game_horn_a,
				so_game_horn_b, so_game_plane })
			player.release();
		System.gc();
	}

	/**
	 * Walks depth first, handling children before their parent, then removes the parent's
	 * children. A null view, or a view that is not a ViewGroup, fails the instanceof test and is
	 * left alone.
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
	 * Sleeps 10 ms on the UI thread on every event, which slows the rate at which touches reach
	 * the fields the render thread reads.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		try {
			Thread.sleep(10);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		
		// Only touch-down and lift are handled and moves are ignored, so steering and braking
		// follow where the finger first touched.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN: 
			y = event.getY();
			x = event.getX();
			// Snaps the target to an edge: on a 1000-pixel width a touch at 300 becomes 0, one at
			// 700 becomes 1000, and one at 500 stays 500. run() still keeps pX between 27% and 63%
			// of width.
			if (x<0.45*width) x = 0;
			if (x>0.55*width) x = width;
			
			break;

		case MotionEvent.ACTION_UP:
			// A lift clears the brake hold (y = 0) and stops steering by setting the target to the
			// current pX. It also records where the lift happened for the pause check in run().
			y = 0;
			x = pX;
			angle = 0;
			pause_y = event.getY();
	        break;
		}

		// Returning true consumes the event, so the view keeps receiving the rest of the gesture,
		// including ACTION_UP.
		return true;
	}
	
	 /**
	  * Back opens Game_Restart and then still passes the key on to the default Activity handling.
	  */
	 public boolean onKeyDown(int keyCode, KeyEvent event){
		 if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			 Intent menu = new Intent(ALevF.this,Game_Restart.class);
			startActivity(menu);
		    }
		 return super.onKeyDown(keyCode, event);
	 }

	/**
	 * SurfaceView whose run() loop, on thread watek, computes and draws each frame. Its fields are
	 * the level state that this loop and its helpers share.
	 */
	public class DrawGraphic extends SurfaceView implements Runnable{
		Canvas canvas;
		boolean vodka_collected=false;
		boolean out_of_vodka=false;
		Random los = new Random();
		Thread watek = null;
		SurfaceHolder ourHolder;
		/**
		 * volatile because pause() writes it on the UI thread while run() reads it on watek.
		 */
		volatile boolean isRunning = true;
		boolean game_plane_play = false;
		/**
		 * klatka counts frames and timeS counts blocks of 30 frames. col becomes 1 on a crash or
		 * when vodka runs out, and nothing sets it back to 0.
		 */
		int klatka=0, timeS=0, col=0;
		/**
		 * Level length in screen heights; run() calls finishLevel once ekranPosY passes level_max
		 * * height.
		 */
		int level_max = 75;
		/**
		 * Lane, from 0 to 3, of the pickup that drawVodka draws.
		 */
		int pas_vodka=0;
		/**
		 * Vodka supply from 0 to 10000. drawVodka spends 1% of height per frame and draws the bar
		 * at the supply's fraction of 10000.
		 */
		float vodka_quantity=10000;
		/**
		 * Total scroll in pixels; every road tile, bot and pickup is placed relative to it.
		 */
		float ekranPosY=0;
		 /**
		  * Reused for the player each frame; drawPlayer resets it with setRotate.
		  */
		 Matrix matrix = new Matrix();
		/**
		 * Four bots. AutoA only moves and collides once timeS passes 6.
		 */
		envCar AutoA = new envCar();
		envCar AutoB = new envCar();
		envCar AutoC = new envCar();
		envCar AutoD = new envCar();
		/**
		 * Centers pX and starts soSelCarIgn when the view is created, before any frame is drawn.
		 */
		public DrawGraphic(Context context) {
			super(context);
			ourHolder = getHolder();
			pX = (float)(0.5*width);
			soSelCarIgn.start();
		}
		
		/**
		 * Must follow resume(), because it joins watek. The while loop runs once whether or not
		 * the join is interrupted, and clearing watek lets resume() create a new thread.
		 */
		public void pause(){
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

		/**
		 * A Java Thread cannot be started twice, so each resume creates a new one.
		 */
		public void resume(){
			isRunning = true;
			watek = new Thread(this);
			watek.start();
		}



		/**
		 * Each frame either shows the pause screen or runs the game logic, then checks for the
		 * level end and posts the canvas. While the surface is not valid the loop spins without
		 * drawing.
		 */
		public void run() {
			while(isRunning) {
				if (ourHolder.getSurface().isValid()) {
					canvas = ourHolder.lockCanvas(); // Always lock canvas
														// before drawing.
					
					if((pause_y < (height*0.1))||pause_switch){
						// The level pauses when the last lift was in the top 10% of height, and
						// this flag keeps it paused. A later lift between 10% and 90% resumes
						// play, and one in the bottom 10% leaves for Game_End. On a 2000-pixel
						// height a lift at 150 pauses, then a lift at 1000 resumes and one at 1900
						// quits.
						pause_switch = true;
						if (so_sel_car_run.isPlaying() && pr_sound!=0)
							so_sel_car_run.pause();
						so_env_back.pause();
						canvas.drawBitmap(game_pause, 0, 0, null);
						if((pause_y > (height*0.1)) && (pause_y < (height*0.9))){
							so_sel_car_run.start();
							so_env_back.start();
							pause_switch = false;
						}
						
						if(pause_y > (height*0.9)){
							// Called on the render thread, so the loop ends after this frame is
							// posted. The 300 ms sleeps around starting the next activity also run
							// on this thread.
							releaseMemory();
							try {
								Thread.sleep(300);
						    } catch (InterruptedException e) {
						    		e.printStackTrace();
						    }
							startActivity(new Intent(ALevF.this, Game_End.class));
						    finish();
						    try { Thread.sleep(300); } catch (InterruptedException e) { e.printStackTrace(); }
						}
					}else {
						calculateTime();

						// The scene is drawn only while moving, or during the first 3 timeS units
						// while v is still 0, since scrolling starts at timeS 2.
						if((v>0.1)||(timeS<3))
							draw_static_objects_down(canvas);
						
						if(col==1){
							// After a crash the speed is divided by 1.05 each frame. From v = 30
							// it drops below 0.1 after about 117 frames, and the level then leaves
							// for Game_Over.
							v = (float)(v/1.05);
							if(v<0.1){
							releaseMemory();
							try {
								Thread.sleep(300);
						    } catch (InterruptedException e) {
						    		e.printStackTrace();
						    }
			    			startActivity(new Intent(ALevF.this, Game_Over.class));
						    finish();
						    try {
								Thread.sleep(300);
						    } catch (InterruptedException e) {
						    		e.printStackTrace();
						    }}
							
						} else playSounds(soSelCarIgn, so_sel_car_run, so_env_back);
						
						
						// Bots spawn, move and collide only after timeS 3, and AutoA only after 6,
						// so traffic starts light.
						if((v>0.1)&&(timeS>3)){
							
							if(timeS>6)
								carFunctions(AutoA, canvas);
							carFunctions(AutoB, canvas);
							carFunctions(AutoC, canvas);
							carFunctions(AutoD, canvas);
							
							
							// collideDetect only ever sets col to 1 and returns the field itself,
							// so these assignments keep the first crash and no later bot can clear
							// it.
							if(timeS>6)
								col = collideDetect(AutoA);
							col = collideDetect(AutoB);
							col = collideDetect(AutoC);
							col = collideDetect(AutoD);
							
							
							// Every pair of the four bots is tested once; the pairs that include
							// AutoA wait until it joins.
							if(timeS>6){
								collideBotsDetect(AutoA, AutoB);
								collideBotsDetect(AutoA, AutoC);
								collideBotsDetect(AutoA, AutoD);
							}
							collideBotsDetect(AutoB, AutoC);
							collideBotsDetect(AutoB, AutoD);
							collideBotsDetect(AutoC, AutoD);
						}

						
						// The stats panel and both bars disappear after a crash or once the vodka
						// runs out.
						if(col!=1){
							canvas.drawBitmap(game_stats, (float)(0.02*width), (float)(height*0.6), null);
							drawVodka();
							drawProgress();
						}
						
						if((v>0.1)||(timeS<3))
							drawPlayer(canvas, matrix);
						
						if((v>0.1)||(timeS<3))
							draw_static_objects_top(canvas);
						
						if((v>0.1)||(timeS<3))
							drawAir(canvas);
						
						// Scrolling, steering, braking and acceleration all start at timeS 2.
						if(timeS>=2){
							ekranPosY +=v;
							
							// Steering stops after a crash and while a touch is held in the bottom
							// 10%, the brake zone. On a 1000-pixel width, pX at 500 steering
							// toward x = 1000 moves 10 pixels a frame and reaches the 630 limit
							// after about 13 frames.
							if((pX<(0.63*width))&&(pX<x)&&(col==0)&&(y<(height*0.9))){
								pX = (float)(pX + (0.01*width));
								angle = 20;
							} 
							else if ((pX>x)&&(pX>(0.27*width))&&(col==0)&&(y<(height*0.9))){
								pX = (float)(pX - (0.01*width));
								angle = -20;
							}
							else angle = 0;
							
							// Braking needs a held touch in the bottom 10% of height and right of
							// 60% of width. Each frame it takes 0.3% of height off v (6 pixels at
							// height 2000) and one unit off tuning_brakes, and it stops once v is
							// no longer above that step.
							if((y>(height*0.9))&&(x>0.6*width)&&(v>(0.003*height))&&(tuning_brakes>0)){
								v=(float) (v - (0.003*height));
								if(tuning_brakes>0)tuning_brakes--;
							}
							
							// The brake button is always drawn, and the warning appears once the
							// brake budget is used up.
							canvas.drawBitmap(game_brake, 0.8f*width, 0.9f*height, null);
							if(tuning_brakes<=0)
								canvas.drawBitmap(game_brake_warn, 0.8f*width, 0.15f*height, null);
								

							// Acceleration adds 0.2% of height per frame until v reaches vmax, and
							// it can overshoot by one step: with height 2000 and vmax 30, v goes
							// 4, 8, ..., 28, 32 and stays there.
							if((v<vmax)&&(col==0)){
								v =(float)( v + (0.002*height));
							}
							// Refills the brakes only at top speed with the budget empty, and only
							// while ekranPosY is within 2% of height past a multiple of five
							// screens. At height 2000 that window is 40 pixels wide in every
							// 10000.
							if((v>=vmax)&&(ekranPosY%(height*5)<(0.02*height))&&(tuning_brakes==0)){
								tuning_brakes = 70;
							}

						}
						
						// Drawn last so the pause strip stays above the scene.
						canvas.drawBitmap(game_pause_butt, 0, 0, null);
					}
					
					// Checked in both branches, so a finished level exits even from the pause
					// screen.
					if(ekranPosY>(level_max*height))
						finishLevel();
					
					ourHolder.unlockCanvasAndPost(canvas); // Release the lock on the canvas.
				}
			}
		}

		private void drawProgress() {
			// The bar is game_road scaled to 2% of width and to a height of up to 20% of the
			// screen, by progress. The +1 keeps both sizes above 0, which createScaledBitmap
			// requires. Halfway through on a 2000-pixel height the bar is 201 pixels tall, with
			// its bottom at 83% of height.
			game_vodka_pr = Bitmap.createScaledBitmap(game_road, (int)((0.02*width)+1), (int)((0.2*height)*(ekranPosY/(level_max*height))+1), true);
			canvas.drawBitmap(game_vodka_pr,(float)(0.03*width), (float)((0.83*height)-game_vodka_pr.getHeight()), null);
		}

		private void drawVodka() {
			// Spends 1% of height of vodka per frame. On a 2000-pixel height a full supply runs
			// out on the 500th frame, and then so_sel_car_run stops and col becomes 1, which sends
			// run() down the crash path.
			if((vodka_quantity>(height*0.01))&&(col==0))
				vodka_quantity = (float)(vodka_quantity - (height*0.01));
			else {
				so_sel_car_run.stop();
				out_of_vodka = true;
				col=1;
			}
			
			// The pickup's y is ekranPosY modulo two screens, so it scrolls down and wraps. During
			// the last 10% of each cycle a new lane is drawn every frame and the pickup is offered
			// again.
			if(ekranPosY%(height*2)>(height*1.8)){
				pas_vodka = los.nextInt(4);
				vodka_collected = false;
			}
			
			// A bar in the same style as drawProgress, 5% of width further right, whose height is
			// the supply's fraction of 20% of height, plus 1.
			game_vodka_pr = Bitmap.createScaledBitmap(game_road, (int)((0.02*width)+1), (int)((0.2*height)*(vodka_quantity/10000)+1), true);
			canvas.drawBitmap(game_vodka_pr,(float)(0.08*width), (float)((0.83*height)-game_vodka_pr.getHeight()), null);
			
			// Lanes start at 26% of width and lie 11% apart, so lanes 0 to 3 sit at 26, 37, 48 and
			// 59%.
			if(vodka_collected==false)
				canvas.drawBitmap(game_vodka, (float)(0.26*width+(0.11*width*pas_vodka)), ekranPosY%(height*2), null);
		}

		private void drawAir(Canvas canvas) {
			// Two copies of the overlay, one a screen above the other, slide down by height/37 per
			// frame using integer division, so the pair loops every 37 frames with no gap. At
			// height 2000 and klatka 10 the first copy sits at 540.
			canvas.drawBitmap(game_levf_ice, 0f, (height*(klatka%37))/37, null);
			canvas.drawBitmap(game_levf_ice, 0f, (height*(klatka%37))/37-height, null);
		}

		/**
		 * Stops the engine loop, releases the sounds and recycles the large level bitmaps. After
		 * this call these bitmaps are null, so the callers leave the activity right away and the
		 * loop stops after the current frame.
		 */
		private void releaseMemory() {
			// Runs on the render thread, so clearing the flag ends run() after the current frame
			// rather than cutting it short.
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
			
			game_levf_ice.recycle();
		    game_levf_ice = null;
		    
		    game_levf_crush_ice.recycle();
		    game_levf_crush_ice = null;
		    game_levf_truck_under_ice.recycle();
		    game_levf_truck_under_ice = null;
		    game_levf_station.recycle();
		    game_levf_station = null;
		    game_levf_cross.recycle();
		    game_levf_cross = null;
		    game_levf_side.recycle();
		    game_levf_side = null;
		}

		private void carFunctions(envCar Auto, Canvas canvas) {			
			// goA 1 marks a bot that has never spawned or has left the screen. Such a bot is
			// respawned at the current scroll, except during the last two screens of the level.
			if((Auto.goA==1)&&(ekranPosY<(height*(level_max-2))))
				drawRandCar(Auto);

			
			// colA decides whether the bot is drawn moving or as a wreck; neither branch changes
			// colA, so each bot is drawn once per frame.
			if(Auto.colA==0)
				computNoColis(Auto, canvas);
			if(Auto.colA==1)
				computColis(Auto, canvas);
		}

		private void draw_static_objects_down(Canvas canvas) {
			// Tile i is drawn at ekranPosY - i * height, so tiles 0 to 75 form one strip that
			// scrolls down. At ekranPosY = 2.5 * height, tile 2 fills the bottom half of the
			// screen and tile 3 the top half. All 76 tiles are drawn every frame, and the canvas
			// drops what lies off screen.
			canvas.drawBitmap(game_road, 0f, ekranPosY+1, null);
			
			
			canvas.drawBitmap(game_road, 0f,
					ekranPosY - 1 * height, null);
			canvas.drawBitmap(game_levf_crush_ice, 0f,
					ekranPosY - 2 * height, null);
			canvas.drawBitmap(game_levf_station, 0f,
					ekranPosY - 3 * height, null);
			canvas.drawBitmap(game_levf_side, 0f,
					ekranPosY - 4 * height, null);
			canvas.drawBitmap(game_levf_crush_ice, 0f,
					ekranPosY - 5 * height, null);
			canvas.drawBitmap(game_levf_station, 0f,
					ekranPosY - 6 * height, null);
			canvas.drawBitmap(game_road, 0f,
					ekranPosY - 7 * height, null);

			canvas.drawBitmap(game_levf_truck_under_ice, 0f,
					ekranPosY - 8 * height, null);
			canvas.drawBitmap(game_levf_side, 0f,
					ekranPosY - 9 * height, null);
			canvas.drawBitmap(game_levf_crush_ice, 0f,
					ekranPosY - 10 * height, null);
			canvas.drawBitmap(game_levf_station, 0f,
					ekranPosY - 11 * height, null);

			canvas.drawBitmap(game_road, 0f,
					ekranPosY - 12 * height, null);
			canvas.drawBitmap(game_road, 0f,
					ekranPosY - 13 * height, null);
			canvas.drawBitmap(game_levf_crush_ice, 0f,
					ekranPosY - 14 * height, null);
			canvas.drawBitmap(game_levf_side, 0f,
					ekranPosY - 15 * height, null);

			canvas.drawBitmap(game_road, 0f,
					ekranPosY - 16 * height, null);
			canvas.drawBitmap(game_levf_station, 0f,
					ekranPosY - 17 * height, null);

			canvas.drawBitmap(game_road, 0f,
					ekranPosY - 18 * height, null);
			canvas.drawBitmap(game_levf_truck_under_ice, 0f,
					ekranPosY - 19 * height, null);

			canvas.drawBitmap(game_levf_crush_ice, 0f,
					ekranPosY - 20 * height, null);
			canvas.drawBitmap(game_road, 0f,
					ekranPosY - 21 * height, null);

			canvas.drawBitmap(game_levf_side, 0f,
					ekranPosY - 22 * height, null);
			canvas.drawBitmap(game_levf_crush_ice, 0f,
					ekranPosY - 23 * height, null);
			canvas.drawBitmap(game_road, 0f,
					ekranPosY - 24 * height, null);
			canvas.drawBitmap(game_levf_cross, 0f,
					ekranPosY - 25 * height, null);

			canvas.drawBitmap(game_road, 0f,
					ekranPosY - 26 * height, null);
			canvas.drawBitmap(game_road, 0f,
					ekranPosY - 27 * height, null);
			canvas.drawBitmap(game_levf_crush_ice, 0f,
					ekranPosY - 28 * height, null);
			canvas.drawBitmap(game_levf_station, 0f,
					ekranPosY - 29 * height, null);
			canvas.drawBitmap(game_levf_cross, 0f,
					ekranPosY - 30 * height, null);

			canvas.drawBitmap(game_road, 0f,
					ekranPosY - 31 * height, null);
			canvas.drawBitmap(game_road, 0f,
					ekranPosY - 32 * height, null);
			canvas.drawBitmap(game_levf_crush_ice, 0f,
					ekranPosY - 33 * height, null);
			canvas.drawBitmap(game_levf_side, 0f,
					ekranPosY - 34 * height, null);

			canvas.drawBitmap(game_road, 0f,
					ekranPosY - 35 * height, null);
			canvas.drawBitmap(game_road, 0f,
					ekranPosY - 36 * height, null);
			canvas.drawBitmap(game_levf_crush_ice, 0f,
					ekranPosY - 37 * height, null);
			canvas.drawBitmap(game_levf_station, 0f,
					ekranPosY - 38 * height, null);
			
			canvas.drawBitmap(game_road, 0f,
					ekranPosY - 39 * height, null);
			canvas.drawBitmap(game_road, 0f,
					ekranPosY - 40 * height, null);
			canvas.drawBitmap(game_levf_crush_ice, 0f,
					ekranPosY - 41 * height, null);
			canvas.drawBitmap(game_levf_side, 0f,
					ekranPosY - 42 * height, null);

			canvas.drawBitmap(game_road, 0f,
					ekranPosY - 43 * height, null);
			canvas.drawBitmap(game_levf_truck_under_ice, 0f,
					ekranPosY - 44 * height, null);
			
			canvas.drawBitmap(game_road, 0f,
					ekranPosY - 45 * height, null);
			canvas.drawBitmap(game_levf_crush_ice, 0f,
					ekranPosY - 46 * height, null);
			canvas.drawBitmap(game_levf_station, 0f,
					ekranPosY - 47 * height, null);

			canvas.drawBitmap(game_road, 0f,
					ekranPosY - 48 * height, null);
			canvas.drawBitmap(game_road, 0f,
					ekranPosY - 49 * height, null);
			canvas.drawBitmap(game_levf_cross, 0f,
					ekranPosY - 50 * height, null);
			
			canvas.drawBitmap(game_road, 0f,
					ekranPosY - 51 * height, null);
			canvas.drawBitmap(game_levf_truck_under_ice, 0f,
					ekranPosY - 52 * height, null);
			canvas.drawBitmap(game_levf_crush_ice, 0f,
					ekranPosY - 53 * height, null);

			canvas.drawBitmap(game_road, 0f,
					ekranPosY - 54 * height, null);
			canvas.drawBitmap(game_levf_crush_ice, 0f,
					ekranPosY - 55 * height, null);
			canvas.drawBitmap(game_levf_station, 0f,
					ekranPosY - 56 * height, null);
			
			canvas.drawBitmap(game_levf_side, 0f,
					ekranPosY - 57 * height, null);
			canvas.drawBitmap(game_road, 0f,
					ekranPosY - 58 * height, null);
			canvas.drawBitmap(game_road, 0f,
					ekranPosY - 59 * height, null);
			
			canvas.drawBitmap(game_levf_crush_ice, 0f,
					ekranPosY - 60 * height, null);
			canvas.drawBitmap(game_levf_station, 0f,
					ekranPosY - 61 * height, null);
			canvas.drawBitmap(game_road, 0f,
					ekranPosY - 62 * height, null);
			
			canvas.drawBitmap(game_levf_truck_under_ice, 0f,
					ekranPosY - 63 * height, null);
			canvas.drawBitmap(game_levf_side, 0f,
					ekranPosY - 64 * height, null);
			canvas.drawBitmap(game_road, 0f,
					ekranPosY - 65 * height, null);

			canvas.drawBitmap(game_levf_crush_ice, 0f,
					ekranPosY - 66 * height, null);
			canvas.drawBitmap(game_road, 0f,
					ekranPosY - 67 * height, null);
			canvas.drawBitmap(game_road, 0f,
					ekranPosY - 68 * height, null);
			
			canvas.drawBitmap(game_levf_station, 0f,
					ekranPosY - 69 * height, null);
			canvas.drawBitmap(game_levf_crush_ice, 0f,
					ekranPosY - 70 * height, null);
			canvas.drawBitmap(game_road, 0f,
					ekranPosY - 71 * height, null);
			
			canvas.drawBitmap(game_levf_truck_under_ice, 0f,
					ekranPosY - 72 * height, null);
			canvas.drawBitmap(game_levf_cross, 0f,
					ekranPosY - 73 * height, null);
			canvas.drawBitmap(game_road, 0f,
					ekranPosY - 74 * height, null);
			canvas.drawBitmap(game_road, 0f,
					ekranPosY - 75 * height, null);
		}

		/**
		 * game_levf_plane starts 25 screens down and rises 2% of height per frame, so it reaches
		 * the bottom edge at klatka 1200. Its sound starts once, when the plane is 1.5 screens
		 * down, just after klatka 1175.
		 */
		private void draw_static_objects_top(Canvas canvas) {
			//Draw plane
			canvas.drawBitmap(game_levf_plane, (float)(0.25*width), (float)(height*25-(klatka*height*0.02)), null);
			if(((float)(height*25-(klatka*height*0.02)) < (float)(height*1.5))&&(game_plane_play==false)){
				game_plane_play = true;
				so_game_plane.start();
			}

		}

		// Checks the player against a bot car and the vodka pickup; returns the player collision state.
		private int collideDetect(envCar Auto) {
			
			// Left edge that centers the bot in its lane, on the same lane grid as the pickup.
			Auto.poscA = (float)((0.26*width+(0.11*width*Auto.pasA)+(0.11*width)/2)-(Auto.gamecarA.getWidth()/2));
			
			// While the player is intact, posColA follows the bot's offset vA, so a crash freezes
			// the bot where it is.
			if(col==0)
				Auto.posColA = (int)Auto.vA;
			
			Rect Auto_a;
			
			// A bot with zwrot 1 is drawn rotated 180 degrees, so its box extends upward from its
			// reference y; otherwise it extends downward.
			if (Auto.zwrot==1)
				Auto_a = new Rect((int)Auto.poscA, (int)((ekranPosY-Auto.posA)+Auto.vA-Auto.gamecarA.getHeight()),
					(int)(Auto.poscA+Auto.gamecarA.getWidth()),(int)((ekranPosY-Auto.posA)+Auto.vA));
			else Auto_a = new Rect((int)Auto.poscA, (int)((ekranPosY-Auto.posA)+Auto.vA),
					(int)(Auto.poscA+Auto.gamecarA.getWidth()),(int)((ekranPosY-Auto.posA)+Auto.vA+Auto.gamecarA.getHeight()));
			
			// The player's box sits at 92% of height and has the car sprite's size.
			Rect Auto_c = new Rect((int)pX, (int)(0.92*height),
					(int)(pX + gameselcar.getWidth()),(int)((0.92*height) + gameselcar.getHeight()));
				
			Rect vodka = new Rect((int)(0.26*width+(0.11*width*pas_vodka)), (int)(ekranPosY%(height*2)),
					(int)((0.26*width+(0.11*width*pas_vodka))+game_vodka.getWidth()),(int)((ekranPosY%(height*2))+game_vodka.getHeight()));
				
			// Rect.intersect turns Auto_a into the overlap when the boxes meet, and only the
			// boolean result is used. On contact both the bot and the player are marked crashed.
			if(Auto_a.intersect(Auto_c) ){
				Auto.colA=1;
				col=1;
				// With so_sel_car_run playing and sound on, the crash player is rebuilt before it
				// starts.
				if(so_sel_car_run.isPlaying() && pr_sound!=0){
				so_sel_car_run.reset();
				so_game_car_crush.reset();
			    so_game_car_crush.release();
			    so_game_car_crush = MediaPlayer.create(ALevF.this, R.raw.socarcrash);
			    }
			    so_game_car_crush.start();				}
			
			if(Auto_c.intersect(vodka)&&(vodka_collected==false)){
				vodka_collected = true;
			// 7334 is 10000 - 2666, so the 2666 bonus never lifts the supply above 10000: 5000
			// becomes 7666, and 8000 becomes 10000.
			if (vodka_quantity<=7334) vodka_quantity = 2666+vodka_quantity;
				else vodka_quantity = 10000;
			}
			
			return col;
		}

		/**
		 * Tests the boxes of two bots. On overlap both become wrecks, their current offsets are
		 * frozen into posColA, and the crash sound plays if the first bot was intact.
		 */
		private void collideBotsDetect(envCar Auto, envCar Auto1) {
			
			Auto.poscA = (float)((0.15*width+(0.11*width*Auto.pasA)+(0.11*width)/2)-(Auto.gamecarA.getWidth()/2));
			Auto1.poscA =(float)((0.15*width+(0.11*width*Auto1.pasA)+(0.11*width)/2)-(Auto1.gamecarA.getWidth()/2));
			
			Rect Auto_a;
			Rect Auto_a1;
			
			if (Auto.zwrot==0)
			Auto_a = new Rect((int)Auto.poscA, (int)((ekranPosY-Auto.posA)+Auto.vA),
					(int)(Auto.poscA+Auto.gamecarA.getWidth()),(int)((ekranPosY-Auto.posA)+Auto.vA+Auto.gamecarA.getHeight()));
			else 
			Auto_a = new Rect((int)Auto.poscA, (int)((ekranPosY-Auto.posA)+Auto.vA-Auto.gamecarA.getHeight()),
					(int)(Auto.poscA+Auto.gamecarA.getWidth()),(int)((ekranPosY-Auto.posA)+Auto.vA));
			
			if (Auto1.zwrot==0)
			Auto_a1 = new Rect((int)Auto1.poscA, (int)((ekranPosY-Auto1.posA)+Auto1.vA),
					(int)(Auto1.poscA+Auto1.gamecarA.getWidth()),(int)((ekranPosY-Auto1.posA)+Auto1.vA+Auto1.gamecarA.getHeight()));
			else Auto_a1 = new Rect((int)Auto1.poscA, (int)((ekranPosY-Auto1.posA)+Auto1.vA-Auto1.gamecarA.getHeight()),
				(int)(Auto1.poscA+Auto1.gamecarA.getWidth()),(int)((ekranPosY-Auto1.posA)+Auto1.vA));
			
			if(Auto_a.intersect(Auto_a1) ){
				if((Auto.colA==0)||(Auto1.colA==0)){
					Auto.posColA = (int)Auto.vA;
					Auto1.posColA = (int)Auto1.vA;
				}
				
				if((Auto.colA==0))
					so_game_car_crush.start();
			
				Auto.colA=1;
				Auto1.colA=1;
		
				// Once the crash sound has stopped and the player is intact, both bots get goA 1
				// and colA 0 on a frame where they still overlap, so carFunctions respawns them on
				// the next frame.
				if(!so_game_car_crush.isPlaying()&&(col!=1)){
				Auto.goA=1;
				Auto.colA=0;
				Auto1.goA=1;
				Auto1.colA=0;
					}

				}
		}

		private void computColis(envCar Auto, Canvas canvas) {
			// calculateEnvCar moves posColA, calculateEnvAngle updates angleA, and
			// rysujAutoKolizja draws the wreck and returns 0 into goA, so carFunctions does not
			// respawn a wreck.
			Auto.posColA = calculateEnvCar(Auto.zwrot, Auto.posA, Auto.posColA, Auto.gamecarA, Auto.pasA);
			Auto.angleA = calculateEnvAngle(Auto.angleA, Auto.zwrot, Auto.posColA, Auto.posA, Auto.gamecarA);
			Auto.goA = rysujAutoKolizja(canvas, Auto.goA, Auto.posColA, Auto.pasA, Auto.zwrot, Auto.gamecardesA, 
			Auto.game_car_part_a, Auto.game_car_part_b, Auto.game_car_part_c, Auto.game_car_warning, Auto.posA);
		}

		private void computNoColis(envCar Auto, Canvas canvas) {
			// vA changes by vincA/70 of height each frame: at height 2000 and vincA 0.35 that is
			// 10 pixels per frame on top of the scroll. A negative vincA makes the bot move down
			// the screen more slowly than the road.
			Auto.vA += (Auto.vincA/70)*height;
			Auto.goA = rysujAuto(canvas, ekranPosY, Auto.goA, Auto.vA, Auto.pasA, Auto.zwrot, 
			Auto.gamecarA, Auto.posA);
		}

		// Respawns a bot car with a random model, lane, direction and speed.
		private void drawRandCar(envCar Auto) {
				// Clears vA so the new bot starts at its spawn position.
				Auto.vA=0;	
				
				// Creates a new Random on each call, hiding the view's field of the same name.
				Random los = new Random();
				// Model 0 decodes and scales its own bitmaps at every respawn. Models 1 to 4 reuse
				// the sprites scaled in onCreate and only scale a new warning sign.
				Auto.carA = los.nextInt(5);
				switch(Auto.carA){
				case 0:
					Auto.gamecarA = BitmapFactory.decodeResource(getResources(), R.drawable.game_env_car_e);
					Auto.gamecardesA = BitmapFactory.decodeResource(getResources(), R.drawable.game_env_car_e_des);
					Auto.game_car_part_a = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_d_part_a);
					Auto.game_car_part_b = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_b_hood);
					
					Auto.gamecarA = Bitmap.createScaledBitmap(Auto.gamecarA, (int)((0.072*width)), (int)((0.1*height)), true);
				    Auto.gamecardesA = Bitmap.createScaledBitmap(Auto.gamecardesA, (int)((0.072*width)), (int)((0.1*height)), true);
					Auto.game_car_part_a = Bitmap.createScaledBitmap(Auto.game_car_part_a, (int)((0.06*width)), (int)(0.035*height), true);
					Auto.game_car_part_b = Bitmap.createScaledBitmap(Auto.game_car_part_b, (int)(0.06*width), (int)(0.035*height), true);
					Auto.game_car_part_c = game_car_c_part_b; 
				    Auto.game_car_warning = Bitmap.createScaledBitmap(game_car_warning, (int)(0.12*width), (int)(0.13*height), true);
					
					break;

				
				case 1:
					Auto.gamecarA = gameenvcara;
					Auto.gamecardesA = gameenvcardesa;
					Auto.game_car_part_a = game_car_c_part_a;
					Auto.game_car_part_b = game_car_c_part_b;
					Auto.game_car_part_c = game_car_c_part_c;
				    Auto.game_car_warning = Bitmap.createScaledBitmap(game_car_warning, (int)(0.12*width), (int)(0.14*height), true);
					break;
				case 2:
					Auto.gamecarA = gameenvcarb;
					Auto.gamecardesA = gameenvcardesb;
					Auto.game_car_part_a = game_car_c_part_a;
					Auto.game_car_part_b = game_car_c_part_b;
					Auto.game_car_part_c = game_car_c_part_c;
				    Auto.game_car_warning = Bitmap.createScaledBitmap(game_car_warning, (int)(0.12*width), (int)(0.14*height), true);
					break;
				case 3:
					Auto.gamecarA = gameenvcarc;
					Auto.gamecardesA = gameenvcardesc;
					Auto.game_car_part_a = game_car_c_part_a;
					Auto.game_car_part_b = game_car_c_part_b;
					Auto.game_car_part_c = game_car_c_part_c;
				    Auto.game_car_warning = Bitmap.createScaledBitmap(game_car_warning, (int)(0.12*width), (int)(0.14*height), true);
					break;
				case 4:
					Auto.gamecarA = gameenvcard;
					Auto.gamecardesA = gameenvcardesd;
					Auto.game_car_part_a = game_car_d_part_a;
					Auto.game_car_part_b = game_car_d_part_b;
					Auto.game_car_part_c = game_car_d_part_c;
				    Auto.game_car_warning = Bitmap.createScaledBitmap(game_car_warning, (int)(0.12*width), (int)(0.13*height), true);
					break;
					}

				
				// Speed factor from nextFloat, in [0, 1).
				Auto.vincA=los.nextFloat();
					
				Auto.pasA = los.nextInt(4);
					
				// Lanes 0 and 1 always get zwrot 1. In lanes 2 and 3, nextInt(10) returns 8 or 9
				// in 2 cases of 10, which sets zwrot 1 and plays one of five sounds; the other 8
				// cases set zwrot 0 and negate the speed factor.
				if (Auto.pasA>1){
					Auto.zwrot=los.nextInt(10);
							
							if(Auto.zwrot>7){
								Auto.zwrot=1;
								int losowo = los.nextInt(5);
								// so_game_voice_c is on two of the five cases, so it plays twice
								// as often as each of the other sounds.
								switch(losowo){
								case 0:
									so_game_horn_a.start();
									break;
								case 1:
									so_game_horn_b.start();
									break;
								case 2:
									so_game_voice_c.start();
									break;
								case 3:
									so_game_voice_c.start();
									break;
								case 4:
									so_game_voice_d.start();
									break;
								}
							}
								
							else{
								Auto.zwrot=0;
								Auto.vincA=-(Auto.vincA);
							}
							}	

				else Auto.zwrot=1;
				// Records the scroll at spawn. The bot's on-screen y is ekranPosY - posA plus its
				// offset, so it starts just above the top edge and then moves with the road.
				Auto.posA = ekranPosY;	
		}

		private int calculateEnvAngle(int angleA, int zwrot, int posColA, float posA,
				Bitmap gamecarA) {
			// angleA grows by 1 each frame while the wreck's reference y is below 90% of height.
			if((zwrot==0)&&(((int)(ekranPosY-posA+posColA)>(int)(height*0.9))))	angleA++;
				if((zwrot==1)&&((int)(ekranPosY-posA-gamecarA.getHeight()+posColA)>(int)(height*0.9))) angleA++;			
			return angleA;
		}

		private int calculateEnvCar(int zwrot, float posA, int posColA, Bitmap gamecarA,
				int pas) {
			// posCA is the wreck's left edge in its lane; the wreck is pushed only while it
			// overlaps the player's columns.
			float posCA = (float)((0.26*width+(0.11*width*pas)+(0.11*width)/2)-(gamecarA.getWidth()/2));
			
			// While the player is crashed and the wreck has reached 90% of height, posColA shrinks
			// by v plus 0.4% of height each frame, which outweighs the scroll. At height 2000 and
			// v = 20 the wreck moves up 8 pixels per frame instead of down 20.
			if(((posCA+gamecarA.getWidth()) >= pX)&&
				(posCA <=	(pX + gameselcar.getWidth()))	){
				if((zwrot==0)&&(col==1)&&((int)(ekranPosY-posA+posColA)>(int)(0.9*height)))
					posColA=(int)(posColA-v-(0.004*height));
				  if((zwrot==1)&&(col==1)&&((int)(ekranPosY-posA-gamecarA.getHeight()+posColA)>(int)(0.9*height)))
					  posColA=(int)(posColA-v-(0.004*height));
				}
			return posColA;
		}

		private void playSounds(MediaPlayer soSelCarIgn, MediaPlayer soSelCarRun, MediaPlayer so_env_back) {
			// The parameters hide the fields of the same names.
			if(!soSelCarIgn.isPlaying()&&(col ==1)){
				soSelCarRun.setLooping(false);
				soSelCarRun.reset();
				soSelCarRun.release();
				soSelCarIgn.release();
			}
		    // so_sel_car_run is started only during the first 8 timeS units; after that, once
		    // stopped, it stays stopped.
		    if(!soSelCarRun.isPlaying()&&(col !=1)&&(timeS<8)){
		    	soSelCarRun.start();
		      	soSelCarRun.setLooping(true);
		    }
				
			// so_env_back is started again on any frame where it is not playing.
			if(!so_env_back.isPlaying()){
				so_env_back.start();
				so_env_back.setLooping(true);
			}
		}
		
		// Draws a crashed bot car with its flying parts and blinking warning sign.
		private int rysujAutoKolizja(Canvas canvas, int go, float posColA, int pas, int zwrot,
			Bitmap gamecardes_a, Bitmap game_car_part_a, Bitmap game_car_part_b, Bitmap game_car_part_c,
			Bitmap gamecarwarn, float posA) {
			// The same lane centering as for moving bots.
			float posCA = (float)((0.26*width+(0.11*width*pas)+(0.11*width)/2)-(gamecardes_a.getWidth()/2));
			
			Matrix matrixCol = new Matrix();
			// For zwrot 1 the wreck turns 180 degrees around its top center. It is then placed at
			// its frozen offset posColA, relative to the scroll at spawn.
			matrixCol.setRotate(zwrot*180, gamecardes_a.getWidth()/2, 0);
			matrixCol.postTranslate(posCA, ekranPosY-posA-gamecardes_a.getHeight()+posColA);
			
			canvas.drawBitmap(gamecardes_a, matrixCol, null);

			// The parts spread with posColA. For zwrot 0 they drift down at 1.1, 1.03 and 1.04
			// times the offset and sideways by a tenth and a sixteenth of it. For zwrot 1 they fan
			// out sideways by half the offset, around points 10% of width from the wreck.
			if(zwrot==0){
				canvas.drawBitmap(game_car_part_a, posCA, (float)(ekranPosY-posA-gamecardes_a.getHeight()+posColA*1.1), null);
				canvas.drawBitmap(game_car_part_b, posCA+posColA/10, (float)(ekranPosY-posA-gamecardes_a.getHeight()+posColA*1.03), null);
				canvas.drawBitmap(game_car_part_c, posCA-posColA/16, (float)(ekranPosY-posA-gamecardes_a.getHeight()+posColA*1.04), null);
			}
			else{
				canvas.drawBitmap(game_car_part_a, posCA, ekranPosY-posA-gamecardes_a.getHeight(), null);
				canvas.drawBitmap(game_car_part_b, (float)((posCA + (posColA/2))-(0.1*width)), ekranPosY-posA-gamecardes_a.getHeight(), null);
				canvas.drawBitmap(game_car_part_c, (float)((posCA - (posColA/2))+(0.1*width)), ekranPosY-posA-gamecardes_a.getHeight(), null);
			}
			
				

			// The warning blinks: it is drawn on even timeS and hidden on odd, so it shows for 30
			// frames and then hides for 30.
			if(((timeS%2)==0)&&(zwrot==1))
				canvas.drawBitmap(gamecarwarn, (float)(posCA-0.022*width), 
						(float)((ekranPosY-posA-gamecardes_a.getHeight()*2+posColA-(0.01*height))), null);
			else if((timeS%2)==0)
				canvas.drawBitmap(gamecarwarn, (float)(posCA-0.022*width), 
						(float)((ekranPosY-posA-gamecardes_a.getHeight()+posColA-(0.01*height))), null);
			// Always returns 0, so callers keep goA at 0.
			return 0;
		}

		// Draws a moving bot car; returns 1 once it has left the screen.
		private int rysujAuto(Canvas canvas, float ekranPosY, int go,
				float vA, int pas, int zwrot, Bitmap gamecar_a, float posA) {
			// Lane centering. The bitmap's width also serves as the bot's vertical offset below.
			float posCA = (float)((0.26*width+(0.11*width*pas)+(0.11*width)/2)-(gamecar_a.getWidth()/2));
			
			Matrix matrixCol = new Matrix();
			matrixCol.setRotate(zwrot*180, gamecar_a.getWidth()/2, 0);
			matrixCol.postTranslate(posCA, ekranPosY-posA-gamecar_a.getWidth()+vA);
	
			canvas.drawBitmap(gamecar_a, matrixCol, null);

			// Returns 1 once the bot's drawn top is more than one bitmap width below the bottom
			// edge, which makes carFunctions respawn it on the next frame.
			if((ekranPosY-posA-gamecar_a.getWidth()*2+vA)>height)
				go = 1;
			else go = 0;
			return go;
		}

		private void drawPlayer(Canvas canvas, Matrix matrix) {
			// Rotates around the horizontal center at 70% of the sprite's height, then places the
			// sprite at 90% of the screen height.
			matrix.setRotate(angle,gameselcar.getWidth()/2, (float)(gameselcar.getHeight()*0.7));
			matrix.postTranslate(pX, (float)(height*0.9));
			
			// When the vodka runs out the whole car is still drawn, even though col is 1.
			if ((col==0)||(out_of_vodka)){
			canvas.drawBitmap(gameselcar, matrix, null);
			}
			else{
			    // After a crash the parts spread apart as v decays. With vmax 28 and v 8, the left
			    // part sits 20 pixels left and 20 up, the right part 20 pixels past the car's
			    // right edge and 40 up, and the hood 100 up.
			    canvas.drawBitmap(game_car_left, (pX-vmax+v), (float)((height*0.9)-vmax+v), null);
			    canvas.drawBitmap(game_car_right, (pX+vmax-v+gameselcar.getWidth()), (float)((height*0.9)-2*vmax+(2*v)), null);
			    canvas.drawBitmap(gameseldescar, matrix, null);
			    canvas.drawBitmap(game_car_hood, pX, (float)((height*0.9)-5*vmax+(5*v)), null);
			    
			    if((timeS%2)==0)
			    canvas.drawBitmap(game_car_warning, (float)(pX-(0.15*game_car_warning.getWidth())), 
			    		(float)(0.89*height), null);
			}
		}

		private void calculateTime() {
			// timeS advances once every 30 frames. Every time check in run() uses these units, not
			// wall-clock time.
			klatka++;
			if(klatka%30==0)
				timeS++;
		}

		/**
		 * The same exit as the other paths, leading to Game_Release_Memory once the level is
		 * complete.
		 */
		private void finishLevel() {
			releaseMemory();
			try {
				Thread.sleep(300);
		    } catch (InterruptedException e) {
		    		e.printStackTrace();
		    }
			startActivity(new Intent(ALevF.this,Game_Release_Memory.class));
		    finish();
		    try {
		    	Thread.sleep(300);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
    /**
     * Plain state holder for one bot. drawRandCar picks its sprites. goA is 1 when the bot must be
     * respawned, and the start value spawns it on its first frame. pasA is its lane from 0 to 3,
     * and zwrot is 1 for the sprite turned 180 degrees. colA is 1 while the bot is a wreck. vA is
     * its offset from the spawn scroll posA, vincA is its per-frame change factor, and posColA is
     * the offset frozen at a crash.
     */
    public class envCar{
    	Bitmap gamecarA, gamecardesA, game_car_part_a, 
	    game_car_part_b, game_car_part_c, game_car_warning;
    	int goA=1, carA=0, pasA=0, zwrot=0, colXA=0, 
    	colYA=0, colA=0, angleA=1, posColA=0;
    	float poscA, vincA=0, vA=0, posA=0;
    }

}
