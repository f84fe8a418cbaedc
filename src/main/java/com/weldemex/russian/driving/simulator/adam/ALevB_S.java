/*
 * Runs one endless-scroll driving level. onCreate reads the chosen car and sound setting from
 * default shared preferences, decodes every bitmap and scales it to fractions of the screen size,
 * creates the media players, and then installs a DrawGraphic surface as the content view. The UI
 * thread only records touches into the activity fields x, y and pause_y; DrawGraphic's own thread
 * reads them each frame to steer, brake, pause and scroll the road, traffic, vodka meter and
 * score. onResume starts that thread and onPause joins it, pausing any playing loops in between.
 * The level ends from the render thread in one of two ways: once col is set (a crash or an empty
 * meter) and the speed has decayed below 0.1 it opens Game_Over, and from the pause screen it
 * opens Game_End; both first store a higher pr_survival_levb score.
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
 * Listens to its own surface view's touches. The fields written in onTouch are plain,
 * unsynchronized fields that the render thread reads on its next frame.
 */
public class ALevB_S extends Activity implements View.OnTouchListener{

    //DECLARATION OF VARIABLE
    float v,vmax,x,y,pX,pause_y=1000;
    /**
     * angle is the player's tilt in degrees, set to 20, -20 or 0 by the steering step. pr_sound is
     * passed straight to setVolume, so the stored 1 plays at full volume and 0 mutes.
     * tuning_brakes is the number of braking frames left, and the refill puts back 70.
     */
    int angle=0,selcar,pr_sound=1,tuning_brakes=70,height,width,pr_gold_pack;
    /**
     * Each bitmap is decoded in onCreate and then replaced by a copy scaled to a fraction of width
     * and height. game_vodka_pr is the exception: drawVodka rebuilds it on every frame.
     */
    Bitmap gameselcar,game_car_d_part_a,game_car_d_part_b,game_car_d_part_c,gameenvcarb,game_car_c_part_a,game_car_c_part_b,game_car_c_part_c,gameseldescar,
    gameenvcara,gameenvcardesa,gameenvcardesb,gameenvcarc,gameenvcardesc,gameenvcard,gameenvcardesd,game_pause_butt,game_pause,
    game_brake,game_brake_warn,game_stats,game_road,game_car_hood,game_car_left,game_car_right,game_car_warning,game_side_right,game_side_left,game_levb_city_grass,game_levb_gangway,
    game_levb_bridge,game_levb_cross,game_vodka,game_vodka_pr,game_progress,game_env_plane,game_num_zero,game_num_one,game_num_two,game_num_three,game_num_four,game_num_five,game_num_six,game_num_seven,game_num_eight,game_num_nine,
    game_levb_end;
    /**
     * Created in onCreate and set as the content view; its pause and resume calls follow the
     * activity's own lifecycle callbacks.
     */
    DrawGraphic animacja;
    /** Loops paused with the activity, to be started again when it resumes. */
    ArrayList<MediaPlayer> paused_loops = new ArrayList<MediaPlayer>();
    /**
     * Read for the car, sound and gold-pack settings at start, and written with the best
     * pr_survival_levb score when the level ends.
     */
    SharedPreferences getPrefs;

    //SOUNDS DECLARATIONS
    MediaPlayer soSelCarIgn,so_car_skid,so_sel_car_run,so_game_car_crush,so_env_back,so_game_voice_c,so_game_voice_d,so_game_horn_a,so_game_horn_b,so_game_horn_c,so_game_plane;
    /**
     * Set by the render loop when a touch is lifted in the top tenth of the screen. While it is
     * true, each frame draws only the pause screen, until a lift between 10% and 90% of the height
     * clears it.
     */
    boolean pause_switch=false;
    

    /**
     * Everything the level draws or plays is created here, before any render thread exists; the
     * thread only starts when onResume calls animacja.resume.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        System.gc();
        getPrefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        // The three stored settings fall back to car 1, sound on and 0 when absent.
        selcar=getPrefs.getInt("selcar", 1);
        pr_sound=getPrefs.getInt("pr_sound", 1);
        pr_gold_pack=getPrefs.getInt("pr_gold_pack", 0);

        // Window features have to be requested before setContentView, which comes last in this
        // method.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Every size and position in the level is a fraction of these pixel dimensions, so the
        // layout follows the screen whatever its resolution.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        height = metrics.heightPixels;  //height screen
        width = metrics.widthPixels;    //width screen

        //LOADING SOUNDS
        so_game_car_crush = MediaPlayer.create(this, R.raw.socarcrash);
        so_car_skid = MediaPlayer.create(this, R.raw.socarskid);
        so_env_back = MediaPlayer.create(this, R.raw.so_env_back);
        so_game_voice_c = MediaPlayer.create(this, R.raw.so_game_voice_c);
        so_game_voice_d = MediaPlayer.create(this, R.raw.so_game_voice_d);
        so_game_horn_a = MediaPlayer.create(this, R.raw.so_game_horn_a);
        so_game_horn_b = MediaPlayer.create(this, R.raw.so_game_horn_b);
        so_game_horn_c = MediaPlayer.create(this, R.raw.so_game_horn_c);
        so_game_plane= MediaPlayer.create(this, R.raw.so_game_plane);
        so_car_skid.setVolume(pr_sound, pr_sound);
        so_game_car_crush.setVolume(pr_sound, pr_sound);
        so_env_back.setVolume(pr_sound,pr_sound);
        so_game_voice_c.setVolume(pr_sound, pr_sound);
        so_game_voice_d.setVolume(pr_sound, pr_sound);
        so_game_horn_a.setVolume(pr_sound, pr_sound);
        so_game_horn_b.setVolume(pr_sound, pr_sound);
        so_game_horn_c.setVolume(pr_sound, pr_sound);
        so_game_plane.setVolume(pr_sound, pr_sound);
        
        //LOADING AND SCALING GRAPHIC OBJECS
        game_road = BitmapFactory.decodeResource(getResources(), R.drawable.game_levb_road_b);
        game_side_right = BitmapFactory.decodeResource(getResources(), R.drawable.game_levb_side_right);
        game_side_left = BitmapFactory.decodeResource(getResources(), R.drawable.game_levb_side_left);
        game_car_warning = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_warning);
        game_levb_bridge = BitmapFactory.decodeResource(getResources(), R.drawable.game_levb_bridge);
        game_vodka=BitmapFactory.decodeResource(getResources(), R.drawable.game_vodka);
        game_stats=BitmapFactory.decodeResource(getResources(), R.drawable.game_stats);
        game_brake=BitmapFactory.decodeResource(getResources(), R.drawable.game_brake);
        game_brake_warn=  BitmapFactory.decodeResource(getResources(), R.drawable.game_brake_warn);
        game_num_zero=  BitmapFactory.decodeResource(getResources(), R.drawable.game_num_zero);
        game_num_one=  BitmapFactory.decodeResource(getResources(), R.drawable.game_num_one);
        game_num_two=  BitmapFactory.decodeResource(getResources(), R.drawable.game_num_two);
        game_num_three=  BitmapFactory.decodeResource(getResources(), R.drawable.game_num_three);
        game_num_four=  BitmapFactory.decodeResource(getResources(), R.drawable.game_num_four);
        game_num_five=  BitmapFactory.decodeResource(getResources(), R.drawable.game_num_five);
        game_num_six=  BitmapFactory.decodeResource(getResources(), R.drawable.game_num_six);
        game_num_seven=  BitmapFactory.decodeResource(getResources(), R.drawable.game_num_seven);
        game_num_eight=  BitmapFactory.decodeResource(getResources(), R.drawable.game_num_eight);
        game_num_nine=  BitmapFactory.decodeResource(getResources(), R.drawable.game_num_nine);
        game_levb_city_grass=BitmapFactory.decodeResource(getResources(), R.drawable.game_levb_city_grass);
        game_levb_gangway=BitmapFactory.decodeResource(getResources(), R.drawable.game_levb_gangway);
        game_env_plane=BitmapFactory.decodeResource(getResources(), R.drawable.game_env_plane);
        game_levb_cross=BitmapFactory.decodeResource(getResources(), R.drawable.game_levb_cross);
        game_levb_end=BitmapFactory.decodeResource(getResources(), R.drawable.game_levb_end);
        game_pause_butt=BitmapFactory.decodeResource(getResources(), R.drawable.game_pause_butt);
        game_pause=BitmapFactory.decodeResource(getResources(), R.drawable.game_pause);
        gameenvcara=BitmapFactory.decodeResource(getResources(), R.drawable.gameenvcara);
        gameenvcardesa=BitmapFactory.decodeResource(getResources(), R.drawable.gameenvcarades);
        gameenvcarb=BitmapFactory.decodeResource(getResources(), R.drawable.gameenvcarb);
        gameenvcardesb=BitmapFactory.decodeResource(getResources(), R.drawable.gameenvcarbdes);
        gameenvcarc=BitmapFactory.decodeResource(getResources(), R.drawable.game_env_car_e);
        gameenvcardesc=BitmapFactory.decodeResource(getResources(), R.drawable.game_env_car_e_des);
        game_car_c_part_a=BitmapFactory.decodeResource(getResources(), R.drawable.game_car_c_part_a);
        game_car_c_part_b=BitmapFactory.decodeResource(getResources(), R.drawable.game_car_c_part_b);
        game_car_c_part_c=BitmapFactory.decodeResource(getResources(), R.drawable.game_car_c_part_c);
        gameenvcard=BitmapFactory.decodeResource(getResources(), R.drawable.gameenvcard);
        gameenvcardesd=BitmapFactory.decodeResource(getResources(), R.drawable.gameenvcardesd);
        game_car_d_part_a=BitmapFactory.decodeResource(getResources(), R.drawable.game_car_d_part_a);
        game_car_d_part_b=BitmapFactory.decodeResource(getResources(), R.drawable.game_car_d_part_b);
        game_car_d_part_c=BitmapFactory.decodeResource(getResources(), R.drawable.game_car_d_part_c);

        // Only values 2 to 6 have their own branch; 1 and any other stored value take the default
        // car. Each branch picks the player sprites and ignition sound, scales the car to its own
        // size, and sets vmax, the top speed in pixels per frame.
        switch(selcar){
            default:
                gameselcar=BitmapFactory.decodeResource(getResources(), R.drawable.game_car_a);
                gameseldescar=BitmapFactory.decodeResource(getResources(), R.drawable.game_car_des_a);
                game_car_hood = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_a_hood);
                game_car_left = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_a_left);
                game_car_right = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_a_left);
                soSelCarIgn = MediaPlayer.create(this, R.raw.socarigna);
                so_sel_car_run = MediaPlayer.create(this,R.raw.socarruna);
                gameselcar = Bitmap.createScaledBitmap(gameselcar, (int)(0.066*width),  (int)(0.061*height), true);
                gameseldescar = Bitmap.createScaledBitmap(gameseldescar, (int)(0.066*width),  (int)(0.061*height), true);
                game_car_hood = Bitmap.createScaledBitmap(game_car_hood, (int)(0.06*width),  (int)(0.035*height), true);
                game_car_left = Bitmap.createScaledBitmap(game_car_left, (int)(0.04*width),  (int)(0.033*height), true);
                game_car_right = Bitmap.createScaledBitmap(game_car_right, (int)(0.04*width),  (int)(0.033*height), true);
                game_car_warning = Bitmap.createScaledBitmap(game_car_warning, (int)(0.1*width),  (int)(0.088*height), true);
                // vmax is truncated to whole pixels. On a 1080-pixel-high screen, 0.015 × 1080 =
                // 16.2 gives 16, while car 6's 0.019 × 1080 = 20.52 gives 20.
                vmax=(int) (0.015*height);
                break;
            case 2:
                gameselcar=BitmapFactory.decodeResource(getResources(), R.drawable.game_car_b);
                gameseldescar=BitmapFactory.decodeResource(getResources(), R.drawable.game_car_des_b);
                game_car_hood = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_b_hood);
                game_car_left = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_b_left);
                game_car_right = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_b_left);
                soSelCarIgn = MediaPlayer.create(this, R.raw.socarignb);
                so_sel_car_run = MediaPlayer.create(this,R.raw.socarruna);
                gameselcar = Bitmap.createScaledBitmap(gameselcar, (int)(0.07*width),  (int)(0.075*height), true);
                gameseldescar = Bitmap.createScaledBitmap(gameseldescar, (int)(0.07*width),  (int)(0.075*height), true);
                game_car_hood = Bitmap.createScaledBitmap(game_car_hood, (int)(0.06*width),  (int)(0.035*height), true);
                game_car_left = Bitmap.createScaledBitmap(game_car_left, (int)(0.04*width),  (int)(0.033*height), true);
                game_car_right = Bitmap.createScaledBitmap(game_car_right, (int)(0.04*width),  (int)(0.033*height), true);
                game_car_warning = Bitmap.createScaledBitmap(game_car_warning, (int)(0.1*width),  (int)(0.1*height), true);
                vmax=(int) (0.016*height);
                break;
            case 3:
                gameselcar=BitmapFactory.decodeResource(getResources(), R.drawable.game_car_c);
                gameseldescar=BitmapFactory.decodeResource(getResources(), R.drawable.game_car_des_c);
                game_car_hood = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_b_hood);
                game_car_left = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_c_left);
                game_car_right = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_c_left);
                soSelCarIgn = MediaPlayer.create(this, R.raw.socarignb);
                so_sel_car_run = MediaPlayer.create(this,R.raw.socarruna);
                gameselcar = Bitmap.createScaledBitmap(gameselcar, (int)(0.075*width),  (int)(0.08*height), true);
                gameseldescar = Bitmap.createScaledBitmap(gameseldescar, (int)(0.075*width),  (int)(0.08*height), true);
                game_car_hood = Bitmap.createScaledBitmap(game_car_hood, (int)(0.06*width),  (int)(0.035*height), true);
                game_car_left = Bitmap.createScaledBitmap(game_car_left, (int)(0.04*width),  (int)(0.033*height), true);
                game_car_right = Bitmap.createScaledBitmap(game_car_right, (int)(0.04*width),  (int)(0.033*height), true);
                game_car_warning = Bitmap.createScaledBitmap(game_car_warning, (int)(0.1*width),  (int)(0.1*height), true);
                vmax=(int) (0.016*height);
                break;
            case 4:
                gameselcar=BitmapFactory.decodeResource(getResources(), R.drawable.game_car_d);
                gameseldescar=BitmapFactory.decodeResource(getResources(), R.drawable.game_car_des_d);
                game_car_hood = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_b_hood);
                game_car_left = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_d_left);
                game_car_right = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_d_left);
                soSelCarIgn = MediaPlayer.create(this, R.raw.so_car_ign_c);
                so_sel_car_run = MediaPlayer.create(this,R.raw.socarruna);
                gameselcar = Bitmap.createScaledBitmap(gameselcar, (int)(0.07*width),  (int)(0.075*height), true);
                gameseldescar = Bitmap.createScaledBitmap(gameseldescar, (int)(0.07*width),  (int)(0.075*height), true);
                game_car_hood = Bitmap.createScaledBitmap(game_car_hood, (int)(0.06*width),  (int)(0.035*height), true);
                game_car_left = Bitmap.createScaledBitmap(game_car_left, (int)(0.04*width),  (int)(0.033*height), true);
                game_car_right = Bitmap.createScaledBitmap(game_car_right, (int)(0.04*width),  (int)(0.033*height), true);
                game_car_warning = Bitmap.createScaledBitmap(game_car_warning, (int)(0.1*width),  (int)(0.1*height), true);
                vmax=(int) (0.017*height);
                break;
            case 5:
                gameselcar=BitmapFactory.decodeResource(getResources(), R.drawable.game_car_e);
                gameseldescar=BitmapFactory.decodeResource(getResources(), R.drawable.game_car_des_e);
                game_car_hood = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_e_hood);
                game_car_left = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_e_left);
                game_car_right = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_e_left);
                soSelCarIgn = MediaPlayer.create(this, R.raw.so_car_ign_c);
                so_sel_car_run = MediaPlayer.create(this,R.raw.socarruna);
                gameselcar = Bitmap.createScaledBitmap(gameselcar, (int)(0.07*width),  (int)(0.075*height), true);
                gameseldescar = Bitmap.createScaledBitmap(gameseldescar, (int)(0.07*width),  (int)(0.075*height), true);
                game_car_hood = Bitmap.createScaledBitmap(game_car_hood, (int)(0.06*width),  (int)(0.035*height), true);
                game_car_left = Bitmap.createScaledBitmap(game_car_left, (int)(0.04*width),  (int)(0.033*height), true);
                game_car_right = Bitmap.createScaledBitmap(game_car_right, (int)(0.04*width),  (int)(0.033*height), true);
                game_car_warning = Bitmap.createScaledBitmap(game_car_warning, (int)(0.1*width),  (int)(0.1*height), true);
                vmax=(int) (0.017*height);
                break;
            case 6:
                gameselcar=BitmapFactory.decodeResource(getResources(), R.drawable.game_car_f);
                gameseldescar=BitmapFactory.decodeResource(getResources(), R.drawable.game_car_des_f);
                game_car_hood = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_f_hood);
                game_car_left = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_f_left);
                game_car_right = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_f_left);
                soSelCarIgn = MediaPlayer.create(this, R.raw.so_car_ign_d);
                so_sel_car_run = MediaPlayer.create(this,R.raw.socarruna);
                gameselcar = Bitmap.createScaledBitmap(gameselcar, (int)(0.071*width),  (int)(0.076*height), true);
                gameseldescar = Bitmap.createScaledBitmap(gameseldescar, (int)(0.071*width),  (int)(0.076*height), true);
                game_car_hood = Bitmap.createScaledBitmap(game_car_hood, (int)(0.06*width),  (int)(0.035*height), true);
                game_car_left = Bitmap.createScaledBitmap(game_car_left, (int)(0.04*width),  (int)(0.033*height), true);
                game_car_right = Bitmap.createScaledBitmap(game_car_right, (int)(0.04*width),  (int)(0.033*height), true);
                game_car_warning = Bitmap.createScaledBitmap(game_car_warning, (int)(0.1*width),  (int)(0.1*height), true);
                vmax=(int) (0.019*height);
                break;
        }

        // These volumes are set here rather than with the other players because these two players
        // are created inside the switch.
        soSelCarIgn.setVolume(pr_sound,pr_sound);
        so_sel_car_run.setVolume(pr_sound,pr_sound);
        // Across the width the scenery runs as left side 0 to 0.15, road 0.15 to 0.85, and right
        // side or grass 0.85 to 1. Each tile is one screen high, so drawRoad can stack them one
        // height apart.
        game_road = Bitmap.createScaledBitmap(game_road,(int) (0.7*width), height, true);
        game_side_right = Bitmap.createScaledBitmap(game_side_right,(int) (0.15*width),height, true);
        game_side_left = Bitmap.createScaledBitmap(game_side_left,(int) (0.15*width),height, true);
        game_levb_city_grass=Bitmap.createScaledBitmap(game_levb_city_grass,(int) (0.15*width),height, true);
        game_levb_bridge=Bitmap.createScaledBitmap(game_levb_bridge,width,height, true);
        game_levb_cross=Bitmap.createScaledBitmap(game_levb_cross,width,height, true);
        game_vodka = Bitmap.createScaledBitmap(game_vodka,(int) (0.08*width),(int) (0.05*height), true);
        game_stats = Bitmap.createScaledBitmap(game_stats,(int) (0.1*width),(int) (0.35*height), true);
        game_brake_warn=  Bitmap.createScaledBitmap(game_brake_warn,(int) (0.2*width),(int) (0.1*height), true);
        game_brake =  Bitmap.createScaledBitmap(game_brake,(int) (0.2*width),(int) (0.1*height), true);
        game_env_plane=Bitmap.createScaledBitmap(game_env_plane,(int) (0.48*width), (int) (0.4*height), true);
        game_levb_gangway=Bitmap.createScaledBitmap(game_levb_gangway,(int) (0.76*width), (int) (0.06*height), true);
        game_levb_end=Bitmap.createScaledBitmap(game_levb_end,width,height, true);
        // The pause button spans the full width and the top 9% of the height, inside the top-tenth
        // band that the lift position is tested against in run.
        game_pause_butt=Bitmap.createScaledBitmap(game_pause_butt,width,(int) (0.09*height), true);
        game_pause=Bitmap.createScaledBitmap(game_pause,width,height, true);
        gameenvcara=Bitmap.createScaledBitmap(gameenvcara,(int) (0.08*width),(int) (0.11*height), true);
        gameenvcardesa=Bitmap.createScaledBitmap(gameenvcardesa,(int) (0.08*width),(int) (0.11*height), true);
        gameenvcarb=Bitmap.createScaledBitmap(gameenvcarb,(int) (0.08*width),(int) (0.11*height), true);
        gameenvcardesb=Bitmap.createScaledBitmap(gameenvcardesb,(int) (0.08*width),(int) (0.11*height), true);
        gameenvcarc=Bitmap.createScaledBitmap(gameenvcarc,(int) (0.08*width),(int) (0.1*height), true);
        gameenvcardesc=Bitmap.createScaledBitmap(gameenvcardesc,(int) (0.08*width),(int) (0.1*height), true);
        game_car_c_part_a=Bitmap.createScaledBitmap(game_car_c_part_a,(int) (0.06*width),  (int)(0.035*height), true);
        game_car_c_part_b=Bitmap.createScaledBitmap(game_car_c_part_b,(int) (0.06*width),  (int)(0.035*height), true);
        game_car_c_part_c=Bitmap.createScaledBitmap(game_car_c_part_c,(int) (0.06*width),  (int)(0.035*height), true);
        gameenvcard=Bitmap.createScaledBitmap(gameenvcard,(int) (0.05*width),(int) (0.05*height), true);
        gameenvcardesd=Bitmap.createScaledBitmap(gameenvcardesd,(int) (0.065*width),(int) (0.05*height), true);
        game_car_d_part_a=Bitmap.createScaledBitmap(game_car_d_part_a,(int) (0.06*width),  (int)(0.035*height), true);
        game_car_d_part_b=Bitmap.createScaledBitmap(game_car_d_part_b,(int) (0.06*width),  (int)(0.035*height), true);
        game_car_d_part_c=Bitmap.createScaledBitmap(game_car_d_part_c,(int) (0.06*width),  (int)(0.035*height), true);
        game_num_zero=Bitmap.createScaledBitmap(game_num_zero,(int) (0.05*width),(int) (0.06*height), true);
        game_num_one=Bitmap.createScaledBitmap(game_num_one,(int) (0.05*width),(int) (0.06*height), true);
        game_num_two=Bitmap.createScaledBitmap(game_num_two,(int) (0.05*width),(int) (0.06*height), true);
        game_num_three=Bitmap.createScaledBitmap(game_num_three,(int) (0.05*width),(int) (0.06*height), true);
        game_num_four=Bitmap.createScaledBitmap(game_num_four,(int) (0.05*width),(int) (0.06*height), true);
        game_num_five=Bitmap.createScaledBitmap(game_num_five,(int) (0.05*width),(int) (0.06*height), true);
        game_num_six=Bitmap.createScaledBitmap(game_num_six,(int) (0.05*width),(int) (0.06*height), true);
        game_num_seven=Bitmap.createScaledBitmap(game_num_seven,(int) (0.05*width),(int) (0.06*height), true);
        game_num_eight=Bitmap.createScaledBitmap(game_num_eight,(int) (0.05*width),(int) (0.06*height), true);
        game_num_nine=Bitmap.createScaledBitmap(game_num_nine,(int) (0.05*width),(int) (0.06*height), true);

        // The steering target starts at 0.7 × width, where DrawGraphic also places pX, so the car
        // stays still until the first touch.
        x=(float) 0.7*width;

        //CREATE CANVAS
        animacja=new DrawGraphic(this);
        // Touches on the surface come back to onTouch here. The view is built only after every
        // player exists, because its constructor already starts the ignition sound.
        animacja.setOnTouchListener(this);
        setContentView(animacja);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The render thread is joined first, so no frame is using the players while their state is
        // checked.
        animacja.pause();
        // Loops that play are paused with the level and go on when it resumes. A finishing
        // level has them released instead.
        if (!isFinishing()) for (MediaPlayer loop : new MediaPlayer[] { so_sel_car_run, so_env_back })
        	if (loop.isPlaying()) { loop.pause(); paused_loops.add(loop); }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loops restart before the render thread does. The list is cleared so that a later pause
        // starts from an empty record.
        for (MediaPlayer loop : paused_loops) loop.start();
        paused_loops.clear();
        animacja.resume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // unbindDrawables does nothing when no view carries this id, since a null fails its
        // instanceof test.
        unbindDrawables(findViewById(R.id.ALevBView));
        // Every player is released, so no sound outlives the level.
        for (MediaPlayer player : new MediaPlayer[] { soSelCarIgn, so_car_skid, so_sel_car_run,
        		so_game_car_crush, so_env_back, so_game_voice_c, so_game_voice_d, so_game_horn_a,
        		so_game_horn_b, so_game_horn_c, so_game_plane })
        	player.release();
        System.gc();
    }

    /**
     * Walks a view tree depth first, visiting every child before removeAllViews detaches them from
     * their group; a view that is not a ViewGroup is left as it is.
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
        	} catch (InterruptedException e) {e.printStackTrace();}
        switch (event.getAction()) {
        case MotionEvent.ACTION_UP:
        	// Lifting the finger ends steering by making the target the car's current position. It
        	// also clears y so the brake test fails, and records the lift height for the pause
        	// checks in run.
        	y=0;
        	x=pX;
        	angle=0;
        	pause_y=event.getY();
            // A skid that is still playing is stopped by resetting and releasing its player and
            // creating a fresh one, so the next side touch starts it from the beginning.
            if (so_car_skid.isPlaying() && pr_sound !=0)
            {so_car_skid.reset(); so_car_skid.release(); so_car_skid = MediaPlayer.create(this, R.raw.socarskid);}
            break;
         case MotionEvent.ACTION_DOWN:
        	// y is kept for the brake check in run, which needs a touch in the bottom tenth of the
        	// screen.
        	x=event.getX();
            y=event.getY();
            // A touch left of 45% of the width sends the target to 0, and one right of 55% sends
            // it to the full width, so the car keeps moving until it reaches the 0.16 or 0.76 ×
            // width limit in run. A touch in the middle band uses its own x as the target. Only
            // the side touches start the skid sound.
            if (x < (0.45 * width))
            {so_car_skid.start(); x = 0;}
            if (x > (0.55 * width))
            {x=width; so_car_skid.start();}
        	break;
        }
		return true;
      }


	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event){

    // Back opens Game_Restart and still passes the key on to the default handling.
    if (keyCode == KeyEvent.KEYCODE_BACK)
	{
    	Intent menu = new Intent(this,Game_Restart.class);
    	startActivity(menu);
	}
    return super.onKeyDown(keyCode, event);
	}
    
    //LOADING AND DRAWING CANVAS PART
    public class DrawGraphic extends SurfaceView implements Runnable {
        //DECLARATION OF VARIABLE
        Canvas canvas;
        int selcar;
        /**
         * vodka_collected hides the current pickup once the player has touched it. out_of_vodka
         * marks a stop caused by the empty meter, so drawPlayer shows the intact car instead of
         * the wreck.
         */
        boolean vodka_collected=false,out_of_vodka=false;
        /**
         * Shared generator for the pickup lane; drawRandCar uses its own instance.
         */
        Random los=new Random();


        //DECLARATIONS AND INITIALIZATIONS
        Thread watek=null;
        /**
         * isRunning is written by pause, resume and releaseMemory and read at the top of every
         * loop pass. game_plane_play lets the plane sound start once per level.
         */
        volatile boolean isRunning=true,game_plane_play=false;
        SurfaceHolder ourHolder;
        /**
         * klatka counts frames and timeS counts 30-frame blocks. level_max is the level length in
         * screen heights, and the cycle that the static-object drawers wrap in.
         * pas_vodka is the lane index, from 0 to 5, of the current pickup.
         */
        int klatka=0,timeS=0,p1=0,p2=0,p3=0,p4=0,p5=0,p6=0,col=0,level_max=64, pas_vodka=0;
        /**
         * ekranPosY is the distance scrolled in pixels and, divided by 10, the score.
         * vodka_quantity runs from 10000 (full) down toward 0.
         */
        float xC=0,yC=-10,vodka_quantity=10000, ekranPosY=0;
        /**
         * Reused by drawPlayer on each frame, since setRotate replaces the previous transform.
         */
        Matrix matrix = new Matrix();
        /**
         * Five bots: AutoA takes part only once timeS passes 6, the others once it passes 3.
         */
        envCar AutoA = new envCar();
        envCar AutoB = new envCar();
        envCar AutoC = new envCar();
        envCar AutoD = new envCar();
        envCar AutoE = new envCar();


        //START
        public DrawGraphic(Context context) {
            // pX is the player's left edge in pixels; it starts at 0.7 × width, the same value as
            // the target x.
            super(context);
            ourHolder=getHolder();
            pX=(float) (0.7*width);
            soSelCarIgn.start();
        }

        //PAUSE GAME
        public void pause() {
            // Called from onPause on the UI thread. Clearing isRunning lets the current frame
            // finish; join then waits for the thread to return before it is dropped.
            isRunning=false;
            try {
                watek.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            watek = null;

        }

        //RESUME GAME
        public void resume() {
            // A finished Thread cannot be started again, so each resume builds a new one around
            // this Runnable.
            isRunning=true;
            watek=new Thread(this);
            watek.start();

        }

		/**
		 * Each pass draws one frame: the pause screen while paused, otherwise the game advanced by
		 * one step, and in both cases the score on top. When the surface is not valid, the pass
		 * draws nothing and loops again at once.
		 */
		@Override
		public void run() {
   	while(isRunning){
   	if (ourHolder.getSurface().isValid()){
      // The canvas stays locked until unlockCanvasAndPost at the end of the pass.
      canvas=ourHolder.lockCanvas();

      // pause_y holds the last lift height, so a lift in the top tenth, where the pause button is
      // drawn, enters the pause state. The state lasts until a later lift changes pause_y.
      if (pause_y<(0.1 *height) || pause_switch){
    	  pause_switch=true;
    	  if (so_sel_car_run.isPlaying()) {
              so_sel_car_run.pause();
          }
          so_env_back.pause();
          canvas.drawBitmap(game_pause,0,0, null);
    	  // A lift in the middle band restarts the engine and background loops and leaves the
    	  // pause screen on the next frame.
    	  if (pause_y>(0.1*height)&&pause_y<(0.9*height)){
    		  so_sel_car_run.start();
    		  so_env_back.start();
    		  pause_switch=false;
    	  }
    	  // A lift in the bottom tenth quits: resources are freed, the best score is stored if
    	  // higher, and Game_End opens. releaseMemory has already cleared isRunning, so this is
    	  // the last frame.
    	  if (pause_y>(0.9*height)){
    		  releaseMemory();
    		  try {
    			  Thread.sleep(300);
              } catch (InterruptedException e) {e.printStackTrace();}
      		// The score is ekranPosY / 10, truncated; commit writes synchronously on this thread.
      		if (getPrefs.getInt("pr_survival_levb", 0)<((int)(ekranPosY/10))){
      			getPrefs.edit().putInt("pr_survival_levb",((int)(ekranPosY/10))).commit();
			}
              startActivity(new Intent(ALevB_S.this,Game_End.class));
              ALevB_S.this.finish();
              try { Thread.sleep(300); } catch (InterruptedException e) { e.printStackTrace(); }
	      }
      }
      else {
    	  
      
      //TIME COUNTING
      calculateTime();
      	  
      //ROAD
      if (v>0.1 ||timeS<3) {
      // The road is drawn while the car moves faster than 0.1 px per frame, and during the first
      // 90 frames (timeS below 3) before it starts moving.
      drawRoad(canvas);
      }
      //BACKGROUND AND STATIC OBJCETS
      draw_static_objects_down(canvas);

      
      //COLISION
      if (col == 1) {
          // After a crash or an empty meter, speed is divided by 1.05 on each frame. From 16 px
          // per frame it takes about 105 frames to fall under 0.1, at which point the level ends
          // with Game_Over.
          v = (float) (v/1.05);

          if (v < 0.1) {
        	  releaseMemory();
    		  
        	  try {
  			  Thread.sleep(300);
              } catch (InterruptedException e) {e.printStackTrace();}
        	  if (getPrefs.getInt("pr_survival_levb", 0)<((int)(ekranPosY/10))){
        			getPrefs.edit().putInt("pr_survival_levb",((int)(ekranPosY/10))).commit();
				}
              startActivity(new Intent(ALevB_S.this,Game_Over.class));
              ALevB_S.this.finish();
              
              try {
      			  Thread.sleep(300);
                  } catch (InterruptedException e) {e.printStackTrace();}
          }

}
      else {
      // Only while col is clear: keeps the engine and background loops going.
      playSounds(soSelCarIgn,so_sel_car_run,so_env_back);
      }
      
      //RANDOM CARS
      if (v>0.1 && timeS>3){
    
      // Traffic moves and collides only once the car is moving and timeS is past 3. Each
      // carFunctions call respawns, advances or wrecks one bot and draws it.
      if (timeS>6){
      carFunctions(AutoA,canvas);
      }
      carFunctions(AutoB,canvas);
      carFunctions(AutoC,canvas);
      carFunctions(AutoD,canvas);
      carFunctions(AutoE,canvas);
      
      if (timeS>6){
      // collideDetect returns the field col, which it can set to 1 but never clears, so this chain
      // leaves col at 1 once any bot has hit the player.
      col=collideDetect(AutoA);
      }
      col=collideDetect(AutoB);
      col=collideDetect(AutoC);
      col=collideDetect(AutoD);
      col=collideDetect(AutoE);
      
      if (timeS>6){
      // Every pair among the five bots is tested once, ten pairs in all, with the four AutoA pairs
      // held back like AutoA itself.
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
      
      // The stats panel and the vodka meter are drawn only while nothing has stopped the car;
      // drawVodka can itself set col when the meter runs empty.
      if ((col!=1)){
      //STATS ENV
      canvas.drawBitmap(game_stats,(float) (0.02*width),(float) (0.6*height), null);
      //VODKA
      drawVodka();
      }
      
      //PLAYER
      if (v>0.1||timeS<3){
      // Drawn after the traffic, so the player sits on top of the bots.
      drawPlayer(canvas,matrix);
      }

      //Statics ObJects
      if (v>0.1||timeS<3){
      // The gangways and the plane come last, so they cover the player and the bots.
      draw_static_objects_top(canvas);
      }
      
      // Scrolling and all driving controls wait until timeS reaches 2, which is 60 frames in.
      if (timeS>=2){  
      // ekranPosY grows by the speed v in pixels per frame, which moves every scenery tile and bot
      // down the screen by v.
      ekranPosY=ekranPosY+v;

      //MOVE CAR PART
      if (((pX<0.76*width))&&(pX<x)&& (col==0)&&(y<height*0.9)) {
          // Steering moves pX by 1% of the width per frame toward the target x and tilts the car
          // 20 degrees that way. It works only while the car is intact and the touch is above the
          // brake strip; pX stops moving right at 0.76 × width and left at 0.16 × width.
          pX=(float) (pX+0.01*width);
          angle=20; }
      else if ((pX>x)&&(pX>(0.16*width))&&(col==0)&&(y<height*0.9))
      { pX=(float) (pX-0.01*width); angle=-20;}
      else angle=0;
      
      //BREAK
      if (y>height*0.9 && (x > (0.6 * width)) &&(v>(0.003*height))&&(tuning_brakes>0)){
    	  // Braking needs a touch in the bottom tenth of the screen, right of 60% of the width.
    	  // Each such frame takes 0.003 × height off v and one unit off tuning_brakes, so a full
    	  // set of 70 gives 70 braking frames.
    	  v=(float) (v-(0.003*height));
		  if (tuning_brakes>0){
		  tuning_brakes-=1;
		  };
	  }
      // The brake button sits at (0.8, 0.9) of the screen, which lies inside the area the brake
      // test accepts.
      canvas.drawBitmap(game_brake,(float) (0.8*width),(float) (0.9*height), null);
      
      // The warning stays up until the refill below sets tuning_brakes back to 70. That happens
      // only at full speed, with the brakes used up, on a frame where ekranPosY lies less than
      // 0.02 × height past a multiple of 5 × height.
      if (tuning_brakes<=0){
    	  canvas.drawBitmap(game_brake_warn,(float) (0.8*width),(float) (0.15*height), null);
      }

      //CAR VELOCITY
      if (v < vmax &&(col==0)) {
          // An intact car gains 0.002 × height per frame until it reaches vmax. At height 1080
          // that is 2.16 px per frame, so from standstill v passes 16 on the 8th frame, at 17.28,
          // because the last step can overshoot vmax.
          v=(float) (v+(0.002*height));}
     
      //TUNING
      if ((v>=vmax)&&(((ekranPosY)%(height*5))<(0.02*height))&&(tuning_brakes==0))
      {   tuning_brakes=70;
          
      }
      }
      // The pause button is drawn over the game frame but not over the pause screen.
      canvas.drawBitmap(game_pause_butt,0,0, null);
      }

      //SHOWING SCORE ON SCREEN
      draw_score((int)(ekranPosY/10),canvas);

      // Posts the frame and releases the canvas locked at the start of the pass.
      ourHolder.unlockCanvasAndPost(canvas);
      }

   	}
	}
/**
 * Draws act_score right-aligned from x = 0.9 × width, each more significant digit 0.07 × width
 * further left. Each pass finds the leading digit tmp_score and its place i, draws it and
 * subtracts its value; zeros skipped by that subtraction are filled in from the previous place
 * i_old. For 305, the first pass draws 3 at place 2 and leaves 5; the second fills 0 at place 1,
 * then draws 5 at place 0.
 */
private void draw_score(int act_score, Canvas canvas) {
	int tmp_score;
	int i_old=0;
	int i;
 
	while(act_score>=0)
	{
		tmp_score=act_score;
		i=0;
		// A score of 0, or a remainder of exactly 0 such as 100 - 100, draws one 0 and ends the
		// loop by setting act_score to -1.
		if (act_score==0)
		{
			act_score=-1;
			tmp_score=0;
		}
		while(tmp_score>9)
			{
				tmp_score=tmp_score/10;
				i++;
			}
		if (i_old-i > 1)
		{
			for(int j=1;j<i_old-i;j++)
		canvas.drawBitmap(game_num_zero,(float) (0.9*width-(0.07*width*(i_old-j))),(float) (0.08*height), null); 
		}
		i_old=i;
		// A one-digit remainder is the last digit, so the loop ends after drawing it.
		if (act_score > 9)act_score = act_score - (tmp_score * pow(10,i));
		else act_score=-1;
		switch(tmp_score){
		case 0:	canvas.drawBitmap(game_num_zero,(float) (0.9*width-(0.07*width*i)),(float) (0.08*height), null);
				break;
		case 1:	canvas.drawBitmap(game_num_one,(float) (0.9*width-(0.07*width*i)),(float) (0.08*height), null);
				break;
		case 2:	canvas.drawBitmap(game_num_two,(float) (0.9*width-(0.07*width*i)),(float) (0.08*height), null);
				break;
		case 3:	canvas.drawBitmap(game_num_three,(float) (0.9*width-(0.07*width*i)),(float) (0.08*height), null);
				break;
		case 4:	canvas.drawBitmap(game_num_four,(float) (0.9*width-(0.07*width*i)),(float) (0.08*height), null);
				break;
		case 5:	canvas.drawBitmap(game_num_five,(float) (0.9*width-(0.07*width*i)),(float) (0.08*height), null);
				break;
		case 6:	canvas.drawBitmap(game_num_six,(float) (0.9*width-(0.07*width*i)),(float) (0.08*height), null);
				break;
		case 7:	canvas.drawBitmap(game_num_seven,(float) (0.9*width-(0.07*width*i)),(float) (0.08*height), null);
				break;
		case 8:	canvas.drawBitmap(game_num_eight,(float) (0.9*width-(0.07*width*i)),(float) (0.08*height), null);
				break;
		case 9:	canvas.drawBitmap(game_num_nine,(float) (0.9*width-(0.07*width*i)),(float) (0.08*height), null);
				break;
		}
	}
	
}
/**
 * Returns i times 10 to the power p-1 when p is 1 or more, and 1 when p is 0. Called with i = 10
 * it gives 10 to the power p, e.g. pow(10, 2) = 100.
 */
private int pow(int i,int p){
	int j=i;
	for(int k=1;k<p;k++)
		j*=10;
	if (p==0)j=1;		
	return j;
}
/**
 * Each frame drains 0.01 × height from the meter, so at height 1080 a full 10000 lasts about 926
 * frames without pickups. When less than one frame's drain is left, the engine loop stops and col
 * is set, which starts the slow-down that ends the level.
 */
private void drawVodka() {
    if ((vodka_quantity > (0.01*height)) && (col==0)) {
        vodka_quantity=(float) (vodka_quantity-(0.01*height));
    }
    else
    { so_sel_car_run.stop();
        out_of_vodka=true; col=1;}

	// The pickup's y is ekranPosY modulo two screen heights, so it scrolls down with the road.
	// While that y is beyond 1.8 heights, below the screen, a new lane from 0 to 5 is rolled every
	// frame and the pickup becomes available again.
	if (((ekranPosY)%(height*2))>(height*1.8))
	{ pas_vodka=los.nextInt(6); vodka_collected = false; }
//DRAW PROGRESSBAR OF VODKA
	game_vodka_pr=Bitmap.createScaledBitmap(game_road,(int)((0.02*width)+1),(int)(((0.2*height)*(vodka_quantity/10000))+1), true);
	// The bar is the road bitmap scaled to a height in proportion to the meter, up to 0.2 ×
	// height, and drawn with its bottom at 0.83 × height. The +1 on both sizes keeps them above
	// zero, which createScaledBitmap requires.
	canvas.drawBitmap(game_vodka_pr,(float) (0.08*width), (float)(0.83*height-game_vodka_pr.getHeight()), null);
	// Lanes use the same formula as the bots: lane n starts at 0.15 × width + n × 0.11 × width.
	if (!vodka_collected) canvas.drawBitmap(game_vodka,(float) (0.15*width+(0.11*width*pas_vodka)),((ekranPosY)%(height*2)), null);
	}
/**
 * Frees the audio players and the large level bitmaps before leaving the level. The 300 ms sleep
 * sits between releasing the players and recycling the bitmaps. The loop stops after the current
 * frame.
 */
private void releaseMemory() {
	  isRunning=false;
	  so_sel_car_run.setLooping(false);
	  soSelCarIgn.release();
	  so_sel_car_run.release();
	  so_env_back.release();
	  try {
			  Thread.sleep(300);
          } catch (InterruptedException e) {e.printStackTrace();}
	  game_car_warning.recycle();
	  game_car_warning = null;
	  game_road.recycle();
	  game_road = null;
	  game_side_right.recycle();
	  game_side_right = null;
	  game_side_left.recycle();
	  game_side_left = null;
	  game_levb_bridge.recycle();
	  game_levb_bridge = null;
	  game_levb_city_grass.recycle();
	  game_levb_city_grass = null;
	  game_levb_gangway.recycle();
	  game_levb_gangway = null;
	  game_levb_cross.recycle();
	  game_levb_cross = null;
	  game_levb_end.recycle();
	  game_levb_end = null;
  }
/**
 * goA set to 1 means the bot needs a new car, so one is rolled first; colA then picks between
 * moving it normally and drawing it as a wreck.
 */
private void carFunctions(envCar Auto, Canvas canvas) {
	if (Auto.goA==1){
	    drawRandCar(Auto);
	    }
	    if (Auto.colA==0){
	    computNoColis(Auto,canvas);
	    }
	    if (Auto.colA==1){
	    computColis(Auto,canvas);
	    }
	
}
private void draw_static_objects_down(Canvas canvas) {
	  // All scenery lives in a cycle of level_max screen heights. An object placed k heights up is
	  // drawn at (ekranPosY mod 64 heights) - k × height, so it is on screen when the scroll is
	  // about k heights into the cycle. The end image sits at k = 64, in view during the last
	  // height of each cycle.
	  canvas.drawBitmap(game_levb_end, 0, ekranPosY%(height*level_max)-(level_max*height),null);
	  //TLO GRASS DOWN
	  canvas.drawBitmap(game_levb_city_grass,(float) (width*0.85),ekranPosY%(height*level_max)-(height*11), null);
	  // The grass heights 11, 20, 35, 40 and 51 are the ones where drawRoad leaves out the right
	  // side strip.
	  canvas.drawBitmap(game_levb_city_grass,(float) (width*0.85),ekranPosY%(height*level_max)-(height*20), null);
	  canvas.drawBitmap(game_levb_city_grass,(float) (width*0.85),ekranPosY%(height*level_max)-(height*35), null);
	  canvas.drawBitmap(game_levb_city_grass,(float) (width*0.85),ekranPosY%(height*level_max)-(height*40), null);
	  canvas.drawBitmap(game_levb_city_grass,(float) (width*0.85),ekranPosY%(height*level_max)-(height*51), null);

	  //TLO BRIDGE
	  canvas.drawBitmap(game_levb_bridge,0,ekranPosY%(height*level_max)-(height*16), null);
	  // Bridges at 16, 26, 28 and 43 and crossings at 4, 9, 18, 22, 31, 41 and 55 fill whole
	  // screens; drawRoad skips its road tiles at exactly these heights.
	  canvas.drawBitmap(game_levb_bridge,0,ekranPosY%(height*level_max)-(height*26), null);
	  canvas.drawBitmap(game_levb_bridge,0,ekranPosY%(height*level_max)-(height*28), null);
	  canvas.drawBitmap(game_levb_bridge,0,ekranPosY%(height*level_max)-(height*43), null);

	  canvas.drawBitmap(game_levb_cross,0,ekranPosY%(height*level_max)-(height*4), null);
	  canvas.drawBitmap(game_levb_cross,0,ekranPosY%(height*level_max)-(height*9), null);
	  canvas.drawBitmap(game_levb_cross,0,ekranPosY%(height*level_max)-(height*18), null);
	  canvas.drawBitmap(game_levb_cross,0,ekranPosY%(height*level_max)-(height*22), null);
	  canvas.drawBitmap(game_levb_cross,0,ekranPosY%(height*level_max)-(height*31), null);
	  canvas.drawBitmap(game_levb_cross,0,ekranPosY%(height*level_max)-(height*41), null);
	  canvas.drawBitmap(game_levb_cross,0,ekranPosY%(height*level_max)-(height*55), null);
	
}

private void draw_static_objects_top(Canvas canvas) {
	  //TLO GANGWAY
	  canvas.drawBitmap(game_levb_gangway,(float) (width*0.12),ekranPosY%(height*level_max)-(height*5), null);
	  // Gangways are drawn over the player, at 0.12 × width, at eight heights of the cycle.
	  canvas.drawBitmap(game_levb_gangway,(float) (width*0.12),ekranPosY%(height*level_max)-(height*6), null);
	  canvas.drawBitmap(game_levb_gangway,(float) (width*0.12),ekranPosY%(height*level_max)-(height*10), null);
	  canvas.drawBitmap(game_levb_gangway,(float) (width*0.12),ekranPosY%(height*level_max)-(height*13), null);
	  canvas.drawBitmap(game_levb_gangway,(float) (width*0.12),ekranPosY%(height*level_max)-(height*20), null);
	  canvas.drawBitmap(game_levb_gangway,(float) (width*0.12),ekranPosY%(height*level_max)-(height*30), null);
	  canvas.drawBitmap(game_levb_gangway,(float) (width*0.12),ekranPosY%(height*level_max)-(height*42), null);
	  canvas.drawBitmap(game_levb_gangway,(float) (width*0.12),ekranPosY%(height*level_max)-(height*52), null);
	  

	  //PLANE

	  canvas.drawBitmap(game_env_plane,(float) (0.25*width),(float) (((( (float)height*20)-(klatka*(float)height*0.02)))), null);
	  // The plane moves by frame count rather than by distance: its y starts at 20 heights and
	  // drops 0.02 heights per frame. At any speed it comes within 1.5 heights after about 925
	  // frames, when its sound starts once.
	  if (((float) (((( (float)height*20)-(klatka*(float)height*0.02))))<((float)height*1.5)) && !game_plane_play){
		  game_plane_play=true;
		  so_game_plane.start();
	  }
	
}
/**
 * Places the bot at its lane centre, builds its box and the player's, marks a crash when they
 * overlap, and lets the player collect the pickup. The value returned is the field col.
 */
private int collideDetect(envCar Auto) {
    // Lane centre is 0.15w + 0.11w × lane + 0.055w, minus half the car width. With width 1000,
    // lane 2 and an 80 px car, that is 150 + 220 + 55 - 40 = 385.
    Auto.poscA=(float) (0.15*width+(0.11*width*Auto.pasA)+(0.11*width/2)-(Auto.gamecarA.getWidth()/2));
    // While the player is intact, the wreck offset follows the bot's live offset, so it holds the
    // bot's last position once a crash begins.
    if (col==0){
        Auto.posColA=(int) Auto.vA;
    }
    Rect r1;

    // A bot with zwrot 1 is drawn rotated 180 degrees about its top edge, so its box covers the
    // car height above its y; an unturned one extends below.
    if (Auto.zwrot==1) {
        r1 = new Rect((int)Auto.poscA , (int)(ekranPosY-Auto.posA + Auto.vA - Auto.gamecarA.getHeight()), (int)(Auto.poscA + Auto.gamecarA.getWidth()), (int)(ekranPosY-Auto.posA + Auto.vA));
    }
    else {
        r1 = new Rect((int)Auto.poscA , (int)(ekranPosY-Auto.posA+Auto.vA), (int)(Auto.poscA + Auto.gamecarA.getWidth()), (int)(ekranPosY-Auto.posA+Auto.vA+Auto.gamecarA.getHeight()));
    }
    // The player's box sits at 0.92 × height, a little below where drawPlayer draws it at 0.9.
    Rect r2 = new Rect((int)pX,(int)(height*0.92),(int) (pX+gameselcar.getWidth()),(int)((height*0.92)+gameselcar.getHeight()));
    Rect r_vodka = new Rect((int)(0.15*width+(0.11*width*pas_vodka)),(int) ((ekranPosY) % (height * 2)), (int)(0.15*width+(0.11*width*pas_vodka)+game_vodka.getWidth()),(int) ((ekranPosY) % (height * 2))+game_vodka.getHeight());
    // intersect shrinks r1 to the overlap when it returns true; r1 is not read afterwards.
    if (r1.intersect(r2) ) {
        Auto.colA=1;
        this.col=1;
        // With sound on and the engine still playing, the engine is reset and the crash player is
        // replaced by a new one before the crash sound starts.
        if (so_sel_car_run.isPlaying() && pr_sound != 0)
        { so_sel_car_run.reset(); so_game_car_crush.reset(); so_game_car_crush.release(); so_game_car_crush=MediaPlayer.create(ALevB_S.this,R.raw.socarcrash); }
        so_game_car_crush.start();
    }
    if (r2.intersect(r_vodka) && !vodka_collected){
        vodka_collected=true;
        // Each pickup adds 2666 and tops out at 10000: at 7334 or less the full amount fits, and
        // above that the meter is simply filled.
        if (vodka_quantity<=7334)vodka_quantity=vodka_quantity+2666;
        else vodka_quantity=10000;
    }
    return col;
}
/**
 * Tests two bots' boxes, built the same way as in collideDetect, and wrecks both on overlap.
 */
private void collideBotsDetect(envCar Auto,envCar Auto2) {
	Auto.poscA=(float) (0.15*width+(0.11*width*Auto.pasA)+(0.11*width/2)-(Auto.gamecarA.getWidth()/2));
	Auto2.poscA=(float) (0.15*width+(0.11*width*Auto2.pasA)+(0.11*width/2)-(Auto2.gamecarA.getWidth()/2));
    Rect r1,r2;
    if (Auto.zwrot==0){
    r2 = new Rect((int)Auto.poscA , (int)(ekranPosY-Auto.posA+Auto.vA), (int)(Auto.poscA + Auto.gamecarA.getWidth()), (int)(ekranPosY-Auto.posA+Auto.vA+Auto.gamecarA.getHeight()));
    }
    else {
    	r2 = new Rect((int)Auto.poscA , (int)(ekranPosY-Auto.posA + Auto.vA - Auto.gamecarA.getHeight()), (int)(Auto.poscA + Auto.gamecarA.getWidth()), (int)(ekranPosY-Auto.posA + Auto.vA));
    }
    if (Auto2.zwrot==0){
        r1 = new Rect((int)Auto2.poscA , (int)(ekranPosY-Auto2.posA+Auto2.vA), (int)(Auto2.poscA + Auto2.gamecarA.getWidth()), (int)(ekranPosY-Auto2.posA+Auto2.vA+Auto2.gamecarA.getHeight()));
        }
        else {
        	r1 = new Rect((int)Auto2.poscA , (int)(ekranPosY-Auto2.posA + Auto2.vA - Auto2.gamecarA.getHeight()), (int)(Auto2.poscA + Auto2.gamecarA.getWidth()), (int)(ekranPosY-Auto2.posA + Auto2.vA));
        }
    if (r1.intersect(r2)) {
        // The offsets are frozen while either car is still intact.
        if (Auto.colA==0 || Auto2.colA==0){
        Auto.posColA=(int) Auto.vA;
        Auto2.posColA=(int) Auto2.vA;
        }
        // The crash sound starts only when the first bot was intact.
        if (Auto.colA==0)so_game_car_crush.start();
        Auto.colA=1;
        Auto2.colA=1;
        // Wrecked bots are handed back for respawn once the crash sound has stopped, provided the
        // player is still intact; while the player is stopping, they stay wrecked.
        if (!so_game_car_crush.isPlaying() && col!=1){
        	Auto.goA=1;
        	Auto.colA=0;
        	Auto2.goA=1;
        	Auto2.colA=0;
        }
        }
}
/**
 * Advances a wrecked bot: its frozen offset is adjusted, its angle counted up, and it is drawn in
 * pieces. The draw returns 0, so goA stays 0 until collideBotsDetect sets it back to 1.
 */
private void computColis(envCar Auto,Canvas canvas) {
 Auto.posColA=calculateEnvCar(Auto.zwrot,Auto.posA,Auto.posColA,Auto.gamecarA,Auto.pasA);
Auto.angleA=calculateEnvAngle(Auto.angleA,Auto.zwrot,Auto.posColA,Auto.posA,Auto.gamecarA);
Auto.goA=rysujAutoKolizja(canvas,Auto.goA,Auto.posColA,Auto.pasA,Auto.zwrot,Auto.gamecardesA,Auto.game_car_part_a,Auto.game_car_part_b,Auto.game_car_part_c,Auto.game_car_warning,Auto.posA);
}
private void computNoColis(envCar Auto,Canvas canvas) {
	// Move of Car
	Auto.vA = Auto.vA + ((Auto.vincA / 70) * height);
	// vA grows each frame by vincA / 70 heights, about 7.7 px with vincA 0.5 at height 1080. A
	// negative vincA makes the bot move down the screen slower than the scroll. rysujAuto's 1
	// triggers a respawn on the next frame.
	Auto.goA=rysujAuto(canvas, ekranPosY, Auto.goA, Auto.vA, Auto.pasA, Auto.zwrot, Auto.gamecarA,Auto.posA);
}
/**
 * Rolls a new car for a bot: one of five sprite sets, a speed fraction, a lane and a facing. It
 * then anchors the bot at the current scroll, so its offset from ekranPosY starts at zero.
 */
private void drawRandCar(envCar Auto) {
	int losowo;
    Auto.vA=0;
    Random los=new Random();
    // Type 0 decodes and scales fresh bitmaps on every spawn; types 1 to 4 reuse the shared ones
    // scaled in onCreate and only build a new warning bitmap.
    Auto.carA=los.nextInt(5);
    switch (Auto.carA){
    case 0:
    	Auto.gamecarA=BitmapFactory.decodeResource(getResources(), R.drawable.game_car_a);
    	Auto.gamecardesA=BitmapFactory.decodeResource(getResources(), R.drawable.game_car_des_a);
    	Auto.game_car_part_a = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_a_hood);
    	Auto.game_car_part_b = BitmapFactory.decodeResource(getResources(), R.drawable.game_car_a_left);
    	Auto.gamecarA = Bitmap.createScaledBitmap(Auto.gamecarA, (int)(0.066*width),  (int)(0.061*height), true);
    	Auto.gamecardesA = Bitmap.createScaledBitmap(Auto.gamecardesA, (int)(0.066*width),  (int)(0.061*height), true);
    	Auto.game_car_part_a = Bitmap.createScaledBitmap(Auto.game_car_part_a, (int)(0.06*width),  (int)(0.035*height), true);
    	Auto.game_car_part_b = Bitmap.createScaledBitmap(Auto.game_car_part_b, (int)(0.04*width),  (int)(0.033*height), true);
    	Auto.game_car_part_c = Auto.game_car_part_b;
    	Auto.game_car_warning = Bitmap.createScaledBitmap(game_car_warning, (int)(0.1*width),  (int)(0.088*height), true);
    	break; 
    case 1:
    	Auto.gamecarA=gameenvcara;
    	Auto.gamecardesA=gameenvcardesa;
    	Auto.game_car_part_a = game_car_c_part_a;
    	Auto.game_car_part_b = game_car_c_part_b;
    	Auto.game_car_part_c = game_car_c_part_c;
    	Auto.game_car_warning = Bitmap.createScaledBitmap(game_car_warning, (int)(0.12*width),  (int)(0.14*height), true);
    	break; 
    case 2:
    	Auto.gamecarA=gameenvcarb;
    	Auto.gamecardesA=gameenvcardesb;
    	Auto.game_car_part_a = game_car_c_part_a;
    	Auto.game_car_part_b = game_car_c_part_b;
    	Auto.game_car_part_c = game_car_c_part_c;
    	Auto.game_car_warning = Bitmap.createScaledBitmap(game_car_warning, (int)(0.12*width),  (int)(0.14*height), true);
    	break;
    case 3:
    	Auto.gamecarA=gameenvcarc;
    	Auto.gamecardesA=gameenvcardesc;
    	Auto.game_car_part_a = game_car_d_part_a;
    	Auto.game_car_part_b = game_car_c_part_b;
    	Auto.game_car_part_c = game_car_c_part_c;
    	Auto.game_car_warning = Bitmap.createScaledBitmap(game_car_warning, (int)(0.12*width),  (int)(0.14*height), true);
    	break;
    case 4:
    	Auto.gamecarA=gameenvcard;
    	Auto.gamecardesA=gameenvcardesd;
    	Auto.game_car_part_a = game_car_d_part_a;
    	Auto.game_car_part_b = game_car_d_part_b;
    	Auto.game_car_part_c = game_car_d_part_c;
    	// Type 4 gets a 1 × 1 warning bitmap.
    	Auto.game_car_warning = Bitmap.createScaledBitmap(game_car_warning, 1,  1, true);
    	break;
    }

    // vincA is drawn from 0 up to, but not including, 1.
    Auto.vincA=los.nextFloat();
    Auto.pasA=los.nextInt(6);
    // Lanes 0 to 2 always get zwrot 1. In lanes 3 to 5, a roll of 8 or 9 out of 0–9 (20%) gives
    // zwrot 1 plus one of five horn or voice sounds; otherwise zwrot is 0 and the speed fraction
    // is negated.
    if (Auto.pasA>2){
        Auto.zwrot=los.nextInt(10);
        if (Auto.zwrot>7){
            Auto.zwrot=1;
            losowo=los.nextInt(5);
            switch(losowo){
                case 0:so_game_horn_a.start();break;
                case 1:so_game_horn_b.start();break;
                case 2:so_game_horn_c.start();break;
                case 3:so_game_voice_c.start();break;
                case 4:so_game_voice_d.start();break;
            }
        }
        else {Auto.zwrot=0;Auto.vincA=-Auto.vincA;}
    }
    else {Auto.zwrot=1;}
    // posA records the scroll at spawn; every later screen position is ekranPosY - posA plus the
    // bot's own offset.
    Auto.posA=ekranPosY;

}
/**
 * Counts angleA up by one per frame once the bot's y has passed 0.9 × height; the zwrot 1 case
 * subtracts the car height, matching its rotated box.
 */
private int calculateEnvAngle(int angleA,int zwrot, int posColA, float posA, Bitmap gamecarA) {
    if ((zwrot==0)&&((int)(ekranPosY-posA+posColA)>(int)(height*0.9))) angleA=angleA+1;
    if ((zwrot==1)&&((int)(ekranPosY-posA-gamecarA.getHeight()+posColA)>(int)(height*0.9))) angleA=angleA+1;
    
	return angleA;
}
/**
 * Acts only on a bot in the player's column, while col is 1 and the bot is past 0.9 × height:
 * posColA then drops by v + 0.004 × height per frame. Since ekranPosY rises by v, the wreck's net
 * motion is 0.004 × height upward per frame.
 */
private int calculateEnvCar(int zwrot, float posA, int posColA, Bitmap gamecarA, int pasA) {
float poscA=(float) (0.15*width+(0.11*width*pasA)+(0.11*width/2)-(gamecarA.getWidth()/2));
// Horizontal overlap test between the bot's lane position and the player's car.
if ((poscA+gamecarA.getWidth()>=pX)&&(poscA<=(pX+gameselcar.getWidth()))){
if ((zwrot==0)&&(col==1)&&((int)(ekranPosY-posA+posColA)>(int)(0.9*height))) posColA=(int)(posColA-v-(0.004*height));
if ((zwrot==1)&&(col==1)&&((int)(ekranPosY-posA-gamecarA.getHeight()+posColA)>(int)(0.9*height))) posColA=(int)(posColA-v-(0.004*height));
}
return posColA;
}
/**
 * The parameters shadow the fields of the same names, so the calls act on the players passed in.
 */
private void playSounds(MediaPlayer soSelCarIgn, MediaPlayer soSelCarRun, MediaPlayer so_env_back) {

	// With col set and the ignition finished, both engine players are released.
	if (!soSelCarIgn.isPlaying()&&(col==1)){
	     soSelCarRun.setLooping(false);
	     soSelCarRun.reset();
	     soSelCarRun.release();
	     soSelCarIgn.release();
	     }
	     // The engine loop is started again only during the first 8 time units, that is 240
	     // frames.
	     if (!soSelCarRun.isPlaying()&&(col!=1)&&(timeS<8)){
	    	 soSelCarRun.start();
	    	 soSelCarRun.setLooping(true);
	     }
	    // The background loop is restarted whenever it is found stopped.
	    if (!so_env_back.isPlaying()){
	      so_env_back.start();
	      so_env_back.setLooping(true);
	      }

}
/**
 * Draws a wreck; v here is the bot's frozen offset posColA, not the player speed. The body is
 * placed like a moving bot, and the three parts spread out by amounts that grow with that offset.
 * The warning flashes on even timeS, 30 frames on and 30 off. Always returns 0.
 */
private int rysujAutoKolizja(Canvas canvas,int go,float v,int pas,int zwrot,Bitmap gamecar, Bitmap game_car_part_a, Bitmap game_car_part_b, Bitmap game_car_part_c,Bitmap game_env_car_warning,float pos){
	float poscA;

	poscA=(float) (0.15*width+(0.11*width*pas)+(0.11*width/2)-(gamecar.getWidth()/2));
    Matrix matrix = new Matrix();
    // setRotate with zwrot × 180 turns the sprite only when zwrot is 1, pivoting on its top
    // centre; postTranslate then moves it into place.
    matrix.setRotate(zwrot * 180, gamecar.getWidth() / 2, 0);
    matrix.postTranslate(poscA, (ekranPosY - pos - gamecar.getHeight()+ v));
    canvas.drawBitmap(gamecar,matrix,null);
    if (zwrot==0){
   	 canvas.drawBitmap(game_car_part_a,poscA, (float) (ekranPosY-pos-gamecar.getHeight()+v*1.1),null);
   	 canvas.drawBitmap(game_car_part_b,poscA+(v/10), (float) (ekranPosY-pos-gamecar.getHeight()+v*1.03),null);
   	 canvas.drawBitmap(game_car_part_c,poscA-(v/16), (float) (ekranPosY-pos-gamecar.getHeight()+v*1.04),null);
    }
    else {
       	 canvas.drawBitmap(game_car_part_a,poscA, (ekranPosY-pos-gamecar.getHeight()),null);
       	 canvas.drawBitmap(game_car_part_b,(float) (poscA+(v/2)-(0.1*width)), (ekranPosY-pos-gamecar.getHeight()),null);
       	 canvas.drawBitmap(game_car_part_c,(float) (poscA-(v/2)+(0.1*width)), (ekranPosY-pos-gamecar.getHeight()),null);
    }
if (timeS%2==0 && zwrot==1)  canvas.drawBitmap(game_env_car_warning,(float) (poscA-(width*0.022)), (float) ((ekranPosY-pos-(gamecar.getHeight()*2)+v)-(0.01*height)),null);
else if (timeS%2==0)canvas.drawBitmap(game_env_car_warning,(float) (poscA-(width*0.022)), (float) ((ekranPosY-pos-gamecar.getHeight()+v)-(0.01*height)),null);

return 0;
}
/**
 * Draws a moving bot from the passed ekranPosY and offset v, the bot's vA. It returns 1 once the
 * bot is past the bottom, which makes carFunctions roll a new car on the next frame.
 */
private int rysujAuto(Canvas canvas,float ekranPosY, int go, float v, int pas, int zwrot,Bitmap gamecar,float pos){
	 float posX;

	 posX=(float) (0.15*width+(0.11*width*pas)+(0.11*width/2)-(gamecar.getWidth()/2));	    
	 Matrix matrix = new Matrix();
	 matrix.setRotate(zwrot * 180, gamecar.getWidth() / 2, 0);
	 matrix.postTranslate(posX, ekranPosY - pos - gamecar.getWidth() + v);
	 canvas.drawBitmap(gamecar, matrix, null);
	 // 1 once the car has left the screen, so a new one gets drawn
	 if (ekranPosY - pos - gamecar.getWidth() * 2 + v > height) return 1;
	 return 0;
	 
}
/**
 * Draws the player at pX, 0.9 × height, tilted by angle about a point 70% down the sprite. After a
 * crash the pieces spread as v decays, each offset a multiple of vmax - v; with vmax 16, the hood
 * ends 5 × 16 = 80 px above the car once v reaches 0.
 */
private void drawPlayer(Canvas canvas, Matrix matrix) {
    matrix.setRotate(angle, gameselcar.getWidth() / 2, (float) (gameselcar.getHeight() * 0.7));
    matrix.postTranslate(pX, (float) (height * 0.9));
    
    /////////////////////RYSOWANIE KOLIZJI
    if ((col!=0) && !out_of_vodka) {
    	canvas.drawBitmap(game_car_left, ((pX-vmax)+v), (float) ((height*0.9)-vmax+v), null);
        canvas.drawBitmap(game_car_right, (pX+vmax-v)+gameselcar.getWidth(), (float) ((height*0.9)-vmax*2+v*2), null);
        canvas.drawBitmap(gameseldescar, matrix, null);
        canvas.drawBitmap(game_car_hood, pX, (float) ((height*0.9)-vmax*5+v*5), null);
        // The warning flashes in 30-frame blocks, on even timeS.
        if (timeS%2==0) canvas.drawBitmap(game_car_warning, (float) (pX-(0.15*game_car_warning.getWidth())), (float) (0.89*height), null);
    } else{
        // The intact car, drawn also when the stop came from the empty meter.
        canvas.drawBitmap(gameselcar, matrix, null);
        
        }
}
private void drawRoad(Canvas canvas) {
	for(int i=0;i<level_max;i++){
		
	    // Stacks level_max road tiles one height apart over the scroll cycle, skipping the heights
	    // where bridge and crossing images replace the road, and leaving out the right side strip
	    // where grass is drawn. All but the tiles in view are clipped.
	    if ((i!=4) && (i!=9)&&(i!=16)&&(i!=18)&&(i!=22)&&(i!=26)&&(i!=28)&&(i!=31)&&(i!=41)&&(i!=43)&&(i!=55)){
	    canvas.drawBitmap(game_road,(float) (0.15*width),ekranPosY%(height*level_max)-(height*i), null);
	    if ((i!=11)&&(i!=20)&&(i!=35)&&(i!=40)&&(i!=51)) canvas.drawBitmap(game_side_right,(float) (0.85*width),ekranPosY%(height*level_max)-(height*i), null);
	    canvas.drawBitmap(game_side_left,0,ekranPosY%(height*level_max)-(height*i), null);
	    }
	}
	
}
/**
 * klatka counts loop frames spent outside the pause screen; timeS goes up on every 30th, so timeS
 * 3 begins at frame 90.
 */
private void calculateTime() {
	klatka++;
    if ((klatka%30)==0)timeS++;
}
/**
 * Ends the level the same way the other exits do, but opens Game_Release_Memory and stores no
 * score.
 */
private void finishLevel() {
	releaseMemory();
    try {
		  Thread.sleep(300);
      } catch (InterruptedException e) {e.printStackTrace();}
    startActivity(new Intent(ALevB_S.this,Game_Release_Memory.class));
    ALevB_S.this.finish();
    try {
		  Thread.sleep(300);
      } catch (InterruptedException e) {e.printStackTrace();}      
}
    }
    /**
     * Per-bot state, read and changed by DrawGraphic's methods on the render thread.
     */
    public class envCar{
    Bitmap gamecarA,gamecardesA,game_car_part_a, game_car_part_b, game_car_part_c, game_car_warning; 
    float poscA;
    /**
     * goA 1 asks for a new car on the next frame; carA is the rolled type 0–4; pasA is the lane
     * 0–5; zwrot 1 draws the sprite turned 180 degrees.
     */
    int goA = 1, carA = 0, pasA = 0, zwrot = 0;
    /**
     * vincA is the per-frame speed as a fraction of height/70, negative for zwrot 0; vA is the
     * offset built up from it; posA is ekranPosY at spawn.
     */
    float vincA = 0, vA = 0, posA=0;
    /**
     * colA 1 marks a wreck; angleA is counted up by calculateEnvAngle.
     */
    int colXA=0,colYA=0,colA=0,angleA=1;
    /**
     * posColA is vA frozen at the moment of a crash and then adjusted by calculateEnvCar.
     */
    int posColA = 0;
    }
}
