/*
 * Runs one endless driving level on a SurfaceView. The player's car stays near the bottom of the
 * screen while the road, four bot cars, a vodka pickup and a plane scroll past, all placed by a
 * shared distance counter, ekranPosY, whose tenth is the score. onCreate reads the car choice and
 * sound setting from the default SharedPreferences, decodes and scales every bitmap and
 * MediaPlayer to fractions of the screen size, then shows a DrawGraphic; onResume and onPause
 * start and join its render thread. Touch events only store finger positions, which the render
 * thread reads each frame to steer, brake or drive the pause menu. A crash or an empty vodka meter
 * sets col, speed then decays, and the loop's two exits release resources, save a higher score
 * under pr_survival_levf and start Game_End or Game_Over.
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
 * Ice road survival level
 */
public class ALevF_S extends Activity implements View.OnTouchListener{
	/**
	 * Built at the end of onCreate once every bitmap and player exists. Its render thread starts
	 * only when onResume calls resume.
	 */
	DrawGraphic animacja;
	/** Loops paused with the activity, to be started again when it resumes. */
	ArrayList<MediaPlayer> paused_loops = new ArrayList<MediaPlayer>();
	
	/**
	 * Decoded in onCreate and scaled to fractions of the screen. The player, bot and vodka sizes
	 * also set the collision rectangles, so rescaling an image changes its hit box.
	 */
	Bitmap gameenvcara,gameselcar,game_car_hood,game_car_left,game_car_right,
	gameenvcarb,gameenvcarc,gameenvcard,
	gameenvcardesa,gameenvcardesb,gameenvcardesc,gameenvcardesd,
	game_car_c_part_a,game_car_c_part_b,game_car_c_part_c,
	game_car_d_part_a,game_car_d_part_b,game_car_d_part_c,
	game_car_warning,
	game_levf_ice,game_levf_truck_under_ice,game_levf_crush_ice,game_levf_station,game_levf_cross,game_levf_side,
	game_levf_plane,game_vodka,game_stats,game_brake,game_brake_warn,game_pause_butt,game_pause,
    game_num_zero,game_num_one,game_num_two,game_num_three,game_num_four,game_num_five,game_num_six,game_num_seven,game_num_eight,game_num_nine,
	gameseldescar,game_road,game_vodka_pr,game_progress;
	/**
	 * x and y hold the last touch (x snapped to 0 or width outside the middle band), v is the
	 * speed added to ekranPosY each frame, pX is the player's left edge and vmax is the speed cap
	 * set per car in onCreate.
	 */
	float x,y,v,pX,vmax;
	/**
	 * Starts at 1000 so the pause test (pause_y < 0.1 * height) stays false until a finger first
	 * lifts, on any screen under 10000 px tall.
	 */
	float pause_y = 1000;
	/**
	 * Set by a release in the top strip and cleared by a release in the middle band; while true
	 * the loop draws only the pause screen.
	 */
	boolean pause_switch;
	/**
	 * angle is the player sprite's tilt in degrees. pr_sound is passed as both channel volumes of
	 * every player, so 0 mutes and 1 gives full volume.
	 */
	int width,height,angle = 0,selcar,pr_sound = 1,pr_gold_pack;
	/**
	 * Frames of braking left. Each braking frame uses one, and the loop refills it to 70 only when
	 * it is exactly 0, the car is at vmax or faster and the road is in a short window.
	 */
	int tuning_brakes = 70;
	/**
	 * Read in onCreate for settings and written from the render thread when a run ends, to keep
	 * the best score.
	 */
	SharedPreferences getPrefs;
		
	/**
	 * All of these are released in onDestroy; the engine and wind loops are also released earlier
	 * by releaseMemory.
	 */
	MediaPlayer soSelCarIgn,so_sel_car_run,so_game_car_crush,so_env_back,so_game_voice_c,so_game_voice_d,so_game_horn_a,so_game_horn_b,so_game_plane;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	
		
		System.gc();
		// Preferences
				getPrefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
				// 1 and any value outside 2 to 6 fall to the default branch of the car switch
				// below.
				selcar = getPrefs.getInt("selcar", 1);
				pr_sound = getPrefs.getInt("pr_sound", 1);
				pr_gold_pack = getPrefs.getInt("pr_gold_pack", 0);
		//Ustawiam Activity na pełny ekran 
		  requestWindowFeature(Window.FEATURE_NO_TITLE); 
		  getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		  getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		  //Ustawiam metryki ekranu
			DisplayMetrics displayMetrics = new DisplayMetrics();
			// Read before any scaling, since every bitmap size, speed and position below is a
			// fraction of width or height.
			getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
			height = displayMetrics.heightPixels;
			width = displayMetrics.widthPixels;
			
	    // Sound Effect Instance
			so_game_car_crush=MediaPlayer.create(this,R.raw.socarcrash);
			so_env_back=MediaPlayer.create(this,R.raw.so_game_levf_wind);
			so_game_voice_c=MediaPlayer.create(this,R.raw.so_game_voice_c);
			so_game_voice_d=MediaPlayer.create(this,R.raw.so_game_voice_d);
			so_game_horn_a=MediaPlayer.create(this,R.raw.so_game_horn_a);
			so_game_horn_b=MediaPlayer.create(this,R.raw.so_game_horn_b);
			so_game_plane=MediaPlayer.create(this,R.raw.so_game_plane);
			// Apply sound setting
	           so_game_car_crush.setVolume(pr_sound,pr_sound);
	           so_env_back.setVolume(pr_sound,pr_sound);
	           so_game_voice_c.setVolume(pr_sound,pr_sound);
	           so_game_voice_d.setVolume(pr_sound,pr_sound);
	           so_game_horn_a.setVolume(pr_sound,pr_sound);
	           so_game_horn_b.setVolume(pr_sound,pr_sound);
	           so_game_plane.setVolume(pr_sound,pr_sound);
		
		// Game graphics Instance
	           game_car_warning = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_warning);
	           game_levf_plane = BitmapFactory.decodeResource(getResources(), R.drawable.game_levf_plane);
	           game_vodka = BitmapFactory.decodeResource(getResources(), R.drawable.game_vodka);
	           // Drawn twice by drawAir as an overlay that scrolls with the frame counter, not
	           // with the car's speed.
	           game_levf_ice = BitmapFactory.decodeResource(getResources(), R.drawable.game_levf_ice);
	           game_levf_side = BitmapFactory.decodeResource(getResources(), R.drawable.game_levf_side);
	           game_road = BitmapFactory.decodeResource(getResources(), R.drawable.game_levf_road);
	           game_levf_truck_under_ice = BitmapFactory.decodeResource(getResources(), R.drawable.game_levf_truck_under_ice);
	           game_levf_crush_ice = BitmapFactory.decodeResource(getResources(), R.drawable.game_levf_crush_ice);
	           game_levf_station = BitmapFactory.decodeResource(getResources(), R.drawable.game_levf_station);
	           game_levf_cross = BitmapFactory.decodeResource(getResources(), R.drawable.game_levf_cross);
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
			    
		// Each branch decodes the player's car, its damaged sprite, hood and side pieces, picks
		// the ignition sound and sets vmax; the engine loop is the same file for every car.
		switch (selcar) { // Selected car selection
			default: {
				gameselcar = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_a);
				gameseldescar = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_des_a);
				game_car_hood = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_a_hood); 
				game_car_left = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_a_left);
				game_car_right =BitmapFactory.decodeResource(getResources(), R.drawable.game_car_a_left);
				
					   soSelCarIgn=MediaPlayer.create(this,R.raw.socarigna);
		   			   so_sel_car_run=MediaPlayer.create(this,R.raw.socarruna);


				// Example with width 720 and height 1280: the car is (int)(47.52) = 47 px by
				// (int)(78.08) = 78 px, and these sizes form the player's collision rectangle in
				// collideDetect.
				gameselcar = Bitmap.createScaledBitmap(gameselcar, (int) (0.066 * width), (int) (0.061 * height), true);
				gameseldescar = Bitmap.createScaledBitmap(gameseldescar, (int) (0.066 * width), (int) (0.061 * height), true);
				game_car_hood = Bitmap.createScaledBitmap(game_car_hood, (int) (0.06 * width), (int) (0.035 * height), true);
				game_car_left = Bitmap.createScaledBitmap(game_car_left, (int) (0.04 * width), (int) (0.033 * height), true);
				game_car_right = Bitmap.createScaledBitmap(game_car_right, (int) (0.04 * width), (int) (0.033 * height), true);
				game_car_warning =Bitmap.createScaledBitmap(game_car_warning, (int) (0.10 * width), (int) (0.088 * height), true);
			}
			// Still inside the default case, before its break. The int cast drops the fraction, so
			// height 1280 gives 0.015 * 1280 = 19.2 and vmax becomes 19.
			vmax = (int) (0.015 * height);
			break;

			case 2: {
				gameselcar = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_b);
				gameseldescar = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_des_b);
				game_car_hood = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_b_hood);
				game_car_left = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_b_left);
				game_car_right = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_b_left);
				
					   soSelCarIgn=MediaPlayer.create(this,R.raw.socarignb);
		   			   so_sel_car_run=MediaPlayer.create(this,R.raw.socarruna);
								   
				
				gameselcar = Bitmap.createScaledBitmap(gameselcar, (int) (0.07 * width), (int) (0.075 * height), true);
				gameseldescar = Bitmap.createScaledBitmap(gameseldescar, (int) (0.07 * width), (int) (0.075 * height), true);
				game_car_hood = Bitmap.createScaledBitmap(game_car_hood, (int) (0.06 * width), (int) (0.035 * height), true);
				game_car_left = Bitmap.createScaledBitmap(game_car_left, (int) (0.04 * width), (int) (0.033 * height), true);
				game_car_right = Bitmap.createScaledBitmap(game_car_right, (int) (0.04 * width), (int) (0.033 * height), true);
				game_car_warning =Bitmap.createScaledBitmap(game_car_warning, (int) (0.10 * width), (int) (0.10 * height), true);
			}
			// Heavier cars only differ here by a higher cap: 0.016 of height for cars 2 and 3,
			// 0.017 for 4 and 5, 0.019 for car 6.
			vmax = (int) (0.016 * height);
			break;
				
			case 3: {
				gameselcar = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_c);
				gameseldescar = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_des_c);
				game_car_hood = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_b_hood);
				game_car_left = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_c_left);
				game_car_right = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_c_left);
				
			   	
					   soSelCarIgn=MediaPlayer.create(this,R.raw.socarignb);
		   			   so_sel_car_run=MediaPlayer.create(this,R.raw.socarruna);
				
				
				
				gameselcar = Bitmap.createScaledBitmap(gameselcar, (int) (0.075 * width), (int) (0.08 * height), true);
				gameseldescar = Bitmap.createScaledBitmap(gameseldescar, (int) (0.075 * width), (int) (0.08 * height), true);
				game_car_hood = Bitmap.createScaledBitmap(game_car_hood, (int) (0.06 * width), (int) (0.035 * height), true);
				game_car_left = Bitmap.createScaledBitmap(game_car_left, (int) (0.04 * width), (int) (0.033 * height), true);
				game_car_right = Bitmap.createScaledBitmap(game_car_right, (int) (0.04 * width), (int) (0.033 * height), true);
				game_car_warning =Bitmap.createScaledBitmap(game_car_warning, (int) (0.10 * width), (int) (0.10 * height), true);
				}
			    vmax = (int) (0.016 * height);
				break;
				
				case 4: {
					gameselcar = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_d);
					gameseldescar = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_des_d);
					game_car_hood = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_b_hood);
					game_car_left = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_d_left);
					game_car_right = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_d_left);
					
					 	
							soSelCarIgn=MediaPlayer.create(this,R.raw.so_car_ign_c);
				   			so_sel_car_run=MediaPlayer.create(this,R.raw.socarruna);
					
					
					gameselcar = Bitmap.createScaledBitmap(gameselcar, (int) (0.07 * width), (int) (0.075 * height), true);
					gameseldescar = Bitmap.createScaledBitmap(gameseldescar, (int) (0.07 * width), (int) (0.075 * height), true);
					game_car_hood = Bitmap.createScaledBitmap(game_car_hood, (int) (0.06 * width), (int) (0.035 * height), true);
					game_car_left = Bitmap.createScaledBitmap(game_car_left, (int) (0.04 * width), (int) (0.033 * height), true);
					game_car_right = Bitmap.createScaledBitmap(game_car_right, (int) (0.04 * width), (int) (0.033 * height), true);
					game_car_warning =Bitmap.createScaledBitmap(game_car_warning, (int) (0.10 * width), (int) (0.10 * height), true);
				}
				vmax = (int) (0.017 * height);
				break;	
				
				case 5: {
					gameselcar = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_e);
					gameseldescar = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_des_e);
					game_car_hood = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_e_hood);
					game_car_left = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_e_left);
					game_car_right = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_e_left);
				
					         	
							soSelCarIgn=MediaPlayer.create(this,R.raw.so_car_ign_c);
				   			so_sel_car_run=MediaPlayer.create(this,R.raw.socarruna);
					
					gameselcar = Bitmap.createScaledBitmap(gameselcar, (int) (0.07 * width), (int) (0.075 * height), true);
					gameseldescar = Bitmap.createScaledBitmap(gameseldescar, (int) (0.07 * width), (int) (0.075 * height), true);
					game_car_hood = Bitmap.createScaledBitmap(game_car_hood, (int) (0.06 * width), (int) (0.035 * height), true);
					game_car_left = Bitmap.createScaledBitmap(game_car_left, (int) (0.04 * width), (int) (0.033 * height), true);
					game_car_right = Bitmap.createScaledBitmap(game_car_right, (int) (0.04 * width), (int) (0.033 * height), true);
					game_car_warning =Bitmap.createScaledBitmap(game_car_warning, (int) (0.10 * width), (int) (0.10 * height), true);
				}
				vmax = (int) (0.017 * height);
				break;		
					
				case 6: {
					gameselcar = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_f);
					gameseldescar = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_des_f);
					game_car_hood = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_f_hood);
					game_car_left = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_f_left);
					game_car_right = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_f_left);
					
	    					// Audio Ignition Instaces
						 
							soSelCarIgn=MediaPlayer.create(this,R.raw.so_car_ign_d);
				   			so_sel_car_run=MediaPlayer.create(this,R.raw.socarruna);
					
					gameselcar = Bitmap.createScaledBitmap(gameselcar, (int) (0.071 * width), (int) (0.076 * height), true);
					gameseldescar = Bitmap.createScaledBitmap(gameseldescar, (int) (0.071 * width), (int) (0.076 * height), true);
					game_car_hood = Bitmap.createScaledBitmap(game_car_hood, (int) (0.06 * width), (int) (0.035 * height), true);
					game_car_left = Bitmap.createScaledBitmap(game_car_left, (int) (0.04 * width), (int) (0.033 * height), true);
					game_car_right = Bitmap.createScaledBitmap(game_car_right, (int) (0.04 * width), (int) (0.033 * height), true);
					game_car_warning =Bitmap.createScaledBitmap(game_car_warning, (int) (0.10 * width), (int) (0.10 * height), true);
				}
				vmax = (int) (0.019 * height);
				break;			
	   }
		 	 				
  	 // Done after the switch because each branch creates its own ignition and engine players.
  	 soSelCarIgn.setVolume(pr_sound,pr_sound);
   	 so_sel_car_run.setVolume(pr_sound,pr_sound);
   	
   	// Scaled to exactly one screen so that tiles stacked at whole multiples of height in
   	// draw_static_objects_down meet edge to edge.
   	game_road = Bitmap.createScaledBitmap(game_road, width, height, true);
   	game_levf_ice = Bitmap.createScaledBitmap(game_levf_ice, width, height, true);
   	game_levf_truck_under_ice = Bitmap.createScaledBitmap(game_levf_truck_under_ice, width, height, true);
   	game_levf_crush_ice = Bitmap.createScaledBitmap(game_levf_crush_ice, width, height, true);
   	game_levf_station = Bitmap.createScaledBitmap(game_levf_station, width, height, true);
   	game_levf_cross = Bitmap.createScaledBitmap(game_levf_cross, width, height, true);
   	game_levf_side = Bitmap.createScaledBitmap(game_levf_side, width, height, true);
   	// The pickup's size also sets its rectangle in collideDetect, so changing it changes how
   	// easily it is caught.
   	game_vodka =  Bitmap.createScaledBitmap(game_vodka, (int)(0.08 * width), (int)(0.05 * height), true);
    game_stats =  Bitmap.createScaledBitmap(game_stats, (int)(0.10 * width), (int)(0.35 * height), true);
    game_brake_warn =  Bitmap.createScaledBitmap(game_brake_warn, (int)(0.20 * width), (int)(0.10 * height), true);
    game_brake =  Bitmap.createScaledBitmap(game_brake, (int)(0.20 * width), (int)(0.10 * height), true);
   	game_levf_plane =  Bitmap.createScaledBitmap(game_levf_plane, (int)(0.48 * width), (int)(0.4*height), true);
   	// The strip covers the top 9 percent of the screen; lifting a finger above 10 percent of the
   	// height opens the pause screen.
   	game_pause_butt = Bitmap.createScaledBitmap(game_pause_butt, (int)(1.0*width), (int)(0.09 * height), true);
   	game_pause = Bitmap.createScaledBitmap(game_pause, (int)(1.0*width), (int)(1.0 * height), true);
    // Bot sprites for carA 1 to 3 are shared by every envCar that picks them, so they must not be
    // recycled while bots are alive.
    gameenvcara = Bitmap.createScaledBitmap(gameenvcara, (int)(0.08 *width), (int)(0.11 * height), true);
    gameenvcardesa = Bitmap.createScaledBitmap(gameenvcardesa, (int)(0.08 *width), (int)(0.11 * height), true);
    gameenvcarb = Bitmap.createScaledBitmap(gameenvcarb, (int)(0.08 *width), (int)(0.11 * height), true);
    gameenvcardesb = Bitmap.createScaledBitmap(gameenvcardesb, (int)(0.08 *width), (int)(0.11 * height), true);
    gameenvcarc = Bitmap.createScaledBitmap(gameenvcarc, (int)(0.08 *width), (int)(0.11 * height), true);
    gameenvcardesc = Bitmap.createScaledBitmap(gameenvcardesc, (int)(0.08 *width), (int)(0.11 * height), true);
    game_car_c_part_a = Bitmap.createScaledBitmap(game_car_c_part_a, (int)(0.06 *width), (int)(0.035 * height),true);
    game_car_c_part_b = Bitmap.createScaledBitmap(game_car_c_part_b, (int)(0.06 *width), (int)(0.035 * height),true);
    game_car_c_part_c = Bitmap.createScaledBitmap(game_car_c_part_c, (int)(0.06 *width), (int)(0.035 * height),true);
    gameenvcard = Bitmap.createScaledBitmap(gameenvcard, (int)(0.07 *width), (int)(0.10 * height), true);
    gameenvcardesd = Bitmap.createScaledBitmap(gameenvcardesd, (int)(0.07 *width), (int)(0.10 * height), true);
    game_car_d_part_a = Bitmap.createScaledBitmap(game_car_d_part_a, (int)(0.06 *width), (int)(0.035 * height),true);
    game_car_d_part_b = Bitmap.createScaledBitmap(game_car_d_part_b, (int)(0.06 *width), (int)(0.035 * height),true);
    game_car_d_part_c = Bitmap.createScaledBitmap(game_car_d_part_c, (int)(0.06 *width), (int)(0.035 * height),true);
    game_num_zero = Bitmap.createScaledBitmap(game_num_zero, (int)(0.05 *width), (int)(0.06 * height),true);
    game_num_one = Bitmap.createScaledBitmap(game_num_one, (int)(0.05 *width), (int)(0.06 * height),true);
    game_num_two = Bitmap.createScaledBitmap(game_num_two, (int)(0.05 *width), (int)(0.06 * height),true);
    game_num_three = Bitmap.createScaledBitmap(game_num_three, (int)(0.05 *width), (int)(0.06 * height),true);
    game_num_four = Bitmap.createScaledBitmap(game_num_four, (int)(0.05 *width), (int)(0.06 * height),true);
    game_num_five = Bitmap.createScaledBitmap(game_num_five, (int)(0.05 *width), (int)(0.06 * height),true);
    game_num_six = Bitmap.createScaledBitmap(game_num_six, (int)(0.05 *width), (int)(0.06 * height),true);
    game_num_seven = Bitmap.createScaledBitmap(game_num_seven, (int)(0.05 *width), (int)(0.06 * height),true);
    game_num_eight = Bitmap.createScaledBitmap(game_num_eight, (int)(0.05 *width), (int)(0.06 * height),true);
    game_num_nine = Bitmap.createScaledBitmap(game_num_nine, (int)(0.05 *width), (int)(0.06 * height),true);
   	// The steering target starts at the centre, matching the pX set in the DrawGraphic
   	// constructor, so the car does not drift before the first touch.
   	x = (float) (0.5 *width);
    // The constructor plays the ignition sound at once; frames start later, when onResume calls
    // resume.
    animacja = new DrawGraphic(this);
    animacja.setOnTouchListener(this);
    setContentView(animacja);
    	
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Blocks until the render thread finishes its current frame, so nothing draws after
		// onPause returns.
		animacja.pause();
		// Loops that play are paused with the level and go on when it resumes. A finishing
		// level has them released instead.
		if (!isFinishing()) for (MediaPlayer loop : new MediaPlayer[] { so_sel_car_run, so_env_back })
			if (loop.isPlaying()) { loop.pause(); paused_loops.add(loop); }
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Loops paused in onPause restart before the render thread, and the list is cleared so a
		// later pause starts from empty.
		for (MediaPlayer loop : paused_loops) loop.start();
		paused_loops.clear();
		animacja.resume();
	}
	
	@Override
	protected void onDestroy() {
	    super.onDestroy();
	    // If no view has that id, findViewById gives null and unbindDrawables does nothing, as
	    // null is never an instance of ViewGroup.
	    unbindDrawables(findViewById(R.id.ALevFView));
	    // Every player is released, so no sound outlives the level.
	    for (MediaPlayer player : new MediaPlayer[] { soSelCarIgn, so_sel_car_run,
	    		so_game_car_crush, so_env_back, so_game_voice_c, so_game_voice_d, so_game_horn_a,
	    		so_game_horn_b, so_game_plane })
	    	player.release();
	    System.gc();
	}
	
	/**
	 * Walks the tree depth first, emptying child groups before removing them from their parent; a
	 * plain View is left untouched.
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
		try {
			Thread.sleep(10);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		switch (event.getAction()) {

		case MotionEvent.ACTION_DOWN:
			y = event.getY();
			x = event.getX();
			// Touches left of 45 percent of the width aim at the far left and right of 55 percent
			// at the far right; the loop then clamps pX to 0.27 to 0.63 of the width. With width
			// 720, a touch at x 200 (below 324) sets x to 0 and pX moves 7.2 px left per frame
			// until it reaches 194.4.
			if (x < (0.45*width)) {
				x = 0;
			}
			if (x > (0.55*width)) {
				x = width;
			}
			break;
		case MotionEvent.ACTION_UP:
			// Lifting the finger ends braking (y 0), stops steering by aiming at the current pX,
			// and stores where it lifted for the pause menu tests.
			y = 0;
			x = pX;
			angle = 0;
			pause_y = event.getY();
			break;
		}
		return true;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // Opens Game_Restart while the key event still goes on to the superclass.
	    if (keyCode == KeyEvent.KEYCODE_BACK) {
	    	Intent menu = new Intent(ALevF_S.this, Game_Restart.class);
			startActivity(menu);
	    }
	    return super.onKeyDown(keyCode, event);
	}

	/**
	 * Draws every frame on its own thread from the activity's shared fields and owns the per-run
	 * state: frame count, time units, crash flag, vodka level and the four bot cars.
	 */
	public class DrawGraphic extends SurfaceView implements Runnable {
		Canvas canvas;
		
		/**
		 * Picks the vodka lane; drawRandCar uses its own local Random.
		 */
		Random los = new Random();
		/**
		 * Null between pause and resume; each resume makes a new Thread because a finished one
		 * cannot be restarted.
		 */
		Thread watek = null;
		SurfaceHolder ourHolder;
		/**
		 * isRunning is written by the UI thread in pause and by the render thread in
		 * releaseMemory, hence volatile. game_plane_play makes the plane sound start once per run;
		 * out_of_vodka makes drawPlayer show the whole car after an empty meter rather than the
		 * wreck.
		 */
		volatile boolean isRunning = true, vodka_collected = false, game_plane_play = false, out_of_vodka = false;
		/**
		 * klatka counts frames, timeS goes up once every 30 frames, col becomes 1 on a crash or
		 * empty meter and stays 1, level_max is the number of screen-tall tiles in one road cycle
		 * and pas_vodka is the pickup's lane 0 to 3.
		 */
		int klatka = 0, timeS = 0, col = 0, level_max = 75, pas_vodka = 0;
		/**
		 * vodka_quantity runs on a 0 to 10000 scale with 10000 full. ekranPosY is the distance
		 * scrolled in pixels; the score is ekranPosY / 10.
		 */
		float vodka_quantity = 10000,ekranPosY=0;
		Matrix matrix = new Matrix();
		
		/**
		 * AutoA joins movement and collision tests only after timeS passes 6, three units later
		 * than the others.
		 */
		envCar AutoB = new envCar();
		envCar AutoC = new envCar();		
		envCar AutoD = new envCar();
		envCar AutoA = new envCar();
			
		public DrawGraphic(Context context) {
			super(context);
			ourHolder = getHolder();
			// Starts the player in the centre, matching the initial steering target x.
			pX = (float) (0.5 * width);
			 soSelCarIgn.start();
			
	    }
		         
		/**
		 * Clearing the flag first lets run leave its loop at the end of the current frame, and
		 * join waits for that.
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
		public void resume() {
			isRunning = true;
			watek = new Thread(this);
			watek.start();
		}
		
		/**
		 * Each pass of the loop is one frame with no delay between frames, so every speed, drain
		 * and animation step below is measured per frame.
		 */
		public void run() {
			
			
			while (isRunning == true) {
				
				// Skips drawing until the surface exists, and loops again at once.
				if (!ourHolder.getSurface().isValid())
					continue;
				canvas = ourHolder.lockCanvas();
				
				// Pause menu
				
					if (pause_y < (0.1*height) || pause_switch)
					{
												
						// Only a release in the top strip turns the switch on; the switch keeps
						// the menu up on later frames.
						if (pause_y < (0.1*height)) pause_switch = true;
						
						// The engine loop is paused only while sound is on; the wind loop is
						// paused either way.
						if (so_sel_car_run.isPlaying() && (pr_sound != 0))
							so_sel_car_run.pause();
						
						so_env_back.pause();
						
					    canvas.drawBitmap(game_pause, 0,0, null);
					    
					    // Lifting the finger in the middle band resumes: the loops restart and the
					    // switch clears. pause_y keeps that value, so the top-strip test stays
					    // false on the next frame.
					    if (pause_y > (0.1*height) && pause_y < (0.9*height))
					    {
					    	  // Run sound
                       
              			   so_sel_car_run.start();
              			   so_env_back.start();
                           
					    	pause_switch = false;
					    }    
					   
					    // Lifting the finger in the bottom 10 percent quits the run, going to
					    // Game_End.
					    if (pause_y > (0.9*height))
					    {
					    	// Must come before leaving, since it stops the loop and recycles
					    	// backgrounds that the next frame would otherwise draw.
					    	releaseMemory();
							
							try {
								Thread.sleep(300);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
							
							//Set Highscore
							if (getPrefs.getInt("pr_survival_levf", 0) < (int) (ekranPosY / 10))
							{
							getPrefs.edit().putInt("pr_survival_levf", (int) (ekranPosY/ 10)).commit();				
							}
					    	
							// Started from the render thread; isRunning is already false, so the
							// loop ends after posting this frame.
							startActivity(new Intent(ALevF_S.this, Game_End.class));
							ALevF_S.this.finish();
							try { Thread.sleep(300); } catch (InterruptedException e) { e.printStackTrace(); }
					    }
					}
					else 
					{
											
						// Advances the frame count first so timeS is current for every test in
						// this frame.
						calculateTime();  
							   
					   // Road tiles, the player, the plane and the ice overlay are drawn only
					   // while moving or during the first three time units, before the car has got
					   // up to speed.
					   if ((v > 0.1) || (timeS < 3)) draw_static_objects_down(canvas);
					   
			    	 	// After a crash the speed shrinks by 1/1.05 each frame. From v 19 it falls
			    	 	// below 0.1 after 108 frames, since 19 / 1.05^108 is about 0.098, and the
			    	 	// run ends.
			    	 	if (col == 1) {
				    		//Decrease the speed
			    	 		v = (float) (v / 1.05);
							
							// Same shutdown as quitting from the pause menu, but it goes to
							// Game_Over.
							if (v < 0.1) {
								releaseMemory();
								
								try {
									Thread.sleep(300);
									} catch (InterruptedException e) {
										e.printStackTrace();
									}
								
								//Set Highscore
								if (getPrefs.getInt("pr_survival_levf", 0) < (int) (ekranPosY / 10))
								{
								getPrefs.edit().putInt("pr_survival_levf", (int) (ekranPosY/ 10)).commit();				
								}
								
								startActivity(new Intent(ALevF_S.this, Game_Over.class));
								ALevF_S.this.finish();
								
								try {
									Thread.sleep(300);
									} catch (InterruptedException e) {
										e.printStackTrace();
									}
							}
			    	 		 
			    	 	} else {
			    	 		// Playing player sounds
                           playSounds(soSelCarIgn,so_sel_car_run,so_env_back);
			    	 	}
				
						
						
					
						// Bots move and are tested only while the player is moving, from timeS 4
						// for three of them and from timeS 7 for AutoA.
						if ((v > 0.1) && (timeS > 3))
						{	
							if (timeS > 6)	carFunctions(AutoA, canvas);
							carFunctions(AutoB, canvas);
							carFunctions(AutoC, canvas);
							carFunctions(AutoD, canvas);
				    	
							
							//Collision detection
							if (timeS > 6)	col = collideDetect(AutoA);
							// collideDetect returns the col field itself and only ever sets it to
							// 1, so assigning its result back keeps a hit found by an earlier
							// call.
							col = collideDetect(AutoB);
							col = collideDetect(AutoC);
							col = collideDetect(AutoD);
							
							// Detect car to car collisions
							if (timeS > 6)
							{		collideBotsDetect(AutoA, AutoB);
									collideBotsDetect(AutoA, AutoC);
									collideBotsDetect(AutoA, AutoD); }
							
									collideBotsDetect(AutoB, AutoC);
									collideBotsDetect(AutoB, AutoD);
									collideBotsDetect(AutoC, AutoD);
							  } 
						
						//Draw stats and vodka
						if (col != 1)
						{
							canvas.drawBitmap(game_stats, (float) (0.02*width), (float)(0.6*height), null);
							drawVodka();
						}
						
						 // Drawn after the bots so the player is on top of them, with the plane
						 // and ice overlay over everything.
						 if ((v > 0.1) || (timeS < 3)) drawPlayer(canvas, matrix); 
						 if ((v > 0.1) || (timeS < 3)) draw_static_objects_top(canvas);
						 if ((v > 0.1) || (timeS < 3)) drawAir(canvas);
						
						// From timeS 2 the road scrolls and the car can steer, brake and
						// accelerate.
						if (timeS >= 2) {
							
							// Every scrolling object is placed relative to this counter, so speed
							// v is the only thing that moves the road.
							ekranPosY = ekranPosY + v;
							
							// Steers 0.01 of the width per frame toward x within 0.27 to 0.63 of
							// the width, not after a crash and not while a finger is in the bottom
							// strip, where a touch brakes instead. With width 720, pX steps 7.2 px
							// between 194.4 and 453.6.
							if ((pX < (0.63*width)) && (pX < x) && (col == 0) && (y < (0.9*height))) {
								pX = (float) (pX + 0.01 * width);
								angle = 20;
							} else {
								if ((pX > x) && (pX > (0.27*width)) && (col == 0) && (y < (0.9*height))) {
									pX = (float) (pX - 0.01 * width);
									angle = -20;
								} else {
									angle = 0;
								}
							}
							
							
							// Braking needs a finger in the bottom 10 percent and right of 60
							// percent of the width, speed above 0.003 of the height and budget
							// left. With height 1280 it removes 3.84 px, and the acceleration step
							// below then adds 2.56 px, for a net loss of 1.28 px per frame.
							if (y > (0.9*height) && x > (0.6*width) && v > (0.003*height) && tuning_brakes > 0) {
								v = (float) (v - 0.003 * height);
								if (tuning_brakes > 0) tuning_brakes--;
							}
							
							canvas.drawBitmap(game_brake, 0.8f * width, 0.9f * height,
									null);
									
							// Shown once the brake budget is used up.
							if (tuning_brakes <= 0)  canvas.drawBitmap(game_brake_warn, 0.8f * width, 0.15f * height,
									null);
							
							// With height 1280 each frame adds 2.56 px; from rest the default car
							// (vmax 19) passes its cap after 8 frames at 20.48, so v can end up
							// one step above vmax.
							if (v < vmax && col == 0) {
								v = (float) (v + 0.002 * height);
							}
							
							// The refill window is 0.02 of the height once every 5 screen heights
							// of travel: with height 1280, a 25.6 px band every 6400 px.
							if (v >= vmax && (ekranPosY % (5*height) < (0.02*height)) && tuning_brakes == 0) tuning_brakes = 70;
						}
						
						//Draw board
						canvas.drawBitmap(game_pause_butt, 0.0f, 0.0f,
								null);
					}

				//Draw score
				draw_score((int) (ekranPosY / 10), canvas);
				
				ourHolder.unlockCanvasAndPost(canvas);
			}
			
			
		}
		
		//Print score method
		private void draw_score (int act_score, Canvas canvas)
		{
			 // Draws the score one digit at a time from the most significant. For each digit it
			 // divides a copy by 10 until one digit is left, counting the divisions in i, the
			 // digit's place, then draws that digit image at 0.9 of the width minus 0.07 of the
			 // width per place. The digit is then subtracted out; zeros skipped by that
			 // subtraction are drawn as padding. Setting act_score to -1 ends the loop.
			 int i_old = 0;
			 int i = 0;
			 float num_x;
			  
			while (act_score >=0)
			{				
				int tmp_score = act_score;
				
				// Covers both a score of 0 and a remainder that became exactly 0, as after 1000 -
				// 1000: a single 0 is drawn in the units place.
				if (tmp_score == 0)
				{
					 tmp_score = 0;
					 act_score = -1;
				}
				i = 0;
				
				while (tmp_score > 9) 
					{
					tmp_score = tmp_score / 10;
					i++;
					}
				
				
				// Pad skipped digit positions with zeros
				if ((i_old - i) > 1)
				{
				 
					// Fills the places between the last digit drawn and this one. Example 1005:
					// after 1 in place 3 the remainder is 5 in place 0, so zeros go in places 2
					// and 1.
					for (int j = 1; j < (i_old - i); j++)
					{
						
						num_x = (float) (0.9 * width - (0.07*width) * (i_old-j));
						
						canvas.drawBitmap(game_num_zero, num_x, (float)(0.08*height),
									null);
						
					}
					 
				}
				
				i_old = i;
				
				if (act_score > 9)
				{
				  // Removes the leading digit: for 1005, tmp_score 1 and i 3 give 1005 - 1 * 1000
				  // = 5.
				  act_score = act_score - (tmp_score * pow(10, i));
				}
				else
				{
					act_score = -1;
				}
				
				num_x = (float) (0.9 * width - (0.07*width) * i);
				
				switch (tmp_score)
				{
					case 0:  
						canvas.drawBitmap(game_num_zero, num_x, (float)(0.08*height),
									null);
						
						break;
					
					case 1:
						canvas.drawBitmap(game_num_one, num_x, (float)(0.08*height),
									null);
	
						break;
						
					case 2:
						canvas.drawBitmap(game_num_two, num_x, (float)(0.08*height),
									null);
	
						break;
						
					case 3:
						canvas.drawBitmap(game_num_three, num_x, (float)(0.08*height),
									null);		
											
						break;	
						
					case 4:
						canvas.drawBitmap(game_num_four, num_x, (float)(0.08*height),
									null);
	
						break;		
						
					case 5:  
						canvas.drawBitmap(game_num_five, num_x, (float)(0.08*height),
									null);
											
						break;
						
					case 6:  
						canvas.drawBitmap(game_num_six, num_x, (float)(0.08*height),
									null);
											
						break;	
						
					case 7:  
						canvas.drawBitmap(game_num_seven, num_x, (float)(0.08*height),
									null);
											
						break;	
						
					case 8:  
						canvas.drawBitmap(game_num_eight, num_x, (float)(0.08*height),
									null);
											
						break;
						
					case 9:  
						canvas.drawBitmap(game_num_nine, num_x, (float)(0.08*height),
									null);
											
						break;
				}
				
			}
			
		}
		
		//get pow for score
		 private int pow(int a, int b) 
		    {
		        // Starts at a and multiplies by 10 (not by a) b - 1 times, giving a * 10^(b-1);
		        // with a = 10 that is 10^b, and b = 0 gives 1. Example: pow(10, 3) runs 10, 100,
		        // 1000.
		        int result = a; 
		        for (int i = 1; i < b; i++) result = result * 10;
		        if (b == 0) result =1;
		        return result;
		    }
		
		private void drawVodka()
		{
			 
		 	 // Drains 0.01 of the height per frame from the 10000 scale. With height 1280 that is
		 	 // 12.8 per frame, so a full meter lasts 781 frames and empties on the 782nd. An empty
		 	 // meter stops the engine and sets col, so the car slows to a stop like after a crash.
		 	 if ((vodka_quantity > ((0.01)*height)) && col == 0)
		 	 {
		 		vodka_quantity = (float)((vodka_quantity - ((0.01)*height)));
		 	 } else {
		 		 
		 		//Stopping sound
	                so_sel_car_run.stop();
	                out_of_vodka = true;
	                col = 1;
			 	  }
		 			 	
		 		// The pickup's y is ekranPosY mod 2 * height, so it moves down with the road and
		 		// wraps to the top each cycle. During the last 0.2 of the height of each cycle it
		 		// gets a fresh random lane on every frame and is shown again.
		 		if ((ekranPosY % (2*(height))) > (1.8*height))
		 		{
		 			pas_vodka = los.nextInt(4);
		 			vodka_collected = false;
		 		}
		 	  
		 		// The meter bar is the road image squeezed into a thin strip whose height follows
		 		// the level. The +1 keeps both sizes at least 1 px, even on an empty meter. With
		 		// height 1280 and 5000 left it is 0.2 * 1280 * 0.5 + 1 = 129 px tall, its bottom
		 		// kept at 0.83 of the height.
		 		game_vodka_pr = Bitmap.createScaledBitmap(game_road, (int)((0.02*width)+1), (int)((0.2 * height) * (vodka_quantity/10000)+1), true);		
		 	  
		 		canvas.drawBitmap(game_vodka_pr, (float)(0.08*width), (float)((0.83*height) - (float)game_vodka_pr.getHeight()),
					null);
				
				//Draw vodka 
					if (vodka_collected == false)
					{
						// Uses the same lane grid as the bots, 0.26 of the width plus 0.11 of the
						// width per lane, and the same x as the pickup rectangle in collideDetect.
						canvas.drawBitmap(game_vodka, (float) ((0.26 * width)+((0.11*width) * pas_vodka)),
						ekranPosY % (2*(height)),
								null);
					}
					
		}
		
		/**
		 * The overlay moves with the frame count, not the speed. It cycles every level_max / 2 =
		 * 37 frames (integer division), with a second copy one screen higher to fill the gap. With
		 * height 1280 and klatka 10: 1280 * 10 / 37 = 345 px.
		 */
		private void drawAir(Canvas canvas)
		{
			//Draw air
		 	 canvas.drawBitmap(game_levf_ice, 0, height
						* (klatka % (level_max/2)) / (level_max/2), null);
		 	 
		 	 canvas.drawBitmap(game_levf_ice, 0, height
						* (klatka % (level_max/2)) / (level_max/2) - height, null);
		 	 
		}
		
		/**
		 * Releases the engine and wind players and recycles the level backgrounds. After this the
		 * loop must not draw those bitmaps again, so every caller leaves the activity right away
		 * and the loop stops after the current frame.
		 */
		private void releaseMemory()
		{
			// Cleared first so the loop ends after the frame that called this method.
			isRunning = false;
			//Releasing sounds
			   so_sel_car_run.setLooping(false);
			   soSelCarIgn.release();
			   so_sel_car_run.release();
			   so_env_back.release();
			   

				try {
					Thread.sleep(300);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				
				//Flushing game bitmaps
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
		
		/**
		 * A bot with goA 1 (every new envCar, or one that left the bottom of the screen) is
		 * respawned first and then drawn in the same frame. A wrecked bot gets goA 0 from
		 * rysujAutoKolizja, so only collideBotsDetect can bring it back.
		 */
		private void carFunctions(envCar Auto, Canvas canvas)
		{
 	 	   
  	 	  if (Auto.goA == 1)
		  {
 			  // Draw ramdom car
 			 drawRandCar(Auto);
		  }
		    
		  if (Auto.colA == 0)			  
		  {
			  //Calculate no colision
			  computNoColis(Auto, canvas);
		
		  }     
		  if (Auto.colA == 1)	  
		  {
			 //Calculate colision
			  computColis(Auto, canvas);
			  
		  } 
		}
		
		private void draw_static_objects_down(Canvas canvas)
		{
			// very important place - descending on map
						canvas.drawBitmap(game_road, 0, ekranPosY % (level_max*height)+1, null);
						
						canvas.drawBitmap(game_road, 0, (ekranPosY % (level_max*height))
								- height, null);
						
						canvas.drawBitmap(game_levf_crush_ice, 0, (ekranPosY
								% (level_max*height)) - (height * 2), null);
						
						canvas.drawBitmap(game_levf_station, 0, (ekranPosY
								% (level_max*height)) - (height * 3), null);
						
						canvas.drawBitmap(game_levf_side, 0, (ekranPosY
								% (level_max*height)) - (height * 4), null);
						
						canvas.drawBitmap(game_levf_crush_ice, 0, (ekranPosY
								% (level_max*height)) - (height * 5), null);
						
						canvas.drawBitmap(game_levf_station, 0, (ekranPosY
								% (level_max*height)) - (height * 6), null);
						
						canvas.drawBitmap(game_road, 0, (ekranPosY
								% (level_max*height)) - (height * 7), null);
						
						canvas.drawBitmap(game_levf_truck_under_ice, 0, (ekranPosY
								% (level_max*height)) - (height * 8), null);
						
						canvas.drawBitmap(game_levf_side, 0, (ekranPosY
								% (level_max*height)) - (height * 9), null);
						
						canvas.drawBitmap(game_levf_crush_ice, 0, (ekranPosY
								% (level_max*height)) - (height * 10), null);
						
						canvas.drawBitmap(game_levf_station, 0, (ekranPosY
								% (level_max*height)) - (height * 11), null);
						
						canvas.drawBitmap(game_road, 0, (ekranPosY
								% (level_max*height)) - (height * 12), null);
						
						canvas.drawBitmap(game_road, 0, (ekranPosY
								% (level_max*height)) - (height * 13), null);
						
						canvas.drawBitmap(game_levf_crush_ice, 0, (ekranPosY
								% (level_max*height)) - (height * 14), null);
						
						canvas.drawBitmap(game_levf_side, 0, (ekranPosY
								% (level_max*height)) - (height * 15), null);
						
						canvas.drawBitmap(game_road, 0, (ekranPosY
								% (level_max*height)) - (height * 16), null);
						
						canvas.drawBitmap(game_levf_station, 0, (ekranPosY
								% (level_max*height)) - (height * 17), null);
						
						canvas.drawBitmap(game_road, 0, (ekranPosY
								% (level_max*height)) - (height * 18), null);
						
						canvas.drawBitmap(game_levf_truck_under_ice, 0, (ekranPosY
								% (level_max*height)) - (height * 19), null);
						
						canvas.drawBitmap(game_levf_crush_ice, 0, (ekranPosY
								% (level_max*height)) - (height * 20), null);
						
						canvas.drawBitmap(game_road, 0, (ekranPosY
								% (level_max*height)) - (height * 21), null);
						
						canvas.drawBitmap(game_levf_side, 0, (ekranPosY
								% (level_max*height)) - (height * 22), null);
						
						canvas.drawBitmap(game_levf_crush_ice, 0, (ekranPosY
								% (level_max*height)) - (height * 23), null);
						
						canvas.drawBitmap(game_road, 0, (ekranPosY
								% (level_max*height)) - (height * 24), null);
						
						canvas.drawBitmap(game_levf_cross, 0, (ekranPosY
								% (level_max*height)) - (height * 25), null);
						
						canvas.drawBitmap(game_road, 0, (ekranPosY
								% (level_max*height)) - (height * 26), null);
						
						canvas.drawBitmap(game_road, 0, (ekranPosY
								% (level_max*height)) - (height * 27), null);
						
						canvas.drawBitmap(game_levf_crush_ice, 0, (ekranPosY
								% (level_max*height)) - (height * 28), null);
						
						canvas.drawBitmap(game_levf_station, 0, (ekranPosY
								% (level_max*height)) - (height * 29), null);
						
						canvas.drawBitmap(game_levf_cross, 0, (ekranPosY
								% (level_max*height)) - (height * 30), null);
						
						canvas.drawBitmap(game_road, 0, (ekranPosY
								% (level_max*height)) - (height * 31), null);
						
						canvas.drawBitmap(game_road, 0, (ekranPosY
								% (level_max*height)) - (height * 32), null);
						
						canvas.drawBitmap(game_levf_crush_ice, 0, (ekranPosY
								% (level_max*height)) - (height * 33), null);
						
						canvas.drawBitmap(game_levf_side, 0, (ekranPosY
								% (level_max*height)) - (height * 34), null);
						
						canvas.drawBitmap(game_road, 0, (ekranPosY
								% (level_max*height)) - (height * 35), null);
						
						canvas.drawBitmap(game_road, 0, (ekranPosY
								% (level_max*height)) - (height * 36), null);
						
						canvas.drawBitmap(game_levf_crush_ice, 0, (ekranPosY
								% (level_max*height)) - (height * 37), null);
						
						canvas.drawBitmap(game_levf_station, 0, (ekranPosY
								% (level_max*height)) - (height * 38), null);
						
						canvas.drawBitmap(game_road, 0, (ekranPosY
								% (level_max*height)) - (height * 39), null);
						
						canvas.drawBitmap(game_road, 0, (ekranPosY
								% (level_max*height)) - (height * 40), null);
						
						canvas.drawBitmap(game_levf_crush_ice, 0, (ekranPosY
								% (level_max*height)) - (height * 41), null);
						
						canvas.drawBitmap(game_levf_side, 0, (ekranPosY
								% (level_max*height)) - (height * 42), null);
						
						canvas.drawBitmap(game_road, 0, (ekranPosY
								% (level_max*height)) - (height * 43), null);
						
						canvas.drawBitmap(game_levf_truck_under_ice, 0, (ekranPosY
								% (level_max*height)) - (height * 44), null);
						
						canvas.drawBitmap(game_road, 0, (ekranPosY
								% (level_max*height)) - (height * 45), null);
						
						canvas.drawBitmap(game_levf_crush_ice, 0, (ekranPosY
								% (level_max*height)) - (height * 46), null);
						
						canvas.drawBitmap(game_levf_station, 0, (ekranPosY
								% (level_max*height)) - (height * 47), null);
						
						canvas.drawBitmap(game_road, 0, (ekranPosY
								% (level_max*height)) - (height * 48), null);
						
						canvas.drawBitmap(game_road, 0, (ekranPosY
								% (level_max*height)) - (height * 49), null);
						
						canvas.drawBitmap(game_levf_cross, 0, (ekranPosY
								% (level_max*height)) - (height * 50), null);
						
						canvas.drawBitmap(game_road, 0, (ekranPosY
								% (level_max*height)) - (height * 51), null);
						
						canvas.drawBitmap(game_levf_truck_under_ice, 0, (ekranPosY
								% (level_max*height)) - (height * 52), null);
						
						canvas.drawBitmap(game_levf_crush_ice, 0, (ekranPosY
								% (level_max*height)) - (height * 53), null);
						
						canvas.drawBitmap(game_road, 0, (ekranPosY
								% (level_max*height)) - (height * 54), null);
						
						canvas.drawBitmap(game_levf_crush_ice, 0, (ekranPosY
								% (level_max*height)) - (height * 55), null);
						
						canvas.drawBitmap(game_levf_station, 0, (ekranPosY
								% (level_max*height)) - (height * 56), null);
						
						canvas.drawBitmap(game_levf_side, 0, (ekranPosY
								% (level_max*height)) - (height * 57), null);
						
						canvas.drawBitmap(game_road, 0, (ekranPosY
								% (level_max*height)) - (height * 58), null);
						
						canvas.drawBitmap(game_road, 0, (ekranPosY
								% (level_max*height)) - (height * 59), null);
						
						canvas.drawBitmap(game_levf_crush_ice, 0, (ekranPosY
								% (level_max*height)) - (height * 60), null);
						
						canvas.drawBitmap(game_levf_station, 0, (ekranPosY
								% (level_max*height)) - (height * 61), null);
						
						canvas.drawBitmap(game_road, 0, (ekranPosY
								% (level_max*height)) - (height * 62), null);
						
						canvas.drawBitmap(game_levf_truck_under_ice, 0, (ekranPosY
								% (level_max*height)) - (height * 63), null);
						
						canvas.drawBitmap(game_levf_side, 0, (ekranPosY
								% (level_max*height)) - (height * 64), null);
						
						canvas.drawBitmap(game_road, 0, (ekranPosY
								% (level_max*height)) - (height * 65), null);
						
						canvas.drawBitmap(game_levf_crush_ice, 0, (ekranPosY
								% (level_max*height)) - (height * 66), null);
						
						canvas.drawBitmap(game_road, 0, (ekranPosY
								% (level_max*height)) - (height * 67), null);
						
						canvas.drawBitmap(game_road, 0, (ekranPosY
								% (level_max*height)) - (height * 68), null);
						
						canvas.drawBitmap(game_levf_station, 0, (ekranPosY
								% (level_max*height)) - (height * 69), null);
						
						canvas.drawBitmap(game_levf_crush_ice, 0, (ekranPosY
								% (level_max*height)) - (height * 70), null);
						
						canvas.drawBitmap(game_road, 0, (ekranPosY
								% (level_max*height)) - (height * 71), null);
						
						canvas.drawBitmap(game_levf_truck_under_ice, 0, (ekranPosY % (level_max*height))
								- (height * 72), null);
						
						
						// The last three tiles follow level_max; changing level_max moves them and
						// the wrap point, but the fixed tiles before them stay where they are.
						canvas.drawBitmap(game_levf_cross, 0, (ekranPosY % (level_max*height)) - (height * (level_max-2)),
								null);
						
						canvas.drawBitmap(game_road, 0, (ekranPosY % (level_max*height))
								- (height * (level_max-1)), null);
						
						canvas.drawBitmap(game_road, 0, (ekranPosY
								% (level_max*height)) - (height * level_max), null);	
		}
		
		/**
		 * The plane falls 0.02 of the height per frame from 25 heights above the screen, whatever
		 * the speed, so it comes into view after about 1200 frames.
		 */
		private void draw_static_objects_top(Canvas canvas)
		{
			//Draw Plane on horizon 
						canvas.drawBitmap(game_levf_plane, (float) (0.25 * width), (float) ((height
								* 25) - (klatka
								* height * 0.02)), null);
						
						//Plane sound
						if ( ( (float) ((height * 25) - (klatka
								* height * 0.02))) < (float)(1.5*height) && game_plane_play == false)
						{
							// Starts once, when the plane is within 1.5 screens: 25 - 0.02 *
							// klatka < 1.5 first holds at klatka 1176.
							game_plane_play = true;
							so_game_plane.start();
						}
		}
		private int collideDetect (envCar Auto)
		{
			// Centres the bot in its lane. With width 720 and a 57 px sprite in lane 2: 187.2 +
			// 158.4 + 39.6 - 28 = 357.2.
			Auto.poscA = (float) ((0.26 * width) + ((0.11*width) * Auto.pasA)
					+ ((0.11*width) / 2) - (Auto.gamecarA.getWidth() / 2));

			// While the player is intact, posColA follows vA so a wreck animation starts from
			// where the bot was.
			if (col == 0) Auto.posColA = (int) Auto.vA;
			
			Rect Aut;
								
			      // Bots with zwrot 1 are drawn rotated 180 degrees above their anchor, so their
			      // box reaches up from it; others reach down.
			      if (Auto.zwrot == 1)
			      {
			    	  Aut = new Rect((int) (Auto.poscA),
	  			      (int) (ekranPosY - Auto.posA
	  					+ Auto.vA - Auto.gamecarA
	  					.getHeight()),
	  			(int) (Auto.poscA + Auto.gamecarA
	  					.getWidth()),
	  			      (int) (ekranPosY - Auto.posA
	  					+ Auto.vA));
							  			      
			      }
			      else{
			    	  Aut = new Rect((int) (Auto.poscA),
			    			  (int) (ekranPosY - Auto.posA
			    					  + Auto.vA),
			    			  (int) (Auto.poscA + Auto.gamecarA
			    					  .getWidth()),
			    			  (int) (ekranPosY - Auto.posA
			    					  + Auto.vA
			    					  + Auto.gamecarA
			    					  .getHeight()));  
			      }
				  	
				  // The player's box is placed at 0.92 of the height, 0.02 of the height below
				  // where the car is drawn.
				  Rect myC = new Rect((int) (pX),
					  		(int) (0.92 * height),		  
							(int) (pX + gameselcar
							  .getWidth()),
							(int) (0.92 * height +gameselcar
						    .getHeight()));
				  
				  Rect rect_vodka = new Rect((int) ((0.26 * width)+((0.11*width) * pas_vodka)),		  
					        (int) (ekranPosY % (2*height)),		  
							(int) ((0.26 * width)+((0.11*width) * pas_vodka) +game_vodka
								     .getWidth()),
					        (int) (ekranPosY % (2*height) + game_vodka
									        .getHeight()));

				   // Rect.intersect shrinks Aut to the overlap. Keeping Aut as the receiver leaves
				   // myC whole for the vodka test below.
				   if (Aut.intersect(myC))
				   {
					   Auto.colA = 1;
					   col = 1;
					   
					  // Only while the engine is playing and sound is on: the engine player is
					  // reset and the crash player is released and created again before it is
					  // started.
					  if (so_sel_car_run.isPlaying() && (pr_sound != 0))
					  {
						  so_sel_car_run.reset();
						  so_game_car_crush.reset();
						  so_game_car_crush.release();
						  so_game_car_crush=MediaPlayer.create(ALevF_S.this,R.raw.socarcrash);
					  }
					  so_game_car_crush.start(); 
				   }
				   
				   if (myC.intersect(rect_vodka) && (vodka_collected == false)) {
					   vodka_collected = true;
					   
					   // A pickup adds 2666, capped at full: 5000 becomes 7666, and anything above
					   // 7334 becomes 10000.
					   if (vodka_quantity <= 7334 ) vodka_quantity = vodka_quantity + 2666;
					   else 
						      vodka_quantity = 10000;
					   
				   }
				   
				   return col;
		}
				   	
		private void collideBotsDetect (envCar Auto, envCar Bot)
		{
				   // Positions here start at 0.15 of the width instead of 0.26. Both bots shift by
				   // the same amount, so whether they overlap is unchanged, and collideDetect
				   // recomputes poscA on its next call.
				   Auto.poscA = (float) ((0.15 * width) + ((0.11*width) * Auto.pasA)
						     + ((0.11*width) / 2) - (Auto.gamecarA.getWidth() / 2));
				
				   Bot.poscA = (float) ((0.15 * width) + ((0.11*width) * Bot.pasA)
							     + ((0.11*width) / 2) - (Bot.gamecarA.getWidth() / 2));
				     
				   Rect Aut;

					      if (Auto.zwrot == 0)
					      {
						      Aut = new Rect((int) (Auto.poscA),
	     						      (int) (ekranPosY - Auto.posA
	     		            						+ Auto.vA),		  
	     							  (int) (Auto.poscA + Auto.gamecarA
	     							  .getWidth()),
	     							  (int) (ekranPosY - Auto.posA
	     							  + Auto.vA
	     							  + Auto.gamecarA
	     							  .getHeight()));
					      }else
					      {    
					    	  Aut = new Rect((int) (Auto.poscA),
								  (int) (ekranPosY - Auto.posA
							    + Auto.vA - Auto.gamecarA
							    .getHeight()),
								  (int) (Auto.poscA + Auto.gamecarA
										  .getWidth()),
								  (int) (ekranPosY - Auto.posA
										  + Auto.vA));
					      }
					      
					      Rect Bots;
					      
						      if (Bot.zwrot == 0)
						      {
							      Bots = new Rect((int) (Bot.poscA),
		     						      (int) (ekranPosY - Bot.posA
		     		            						+ Bot.vA),		  
		     							  (int) (Bot.poscA + Bot.gamecarA
		     							  .getWidth()),
		     							  (int) (ekranPosY - Bot.posA
		     							  + Bot.vA
		     							  + Bot.gamecarA
		     							  .getHeight()));
						      }else
						      {
						    	  Bots = new Rect((int) (Bot.poscA),
									  (int) (ekranPosY - Bot.posA
								    + Bot.vA - Bot.gamecarA
								    .getHeight()),
									  (int) (Bot.poscA + Bot.gamecarA
											  .getWidth()),
									  (int) (ekranPosY - Bot.posA
											  + Bot.vA));
						      }
					      
					      
				   if (Aut.intersect(Bots))
				   {
					   // The first hit freezes both bots' wreck offsets at their current vA, so
					   // their wreck animations start where they met.
					   if ((Auto.colA == 0) || (Bot.colA == 0))
					   {
  					      Auto.posColA = (int) Auto.vA;
					      Bot.posColA = (int) Bot.vA;
					   }

					   
					   // The crash sound starts only when Auto was still intact.
					   if (Auto.colA == 0) so_game_car_crush.start();
					   Auto.colA = 1;
					   Bot.colA = 1;
					   
				      // Wrecks no longer change vA, so both boxes keep their relative places and
				      // this test keeps firing every frame. Once the crash sound has ended, and
				      // only while the player is intact, both bots are marked to respawn.
				      if  (((so_game_car_crush.isPlaying() == false) ) && (col != 1))
				      {
				    	  Auto.goA = 1;
				    	  Auto.colA = 0;
				          Bot.goA = 1;
				          Bot.colA = 0;
				      }  
				   }
		}
		
		private void computColis (envCar Auto, Canvas canvas)
		{
			        		 
			        // After a player crash, a wreck in the player's column is pushed back up the
			        // screen; bot-to-bot wrecks keep their offset.
			        Auto.posColA = calculateEnvCar (Auto.zwrot, Auto.posA, Auto.posColA, Auto.gamecarA, Auto.pasA);
			     
			        Auto.angleA = calculateEnvAngle(Auto.angleA, Auto.zwrot, Auto.posColA, Auto.posA, Auto.gamecarA);
			        
			        // Always returns 0, so the wreck stays until collideBotsDetect respawns it.
			        Auto.goA = rysujAutoKolizja(
					canvas, Auto.goA, Auto.posColA, Auto.pasA,
					Auto.zwrot, Auto.gamecardesA, Auto.game_car_part_a,
					Auto.game_car_part_b, Auto.game_car_part_c, Auto.game_car_warning, Auto.posA);
		}
		
		private void computNoColis (envCar Auto, Canvas canvas)
		{
			
		// Adds vincA / 70 of the height per frame on top of the road's own scroll. With height
		// 1280 and vincA 0.5 that is 9.14 px. Bots with zwrot 0 have a negative vincA, so they
		// fall behind the road.
		Auto.vA = Auto.vA + (((Auto.vincA / 70) * height));	  
		// goA becomes 1 once the bot has passed below the screen, so carFunctions respawns it on
		// the next frame.
		Auto.goA = rysujAuto(canvas, ekranPosY, Auto.goA, Auto.vA, Auto.pasA,
								Auto.zwrot, Auto.gamecarA, Auto.posA);
		}
		
		private void drawRandCar (envCar Auto)
		{
			 
			 // The offset restarts at 0 so the new bot appears just above the top of the screen.
			 Auto.vA = 0;
		     
		     Random los = new Random();
		     
		     // Five sprite sets. Case 0 decodes and scales new bitmaps on every spawn; cases 1 to
		     // 4 reuse the ones scaled in onCreate. Each case scales a new warning sign.
		     Auto.carA = los.nextInt(5);
		     
		     switch (Auto.carA)
		     {
		     case 0: Auto.gamecarA = BitmapFactory.decodeResource(getResources(), R.drawable.game_env_car_e); 
					 Auto.gamecardesA = BitmapFactory.decodeResource(getResources(), R.drawable.game_env_car_e_des);
					 // Dummy part use as parts 
					 Auto.game_car_part_a = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_d_part_a); 
					 Auto.game_car_part_b = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_b_hood);
					 Auto.gamecarA = Bitmap.createScaledBitmap(Auto.gamecarA, (int) (0.072 * width), (int) (0.1 * height), true);
					 Auto.gamecardesA = Bitmap.createScaledBitmap(Auto.gamecardesA, (int) (0.072 * width), (int) (0.1 * height), true);
					 Auto.game_car_part_a = Bitmap.createScaledBitmap(Auto.game_car_part_a, (int) (0.06 * width), (int) (0.035 * height), true);
					 Auto.game_car_part_b = Bitmap.createScaledBitmap(Auto.game_car_part_b, (int) (0.06 * width), (int) (0.035 * height), true);
					 Auto.game_car_part_c = game_car_c_part_b;
					 Auto.game_car_warning =Bitmap.createScaledBitmap(game_car_warning, (int) (0.12 * width), (int) (0.13 * height), true);
			
		            break;
			 case 1: Auto.gamecarA = gameenvcara;
			         Auto.gamecardesA = gameenvcardesa;
			         Auto.game_car_part_a = game_car_c_part_a;
			         Auto.game_car_part_b = game_car_c_part_b;
			         Auto.game_car_part_c = game_car_c_part_c;
			         Auto.game_car_warning =Bitmap.createScaledBitmap(game_car_warning, (int) (0.12 * width), (int) (0.14 * height), true);
			         break;
			 case 2: Auto.gamecarA = gameenvcarb;
			         Auto.gamecardesA = gameenvcardesb;
			         Auto.game_car_part_a = game_car_c_part_a;
			         Auto.game_car_part_b = game_car_c_part_b;
			         Auto.game_car_part_c = game_car_c_part_c;
			         Auto.game_car_warning =Bitmap.createScaledBitmap(game_car_warning, (int) (0.12 * width), (int) (0.14 * height), true);			
			        break;
			 case 3: Auto.gamecarA = gameenvcarc;
			         Auto.gamecardesA = gameenvcardesc; 
			         Auto.game_car_part_a = game_car_c_part_a;
			         Auto.game_car_part_b = game_car_c_part_b;
			         Auto.game_car_part_c = game_car_c_part_c;
			         Auto.game_car_warning =Bitmap.createScaledBitmap(game_car_warning, (int) (0.12 * width), (int) (0.14 * height), true);
			        break;
			 case 4: Auto.gamecarA = gameenvcard;
			         Auto.gamecardesA = gameenvcardesd;
			         Auto.game_car_part_a = game_car_d_part_a;
			         Auto.game_car_part_b = game_car_d_part_b;
			         Auto.game_car_part_c = game_car_d_part_c;
			         Auto.game_car_warning =Bitmap.createScaledBitmap(game_car_warning,(int) (0.12 * width), (int) (0.13 * height), true);
			        break;
			}
     		 
     		 Auto.vincA = los.nextFloat();
     		   
     		 // Lanes 0 and 1 always get zwrot 1. In lanes 2 and 3, zwrot is 1 for 2 of the 10
     		 // draws (8 or 9), with a random horn or voice; otherwise it is 0 and vincA is
     		 // negated.
     		 Auto.pasA = los.nextInt(4);
     		   
     		 if (Auto.pasA > 1) 
     		 {
     			   Auto.zwrot = los.nextInt(10);
     			   
     			   if (Auto.zwrot > 7) {
     				   Auto.zwrot = 1;
     				   
     				   int losowo = los.nextInt(5);
     				   // Five outcomes: voice_c is on two of them, the other three sounds on one
     				   // each.
     				   switch (losowo){
     				   case 0: so_game_horn_a.start();
     				           break;
      				   case 1: so_game_horn_b.start();
      				           break;
      				   case 2: so_game_voice_c.start();
      				           break;
      				   case 3: so_game_voice_c.start();
      				           break;
      				   case 4: so_game_voice_d.start();
      				           break;
     				   }
     				   
     			   } else 
     			   {
     				  Auto.zwrot = 0;  
     				  Auto.vincA = -Auto.vincA;
     			   }
     			   
     		 } else Auto.zwrot = 1; 
     		 
     		// Taking the spawn distance makes ekranPosY - posA + vA start at 0, so the bot's
     		// anchor begins at the top edge.
     		Auto.posA = ekranPosY;  
		
		}
		
		private int calculateEnvAngle (int angle, int zwrot, int posCol, float pos, Bitmap gamecar)
		{
			// Adds one degree per call while the wreck's anchor is below 0.9 of the height.
			if ((zwrot == 0) && 
  		    ((int)(ekranPosY - pos + posCol) > (int)(0.9 * height))) 
  		          angle = angle + 1;
						  
  		     if ((zwrot == 1) &&
  		    ((int)(ekranPosY - pos - gamecar.getHeight() + posCol) > (int)(0.9 * height)))
  		    	 angle = angle + 1;		 
			
			return angle;
		}
		
		private int calculateEnvCar (int zwrot, float pos, int posCol, Bitmap gamecar, int pas)
		{
	     
	     // Same lane centring as collideDetect. The push applies only if the wreck overlaps the
	     // player's column horizontally.
	     float poscA = (float) ((0.26 * width) + ((0.11*width) * pas)
	                 + ((0.11*width) / 2) - (gamecar.getWidth() / 2));
	     
	     
	     if ((gamecar.getWidth() + poscA ) >= pX && poscA <= pX + gameselcar.getWidth())
	     {
	    	 // Subtracting v cancels this frame's scroll, and the extra 0.004 of the height moves
	    	 // the wreck up. With height 1280 the wreck climbs 5.12 px per frame while the
	    	 // player's wreck slides into it.
	    	 if ((zwrot == 0) && (col == 1) && 
	    ((int)(ekranPosY - pos + posCol) > (int)(0.9 * height))) 
	        posCol = (int) (posCol - v - (0.004*height));
					  
	      if ((zwrot == 1) && (col == 1)
	    && ((int)(ekranPosY - pos - gamecar.getHeight() + posCol) > (int)(0.9 * height)))
	        posCol = (int) (posCol - v - (0.004*height));
	     }
	     
	    return posCol;
		}
		
		/**
		 * The parameters shadow the fields of the same names. The engine loop is restarted only
		 * before timeS 8 and only while col is not 1; the wind loop is restarted whenever it has
		 * stopped.
		 */
		private void playSounds(MediaPlayer soSelCarIgn, MediaPlayer soSelCarRun, MediaPlayer so_env_back)
		{
			if (soSelCarIgn.isPlaying() == false && (col == 1))
              {
				 soSelCarRun.setLooping(false);
 				 soSelCarRun.reset();
 				 soSelCarRun.release();
 				 soSelCarIgn.release();
              }
			
			if ((soSelCarRun.isPlaying() == false)
         		 && (col != 1) && (timeS < 8)) 
        	{ 
			    soSelCarRun.start(); 
			    soSelCarRun.setLooping(true);
			    
           }
			
           if (so_env_back.isPlaying() == false)
			{ 
			    so_env_back.start(); 
			    so_env_back.setLooping(true);
			}
			
		}
		
		
		
		/**
		 * Here v receives the bot's posColA, not the player's speed. The wreck is drawn at the
		 * same anchor as the bot and its three pieces spread as v grows: for zwrot 0 by 1.03 to
		 * 1.1 of v downward and v/10 or v/16 sideways; for zwrot 1 sideways only, by v/2 around
		 * 0.1 of the width.
		 */
		private int rysujAutoKolizja(Canvas canvas, int go, float v, int pas,
				                                int zwrot, Bitmap gamecar, Bitmap game_car_part_a,
												Bitmap game_car_part_b, Bitmap game_car_part_c, Bitmap game_env_car_warning, float pos) {

			float posX = (float) ((0.26 * width) + ((0.11*width) * pas)
					+ ((0.11*width) / 2) - (gamecar.getWidth() / 2));
			Matrix matrix = new Matrix();
			// Rotating about the sprite's top centre turns a zwrot 1 car upside down above its
			// anchor, matching its upward collision box.
			matrix.setRotate(zwrot * 180, (gamecar.getWidth() / 2), 0);
			matrix.postTranslate(posX, (ekranPosY - pos - gamecar.getHeight() + v));
			canvas.drawBitmap(gamecar, matrix, null);

			if (zwrot == 0) {
				canvas.drawBitmap(game_car_part_a, posX, (float) (ekranPosY - pos
						- gamecar.getHeight() + v * 1.1), null);
				canvas.drawBitmap(game_car_part_b, posX + (v / 10),
						(float) (ekranPosY - pos - gamecar.getHeight() + v * 1.03), null);
				canvas.drawBitmap(game_car_part_c, posX - (v/16),
						(float) (ekranPosY - pos - gamecar.getHeight() + v * 1.04), null);

			} else {
				canvas.drawBitmap(game_car_part_a, posX,
 						          ekranPosY - pos - gamecar.getHeight(), null);					
				canvas.drawBitmap(game_car_part_b, (float) (posX + (v / 2)-(0.1*width)),
						          ekranPosY - pos - gamecar.getHeight(), null);
				canvas.drawBitmap(game_car_part_c, (float) (posX - (v / 2)+(0.1*width)),
						          ekranPosY - pos - gamecar.getHeight(), null);
			}
			
			// Bot caution signalization
			if (timeS % 2 == 0 && zwrot == 1) canvas.drawBitmap(game_env_car_warning, (float) (posX-(0.022*width)),(float) (ekranPosY - pos - gamecar.getHeight()*2 + v - (0.01*height)), null);
			else  if (timeS % 2 == 0) canvas.drawBitmap(game_env_car_warning, (float) (posX-(0.022*width)),(float) (ekranPosY - pos - gamecar.getHeight() + v - (0.01*height)), null); 
					  
			
			return 0;

		}

		/**
		 * The ekranPosY parameter shadows the field and gets the same value. The anchor is offset
		 * by the sprite's width, and go becomes 1 once anchor minus width passes the bottom. With
		 * height 1280 and a 57 px sprite that happens when ekranPosY - pos + v exceeds 1394.
		 */
		private int rysujAuto(Canvas canvas, float ekranPosY, int go, float v,
				int pas, int zwrot, Bitmap gamecar, float pos) {

			float posX = (float) ((0.26 * width) + ((0.11*width) * pas)
					+ ((0.11*width) / 2) - (gamecar.getWidth() / 2));
			Matrix matrix = new Matrix();
			matrix.setRotate(zwrot * 180, (gamecar.getWidth() / 2), 0);
			matrix.postTranslate(posX,
					(ekranPosY - pos - gamecar.getWidth() + v));
			canvas.drawBitmap(gamecar, matrix, null);
			if ((ekranPosY - pos - (gamecar.getWidth() * 2) + v) > height) {

				go = 1;

			} else go = 0;
			
			return go;

		}


		/**
		 * The shared matrix tilts the car about a point 70 percent down its sprite and then moves
		 * it to (pX, 0.9 * height).
		 */
		private void drawPlayer(Canvas canvas, Matrix matrix) {
			matrix.setRotate(angle, gameselcar.getWidth() / 2,
			      (float) (gameselcar.getHeight() * 0.7));
			matrix.postTranslate(pX, (float) (0.9 * height));
			// After a crash the side pieces and hood move apart as v decays: at v = vmax they sit
			// on the car, and at v = 0 the hood is 5 * vmax higher (95 px for vmax 19). An empty
			// meter sets col too, but shows the whole car instead.
			if ((col != 0) && (out_of_vodka == false) ){
			canvas.drawBitmap(game_car_left, pX - vmax + v, (float) ((0.9 * height) - vmax + v), null);
			canvas.drawBitmap(game_car_right,( (pX + vmax) - v) + gameselcar.getWidth(),
					(float) (0.9 * height - (vmax*2) + (v*2)), null);
			canvas.drawBitmap(gameseldescar, matrix, null);
			canvas.drawBitmap(game_car_hood, pX, (float) (0.9 * height - (vmax*5) + (v*5)), null);
		
			//Caution signalization
			if (timeS % 2 == 0) canvas.drawBitmap(game_car_warning, (float) (pX-(0.15*game_car_warning.getWidth())),(float) (0.89*height),null);
		
			}						
			else
			canvas.drawBitmap(gameselcar, matrix, null);
		}

		/**
		 * timeS counts blocks of 30 frames: klatka 90 gives timeS 3. It is only called from the
		 * unpaused branch, so paused frames do not count.
		 */
		private void calculateTime(){
			klatka++;
			if (klatka % 30 == 0) {
			timeS++;
		}
		}
		
		/**
		 * Same shutdown as the loop's own exits, without saving a score, then opens
		 * Game_Release_Memory.
		 */
		private void finishLevel()
		{
			releaseMemory();
			
			try {
				Thread.sleep(300);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			
			startActivity(new Intent(ALevF_S.this, Game_Release_Memory.class));
			ALevF_S.this.finish();	
			
			try {
				Thread.sleep(300);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
		}
			
		 }
	
	 /**
	  * State for one bot car, read and written only by DrawGraphic. goA starts at 1 so the first
	  * carFunctions call spawns the bot. pasA is its lane 0 to 3 and zwrot its orientation 0 or 1.
	  * colA marks a wreck; posColA is the wreck's frozen and pushed offset. vincA is its per-frame
	  * speed factor, vA the offset it has built up, and posA the ekranPosY at spawn. Sprites for
	  * carA 1 to 4 are shared with the activity's fields.
	  */
	 public class envCar {
			Bitmap gamecarA, gamecardesA, game_car_part_a,
			game_car_part_b, game_car_part_c, game_car_warning;
			float poscA;
			int goA = 1, carA = 0, pasA = 0, zwrot = 0,
					colXA = 0, colYA = 0, angleA = 1,
					colA = 0, posColA = 0;
			float vincA = 0, vA = 0, posA = 0;
			

	 }

}
