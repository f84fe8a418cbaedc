package com.weldemex.russian.driving.simulator.adam;

public final class R {

    public static final class attr {
    }

    public static final class drawable {
        public static final int button=0x7f020000;
        public static final int game_brake=0x7f020001;
        public static final int game_brake_warn=0x7f020002;
        public static final int game_car_a=0x7f020003;
        public static final int game_car_a_hood=0x7f020004;
        public static final int game_car_a_left=0x7f020005;
        public static final int game_car_b=0x7f020006;
        public static final int game_car_b_hood=0x7f020007;
        public static final int game_car_b_left=0x7f020008;
        public static final int game_car_c=0x7f020009;
        public static final int game_car_c_hood=0x7f02000a;
        public static final int game_car_c_left=0x7f02000b;
        public static final int game_car_c_part_a=0x7f02000c;
        public static final int game_car_c_part_b=0x7f02000d;
        public static final int game_car_c_part_c=0x7f02000e;
        public static final int game_car_d=0x7f02000f;
        public static final int game_car_d_hood=0x7f020010;
        public static final int game_car_d_left=0x7f020011;
        public static final int game_car_d_part_a=0x7f020012;
        public static final int game_car_d_part_b=0x7f020013;
        public static final int game_car_d_part_c=0x7f020014;
        public static final int game_car_des_a=0x7f020015;
        public static final int game_car_des_b=0x7f020016;
        public static final int game_car_des_c=0x7f020017;
        public static final int game_car_des_d=0x7f020018;
        public static final int game_car_des_e=0x7f020019;
        public static final int game_car_des_f=0x7f02001a;
        public static final int game_car_e=0x7f02001b;
        public static final int game_car_e_hood=0x7f02001c;
        public static final int game_car_e_left=0x7f02001d;
        public static final int game_car_f=0x7f02001e;
        public static final int game_car_f_hood=0x7f02001f;
        public static final int game_car_f_left=0x7f020020;
        public static final int game_car_warning=0x7f020021;
        public static final int game_clue=0x7f020022;
        public static final int game_env_car_e=0x7f020023;
        public static final int game_env_car_e_des=0x7f020024;
        public static final int game_env_car_f=0x7f020025;
        public static final int game_env_car_f_des=0x7f020026;
        public static final int game_env_cross=0x7f020027;
        public static final int game_env_down=0x7f020028;
        public static final int game_env_forest=0x7f020029;
        public static final int game_env_forest_to_grass=0x7f02002a;
        public static final int game_env_grass_to_forest=0x7f02002b;
        public static final int game_env_lake=0x7f02002c;
        public static final int game_env_plane=0x7f02002d;
        public static final int game_env_russia_end=0x7f02002e;
        public static final int game_env_sky=0x7f02002f;
        public static final int game_leva_plane=0x7f020030;
        public static final int game_leva_road=0x7f020031;
        public static final int game_levb_bridge=0x7f020032;
        public static final int game_levb_city_grass=0x7f020033;
        public static final int game_levb_cross=0x7f020034;
        public static final int game_levb_end=0x7f020035;
        public static final int game_levb_gangway=0x7f020036;
        public static final int game_levb_road_b=0x7f020037;
        public static final int game_levb_side_left=0x7f020038;
        public static final int game_levb_side_right=0x7f020039;
        public static final int game_levc_bar=0x7f02003a;
        public static final int game_levc_cross=0x7f02003b;
        public static final int game_levc_gas_station=0x7f02003c;
        public static final int game_levc_home=0x7f02003d;
        public static final int game_levc_myst=0x7f02003e;
        public static final int game_levc_road=0x7f02003f;
        public static final int game_levc_space=0x7f020040;
        public static final int game_levc_truck=0x7f020041;
        public static final int game_levd_bridge=0x7f020042;
        public static final int game_levd_cross=0x7f020043;
        public static final int game_levd_pipes=0x7f020044;
        public static final int game_levd_rails=0x7f020045;
        public static final int game_levd_rain=0x7f020046;
        public static final int game_levd_road=0x7f020047;
        public static final int game_levd_rounda=0x7f020048;
        public static final int game_levd_surface=0x7f020049;
        public static final int game_levd_tunnel=0x7f02004a;
        public static final int game_leve_cross=0x7f02004b;
        public static final int game_leve_dust=0x7f02004c;
        public static final int game_leve_plane=0x7f02004d;
        public static final int game_leve_plane_crash=0x7f02004e;
        public static final int game_leve_road=0x7f02004f;
        public static final int game_leve_space=0x7f020050;
        public static final int game_leve_station=0x7f020051;
        public static final int game_leve_tree_down=0x7f020052;
        public static final int game_levf_cross=0x7f020053;
        public static final int game_levf_crush_ice=0x7f020054;
        public static final int game_levf_ice=0x7f020055;
        public static final int game_levf_plane=0x7f020056;
        public static final int game_levf_road=0x7f020057;
        public static final int game_levf_side=0x7f020058;
        public static final int game_levf_station=0x7f020059;
        public static final int game_levf_truck_under_ice=0x7f02005a;
        public static final int game_num_eight=0x7f02005b;
        public static final int game_num_five=0x7f02005c;
        public static final int game_num_four=0x7f02005d;
        public static final int game_num_nine=0x7f02005e;
        public static final int game_num_one=0x7f02005f;
        public static final int game_num_seven=0x7f020060;
        public static final int game_num_six=0x7f020061;
        public static final int game_num_three=0x7f020062;
        public static final int game_num_two=0x7f020063;
        public static final int game_num_zero=0x7f020064;
        public static final int game_over=0x7f020065;
        public static final int game_pause=0x7f020066;
        public static final int game_pause_butt=0x7f020067;
        public static final int game_stats=0x7f020068;
        public static final int game_vodka=0x7f020069;
        public static final int gameenvcara=0x7f02006a;
        public static final int gameenvcarades=0x7f02006b;
        public static final int gameenvcarb=0x7f02006c;
        public static final int gameenvcarbdes=0x7f02006d;
        public static final int gameenvcarc=0x7f02006e;
        public static final int gameenvcarcdes=0x7f02006f;
        public static final int gameenvcard=0x7f020070;
        public static final int gameenvcardesd=0x7f020071;
        public static final int gamegrass=0x7f020072;
        public static final int ic_launcher=0x7f020073;
        public static final int menu_car_a=0x7f020074;
        public static final int menu_car_a_name=0x7f020075;
        public static final int menu_car_b=0x7f020076;
        public static final int menu_car_b_name=0x7f020077;
        public static final int menu_car_c=0x7f020078;
        public static final int menu_car_c_name=0x7f020079;
        public static final int menu_car_d=0x7f02007a;
        public static final int menu_car_d_name=0x7f02007b;
        public static final int menu_car_e=0x7f02007c;
        public static final int menu_car_e_name=0x7f02007d;
        public static final int menu_car_f=0x7f02007e;
        public static final int menu_car_f_name=0x7f02007f;
        public static final int menu_car_sel_hq=0x7f020080;
        public static final int menu_lev_b=0x7f020081;
        public static final int menu_lev_c=0x7f020082;
        public static final int menu_lev_d=0x7f020083;
        public static final int menu_lev_e=0x7f020084;
        public static final int menu_lev_f=0x7f020085;
        public static final int menu_lev_locked=0x7f020086;
        public static final int menu_loading=0x7f020087;
        public static final int menu_next_level_back=0x7f020088;
        public static final int menu_options=0x7f020089;
        public static final int menu_play_survival=0x7f02008a;
        public static final int menuback=0x7f02008b;
        public static final int menucara=0x7f02008c;
        public static final int menucarnone=0x7f02008d;
        public static final int menuchoice=0x7f02008e;
        public static final int menuhq=0x7f02008f;
        public static final int menuleft=0x7f020090;
        public static final int menuleva=0x7f020091;
        public static final int menulevcho=0x7f020092;
        public static final int menulocselhq=0x7f020093;
        public static final int menurace=0x7f020094;
        public static final int menuright=0x7f020095;
        public static final int menushield=0x7f020096;
        public static final int ntigames=0x7f020097;
    }

    public static final class id {
        public static final int ALevAView=0x7f080011;
        public static final int ALevA_SView=0x7f080017;
        public static final int ALevBView=0x7f080012;
        public static final int ALevB_SView=0x7f080018;
        public static final int ALevCView=0x7f080013;
        public static final int ALevC_SView=0x7f080019;
        public static final int ALevDView=0x7f080014;
        public static final int ALevD_SView=0x7f08001a;
        public static final int ALevEView=0x7f080015;
        public static final int ALevE_SView=0x7f08001b;
        public static final int ALevFView=0x7f080016;
        public static final int ALevF_SView=0x7f08001c;
        public static final int RootView=0x7f080010;
        public static final int b_cl_cont=0x7f080000;
        public static final int b_cl_menu=0x7f080001;
        public static final int b_cont=0x7f080008;
        public static final int b_game_start=0x7f08000e;
        public static final int b_menu=0x7f080009;
        public static final int b_nti_free=0x7f08000f;
        public static final int b_ov_cont=0x7f08000a;
        public static final int b_ov_menu=0x7f08000b;
        public static final int cb_car_sel=0x7f080006;
        public static final int iv_car=0x7f080007;
        public static final int pbLoad=0x7f08000d;
        public static final int tv_a=0x7f080002;
        public static final int tv_b=0x7f080003;
        public static final int tv_c=0x7f080004;
        public static final int tv_d=0x7f080005;
        public static final int tv_loading=0x7f08000c;
    }

    public static final class layout {
        public static final int activity_main=0x7f030000;
        public static final int game_clue=0x7f030001;
        public static final int game_next_level=0x7f030002;
        public static final int game_over=0x7f030003;
        public static final int loading=0x7f030004;
    }

    public static final class raw {
        public static final int so_car_ign_c=0x7f050000;
        public static final int so_car_ign_d=0x7f050001;
        public static final int so_env_back=0x7f050002;
        public static final int so_game_car_b=0x7f050003;
        public static final int so_game_horn_a=0x7f050004;
        public static final int so_game_horn_b=0x7f050005;
        public static final int so_game_horn_c=0x7f050006;
        public static final int so_game_levd_back=0x7f050007;
        public static final int so_game_leve_plane=0x7f050008;
        public static final int so_game_levf_wind=0x7f050009;
        public static final int so_game_plane=0x7f05000a;
        public static final int so_game_voice_c=0x7f05000b;
        public static final int so_game_voice_d=0x7f05000c;
        public static final int so_intro=0x7f05000d;
        public static final int so_menu_back=0x7f05000e;
        public static final int socarcrash=0x7f05000f;
        public static final int socarigna=0x7f050010;
        public static final int socarignb=0x7f050011;
        public static final int socarruna=0x7f050012;
        public static final int socarskid=0x7f050013;
    }

    public static final class string {
        public static final int app_name=0x7f060000;
        public static final int menu_settings=0x7f060001;
        public static final int title_activity_main=0x7f060002;
    }

    public static final class style {
        public static final int AppTheme=0x7f070000;
    }

    public static final class xml {
        public static final int prefs=0x7f040000;
    }
}
