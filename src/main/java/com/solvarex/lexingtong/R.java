package com.solvarex.lexingtong;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int rating = 2130969497;
        public static final int starEmpty = 2130969625;
        public static final int starFill = 2130969626;
        public static final int starMax = 2130969627;
        public static final int star_height = 2130969628;
        public static final int star_width = 2130969629;

        private attr() {
        }
    }

    public static final class color {
        public static final int _ccffffff = 2131099650;
        public static final int bg_all = 2131099684;
        public static final int bg_gray = 2131099685;
        public static final int bg_message = 2131099686;
        public static final int black = 2131099688;
        public static final int c_24262b = 2131099712;
        public static final int c_3DCBAD = 2131099713;
        public static final int c_3F72F6 = 2131099714;
        public static final int c_8E9097 = 2131099715;
        public static final int c_F4F4F5 = 2131099716;
        public static final int c_c0c2c9 = 2131099717;
        public static final int c_f6f7f9 = 2131099718;
        public static final int color_black_333333 = 2131099727;
        public static final int color_blue_0888ff = 2131099728;
        public static final int color_gray_d9d9d9 = 2131099729;
        public static final int color_line = 2131099730;
        public static final int color_radiobutton = 2131099731;
        public static final int color_text = 2131099732;
        public static final int color_text_unselected = 2131099733;
        public static final int edit_cursor_color = 2131099797;
        public static final int ios_color = 2131099859;
        public static final int lline = 2131099860;
        public static final int marqueen = 2131099861;
        public static final int purple_200 = 2131100004;
        public static final int purple_500 = 2131100005;
        public static final int purple_700 = 2131100006;
        public static final int red = 2131100010;
        public static final int teal_200 = 2131100024;
        public static final int teal_700 = 2131100025;
        public static final int text_news = 2131100028;
        public static final int text_news_content = 2131100029;
        public static final int text_news_time = 2131100030;
        public static final int transparent = 2131100034;
        public static final int white = 2131100039;
        public static final int white_opacity_80 = 2131100040;

        private color() {
        }
    }

    public static final class dimen {
        public static final int action_bar_height = 2131165265;
        public static final int avatar_max_size = 2131165391;
        public static final int avatar_notification_size = 2131165392;
        public static final int avatar_size_default = 2131165393;
        public static final int avatar_size_in_contact = 2131165394;
        public static final int avatar_size_in_profile = 2131165395;
        public static final int avatar_size_in_session = 2131165396;
        public static final int avatar_size_robot = 2131165397;
        public static final int big_text_size = 2131165403;
        public static final int bottom_component_margin_horizontal = 2131165404;
        public static final int bottom_component_margin_vertical = 2131165405;
        public static final int bubble_head_margin_horizontal = 2131165410;
        public static final int bubble_layout_margin_side = 2131165411;
        public static final int bubble_layout_margin_vertical = 2131165412;
        public static final int bubble_margin_top = 2131165413;
        public static final int bubble_name_layout_margin_bottom = 2131165414;
        public static final int bubble_padding_bottom = 2131165415;
        public static final int bubble_padding_left = 2131165416;
        public static final int bubble_padding_right = 2131165417;
        public static final int bubble_padding_top = 2131165418;
        public static final int bubble_time_layout_margin_bottom = 2131165419;
        public static final int bubble_time_layout_margin_top = 2131165420;
        public static final int bubble_unread_tip_layout_margin_bottom = 2131165421;
        public static final int bubble_unread_tip_layout_margin_top = 2131165422;
        public static final int custom_dialog_padding_vertical = 2131165436;
        public static final int dark_line_size = 2131165437;
        public static final int dialog_padding_vertical = 2131165488;
        public static final int dialog_text_margin_horizontal = 2131165489;
        public static final int dp_size_1 = 2131165495;
        public static final int dp_size_10 = 2131165496;
        public static final int dp_size_100 = 2131165497;
        public static final int dp_size_11 = 2131165498;
        public static final int dp_size_112 = 2131165499;
        public static final int dp_size_116 = 2131165500;
        public static final int dp_size_118 = 2131165501;
        public static final int dp_size_119 = 2131165502;
        public static final int dp_size_12 = 2131165503;
        public static final int dp_size_120 = 2131165504;
        public static final int dp_size_124 = 2131165505;
        public static final int dp_size_125 = 2131165506;
        public static final int dp_size_127 = 2131165507;
        public static final int dp_size_13 = 2131165508;
        public static final int dp_size_132 = 2131165509;
        public static final int dp_size_14 = 2131165510;
        public static final int dp_size_15 = 2131165511;
        public static final int dp_size_151 = 2131165512;
        public static final int dp_size_155 = 2131165513;
        public static final int dp_size_16 = 2131165514;
        public static final int dp_size_165 = 2131165515;
        public static final int dp_size_17 = 2131165516;
        public static final int dp_size_18 = 2131165517;
        public static final int dp_size_188 = 2131165518;
        public static final int dp_size_19 = 2131165519;
        public static final int dp_size_2 = 2131165520;
        public static final int dp_size_20 = 2131165521;
        public static final int dp_size_200 = 2131165522;
        public static final int dp_size_208 = 2131165523;
        public static final int dp_size_21 = 2131165524;
        public static final int dp_size_210 = 2131165525;
        public static final int dp_size_22 = 2131165526;
        public static final int dp_size_23 = 2131165527;
        public static final int dp_size_24 = 2131165528;
        public static final int dp_size_25 = 2131165529;
        public static final int dp_size_26 = 2131165530;
        public static final int dp_size_27 = 2131165531;
        public static final int dp_size_28 = 2131165532;
        public static final int dp_size_29 = 2131165533;
        public static final int dp_size_3 = 2131165534;
        public static final int dp_size_30 = 2131165535;
        public static final int dp_size_31 = 2131165536;
        public static final int dp_size_32 = 2131165537;
        public static final int dp_size_33 = 2131165538;
        public static final int dp_size_34 = 2131165539;
        public static final int dp_size_35 = 2131165540;
        public static final int dp_size_36 = 2131165541;
        public static final int dp_size_37 = 2131165542;
        public static final int dp_size_38 = 2131165543;
        public static final int dp_size_39 = 2131165544;
        public static final int dp_size_4 = 2131165545;
        public static final int dp_size_40 = 2131165546;
        public static final int dp_size_41 = 2131165547;
        public static final int dp_size_42 = 2131165548;
        public static final int dp_size_43 = 2131165549;
        public static final int dp_size_44 = 2131165550;
        public static final int dp_size_45 = 2131165551;
        public static final int dp_size_46 = 2131165552;
        public static final int dp_size_47 = 2131165553;
        public static final int dp_size_48 = 2131165554;
        public static final int dp_size_49 = 2131165555;
        public static final int dp_size_5 = 2131165556;
        public static final int dp_size_50 = 2131165557;
        public static final int dp_size_51 = 2131165558;
        public static final int dp_size_52 = 2131165559;
        public static final int dp_size_53 = 2131165560;
        public static final int dp_size_54 = 2131165561;
        public static final int dp_size_55 = 2131165562;
        public static final int dp_size_56 = 2131165563;
        public static final int dp_size_57 = 2131165564;
        public static final int dp_size_58 = 2131165565;
        public static final int dp_size_59 = 2131165566;
        public static final int dp_size_6 = 2131165567;
        public static final int dp_size_60 = 2131165568;
        public static final int dp_size_61 = 2131165569;
        public static final int dp_size_62 = 2131165570;
        public static final int dp_size_63 = 2131165571;
        public static final int dp_size_64 = 2131165572;
        public static final int dp_size_65 = 2131165573;
        public static final int dp_size_66 = 2131165574;
        public static final int dp_size_67 = 2131165575;
        public static final int dp_size_68 = 2131165576;
        public static final int dp_size_69 = 2131165577;
        public static final int dp_size_7 = 2131165578;
        public static final int dp_size_70 = 2131165579;
        public static final int dp_size_71 = 2131165580;
        public static final int dp_size_72 = 2131165581;
        public static final int dp_size_73 = 2131165582;
        public static final int dp_size_74 = 2131165583;
        public static final int dp_size_75 = 2131165584;
        public static final int dp_size_76 = 2131165585;
        public static final int dp_size_78 = 2131165586;
        public static final int dp_size_79 = 2131165587;
        public static final int dp_size_8 = 2131165588;
        public static final int dp_size_80 = 2131165589;
        public static final int dp_size_84 = 2131165590;
        public static final int dp_size_9 = 2131165591;
        public static final int dp_size_90 = 2131165592;
        public static final int dp_size_94 = 2131165593;
        public static final int first_load_button_bottom = 2131165655;
        public static final int head_image_margin_top = 2131165674;
        public static final int input_panel_image_margin_bottom = 2131165685;
        public static final int input_panel_image_margin_top = 2131165686;
        public static final int isetting_item_height = 2131165687;
        public static final int isetting_item_padding_left = 2131165688;
        public static final int isetting_item_padding_right = 2131165689;
        public static final int light_line_size = 2131165693;
        public static final int mask_bubble_music_width = 2131165695;
        public static final int mask_bubble_width = 2131165696;
        public static final int mask_sticker_bubble_width = 2131165697;
        public static final int max_bubble_width = 2131165733;
        public static final int max_text_bubble_width = 2131165734;
        public static final int message_bottom_function_viewpager_height = 2131165735;
        public static final int message_bubble_basic_margin = 2131165736;
        public static final int message_list_panel_jump_offset_y = 2131165737;
        public static final int message_music_size = 2131165738;
        public static final int message_thumb_size = 2131165739;
        public static final int min_bubble_height = 2131165740;
        public static final int min_bubble_width = 2131165741;
        public static final int normal_text_size = 2131165937;
        public static final int px_size_1 = 2131165954;
        public static final int resend_button_margin_bottom = 2131165961;
        public static final int robot_message_image_width = 2131165962;
        public static final int robot_message_link_width = 2131165963;
        public static final int robot_message_text_max_width = 2131165964;
        public static final int split_one_dip = 2131165985;
        public static final int split_one_pixels = 2131165986;
        public static final int text_size_10 = 2131165999;
        public static final int text_size_11 = 2131166000;
        public static final int text_size_12 = 2131166001;
        public static final int text_size_13 = 2131166002;
        public static final int text_size_14 = 2131166003;
        public static final int text_size_15 = 2131166004;
        public static final int text_size_16 = 2131166005;
        public static final int text_size_17 = 2131166006;
        public static final int text_size_18 = 2131166007;
        public static final int text_size_19 = 2131166008;
        public static final int text_size_20 = 2131166009;
        public static final int text_size_21 = 2131166010;
        public static final int text_size_24 = 2131166011;
        public static final int text_size_25 = 2131166012;
        public static final int text_size_30 = 2131166013;
        public static final int text_size_32 = 2131166014;
        public static final int text_size_35 = 2131166015;
        public static final int text_size_37 = 2131166016;
        public static final int text_size_40 = 2131166017;
        public static final int text_size_45 = 2131166018;
        public static final int text_size_46 = 2131166019;
        public static final int text_size_55 = 2131166020;
        public static final int text_size_9 = 2131166021;
        public static final int text_small_size_ten_sp = 2131166022;
        public static final int thick_line_size = 2131166023;
        public static final int very_samll_text_size = 2131166037;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int bg_home = 2131230875;
        public static final int bg_marqueenview = 2131230876;
        public static final int bg_progressbar = 2131230877;
        public static final int bg_tip = 2131230878;
        public static final int bg_type_selected = 2131230879;
        public static final int bg_type_selecter_blue = 2131230880;
        public static final int bg_type_unselect = 2131230881;
        public static final int bg_white_5 = 2131230882;
        public static final int bgyd = 2131230884;
        public static final int bottom_item_selector = 2131230887;
        public static final int btn_exit = 2131230894;
        public static final int classroom_selector = 2131230926;
        public static final int dialog_ios_loading = 2131231029;
        public static final int erweima = 2131231310;
        public static final int home_selector = 2131231318;
        public static final int ic_launcher_background = 2131231326;
        public static final int ic_launcher_foreground = 2131231327;
        public static final int loading_bg = 2131231379;
        public static final int mine_selector = 2131231392;
        public static final int selecter_commond = 2131231495;
        public static final int selecter_commond_edit = 2131231496;
        public static final int selecter_copy = 2131231497;
        public static final int selecter_huan = 2131231498;
        public static final int selecter_huan_nei = 2131231499;
        public static final int selecter_inner = 2131231500;
        public static final int selecter_line = 2131231501;
        public static final int selecter_login = 2131231502;
        public static final int selecter_login_bot = 2131231503;
        public static final int selecter_login_edittext = 2131231504;
        public static final int selecter_login_out = 2131231505;
        public static final int selecter_mine_white = 2131231506;
        public static final int selecter_online_drawview = 2131231507;
        public static final int selecter_process_check = 2131231508;
        public static final int selecter_query_hot = 2131231509;
        public static final int selecter_radiobutton = 2131231510;
        public static final int selecter_red_tip = 2131231511;
        public static final int selecter_start_app = 2131231512;
        public static final int selecter_type_in = 2131231513;
        public static final int shape_radiobutton = 2131231514;
        public static final int shape_radiobutton_select = 2131231515;
        public static final int start_app = 2131231517;
        public static final int tip_dialog_bg = 2131231521;
        public static final int tip_dialog_dial = 2131231522;

        private drawable() {
        }
    }

    public static final class id {
        public static final int bottomNavigationBar = 2131296421;
        public static final int dialog_loading_view = 2131296579;
        public static final int et_code = 2131296624;
        public static final int et_content = 2131296625;
        public static final int et_phone = 2131296634;
        public static final int et_search = 2131296636;
        public static final int fixedScrollview = 2131296668;
        public static final int fl_layout = 2131296675;
        public static final int fl_letter = 2131296676;
        public static final int fl_station_letter = 2131296678;
        public static final int fl_tab_login_chat = 2131296679;
        public static final int im_banner = 2131296729;
        public static final int iv_1 = 2131296826;
        public static final int iv_2 = 2131296828;
        public static final int iv_3 = 2131296830;
        public static final int iv_back = 2131296836;
        public static final int iv_bz_left = 2131296837;
        public static final int iv_bz_middle = 2131296838;
        public static final int iv_bz_right = 2131296839;
        public static final int iv_common_online = 2131296842;
        public static final int iv_cust_online_time = 2131296843;
        public static final int iv_del1 = 2131296844;
        public static final int iv_del2 = 2131296846;
        public static final int iv_del3 = 2131296848;
        public static final int iv_feedback = 2131296854;
        public static final int iv_header = 2131296859;
        public static final int iv_home_aboutus = 2131296860;
        public static final int iv_home_area = 2131296861;
        public static final int iv_home_help = 2131296862;
        public static final int iv_letter_message_close = 2131296864;
        public static final int iv_logo = 2131296867;
        public static final int iv_select = 2131296875;
        public static final int iv_server_immediately = 2131296876;
        public static final int iv_setting = 2131296877;
        public static final int iv_tab_login_chat = 2131296881;
        public static final int iv_tab_login_home = 2131296882;
        public static final int iv_tab_login_mine = 2131296883;
        public static final int lin_login = 2131296909;
        public static final int ll_agreement = 2131296924;
        public static final int ll_banner = 2131296925;
        public static final int ll_clear_cache = 2131296927;
        public static final int ll_code_verify = 2131296928;
        public static final int ll_container = 2131296930;
        public static final int ll_customer_online = 2131296931;
        public static final int ll_fixed_view = 2131296933;
        public static final int ll_kefu = 2131296935;
        public static final int ll_message_tip = 2131296937;
        public static final int ll_mine_aboutus = 2131296938;
        public static final int ll_mine_destroy = 2131296939;
        public static final int ll_mine_feedback = 2131296940;
        public static final int ll_mine_help = 2131296941;
        public static final int ll_mine_update = 2131296942;
        public static final int ll_nodata = 2131296943;
        public static final int ll_notice = 2131296944;
        public static final int ll_select = 2131296948;
        public static final int ll_setting_dial = 2131296949;
        public static final int ll_tab_login_chat = 2131296950;
        public static final int ll_tab_login_home = 2131296951;
        public static final int ll_tab_login_mine = 2131296952;
        public static final int ll_title = 2131296954;
        public static final int ll_top = 2131296955;
        public static final int ll_top_container = 2131296956;
        public static final int ll_top_view = 2131296957;
        public static final int ll_type = 2131296958;
        public static final int mine_banner = 2131297010;
        public static final int progressBar1 = 2131297116;
        public static final int progressbar = 2131297120;
        public static final int progressbar_protrol = 2131297121;
        public static final int recyclerView = 2131297162;
        public static final int rl_common_status = 2131297177;
        public static final int rl_content = 2131297178;
        public static final int rl_new_xieyi = 2131297183;
        public static final int rl_photo1 = 2131297185;
        public static final int rl_photo2 = 2131297187;
        public static final int rl_photo3 = 2131297189;
        public static final int rl_service = 2131297192;
        public static final int rl_version = 2131297201;
        public static final int rl_yinsi = 2131297203;
        public static final int rv_letter = 2131297224;
        public static final int rv_question_hot = 2131297228;
        public static final int rv_question_search = 2131297229;
        public static final int tipTextView = 2131297375;
        public static final int tip_dial_ok_dis = 2131297376;
        public static final int tip_dial_ok_tv = 2131297377;
        public static final int tip_dialog_ok_dis = 2131297378;
        public static final int tip_dialog_ok_tv = 2131297379;
        public static final int tv_agreement = 2131297424;
        public static final int tv_agreement_content = 2131297425;
        public static final int tv_agreement_dis = 2131297426;
        public static final int tv_app_name = 2131297428;
        public static final int tv_bug = 2131297430;
        public static final int tv_commit = 2131297442;
        public static final int tv_common_back = 2131297444;
        public static final int tv_common_online = 2131297445;
        public static final int tv_common_title = 2131297446;
        public static final int tv_current_version = 2131297450;
        public static final int tv_dial_content = 2131297453;
        public static final int tv_dial_title = 2131297454;
        public static final int tv_get_code = 2131297466;
        public static final int tv_has_nodata = 2131297475;
        public static final int tv_help_search = 2131297478;
        public static final int tv_hot = 2131297480;
        public static final int tv_input_num = 2131297482;
        public static final int tv_letter_det_content = 2131297491;
        public static final int tv_letter_det_time = 2131297492;
        public static final int tv_letter_tip = 2131297493;
        public static final int tv_line = 2131297494;
        public static final int tv_login = 2131297497;
        public static final int tv_message_content = 2131297508;
        public static final int tv_message_time = 2131297509;
        public static final int tv_message_tip = 2131297510;
        public static final int tv_message_type = 2131297511;
        public static final int tv_mine_nickname = 2131297513;
        public static final int tv_mine_phonenum = 2131297514;
        public static final int tv_mine_telephonenum = 2131297515;
        public static final int tv_notification_content = 2131297524;
        public static final int tv_notification_title = 2131297525;
        public static final int tv_open_message = 2131297527;
        public static final int tv_qita = 2131297531;
        public static final int tv_question_hot_name = 2131297532;
        public static final int tv_question_search_name = 2131297533;
        public static final int tv_read_all = 2131297535;
        public static final int tv_right_title = 2131297539;
        public static final int tv_search_line = 2131297541;
        public static final int tv_service = 2131297548;
        public static final int tv_setting_dial = 2131297549;
        public static final int tv_setting_logout = 2131297550;
        public static final int tv_setting_nickname = 2131297551;
        public static final int tv_setting_phonenum = 2131297552;
        public static final int tv_tab_login_chat = 2131297556;
        public static final int tv_tab_login_home = 2131297557;
        public static final int tv_tab_login_mine = 2131297558;
        public static final int tv_tips = 2131297560;
        public static final int tv_title = 2131297562;
        public static final int tv_tousu = 2131297566;
        public static final int tv_type = 2131297567;
        public static final int tv_version = 2131297572;
        public static final int tv_yh = 2131297575;
        public static final int view_xieyi = 2131297608;
        public static final int webview_protrol = 2131297617;
        public static final int webview_question = 2131297618;
        public static final int webview_root = 2131297619;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_aboutus = 2131492892;
        public static final int activity_feedback = 2131492900;
        public static final int activity_help_center = 2131492902;
        public static final int activity_letter_det = 2131492904;
        public static final int activity_login = 2131492905;
        public static final int activity_main = 2131492906;
        public static final int activity_protrol = 2131492908;
        public static final int activity_question_detail = 2131492909;
        public static final int activity_setting = 2131492913;
        public static final int activity_splash = 2131492914;
        public static final int activity_station_letter = 2131492915;
        public static final int agreement_tip_dialog = 2131492919;
        public static final int banner_home = 2131492921;
        public static final int base_webview_activity = 2131492922;
        public static final int dialog_common = 2131493050;
        public static final int dialog_dial_phonenum = 2131493051;
        public static final int dialog_ios = 2131493052;
        public static final int frag_mine = 2131493121;
        public static final int fragment_home = 2131493122;
        public static final int include_common_title = 2131493125;
        public static final int include_letter_title = 2131493127;
        public static final int item_feed_back = 2131493130;
        public static final int item_letter = 2131493132;
        public static final int item_question_hot = 2131493133;
        public static final int item_question_search = 2131493134;
        public static final int layout_title_bar = 2131493135;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int aboutus = 2131623936;
        public static final int banner = 2131623937;
        public static final int cache = 2131623938;
        public static final int chat = 2131623939;
        public static final int checked = 2131623941;
        public static final int cust_online = 2131623942;
        public static final int default_head = 2131623944;
        public static final int feedback = 2131623946;
        public static final int helpcenter = 2131623948;
        public static final int home_selected = 2131623949;
        public static final int home_unselected = 2131623950;
        public static final int ic_launcher = 2131623951;
        public static final int ic_launcher_round = 2131623952;
        public static final int ios_load = 2131623955;
        public static final int jubao = 2131623957;
        public static final int letter_close = 2131623958;
        public static final int line = 2131623959;
        public static final int logo = 2131623960;
        public static final int marqueen = 2131623961;
        public static final int message = 2131623962;
        public static final int mine = 2131623963;
        public static final int mine_aboutus = 2131623964;
        public static final int mine_arrow = 2131623965;
        public static final int mine_delete = 2131623966;
        public static final int mine_help = 2131623967;
        public static final int mine_selected = 2131623968;
        public static final int mine_server = 2131623969;
        public static final int mine_unselected = 2131623970;
        public static final int mine_update = 2131623971;
        public static final int nodata = 2131623972;
        public static final int nomessage = 2131623973;
        public static final int piccenter = 2131623974;
        public static final int picleft = 2131623975;
        public static final int picright = 2131623976;
        public static final int search = 2131623979;
        public static final int shezhi = 2131623980;
        public static final int showimage = 2131623981;
        public static final int splash = 2131623982;
        public static final int start_app = 2131623983;
        public static final int station_letter = 2131623984;
        public static final int unchecked = 2131623986;
        public static final int zhanwei = 2131623987;
        public static final int zhuanqu = 2131623988;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int agreement = 2131886199;
        public static final int agreement1 = 2131886200;
        public static final int agreement2 = 2131886201;
        public static final int app_name = 2131886214;
        public static final int feed = 2131886677;
        public static final int get_code = 2131886682;
        public static final int input_code = 2131886729;
        public static final int input_phone = 2131886731;
        public static final int login = 2131886739;
        public static final int please_checked_agreement = 2131886865;
        public static final int please_input_code = 2131886866;
        public static final int please_input_correct_phone = 2131886867;
        public static final int please_input_phone = 2131886868;

        private string() {
        }
    }

    public static final class style {
        public static final int AppTheme = 2131951625;
        public static final int AppTheme_AppBarOverlay = 2131951627;
        public static final int AppTheme_NoActionBar = 2131951628;
        public static final int DarkTheme = 2131951857;
        public static final int FullTheme = 2131951860;
        public static final int ImagePickerTheme = 2131951861;
        public static final int ImagePickerTheme_BlackStatusBar = 2131951862;
        public static final int IosDialogStyle = 2131951863;
        public static final int Launcher = 2131951864;
        public static final int LightBaseTheme = 2131951865;
        public static final int SplashAppTheme = 2131951941;
        public static final int SplashTheme = 2131951942;
        public static final int TabLayoutBoldTextSize = 2131951943;
        public static final int TabLayoutNormalTextSize = 2131951944;
        public static final int Theme_LeXingTong = 2131952070;
        public static final int ToolbarNavigationButtonStyle = 2131952175;
        public static final int Toolbar_SubTitleText = 2131952173;
        public static final int Toolbar_TitleText = 2131952174;
        public static final int VideoTheme = 2131952176;
        public static final int bottom_normal_text = 2131952385;
        public static final int bottom_selected_text = 2131952386;
        public static final int guditTheme = 2131952405;
        public static final int myToolbarNavigationButtonStyle = 2131952408;
        public static final int styleTipDialog = 2131952409;

        private style() {
        }
    }

    public static final class styleable {
        public static final int KRatingBar_rating = 0;
        public static final int KRatingBar_starEmpty = 1;
        public static final int KRatingBar_starFill = 2;
        public static final int KRatingBar_starMax = 3;
        public static final int KRatingBar_star_height = 4;
        public static final int KRatingBar_star_width = 5;
        public static final int[] KRatingBar = {R.attr.rating, R.attr.starEmpty, R.attr.starFill, R.attr.starMax, R.attr.star_height, R.attr.star_width};

        private styleable() {
        }
    }

    public static final class xml {
        public static final int backup_rules = 2132082688;
        public static final int data_extraction_rules = 2132082689;
        public static final int network_security_config = 2132082693;
        public static final int provider_paths = 2132082694;

        private xml() {
        }
    }
}
