package com.health.wearwatch;

public final class R {
  private R() {}

  public static final class anim {
    private anim() {}

    public static final int in = 2130837535;

    public static final int out = 2130837539;
  }

  public static final class color {
    private color() {}

    public static final int black = 2131099681;

    public static final int black3 = 2131099682;

    public static final int black4 = 2131099683;

    public static final int black40 = 2131099684;

    public static final int black6 = 2131099685;

    public static final int black8 = 2131099686;

    public static final int blacka = 2131099687;

    public static final int blackd = 2131099688;

    public static final int blacke = 2131099689;

    public static final int blackf = 2131099690;

    public static final int bottom_nav_icon_color = 2131099691;

    public static final int bottom_nav_text_color = 2131099692;

    public static final int btn_bg = 2131099699;

    public static final int dialog_confirm = 2131099757;

    public static final int green = 2131099766;

    public static final int ic_launcher_background = 2131099769;

    public static final int message_permission_background = 2131100185;

    public static final int message_search_background = 2131100186;

    public static final int pro_rv_bg = 2131100249;

    public static final int pro_rv_item_title = 2131100250;

    public static final int pro_tab_bg = 2131100251;

    public static final int pro_tab_indicator = 2131100252;

    public static final int pro_tab_text_selected = 2131100253;

    public static final int purple_200 = 2131100254;

    public static final int purple_500 = 2131100255;

    public static final int purple_700 = 2131100256;

    public static final int red = 2131100258;

    public static final int teal_200 = 2131100271;

    public static final int teal_700 = 2131100272;

    public static final int text_hint = 2131100276;

    public static final int theme_background = 2131100277;

    public static final int theme_black = 2131100278;

    public static final int theme_blue = 2131100279;

    public static final int white = 2131100288;
  }

  public static final class drawable {
    private drawable() {}

    public static final int activity_time_bg = 2131230806;

    public static final int agree_circle_background = 2131230807;

    public static final int bebebe_radius8_background = 2131230811;

    public static final int bg_loading_dialog = 2131230812;

    public static final int bg_message_permission = 2131230813;

    public static final int bg_message_search = 2131230814;

    public static final int bloodoxygen_gradient_background = 2131230815;

    public static final int bloodpressure_gradient_background = 2131230816;

    public static final int bordered_avatar = 2131230817;

    public static final int bottom_nav_background = 2131230818;

    public static final int btn_back_normal = 2131230819;

    public static final int btn_back_pressed = 2131230820;

    public static final int btn_back_selector = 2131230821;

    public static final int btn_circle_shape = 2131230826;

    public static final int btn_circle_shape_bind = 2131230827;

    public static final int btn_circle_shape_connect = 2131230828;

    public static final int btn_none = 2131230829;

    public static final int button_agree_background = 2131230834;

    public static final int button_disagree_background = 2131230835;

    public static final int c3277eb_radius8_background = 2131230836;

    public static final int circle_background = 2131230837;

    public static final int commonly_used = 2131230839;

    public static final int dashed_line = 2131230840;

    public static final int date_picker_background = 2131230841;

    public static final int dialog_bg = 2131230847;

    public static final int eaeaea_radius8_background = 2131230848;

    public static final int et_bg = 2131230849;

    public static final int f5f3f2_radius16_border1_background = 2131230850;

    public static final int f76818_radius8_background = 2131230851;

    public static final int f7f7f7_radius8_background = 2131230852;

    public static final int fce5eb_radius8_background = 2131230853;

    public static final int ffe8db_radius8_background = 2131230854;

    public static final int fragment_activity_divider = 2131230855;

    public static final int fragment_device_divider = 2131230856;

    public static final int health_white_bg = 2131230858;

    public static final int healthcheck_gradient_background = 2131230859;

    public static final int hearthealth_gradient_background = 2131230860;

    public static final int ic_launcher_background = 2131230863;

    public static final int ic_launcher_foreground = 2131230864;

    public static final int ic_search_message = 2131230872;

    public static final int icon_back = 2131230873;

    public static final int icon_battery_con = 2131230874;

    public static final int icon_battery_uncon = 2131230875;

    public static final int icon_blood_test = 2131230876;

    public static final int icon_bluetooth_con = 2131230877;

    public static final int icon_bluetooth_connect = 2131230878;

    public static final int icon_bluetooth_uncon = 2131230879;

    public static final int icon_close = 2131230880;

    public static final int icon_connect_failed = 2131230881;

    public static final int icon_connect_success = 2131230882;

    public static final int icon_device_info = 2131230883;

    public static final int icon_find_device = 2131230884;

    public static final int icon_go = 2131230885;

    public static final int icon_heart_rate = 2131230886;

    public static final int icon_location = 2131230887;

    public static final int icon_long_sit = 2131230888;

    public static final int icon_message = 2131230889;

    public static final int icon_pressure = 2131230890;

    public static final int icon_raise_wrist = 2131230891;

    public static final int icon_remind = 2131230892;

    public static final int icon_scientific_sleep = 2131230893;

    public static final int icon_set_battery = 2131230894;

    public static final int icon_shake = 2131230895;

    public static final int icon_sleep_breath = 2131230896;

    public static final int icon_unbind = 2131230897;

    public static final int icon_update = 2131230898;

    public static final int image_open_bluetooth = 2131230899;

    public static final int image_scan = 2131230900;

    public static final int image_scan_path = 2131230901;

    public static final int image_search_device = 2131230902;

    public static final int image_watch = 2131230903;

    public static final int item_search_bg_shape = 2131230904;

    public static final int ll_health_remind_set_shape = 2131230905;

    public static final int ll_set_circle_shape = 2131230906;

    public static final int login_background = 2131230907;

    public static final int login_light_background = 2131230908;

    public static final int login_out_bg = 2131230909;

    public static final int my_gradient_background = 2131230938;

    public static final int my_improve_bg = 2131230939;

    public static final int my_info_background = 2131230940;

    public static final int my_sex_default_bg = 2131230941;

    public static final int my_sex_selected_bg = 2131230942;

    public static final int nav_activity_selector = 2131230943;

    public static final int nav_device_selector = 2131230944;

    public static final int nav_health_selector = 2131230945;

    public static final int nav_my_selector = 2131230946;

    public static final int numberkey_button_background = 2131230960;

    public static final int numberkey_button_f76818 = 2131230961;

    public static final int phone_input_background = 2131230962;

    public static final int privacy_dialog_background = 2131230963;

    public static final int progress_bar_h5 = 2131230965;

    public static final int radio_select = 2131230967;

    public static final int scanner_frame = 2131230970;

    public static final int selector_health_icon = 2131230975;

    public static final int shape_10dp_white = 2131230977;

    public static final int sleep_gradient_background = 2131230986;

    public static final int stress_gradient_background = 2131230987;

    public static final int swt_thumb_shape = 2131230988;

    public static final int swt_track_shape = 2131230989;

    public static final int temperature_gradient_background = 2131230990;

    public static final int toast_circle_shape = 2131230993;

    public static final int white_radius16_background = 2131230996;

    public static final int white_radius24_background = 2131230997;

    public static final int white_radius30_background = 2131230998;

    public static final int white_radius30_border1_background = 2131230999;
  }

  public static final class id {
    private id() {}

    public static final int activity_cover = 2131296342;

    public static final int activity_data_lay = 2131296343;

    public static final int activity_desc = 2131296344;

    public static final int activity_icon = 2131296345;

    public static final int activity_info = 2131296346;

    public static final int activity_list = 2131296347;

    public static final int activity_name = 2131296348;

    public static final int activity_time = 2131296349;

    public static final int activity_time_icon = 2131296350;

    public static final int activity_time_lay = 2131296351;

    public static final int activity_time_layout = 2131296352;

    public static final int activity_time_value = 2131296353;

    public static final int activity_top = 2131296354;

    public static final int additional_unit_text = 2131296359;

    public static final int additional_value_text = 2131296360;

    public static final int agree_button = 2131296361;

    public static final int agree_circle = 2131296362;

    public static final int agree_icon = 2131296363;

    public static final int agreement_text = 2131296364;

    public static final int arrow_icon = 2131296375;

    public static final int arrow_icon2 = 2131296376;

    public static final int avatar_img = 2131296383;

    public static final int avatar_layout = 2131296384;

    public static final int back_layout = 2131296385;

    public static final int banner = 2131296387;

    public static final int banner_image = 2131296389;

    public static final int bloodoxygen_cover = 2131296397;

    public static final int bloodoxygen_data_lay = 2131296398;

    public static final int bloodoxygen_date = 2131296399;

    public static final int bloodoxygen_desc = 2131296400;

    public static final int bloodoxygen_icon = 2131296401;

    public static final int bloodoxygen_label = 2131296402;

    public static final int bloodoxygen_layout = 2131296403;

    public static final int bloodoxygen_nodata_icon = 2131296404;

    public static final int bloodoxygen_nodata_lay = 2131296405;

    public static final int bloodoxygen_nodata_text = 2131296406;

    public static final int bloodoxygen_table = 2131296407;

    public static final int bloodoxygen_unit = 2131296408;

    public static final int bloodoxygen_value = 2131296409;

    public static final int bloodpressure_cover = 2131296410;

    public static final int bloodpressure_data_lay = 2131296411;

    public static final int bloodpressure_date = 2131296412;

    public static final int bloodpressure_desc = 2131296413;

    public static final int bloodpressure_icon = 2131296414;

    public static final int bloodpressure_label = 2131296415;

    public static final int bloodpressure_layout = 2131296416;

    public static final int bloodpressure_nodata_icon = 2131296417;

    public static final int bloodpressure_nodata_lay = 2131296418;

    public static final int bloodpressure_nodata_text = 2131296419;

    public static final int bloodpressure_table = 2131296420;

    public static final int bloodpressure_unit = 2131296421;

    public static final int bloodpressure_value = 2131296422;

    public static final int btnViewLogs = 2131296432;

    public static final int cancel_btn = 2131297302;

    public static final int cancel_title = 2131297301;

    public static final int edit_name = 2131297303;

    public static final int btn_0 = 2131296433;

    public static final int btn_1 = 2131296434;

    public static final int btn_2 = 2131296435;

    public static final int btn_3 = 2131296436;

    public static final int btn_4 = 2131296437;

    public static final int btn_5 = 2131296438;

    public static final int btn_6 = 2131296439;

    public static final int btn_7 = 2131296440;

    public static final int btn_8 = 2131296441;

    public static final int btn_9 = 2131296442;

    public static final int btn_Connect = 2131296443;

    public static final int btn_add_device = 2131296444;

    public static final int btn_back = 2131296445;

    public static final int btn_bind_state = 2131296446;

    public static final int btn_cancel = 2131296447;

    public static final int btn_confirm = 2131296448;

    public static final int btn_delete = 2131296449;

    public static final int btn_dot = 2131296450;

    public static final int btn_failed_re_search = 2131296451;

    public static final int btn_re_search = 2131296452;

    public static final int btn_ruler = 2131296453;

    public static final int btn_unbind = 2131296454;

    public static final int calorie_icon = 2131296458;

    public static final int calorie_lay = 2131296459;

    public static final int calorie_layout = 2131296460;

    public static final int calorie_value = 2131296461;

    public static final int card_desc = 2131296464;

    public static final int card_grid = 2131296465;

    public static final int card_icon = 2131296466;

    public static final int card_label = 2131296467;

    public static final int card_layout = 2131296468;

    public static final int cl1 = 2131296485;

    public static final int cl_all = 2131296486;

    public static final int close_button = 2131296493;

    public static final int close_layout = 2131296494;

    public static final int commonly_used = 2131296497;

    public static final int confirm_button = 2131296500;

    public static final int content_layout = 2131296505;

    public static final int cover_layout = 2131296511;

    public static final int create_activity = 2131296512;

    public static final int data_date = 2131296518;

    public static final int data_layout = 2131296519;

    public static final int day_wheel = 2131296521;

    public static final int device_icon = 2131296533;

    public static final int dialog_content = 2131296536;

    public static final int dialog_title = 2131296540;

    public static final int disagree_button = 2131296548;

    public static final int editName = 2131296563;

    public static final int eligible_activity_icon = 2131296566;

    public static final int eligible_activity_layout = 2131296567;

    public static final int eligible_activity_num = 2131296568;

    public static final int et_input = 2131296574;

    public static final int et_search = 2131296575;

    public static final int exercise_time_icon = 2131296576;

    public static final int exercise_time_lay = 2131296577;

    public static final int exercise_time_layout = 2131296578;

    public static final int exercise_time_value = 2131296579;

    public static final int get_code = 2131296601;

    public static final int health_data_lay = 2131296614;

    public static final int health_icon = 2131296615;

    public static final int healthcheck_data_lay = 2131296616;

    public static final int healthcheck_date = 2131296617;

    public static final int healthcheck_desc = 2131296618;

    public static final int healthcheck_icon = 2131296619;

    public static final int healthcheck_img = 2131296620;

    public static final int healthcheck_label = 2131296621;

    public static final int healthcheck_label_end = 2131296622;

    public static final int healthcheck_label_start = 2131296623;

    public static final int healthcheck_layout = 2131296624;

    public static final int healthcheck_nodata_lay = 2131296625;

    public static final int healthcheck_text = 2131296626;

    public static final int healthcheck_value = 2131296627;

    public static final int hearthealth_cover = 2131296628;

    public static final int hearthealth_data_lay = 2131296629;

    public static final int hearthealth_date = 2131296630;

    public static final int hearthealth_desc = 2131296631;

    public static final int hearthealth_icon = 2131296632;

    public static final int hearthealth_label = 2131296633;

    public static final int hearthealth_layout = 2131296634;

    public static final int hearthealth_minute = 2131296635;

    public static final int hearthealth_nodata_icon = 2131296636;

    public static final int hearthealth_nodata_lay = 2131296637;

    public static final int hearthealth_nodata_text = 2131296638;

    public static final int hearthealth_start = 2131296639;

    public static final int hearthealth_table = 2131296640;

    public static final int hearthealth_value = 2131296641;

    public static final int height_line = 2131296642;

    public static final int height_value = 2131296643;

    public static final int imageView = 2131296660;

    public static final int imageView1 = 2131296661;

    public static final int imageView2 = 2131296662;

    public static final int imageView3 = 2131296663;

    public static final int imageView4 = 2131296664;

    public static final int imageView5 = 2131296665;

    public static final int imageView6 = 2131296666;

    public static final int imageView7 = 2131296667;

    public static final int imageView8 = 2131296668;

    public static final int image_back = 2131296669;

    public static final int image_test = 2131296670;

    public static final int img_icon = 2131296671;

    public static final int improve_layout = 2131296673;

    public static final int info_bg = 2131296676;

    public static final int invite_more_cover = 2131296678;

    public static final int ivFlashlight = 2131296683;

    public static final int ivLeft = 2131296684;

    public static final int ivPhoto = 2131296685;

    public static final int iv_app_icon = 2131296686;

    public static final int iv_app_switch = 2131296687;

    public static final int iv_back = 2131296688;

    public static final int iv_battery = 2131296689;

    public static final int iv_bluetooth_icon = 2131296690;

    public static final int keybord_input = 2131296693;

    public static final int keynumber_layout = 2131296694;

    public static final int line = 2131296700;

    public static final int list_devices = 2131296705;

    public static final int ll = 2131296707;

    public static final int ll_app_content = 2131296708;

    public static final int ll_app_item = 2131296709;

    public static final int ll_blood_pressure = 2131296710;

    public static final int ll_connect = 2131296711;

    public static final int ll_connect_failed = 2131296712;

    public static final int ll_connect_ing = 2131296713;

    public static final int ll_connect_success = 2131296714;

    public static final int ll_device_info = 2131296715;

    public static final int ll_find_device = 2131296716;

    public static final int ll_health_remind = 2131296717;

    public static final int ll_heart_rate = 2131296718;

    public static final int ll_info = 2131296719;

    public static final int ll_long_st = 2131296720;

    public static final int ll_message_remind = 2131296721;

    public static final int ll_no_device = 2131296722;

    public static final int ll_permission_hint = 2131296723;

    public static final int ll_pressure = 2131296724;

    public static final int ll_raise_wrist = 2131296725;

    public static final int ll_search_device = 2131296726;

    public static final int ll_sleep_breath = 2131296727;

    public static final int ll_sync_notification = 2131296728;

    public static final int ll_topbar = 2131296729;

    public static final int ll_unbind_device = 2131296730;

    public static final int ll_update = 2131296731;

    public static final int loading_text = 2131296732;

    public static final int login_lay = 2131296733;

    public static final int login_out = 2131296734;

    public static final int logo_text = 2131296735;

    public static final int month_wheel = 2131296769;

    public static final int my_activity_lay = 2131296795;

    public static final int my_avatar = 2131296796;

    public static final int my_birth_label = 2131296797;

    public static final int my_birth_layout = 2131296798;

    public static final int my_birth_value = 2131296799;

    public static final int my_device_lay = 2131296800;

    public static final int my_height_label = 2131296801;

    public static final int my_height_layout = 2131296802;

    public static final int my_height_value = 2131296803;

    public static final int my_man_icon = 2131296804;

    public static final int my_man_label = 2131296805;

    public static final int my_man_layout = 2131296806;

    public static final int my_name = 2131296807;

    public static final int my_name_label = 2131296808;

    public static final int my_sex_label = 2131296809;

    public static final int my_text = 2131296810;

    public static final int my_weight_label = 2131296811;

    public static final int my_weight_layout = 2131296812;

    public static final int my_weight_value = 2131296813;

    public static final int my_woman_icon = 2131296814;

    public static final int my_woman_label = 2131296815;

    public static final int my_woman_layout = 2131296816;

    public static final int nav_activity = 2131296817;

    public static final int nav_device = 2131296818;

    public static final int nav_health = 2131296819;

    public static final int nav_my = 2131296820;

    public static final int nav_view = 2131296821;

    public static final int noDataText = 2131296832;

    public static final int nodata_icon = 2131296836;

    public static final int nodata_layout = 2131296837;

    public static final int nodata_text = 2131296838;

    public static final int nsv_content = 2131296845;

    public static final int ok_btn = 2131296847;

    public static final int phone_code = 2131296881;

    public static final int phone_error_tip = 2131296882;

    public static final int phone_icon = 2131296883;

    public static final int phone_input = 2131296884;

    public static final int phone_input_lay = 2131296885;

    public static final int phonecode_error_tip = 2131296886;

    public static final int phonecode_icon = 2131296887;

    public static final int phonecode_input_lay = 2131296888;

    public static final int previewView = 2131296893;

    public static final int privacy_text = 2131296894;

    public static final int progress_bar = 2131296900;

    public static final int qcode_image = 2131296903;

    public static final int qcode_lable = 2131296904;

    public static final int ranking = 2131296906;

    public static final int rb_mind = 2131296908;

    public static final int rb_now = 2131296909;

    public static final int registrationLayout = 2131296914;

    public static final int registrationText = 2131296915;

    public static final int remainingDayCount = 2131296917;

    public static final int ring_progress = 2131296931;

    public static final int rl_title = 2131296932;

    public static final int rootLay = 2131296933;

    public static final int root_lay = 2131296934;

    public static final int rule_title = 2131296937;

    public static final int ruler_indicator = 2131296938;

    public static final int ruler_layout = 2131296939;

    public static final int ruler_view = 2131296940;

    public static final int rv_apps = 2131296941;

    public static final int save_person = 2131296944;

    public static final int scan_layout = 2131296947;

    public static final int sheet_layout = 2131296973;

    public static final int signup_layout = 2131296978;

    public static final int sleep_table = 2131296982;

    public static final int spin_kit = 2131296991;

    public static final int st_blood_pressure = 2131297001;

    public static final int st_breath_check = 2131297002;

    public static final int st_heart_rate = 2131297003;

    public static final int st_long_sit = 2131297004;

    public static final int st_notification_switch = 2131297005;

    public static final int st_pressure_check = 2131297006;

    public static final int st_raise_wrist = 2131297007;

    public static final int st_scientific_sleep = 2131297008;

    public static final int standard_activity_icon = 2131297010;

    public static final int standard_activity_num = 2131297011;

    public static final int standard_layout = 2131297012;

    public static final int standard_text = 2131297013;

    public static final int standerCount = 2131297014;

    public static final int steps_layout = 2131297022;

    public static final int stress_table = 2131297024;

    public static final int swipe_refresh = 2131297029;

    public static final int temperature_cover = 2131297044;

    public static final int temperature_data_lay = 2131297045;

    public static final int temperature_date = 2131297046;

    public static final int temperature_desc = 2131297047;

    public static final int temperature_icon = 2131297048;

    public static final int temperature_label = 2131297049;

    public static final int temperature_layout = 2131297050;

    public static final int temperature_nodata_icon = 2131297051;

    public static final int temperature_nodata_lay = 2131297052;

    public static final int temperature_nodata_text = 2131297053;

    public static final int temperature_table = 2131297054;

    public static final int temperature_unit = 2131297055;

    public static final int temperature_value = 2131297056;

    public static final int textView = 2131297068;

    public static final int textView1 = 2131297069;

    public static final int textView2 = 2131297070;

    public static final int textView3 = 2131297071;

    public static final int textView4 = 2131297072;

    public static final int text_progress = 2131297078;

    public static final int text_progress_tip = 2131297079;

    public static final int text_version = 2131297080;

    public static final int title = 2131297088;

    public static final int toast_text = 2131297092;

    public static final int todaySteps = 2131297093;

    public static final int top_bar = 2131297098;

    public static final int top_bg = 2131297099;

    public static final int top_lay = 2131297100;

    public static final int totalSteps = 2131297101;

    public static final int tv01 = 2131297111;

    public static final int tv02 = 2131297112;

    public static final int tv03 = 2131297113;

    public static final int tv04 = 2131297114;

    public static final int tv05 = 2131297115;

    public static final int tv051 = 2131297116;

    public static final int tv052 = 2131297117;

    public static final int tv06 = 2131297118;

    public static final int tv07 = 2131297119;

    public static final int tv1 = 2131297120;

    public static final int tv10 = 2131297121;

    public static final int tv101 = 2131297122;

    public static final int tv11 = 2131297123;

    public static final int tv12 = 2131297124;

    public static final int tv13 = 2131297125;

    public static final int tv2 = 2131297126;

    public static final int tv4 = 2131297127;

    public static final int tv5 = 2131297128;

    public static final int tv6 = 2131297129;

    public static final int tv7 = 2131297130;

    public static final int tv8 = 2131297131;

    public static final int tv9 = 2131297132;

    public static final int tvName = 2131297133;

    public static final int tvSync = 2131297134;

    public static final int tvSyncMsg = 2131297135;

    public static final int tvTitle = 2131297136;

    public static final int tv_all_enable = 2131297137;

    public static final int tv_app_name = 2131297138;

    public static final int tv_battery = 2131297139;

    public static final int tv_con_state = 2131297140;

    public static final int tv_device_name = 2131297141;

    public static final int tv_empty_apps = 2131297142;

    public static final int tv_loading_msg = 2131297144;

    public static final int tv_locate = 2131297145;

    public static final int tv_mac = 2131297146;

    public static final int tv_message = 2131297147;

    public static final int tv_model = 2131297148;

    public static final int tv_name = 2131297149;

    public static final int tv_percent = 2131297150;

    public static final int tv_permission_action = 2131297151;

    public static final int tv_permission_hint = 2131297152;

    public static final int tv_sn = 2131297153;

    public static final int tv_tips = 2131297154;

    public static final int tv_title = 2131297155;

    public static final int tv_version = 2131297156;

    public static final int tv_watch_name = 2131297157;

    public static final int unStanderCount = 2131297158;

    public static final int unit_text = 2131297161;

    public static final int user_text = 2131297165;

    public static final int v_vertical_line = 2131297166;

    public static final int value_text = 2131297167;

    public static final int view_pager = 2131297171;

    public static final int viewfinderView = 2131297177;

    public static final int web_view = 2131297182;

    public static final int weight_line = 2131297183;

    public static final int weight_value = 2131297184;

    public static final int year_wheel = 2131297222;
  }

  public static final class layout {
    private layout() {}

    public static final int activity_device_info = 2131492892;

    public static final int activity_device_setting = 2131492893;

    public static final int activity_eligible = 2131492894;

    public static final int activity_firmware_update = 2131492895;

    public static final int activity_fullscreen_scanner = 2131492896;

    public static final int activity_h5 = 2131492897;

    public static final int activity_health_remind = 2131492898;

    public static final int activity_home = 2131492899;

    public static final int activity_invite = 2131492900;

    public static final int activity_login = 2131492901;

    public static final int activity_main = 2131492902;

    public static final int activity_message_notification = 2131492903;

    public static final int activity_monitoring_heart_rate = 2131492904;

    public static final int activity_profile = 2131492905;

    public static final int activity_raise_wrist = 2131492906;

    public static final int activity_scan = 2131492907;

    public static final int activity_sdktest = 2131492908;

    public static final int activity_cancel = 2131492990;

    public static final int common_loading_dialog = 2131492909;

    public static final int custom_toast = 2131492911;

    public static final int dialog_confirm = 2131492927;

    public static final int dialog_input = 2131492935;

    public static final int dialog_loading = 2131492936;

    public static final int dialog_loading_spin = 2131492937;

    public static final int dialog_privacy = 2131492938;

    public static final int fragment_activity = 2131492939;

    public static final int fragment_device = 2131492940;

    public static final int fragment_health = 2131492941;

    public static final int fragment_my = 2131492942;

    public static final int item_avatar_layout = 2131492943;

    public static final int item_banner = 2131492944;

    public static final int item_eligible_not_started = 2131492945;

    public static final int item_eligible_underway = 2131492946;

    public static final int item_eliminated = 2131492947;

    public static final int item_finished = 2131492948;

    public static final int item_health_bloodoxygen_layout = 2131492949;

    public static final int item_health_bloodpressure_layout = 2131492950;

    public static final int item_health_healthcheck_layout = 2131492951;

    public static final int item_health_hearthealth_layout = 2131492952;

    public static final int item_health_sleep_layout = 2131492953;

    public static final int item_health_stress_layout = 2131492954;

    public static final int item_health_temperature_layout = 2131492955;

    public static final int item_loading = 2131492956;

    public static final int item_message_notification_app = 2131492957;

    public static final int item_my_device = 2131492958;

    public static final int item_not_started = 2131492959;

    public static final int item_search_decvie = 2131492960;

    public static final int item_underway = 2131492961;

    public static final int layout_date_picker_bottom_sheet = 2131492962;

    public static final int layout_profile_height_picker = 2131492963;

    public static final int layout_profile_weight_picker = 2131492964;
  }

  public static final class menu {
    private menu() {}

    public static final int bottom_nav_menu = 2131558400;
  }

  public static final class mipmap {
    private mipmap() {}

    public static final int activity_default_cover = 2131623936;

    public static final int activity_run_time_icon = 2131623937;

    public static final int activity_time_icon = 2131623938;

    public static final int activity_title_icon = 2131623939;

    public static final int agree_default_icon = 2131623941;

    public static final int agree_selected_icon = 2131623942;

    public static final int back_white_icon = 2131623943;

    public static final int bloodoxygen_icon = 2131623947;

    public static final int bloodoxygen_nodata_icon = 2131623948;

    public static final int bloodpressure_icon = 2131623949;

    public static final int bloodpressure_nodata_icon = 2131623950;

    public static final int calorie_icon = 2131623953;

    public static final int eligible_activity_icon = 2131623955;

    public static final int exercise_time_icon = 2131623956;

    public static final int fagment_activity_clock_icon = 2131623957;

    public static final int fagment_activity_create_icon = 2131623958;

    public static final int fagment_activity_scan_icon = 2131623959;

    public static final int fragment_activity_top_image = 2131623960;

    public static final int gray_right_arrow = 2131623961;

    public static final int health_data_icon = 2131623962;

    public static final int healthcheck_icon = 2131623963;

    public static final int hearthealth_icon = 2131623964;

    public static final int hearthealth_nodata_icon = 2131623965;

    public static final int ic_activity_default = 2131623966;

    public static final int ic_activity_selected = 2131623967;

    public static final int ic_device_default = 2131623968;

    public static final int ic_device_selected = 2131623969;

    public static final int ic_health_default = 2131623970;

    public static final int ic_health_selected = 2131623971;

    public static final int ic_launcher = 2131623972;

    public static final int ic_launcher_foreground = 2131623973;

    public static final int ic_launcher_round = 2131623974;

    public static final int ic_my_default = 2131623975;

    public static final int ic_my_selected = 2131623976;

    public static final int indicator_icon = 2131623977;

    public static final int invite_more_cover = 2131623978;

    public static final int my_activity_icon = 2131623979;

    public static final int my_avatar = 2131623980;

    public static final int my_delete_number = 2131623981;

    public static final int my_device_icon = 2131623982;

    public static final int my_keybord_icon = 2131623983;

    public static final int my_man_icon = 2131623984;

    public static final int my_profile_icon = 2131623985;

    public static final int my_rightarrow_icon = 2131623986;

    public static final int my_ruler_icon = 2131623987;

    public static final int my_woman_icon = 2131623988;

    public static final int phone_code_icon = 2131623992;

    public static final int phone_icon = 2131623993;

    public static final int photo_icon = 2131623994;

    public static final int ruler_indicator_icon = 2131623996;

    public static final int sleep_gradient_background = 2131623997;

    public static final int sleep_icon = 2131623998;

    public static final int sleep_nodata_icon = 2131623999;

    public static final int standard_activity_icon = 2131624000;

    public static final int stress_icon = 2131624001;

    public static final int stress_nodata_icon = 2131624002;

    public static final int switch_off_icon = 2131624003;

    public static final int switch_on_icon = 2131624004;

    public static final int temperature_icon = 2131624005;

    public static final int temperature_nodata_icon = 2131624006;

    public static final int white_fill_arrow = 2131624010;
  }

  public static final class string {
    private string() {}

    public static final int add_device_failed = 2131820573;

    public static final int add_device_ing = 2131820574;

    public static final int app_name = 2131820579;

    public static final int auto_search_hint = 2131820581;

    public static final int back = 2131820582;

    public static final int connected = 2131820616;

    public static final int device_info = 2131820622;

    public static final int find_device = 2131820628;

    public static final int health_message = 2131820631;

    public static final int health_remind = 2131820632;

    public static final int message_notification_all_enable = 2131820683;

    public static final int message_notification_app_alipay = 2131820684;

    public static final int message_notification_app_icon = 2131820685;

    public static final int message_notification_app_qq = 2131820686;

    public static final int message_notification_app_sms = 2131820687;

    public static final int message_notification_app_switch = 2131820688;

    public static final int message_notification_app_switch_with_name = 2131820689;

    public static final int message_notification_app_wechat = 2131820690;

    public static final int message_notification_empty_apps = 2131820691;

    public static final int message_notification_empty_visible_apps = 2131820692;

    public static final int message_notification_enable_at_least_one = 2131820693;

    public static final int message_notification_no_device = 2131820694;

    public static final int message_notification_permission_action = 2131820695;

    public static final int message_notification_permission_dialog_cancel = 2131820696;

    public static final int message_notification_permission_dialog_confirm = 2131820697;

    public static final int message_notification_permission_dialog_message = 2131820698;

    public static final int message_notification_permission_dialog_title = 2131820699;

    public static final int message_notification_permission_hint = 2131820700;

    public static final int message_notification_search_hint = 2131820701;

    public static final int message_notification_search_icon = 2131820702;

    public static final int message_notification_setting_failed = 2131820703;

    public static final int message_notification_supported_apps = 2131820704;

    public static final int message_notification_switch_hint = 2131820705;

    public static final int message_notification_sync_switch = 2131820706;

    public static final int message_notification_sync_title = 2131820707;

    public static final int message_notification_title = 2131820708;

    public static final int no_device = 2131820746;

    public static final int no_search_hint = 2131820747;

    public static final int ota = 2131820751;

    public static final int permission_allow = 2131820763;

    public static final int permission_bluetooth_message = 2131820765;

    public static final int permission_bluetooth_title = 2131820766;

    public static final int permission_cancel = 2131820767;

    public static final int permission_denied_hint = 2131820768;

    public static final int permission_go_settings = 2131820772;

    public static final int permission_settings_message = 2131820776;

    public static final int permission_settings_title = 2131820777;

    public static final int raise_wrist = 2131820781;

    public static final int re_search = 2131820783;

    public static final int scientific_sleep = 2131820789;

    public static final int search_device = 2131820791;

    public static final int tx_add_device = 2131820828;

    public static final int tx_my_device = 2131820829;

    public static final int unbind = 2131820831;

    public static final int unbind_device = 2131820832;
  }

  public static final class style {
    private style() {}

    public static final int CustomBottomSheet = 2131886358;

    public static final int CustomBottomSheetDialog = 2131886359;

    public static final int LoadingDialog_NoDim = 2131886367;

    public static final int Theme_WearWatch = 2131886717;

    public static final int style_common_loading_dialog = 2131887164;

    public static final int style_common_top_layout_icon = 2131887165;

    public static final int style_common_top_layout_title = 2131887166;
  }

  public static final class xml {
    private xml() {}

    public static final int backup_rules = 2132017152;

    public static final int data_extraction_rules = 2132017153;

    public static final int file_paths = 2132017154;
  }
}
