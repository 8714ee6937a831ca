package com.zallatro.zhuanduoduo;

/** 应用程序资源类：存放String的所有资源 */
public final class R$string {

    /**
     * First string ID: 0x7f0e0000 is 2131623936 in decimal, and every later field adds exactly
     * one, so a field's offset from zero is its value minus 0x7f0e0000. None of the values is 0,
     * the int Android uses to mean no resource, so any field here can be told apart from an unset
     * ID.
     */
    public static final int abc_action_bar_home_description = 0x7f0e0000;

    /**
     * Like every field in this class, the value is meant for Resources.getString or
     * Context.getString. An int that is not a string ID in the app's resource table makes those
     * calls throw Resources.NotFoundException rather than return null or an empty string.
     */
    public static final int abc_action_bar_up_description = 0x7f0e0001;

    public static final int abc_action_menu_overflow_description = 0x7f0e0002;

    public static final int abc_action_mode_done = 0x7f0e0003;

    public static final int abc_activity_chooser_view_see_all = 0x7f0e0004;

    public static final int abc_activitychooserview_choose_application = 0x7f0e0005;

    /**
     * Offsets 6 and 7. The values follow the listed order of the names, so related names sit next
     * to each other only when their spellings sort together.
     */
    public static final int abc_capital_off = 0x7f0e0006;

    public static final int abc_capital_on = 0x7f0e0007;

    /**
     * The abc_font_family_ fields take offsets 0x08 to 0x13, that is 8 to 19, twelve IDs in a row.
     */
    public static final int abc_font_family_body_1_material = 0x7f0e0008;

    public static final int abc_font_family_body_2_material = 0x7f0e0009;

    public static final int abc_font_family_button_material = 0x7f0e000a;

    public static final int abc_font_family_caption_material = 0x7f0e000b;

    public static final int abc_font_family_display_1_material = 0x7f0e000c;

    public static final int abc_font_family_display_2_material = 0x7f0e000d;

    public static final int abc_font_family_display_3_material = 0x7f0e000e;

    public static final int abc_font_family_display_4_material = 0x7f0e000f;

    public static final int abc_font_family_headline_material = 0x7f0e0010;

    public static final int abc_font_family_menu_material = 0x7f0e0011;

    public static final int abc_font_family_subhead_material = 0x7f0e0012;

    public static final int abc_font_family_title_material = 0x7f0e0013;

    /**
     * The nine abc_menu_..._shortcut_label fields that follow take offsets 0x14 through 0x1c,
     * decimal values 2131623956 to 2131623964.
     */
    public static final int abc_menu_alt_shortcut_label = 0x7f0e0014;

    public static final int abc_menu_ctrl_shortcut_label = 0x7f0e0015;

    public static final int abc_menu_delete_shortcut_label = 0x7f0e0016;

    public static final int abc_menu_enter_shortcut_label = 0x7f0e0017;

    public static final int abc_menu_function_shortcut_label = 0x7f0e0018;

    public static final int abc_menu_meta_shortcut_label = 0x7f0e0019;

    public static final int abc_menu_shift_shortcut_label = 0x7f0e001a;

    public static final int abc_menu_space_shortcut_label = 0x7f0e001b;

    public static final int abc_menu_sym_shortcut_label = 0x7f0e001c;

    public static final int abc_prepend_shortcut_label = 0x7f0e001d;

    public static final int abc_search_hint = 0x7f0e001e;

    public static final int abc_searchview_description_clear = 0x7f0e001f;

    public static final int abc_searchview_description_query = 0x7f0e0020;

    public static final int abc_searchview_description_search = 0x7f0e0021;

    public static final int abc_searchview_description_submit = 0x7f0e0022;

    public static final int abc_searchview_description_voice = 0x7f0e0023;

    public static final int abc_shareactionprovider_share_with = 0x7f0e0024;

    public static final int abc_shareactionprovider_share_with_application = 0x7f0e0025;

    /**
     * Offset 0x26, which is 38, ends the abc_ prefixed run, so that run holds 39 IDs from offset 0
     * to 38.
     */
    public static final int abc_toolbar_collapse_description = 0x7f0e0026;

    /**
     * The agentweb_ prefixed run covers offsets 0x27 to 0x39, that is 39 to 57, or 19 IDs.
     */
    public static final int agentweb_camera = 0x7f0e0027;

    public static final int agentweb_cancel = 0x7f0e0028;

    public static final int agentweb_click_open = 0x7f0e0029;

    public static final int agentweb_coming_soon_download = 0x7f0e002a;

    public static final int agentweb_current_downloaded_length = 0x7f0e002b;

    public static final int agentweb_current_downloading_progress = 0x7f0e002c;

    public static final int agentweb_default_page_error = 0x7f0e002d;

    public static final int agentweb_download = 0x7f0e002e;

    public static final int agentweb_download_fail = 0x7f0e002f;

    public static final int agentweb_download_task_has_been_exist = 0x7f0e0030;

    public static final int agentweb_file_chooser = 0x7f0e0031;

    public static final int agentweb_file_download = 0x7f0e0032;

    public static final int agentweb_honeycomblow = 0x7f0e0033;

    public static final int agentweb_leave = 0x7f0e0034;

    public static final int agentweb_leave_app_and_go_other_page = 0x7f0e0035;

    public static final int agentweb_loading = 0x7f0e0036;

    public static final int agentweb_max_file_length_limit = 0x7f0e0037;

    public static final int agentweb_tips = 0x7f0e0038;

    public static final int agentweb_trickter = 0x7f0e0039;

    /**
     * app_name sits at offset 0x3a, 58, between the agentweb_ and appbar_ names, which fits an
     * underscore (0x5f) sorting before the letter b (0x62). As a constant expression this field
     * may also serve as a case label in a switch over resource IDs.
     */
    public static final int app_name = 0x7f0e003a;

    public static final int appbar_scrolling_view_behavior = 0x7f0e003b;

    /**
     * The appdownloader_ run spans offsets 0x3c to 0x62, 60 to 98, which is 39 IDs.
     */
    public static final int appdownloader_button_cancel_download = 0x7f0e003c;

    public static final int appdownloader_button_queue_for_wifi = 0x7f0e003d;

    public static final int appdownloader_button_start_now = 0x7f0e003e;

    public static final int appdownloader_download_percent = 0x7f0e003f;

    public static final int appdownloader_download_remaining = 0x7f0e0040;

    public static final int appdownloader_download_unknown_title = 0x7f0e0041;

    /**
     * The three appdownloader_duration_ fields take offsets 0x42, 0x43 and 0x44, 66 to 68, in the
     * order hours, minutes, seconds that their names sort into.
     */
    public static final int appdownloader_duration_hours = 0x7f0e0042;

    public static final int appdownloader_duration_minutes = 0x7f0e0043;

    public static final int appdownloader_duration_seconds = 0x7f0e0044;

    public static final int appdownloader_jump_unknown_source = 0x7f0e0045;

    public static final int appdownloader_label_cancel = 0x7f0e0046;

    public static final int appdownloader_label_ok = 0x7f0e0047;

    /**
     * The appdownloader_notification_ fields run from 0x48 to 0x5d, 72 to 93, which is 22 IDs.
     */
    public static final int appdownloader_notification_download = 0x7f0e0048;

    public static final int appdownloader_notification_download_complete_open = 0x7f0e0049;

    public static final int appdownloader_notification_download_complete_with_install = 0x7f0e004a;

    public static final int appdownloader_notification_download_complete_without_install = 0x7f0e004b;

    public static final int appdownloader_notification_download_delete = 0x7f0e004c;

    public static final int appdownloader_notification_download_failed = 0x7f0e004d;

    public static final int appdownloader_notification_download_install = 0x7f0e004e;

    public static final int appdownloader_notification_download_open = 0x7f0e004f;

    public static final int appdownloader_notification_download_pause = 0x7f0e0050;

    public static final int appdownloader_notification_download_restart = 0x7f0e0051;

    public static final int appdownloader_notification_download_resume = 0x7f0e0052;

    public static final int appdownloader_notification_download_space_failed = 0x7f0e0053;

    public static final int appdownloader_notification_download_waiting_net = 0x7f0e0054;

    public static final int appdownloader_notification_download_waiting_wifi = 0x7f0e0055;

    public static final int appdownloader_notification_downloading = 0x7f0e0056;

    public static final int appdownloader_notification_need_wifi_for_size = 0x7f0e0057;

    public static final int appdownloader_notification_paused_in_background = 0x7f0e0058;

    public static final int appdownloader_notification_prepare = 0x7f0e0059;

    public static final int appdownloader_notification_request_btn_no = 0x7f0e005a;

    public static final int appdownloader_notification_request_btn_yes = 0x7f0e005b;

    public static final int appdownloader_notification_request_message = 0x7f0e005c;

    public static final int appdownloader_notification_request_title = 0x7f0e005d;

    public static final int appdownloader_tip = 0x7f0e005e;

    public static final int appdownloader_wifi_recommended_body = 0x7f0e005f;

    public static final int appdownloader_wifi_recommended_title = 0x7f0e0060;

    public static final int appdownloader_wifi_required_body = 0x7f0e0061;

    public static final int appdownloader_wifi_required_title = 0x7f0e0062;

    /**
     * Offset 0x63, 99, so this is the hundredth ID when counting from the first field.
     */
    public static final int bottom_sheet_behavior = 0x7f0e0063;

    public static final int character_counter_content_description = 0x7f0e0064;

    public static final int character_counter_pattern = 0x7f0e0065;

    /**
     * The cmgame_sdk_ run starts here at offset 0x66, 102, and ends at 0xb2, 178, for 77 IDs. That
     * makes it the largest prefixed block in this class.
     */
    public static final int cmgame_sdk_bind_phone = 0x7f0e0066;

    public static final int cmgame_sdk_bind_phone_desc = 0x7f0e0067;

    public static final int cmgame_sdk_bind_phone_verify_code_error = 0x7f0e0068;

    public static final int cmgame_sdk_bind_phone_verify_code_invalid = 0x7f0e0069;

    public static final int cmgame_sdk_bind_success = 0x7f0e006a;

    public static final int cmgame_sdk_business_interstitial_countdown_pattern = 0x7f0e006b;

    /**
     * The name ending in 2 comes right after the same name without it, at 0x6c after 0x6b, because
     * a name that is a prefix of another sorts first.
     */
    public static final int cmgame_sdk_business_interstitial_countdown_pattern2 = 0x7f0e006c;

    public static final int cmgame_sdk_create_game_shortcut_create_success_tips = 0x7f0e006d;

    public static final int cmgame_sdk_create_game_shortcut_fail_tip = 0x7f0e006e;

    public static final int cmgame_sdk_create_game_shortcut_open_setting = 0x7f0e006f;

    public static final int cmgame_sdk_create_game_shortcut_open_setting_detail = 0x7f0e0070;

    public static final int cmgame_sdk_create_game_shortcut_open_setting_tips = 0x7f0e0071;

    public static final int cmgame_sdk_create_game_shortcut_tip = 0x7f0e0072;

    public static final int cmgame_sdk_create_game_shortcut_tip_title = 0x7f0e0073;

    public static final int cmgame_sdk_create_shortcut = 0x7f0e0074;

    public static final int cmgame_sdk_data_fail_btn_text = 0x7f0e0075;

    public static final int cmgame_sdk_data_fail_text = 0x7f0e0076;

    /**
     * The four cmgame_sdk_dialog_share_ IDs run from 0x77 to 0x7a, 119 to 122.
     */
    public static final int cmgame_sdk_dialog_share_qq_friend = 0x7f0e0077;

    public static final int cmgame_sdk_dialog_share_qzone = 0x7f0e0078;

    public static final int cmgame_sdk_dialog_share_wechat_friend = 0x7f0e0079;

    public static final int cmgame_sdk_dialog_share_wechat_friend_circle = 0x7f0e007a;

    public static final int cmgame_sdk_fail_no_network = 0x7f0e007b;

    public static final int cmgame_sdk_fail_request = 0x7f0e007c;

    public static final int cmgame_sdk_format_online_num = 0x7f0e007d;

    public static final int cmgame_sdk_game_load_fail_hit_bottom_txt = 0x7f0e007e;

    public static final int cmgame_sdk_go_to_detail_settings = 0x7f0e007f;

    public static final int cmgame_sdk_have_bind = 0x7f0e0080;

    public static final int cmgame_sdk_have_bind_tip = 0x7f0e0081;

    public static final int cmgame_sdk_item_exit = 0x7f0e0082;

    public static final int cmgame_sdk_item_feedback = 0x7f0e0083;

    public static final int cmgame_sdk_item_logged = 0x7f0e0084;

    public static final int cmgame_sdk_item_login = 0x7f0e0085;

    public static final int cmgame_sdk_item_refresh = 0x7f0e0086;

    public static final int cmgame_sdk_item_reload = 0x7f0e0087;

    public static final int cmgame_sdk_label_cancel = 0x7f0e0088;

    public static final int cmgame_sdk_label_confirm_quit_game = 0x7f0e0089;

    public static final int cmgame_sdk_label_game_recommend = 0x7f0e008a;

    public static final int cmgame_sdk_label_go_to_play = 0x7f0e008b;

    public static final int cmgame_sdk_label_no_content = 0x7f0e008c;

    public static final int cmgame_sdk_label_quit_confirm = 0x7f0e008d;

    public static final int cmgame_sdk_label_recommend_title = 0x7f0e008e;

    public static final int cmgame_sdk_label_remove_ad = 0x7f0e008f;

    /**
     * This name sorts after the cmgame_sdk_label_ names and before cmgame_sdk_lacked_, so it takes
     * offset 0x90, 144, right after the 0x8f, 143, of cmgame_sdk_label_remove_ad.
     */
    public static final int cmgame_sdk_lable_start = 0x7f0e0090;

    public static final int cmgame_sdk_lacked_imei_permission_tips = 0x7f0e0091;

    public static final int cmgame_sdk_lacked_storage_permission_tips = 0x7f0e0092;

    public static final int cmgame_sdk_loading = 0x7f0e0093;

    public static final int cmgame_sdk_loading_fail_title = 0x7f0e0094;

    /**
     * The seven cmgame_sdk_login_ IDs run from 0x95 to 0x9b, 149 to 155.
     */
    public static final int cmgame_sdk_login_get_verify_code = 0x7f0e0095;

    public static final int cmgame_sdk_login_input_phone_code = 0x7f0e0096;

    public static final int cmgame_sdk_login_input_verify_code = 0x7f0e0097;

    public static final int cmgame_sdk_login_phone_error = 0x7f0e0098;

    public static final int cmgame_sdk_login_success = 0x7f0e0099;

    public static final int cmgame_sdk_login_verify_error = 0x7f0e009a;

    public static final int cmgame_sdk_login_verify_send = 0x7f0e009b;

    public static final int cmgame_sdk_membership_failed = 0x7f0e009c;

    public static final int cmgame_sdk_membership_failed_no_login = 0x7f0e009d;

    public static final int cmgame_sdk_membership_failed_no_wx_install = 0x7f0e009e;

    public static final int cmgame_sdk_membership_failed_to_refresh = 0x7f0e009f;

    public static final int cmgame_sdk_net_error_text = 0x7f0e00a0;

    public static final int cmgame_sdk_not_support_game = 0x7f0e00a1;

    public static final int cmgame_sdk_ok = 0x7f0e00a2;

    public static final int cmgame_sdk_pan_ad_button_download = 0x7f0e00a3;

    public static final int cmgame_sdk_pay_title = 0x7f0e00a4;

    public static final int cmgame_sdk_phone_bind = 0x7f0e00a5;

    public static final int cmgame_sdk_phone_have_bind_desc = 0x7f0e00a6;

    public static final int cmgame_sdk_phone_login = 0x7f0e00a7;

    public static final int cmgame_sdk_play_history = 0x7f0e00a8;

    public static final int cmgame_sdk_quit_game = 0x7f0e00a9;

    public static final int cmgame_sdk_rank_go_play_btn = 0x7f0e00aa;

    public static final int cmgame_sdk_retry_game = 0x7f0e00ab;

    /**
     * The five cmgame_sdk_search_ IDs run from 0xac to 0xb0, 172 to 176.
     */
    public static final int cmgame_sdk_search_guess = 0x7f0e00ac;

    public static final int cmgame_sdk_search_hint = 0x7f0e00ad;

    public static final int cmgame_sdk_search_hotgame = 0x7f0e00ae;

    public static final int cmgame_sdk_search_hotkey = 0x7f0e00af;

    public static final int cmgame_sdk_search_query_hint = 0x7f0e00b0;

    public static final int cmgame_sdk_server_error_text = 0x7f0e00b1;

    /**
     * Offset 0xb2, 178, closes the cmgame_sdk_ block.
     */
    public static final int cmgame_sdk_vip_title = 0x7f0e00b2;

    /**
     * The cpa_text_ run covers 0xb3 to 0xc8, 179 to 200, or 22 IDs. The cpl_text_ run after it
     * takes the next four offsets, 0xc9 to 0xcc, 201 to 204.
     */
    public static final int cpa_text_error_answer_download = 0x7f0e00b3;

    public static final int cpa_text_error_answer_error = 0x7f0e00b4;

    public static final int cpa_text_error_answer_install = 0x7f0e00b5;

    public static final int cpa_text_error_time_avail = 0x7f0e00b6;

    public static final int cpa_text_error_time_open = 0x7f0e00b7;

    public static final int cpa_text_error_time_unopen = 0x7f0e00b8;

    public static final int cpa_text_error_undownload = 0x7f0e00b9;

    public static final int cpa_text_error_uninstanll = 0x7f0e00ba;

    public static final int cpa_text_finish = 0x7f0e00bb;

    public static final int cpa_text_finish_ing = 0x7f0e00bc;

    public static final int cpa_text_install_error = 0x7f0e00bd;

    public static final int cpa_text_permission_error = 0x7f0e00be;

    public static final int cpa_text_permission_success = 0x7f0e00bf;

    public static final int cpa_text_permission_unkonwn = 0x7f0e00c0;

    public static final int cpa_text_query_ing = 0x7f0e00c1;

    public static final int cpa_text_receive_ing = 0x7f0e00c2;

    public static final int cpa_text_receive_success = 0x7f0e00c3;

    public static final int cpa_text_reset_ing = 0x7f0e00c4;

    public static final int cpa_text_status_finish = 0x7f0e00c5;

    public static final int cpa_text_task_group_exist = 0x7f0e00c6;

    public static final int cpa_text_task_not_exist = 0x7f0e00c7;

    public static final int cpa_text_time_not_up = 0x7f0e00c8;

    public static final int cpl_text_download_success = 0x7f0e00c9;

    public static final int cpl_text_install_error = 0x7f0e00ca;

    public static final int cpl_text_receive_error = 0x7f0e00cb;

    public static final int cpl_text_receive_success = 0x7f0e00cc;

    /**
     * Offset 0xcd, 205, directly after the last cpl_text_ field.
     */
    public static final int default_filedownloader_notification_content = 0x7f0e00cd;

    public static final int default_filedownloader_notification_title = 0x7f0e00ce;

    /**
     * Like the rest, this field holds only an int ID. The text it names is read from the resource
     * table at run time, not from this class.
     */
    public static final int download_apk_url = 0x7f0e00cf;

    public static final int download_error = 0x7f0e00d0;

    public static final int download_finlish = 0x7f0e00d1;

    public static final int download_please_await = 0x7f0e00d2;

    public static final int download_success = 0x7f0e00d3;

    public static final int fab_transformation_scrim_behavior = 0x7f0e00d4;

    public static final int fab_transformation_sheet_behavior = 0x7f0e00d5;

    public static final int file_download_ing = 0x7f0e00d6;

    public static final int hide_bottom_view_on_scroll_behavior = 0x7f0e00d7;

    public static final int hongbao_text = 0x7f0e00d8;

    public static final int list_load_empty = 0x7f0e00d9;

    public static final int list_load_error = 0x7f0e00da;

    public static final int login_type = 0x7f0e00db;

    /**
     * The three msg_camera_invalid_ IDs are 0xdc to 0xde, 220 to 222.
     */
    public static final int msg_camera_invalid_initial_failed = 0x7f0e00dc;

    public static final int msg_camera_invalid_permission_denied = 0x7f0e00dd;

    public static final int msg_camera_invalid_unknown_error = 0x7f0e00de;

    public static final int mtrl_chip_close_icon_content_description = 0x7f0e00df;

    public static final int net_error = 0x7f0e00e0;

    public static final int om_volume_light_info = 0x7f0e00e1;

    public static final int password_toggle_content_description = 0x7f0e00e2;

    /**
     * The four path_password_ IDs are 0xe3 to 0xe6, 227 to 230. Being in this class, they are
     * looked up with getString like every other field here.
     */
    public static final int path_password_eye = 0x7f0e00e3;

    public static final int path_password_eye_mask_strike_through = 0x7f0e00e4;

    public static final int path_password_eye_mask_visible = 0x7f0e00e5;

    public static final int path_password_strike_through = 0x7f0e00e6;

    public static final int search_menu_title = 0x7f0e00e7;

    /**
     * The setting_ run spans 0xe8 to 0xfc, 232 to 252, which is 21 IDs.
     */
    public static final int setting_blacklist = 0x7f0e00e8;

    public static final int setting_cache = 0x7f0e00e9;

    public static final int setting_cache_clean_finlish = 0x7f0e00ea;

    public static final int setting_feedback = 0x7f0e00eb;

    public static final int setting_harass = 0x7f0e00ec;

    public static final int setting_help = 0x7f0e00ed;

    public static final int setting_hwcodec = 0x7f0e00ee;

    public static final int setting_login_out = 0x7f0e00ef;

    public static final int setting_loginout_tips = 0x7f0e00f0;

    public static final int setting_no_cache_tips = 0x7f0e00f1;

    public static final int setting_nomsg = 0x7f0e00f2;

    public static final int setting_online_set = 0x7f0e00f3;

    public static final int setting_permission_error_tips = 0x7f0e00f4;

    public static final int setting_permission_error_title = 0x7f0e00f5;

    public static final int setting_permission_setting = 0x7f0e00f6;

    public static final int setting_sound = 0x7f0e00f7;

    public static final int setting_title = 0x7f0e00f8;

    public static final int setting_unline_msg_notify = 0x7f0e00f9;

    public static final int setting_version = 0x7f0e00fa;

    public static final int setting_vibrate = 0x7f0e00fb;

    public static final int setting_window = 0x7f0e00fc;

    public static final int status_bar_notification_info_overflow = 0x7f0e00fd;

    public static final int text_cap_tips = 0x7f0e00fe;

    /**
     * Offset 0xff, 255, is the last offset that fits in one byte. The next field, time_more, is
     * 0x7f0e0100, 2131624192. The increment carries into the third hex digit, while the 0x0e
     * digits above it stay the same.
     */
    public static final int text_load_empty = 0x7f0e00ff;

    public static final int time_more = 0x7f0e0100;

    public static final int transition_movie_img = 0x7f0e0101;

    /**
     * The tt_ run spans 0x102 to 0x127, 258 to 295, which is 38 IDs.
     */
    public static final int tt_00_00 = 0x7f0e0102;

    public static final int tt_ad = 0x7f0e0103;

    public static final int tt_ad_logo_txt = 0x7f0e0104;

    public static final int tt_app_name = 0x7f0e0105;

    public static final int tt_auto_play_cancel_text = 0x7f0e0106;

    public static final int tt_cancel = 0x7f0e0107;

    public static final int tt_comment_num = 0x7f0e0108;

    public static final int tt_comment_num_backup = 0x7f0e0109;

    public static final int tt_comment_score = 0x7f0e010a;

    public static final int tt_confirm_download = 0x7f0e010b;

    public static final int tt_confirm_download_have_app_name = 0x7f0e010c;

    public static final int tt_dislike_header_tv_back = 0x7f0e010d;

    public static final int tt_dislike_header_tv_title = 0x7f0e010e;

    public static final int tt_full_screen_skip_tx = 0x7f0e010f;

    public static final int tt_label_cancel = 0x7f0e0110;

    public static final int tt_label_ok = 0x7f0e0111;

    public static final int tt_no_network = 0x7f0e0112;

    public static final int tt_permission_denied = 0x7f0e0113;

    public static final int tt_playable_btn_play = 0x7f0e0114;

    public static final int tt_request_permission_descript_external_storage = 0x7f0e0115;

    public static final int tt_request_permission_descript_location = 0x7f0e0116;

    public static final int tt_request_permission_descript_read_phone_state = 0x7f0e0117;

    public static final int tt_reward_feedback = 0x7f0e0118;

    public static final int tt_reward_screen_skip_tx = 0x7f0e0119;

    public static final int tt_splash_skip_tv_text = 0x7f0e011a;

    public static final int tt_tip = 0x7f0e011b;

    public static final int tt_unlike = 0x7f0e011c;

    /**
     * This field and the two below take the three offsets 0x11d to 0x11f, 285 to 287. Each of the
     * three names is a prefix of the next, so the shortest comes first.
     */
    public static final int tt_video_bytesize = 0x7f0e011d;

    public static final int tt_video_bytesize_M = 0x7f0e011e;

    public static final int tt_video_bytesize_MB = 0x7f0e011f;

    public static final int tt_video_continue_play = 0x7f0e0120;

    public static final int tt_video_dial_phone = 0x7f0e0121;

    public static final int tt_video_download_apk = 0x7f0e0122;

    public static final int tt_video_mobile_go_detail = 0x7f0e0123;

    public static final int tt_video_retry_des_txt = 0x7f0e0124;

    public static final int tt_video_without_wifi_tips = 0x7f0e0125;

    public static final int tt_web_title_default = 0x7f0e0126;

    public static final int tt_will_play = 0x7f0e0127;

    /**
     * The umeng_ run spans 0x128 to 0x15b, 296 to 347, which is 52 IDs.
     */
    public static final int umeng_example_home_btn_plus = 0x7f0e0128;

    public static final int umeng_socialize_cancel_btn_str = 0x7f0e0129;

    public static final int umeng_socialize_content_hint = 0x7f0e012a;

    public static final int umeng_socialize_female = 0x7f0e012b;

    public static final int umeng_socialize_mail = 0x7f0e012c;

    public static final int umeng_socialize_male = 0x7f0e012d;

    public static final int umeng_socialize_send_btn_str = 0x7f0e012e;

    public static final int umeng_socialize_share = 0x7f0e012f;

    public static final int umeng_socialize_sharetodouban = 0x7f0e0130;

    public static final int umeng_socialize_sharetolinkin = 0x7f0e0131;

    public static final int umeng_socialize_sharetorenren = 0x7f0e0132;

    public static final int umeng_socialize_sharetosina = 0x7f0e0133;

    public static final int umeng_socialize_sharetotencent = 0x7f0e0134;

    public static final int umeng_socialize_sharetotwitter = 0x7f0e0135;

    public static final int umeng_socialize_sina = 0x7f0e0136;

    public static final int umeng_socialize_sms = 0x7f0e0137;

    /**
     * The umeng_socialize_text_ names run from here at 0x138, 312, to 0x15b, 347, which is 36
     * consecutive IDs.
     */
    public static final int umeng_socialize_text_add_custom_platform = 0x7f0e0138;

    public static final int umeng_socialize_text_alipay_key = 0x7f0e0139;

    public static final int umeng_socialize_text_dingding_key = 0x7f0e013a;

    public static final int umeng_socialize_text_douban_key = 0x7f0e013b;

    public static final int umeng_socialize_text_dropbox_key = 0x7f0e013c;

    public static final int umeng_socialize_text_evernote_key = 0x7f0e013d;

    public static final int umeng_socialize_text_facebook_key = 0x7f0e013e;

    public static final int umeng_socialize_text_facebookmessager_key = 0x7f0e013f;

    public static final int umeng_socialize_text_flickr_key = 0x7f0e0140;

    public static final int umeng_socialize_text_foursquare_key = 0x7f0e0141;

    public static final int umeng_socialize_text_googleplus_key = 0x7f0e0142;

    public static final int umeng_socialize_text_instagram_key = 0x7f0e0143;

    public static final int umeng_socialize_text_kakao_key = 0x7f0e0144;

    public static final int umeng_socialize_text_laiwangdynamic_key = 0x7f0e0145;

    public static final int umeng_socialize_text_line_key = 0x7f0e0146;

    public static final int umeng_socialize_text_linkedin_key = 0x7f0e0147;

    public static final int umeng_socialize_text_more_key = 0x7f0e0148;

    public static final int umeng_socialize_text_pinterest_key = 0x7f0e0149;

    public static final int umeng_socialize_text_pocket_key = 0x7f0e014a;

    public static final int umeng_socialize_text_qq_key = 0x7f0e014b;

    public static final int umeng_socialize_text_qq_zone_key = 0x7f0e014c;

    public static final int umeng_socialize_text_renren_key = 0x7f0e014d;

    public static final int umeng_socialize_text_sina_key = 0x7f0e014e;

    public static final int umeng_socialize_text_tencent_key = 0x7f0e014f;

    public static final int umeng_socialize_text_tumblr_key = 0x7f0e0150;

    public static final int umeng_socialize_text_twitter_key = 0x7f0e0151;

    public static final int umeng_socialize_text_vkontakte_key = 0x7f0e0152;

    public static final int umeng_socialize_text_waitting_share = 0x7f0e0153;

    public static final int umeng_socialize_text_weixin_circle_key = 0x7f0e0154;

    public static final int umeng_socialize_text_weixin_fav_key = 0x7f0e0155;

    public static final int umeng_socialize_text_weixin_key = 0x7f0e0156;

    public static final int umeng_socialize_text_wenxin_fav = 0x7f0e0157;

    public static final int umeng_socialize_text_whatsapp_key = 0x7f0e0158;

    public static final int umeng_socialize_text_ydnote_key = 0x7f0e0159;

    public static final int umeng_socialize_text_yixin_key = 0x7f0e015a;

    public static final int umeng_socialize_text_yixincircle_key = 0x7f0e015b;

    /**
     * Offset 0x15c, 348, the first name after the umeng_ block.
     */
    public static final int upload_tips = 0x7f0e015c;

    /**
     * The last ID, 0x7f0e015d, is 2131624285 in decimal. Offsets 0 through 349 give 350 fields
     * with no gaps and no repeats.
     */
    public static final int yy_guize_text = 0x7f0e015d;
}
