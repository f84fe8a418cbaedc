/*
 * Runs one level of a top-down driving game. The activity reads the chosen car and sound setting
 * from preferences, then loads sounds and bitmaps sized as fractions of the screen. It hands all
 * drawing to an inner SurfaceView whose own thread draws every frame. Touches on the UI thread
 * write a steering target, a brake finger and a pause tap into shared fields, and the render
 * thread reads them. Each frame the thread scrolls the road by the speed v, moves up to three
 * traffic cars, checks crashes and bottle pickups, and drains the vodka meter. The level ends by
 * starting another activity and finishing this one: Game_Over after a crash or an empty meter
 * stops the car, Game_End from the pause menu, or Game_Release_Memory once fifty screens are
 * passed.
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
 * The activity is also the touch listener of its drawing view, so onTouch and the render thread
 * share the fields below without locking.
 */
public class ALevA extends Activity implements View.OnTouchListener{
	
	/**
	 * Created at the end of onCreate; its thread is started by onResume through resume() and
	 * stopped by onPause through pause().
	 */
	DrawGraphic animacja;
	/** Loops paused with the activity, to be started again when it resumes. */
	ArrayList<MediaPlayer> paused_loops = new ArrayList<MediaPlayer>();

	/**
	 * x is the steering target and y the last finger-down height. pX is the left edge of the
	 * player car and v the scroll speed in pixels per frame. vmax is the top speed chosen per car
	 * as a share of the screen height; for example, a height of 1080 gives car 1 a vmax of
	 * (int)(0.015*1080) = 16.
	 */
	float x,y, pX, v, vmax;
	/**
	 * pr_sound is passed straight to setVolume for both channels, so 1 plays at full volume and 0
	 * mutes. It is also tested as an on/off flag. tuning_brakes is a budget of braking frames, one
	 * used per braked frame and refilled to 70.
	 */
	int width, height, pr_sound = 1, pr_gold_pack, selcar, tuning_brakes = 70;
	/**
	 * Height of the last finger lift, checked by the render loop for the pause menu. The start
	 * value of 1000 lies below the top 10% of any screen shorter than 10000 pixels, so the level
	 * does not start paused.
	 */
	float pause_y = 1000;
	/**
	 * Degrees the player sprite is turned: 20 while moving right, -20 while moving left, 0
	 * otherwise.
	 */
	int angle = 0;
	
	/**
	 * Set when a lift lands on the pause strip, and kept so the pause screen stays up after
	 * pause_y changes, until a later lift picks resume or quit.
	 */
	boolean pause_switch ;
	
	/**
	 * Skid sound started on side touches; onTouch swaps it for a new player when a finger lifts
	 * while it still plays.
	 */
	MediaPlayer so_car_skid;
	MediaPlayer so_game_car_crush;
	MediaPlayer soSelCarIgn;
	MediaPlayer so_sel_car_run;
	MediaPlayer so_env_back;
	MediaPlayer so_game_voice_c;
	MediaPlayer so_game_voice_d;
	MediaPlayer	so_game_horn_a;
	MediaPlayer	so_game_horn_b;
	MediaPlayer	so_game_horn_c;
	MediaPlayer	so_game_plane;
	
	Bitmap game_progress;
	/**
	 * Every bitmap here is decoded once in onCreate and then rescaled to a share of width and
	 * height, so layouts follow the screen size rather than the image size.
	 */
	Bitmap game_leva_road, gameselcar, gameseldescar, game_car_hood, game_car_left, game_car_right, game_brake, game_brake_warn ;
	Bitmap gameenvcara, gameenvcardesa, gameenvcarb, gameenvcardesb, gameenvcarc, gameenvcardesc, game_car_warning, game_vodka;
	Bitmap game_car_c_part_a, game_car_c_part_b, game_car_c_part_c;
	Bitmap game_car_d_part_a, game_car_d_part_b, game_car_d_part_c;
	Bitmap game_env_car_d, game_env_car_des_d,game_leva_plane, game_env_cross, game_env_lake, game_env_russia_end;
	Bitmap game_vodka_pr;
	Bitmap game_grass, game_env_forest, game_env_forest_to_grass, game_env_grass_to_forest, game_env_down;
	Bitmap game_stats, game_pause, game_pause_butt;
	
	/**
	 * Default shared preferences; the keys read are selcar, pr_sound and pr_gold_pack.
	 */
	SharedPreferences getPrefs;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // Asks the runtime for a collection before the many bitmap allocations that follow.
        System.gc();
		getPrefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		// A missing key gives 1, which the car switch handles in its default branch.
		selcar = getPrefs.getInt("selcar", 1);
		pr_sound = getPrefs.getInt("pr_sound", 1);  
		pr_gold_pack = getPrefs.getInt("pr_gold_pack", 0);
		// start handling fullscreen mode
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Keeps the display on while the level runs, since play needs no touches for long
        // stretches.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
      // end fullscreen mode handling
       DisplayMetrics displaymetrics = new DisplayMetrics();
       // Screen size is read once here; every sprite size, lane position and speed below is
       // derived from these two values.
       getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
       height = displaymetrics.heightPixels;
       width = displaymetrics.widthPixels;
       
       // MediaPlayer.create returns null when a resource cannot be prepared.
       so_game_car_crush = MediaPlayer.create(ALevA.this, R.raw.socarcrash);
       so_car_skid = MediaPlayer.create(ALevA.this, R.raw.socarskid);
       so_env_back = MediaPlayer.create(ALevA.this, R.raw.so_env_back);
       so_game_voice_c = MediaPlayer.create(ALevA.this, R.raw.so_game_voice_c);
       so_game_voice_d = MediaPlayer.create(ALevA.this, R.raw.so_game_voice_d);
       so_game_horn_a = MediaPlayer.create(ALevA.this, R.raw.so_game_horn_a);
       so_game_horn_b = MediaPlayer.create(ALevA.this, R.raw.so_game_horn_b);
       so_game_horn_c = MediaPlayer.create(ALevA.this, R.raw.so_game_horn_c);
       so_game_plane = MediaPlayer.create(ALevA.this, R.raw.so_game_plane);
       
       // The int setting becomes the float volume, so 1 is full volume and 0 is silence on both
       // channels.
       so_car_skid.setVolume(pr_sound, pr_sound);
       so_game_car_crush.setVolume(pr_sound, pr_sound);
       so_env_back.setVolume(pr_sound, pr_sound);
       so_game_voice_c.setVolume(pr_sound, pr_sound);
       so_game_voice_d.setVolume(pr_sound, pr_sound);
       so_game_horn_a.setVolume(pr_sound, pr_sound);
       if(so_game_horn_b != null)  so_game_horn_b.setVolume(pr_sound, pr_sound);
       if(so_game_horn_c != null)  so_game_horn_c.setVolume(pr_sound, pr_sound);
       so_game_plane.setVolume(pr_sound, pr_sound);
       
       BitmapFactory.Options o1 = new BitmapFactory.Options();
   	   // inSampleSize 2 decodes at half width and half height, a quarter of the pixels. It is used
   	   // on some of the larger images, which are rescaled to their final size anyway.
   	   o1.inSampleSize =2;
   	  
       game_leva_road = BitmapFactory.decodeResource(this.getResources(), R.drawable.game_leva_road);
       game_grass = BitmapFactory.decodeResource(this.getResources(), R.drawable.gamegrass, o1);
       game_car_warning = BitmapFactory.decodeResource(this.getResources(), R.drawable.game_car_warning, o1);
       game_vodka = BitmapFactory.decodeResource(this.getResources(), R.drawable.game_vodka);
       game_stats = BitmapFactory.decodeResource(this.getResources(), R.drawable.game_stats);
       game_brake = BitmapFactory.decodeResource(this.getResources(), R.drawable.game_brake);
       game_brake_warn = BitmapFactory.decodeResource(this.getResources(), R.drawable.game_brake_warn);
       game_leva_plane = BitmapFactory.decodeResource(this.getResources(), R.drawable.game_leva_plane, o1);
       game_env_cross = BitmapFactory.decodeResource(this.getResources(), R.drawable.game_env_cross);
       game_env_lake = BitmapFactory.decodeResource(this.getResources(), R.drawable.game_env_lake,o1);
       game_env_forest_to_grass= BitmapFactory.decodeResource(this.getResources(), R.drawable.game_env_forest_to_grass);
       game_env_grass_to_forest = BitmapFactory.decodeResource(this.getResources(), R.drawable.game_env_grass_to_forest);
       game_env_forest = BitmapFactory.decodeResource(this.getResources(), R.drawable.game_env_forest);
       game_env_down = BitmapFactory.decodeResource(this.getResources(), R.drawable.game_env_down);
       game_env_russia_end = BitmapFactory.decodeResource(this.getResources(), R.drawable.game_env_russia_end);
       game_pause_butt = BitmapFactory.decodeResource(this.getResources(), R.drawable.game_pause_butt, o1);
       game_pause = BitmapFactory.decodeResource(this.getResources(), R.drawable.game_pause);
       gameenvcara = BitmapFactory.decodeResource(this.getResources(), R.drawable.gameenvcara);
       gameenvcardesa = BitmapFactory.decodeResource(this.getResources(), R.drawable.gameenvcarades);
       gameenvcarb = BitmapFactory.decodeResource(this.getResources(), R.drawable.gameenvcarb);
       gameenvcardesb = BitmapFactory.decodeResource(this.getResources(), R.drawable.gameenvcarbdes);
       gameenvcarc = BitmapFactory.decodeResource(this.getResources(), R.drawable.gameenvcarc);
       gameenvcardesc = BitmapFactory.decodeResource(this.getResources(), R.drawable.gameenvcarcdes);
       game_car_c_part_a = BitmapFactory.decodeResource(this.getResources(), R.drawable.game_car_c_part_a);
       game_car_c_part_b = BitmapFactory.decodeResource(this.getResources(), R.drawable.game_car_c_part_b);
       game_car_c_part_c = BitmapFactory.decodeResource(this.getResources(), R.drawable.game_car_c_part_c);
       game_env_car_d = BitmapFactory.decodeResource(this.getResources(), R.drawable.gameenvcard);
       game_env_car_des_d = BitmapFactory.decodeResource(this.getResources(), R.drawable.gameenvcardesd);
       game_car_d_part_a = BitmapFactory.decodeResource(this.getResources(), R.drawable.game_car_d_part_a);
       game_car_d_part_b = BitmapFactory.decodeResource(this.getResources(), R.drawable.game_car_d_part_b);
       game_car_d_part_c = BitmapFactory.decodeResource(this.getResources(), R.drawable.game_car_d_part_c);
       
       // Any value other than 2 through 6, including the default 1, takes the default branch and
       // loads car A. Each branch loads the intact and wrecked sprite, the hood and side parts,
       // the ignition sound and the running sound, then scales them and sets vmax. At a height of
       // 1080 the vmax values come out as 16, 17, 17, 18, 18 and 20 for cars 1 to 6.
       switch(selcar)
       {
    	 default: 
    		 gameselcar = BitmapFactory.decodeResource(this.getResources(), R.drawable.game_car_a);
    		 gameseldescar = BitmapFactory.decodeResource(this.getResources(), R.drawable.game_car_des_a);
    		 game_car_hood = BitmapFactory.decodeResource(this.getResources(), R.drawable.game_car_a_hood);
    		 game_car_left = BitmapFactory.decodeResource(this.getResources(), R.drawable.game_car_a_left);
    		 game_car_right = BitmapFactory.decodeResource(this.getResources(), R.drawable.game_car_a_left);
         	 soSelCarIgn = MediaPlayer.create(ALevA.this, R.raw.socarigna);
         	 so_sel_car_run = MediaPlayer.create(ALevA.this, R.raw.socarruna);
         	 // Example: on a 1920 by 1080 screen car A is (int)(0.066*1920) = 126 by
         	 // (int)(0.061*1080) = 65 pixels.
         	 gameselcar = Bitmap.createScaledBitmap(gameselcar, (int)(0.066*width), (int)(0.061*height), true);
         	 gameseldescar = Bitmap.createScaledBitmap(gameseldescar, (int)(0.066*width), (int)(0.061*height), true);
         	 game_car_hood = Bitmap.createScaledBitmap(game_car_hood, (int)(0.06*width), (int)(0.035*height), true);
         	 game_car_left = Bitmap.createScaledBitmap(game_car_left, (int)(0.04*width), (int)(0.033*height), true);
         	 game_car_right = Bitmap.createScaledBitmap(game_car_right, (int)(0.04*width), (int)(0.033*height), true);
         	 // The warning sign is rescaled here in each branch, so its size follows the chosen
         	 // car: 8.8% of the height for car A and 10% for the others.
         	 game_car_warning = Bitmap.createScaledBitmap(game_car_warning, (int)(0.1*width), (int)(0.088*height), true);
         	 // The int cast drops the fraction before the value is stored in the float vmax.
         	 vmax = (int)(0.015*height);
    	 break;
    	 case 2: 
    		 gameselcar = BitmapFactory.decodeResource(this.getResources(), R.drawable.game_car_b);
    		 gameseldescar = BitmapFactory.decodeResource(this.getResources(), R.drawable.game_car_des_b);
    		 game_car_hood = BitmapFactory.decodeResource(this.getResources(), R.drawable.game_car_b_hood);
    		 game_car_left = BitmapFactory.decodeResource(this.getResources(), R.drawable.game_car_b_left);
    		 game_car_right = BitmapFactory.decodeResource(this.getResources(), R.drawable.game_car_b_left);
         	 soSelCarIgn = MediaPlayer.create(ALevA.this, R.raw.socarignb);
         	 so_sel_car_run = MediaPlayer.create(ALevA.this, R.raw.socarruna);
         	 gameselcar = Bitmap.createScaledBitmap(gameselcar, (int)(0.07*width), (int)(0.075*height), true);
         	 gameseldescar = Bitmap.createScaledBitmap(gameseldescar, (int)(0.07*width), (int)(0.075*height), true);
         	 game_car_hood = Bitmap.createScaledBitmap(game_car_hood, (int)(0.06*width), (int)(0.035*height), true);
         	 game_car_left = Bitmap.createScaledBitmap(game_car_left, (int)(0.04*width), (int)(0.033*height), true);
         	 game_car_right = Bitmap.createScaledBitmap(game_car_right, (int)(0.04*width), (int)(0.033*height), true);
         	 game_car_warning = Bitmap.createScaledBitmap(game_car_warning, (int)(0.1*width), (int)(0.1*height), true);
         	 vmax = (int)(0.016*height);
    	 break;
    	 case 3: 
    		 gameselcar = BitmapFactory.decodeResource(this.getResources(), R.drawable.game_car_c);
    		 gameseldescar = BitmapFactory.decodeResource(this.getResources(), R.drawable.game_car_des_c);
    		 game_car_hood = BitmapFactory.decodeResource(this.getResources(), R.drawable.game_car_b_hood);
    		 game_car_left = BitmapFactory.decodeResource(this.getResources(), R.drawable.game_car_c_left);
    		 game_car_right = BitmapFactory.decodeResource(this.getResources(), R.drawable.game_car_c_left);
         	 soSelCarIgn = MediaPlayer.create(ALevA.this, R.raw.socarignb);
         	 so_sel_car_run = MediaPlayer.create(ALevA.this, R.raw.socarruna);
         	 gameselcar = Bitmap.createScaledBitmap(gameselcar, (int)(0.075*width), (int)(0.08*height), true);
         	 gameseldescar = Bitmap.createScaledBitmap(gameseldescar, (int)(0.075*width), (int)(0.08*height), true);
         	 game_car_hood = Bitmap.createScaledBitmap(game_car_hood, (int)(0.06*width), (int)(0.035*height), true);
         	 game_car_left = Bitmap.createScaledBitmap(game_car_left, (int)(0.04*width), (int)(0.033*height), true);
         	 game_car_right = Bitmap.createScaledBitmap(game_car_right, (int)(0.04*width), (int)(0.033*height), true);
         	 game_car_warning = Bitmap.createScaledBitmap(game_car_warning, (int)(0.1*width), (int)(0.1*height), true);
         	 vmax = (int)(0.016*height);
         	 break;
    	 case 4: 
    		 gameselcar = BitmapFactory.decodeResource(this.getResources(), R.drawable.game_car_d);
    		 gameseldescar = BitmapFactory.decodeResource(this.getResources(), R.drawable.game_car_des_d);
    		 game_car_hood = BitmapFactory.decodeResource(this.getResources(), R.drawable.game_car_b_hood);
    		 game_car_left = BitmapFactory.decodeResource(this.getResources(), R.drawable.game_car_d_left);
    		 game_car_right = BitmapFactory.decodeResource(this.getResources(), R.drawable.game_car_d_left);
         	 soSelCarIgn = MediaPlayer.create(ALevA.this, R.raw.so_car_ign_c);
         	 so_sel_car_run = MediaPlayer.create(ALevA.this, R.raw.socarruna);
         	 gameselcar = Bitmap.createScaledBitmap(gameselcar, (int)(0.07*width), (int)(0.075*height), true);
         	 gameseldescar = Bitmap.createScaledBitmap(gameseldescar, (int)(0.07*width), (int)(0.075*height), true);
         	 game_car_hood = Bitmap.createScaledBitmap(game_car_hood, (int)(0.06*width), (int)(0.035*height), true);
         	 game_car_left = Bitmap.createScaledBitmap(game_car_left, (int)(0.04*width), (int)(0.033*height), true);
         	 game_car_right = Bitmap.createScaledBitmap(game_car_right, (int)(0.04*width), (int)(0.033*height), true);
         	 game_car_warning = Bitmap.createScaledBitmap(game_car_warning, (int)(0.1*width), (int)(0.1*height), true);
         	 vmax = (int)(0.017*height);
    	 break;
    	 case 5: 
    		 gameselcar = BitmapFactory.decodeResource(this.getResources(), R.drawable.game_car_e);
    		 gameseldescar = BitmapFactory.decodeResource(this.getResources(), R.drawable.game_car_des_e);
    		 game_car_hood = BitmapFactory.decodeResource(this.getResources(), R.drawable.game_car_e_hood);
    		 game_car_left = BitmapFactory.decodeResource(this.getResources(), R.drawable.game_car_e_left);
    		 game_car_right = BitmapFactory.decodeResource(this.getResources(), R.drawable.game_car_e_left);
         	 soSelCarIgn = MediaPlayer.create(ALevA.this, R.raw.so_car_ign_c);
         	 so_sel_car_run = MediaPlayer.create(ALevA.this, R.raw.so_game_car_b);
         	 gameselcar = Bitmap.createScaledBitmap(gameselcar, (int)(0.07*width), (int)(0.075*height), true);
         	 gameseldescar = Bitmap.createScaledBitmap(gameseldescar, (int)(0.07*width), (int)(0.075*height), true);
         	 game_car_hood = Bitmap.createScaledBitmap(game_car_hood, (int)(0.06*width), (int)(0.035*height), true);
         	 game_car_left = Bitmap.createScaledBitmap(game_car_left, (int)(0.04*width), (int)(0.033*height), true);
         	 game_car_right = Bitmap.createScaledBitmap(game_car_right, (int)(0.04*width), (int)(0.033*height), true);
         	 game_car_warning = Bitmap.createScaledBitmap(game_car_warning, (int)(0.1*width), (int)(0.1*height), true);
         	 vmax = (int)(0.017*height);
         	 break;
    	 case 6: 
    		 gameselcar = BitmapFactory.decodeResource(this.getResources(), R.drawable.game_car_f);
    		 gameseldescar = BitmapFactory.decodeResource(this.getResources(), R.drawable.game_car_des_f);
    		 game_car_hood = BitmapFactory.decodeResource(this.getResources(), R.drawable.game_car_f_hood, o1);
    		 game_car_left = BitmapFactory.decodeResource(this.getResources(), R.drawable.game_car_f_left);
    		 game_car_right = BitmapFactory.decodeResource(this.getResources(), R.drawable.game_car_f_left);
         	 soSelCarIgn = MediaPlayer.create(ALevA.this, R.raw.so_car_ign_d);
         	 so_sel_car_run = MediaPlayer.create(ALevA.this, R.raw.so_game_car_b);
         	 gameselcar = Bitmap.createScaledBitmap(gameselcar, (int)(0.071*width), (int)(0.076*height), true);
         	 gameseldescar = Bitmap.createScaledBitmap(gameseldescar, (int)(0.071*width), (int)(0.076*height), true);
         	 game_car_hood = Bitmap.createScaledBitmap(game_car_hood, (int)(0.06*width), (int)(0.035*height), true);
         	 game_car_left = Bitmap.createScaledBitmap(game_car_left, (int)(0.04*width), (int)(0.033*height), true);
         	 game_car_right = Bitmap.createScaledBitmap(game_car_right, (int)(0.04*width), (int)(0.033*height), true);
         	 game_car_warning = Bitmap.createScaledBitmap(game_car_warning, (int)(0.1*width), (int)(0.1*height), true);
         	 vmax = (int)(0.019*height);
         	 break;
       }
       // Only now are the selected car's two players known, so their volume is set after the
       // switch.
       soSelCarIgn.setVolume(pr_sound, pr_sound);
       so_sel_car_run.setVolume(pr_sound, pr_sound);
       // The road is 70.5% of the width and is drawn at x = 15%. The grass and forest strips are
       // 15% wide at x = 0 and x = 85%, so together they fill the width.
       game_leva_road = Bitmap.createScaledBitmap(game_leva_road, (int)(0.705*width), height, true);
       game_grass = Bitmap.createScaledBitmap(game_grass, (int)(0.15*width), height, true);
       game_vodka = Bitmap.createScaledBitmap(game_vodka, (int)(0.08*width), (int)(0.05*height), true);
       game_stats = Bitmap.createScaledBitmap(game_stats, (int)(0.1*width), (int)(0.35*height), true);
       game_brake_warn = Bitmap.createScaledBitmap(game_brake_warn, (int)(0.2*width), (int)(0.1*height), true);
       game_brake = Bitmap.createScaledBitmap(game_brake, (int)(0.2*width), (int)(0.1*height), true);
       game_leva_plane = Bitmap.createScaledBitmap(game_leva_plane, (int)(0.48*width), (int)(0.4*height), true);
       game_env_cross = Bitmap.createScaledBitmap(game_env_cross, width, height, true);
       game_env_lake= Bitmap.createScaledBitmap(game_env_lake, (int)(0.15*width), height, true);
       game_env_forest_to_grass = Bitmap.createScaledBitmap(game_env_forest_to_grass, (int)(0.3*width), height, true);
       game_env_grass_to_forest= Bitmap.createScaledBitmap(game_env_grass_to_forest, (int)(0.3*width), height, true);
       game_env_forest= Bitmap.createScaledBitmap(game_env_forest, (int)(0.3*width), height, true);
       game_env_down = Bitmap.createScaledBitmap(game_env_down, width, height, true);
       game_env_russia_end = Bitmap.createScaledBitmap(game_env_russia_end, width, height, true);
       // A full-width strip covering the top 9% of the screen; a lift in the top 10% opens the
       // pause menu in run().
       game_pause_butt = Bitmap.createScaledBitmap(game_pause_butt, width, (int)(0.09*height), true );
       game_pause = Bitmap.createScaledBitmap(game_pause, width, height, true);      
       gameenvcara = Bitmap.createScaledBitmap(gameenvcara, (int)(0.08*width), (int)(0.11*height), true);
       gameenvcardesa = Bitmap.createScaledBitmap(gameenvcardesa, (int)(0.08*width), (int)(0.11*height), true);
       gameenvcarb = Bitmap.createScaledBitmap(gameenvcarb, (int)(0.08*width), (int)(0.11*height), true);
       gameenvcardesb = Bitmap.createScaledBitmap(gameenvcardesb, (int)(0.08*width), (int)(0.11*height), true);
       gameenvcarc = Bitmap.createScaledBitmap(gameenvcarc, (int)(0.08*width), (int)(0.11*height), true);
       gameenvcardesc = Bitmap.createScaledBitmap(gameenvcardesc, (int)(0.08*width), (int)(0.11*height), true);
       // Wreck parts shared by traffic car types 1 to 4, scaled like the player hood.
       game_car_c_part_a = Bitmap.createScaledBitmap(game_car_c_part_a, (int)(0.06*width), (int)(0.035*height), true);
       game_car_c_part_b = Bitmap.createScaledBitmap(game_car_c_part_b, (int)(0.06*width), (int)(0.035*height), true);
       game_car_c_part_c = Bitmap.createScaledBitmap(game_car_c_part_c, (int)(0.06*width), (int)(0.035*height), true);
       game_env_car_d = Bitmap.createScaledBitmap(game_env_car_d, (int)(0.05*width), (int)(0.05*height), true);
       game_env_car_des_d = Bitmap.createScaledBitmap(game_env_car_des_d, (int)(0.065*width), (int)(0.05*height), true);
       game_car_d_part_a = Bitmap.createScaledBitmap(game_car_d_part_a, (int)(0.06*width), (int)(0.035*height), true);
       game_car_d_part_b = Bitmap.createScaledBitmap(game_car_d_part_b, (int)(0.06*width), (int)(0.035*height), true);
       game_car_d_part_c = Bitmap.createScaledBitmap(game_car_d_part_c, (int)(0.06*width), (int)(0.035*height), true);
      
       // The steering target starts at 70% of the width, the same as pX, so the car does not drift
       // at the start.
       x = 0.7f*width;
       
       // The view constructor starts the ignition sound. The render thread is started later, by
       // onResume.
       animacja = new DrawGraphic(this);
       animacja.setOnTouchListener(this);
       this.setContentView(animacja);
       
	}
	
	/**
	 * pause() waits for the render thread to end before the loops are touched, so no frame runs
	 * while they are paused.
	 */
	@Override
    protected void onPause()
    {
        super.onPause();
        animacja.pause();       
        // Loops that play are paused with the level and go on when it resumes. A finishing
        // level has them released instead.
        if (!isFinishing()) for (MediaPlayer loop : new MediaPlayer[] { so_sel_car_run, so_env_back })
        	if (loop.isPlaying()) { loop.pause(); paused_loops.add(loop); }
    }
 
    /**
     * Loops held at pause are restarted before the thread comes back. The list is cleared so a
     * later resume does not start them twice.
     */
    @Override
    protected void onResume()
    {
        super.onResume();
        for (MediaPlayer loop : paused_loops) loop.start();
        paused_loops.clear();
        animacja.resume(); 
    }
    
    /**
     * State of one traffic car. It is respawned by drawRandCar, moved by computNoColis while
     * intact, and drawn as a wreck by computColis after a crash.
     */
    public class envCar
    {
    	/**
    	 * 1 means the car needs a respawn on the next carFunctions call. It becomes 0 once the car
    	 * is drawn on screen and 1 again when it leaves the bottom.
    	 */
    	int goA = 1;
    	int carA = 0;
    	/**
    	 * Lane index from 0 to 5; each lane is 11% of the width, starting at 15%.
    	 */
    	int pasA = 0;
    	/**
    	 * 1 means the sprite is drawn turned by 180 degrees. It is always 1 for lanes 0 to 2 and 1
    	 * in two cases out of ten for lanes 3 to 5.
    	 */
    	int zwrot = 0;
    	float poscA;
    	/**
    	 * Per-frame speed factor from -1 to 1. Each frame vA grows by vincA/70 of the screen
    	 * height.
    	 */
    	float vincA = 0;
    	float vA = 0;
    	/**
    	 * ekranPosY at spawn time. ekranPosY - posA + vA is the car's height on screen.
    	 */
    	float posA = 0;
    	
    	int colXA = 0;
    	int colYA = 0;
    	/**
    	 * 1 once the car has crashed; carFunctions then draws it through computColis instead of
    	 * moving it.
    	 */
    	int colA = 0;         
    	int angleA = 1;
    	/**
    	 * vA frozen at the moment of impact, then adjusted by calculateEnvCar while the wreck is
    	 * shown.
    	 */
    	int posColA = 0;
    	
    	/**
    	 * Intact and wrecked sprites plus parts; some spawns share the activity's preloaded
    	 * bitmaps, others get new ones.
    	 */
    	Bitmap gamecarA;
    	Bitmap gamecardesA, game_car_part_a, game_car_part_b, game_car_part_c, game_car_warning;
    }
     
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Only ViewGroups are changed; a plain view or null passes through without effect.
		unbindDrawables(findViewById(R.id.ALevAView));
		// Every player is released, so no sound outlives the level.
		for (MediaPlayer player : new MediaPlayer[] { so_car_skid, so_game_car_crush, soSelCarIgn,
				so_sel_car_run, so_env_back, so_game_voice_c, so_game_voice_d, so_game_horn_a,
				so_game_horn_b, so_game_horn_c, so_game_plane })
			player.release();
        // Asks for a collection after the players are released.
        System.gc();
	}

	/**
	 * Walks the tree depth first so each nested group is emptied before its parent removes it.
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
	public boolean onTouch(View v, MotionEvent motion) {
		// Runs on the UI thread; x, y and pause_y are read by the render thread on its next frame.
		switch(motion.getAction()) {
	    case MotionEvent.ACTION_DOWN:
	    {
	    	// Touches in the left 45% aim the car at x = 0, and touches in the right 45% aim it at
	    	// the full width; run() clamps the motion. With a width of 1000, a touch at 300 gives
	    	// x = 0 and a touch at 500 keeps x = 500.
	    	x = motion.getX();
            y = motion.getY();
            if(x<0.45*width)
            {
            	so_car_skid.start();
            	x = 0;
            }
            if(x>0.55*width)
            {
            	x = width;
            	so_car_skid.start();
            }
	    }
	    break;
	    case MotionEvent.ACTION_UP:
	    {
	    	// Lifting the finger ends braking (y = 0) and sets the target to the current position,
	    	// so steering stops.
	    	y = 0;
	    	x = pX;
	    	angle = 0;
	    	// Every lift is recorded; run() reads the lift height to open, resume or quit the
	    	// pause menu.
	    	pause_y = motion.getY();
	    	if(so_car_skid.isPlaying() && pr_sound != 0) 
	    		{
	    			// A skid still playing is replaced by a new player, so the next start plays
	    			// from the beginning.
	    			so_car_skid.reset();
	    			so_car_skid.release();
	    			so_car_skid = MediaPlayer.create(ALevA.this, R.raw.socarskid);
	    		}
	    }
	    break;
	}
			// Returning true keeps this view as the receiver of the gesture, so the lift event
			// arrives as well.
			return true;
	}
    
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		// Back opens Game_Restart; the key event then goes on to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			Intent menu = new Intent(ALevA.this, Game_Restart.class);
    		startActivity(menu);
		}
		
			return super.onKeyDown(keyCode, event);
		}
	
	
	/**
	 * The drawing surface and game loop. run() draws every frame on its own thread and holds the
	 * level state: frame count, seconds, scroll distance, the crash flag and the three traffic
	 * cars.
	 */
	public class DrawGraphic extends SurfaceView implements Runnable 
    {
    	
    	Canvas canvas;
    	/**
    	 * vodka_collected blocks a second pickup of the same bottle. out_of_vodka marks a stop
    	 * caused by an empty meter, so drawPlayer keeps the car intact.
    	 */
    	boolean vodka_collected = false, out_of_vodka = false;
    	int selcar;
    	Random los = new Random();
    	Thread watek = null;
    	/**
    	 * Volatile so the false written by pause() on the UI thread is seen by the loop on the
    	 * render thread.
    	 */
    	volatile boolean isRunning = true;
    	/**
    	 * klatka counts game frames; timeS goes up once every 30 frames.
    	 */
    	int klatka = 0, timeS = 0;
	    /**
	     * col is 1 once the player crashes or runs dry. Nothing in the view sets it back to 0, so
	     * one crash ends the level.
	     */
	    int p1 = 0, p2 = 0, p3 = 0, p4 = 0, p5 = 0, p6 = 0, col = 0;
	    
	    /**
	     * Level length in screen heights; drawRoad also draws this many road tiles.
	     */
	    final int level_max = 50;
	    
	    int pas_vodka = 0;
	    /**
	     * The meter is full at 10000 and drops by 1% of the height each frame. At a height of 1000
	     * that is 10 per frame, so a full meter lasts 1000 frames without pickups.
	     */
	    float xC = 0, yC = -10, vodka_quantity = 10000;
	    
	    /**
	     * Pixels scrolled so far. An object placed k screens ahead is drawn at ekranPosY -
	     * k*height, so it comes in from the top after about k screens of driving.
	     */
	    float ekranPosY = 0;
	    
	    /**
	     * Reused for the player sprite on every frame.
	     */
	    Matrix matrix = new Matrix();
	    
	    /**
	     * AutoA takes part only once timeS passes 6; AutoB and AutoC take part from timeS 4.
	     */
	    envCar AutoA = new envCar();
	    envCar AutoB = new envCar();
	    envCar AutoC = new envCar();
	    
	    SurfaceHolder ourHolder = getHolder();
	    
	    
	    public DrawGraphic(Context context)
        {
            super(context); 
            
            // Same start as the steering target x set in onCreate.
            pX = (float)(0.7*width);
            
            if(pr_sound != 0) soSelCarIgn.start();
            
        }
	    
	    /**
	     * Clears the flag, then waits once for the loop to return. An interrupt is only logged.
	     * The thread reference is dropped because a finished Thread cannot be started again;
	     * resume() makes a new one.
	     */
	    public void pause()
        {
            isRunning = false;
            while (true)
            {
                try 
                {
                    watek.join();
                }
                catch (InterruptedException e) 
                {
                    e.printStackTrace();
                }
                break;
            }
            watek = null;
        }
	    
	    /**
	     * Starts a fresh thread on run(); onResume calls it after every pause, and also the first
	     * time the activity is shown.
	     */
	    public void resume()
        {
		    isRunning = true;
		    watek = new Thread(this);
		    watek.start();
        }
	    
	    @Override
        public void run()
        {
            while (isRunning)
            {
                // Srawdza czy powierzchnia rysowania jest poprawna
                if (!ourHolder.getSurface().isValid())
                {
                    // Skips the frame until the surface exists; the loop keeps polling.
                    continue; 
                }
                
                // Tworzy Canvas i przypisuje go do SurfaceView
                canvas = ourHolder.lockCanvas();
                
                // Pause screen. A lift in the top 10% opens it; while it is shown, a lift between
                // 10% and 90% resumes and a lift in the bottom 10% quits. With a height of 1000, a
                // lift at 50 pauses, then 500 resumes and 950 quits. The opening lift is itself
                // below 10%, so it does not resume the level at once.
                if( pause_y < height*0.1 || pause_switch) 
                {
                	pause_switch = true;
                	
                	// The loops are paused on every paused frame, not only the first.
                	if(so_sel_car_run.isPlaying()) so_sel_car_run.pause();
                	so_env_back.pause();
                	
                	canvas.drawBitmap(game_pause, 0,0,null);
                	if(pause_y > height*0.1 && pause_y < height*0.9)
                	{
                		so_sel_car_run.start();
                    	so_env_back.start();
                		pause_switch = false; 
                	} 
                	if(pause_y > height*0.9) {
                		// releaseMemory clears isRunning, so this frame is still posted and the
                		// loop then ends.
                		releaseMemory();
            			
            			// The sleeps run on the render thread and hold only this thread.
            			try { Thread.sleep(300); } catch (InterruptedException e) { e.printStackTrace(); }
            			ALevA.this.startActivity(new Intent( ALevA.this,Game_End.class));
            			ALevA.this.finish();
            			try { Thread.sleep(300); } catch (InterruptedException e) { e.printStackTrace(); }
                		} 
                }
                else
                {
                	// Only game frames are counted, so time spent paused does not add to timeS.
                	calculateTime();
                	
                    // The scene is drawn while the car moves, and always during the first 3
                    // seconds.
                    if(v > 0.1 || timeS < 3) drawRoad(canvas);
                    if(v > 0.1 || timeS < 3) draw_static_objects_down(canvas);
                
                    // After a crash the speed is divided by 1.05 each frame. From 16 it drops
                    // under 0.1 after about 104 frames, and then Game_Over is shown.
                    if(col == 1) 
                    	{
                    	v=(float)(v/1.05);
                    		if(v < 0.1) {
                    			releaseMemory();
                    			
                    			try { Thread.sleep(300); } catch (InterruptedException e) { e.printStackTrace(); }
                    			ALevA.this.startActivity(new Intent( ALevA.this,Game_Over.class));
                    			ALevA.this.finish();
                    			
                    			try { Thread.sleep(300); } catch (InterruptedException e) { e.printStackTrace(); }
                    					}
                    	}
                    else playSounds(soSelCarIgn, so_sel_car_run, so_env_back);
                        
                    // Traffic runs only after 3 seconds and while the car moves. Each assignment
                    // to col gets back the shared field, which collideDetect only ever sets to 1,
                    // so a hit from an earlier car is kept.
                    if(v>0.1 && timeS>3)
                    {
                    	if(timeS > 6) carFunctions(AutoA, canvas);
                    	carFunctions(AutoB, canvas);
                    	carFunctions(AutoC, canvas);
                    	
                   	
                    	if(timeS > 6) col = collideDetect(AutoA);
                    	col = collideDetect(AutoB);
                    	col = collideDetect(AutoC);
        	
                    	if(timeS > 6) {
                    		collideBotsDetect(AutoA,AutoB);
                    		collideBotsDetect(AutoA,AutoC);
                    	}
                    	collideBotsDetect(AutoB,AutoC);		
                    }
  
                    // The stats panel and both bars disappear once the player has crashed.
                    if(col != 1) {
                    	
                    	canvas.drawBitmap(game_stats, (float)(0.02*width), (float)(height*0.6),null);
                    	drawVodka();
                    	
                    	drawProgress(); 
                    }
                    
                    if(v > 0.1 || timeS < 3) drawPlayer(canvas, matrix);
                   
                    if(v > 0.1 || timeS < 3) draw_static_objects_top(canvas);
                    
                    // Speed and steering start at timeS 2, after the ignition sound.
                    if(timeS >= 2)
                    {
                    	ekranPosY +=v;
                    	
                    	// Steering moves the car 1% of the width per frame toward x, between 16%
                    	// and 76% of the width. It stops while crashed or while a finger brakes in
                    	// the bottom 10%. With a width of 1000, pX 700 and x 1000, pX goes 710,
                    	// 720 and so on up to 760.
                    	if(pX < 0.76*width && pX < x && col == 0 && y < height*0.9) {
	                		pX += 0.01*width;
	                		angle = 20;
	                	}
	                	else if(pX>x && pX>0.16*width && col == 0 && y < height*0.9) 
	                		{
	                		pX -= 0.01*width;
	                		angle = -20;
	                		}
	                		else 
	                		{
	                		angle = 0;
	                		} 
                    	// Braking takes 0.3% of the height off v per frame, but the 0.2% gain
                    	// below still applies below vmax. At a height of 1000 the net change is -1
                    	// per frame. ACTION_DOWN moves any touch right of 55% to the full width,
                    	// so the whole bottom strip right of 55% brakes.
                    	if(y > height*0.9 && x > 0.6*width && v > 0.003*height && tuning_brakes > 0)
                    	{
                        	v -= 0.003*height;
                            if(tuning_brakes > 0) tuning_brakes--;
                        }
                    	canvas.drawBitmap(game_brake, 0.80f*width, 0.9f*height,null);
                    	// The warning is shown once the brake budget is used up.
                    	if(tuning_brakes <= 0) canvas.drawBitmap(game_brake_warn, 0.80f*width, 0.15f*height,null);
                    	// Speed grows by 0.2% of the height per frame up to vmax. It can overshoot
                    	// vmax by less than one step.
                    	if(v < vmax && col == 0) v += 0.002*height;
                    	// The budget refills only at top speed, while the scroll is in the first
                    	// 2% of the height of each five-screen stretch. With a height of 1000 and
                    	// v = 16, at least one frame falls in that 20-pixel window every 5000
                    	// pixels.
                    	if(v >= vmax && ekranPosY % (5*height) < 0.02*height && tuning_brakes == 0) tuning_brakes = 70;
                    }
                    // Drawn last so it stays above the scene.
                    canvas.drawBitmap(game_pause_butt, 0,0,null);
                }
              
                // End game!
                if(ekranPosY>level_max*height) finishLevel();
                   
                // Unlock canvas
                ourHolder.unlockCanvasAndPost(canvas);			
            } 
        }
	    

		private void drawProgress() {
			// The bar height is 20% of the screen times the share of the level done. At 25 of 50
			// screens it is 10% of the height. The +1 keeps both sides above zero, which
			// createScaledBitmap requires. The bar stands on the 83% line, beside the meter bar.
			game_vodka_pr = Bitmap.createScaledBitmap(game_grass, (int)(0.02*width+1), (int)(0.2*height*(ekranPosY/(height*level_max))+1), true);
			canvas.drawBitmap(game_vodka_pr, (float)(0.03*width),(float)(height*0.83-game_vodka_pr.getHeight()),null);
		}
		
		private void drawVodka() {
			
			// Reached only while col is 0, so the else branch runs only when the meter reaches 1%
			// of the height; it then stops the engine and ends play as a crash.
			if(vodka_quantity > height*0.01 && col == 0) vodka_quantity -= height*0.01;
			else {
				so_sel_car_run.stop();
					out_of_vodka = true;
					col = 1;
					}
			
			// The bottle falls from the top to twice the screen height as ekranPosY wraps every
			// two screens. During the last 10% of each cycle, below the screen, a new lane is
			// picked on every frame and the bottle is made available again. With a height of 1000
			// that span is y 1800 to 2000.
			if(ekranPosY % (height*2) > height*1.8){
				pas_vodka = los.nextInt(6);
				vodka_collected = false;
			}
			
			// The bar is 20% of the screen height when full and stands on the same 83% line at 8%
			// of the width.
			game_vodka_pr = Bitmap.createScaledBitmap(game_grass, (int)(0.02*width+1), (int)(0.2*height*(vodka_quantity/10000)+1), true);
			canvas.drawBitmap(game_vodka_pr, (float)(0.08*width),(float)(height*0.83-game_vodka_pr.getHeight()),null);
				
				// x is the left edge of lane pas_vodka; collideDetect uses the same box for the
				// pickup.
				if(!vodka_collected) canvas.drawBitmap(game_vodka,(float)(0.15*width+0.11*width*pas_vodka),((ekranPosY % (height*2))),null);
			
			
		}
		
		/**
		 * Releases the players and large backgrounds before leaving the level. Anything that draws
		 * them afterwards would fail, so this is only called right before finishing the activity,
		 * and the loop stops after the current frame.
		 */
		private void releaseMemory() {
			// The loop ends after posting the current frame.
			isRunning = false;
			// Looping is turned off before release so the engine loop does not go on.
			so_sel_car_run.setLooping(false);
			soSelCarIgn.release();
			so_sel_car_run.release();
			so_env_back.release();
			
			// The short wait comes before the bitmaps are recycled and set to null.
			try { Thread.sleep(300); } catch (InterruptedException e) { e.printStackTrace(); }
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
		 * New cars spawn only while more than two screens remain, so none appear at the finish. An
		 * intact car and a wreck are drawn by different paths.
		 */
		private void carFunctions(envCar A, Canvas canvas) {
    		
    		if(A.goA == 1 && ekranPosY<(height*(level_max-2))){
            	
        		drawRandCar(A);
        		
            }
        			
        	if(A.colA == 0)computNoColis(A, canvas);
        		
        	if(A.colA == 1)computColis(A, canvas);
			
		}
		
		/**
		 * Landmarks sit at fixed screen indices: full-screen images at indices 1, 3, 5, 9, 23, 25,
		 * 29, 37, 44 and 46, which drawRoad leaves without road. Lakes at 2, 7, 24, 28 and 42 fill
		 * the left strip where drawRoad leaves it empty. Drawn after the road so they cover it.
		 */
		private void draw_static_objects_down(Canvas canvas) {
			
			
			 canvas.drawBitmap(game_env_lake, 0, ekranPosY-height*2, null);
	         canvas.drawBitmap(game_env_lake, 0, ekranPosY-height*7, null);
	         canvas.drawBitmap(game_env_lake, 0, ekranPosY-height*18, null);
	         canvas.drawBitmap(game_env_lake, 0, ekranPosY-height*24, null);
	         canvas.drawBitmap(game_env_lake, 0, ekranPosY-height*28, null);
	         canvas.drawBitmap(game_env_lake, 0, ekranPosY-height*42, null);
	         
	         canvas.drawBitmap(game_env_cross, 0, ekranPosY-height*3, null);
	         canvas.drawBitmap(game_env_cross, 0, ekranPosY-height*9, null);
	         canvas.drawBitmap(game_env_cross, 0, ekranPosY-height*25, null);
	         canvas.drawBitmap(game_env_cross, 0, ekranPosY-height*37, null);
	         canvas.drawBitmap(game_env_cross, 0, ekranPosY-height*46, null);
	         
	         canvas.drawBitmap(game_env_down, 0, ekranPosY-height*1, null);
	         canvas.drawBitmap(game_env_down, 0, ekranPosY-height*5, null);
	         canvas.drawBitmap(game_env_down, 0, ekranPosY-height*23, null);
	         canvas.drawBitmap(game_env_down, 0, ekranPosY-height*29, null);
	         canvas.drawBitmap(game_env_down, 0, ekranPosY-height*44, null);
	         
	         // Transition pieces at the forest edges; on the left at 17 and 19 they fill the strip
	         // drawRoad leaves out.
	         canvas.drawBitmap(game_env_grass_to_forest, (float)(width*0.85), ekranPosY-height*10, null);
	         canvas.drawBitmap(game_env_grass_to_forest, (float)(width*-0.15), ekranPosY-height*10, null);
	         
	         canvas.drawBitmap(game_env_forest_to_grass, (float)(width*-0.15), ekranPosY-height*17, null);
	         canvas.drawBitmap(game_env_grass_to_forest, (float)(width*-0.15), ekranPosY-height*19, null);
	         canvas.drawBitmap(game_env_forest_to_grass, (float)(width*0.85), ekranPosY-height*22, null);
	         canvas.drawBitmap(game_env_forest_to_grass, (float)(width*-0.15), ekranPosY-height*22, null);
	         
	         canvas.drawBitmap(game_env_grass_to_forest, (float)(width*0.85), ekranPosY-height*30, null);
	         canvas.drawBitmap(game_env_grass_to_forest, (float)(width*-0.15), ekranPosY-height*30, null);
	         
	         canvas.drawBitmap(game_env_forest_to_grass, (float)(width*0.85), ekranPosY-height*36, null);
	         canvas.drawBitmap(game_env_forest_to_grass, (float)(width*-0.15), ekranPosY-height*36, null);
	         
	         canvas.drawBitmap(game_env_grass_to_forest, (float)(width*0.85), ekranPosY-height*38, null);
	         canvas.drawBitmap(game_env_grass_to_forest, (float)(width*-0.15), ekranPosY-height*38, null);
	         
	         canvas.drawBitmap(game_env_forest_to_grass, (float)(width*0.85), ekranPosY-height*41, null);
	         canvas.drawBitmap(game_env_forest_to_grass, (float)(width*-0.15), ekranPosY-height*41, null);
	         
	         // End image at level_max screens, which is also the distance at which run() finishes
	         // the level.
	         canvas.drawBitmap(game_env_russia_end, 0, ekranPosY-level_max*height, null);
			
		}
		
		private void draw_static_objects_top(Canvas canvas) {

     		  // The plane moves up by 2% of the height per frame, tied to frames rather than
     		  // speed. It enters at the bottom around frame 450.
     		  canvas.drawBitmap(game_leva_plane, (float)(0.25*width), (float)(height*10-klatka*height*0.02),null);
     		  
     		  // Its sound starts once, while the plane's top is between 1.5 and 1 screen heights,
     		  // which is frames 426 to 449.
     		  if((float)(height*10-klatka*height*0.02)<(float)(height*1.5)&&(float)(height*10-klatka*height*0.02)>height && !so_game_plane.isPlaying()) 
     			  so_game_plane.start();
   }
		
		
		private int collideDetect(envCar A) {
    		
    		// Centers the car in its lane: 15% + 11% per lane + half a lane - half the sprite.
    		// With a width of 1000, lane 2 and a sprite 80 wide: 150 + 220 + 55 - 40 = 385.
    		A.poscA = (float)(0.15*width+0.11*width*A.pasA+(0.11*width)/2-(A.gamecarA.getWidth()/2));
    		
    		// Until the player crashes, posColA follows vA, so a wreck starts from the offset it
    		// had at impact.
    		if(col == 0) A.posColA = (int)A.vA;
    		
    		Rect r1; 

    		// The box spans one sprite height below the car's screen height, or above it for an
    		// oncoming car.
    		if(A.zwrot == 1)
    			r1 = new Rect((int)A.poscA, (int)(ekranPosY-A.posA+A.vA-(A.gamecarA.getHeight())), (int)(A.poscA+A.gamecarA.getWidth()), (int)(ekranPosY-A.posA+A.vA));
    		else 
    			r1 = new Rect((int)A.poscA, (int)(ekranPosY-A.posA+A.vA), (int)(A.poscA+A.gamecarA.getWidth()), (int)(ekranPosY-A.posA+A.vA+(A.gamecarA.getHeight())));
    		
    		// Player box, placed 2% of the height below the drawn sprite top.
    		Rect r2 = new Rect((int)pX, (int)(0.92*height), (int)(pX+gameselcar.getWidth()), (int)(0.92*height+gameselcar.getHeight()));
    		
    		Rect rvodka = new Rect( (int)(0.15*width+0.11*width*pas_vodka), (int)((ekranPosY % (height*2))), (int)(0.15*width+0.11*width*pas_vodka+game_vodka.getWidth()), (int)((ekranPosY % (height*2))+game_vodka.getHeight()));

    		// Rect.intersect shrinks its receiver, so r2 is only an argument here; it is shrunk by
    		// the bottle test below, which comes after.
    		if(r1.intersect(r2)) {
    			A.colA = 1;
    			col = 1;	
    			
    			// With the engine sound on, the engine is reset and the crash player replaced, so
    			// the crash sound plays from the start.
    			if(so_sel_car_run.isPlaying() && pr_sound != 0) { 
    				
    				so_sel_car_run.reset();
    				so_game_car_crush.reset();
    				so_game_car_crush.release();
    				so_game_car_crush = MediaPlayer.create(ALevA.this, R.raw.socarcrash);
					}
    			
    			so_game_car_crush.start();
    		} 
    		if(r2.intersect(rvodka) && !vodka_collected) {
    			
    			vodka_collected = true;
    			
    			// A pickup adds 2666, capped at 10000: 7334 rises to exactly 10000 and 8000 stops
    			// at 10000.
    			if(vodka_quantity <= 7334) vodka_quantity += 2666;
    			else vodka_quantity = 10000;
    		}
    		
			return col;
		}
		

    	/**
    	 * Checks two traffic cars against each other. The first contact freezes both offsets and
    	 * plays the crash sound, and both are drawn as wrecks. Once the sound ends, and only if
    	 * the player has not crashed, both are set to respawn.
    	 */
    	private void collideBotsDetect(envCar A, envCar B) {
    		
    		A.poscA = (float)(0.15*width+0.11*width*A.pasA+(0.11*width)/2-(A.gamecarA.getWidth()/2));
    		B.poscA = (float)(0.15*width+0.11*width*B.pasA+(0.11*width)/2-(B.gamecarA.getWidth()/2));
    		
    		Rect rA, rB;
    		
    		// Each box takes its orientation from its own car.
    		if(A.zwrot == 0) rA = new Rect((int)A.poscA, (int)(ekranPosY-A.posA+A.vA), (int)(A.poscA+A.gamecarA.getWidth()), (int)(ekranPosY-A.posA+A.vA+(A.gamecarA.getHeight())));
    		else rA = new Rect((int)A.poscA, (int)(ekranPosY-A.posA+A.vA-(A.gamecarA.getHeight())), (int)(A.poscA+A.gamecarA.getWidth()), (int)(ekranPosY-A.posA+A.vA));
    		 	
    		// Same rule for B.
    		if(B.zwrot == 0) rB = new Rect((int)B.poscA, (int)(ekranPosY-B.posA+B.vA), (int)(B.poscA+B.gamecarA.getWidth()), (int)(ekranPosY-B.posA+B.vA+(B.gamecarA.getHeight())));
    		else rB = new Rect((int)B.poscA, (int)(ekranPosY-B.posA+B.vA-(B.gamecarA.getHeight())), (int)(B.poscA+B.gamecarA.getWidth()), (int)(ekranPosY-B.posA+B.vA));
    			
    		
    		if(rA.intersect(rB)) {
    			
    			// Offsets are frozen only when at least one car is still intact, so a wreck keeps
    			// its position.
    			if(A.colA == 0 || B.colA == 0) { A.posColA = (int)A.vA; B.posColA = (int)B.vA; }
    			if(A.colA == 0) so_game_car_crush.start();
    			A.colA = 1;
    			B.colA = 1;
    			
    			if(!so_game_car_crush.isPlaying()  && col != 1)
    				{
    				A.goA = 1;
    				A.colA = 0;
    				B.goA = 1;
    				B.colA = 0;
    				}	
    		} 
		}

		/**
		 * Order matters: the offset is adjusted first, then the tilt counter, then the wreck is
		 * drawn. The draw returns 0, so the car is not respawned while shown.
		 */
		private void computColis(envCar A,Canvas canvas) {
   			  
			A.posColA = calculateEnvCar(A.zwrot, A.posA, A.posColA,  A.gamecarA, A.pasA);         		   			
   			A.angleA = calculateEnvAngle(A.angleA, A.zwrot, A.posColA, A.posA, A.gamecarA);         		   			
   			A.goA = rysujAutoKolizja(canvas, A.goA, A.posColA, A.pasA, A.zwrot, A.gamecardesA, A.game_car_part_a,  A.game_car_part_b,  A.game_car_part_c, A.game_car_warning, A.posA);
            		
    	}
		
		private void computNoColis(envCar A,Canvas canvas) {
    		
    		// Example: a height of 1000 and vincA 0.35 add 5 pixels per frame. A negative vincA
    		// makes a car that goes the same way as the player scroll down slower than the road.
    		A.vA += ((A.vincA/70)*height);
    		A.goA = rysujAuto(canvas, ekranPosY, A.goA, A.vA, A.pasA, A.zwrot, A.gamecarA, A.posA);       		
      		
    	}


		/**
		 * Picks a sprite from five types, a lane, a direction and a speed, and places the car at
		 * the current scroll. Type 0 decodes and scales new bitmaps on each spawn, and types 1 to
		 * 4 share the preloaded ones. A local Random is used here, not the field.
		 */
		private void drawRandCar(envCar A) {
   			
   			A.vA = 0;
   			
   			Random los = new Random();
   			
   			A.carA = los.nextInt(5);
   			
   			switch(A.carA)
    		{
    			case 0: 
    				A.gamecarA = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_a);
    				A.gamecardesA = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_des_a);
    				A.game_car_part_a = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_a_hood);
    				A.game_car_part_b = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_a_left);
    				A.gamecarA = Bitmap.createScaledBitmap(A.gamecarA, (int)(0.066*width), (int)(0.061*height), true);
    				A.gamecardesA = Bitmap.createScaledBitmap(A.gamecardesA, (int)(0.066*width), (int)(0.061*height), true);
    				A.game_car_part_a = Bitmap.createScaledBitmap(A.game_car_part_a, (int)(0.06*width), (int)(0.035*height), true);
    				A.game_car_part_b = Bitmap.createScaledBitmap(A.game_car_part_b, (int)(0.04*width), (int)(0.033*height), true);
    				A.game_car_part_c = A.game_car_part_b;
    				A.game_car_warning = Bitmap.createScaledBitmap(game_car_warning, (int)(0.1*width), (int)(0.088*height), true);
    			break;
    			case 1: 
    				A.gamecarA = gameenvcara;
    				A.gamecardesA = gameenvcardesa;
    				A.game_car_part_a = game_car_c_part_a;
    				A.game_car_part_b = game_car_c_part_b;
    				A.game_car_part_c = game_car_c_part_c;
    				A.game_car_warning = Bitmap.createScaledBitmap(game_car_warning, (int)(0.12*width), (int)(0.14*height), true);
    			break;
    			case 2: 
    				A.gamecarA = gameenvcarb;
    				A.gamecardesA = gameenvcardesb;
    				A.game_car_part_a = game_car_c_part_a;
    				A.game_car_part_b = game_car_c_part_b;
    				A.game_car_part_c = game_car_c_part_c;
    				A.game_car_warning = Bitmap.createScaledBitmap(game_car_warning, (int)(0.12*width), (int)(0.14*height), true);
    			break;
    			case 3: 
    				A.gamecarA = gameenvcarc;
    				A.gamecardesA = gameenvcardesc;
    				A.game_car_part_a = game_car_c_part_a;
    				A.game_car_part_b = game_car_c_part_b;
    				A.game_car_part_c = game_car_c_part_c;
    				A.game_car_warning = Bitmap.createScaledBitmap(game_car_warning, (int)(0.12*width), (int)(0.14*height), true);
    			break;
    			case 4: 
    				A.gamecarA = game_env_car_d;
    				A.gamecardesA = game_env_car_des_d;
    				A.game_car_part_a = game_car_d_part_a;
    				A.game_car_part_b = game_car_d_part_b;
    				A.game_car_part_c = game_car_d_part_c;
    				// A 1 by 1 warning for this car type.
    				A.game_car_warning = Bitmap.createScaledBitmap(game_car_warning, 1, 1, true);
    			break;
    		}
   			
   			// Magnitude from 0 to 1; made negative below for cars going the player's way.
   			A.vincA = los.nextFloat();
   			
   			A.pasA = los.nextInt(6);
    		// Lanes 0 to 2 always carry oncoming cars. In lanes 3 to 5, draws of 8 or 9 out of 10
    		// make an oncoming car with a horn or voice sound, and the rest go the player's way.
    		if(A.pasA>2)
    		{
    			A.zwrot = los.nextInt(10);
    			if(A.zwrot>7)
    				{
    				A.zwrot = 1;
    				int losowo = los.nextInt(5);
    				
    						switch (losowo) {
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
    				
    				
    				} else {
    							A.zwrot = 0;
    							A.vincA = -A.vincA;
    						}
    		}
    		else A.zwrot = 1;
    		
    		

    		// With posA equal to ekranPosY, the car's screen height starts near zero, at the top
    		// edge.
    		A.posA = ekranPosY;	
		}
		
		/**
		 * Adds one each frame the wreck's screen height is past 90% of the screen, measured from
		 * the top edge for an oncoming car.
		 */
		private int calculateEnvAngle(int angleA, int zwrot, int pos, float posA, Bitmap gamecarA) {
			
			if(zwrot == 0)
			{
				if((int)(ekranPosY-posA+pos)>(int)(height*0.9)) angleA++;
			}
			if(zwrot == 1)
			{
				if((int)(ekranPosY-posA-gamecarA.getHeight()+pos)>(int)(height*0.9)) angleA++;
			}        
	        
		return angleA;	
		}
		
		/**
		 * Works only while the player has crashed and the wreck overlaps the player car
		 * horizontally and is below 90% of the height. Then the offset drops by v plus 0.4% of the
		 * height, so the wreck climbs against the scroll. With a height of 1000 and v = 10, the
		 * offset drops 14 per frame while ekranPosY gains 10, so the wreck moves up 4 pixels per
		 * frame.
		 */
		private int calculateEnvCar(int zwrot, float poscY, int pos, Bitmap car, int pasA) {
			
			float poscA = (float)(0.15*width+0.11*width*pasA+(0.11*width)/2-(car.getWidth()/2));
			
			if(car.getWidth()+poscA>=pX && poscA<=pX+gameselcar.getWidth())
			{
				if(zwrot == 0 && col == 1) 
				{
					if((int)(ekranPosY-poscY+pos)>(int)(0.9*height)) pos = (int)(pos-v-(0.004*height));
				}
				if(zwrot == 1 && col == 1) 
				{
					if((int)(ekranPosY-poscY-car.getHeight()+pos)>(int)(0.9*height)) pos = (int)(pos-v-(0.004*height));
				}
			}
			
			return pos;
		}
		
		/**
		 * The parameters hide the fields of the same names. run() calls this only while col is not
		 * 1. The engine loop is started only during the first 4 seconds, so after that a paused
		 * engine comes back only through onResume or the pause menu. The background loop is
		 * restarted whenever it is not playing.
		 */
		private void playSounds(MediaPlayer soSelCarIgn, MediaPlayer soSelCarRun, MediaPlayer so_env_back) {
			
		if( !soSelCarIgn.isPlaying() && col == 1) 	
		{
			soSelCarRun.setLooping(false);
			soSelCarRun.reset();
			soSelCarRun.release();
			soSelCarIgn.release();
		}
		
		if(!soSelCarRun.isPlaying() && col != 1 && timeS<4) 
		{
			soSelCarRun.start();
			soSelCarRun.setLooping(true);
		}
		
		if(!so_env_back.isPlaying()) 
		{	
			so_env_back.start();
			so_env_back.setLooping(true);
		}	
		}

		/**
		 * Here v is the frozen offset posColA. Parts spread as that offset grows: for a car going
		 * the player's way they drift down and sideways, and for an oncoming car the side parts
		 * spread by half the offset around a 10% width gap. The warning flashes on even seconds.
		 */
		private int rysujAutoKolizja(Canvas canvas, int go, float v, int pas, int zwrot, Bitmap gamecar, Bitmap a, Bitmap b, Bitmap c, Bitmap warning, float pos)
		{
		float poscX = (float)(0.15*width+0.11*width*pas+(0.11*width)/2-(gamecar.getWidth()/2));
						
		Matrix matrix = new Matrix();
				
		// A 180-degree turn about the top center flips the sprite so it spans one height above the
		// translate point. This is why oncoming cars are measured upward.
		matrix.setRotate(zwrot*180, gamecar.getWidth()/2, 0);
		matrix.postTranslate(poscX,(ekranPosY-pos-gamecar.getHeight()+ v));
		canvas.drawBitmap(gamecar, matrix,null);
				
		if(zwrot == 0)
		{
			canvas.drawBitmap(a, poscX, (float)(ekranPosY-pos-gamecar.getHeight()+v*1.1), null);
			canvas.drawBitmap(b, poscX +(v/10), (float)(ekranPosY-pos-gamecar.getHeight()+v*1.03),null);
			canvas.drawBitmap(c, poscX -(v/16), (float)(ekranPosY-pos-gamecar.getHeight()+v*1.04),null);
		} 
		else {
			canvas.drawBitmap(a, poscX, ekranPosY-pos-gamecar.getHeight(), null);
			canvas.drawBitmap(b, (float)(poscX +(v/2)-(0.1*width)), ekranPosY-pos-gamecar.getHeight(),null);
			canvas.drawBitmap(c, (float)(poscX -(v/2)+(0.1*width)), ekranPosY-pos-gamecar.getHeight(),null);
			}

		if(timeS%2 == 0 && zwrot == 1 ) canvas.drawBitmap(warning, (float)(poscX -(0.022*width)), (float)(ekranPosY-pos-(gamecar.getHeight())*2+v - 0.01*height),null);
		else if(timeS%2 == 0) canvas.drawBitmap(warning, (float)(poscX -(0.022*width)), (float)(ekranPosY-pos-(gamecar.getHeight())+v - 0.01*height),null);
		 return 0;
		}
		
    	/**
    	 * Returns 1 once the car is well past the bottom of the screen, which makes carFunctions
    	 * respawn it next frame.
    	 */
    	private int rysujAuto(Canvas canvas, float ekranY, int go, float v, int pas, int zwrot, Bitmap gamecar, float pos)
    	{
    		float poscX = (float)(0.15*width+0.11*width*pas+(0.11*width)/2-(gamecar.getWidth()/2));
    		    		
    		Matrix matrix = new Matrix();
    		
    		matrix.setRotate(zwrot*180, gamecar.getWidth()/2, 0);
    		matrix.postTranslate(poscX,(ekranY-pos-gamecar.getWidth()+ v));
    		canvas.drawBitmap(gamecar, matrix,null);
     		  
    		if(ekranY-pos-gamecar.getWidth()*2+v > height) return 1;
    		else return 0;
     
    	}

		private void drawPlayer(Canvas canvas, Matrix matrix) {
			
			// Turns around the sprite's center, 70% down, so the car leans while steering; it is
			// drawn at 90% of the height.
			matrix.setRotate(angle, gameselcar.getWidth()/2, (float)(gameselcar.getHeight()*0.7));
            matrix.postTranslate(pX, (float)(height*0.9));  
            
            if(col == 0 || out_of_vodka) canvas.drawBitmap(gameselcar, matrix,null);
            else {
            	// Parts move apart by (vmax - v) as the wreck slows. With vmax 16 and v 6, the
            	// hood is drawn 5*(16-6) = 50 pixels above the 90% line.
            	canvas.drawBitmap(game_car_left, pX-(vmax)+v, (float)(height*0.9-(vmax)+v),null);
            	canvas.drawBitmap(game_car_right, pX+(vmax)-v+gameselcar.getWidth(), (float)((height*0.9-(vmax*2.0f)+(v*2.0f))),null);
            	canvas.drawBitmap(gameseldescar, matrix,null);
            	canvas.drawBitmap(game_car_hood, pX, (float)((height*0.9-(vmax*5.0f)+(v*5.0f))),null);
            	if(timeS%2 == 0) canvas.drawBitmap(game_car_warning, (float)(pX-(0.15*game_car_warning.getWidth())), (float)(0.89*height),null);            	
            }
		}

		private void drawRoad(Canvas canvas) {
			
			// All fifty tiles are drawn every frame, and the canvas clips those off screen.
			// Landmark indices are skipped and drawn by draw_static_objects_down. Side strips go
			// by zone: grass for 0-9, 24-29 and 42-49, and forest for 11-21 and 31-40, with the
			// left strip left out at lake and transition indices.
			for(int i = 0; i<level_max; i++)
	           {
				if(!(i==1 || i==3 || i==5 || i==9 || i==23 || i==25 || i==29 || i==37 || i==44 || i==46)){
	               canvas.drawBitmap(game_leva_road, (float)(width*0.15), ekranPosY-height*i, null);
	               if(i>=0 && i<10)
	               {
	                      canvas.drawBitmap(game_grass, (float)(width*0.85), ekranPosY-height*i, null);
	                      if(i!=2 && i!=7) canvas.drawBitmap(game_grass, 0, ekranPosY-height*i, null);
	               }
	               if(i>=11 && i<22)
	               {
	                      canvas.drawBitmap(game_env_forest, (float)(width*0.85), ekranPosY-height*i, null);
	                      
	                      if((i!=17 && i!=19 && i!=19)) canvas.drawBitmap(game_env_forest, (float)(width*-0.15), ekranPosY-height*i, null);
	               }
	               if(i>=24 && i<30)
	               {
	                      canvas.drawBitmap(game_grass, (float)(width*0.85), ekranPosY-height*i, null);
	                      if(i!=24 && i!=28) canvas.drawBitmap(game_grass, 0, ekranPosY-height*i, null);
	               }
	               if(i>=31 && i<41)
	               {
	                      canvas.drawBitmap(game_env_forest, (float)(width*0.85), ekranPosY-height*i, null);
	                      canvas.drawBitmap(game_env_forest, (float)(width*-0.15), ekranPosY-height*i, null);
	               }
	               if(i>=42 && i<level_max)
	               {
	                      canvas.drawBitmap(game_grass, (float)(width*0.85), ekranPosY-height*i, null);
	                      if(i!=42) canvas.drawBitmap(game_grass, 0, ekranPosY-height*i, null);
	               }
				}
	            }
		}

		/**
		 * timeS counts units of 30 frames, so it matches seconds only at 30 frames per second.
		 */
		private void calculateTime() {
			
			klatka++;
            if(klatka%30 == 0)timeS++;
		}
		
		private void finishLevel() {
			
			// Runs once the end distance is passed; releaseMemory stops the loop.
			releaseMemory();
			
			// The sleeps hold the render thread only; the next activity is started from this
			// thread.
			try { Thread.sleep(300); } catch (InterruptedException e) { e.printStackTrace(); }
			ALevA.this.startActivity(new Intent( ALevA.this,Game_Release_Memory.class));
			ALevA.this.finish();
			
			try { Thread.sleep(300); } catch (InterruptedException e) { e.printStackTrace(); }
		}
		
		
	}
	    
}
