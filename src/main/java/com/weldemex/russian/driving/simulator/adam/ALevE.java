/*
 * Runs one level of a top-down driving game as a full-screen activity. onCreate reads the chosen
 * car and the sound setting from the default shared preferences, loads the bitmaps and scales them
 * to the screen, creates the MediaPlayers, and installs a DrawGraphic surface whose own thread
 * draws every frame. Each frame scrolls a fixed strip of 76 screen-high backdrops by adding the
 * speed v to ekranPosY, moves four envCar opponents, tests rectangle overlaps for crashes and
 * vodka pickups, and drains the vodka gauge. Touch callbacks on the UI thread only write the
 * shared fields x, y and pause_y, and the drawing thread reads them to steer, brake and pause. A
 * level ends by releasing the loop players and recycling the backdrops, then starting another
 * activity and finishing: after a crash or an empty gauge once speed falls below 0.1, once
 * ekranPosY passes 75 screen heights, or from the pause screen.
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
 * Registered as the touch listener of its own DrawGraphic view, so onTouch runs on the UI thread
 * while DrawGraphic.run reads the same fields on its worker thread; most state below is shared by
 * both.
 */
public class ALevE extends Activity implements View.OnTouchListener {
	
	//------------------Obiekty------------------------------------------

	int width, height,
	    selcar, 
	    angle = 0,
	    pr_sound = 1; 	
	/**
	 * v is the player's speed in pixels per frame, added to ekranPosY each frame, and vmax is its
	 * per-car cap. x is the steering target and y the finger height, both written by onTouch. pX
	 * is the left edge of the player's car. pause_y starts at 1000, so on any screen shorter than
	 * 10000 pixels it sits outside the top 10% band that opens the pause screen.
	 */
	float v, vmax,
		  x, y, pX,
		  pause_y = 1000;
	
    SharedPreferences  getPrefs; 
    DrawGraphic animacja ;
    /** Loops paused with the activity, to be started again when it resumes. */
    ArrayList<MediaPlayer> paused_loops = new ArrayList<MediaPlayer>();
    /**
     * Set by the frame loop once a finger is lifted in the pause band, and kept true across frames
     * until a lift in the middle band clears it.
     */
    boolean pause_switch;
	 
	//---Zasoby graficzne---------------------------------------- 
    Bitmap	gamecara,
    		gameselcar,
    		gameseldescar,
    		game_car_hood,
    		game_car_left,
    		game_car_right,
    		game_road,
    		game_leve_dust,
			game_leve_space,
			game_leve_cross,
			game_leve_tree_down,
			game_leve_station,
			game_leve_plane_crash,
			game_leve_plane,
			game_vodka,
			game_vodka_pr,
			game_stats,
			game_brake,
			game_brake_warn,
			game_pause_butt,
			game_pause,
			game_side_left,
			game_car_warning,
    		gameenvcara,
			gameenvcardesa,
			gameenvcarb,
			gameenvcardesb,
			gameenvcarc,
			gameenvcardesc,
			gameenvcard,
			gameenvcardesd,
			game_car_c_part_a,
			game_car_c_part_b,
			game_car_c_part_c,
			game_car_d_part_a,
			game_car_d_part_b,
			game_car_d_part_c;
	
	//---Zasoby dŸwiêkowe---------------------------------------------------------
    MediaPlayer soSelCarIgn,
				so_sel_car_run,
				so_env_back,
				so_game_car_crush,
				so_game_voice_c,
				so_game_voice_d,
				so_game_horn_a,
				so_game_horn_b,
				so_game_horn_c,
				so_game_plane;
	
	/**
	 * Braking budget in frames: each braking frame spends one, and run refills it to 70 only when
	 * it is empty, the car is at top speed and the scroll is at the start of a 5-screen section.
	 */
	int tuning_brakes = 70, pr_gold_pack;
	
	//------------------Funkcje--------------------------------------- 
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        System.gc();
        
        //pobierz wartoœci i zaz³aduj obrazki------------       
        
        getPrefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());

	    // Missing keys give car 1, sound on and a pack value of 0.
	    selcar = getPrefs.getInt("selcar", 1);
	    pr_sound = getPrefs.getInt("pr_sound", 1);
	    pr_gold_pack = getPrefs.getInt("pr_gold_pack", 0);
 	    
	    //ZnajdŸ rozmiary ekranu-----------------------------
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
         
	    DisplayMetrics dm = new DisplayMetrics();
	    getWindowManager().getDefaultDisplay().getMetrics(dm);
	    // The size is read once, so every bitmap scale and speed below is fixed for the life of
	    // this activity.
	    height = dm.heightPixels; width = dm.widthPixels;
    	  
	    // dzwiek----------------------------
		so_env_back=MediaPlayer.create(this, R.raw.so_env_back );
		so_game_car_crush=MediaPlayer.create(this, R.raw.socarcrash );
		so_game_voice_c=MediaPlayer.create(this, R.raw.so_game_voice_c);
		so_game_voice_d=MediaPlayer.create(this, R.raw.so_game_voice_d);
		so_game_horn_a=MediaPlayer.create(this, R.raw.so_game_horn_a);
		so_game_horn_b=MediaPlayer.create(this, R.raw.so_game_horn_b);
		so_game_horn_c=MediaPlayer.create(this, R.raw.so_game_horn_c);
		so_game_plane=MediaPlayer.create(this, R.raw.so_game_leve_plane);
		// setVolume takes floats from 0 to 1; the int pr_sound becomes 1.0 or 0.0 here.
		so_game_car_crush.setVolume(pr_sound, pr_sound);	
		so_env_back.setVolume(pr_sound, pr_sound);
		
		// dzwiek----------------------------
		so_game_voice_c.setVolume(pr_sound, pr_sound);
		so_game_voice_d.setVolume(pr_sound, pr_sound);
		so_game_horn_a.setVolume(pr_sound, pr_sound);
		so_game_horn_b.setVolume(pr_sound, pr_sound);
		so_game_horn_c.setVolume(pr_sound, pr_sound);
		so_game_plane.setVolume(pr_sound, pr_sound);
		
		//Rysuj obiekty na scenie ------------------------   
        	    
	    game_road  			    = BitmapFactory.decodeResource(getResources(),R.drawable.game_leve_road);
	    game_leve_dust  		= BitmapFactory.decodeResource(getResources(),R.drawable.game_leve_dust);
	    game_side_left  		= BitmapFactory.decodeResource(getResources(),R.drawable.game_levb_side_left);
	    game_car_warning		= BitmapFactory.decodeResource(getResources(),R.drawable.game_car_warning);
	    game_vodka  			= BitmapFactory.decodeResource(getResources(),R.drawable.game_vodka);
	    game_stats  			= BitmapFactory.decodeResource(getResources(),R.drawable.game_stats);
	    game_brake  			= BitmapFactory.decodeResource(getResources(),R.drawable.game_brake);
	    game_brake_warn			= BitmapFactory.decodeResource(getResources(),R.drawable.game_brake_warn);
	    game_leve_space  		= BitmapFactory.decodeResource(getResources(),R.drawable.game_leve_space);
	    game_leve_cross  		= BitmapFactory.decodeResource(getResources(),R.drawable.game_leve_cross);
	    game_leve_tree_down  	= BitmapFactory.decodeResource(getResources(),R.drawable.game_leve_tree_down);
	    game_leve_station  		= BitmapFactory.decodeResource(getResources(),R.drawable.game_leve_station);
	    game_leve_plane_crash  	= BitmapFactory.decodeResource(getResources(),R.drawable.game_leve_plane_crash);
	    game_leve_plane  		= BitmapFactory.decodeResource(getResources(),R.drawable.game_leve_plane);
	    game_pause_butt  		= BitmapFactory.decodeResource(getResources(),R.drawable.game_pause_butt);
	    game_pause  			= BitmapFactory.decodeResource(getResources(),R.drawable.game_pause);
 	    
		    // wczytywanie obrazków kolejnych samochodow 
		    gameenvcara 	= BitmapFactory.decodeResource(getResources(),R.drawable.gameenvcara);
		    gameenvcardesa  = BitmapFactory.decodeResource(getResources(),R.drawable.gameenvcarades);
		    gameenvcarb 	= BitmapFactory.decodeResource(getResources(),R.drawable.gameenvcarb);
		    gameenvcardesb  = BitmapFactory.decodeResource(getResources(),R.drawable.gameenvcarbdes);
		    gameenvcarc 	= BitmapFactory.decodeResource(getResources(),R.drawable.gameenvcarc);
		    gameenvcardesc  = BitmapFactory.decodeResource(getResources(),R.drawable.gameenvcarcdes);
		    game_car_c_part_a = BitmapFactory.decodeResource(getResources(),R.drawable.game_car_c_part_a);
		    game_car_c_part_b = BitmapFactory.decodeResource(getResources(),R.drawable.game_car_c_part_b);
		    game_car_c_part_c = BitmapFactory.decodeResource(getResources(),R.drawable.game_car_c_part_c);
		    
		    gameenvcard 	= BitmapFactory.decodeResource(getResources(),R.drawable.gameenvcard);
		    gameenvcardesd  = BitmapFactory.decodeResource(getResources(),R.drawable.gameenvcardesd);
		    game_car_d_part_a = BitmapFactory.decodeResource(getResources(),R.drawable.game_car_d_part_a);
		    game_car_d_part_b = BitmapFactory.decodeResource(getResources(),R.drawable.game_car_d_part_b);
		    game_car_d_part_c = BitmapFactory.decodeResource(getResources(),R.drawable.game_car_d_part_c);
		    
		    // Chooses the player's sprites, wreck pieces and ignition sound. Values 2 to 6 have
		    // their own branches; 1 or any other stored value falls to the default car a set. Cars
		    // 3 and 4 reuse the hood of car b.
		    switch(selcar)
		    {
		    case 2:
			    gameselcar 	    = BitmapFactory.decodeResource(getResources(),R.drawable.game_car_b);
			    gameseldescar   = BitmapFactory.decodeResource(getResources(),R.drawable.game_car_des_b);
			    game_car_hood   = BitmapFactory.decodeResource(getResources(),R.drawable.game_car_b_hood);
			    game_car_left   = BitmapFactory.decodeResource(getResources(),R.drawable.game_car_b_left); 
			    game_car_right  = BitmapFactory.decodeResource(getResources(),R.drawable.game_car_b_left);
			    // dzwiek----------------------------
				soSelCarIgn=MediaPlayer.create(this, R.raw.socarignb);		
				so_sel_car_run=MediaPlayer.create(this, R.raw.socarruna );
			    break;  
		    case 3:
			    gameselcar 	    = BitmapFactory.decodeResource(getResources(),R.drawable.game_car_c);
			    gameseldescar   = BitmapFactory.decodeResource(getResources(),R.drawable.game_car_des_c);
			    game_car_hood   = BitmapFactory.decodeResource(getResources(),R.drawable.game_car_b_hood);
			    game_car_left   = BitmapFactory.decodeResource(getResources(),R.drawable.game_car_c_left);
			    game_car_right  = BitmapFactory.decodeResource(getResources(),R.drawable.game_car_c_left);
			    // dzwiek----------------------------
			    soSelCarIgn=MediaPlayer.create(this, R.raw.socarignb);		
				so_sel_car_run=MediaPlayer.create(this, R.raw.socarruna );
			    break; 
		    case 4:
			    gameselcar 	    = BitmapFactory.decodeResource(getResources(),R.drawable.game_car_d);
			    gameseldescar   = BitmapFactory.decodeResource(getResources(),R.drawable.game_car_des_d);
			    game_car_hood   = BitmapFactory.decodeResource(getResources(),R.drawable.game_car_b_hood);
			    game_car_left   = BitmapFactory.decodeResource(getResources(),R.drawable.game_car_d_left);
			    game_car_right  = BitmapFactory.decodeResource(getResources(),R.drawable.game_car_d_left); 
			    // dzwiek----------------------------
				soSelCarIgn=MediaPlayer.create(this, R.raw.so_car_ign_c);		
				so_sel_car_run=MediaPlayer.create(this, R.raw.socarruna );
			    break; 
		    case 5:
			    gameselcar 	    = BitmapFactory.decodeResource(getResources(),R.drawable.game_car_e);
			    gameseldescar   = BitmapFactory.decodeResource(getResources(),R.drawable.game_car_des_e);
			    game_car_hood   = BitmapFactory.decodeResource(getResources(),R.drawable.game_car_e_hood);
			    game_car_left   = BitmapFactory.decodeResource(getResources(),R.drawable.game_car_e_left); 
			    game_car_right  = BitmapFactory.decodeResource(getResources(),R.drawable.game_car_e_left);
			    // dzwiek----------------------------
				soSelCarIgn=MediaPlayer.create(this, R.raw.so_car_ign_c);		
				so_sel_car_run=MediaPlayer.create(this, R.raw.socarruna );
			    break; 
		    case 6:
			    gameselcar 	    = BitmapFactory.decodeResource(getResources(),R.drawable.game_car_f);
			    gameseldescar   = BitmapFactory.decodeResource(getResources(),R.drawable.game_car_des_f);
			    game_car_hood   = BitmapFactory.decodeResource(getResources(),R.drawable.game_car_f_hood);
			    game_car_left   = BitmapFactory.decodeResource(getResources(),R.drawable.game_car_f_left); 
			    game_car_right  = BitmapFactory.decodeResource(getResources(),R.drawable.game_car_f_left);
			    // dzwiek----------------------------
				soSelCarIgn=MediaPlayer.create(this, R.raw.so_car_ign_d);		
				so_sel_car_run=MediaPlayer.create(this, R.raw.socarruna );
			    break; 
		   default:
			    gameselcar 	    = BitmapFactory.decodeResource(getResources(),R.drawable.game_car_a);
			    gameseldescar   = BitmapFactory.decodeResource(getResources(),R.drawable.game_car_des_a);
			    game_car_hood   = BitmapFactory.decodeResource(getResources(),R.drawable.game_car_a_hood);
			    game_car_left   = BitmapFactory.decodeResource(getResources(),R.drawable.game_car_a_left);  
			    game_car_right  = BitmapFactory.decodeResource(getResources(),R.drawable.game_car_a_left);
			    // dzwiek----------------------------
				soSelCarIgn=MediaPlayer.create(this, R.raw.socarigna);		
				so_sel_car_run=MediaPlayer.create(this, R.raw.socarruna);
		    }
		    
			// dzwiek----------------------------
			
			soSelCarIgn.setVolume(pr_sound, pr_sound);
			so_sel_car_run.setVolume(pr_sound, pr_sound);
		    
	    //-----------------skalowanie samochodów miejskich---------------
	    	switch(selcar)
	    	{
	    	case 6:
		        gameselcar 		 = Bitmap.createScaledBitmap(gameselcar,(int)(width*0.071),(int)(height*0.076),true);
		        gameseldescar 	 = Bitmap.createScaledBitmap(gameseldescar,(int)(width*0.071),(int)(height*0.076),true);
		        game_car_hood = Bitmap.createScaledBitmap(game_car_hood,(int)(width*0.06),(int)(height*0.035),true);
		        game_car_left 	 = Bitmap.createScaledBitmap(game_car_left,(int)(width*0.04),(int)(height*0.033),true);
		        game_car_right 	 = Bitmap.createScaledBitmap(game_car_right,(int)(width*0.04),(int)(height*0.033),true);
		        game_car_warning = Bitmap.createScaledBitmap(game_car_warning,(int)(width*0.1),(int)(height*0.1),true);
		        vmax    = (int)(height*0.019);
	    		break;
	    	case 5:
		        gameselcar 		 = Bitmap.createScaledBitmap(gameselcar,(int)(width*0.07),(int)(height*0.075),true);
		        gameseldescar 	 = Bitmap.createScaledBitmap(gameseldescar,(int)(width*0.07),(int)(height*0.075),true);
		        game_car_hood = Bitmap.createScaledBitmap(game_car_hood,(int)(width*0.06),(int)(height*0.035),true);
		        game_car_left 	 = Bitmap.createScaledBitmap(game_car_left,(int)(width*0.04),(int)(height*0.033),true);
		        game_car_right 	 = Bitmap.createScaledBitmap(game_car_right,(int)(width*0.04),(int)(height*0.033),true);
		        game_car_warning = Bitmap.createScaledBitmap(game_car_warning,(int)(width*0.1),(int)(height*0.1),true);
		        vmax    = (int)(height*0.017);
	    		break;
	    	case 4:
		        gameselcar 		 = Bitmap.createScaledBitmap(gameselcar,(int)(width*0.07),(int)(height*0.075),true);
		        gameseldescar 	 = Bitmap.createScaledBitmap(gameseldescar,(int)(width*0.07),(int)(height*0.075),true);
		        game_car_hood = Bitmap.createScaledBitmap(game_car_hood,(int)(width*0.06),(int)(height*0.035),true);
		        game_car_left 	 = Bitmap.createScaledBitmap(game_car_left,(int)(width*0.04),(int)(height*0.033),true);
		        game_car_right 	 = Bitmap.createScaledBitmap(game_car_right,(int)(width*0.04),(int)(height*0.033),true);
		        game_car_warning = Bitmap.createScaledBitmap(game_car_warning,(int)(width*0.1),(int)(height*0.1),true);
		        vmax    = (int)(height*0.017);
	    		break;
	    	case 3:
		        gameselcar 		 = Bitmap.createScaledBitmap(gameselcar,(int)(width*0.075),(int)(height*0.08),true);
		        gameseldescar 	 = Bitmap.createScaledBitmap(gameseldescar,(int)(width*0.075),(int)(height*0.08),true);
		        game_car_hood = Bitmap.createScaledBitmap(game_car_hood,(int)(width*0.06),(int)(height*0.035),true);
		        game_car_left 	 = Bitmap.createScaledBitmap(game_car_left,(int)(width*0.04),(int)(height*0.033),true);
		        game_car_right 	 = Bitmap.createScaledBitmap(game_car_right,(int)(width*0.04),(int)(height*0.033),true);
		        game_car_warning = Bitmap.createScaledBitmap(game_car_warning,(int)(width*0.1),(int)(height*0.1),true);
		        vmax    = (int)(height*0.016);
	    		break;
	    	case 2:
		        gameselcar 		 = Bitmap.createScaledBitmap(gameselcar,(int)(width*0.07),(int)(height*0.075),true);
		        gameseldescar 	 = Bitmap.createScaledBitmap(gameseldescar,(int)(width*0.07),(int)(height*0.075),true);
		        game_car_hood = Bitmap.createScaledBitmap(game_car_hood,(int)(width*0.06),(int)(height*0.035),true);
		        game_car_left 	 = Bitmap.createScaledBitmap(game_car_left,(int)(width*0.04),(int)(height*0.033),true);
		        game_car_right 	 = Bitmap.createScaledBitmap(game_car_right,(int)(width*0.04),(int)(height*0.033),true);
		        game_car_warning = Bitmap.createScaledBitmap(game_car_warning,(int)(width*0.1),(int)(height*0.1),true);
		        vmax    = (int)(height*0.016);
	    		break;
	    	default:
		         gameselcar 		 = Bitmap.createScaledBitmap(gameselcar,(int)(width*0.066),(int)(height*0.061),true);
		         gameseldescar 	 	 = Bitmap.createScaledBitmap(gameseldescar,(int)(width*0.066),(int)(height*0.061),true);
		         game_car_hood = Bitmap.createScaledBitmap(game_car_hood,(int)(width*0.06),(int)(height*0.035),true);
		         game_car_left 	 	 = Bitmap.createScaledBitmap(game_car_left,(int)(width*0.04),(int)(height*0.033),true);
		         game_car_right  	 = Bitmap.createScaledBitmap(game_car_right,(int)(width*0.04),(int)(height*0.033),true);
		         // The default car's warning sprite is slightly shorter (0.088 of height) than the
		         // other cars' (0.1).
		         game_car_warning 	 = Bitmap.createScaledBitmap(game_car_warning,(int)(width*0.1),(int)(height*0.088),true);
		         vmax   		  	 = (int)(height*0.015);
	    	}
	    
	     // rozci¹ganie grafiki      
		     game_road  = Bitmap.createScaledBitmap(game_road,width,height,true);
		     game_leve_dust  	    = Bitmap.createScaledBitmap(game_leve_dust,width,height,true);
		     game_side_left  	 	= Bitmap.createScaledBitmap(game_side_left,(int)(width*0.15),height,true);
		     game_leve_space  	 	= Bitmap.createScaledBitmap(game_leve_space,width,height,true);
		     game_leve_cross  	 	= Bitmap.createScaledBitmap(game_leve_cross,width,height,true);
		     game_leve_tree_down   	= Bitmap.createScaledBitmap(game_leve_tree_down,width,height,true);
		     game_leve_station  	= Bitmap.createScaledBitmap(game_leve_station,width,height,true);
		     game_leve_plane_crash  = Bitmap.createScaledBitmap(game_leve_plane_crash,width,height,true);
		     game_vodka 			= Bitmap.createScaledBitmap(game_vodka,(int)(width*0.08),(int)(height*0.05),true);
		     game_stats 			= Bitmap.createScaledBitmap(game_stats,(int)(width*0.1),(int)(height*0.35),true);
			 game_brake_warn		= Bitmap.createScaledBitmap(game_brake_warn,(int)(width*0.2),(int)(height*0.1),true);
			 game_brake				= Bitmap.createScaledBitmap(game_brake,(int)(width*0.2),(int)(height*0.1),true);
		     game_leve_plane        = Bitmap.createScaledBitmap(game_leve_plane,(int)(width*0.48),(int)(height*0.4),true);
		     // The pause strip spans the full width and 9% of the height, lying inside the top 10%
		     // band that run treats as a pause tap.
		     game_pause_butt        = Bitmap.createScaledBitmap(game_pause_butt,width,(int)(height*0.09),true);
		     game_pause        		= Bitmap.createScaledBitmap(game_pause,width,height,true);
		     
		     gameenvcara  	 	    = Bitmap.createScaledBitmap(gameenvcara,(int)(width*0.08),(int)(height*0.11),true);
             gameenvcardesa         = Bitmap.createScaledBitmap(gameenvcardesa,(int)(width*0.08),(int)(height*0.11),true);
 	    	 gameenvcarb  	 	    = Bitmap.createScaledBitmap(gameenvcarb,(int)(width*0.08),(int)(height*0.11),true);
             gameenvcardesb         = Bitmap.createScaledBitmap(gameenvcardesb,(int)(width*0.08),(int)(height*0.11),true);
 	    	 gameenvcarc  	 	    = Bitmap.createScaledBitmap(gameenvcarc,(int)(width*0.08),(int)(height*0.11),true);
             gameenvcardesc         = Bitmap.createScaledBitmap(gameenvcardesc,(int)(width*0.08),(int)(height*0.11),true);                                         
 	    	 game_car_c_part_a 		= Bitmap.createScaledBitmap(game_car_c_part_a,(int)(width*0.06),(int)(height*0.035),true);
 	    	 game_car_c_part_b 	 	= Bitmap.createScaledBitmap(game_car_c_part_b,(int)(width*0.06),(int)(height*0.035),true);
 	    	 game_car_c_part_c 	 	= Bitmap.createScaledBitmap(game_car_c_part_c,(int)(width*0.06),(int)(height*0.035),true);
             
 	    	 // Opponent car d is drawn smaller than cars a to c, and its damaged sprite is wider
 	    	 // than its intact one.
 	    	 gameenvcard 	 	    = Bitmap.createScaledBitmap(gameenvcard,(int)(width*0.05),(int)(height*0.05),true);
             gameenvcardesd         = Bitmap.createScaledBitmap(gameenvcardesd,(int)(width*0.065),(int)(height*0.05),true);                                         
 	    	 game_car_d_part_a 		= Bitmap.createScaledBitmap(game_car_d_part_a,(int)(width*0.06),(int)(height*0.035),true);
 	    	 game_car_d_part_b 	 	= Bitmap.createScaledBitmap(game_car_d_part_b,(int)(width*0.06),(int)(height*0.035),true);
 	    	 game_car_d_part_c 	 	= Bitmap.createScaledBitmap(game_car_d_part_c,(int)(width*0.06),(int)(height*0.035),true);
             
	     // Starting x at the centre, where the DrawGraphic constructor also puts pX, means pX
	     // equals x until the first touch, so the steering code leaves the car straight.
	     x = (float)(width*0.5);  
	     
	     //wczytania grafiki---------------------------------------------,-------------------------------
	     animacja = new DrawGraphic(this); 
	     animacja.setOnTouchListener(this); 
	     setContentView(animacja);
    }
	
//----Pauza/wznów animacjê------------------------------------------------------------------------------------
	    protected void onPause() {
	    	super.onPause(); 

	    	// pause() sets isRunning false and joins the drawing thread, so by the next line no
	    	// frame is running and the frame loop cannot start or pause these players at the same
	    	// moment.
	    	animacja.pause(); 
	    	// Loops that play are paused with the level and go on when it resumes. A finishing
	    	// level has them released instead.
	    	if (!isFinishing()) for (MediaPlayer loop : new MediaPlayer[] { so_sel_car_run, so_env_back })
	    		if (loop.isPlaying()) { loop.pause(); paused_loops.add(loop); }
	    }  

	    
    /**
     * Only loops paused by onPause are restarted, and the list is cleared so a later resume cannot
     * start them twice; on the first resume the list is empty and nothing plays until the frame
     * loop starts sounds.
     */
    protected void onResume() {
	    	super.onResume();

	    	for (MediaPlayer loop : paused_loops) loop.start();
	    	paused_loops.clear();
	    	animacja.resume(); 
	    }
	    
    /**
     * Runs after the level has finished or been torn down by the system; the player release below
     * goes through every MediaPlayer field in turn.
     */
    protected void onDestroy()
	    {
	        super.onDestroy();
	        unbindDrawables(findViewById(R.id.ALevEView));
	        // Every player is released, so no sound outlives the level.
	        for (MediaPlayer player : new MediaPlayer[] { soSelCarIgn, so_sel_car_run, so_env_back,
	        		so_game_car_crush, so_game_voice_c, so_game_voice_d, so_game_horn_a,
	        		so_game_horn_b, so_game_horn_c, so_game_plane })
	        	player.release();
	        // System.gc only asks the VM to collect; it does not wait for or guarantee a
	        // collection.
	        System.gc();
	    }
	    
  //-----Usuwanie elementów u¿ywanych w grafice----------------------------------------------------------------
    
    private void unbindDrawables(View view) {
        // A null view is ignored and a view that is not a ViewGroup is left as it is; groups are
        // emptied depth first, so each child is walked before its parent's removeAllViews.
        if (view != null) {
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    unbindDrawables(((ViewGroup) view).getChildAt(i));
                }
                ((ViewGroup) view).removeAllViews();
            }
        }
    }

	  //-----------Pêtla g³ówna (zd. dotykowe)----------------------------------------------------------------
	    
		public boolean onTouch(View view, MotionEvent event) {
	    	
	        // Each touch callback holds the UI thread for 10 ms before the event is read.
	        try {
	            Thread.sleep(10);
	        } catch (InterruptedException e) {
	            e.printStackTrace();
	        }
	    	      
	    	// Only exact ACTION_DOWN and ACTION_UP values match, so moves and extra fingers (whose
	    	// action codes carry other values) change nothing; the target is fixed where the
	    	// finger first lands.
	    	switch (event.getAction()){
	        
	        case MotionEvent.ACTION_DOWN:
	            
	            y = event.getY();
	            x = event.getX();
	            
	            // Snaps the target to an edge unless the press is in the middle tenth. With width
	            // 1000 a press at 300 becomes 0, one at 700 becomes 1000, and one at 500 stays
	            // 500; run then slides pX toward it within the 0.27 to 0.63 limits.
	            if(x < (0.45*width))
	            	x = 0;
	            
	            if(x > (0.55*width))
	            	x = width;
	            
	        break;
			// Lifting clears y, which ends braking since braking needs y in the bottom 10%, and
			// sets x to pX so the car stops steering where it is. pause_y records where the finger
			// left, so the pause screen reacts to lifts, not presses.
			case MotionEvent.ACTION_UP:    
	            y = 0;
	            x = pX;
	            
	            angle = 0;
	            pause_y = event.getY();
	        break;
	    } 

		return true;
	}

  //-----Przycisk menu----------------------------------------------------------------------------------------
	    
	    @Override
	    public boolean onKeyDown(int keyCode, KeyEvent event) {
	    	
	    // After starting Game_Restart the key is still passed to the superclass, so the platform's
	    // default back handling runs too.
	    if(keyCode == KeyEvent.KEYCODE_BACK) {

		    Intent menu = new Intent(this, Game_Restart.class);
		    startActivity(menu);  
	    } 
	    	
	    return super.onKeyDown(keyCode, event);
	    }
	    
//		-----------Pêtla g³ówna (grafika)----------------------------------------------------------------
	    
    public class DrawGraphic extends SurfaceView implements Runnable {
    	
		//przedefiniowanie konstruktora---------------------------------------------------------
		
		public DrawGraphic(Context context) { 
	        // pX is set from width, which onCreate assigned before constructing this view, so the
	        // player starts centred.
	        super(context); 
	        
	        pX = (float)(width*0.5);
	        
	        // The ignition sound begins as soon as the view is built, before the drawing thread
	        // exists.
	        soSelCarIgn.start();
	    } 
		  
    	//--------------------------------------------------------------------------------

	  	Canvas canvas;
	  	/**
	  	 * vodka_collected marks the bottle of the current two-screen cycle as taken; out_of_vodka
	  	 * records that the gauge ran dry, which drawPlayer uses to keep the intact car on screen.
	  	 */
	  	boolean 
			vodka_collected = false,
			out_of_vodka = false; 
	  	
	    //--------------------------------------------------------------------------------
	    
	    Random los = new Random(); 
	    /**
	     * A Thread cannot be started twice, so pause() drops this reference and resume() builds a
	     * new one each time.
	     */
	    Thread watek = null;
	    /**
	     * isRunning is written by pause(), resume() and releaseMemory and read by run on another
	     * thread, hence volatile. game_plane_play keeps the plane sound to one start per level.
	     */
	    volatile boolean isRunning = true, game_plane_play = false;
	    /**
	     * klatka counts unpaused frames and timeS counts blocks of 30 of them. col is 1 once the
	     * player has crashed or run dry and never returns to 0. level_max is the route length in
	     * screens, and pas_vodka the bottle's lane, 0 to 3.
	     */
	    int klatka = 0, timeS = 0, p1 = 0, p2 = 0, p3 = 0, p4 = 0, p5 = 0, p6 = 0, col = 0, level_max = 75, pas_vodka = 0;
	    /**
	     * vodka_quantity is the gauge, full at 10000. ekranPosY is the total scroll in pixels and
	     * places every backdrop, bottle and opponent on screen.
	     */
	    float xC = 0, yC = -10, vodka_quantity = 10000, ekranPosY = 0;
	    Matrix matrix = new Matrix(); 
	    
		/**
		 * Four reusable opponent slots; each is respawned in place whenever its goA flag is 1.
		 */
		envCar AutoA = new envCar(); 
		envCar AutoB = new envCar();
		envCar AutoC = new envCar();
		envCar AutoD = new envCar();
		
        SurfaceHolder ourHolder = getHolder();
  	  
		/**
		 * Blocks the calling thread until run returns; run checks isRunning only at the top of
		 * each iteration, so the current frame is finished and posted first.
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
	     * One loop iteration is one frame, with no sleep between frames, so speeds, timers and
	     * animations all count frames and their real pace follows the device's frame rate.
	     */
	    public void run() {

	    while(isRunning)
	    	{
	    	// Until the surface is valid, the loop spins without drawing.
	    	if (ourHolder.getSurface().isValid()) 
		      {
		    	 
		       canvas = ourHolder.lockCanvas();
		       
		       // Pause mode starts when the last lift was in the top 10% of the screen, and
		       // pause_switch keeps it on across frames. Each paused frame pauses the loop players
		       // and draws the pause image over the whole screen; klatka does not advance.
		       if(pause_y < (height*0.1) || pause_switch == true)
		       {
		    	   pause_switch = true;
		    	 //-----Pauza Game-------------------------------------------------
		    	   
				      if(so_sel_car_run.isPlaying())
				    	  so_sel_car_run.pause();
				      
					  so_env_back.pause();
				     
				      canvas.drawBitmap(game_pause, 0, 0, null);
				      
				      // pause_y keeps its value until the next lift. With height 1000 a lift at 50
				      // pauses, a later lift at 500 resumes both loops, and a lift at 950 leaves
				      // for Game_End.
				      if(pause_y > (height*0.1) && pause_y < (height*0.9))
				      {
				    	  if(pause_y < (height*0.9))
				    		  so_sel_car_run.start();
				    	  
				    	  so_env_back.start();
				    	  
				    	  pause_switch = false;
				      }
				       
				      if(pause_y > (height*0.9))
				      {
				    	  // releaseMemory sets isRunning false, so this is the last frame; the
				    	  // canvas is still posted at the bottom of the loop.
				    	  releaseMemory();
						  
					        try {
					            Thread.sleep(300);
					        } catch (InterruptedException e) {
					            e.printStackTrace();
					        }
					        
				    	  startActivity(new Intent(ALevE.this, Game_End.class));  
				    	  finish();
				    	  try { Thread.sleep(300); } catch (InterruptedException e) { e.printStackTrace(); }
				      }
		       }
		       
		       else
		       {
			       // Time advances only on unpaused frames, so timeS thresholds below measure play
			       // time, not wall time.
			       calculateTime();
		    	 //-----Animacja Game-------------------------------------------------

			       if(v > 0.1 || timeS < 3)
			       draw_static_objects_down(canvas);
			       
			       // After a crash or an empty gauge, speed decays by 1/1.05 per frame. From v =
			       // 19 it falls below 0.1 after 108 frames, since 1.05^108 is about 194, and then
			       // the level ends with Game_Over.
			       if(col == 1)
			       {
			    	   v = (float) (v/1.05);
			    	   
			    	   if(v < 0.1)
			    	   {
			    		   releaseMemory();
						  
					        try {
					            Thread.sleep(300);
					        } catch (InterruptedException e) {
					            e.printStackTrace();
					        }
					        
			    		   startActivity(new Intent(ALevE.this, Game_Over.class));  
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
			    
			       // Opponents move and collide only while the player moves and after three time
			       // units; slot AutoA joins only after six. collideDetect returns the col field,
			       // which it only ever sets to 1, so a later call cannot undo a crash found by an
			       // earlier one in the same frame.
			       if(v > 0.1 && timeS > 3)
			       {
				       if(timeS > 6)
				       carFunctions(AutoA, canvas);
				       
				       carFunctions(AutoB, canvas);
				       carFunctions(AutoC, canvas);
				       carFunctions(AutoD, canvas);
				       
				       if(timeS > 6)
				       col = collideDetect(AutoA);
					   
				       col = collideDetect(AutoB);
					   col = collideDetect(AutoC);
					   col = collideDetect(AutoD);
					   
					   if(timeS > 6)
					   {
				       collideBotsDetect(AutoA, AutoB);
					   collideBotsDetect(AutoA, AutoC);
					   collideBotsDetect(AutoA, AutoD);
					   }
					   
					   collideBotsDetect(AutoB, AutoC);
					   collideBotsDetect(AutoB, AutoD);
					   collideBotsDetect(AutoC, AutoD);
			       }
		       
			       // The HUD is drawn only before the crash; drawVodka also drains the gauge, so
			       // draining stops once col is 1.
			       if(col != 1)
				       {
			    	   canvas.drawBitmap(game_stats, (float)(width*0.02), (float)(height*0.6), null);
			    	   
			    	   drawVodka();
			    	   
			    	   drawProgress();
				       }
			       
			       // Drawing order sets layering: backdrops, opponents, HUD, player, plane, dust,
			       // then the pause strip on top.
			       if(v > 0.1 || timeS < 3)
			       drawPlayer(canvas, matrix);
			       
			       if(v > 0.1 || timeS < 3)
			       draw_static_objects_top(canvas);
			       
			       if(v > 0.1 || timeS < 3)
			       drawAir(canvas);
			       
			       // Scrolling and controls start after two time units; before that v is still
			       // added to nothing and the car sits at the start.
			       if(timeS >= 2)
			       {
				       ekranPosY += v;
		       
				       // pX moves 1% of width per frame toward x, only while the player is intact
				       // and the finger is outside the bottom 10%. With width 1000, pX 500 and x
				       // 1000, pX goes 510, 520 and stops once it reaches 630.
				       if(pX < (0.63*width) && pX < x && col == 0 && y < (height*0.9))
					   {
						    pX += 0.01*width;
						    angle = 20;
					   }
				       
					   else
						   if(pX > x && pX > (0.27*width) && col == 0 && y < (height*0.9))
						   {
							    pX -= 0.01*width;
							    angle = -20;
						   }
						   else
						   angle = 0;
				       
					   // hamulec----------------------------------------
				       
				       if((y > (height*0.9)) && x > 0.6*width && v > 0.003*height && tuning_brakes > 0)
				       {
				    	   v -= 0.003*height;
				    	   
				    	   if(tuning_brakes > 0)
				    	   tuning_brakes--;
				       }
				       		// The brake button is drawn on every unpaused frame from this point
				       		// on, whether or not braking is possible.
				       		canvas.drawBitmap(game_brake, 0.8f*width, 0.9f*height, null);
				       
				       // The warning shows whenever the budget is spent, until the refill below
				       // resets it.
				       if(tuning_brakes <= 0)
				       canvas.drawBitmap(game_brake_warn, 0.8f*width, 0.15f*height, null);
							       
				       //------------------------------dodanie przyspieszenia
					     
				       if(v < vmax  && col == 0)
				       v += 0.002*height;
				       
				       // The budget refills only in frames where ekranPosY modulo five screens
				       // falls within the first 2% of height, for example below 20 of every 5000
				       // pixels on a 1000-pixel screen.
				       if(v >= vmax && ekranPosY%(height*5) < (0.02*height) && tuning_brakes == 0)
				       tuning_brakes = 70;
			       }
			       
			       //------------------------------Przycisk pause
			       
			       if(v > 0.1 || timeS < 3)
			       canvas.drawBitmap(game_pause_butt, 0, 0, null);
			       
		       }
		       
			       // Checked on paused and unpaused frames alike. Slot 75 of the route reaches the
			       // top of the screen at exactly 75 screens of scroll, so the level ends just
			       // after the last backdrop fills the screen.
			       if(ekranPosY > (level_max*height))
			       finishLevel();
			       
		       ourHolder.unlockCanvasAndPost(canvas);
		      }
	    	}
		}
	    		
//-----Funkcje----------------------------------------------------------------
	    
   //--------------------------------------------rysowanie paska postepu trasy
	    private void drawProgress() {
	    	
		       // Builds a new bar bitmap each frame by stretching game_road. Its height is 20% of
		       // the screen times the fraction of the route done, plus 1 so it is never 0 pixels;
		       // halfway (37.5 screens) gives 0.1 of height plus 1. The bar is drawn upward from
		       // 0.83 of height.
		       game_vodka_pr = (Bitmap.createScaledBitmap(game_road,(int)((width*0.02)+1),(int)((height*0.2)* (ekranPosY/(level_max*height))+1), true)); 
		       canvas.drawBitmap(game_vodka_pr, (float)(width*0.03), (float)(0.83*height-game_vodka_pr.getHeight()), null);		       
		}
	    
  //--------------------------------------------wódka
	    //----------wódka--------------------------
	    private void drawVodka() {
	    	
		       // The gauge loses 1% of the height per frame: with height 1000 a full 10000 lasts
		       // 1000 frames. When it can no longer pay a frame, the run loop sound stops and col
		       // becomes 1, which starts the same slowdown as a crash.
		       if(vodka_quantity > (height*0.01) && col == 0)
		       vodka_quantity = (float)(vodka_quantity - (height*0.01));
		       
		       else
		       {
		    	   so_sel_car_run.stop();
		    	   
		    	   out_of_vodka = true;
		    	   col = 1;
		       }
		       
		       // The bottle's y is ekranPosY modulo two screens, so it falls down the screen and
		       // wraps every two screen heights. In the last tenth of each cycle, below the
		       // screen, a new lane is drawn and the bottle becomes collectable again; this may
		       // happen on several frames in a row.
		       if(ekranPosY%(height*2) > (height*1.8))
		       {
		    	   pas_vodka = los.nextInt(4);
		    	   vodka_collected = false; 
		       }
		       
		       //--------------------rysowanie paska wódki
		       game_vodka_pr = (Bitmap.createScaledBitmap(game_road,(int)((width*0.02)+1),(int)((height*0.2)*(vodka_quantity/10000)+1), true));
		       canvas.drawBitmap(game_vodka_pr, (float)(width*0.08), (float)(0.83*height-game_vodka_pr.getHeight()), null);
		       
		       // Lane n puts the bottle's left edge at 0.26 + 0.11·n of width, the same lane grid
		       // collideDetect uses for the pickup box.
		       if(!vodka_collected)
		       canvas.drawBitmap(game_vodka, (float)(width*0.26+width*0.11*pas_vodka), (ekranPosY%(height*2)), null);
	    }
	    
      //-------------------------------------------------------------------------
	    private void drawAir(Canvas canvas) {
		   		// Two dust copies one screen apart slide down with klatka%37, so the pattern
		   		// repeats every 37 frames and the screen stays covered. With height 740 and klatka
		   		// 10 they sit at y 200 and -540.
		   		canvas.drawBitmap(game_leve_dust, 0, ((height*(klatka%37))/37), null);
		   		canvas.drawBitmap(game_leve_dust, 0, (((height*(klatka%37))/37)-height), null);
	    }
	    
      //--------------------Zwalnianie pamiêci----------------------------------------------------------
	    
	    private void releaseMemory() {
	    	// The loop stops after this frame.
	    	isRunning = false;
	    	//przerywanie muzyki----------------------------------
	    	
			   so_sel_car_run.setLooping(false);
			   // Released players cannot be used again. Anything drawn after this call in the same
			   // frame must avoid the seven bitmaps recycled below; game_road and the other
			   // bitmaps stay.
			   soSelCarIgn.release();
			   so_sel_car_run.release();
			   so_env_back.release();
			   
		        try {
		            Thread.sleep(300);
		        } catch (InterruptedException e) {
		            e.printStackTrace();
		        }
		       
		       game_leve_dust.recycle();
		       game_leve_dust = null;
				 
		       game_leve_plane.recycle();
		       game_leve_plane = null;
				
		       game_leve_cross.recycle();
		       game_leve_cross = null;
		       
			   game_leve_space.recycle();
			   game_leve_space = null ;
			   
			   game_leve_tree_down.recycle();
			   game_leve_tree_down = null ;
				    
	           game_leve_station.recycle();
   		       game_leve_station = null;
   		       
	           game_leve_plane_crash.recycle();
   		       game_leve_plane_crash = null;
   		       
	    }
	    
        //-----------Losowane samochody do koñca------------------------------------------------------
	    private void carFunctions(envCar Auto, Canvas canvas) {
	    	
		       // A slot respawns when goA is 1, except in the last two screens of the route: with
		       // level_max 75, no new cars appear after 73 screens of scroll. goA starts at 1, so
		       // each slot's first call spawns it.
		       if(Auto.goA == 1 && ekranPosY < (height*(level_max-2)))
		       drawRandCar(Auto);
		
		       // colA selects the moving path while 0 and the wreck path while 1; both tests see
		       // the flag as it stood before this call.
		       if(Auto.colA == 0)
		       computNoColis(Auto, canvas); 
		       
		       if(Auto.colA == 1)
		       computColis(Auto, canvas);
	    }
 //-----Wyœwietlanie elementów statycznych----------------------------------------------------------------
	    
	    private void draw_static_objects_down(Canvas canvas) {
			   		
		   		// Slot k is drawn at ekranPosY minus k screens and is visible while ekranPosY lies
		   		// between k-1 and k+1 screens; all 76 are drawn every frame and the canvas clips
		   		// the rest. At ekranPosY = 2.5 screens, slot 2 (cross) covers y 0.5h to 1.5h and
		   		// slot 3 (tree) y -0.5h to 0.5h. The 1-pixel offset applies only to slot 0.
		   		canvas.drawBitmap(game_road, 0, ekranPosY+1, null);
		   		canvas.drawBitmap(game_road, 0, ekranPosY-(height), null);
				canvas.drawBitmap(game_leve_cross, 0, ekranPosY-(height*2), null);
				canvas.drawBitmap(game_leve_tree_down, 0, ekranPosY-(height*3), null);
				canvas.drawBitmap(game_leve_plane_crash, 0, ekranPosY-(height*4), null);
				canvas.drawBitmap(game_leve_cross, 0, ekranPosY-(height*5), null);
				canvas.drawBitmap(game_leve_tree_down, 0, ekranPosY-(height*6), null);
		   		canvas.drawBitmap(game_road, 0, ekranPosY-(height*7), null);
		   		canvas.drawBitmap(game_leve_space, 0, ekranPosY-(height*8), null);
				canvas.drawBitmap(game_leve_plane_crash, 0, ekranPosY-(height*9), null);
				canvas.drawBitmap(game_leve_cross, 0, ekranPosY-(height*10), null);
				canvas.drawBitmap(game_leve_tree_down, 0, ekranPosY-(height*11), null);
		   		canvas.drawBitmap(game_road, 0, ekranPosY-(height*12), null);
		   		canvas.drawBitmap(game_road, 0, ekranPosY-(height*13), null);
				canvas.drawBitmap(game_leve_cross, 0, ekranPosY-(height*14), null);
				canvas.drawBitmap(game_leve_plane_crash, 0, ekranPosY-(height*15), null);
		   		canvas.drawBitmap(game_road, 0, ekranPosY-(height*16), null);
				canvas.drawBitmap(game_leve_tree_down, 0, ekranPosY-(height*17), null);
		   		canvas.drawBitmap(game_road, 0, ekranPosY-(height*18), null);
				canvas.drawBitmap(game_leve_space, 0, ekranPosY-(height*19), null);
				canvas.drawBitmap(game_leve_cross, 0, ekranPosY-(height*20), null);
				canvas.drawBitmap(game_road, 0, ekranPosY-(height*21), null);
				canvas.drawBitmap(game_leve_plane_crash, 0, ekranPosY-(height*22), null);
				canvas.drawBitmap(game_leve_cross, 0, ekranPosY-(height*23), null);
		   		canvas.drawBitmap(game_road, 0, ekranPosY-(height*24), null);
				canvas.drawBitmap(game_leve_station, 0, ekranPosY-(height*25), null);
		   		canvas.drawBitmap(game_road, 0, ekranPosY-(height*26), null);
		   		canvas.drawBitmap(game_road, 0, ekranPosY-(height*27), null);
				canvas.drawBitmap(game_leve_cross, 0, ekranPosY-(height*28), null);
				canvas.drawBitmap(game_leve_tree_down, 0, ekranPosY-(height*29), null);
			    canvas.drawBitmap(game_leve_station, 0, ekranPosY-(height*30), null);
		   		canvas.drawBitmap(game_road, 0, ekranPosY-(height*31), null);
				canvas.drawBitmap(game_road, 0, ekranPosY-(height*32), null);
				canvas.drawBitmap(game_leve_cross, 0, ekranPosY-(height*33), null);
				canvas.drawBitmap(game_leve_plane_crash, 0, ekranPosY-(height*34), null);
				canvas.drawBitmap(game_road, 0, ekranPosY-(height*35), null);
				canvas.drawBitmap(game_road, 0, ekranPosY-(height*36), null);
				canvas.drawBitmap(game_leve_cross, 0, ekranPosY-(height*37), null);
				canvas.drawBitmap(game_leve_tree_down, 0, ekranPosY-(height*38), null);
		   		canvas.drawBitmap(game_road, 0, ekranPosY-(height*39), null); 
		   		canvas.drawBitmap(game_road, 0, ekranPosY-(height*40), null);
				canvas.drawBitmap(game_leve_cross, 0, ekranPosY-(height*41), null);
				canvas.drawBitmap(game_leve_plane_crash, 0, ekranPosY-(height*42), null);
				canvas.drawBitmap(game_road, 0, ekranPosY-(height*43), null);
				canvas.drawBitmap(game_leve_space, 0, ekranPosY-(height*44), null);
		   		canvas.drawBitmap(game_road, 0, ekranPosY-(height*45), null);
				canvas.drawBitmap(game_leve_cross, 0, ekranPosY-(height*46), null);
				canvas.drawBitmap(game_leve_tree_down, 0, ekranPosY-(height*47), null);
				canvas.drawBitmap(game_road, 0, ekranPosY-(height*48), null);
		   		canvas.drawBitmap(game_road, 0, ekranPosY-(height*49), null);
				canvas.drawBitmap(game_leve_station, 0, ekranPosY-(height*50), null);
				canvas.drawBitmap(game_road, 0, ekranPosY-(height*51), null);
				canvas.drawBitmap(game_leve_space, 0, ekranPosY-(height*52), null);
				canvas.drawBitmap(game_leve_cross, 0, ekranPosY-(height*53), null);
		   		canvas.drawBitmap(game_road, 0, ekranPosY-(height*54), null); 
				canvas.drawBitmap(game_leve_cross, 0, ekranPosY-(height*55), null);
				canvas.drawBitmap(game_leve_tree_down, 0, ekranPosY-(height*56), null);
				canvas.drawBitmap(game_leve_plane_crash, 0, ekranPosY-(height*57), null);
		   		canvas.drawBitmap(game_road, 0, ekranPosY-(height*58), null);
		   		canvas.drawBitmap(game_road, 0, ekranPosY-(height*59), null);
				canvas.drawBitmap(game_leve_cross, 0, ekranPosY-(height*60), null);
				canvas.drawBitmap(game_leve_tree_down, 0, ekranPosY-(height*61), null);
		   		canvas.drawBitmap(game_road, 0, ekranPosY-(height*62), null);
				canvas.drawBitmap(game_leve_space, 0, ekranPosY-(height*63), null);
				canvas.drawBitmap(game_leve_plane_crash, 0, ekranPosY-(height*64), null);
				canvas.drawBitmap(game_road, 0, ekranPosY-(height*65), null);
				canvas.drawBitmap(game_leve_cross, 0, ekranPosY-(height*66), null);
		   		canvas.drawBitmap(game_road, 0, ekranPosY-(height*67), null); 
		   		canvas.drawBitmap(game_road, 0, ekranPosY-(height*68), null);  
		   		canvas.drawBitmap(game_leve_tree_down, 0, ekranPosY-(height*69), null);
		   		canvas.drawBitmap(game_leve_cross, 0, ekranPosY-(height*70), null);
		   		canvas.drawBitmap(game_road, 0, ekranPosY-(height*71), null);                   
		   		canvas.drawBitmap(game_leve_space, 0, ekranPosY-(height*72), null);                  
		   		canvas.drawBitmap(game_leve_station, 0, ekranPosY-(height*73), null);                  
		   		canvas.drawBitmap(game_road, 0, ekranPosY-(height*74), null);                  
		   		canvas.drawBitmap(game_road, 0, ekranPosY-(height*75), null);                   
		   	} 
	    
//-----Wyœwietlanie elementów statycznych----------------------------------------------------------------
	    
	    private void draw_static_objects_top(Canvas canvas) {
		        
		        // The plane climbs 2% of height per frame by klatka alone, independent of the
		        // car's speed: it enters from the bottom at klatka 300, reaches the top at 350 and
		        // is gone by about 370, as it is 0.4 of height tall.
		        canvas.drawBitmap(game_leve_plane, (float)(width*0.25), (float)((height*7)-(klatka*height*0.02)), null);
		        
		        // The plane sound is started once, when its frame-based position passes 1.5 screen
		        // heights, about 275 frames in.
		        if( ((float)((height*7)-(klatka*height*0.02))<(float)(height*1.5)) && game_plane_play == false )
		        {
		        	// The flag is set before starting the sound, and nothing in this class clears
		        	// it.
		        	game_plane_play = true;
		        	so_game_plane.start();
		        }
		        
		}
	    
	    
//-----Kolizja gracza z ruchomym przeciwnikiem----------------------------------------------------------------

	    private int collideDetect(envCar Auto) {
	    	
		       Rect r1;
	    	   // Lane centre minus half the car: with width 1000, lane 2 and an 80-pixel car, 260
	    	   // + 220 + 55 − 40 = 495. getWidth()/2 is integer division.
	    	   Auto.poscA = (float)(width*0.26+width*0.11*Auto.pasA+(width*0.11)/2 - Auto.gamecarA.getWidth()/2);
		       
		       // While the player is intact, posColA follows vA, so at impact it holds the
		       // opponent's offset from that frame.
		       if(col == 0)
		       Auto.posColA = (int)(Auto.vA);
		       
		       // A zwrot 1 car is drawn rotated 180 degrees about its top centre, so it extends
		       // upward from its anchor and its box runs from anchor minus height to the anchor.
		       // The anchor is ekranPosY − posA + vA, the scroll since spawn plus the car's own
		       // travel.
		       if(Auto.zwrot == 1)
		       r1 = new Rect((int)(Auto.poscA), (int)(ekranPosY-Auto.posA+Auto.vA-Auto.gamecarA.getHeight()), (int)(Auto.poscA+Auto.gamecarA.getWidth()), (int)(ekranPosY-Auto.posA+Auto.vA));
		       else 
		       r1 = new Rect((int)(Auto.poscA), (int)(ekranPosY-Auto.posA+Auto.vA), (int)(Auto.poscA+Auto.gamecarA.getWidth()), (int)(ekranPosY-Auto.posA+Auto.vA+Auto.gamecarA.getHeight()));
		       
		       
		       
		       // The player's box is placed at 0.92 of height, with the player sprite's size.
		       Rect r2 = new Rect((int)(pX), (int)((0.92*height)), (int)(pX+gameselcar.getWidth()), (int)((0.92*height)+gameselcar.getHeight()));
		       Rect rect_vodka = new Rect((int)(width*0.26+width*0.11*pas_vodka), (int)(ekranPosY%(height*2)), (int)(width*0.26+width*0.11*pas_vodka+game_vodka.getWidth()), (int)((ekranPosY%(height*2))+(game_vodka.getHeight())));
		       
		       //wykrycie kolizji---------------------------
		       if(r1.intersect(r2))
		       {
		    	   Auto.colA = 1;
		    	   col = 1;
		    	   
		    	   // With sound on and the run loop playing, that player is reset and the crash
		    	   // player rebuilt so the crash sound begins from its start. With pr_sound 0 this
		    	   // is skipped and the crash player is started as it is.
		    	   if(so_sel_car_run.isPlaying() && pr_sound != 0)
		    	   {	
		    		   so_sel_car_run.reset();
		    		   so_game_car_crush.reset();
		    		   so_game_car_crush.release();
		    		   so_game_car_crush=MediaPlayer.create(ALevE.this, R.raw.socarcrash );
		    	   }
		    	   
		    	   so_game_car_crush.start();
		       }
		       
		       //wykrycie zebrania wódki---------------------------
		       
		       if(r2.intersect(rect_vodka) && vodka_collected == false)
		       {
		    	   vodka_collected = true;
		    	   
		    	   // 7334 + 2666 = 10000, so the add never overshoots: 5000 becomes 7666, while
		    	   // 8000 is capped at 10000.
		    	   if(vodka_quantity <= 7334)
		    	   vodka_quantity += 2666;
		    	   
		    	   else
		    	   vodka_quantity = 10000;
		       }
		       
		       // Returns the shared col, not a value for this car alone.
		       return col;
	    }
	    
//-----Kolizje miêdzy pojazdami przeciwników--------------------------------------------------------
	    
	   private void collideBotsDetect(envCar Auto, envCar Auto2) {
		   
	    	   Rect r1, r2;
	    	   
	    	   // Both boxes here start lanes at 0.15 of width. Because both cars use the same
	    	   // base, only the 0.11-of-width lane spacing affects whether they overlap. poscA is
	    	   // rewritten here after collideDetect, so it ends each frame on this base.
	    	   Auto.poscA = (float)(width*0.15+width*0.11*Auto.pasA+(width*0.11)/2 - Auto.gamecarA.getWidth()/2);
	    	   Auto2.poscA = (float)(width*0.15+width*0.11*Auto2.pasA+(width*0.11)/2 - Auto2.gamecarA.getWidth()/2);
		       
		       if(Auto.zwrot == 0)
		       r1 = new Rect((int)(Auto.poscA), (int)(ekranPosY-Auto.posA+Auto.vA), (int)(Auto.poscA+Auto.gamecarA.getWidth()), (int)(ekranPosY-Auto.posA+Auto.vA+Auto.gamecarA.getHeight()));
		       else 
		       r1 = new Rect((int)(Auto.poscA), (int)(ekranPosY-Auto.posA+Auto.vA-Auto.gamecarA.getHeight()), (int)(Auto.poscA+Auto.gamecarA.getWidth()), (int)(ekranPosY-Auto.posA+Auto.vA));
		       
		       if(Auto2.zwrot == 0)
		       r2 = new Rect((int)(Auto2.poscA), (int)(ekranPosY-Auto2.posA+Auto2.vA), (int)(Auto2.poscA+Auto2.gamecarA.getWidth()), (int)(ekranPosY-Auto2.posA+Auto2.vA+Auto2.gamecarA.getHeight()));
		       else
		       r2 = new Rect((int)(Auto2.poscA), (int)(ekranPosY-Auto2.posA+Auto2.vA-Auto2.gamecarA.getHeight()), (int)(Auto2.poscA+Auto2.gamecarA.getWidth()), (int)(ekranPosY-Auto2.posA+Auto2.vA));
		       
		       //wykrycie kolizji---------------------------
		       if(r1.intersect(r2))
		       {
		    	   // On a pair's first overlap, both cars' current travel is frozen into posColA,
		    	   // which the wreck drawing then uses as its offset.
		    	   if(Auto.colA == 0 || Auto2.colA == 0)
		    	   {
			    	   Auto.posColA = (int)(Auto.vA);
			    	   Auto2.posColA = (int)(Auto2.vA);
		    	   }
		    	   
		    	   // The crash sound is started only when the first car was still moving.
		    	   if(Auto.colA == 0)
		    	   so_game_car_crush.start();
		    	   
	    	   		Auto.colA = 1;
	    	   		Auto2.colA = 1;
		    	   
			       // Since the crash sound was just started, this normally fires on a later frame
			       // in which the pair still overlaps and the sound has ended. Both slots then
			       // respawn through carFunctions, but only while the player is intact.
			       if(so_game_car_crush.isPlaying() == false && col != 1)
			       {
			    	   Auto.goA = 1;
			    	   Auto.colA = 0;
			    	   
			    	   Auto2.goA = 1;
			    	   Auto2.colA = 0;
			       }

		       }
			   }
	    
//-----Ustawienie pojazdów hamuj¹cych----------------------------------------------------------------
	    
	    private void computColis(envCar Auto, Canvas canvas) {
	    			   
				   // rysujAutoKolizja returns 0 in every case, so a wreck stays in place until
				   // collideBotsDetect sets goA back to 1. angleA is computed and stored here, and
				   // no drawing call in this class takes it.
				   Auto.posColA = calculateEnvCar(Auto.zwrot, Auto.posA, Auto.posColA, Auto.gamecarA, Auto.pasA); 
				   Auto.angleA  = calculateEnvAngle(Auto.angleA, Auto.zwrot, Auto.posColA, Auto.posA, Auto.gamecarA);        
			       Auto.goA = rysujAutoKolizja(canvas, Auto.goA, Auto.posColA, Auto.pasA, Auto.zwrot, Auto.gamecardesA, Auto.game_car_part_a, Auto.game_car_part_b, Auto.game_car_part_c, Auto.game_car_warning, Auto.posA);
	    }
	    
//-----Ustawienie pojazdów gonz¹cych----------------------------------------------------------------
	    
	    private void computNoColis(envCar Auto, Canvas canvas) {
	    			   
	    			   // The per-frame step is vincA/70 of height and stays fixed for the life of
	    			   // the car, so the car drifts at a constant rate relative to the road: vincA
	    			   // 0.7 on a 1000-pixel screen adds 10 pixels a frame. zwrot 0 cars have a
	    			   // negative step and fall down the screen slower than the road.
	    			   Auto.vA += (Auto.vincA/70)*height;
			  		   // goA becomes 1 once the car has left below the screen, which makes
			  		   // carFunctions respawn the slot on the next frame.
			  		   Auto.goA = rysujAuto(canvas, ekranPosY, Auto.goA, Auto.vA, Auto.pasA, Auto.zwrot, Auto.gamecarA, Auto.posA);   
	    }
	    
//-----Losowanie pojazdów przeciwników----------------------------------------------------------------

	    private void drawRandCar(envCar Auto) {
	    	
		       // vA is cleared so the new car starts from its spawn point. The local Random here
		       // is separate from the field los, and a new one is made on each spawn.
		       Auto.vA = 0;
		       
		       Random los = new Random();
		       Auto.carA = los.nextInt(5);
	 
		       // Case 0 decodes and scales car a's bitmaps again on each spawn and uses the left
		       // piece for both sides. Cases 1 to 3 share the same wreck pieces; case 4 has its
		       // own, and its warning sprite is scaled to a single pixel.
		       switch (Auto.carA) 
		       {
			    case 0:
			 	//wczytywanie obrazków----------------
				    Auto.gamecarA 	   	 = BitmapFactory.decodeResource(getResources(),R.drawable.game_car_a);  
				    Auto.gamecardesA  	 = BitmapFactory.decodeResource(getResources(),R.drawable.game_car_des_a);
				    Auto.game_car_part_a = BitmapFactory.decodeResource(getResources(),R.drawable.game_car_a_hood);
				    Auto.game_car_part_b = BitmapFactory.decodeResource(getResources(),R.drawable.game_car_a_left);
				    
				  //-----------------skalowanie samochodów miejskich---------------
				    Auto.gamecarA 	 = Bitmap.createScaledBitmap(Auto.gamecarA,(int)(width*0.066),(int)(height*0.061),true);
				    Auto.gamecardesA = Bitmap.createScaledBitmap(Auto.gamecardesA,(int)(width*0.066),(int)(height*0.061),true); 
				    Auto.game_car_part_a = Bitmap.createScaledBitmap(Auto.game_car_part_a,(int)(width*0.06),(int)(height*0.035),true);
				    Auto.game_car_part_b = Bitmap.createScaledBitmap(Auto.game_car_part_b,(int)(width*0.04),(int)(height*0.033),true);
				    Auto.game_car_part_c = Auto.game_car_part_b;
				    
				    Auto.game_car_warning = Bitmap.createScaledBitmap(game_car_warning,(int)(width*0.1),(int)(height*0.088),true);
				    break;
			    case 1:
				 	//wczytywanie obrazków------------------
				 	Auto.gamecarA 	     = gameenvcara;	
				    Auto.gamecardesA     = gameenvcardesa;
				    Auto.game_car_part_a = game_car_c_part_a;
				    Auto.game_car_part_b = game_car_c_part_b;
				    Auto.game_car_part_c = game_car_c_part_c;
				    
				    Auto.game_car_warning = Bitmap.createScaledBitmap(game_car_warning,(int)(width*0.12),(int)(height*0.14),true);
				    break;
			    case 2:
				 	//wczytywanie obrazków------------------
				 	Auto.gamecarA 	     = gameenvcarb;	
				    Auto.gamecardesA     = gameenvcardesb;
				    Auto.game_car_part_a = game_car_c_part_a;
				    Auto.game_car_part_b = game_car_c_part_b;
				    Auto.game_car_part_c = game_car_c_part_c;
				    
				    Auto.game_car_warning = Bitmap.createScaledBitmap(game_car_warning,(int)(width*0.12),(int)(height*0.14),true);
				    break;
			    case 3:
				 	//wczytywanie obrazków------------------
				 	Auto.gamecarA 	     = gameenvcarc;	
				    Auto.gamecardesA     = gameenvcardesc;
				    Auto.game_car_part_a = game_car_c_part_a;
				    Auto.game_car_part_b = game_car_c_part_b;
				    Auto.game_car_part_c = game_car_c_part_c;
				    
				    Auto.game_car_warning = Bitmap.createScaledBitmap(game_car_warning,(int)(width*0.12),(int)(height*0.14),true);
				    break;
			    case 4:
				 	//wczytywanie obrazków------------------
				 	Auto.gamecarA 	     = gameenvcard;	
				    Auto.gamecardesA     = gameenvcardesd;
				    Auto.game_car_part_a = game_car_d_part_a;
				    Auto.game_car_part_b = game_car_d_part_b;
				    Auto.game_car_part_c = game_car_d_part_c;
				    
				    Auto.game_car_warning = Bitmap.createScaledBitmap(game_car_warning,1,1,true);
				    break;
		       }
		       
			   // nextFloat gives a step factor from 0 up to but not including 1.
			   Auto.vincA = los.nextFloat();
			   
			   // Lanes 0 and 1 always get zwrot 1. In lanes 2 and 3 only the draws 8 and 9 out of
			   // 0 to 9 (a 2 in 10 chance) give zwrot 1 plus one of five horn or voice sounds; the
			   // rest get zwrot 0 and a negated step.
			   Auto.pasA = los.nextInt(4);
			   
			   if(Auto.pasA > 1)
			   {
				   Auto.zwrot = los.nextInt(10);
				   
				   if(Auto.zwrot > 7)
				   {
					   Auto.zwrot = 1;
					   
				    	int losowo = los.nextInt(5);
				    	
				    	switch(losowo)
				    	{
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
				   else 
				   {
					   Auto.zwrot = 0;
					   Auto.vincA = -Auto.vincA;
				   }
			   }
			   else
			   Auto.zwrot = 1;
			       
			   // posA records the scroll at spawn, so the anchor ekranPosY − posA + vA starts at
			   // 0, the top edge of the screen.
			   Auto.posA = ekranPosY;
	    }
	    
	    private int calculateEnvAngle(int angle, int zwrot, int posCol, float pos, Bitmap gamecar) {
		   
			   // angle grows by one per frame while the car's anchor, or for zwrot 1 its top edge,
			   // is below 90% of the height; otherwise it comes back unchanged.
			   if(zwrot == 0 && (int)(ekranPosY-pos+posCol) > (int)(height*0.9))
			   angle++;
			   
			   if(zwrot == 1 && (int)(ekranPosY-pos-gamecar.getHeight()+posCol) > (int)(height*0.9))
			   angle++;
			   
			   return angle;
	    }
	    
	    private int calculateEnvCar(int zwrot, float pos, int posCol, Bitmap gamecar, int pas) {
		   
	    	// Acts only when the wreck's column overlaps the player's horizontally, the player has
	    	// crashed and the wreck is below 90% of the height. Each frame posCol drops by v plus
	    	// 0.4% of height while ekranPosY grows by v, so the wreck rises on screen by that
	    	// 0.4%, 4 pixels a frame on a 1000-pixel screen.
	    	float poscA = (float)(width*0.26+width*0.11*pas+(width*0.11)/2 - gamecar.getWidth()/2);
	    	
			   if( ((poscA+gamecar.getWidth()) >= pX) && (poscA <= (pX+gameselcar.getWidth())) )
			   {
				   if(zwrot == 0 && col == 1 && (int)(ekranPosY-pos+posCol) > (int)(0.9*height))
				   posCol = (int)(posCol-v-(0.004*height));
				   
				   if(zwrot == 1 && col == 1 && (int)(ekranPosY-pos-gamecar.getHeight()+posCol) > (int)(0.9*height))
				   posCol = (int)(posCol-v-(0.004*height));
			   }
			   
			   return posCol;
    }
	    
 //-----dŸwiêki----------------------------------------------------------------
	    
	    private void playSounds(MediaPlayer soSelCarIgn, MediaPlayer soSelCarRun, MediaPlayer so_env_back) {
	    	
		       // The parameters carry the same names as the fields and hide them in this method.
		       // The caller runs it only while col is not 1.
		       if(soSelCarIgn.isPlaying() == false && col == 1)
		       {
				   soSelCarRun.setLooping(false);
				   soSelCarRun.reset();
				   soSelCarRun.release();
				   soSelCarIgn.release();
		       }
		       
			   // Starts the run loop when it is silent, but only during the first eight time
			   // units; after that a silent loop stays silent here, and only the pause screen
			   // restarts it.
			   if(soSelCarRun.isPlaying() == false && col != 1 && timeS < 8)
			   {
	    		   soSelCarRun.start();
	    		   soSelCarRun.setLooping(true);
			   }
			   
		       // The background loop is restarted whenever it is found silent, on every frame that
		       // calls this.
		       if(so_env_back.isPlaying() == false)
		       {
	    		   so_env_back.start();
	    		   so_env_back.setLooping(true);
		       }
		       
    }
	    
	    private int rysujAutoKolizja(Canvas canvas, int go, float v, int pas, int zwrot, Bitmap gamecar, Bitmap game_car_part_a, Bitmap game_car_part_b, Bitmap game_car_part_c, Bitmap game_env_car_warning, float pos) {
		   
		   // Here the parameter v hides the speed field and receives the wreck's posColA, and
		   // gamecar receives the damaged sprite. The lane position uses the same formula as
		   // collideDetect.
		   float posX = (float)(width*0.26+width*0.11*pas+(width*0.11)/2 - gamecar.getWidth()/2);
			   
			   Matrix matrix = new Matrix();
			   
		       //--------------------rysowanie Obrocone samochodu
		       matrix.setRotate(zwrot*180, gamecar.getWidth()/2, 0);
		       matrix.postTranslate(posX, ekranPosY-pos-(gamecar.getHeight())+v);
		       canvas.drawBitmap(gamecar, matrix, null);
		       
		       //--------------------rysowanie czêœci starych ¿yguljami
			   
		       if(zwrot == 0)
		       {
		       canvas.drawBitmap(game_car_part_a, posX, (float)(ekranPosY-pos-(gamecar.getHeight())+v*1.1), null);
		       canvas.drawBitmap(game_car_part_b, posX+(v/10), (float)(ekranPosY-pos-(gamecar.getHeight())+v*1.03), null);
		       canvas.drawBitmap(game_car_part_c, posX-(v/16), (float)(ekranPosY-pos-(gamecar.getHeight())+v*1.04), null);
		       }
		       else
		       {
			       canvas.drawBitmap(game_car_part_a, posX, ekranPosY-pos-(gamecar.getHeight()), null);
			       canvas.drawBitmap(game_car_part_b, (float)(v/2+posX-width*0.1), ekranPosY-pos-(gamecar.getHeight()), null);
			       canvas.drawBitmap(game_car_part_c, (float)(posX-v/2+width*0.1), ekranPosY-pos-(gamecar.getHeight()), null);
		       }
		       
		       //--------------------animacja wyœwietlania
		       if(timeS%2 == 0 &&  zwrot == 1)
		       canvas.drawBitmap(game_env_car_warning, (float)(posX - (width*0.022)), (float)(ekranPosY-pos-(gamecar.getHeight()*2)+v-(height*0.01)), null);
		       else if(timeS%2 == 0)
		       canvas.drawBitmap(game_env_car_warning, (float)(posX - (width*0.022)), (float)(ekranPosY-pos-(gamecar.getHeight())+v-(height*0.01)), null);
			   
			   return 0;
	    }
	    
	    /**
	     * The parameters ekranPosY and v hide the fields: v here is the car's own vA, and
	     * ekranPosY is passed in from the field.
	     */
	    private int rysujAuto(Canvas canvas, float ekranPosY, int go, float v, int pas, int zwrot, Bitmap gamecar, float pos) {
		   
		   float posX = (float)(width*0.26+width*0.11*pas+(width*0.11)/2 - gamecar.getWidth()/2);
			   
			   Matrix matrix = new Matrix();
			   
		       //--------------------rysowanie obrocone samochodu
		       matrix.setRotate(zwrot*180, gamecar.getWidth()/2, 0);
		       matrix.postTranslate(posX, ekranPosY-pos-(gamecar.getWidth())+v);
		       canvas.drawBitmap(gamecar, matrix, null);
			   
			   // Reports the car gone once its anchor, less twice the sprite width, is below the
			   // screen: with height 1000 and an 80-pixel-wide car, once ekranPosY − pos + vA
			   // exceeds 1160.
			   if((ekranPosY-pos-(gamecar.getWidth()*2)+v) > height)
			   return 1;
			   else
			   return 0;
	    }
	    
//-----Rysuj g³ówny samochód----------------------------------------------------------------
	    private void drawPlayer(Canvas canvas, Matrix matrix) {
		
		       // The car tilts about its horizontal centre at 70% of its height and is then moved
		       // to pX at 90% of the screen height.
		       matrix.setRotate(angle, gameselcar.getWidth()/2, (float)(gameselcar.getHeight()*0.7));
		       matrix.postTranslate(pX, (float)(height*0.9));
			
			   // An empty gauge sets col without breaking the car, so out_of_vodka keeps the
			   // intact sprite.
			   if(col == 0 || out_of_vodka)
			   canvas.drawBitmap(gameselcar, matrix, null);
			   else
			   {
		    	   // The wreck pieces spread by how far speed has dropped from vmax: with vmax 19
		    	   // and v 9 the left piece sits 10 pixels out and the hood 50 pixels up, reaching
		    	   // 19 and 95 as v nears 0.
		    	   canvas.drawBitmap(game_car_left, (pX-vmax)+v, (float)((height*0.9)-vmax+v), null);
		    	   canvas.drawBitmap(game_car_right, (pX+vmax)-v+gameselcar.getWidth(), (float)((height*0.9)-(vmax*2)+(v*2)), null);
			       canvas.drawBitmap(gameseldescar, matrix, null);
		    	   canvas.drawBitmap(game_car_hood, pX, (float)((height*0.9)-(vmax*5)+(v*5)), null);
		    	   
			       // The player's warning blinks on even timeS, like the opponents' warnings.
			       if(timeS%2 == 0)
			       canvas.drawBitmap(game_car_warning, (float)(pX-(0.15*game_car_warning.getWidth())), (float)(0.89*height), null);
			   }
	    }
	    
//-----Obliczanie czasu gry(g³ównego)----------------------------------------------------------------
	    
	    private void calculateTime() {
	    	
	       // timeS is klatka divided by 30: klatka 90 gives timeS 3, enough to let the opponents
	       // start moving.
	       klatka++;
	  
	       if(klatka%30 == 0)
	       {
	    	   timeS++;
	       }
	    }
	    
//-----Koniec wyœcigu----------------------------------------------------------------
	    
	    private void finishLevel() {
	    	
			   // Follows the same release, wait, start, finish order as the game-over path;
			   // releaseMemory's cleared flag makes this frame the last, and it is still posted.
			   releaseMemory();
			   
		        try {
		            Thread.sleep(300);
		        } catch (InterruptedException e) {
		            e.printStackTrace();
		        }
		        
			   startActivity(new Intent(ALevE.this, Game_Release_Memory.class));  
			   finish();
		        
		        try {
		            Thread.sleep(300);
		        } catch (InterruptedException e) {
		            e.printStackTrace();
		        }
		        
	    }
	}
    
	    /**
	     * Holds one opponent slot's state, written by drawRandCar and read and updated by the
	     * collision and drawing methods of DrawGraphic.
	     */
	    public class envCar {
	    		       
		       /**
		        * goA 1 asks for a respawn. pasA is the lane 0 to 3. zwrot picks the 0 or 180
		        * degree sprite. colA 1 marks a wreck. posColA is the travel frozen at impact and
		        * moved by calculateEnvCar.
		        */
		       int goA = 1, carA = 0, pasA = 0, zwrot = 0, colXA = 0, colYA = 0, colA = 0, angleA = 1, posColA = 0;
		       /**
		        * posA is ekranPosY at spawn, vA the travel since spawn, and vincA the per-frame
		        * step factor; poscA is the lane's left edge, last written by the collision tests.
		        */
		       float poscA, vincA = 0, vA= 0, posA = 0;
		       Bitmap gamecarA, gamecardesA, game_car_part_a, game_car_part_b, game_car_part_c, game_car_warning ;
	    }   
}
