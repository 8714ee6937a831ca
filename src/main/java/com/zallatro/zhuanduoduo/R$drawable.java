/*
 * Maps drawable resource names to the int IDs that Android resource lookups take, as public static
 * final int fields of one final class. The values start at 0x7f080006 and go up by one per field
 * in the order the names sort by character code, ending at 0x7f0803d9, so the 980 fields fill one
 * unbroken block. Callers read a field by name and pass the int to platform calls that take a
 * drawable resource ID, such as Resources.getDrawable, View.setBackgroundResource or
 * ImageView.setImageResource. There is no other state, and calls need no order.
 */
package com.zallatro.zhuanduoduo;

/**
 * Declares only constants and no constructor, so Java supplies a public no-argument one that
 * nothing here needs; every use goes through the static fields. Each field is static final with a
 * constant initializer, which makes it a compile-time constant in Java. Classes that read it get
 * the number copied into their own code, and the field can serve as a switch case label. A new
 * value here reaches those classes only after they are recompiled; until then they keep the old
 * number.
 */
public final class R$drawable {
  /**
   * In the platform's 0xPPTTEEEE resource ID layout, 0x7f080006 is package byte 0x7f, type byte
   * 0x08 and entry 0x0006. Every field in this class has the same 0x7f08 top half. Entry minus 6
   * gives a field's zero-based place in this list: abc_vector_test, at entry 0x0059 (89), is place
   * 83, so the abc_ prefix covers places 0 to 83, which is 84 fields.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080006;
  
  /**
   * Each value must equal the ID the packaged resources give the drawable of the same name. A
   * value that matches no packaged drawable makes Resources.getDrawable throw
   * Resources.NotFoundException instead of returning a wrong image, so a mismatch shows up as an
   * exception at lookup time.
   */
  public static final int abc_action_bar_item_background_material = 0x7f080007;
  
  public static final int abc_btn_borderless_material = 0x7f080008;
  
  public static final int abc_btn_check_material = 0x7f080009;
  
  /**
   * The suffixes _000 and _015 give adjacent IDs, 0x7f08000a and 0x7f08000b. Names compare one
   * character at a time, and zero padding to the same width makes that order agree with numeric
   * order here. Mixed widths would break the agreement, as the loading_ fields further down show.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000a;
  
  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000b;
  
  public static final int abc_btn_colored_material = 0x7f08000c;
  
  public static final int abc_btn_default_mtrl_shape = 0x7f08000d;
  
  public static final int abc_btn_radio_material = 0x7f08000e;
  
  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f08000f;
  
  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080010;
  
  /**
   * The five-digit suffixes 00001 and 00012 land on 0x7f080011 and 0x7f080012, one apart, even
   * though the numbers in the names are eleven apart. An ID gap tracks only how many names sort
   * between two fields, never the numbers inside the names, so read each field by name rather than
   * computing it from another.
   */
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080011;
  
  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080012;
  
  /**
   * The three abc_cab_ names take 0x7f080013 to 0x7f080015 in the order internal_bg, top_material,
   * top_mtrl_alpha. "internal" sorts before "top", and "top_ma" before "top_mt" because a comes
   * before t.
   */
  public static final int abc_cab_background_internal_bg = 0x7f080013;
  
  public static final int abc_cab_background_top_material = 0x7f080014;
  
  public static final int abc_cab_background_top_mtrl_alpha = 0x7f080015;
  
  public static final int abc_control_background_material = 0x7f080016;
  
  public static final int abc_dialog_material_background = 0x7f080017;
  
  public static final int abc_edit_text_material = 0x7f080018;
  
  /**
   * From abc_ic_ab_back_material at 0x7f080019 to abc_ic_voice_search_api_material at 0x7f08002b,
   * the abc_ic_ names hold 19 consecutive IDs (0x2b - 0x19 + 1 = 19). Size tags such as 24dp are
   * plain name characters and play no other part in the numbering.
   */
  public static final int abc_ic_ab_back_material = 0x7f080019;
  
  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08001a;
  
  public static final int abc_ic_clear_material = 0x7f08001b;
  
  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08001c;
  
  public static final int abc_ic_go_search_api_material = 0x7f08001d;
  
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f08001e;
  
  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f08001f;
  
  public static final int abc_ic_menu_overflow_material = 0x7f080020;
  
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080021;
  
  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080022;
  
  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080023;
  
  public static final int abc_ic_search_api_material = 0x7f080024;
  
  /**
   * The black star fields 16dp, 36dp and 48dp get 0x7f080025, 0x7f080026 and 0x7f080027, and the
   * half versions continue at 0x7f080028 to 0x7f08002a. abc_ic_star_black_ comes first because b
   * sorts before h in star_black versus star_half. Inside each set, the two-digit sizes have equal
   * width, so character order matches size order.
   */
  public static final int abc_ic_star_black_16dp = 0x7f080025;
  
  public static final int abc_ic_star_black_36dp = 0x7f080026;
  
  public static final int abc_ic_star_black_48dp = 0x7f080027;
  
  public static final int abc_ic_star_half_black_16dp = 0x7f080028;
  
  public static final int abc_ic_star_half_black_36dp = 0x7f080029;
  
  public static final int abc_ic_star_half_black_48dp = 0x7f08002a;
  
  public static final int abc_ic_voice_search_api_material = 0x7f08002b;
  
  public static final int abc_item_background_holo_dark = 0x7f08002c;
  
  public static final int abc_item_background_holo_light = 0x7f08002d;
  
  public static final int abc_list_divider_material = 0x7f08002e;
  
  public static final int abc_list_divider_mtrl_alpha = 0x7f08002f;
  
  public static final int abc_list_focused_holo = 0x7f080030;
  
  public static final int abc_list_longpressed_holo = 0x7f080031;
  
  public static final int abc_list_pressed_holo_dark = 0x7f080032;
  
  public static final int abc_list_pressed_holo_light = 0x7f080033;
  
  /**
   * Each dark entry sits one below its light twin, for example 0x7f080034 and 0x7f080035, because
   * dark sorts before light. The three pairs follow the order background_transition, disabled,
   * holo, from 0x7f080034 up to 0x7f080039.
   */
  public static final int abc_list_selector_background_transition_holo_dark = 0x7f080034;
  
  public static final int abc_list_selector_background_transition_holo_light = 0x7f080035;
  
  public static final int abc_list_selector_disabled_holo_dark = 0x7f080036;
  
  public static final int abc_list_selector_disabled_holo_light = 0x7f080037;
  
  public static final int abc_list_selector_holo_dark = 0x7f080038;
  
  public static final int abc_list_selector_holo_light = 0x7f080039;
  
  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f08003a;
  
  public static final int abc_popup_background_mtrl_mult = 0x7f08003b;
  
  public static final int abc_ratingbar_indicator_material = 0x7f08003c;
  
  public static final int abc_ratingbar_material = 0x7f08003d;
  
  public static final int abc_ratingbar_small_material = 0x7f08003e;
  
  /**
   * The scrubber fields run from 0x7f08003f to 0x7f080043. control_off comes before
   * control_to_pressed because o sorts before t after the shared control_ part. The _000 and _005
   * suffixes then take 0x7f080040 and 0x7f080041 in numeric order, since both are three digits
   * wide.
   */
  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f08003f;
  
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080040;
  
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080041;
  
  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080042;
  
  public static final int abc_scrubber_track_mtrl_alpha = 0x7f080043;
  
  public static final int abc_seekbar_thumb_material = 0x7f080044;
  
  public static final int abc_seekbar_tick_mark_material = 0x7f080045;
  
  public static final int abc_seekbar_track_material = 0x7f080046;
  
  public static final int abc_spinner_mtrl_am_alpha = 0x7f080047;
  
  public static final int abc_spinner_textfield_background_material = 0x7f080048;
  
  public static final int abc_switch_thumb_material = 0x7f080049;
  
  public static final int abc_switch_track_mtrl_alpha = 0x7f08004a;
  
  public static final int abc_tab_indicator_material = 0x7f08004b;
  
  public static final int abc_tab_indicator_mtrl_alpha = 0x7f08004c;
  
  public static final int abc_text_cursor_material = 0x7f08004d;
  
  /**
   * The six text select handle fields take 0x7f08004e to 0x7f080053 in the order left, middle,
   * right, each with dark before light. That matches alphabetical order, not any side-to-side
   * layout.
   */
  public static final int abc_text_select_handle_left_mtrl_dark = 0x7f08004e;
  
  public static final int abc_text_select_handle_left_mtrl_light = 0x7f08004f;
  
  public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f080050;
  
  public static final int abc_text_select_handle_middle_mtrl_light = 0x7f080051;
  
  public static final int abc_text_select_handle_right_mtrl_dark = 0x7f080052;
  
  public static final int abc_text_select_handle_right_mtrl_light = 0x7f080053;
  
  public static final int abc_textfield_activated_mtrl_alpha = 0x7f080054;
  
  public static final int abc_textfield_default_mtrl_alpha = 0x7f080055;
  
  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080056;
  
  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080057;
  
  public static final int abc_textfield_search_material = 0x7f080058;
  
  /**
   * Last field with the abc_ prefix, at entry 0x0059. The next field takes 0x7f08005a, so the abc_
   * block ends here with no gap before the next prefix.
   */
  public static final int abc_vector_test = 0x7f080059;
  
  public static final int alipay_gopay_btn = 0x7f08005a;
  
  public static final int alipay_pay_success_btn = 0x7f08005b;
  
  /**
   * The six appdownloader_ fields fill 0x7f08005c to 0x7f080061. The _night field at 0x7f080061
   * comes right after the plain download_progress_bar_horizontal at 0x7f080060, because a name
   * that extends another with the same start always sorts after it.
   */
  public static final int appdownloader_action_bg = 0x7f08005c;
  
  public static final int appdownloader_ad_detail_download_progress = 0x7f08005d;
  
  public static final int appdownloader_detail_download_progress_bar_horizontal = 0x7f08005e;
  
  public static final int appdownloader_detail_download_success_bg = 0x7f08005f;
  
  public static final int appdownloader_download_progress_bar_horizontal = 0x7f080060;
  
  public static final int appdownloader_download_progress_bar_horizontal_night = 0x7f080061;
  
  /**
   * arice_app_style2_dot (0x7f080062) and arice_app_style3_dot (0x7f080063) come before
   * arice_app_style_dot (0x7f080064). The digits 2 and 3 have lower character codes than the
   * underscore, so the order follows character codes, not how the names read. The arice_ prefix
   * spans eleven IDs, 0x7f080062 to 0x7f08006c.
   */
  public static final int arice_app_style2_dot = 0x7f080062;
  
  public static final int arice_app_style3_dot = 0x7f080063;
  
  public static final int arice_app_style_dot = 0x7f080064;
  
  public static final int arice_cyan_dot = 0x7f080065;
  
  public static final int arice_gray2_dot = 0x7f080066;
  
  /**
   * arice_gray_dot (0x7f080067) sits before arice_gray_dot_oval (0x7f080068) because it is a
   * prefix of it, and arice_grey_dot (0x7f080069) comes after both because gre sorts after gra.
   */
  public static final int arice_gray_dot = 0x7f080067;
  
  public static final int arice_gray_dot_oval = 0x7f080068;
  
  public static final int arice_grey_dot = 0x7f080069;
  
  public static final int arice_red2_dot = 0x7f08006a;
  
  public static final int arice_red_dot = 0x7f08006b;
  
  public static final int arice_translucent_10_dot = 0x7f08006c;
  
  public static final int avd_hide_password = 0x7f08006d;
  
  public static final int avd_show_password = 0x7f08006e;
  
  /**
   * banner_ads_bg_00 to banner_ads_bg_11 hold twelve consecutive IDs, from 0x7f08006f to
   * 0x7f08007a, a difference of 11. Adding n to banner_ads_bg_00 gives banner_ads_bg_0n only while
   * no other name sorts inside that run. Naming each field directly keeps code correct if the set
   * grows.
   */
  public static final int banner_ads_bg_00 = 0x7f08006f;
  
  public static final int banner_ads_bg_01 = 0x7f080070;
  
  public static final int banner_ads_bg_02 = 0x7f080071;
  
  public static final int banner_ads_bg_03 = 0x7f080072;
  
  public static final int banner_ads_bg_04 = 0x7f080073;
  
  public static final int banner_ads_bg_05 = 0x7f080074;
  
  public static final int banner_ads_bg_06 = 0x7f080075;
  
  public static final int banner_ads_bg_07 = 0x7f080076;
  
  public static final int banner_ads_bg_08 = 0x7f080077;
  
  public static final int banner_ads_bg_09 = 0x7f080078;
  
  public static final int banner_ads_bg_10 = 0x7f080079;
  
  public static final int banner_ads_bg_11 = 0x7f08007a;
  
  /**
   * banner_ads_bg_anim comes after all twelve numbered fields, at 0x7f08007b, because the letter a
   * has a higher character code than any digit.
   */
  public static final int banner_ads_bg_anim = 0x7f08007b;
  
  public static final int banner_indicator_transparent_black = 0x7f08007c;
  
  public static final int banner_indicator_white = 0x7f08007d;
  
  /**
   * The bar_ fields take 0x7f08007e to 0x7f080080. bar_download_progressbar precedes
   * bar_red_download_progressbar and bar_update_download_progress because d, r and u sort in that
   * order.
   */
  public static final int bar_download_progressbar = 0x7f08007e;
  
  public static final int bar_red_download_progressbar = 0x7f08007f;
  
  public static final int bar_update_download_progress = 0x7f080080;
  
  /**
   * First of the bg_ fields, which run to bg_zhuan_pager at 0x7f08013a: 0x13a - 0x81 + 1 = 186
   * fields, the second-largest prefix in the class after ic_.
   */
  public static final int bg_actweb_bottom = 0x7f080081;
  
  /**
   * The 2 in app_style2 sorts before the underscore in app_style_, so
   * bg_app_style2_14radius_selector takes 0x7f080082, ahead of bg_app_style_10redius_selector at
   * 0x7f080083.
   */
  public static final int bg_app_style2_14radius_selector = 0x7f080082;
  
  public static final int bg_app_style_10redius_selector = 0x7f080083;
  
  public static final int bg_app_style_12redius = 0x7f080084;
  
  public static final int bg_app_style_12redius_selector = 0x7f080085;
  
  /**
   * bg_app_style_13redius_selector (0x7f080086) sits just below bg_app_style_13redius_selector2
   * (0x7f080087), since a name followed by extra characters sorts after the bare name.
   */
  public static final int bg_app_style_13redius_selector = 0x7f080086;
  
  public static final int bg_app_style_13redius_selector2 = 0x7f080087;
  
  public static final int bg_app_style_15redius_selector = 0x7f080088;
  
  /**
   * bg_appstyle_ fields start at 0x7f080089, after every bg_app_style_ field. The underscore in
   * bg_app_ sorts before the s in bg_apps.
   */
  public static final int bg_appstyle_6radius_center_selector = 0x7f080089;
  
  public static final int bg_appstyle_6radius_left_selector = 0x7f08008a;
  
  public static final int bg_appstyle_6radius_right_selector = 0x7f08008b;
  
  public static final int bg_appstyle_stroke_6radius = 0x7f08008c;
  
  public static final int bg_arice_task_num = 0x7f08008d;
  
  public static final int bg_btn_activity_submit_shape = 0x7f08008e;
  
  public static final int bg_btn_game_search_noi = 0x7f08008f;
  
  public static final int bg_btn_game_search_pre = 0x7f080090;
  
  /**
   * bg_btn_submit_shape, _pre and _selector take 0x7f080091, 0x7f080092 and 0x7f080093. The base
   * name comes first, then its suffixes in letter order.
   */
  public static final int bg_btn_submit_shape = 0x7f080091;
  
  public static final int bg_btn_submit_shape_pre = 0x7f080092;
  
  public static final int bg_btn_submit_shape_selector = 0x7f080093;
  
  public static final int bg_btn_walk_get_gold = 0x7f080094;
  
  public static final int bg_button_app_style_radius_8 = 0x7f080095;
  
  public static final int bg_button_cpa_dialog_today = 0x7f080096;
  
  public static final int bg_button_cpa_today = 0x7f080097;
  
  public static final int bg_button_gray_radius_4 = 0x7f080098;
  
  public static final int bg_button_gray_radius_6 = 0x7f080099;
  
  public static final int bg_button_radius = 0x7f08009a;
  
  public static final int bg_button_radius_6 = 0x7f08009b;
  
  public static final int bg_button_style_radius_4 = 0x7f08009c;
  
  /**
   * bg_button_white_radius_12 (0x7f08009d) sorts before _3 (0x7f08009e), _4, _5, _6 and _8
   * (0x7f0800a5). The comparison stops at the first differing character, 1 against 3, so the
   * number in the name plays no part.
   */
  public static final int bg_button_white_radius_12 = 0x7f08009d;
  
  public static final int bg_button_white_radius_3 = 0x7f08009e;
  
  public static final int bg_button_white_radius_4 = 0x7f08009f;
  
  public static final int bg_button_white_radius_5 = 0x7f0800a0;
  
  public static final int bg_button_white_radius_6 = 0x7f0800a1;
  
  /**
   * The _6_bottom, _6_center and _6_top fields take 0x7f0800a2 to 0x7f0800a4. They sit after
   * bg_button_white_radius_6 at 0x7f0800a1 and before _8 at 0x7f0800a5, because they all begin
   * with that _6 name.
   */
  public static final int bg_button_white_radius_6_bottom = 0x7f0800a2;
  
  public static final int bg_button_white_radius_6_center = 0x7f0800a3;
  
  public static final int bg_button_white_radius_6_top = 0x7f0800a4;
  
  public static final int bg_button_white_radius_8 = 0x7f0800a5;
  
  public static final int bg_coin_dialog = 0x7f0800a6;
  
  public static final int bg_coin_dialog_head = 0x7f0800a7;
  
  public static final int bg_coin_double = 0x7f0800a8;
  
  public static final int bg_comment_button_false = 0x7f0800a9;
  
  public static final int bg_comment_button_true = 0x7f0800aa;
  
  public static final int bg_comment_button_true_pre = 0x7f0800ab;
  
  public static final int bg_coupon_count_2radius = 0x7f0800ac;
  
  public static final int bg_coupon_orange = 0x7f0800ad;
  
  public static final int bg_cpa_details = 0x7f0800ae;
  
  public static final int bg_cpa_details_icon = 0x7f0800af;
  
  public static final int bg_cpa_menu = 0x7f0800b0;
  
  public static final int bg_cpa_task_item_bottom = 0x7f0800b1;
  
  public static final int bg_cpa_task_item_top = 0x7f0800b2;
  
  public static final int bg_cpl_details_title = 0x7f0800b3;
  
  public static final int bg_cpl_finish_recharge = 0x7f0800b4;
  
  public static final int bg_cpl_finish_style_8 = 0x7f0800b5;
  
  public static final int bg_cpl_finish_task = 0x7f0800b6;
  
  public static final int bg_cpl_finish_task_item_bg = 0x7f0800b7;
  
  public static final int bg_cpl_finish_white_8 = 0x7f0800b8;
  
  public static final int bg_cpl_task_current_item = 0x7f0800b9;
  
  public static final int bg_cpl_task_status_desc = 0x7f0800ba;
  
  public static final int bg_cpl_task_top = 0x7f0800bb;
  
  /**
   * bg_curent_sign_item (0x7f0800bc) and bg_current_sign_btn (0x7f0800bd) keep their spellings as
   * they stand. Name order decides their placement, so e in curent puts it ahead of r in current.
   */
  public static final int bg_curent_sign_item = 0x7f0800bc;
  
  public static final int bg_current_sign_btn = 0x7f0800bd;
  
  public static final int bg_db_stroke_19radius = 0x7f0800be;
  
  public static final int bg_dialog_bottom_corners = 0x7f0800bf;
  
  public static final int bg_dialog_insert_ads = 0x7f0800c0;
  
  public static final int bg_dialog_top_corners = 0x7f0800c1;
  
  public static final int bg_discover_head = 0x7f0800c2;
  
  public static final int bg_discover_latest_tips = 0x7f0800c3;
  
  public static final int bg_download_dialog = 0x7f0800c4;
  
  public static final int bg_first_sign_guide = 0x7f0800c5;
  
  public static final int bg_first_withdrawal_guide = 0x7f0800c6;
  
  public static final int bg_game_info_tag = 0x7f0800c7;
  
  public static final int bg_game_recommend = 0x7f0800c8;
  
  public static final int bg_game_recommend_one = 0x7f0800c9;
  
  public static final int bg_game_search_spread = 0x7f0800ca;
  
  public static final int bg_game_search_tag = 0x7f0800cb;
  
  public static final int bg_gold_egg_text = 0x7f0800cc;
  
  public static final int bg_gold_reward = 0x7f0800cd;
  
  public static final int bg_guide_jump_userid = 0x7f0800ce;
  
  public static final int bg_home_office_settlement = 0x7f0800cf;
  
  public static final int bg_home_office_time = 0x7f0800d0;
  
  public static final int bg_home_office_tips = 0x7f0800d1;
  
  public static final int bg_home_office_top = 0x7f0800d2;
  
  public static final int bg_home_office_top_bg = 0x7f0800d3;
  
  public static final int bg_hongbap_radius_4 = 0x7f0800d4;
  
  public static final int bg_image_shape = 0x7f0800d5;
  
  public static final int bg_index_app_item = 0x7f0800d6;
  
  public static final int bg_index_game_tab_hot = 0x7f0800d7;
  
  public static final int bg_index_head_asset = 0x7f0800d8;
  
  public static final int bg_index_head_gold = 0x7f0800d9;
  
  public static final int bg_index_mine_amount = 0x7f0800da;
  
  public static final int bg_index_mine_bindwx = 0x7f0800db;
  
  public static final int bg_index_mine_head = 0x7f0800dc;
  
  public static final int bg_index_top_menu_desc = 0x7f0800dd;
  
  public static final int bg_insert_ad_bottom = 0x7f0800de;
  
  public static final int bg_insert_ad_light = 0x7f0800df;
  
  /**
   * The bg_invite_ fields take 0x7f0800e0 to 0x7f0800e5, starting with dash_line and ending with
   * rules. The three head fields stay grouped because head, head_cloud and head_img share a start.
   */
  public static final int bg_invite_dash_line = 0x7f0800e0;
  
  public static final int bg_invite_head = 0x7f0800e1;
  
  public static final int bg_invite_head_cloud = 0x7f0800e2;
  
  public static final int bg_invite_head_img = 0x7f0800e3;
  
  public static final int bg_invite_reward_tip = 0x7f0800e4;
  
  public static final int bg_invite_rules = 0x7f0800e5;
  
  public static final int bg_job_settlement_head = 0x7f0800e6;
  
  public static final int bg_job_swttlement_hb = 0x7f0800e7;
  
  public static final int bg_line_app_style_radius = 0x7f0800e8;
  
  public static final int bg_loadview_progress_transparent = 0x7f0800e9;
  
  public static final int bg_mini_game_desp = 0x7f0800ea;
  
  public static final int bg_money_selected = 0x7f0800eb;
  
  public static final int bg_newbie_vip_task = 0x7f0800ec;
  
  public static final int bg_newbie_vip_task_bottom = 0x7f0800ed;
  
  public static final int bg_newbie_vip_task_head = 0x7f0800ee;
  
  public static final int bg_newbies_content = 0x7f0800ef;
  
  public static final int bg_newbies_dialog_game_grey = 0x7f0800f0;
  
  public static final int bg_newbies_finish_coupon = 0x7f0800f1;
  
  public static final int bg_newbies_finish_head = 0x7f0800f2;
  
  public static final int bg_newbies_task = 0x7f0800f3;
  
  public static final int bg_newbies_task_bag = 0x7f0800f4;
  
  public static final int bg_newbies_task_tag = 0x7f0800f5;
  
  public static final int bg_newbies_web_tips = 0x7f0800f6;
  
  public static final int bg_photo_cir = 0x7f0800f7;
  
  public static final int bg_punch_sign_bg = 0x7f0800f8;
  
  public static final int bg_punch_sign_item_false = 0x7f0800f9;
  
  public static final int bg_punch_sign_item_true = 0x7f0800fa;
  
  public static final int bg_punch_top_flag = 0x7f0800fb;
  
  /**
   * bg_radius12_solid_white takes 0x7f0800fc. The 1 sorts before 4, 6 and 8, so it precedes
   * bg_radius4 at 0x7f0800fd, the four radius6 fields at 0x7f0800fe to 0x7f080101, and bg_radius8
   * at 0x7f080102.
   */
  public static final int bg_radius12_solid_white = 0x7f0800fc;
  
  public static final int bg_radius4_solid_white = 0x7f0800fd;
  
  public static final int bg_radius6_solid_appcolor = 0x7f0800fe;
  
  public static final int bg_radius6_solid_bottom_white = 0x7f0800ff;
  
  /**
   * Going from 0x7f0800ff to 0x7f080100 is a plain add of one inside the 16-bit entry field. The
   * low byte rolling over changes neither the 0x08 type byte nor the 0x7f package byte.
   */
  public static final int bg_radius6_solid_top_white = 0x7f080100;
  
  public static final int bg_radius6_solid_white = 0x7f080101;
  
  public static final int bg_radius8_solid_white = 0x7f080102;
  
  public static final int bg_red_2redius = 0x7f080103;
  
  public static final int bg_scratch_count_content = 0x7f080104;
  
  public static final int bg_search_input = 0x7f080105;
  
  /**
   * bg_sign2_head and bg_sign2_head_title (0x7f080106, 0x7f080107) come before every bg_sign_
   * field, because the digit 2 has a lower code than the underscore. The bg_sign_ run then spans
   * 0x7f080108 to 0x7f080121, which is 26 fields.
   */
  public static final int bg_sign2_head = 0x7f080106;
  
  public static final int bg_sign2_head_title = 0x7f080107;
  
  public static final int bg_sign_addi_money = 0x7f080108;
  
  public static final int bg_sign_countdown = 0x7f080109;
  
  public static final int bg_sign_coupon = 0x7f08010a;
  
  public static final int bg_sign_get_reward_btn = 0x7f08010b;
  
  public static final int bg_sign_hb_close = 0x7f08010c;
  
  public static final int bg_sign_hb_open = 0x7f08010d;
  
  public static final int bg_sign_main_task = 0x7f08010e;
  
  public static final int bg_sign_plus_task = 0x7f08010f;
  
  /**
   * The recommed_flag_blue and _yellow fields sit side by side at 0x7f080110 and 0x7f080111. They
   * keep the name as spelled, and b before y fixes their order.
   */
  public static final int bg_sign_recommed_flag_blue = 0x7f080110;
  
  public static final int bg_sign_recommed_flag_yellow = 0x7f080111;
  
  public static final int bg_sign_status_close = 0x7f080112;
  
  public static final int bg_sign_status_open = 0x7f080113;
  
  public static final int bg_sign_success_bottom = 0x7f080114;
  
  public static final int bg_sign_success_coin = 0x7f080115;
  
  public static final int bg_sign_success_money = 0x7f080116;
  
  public static final int bg_sign_success_wx = 0x7f080117;
  
  public static final int bg_sign_sucess_dialog = 0x7f080118;
  
  public static final int bg_sign_task_bottom_button = 0x7f080119;
  
  public static final int bg_sign_task_count = 0x7f08011a;
  
  public static final int bg_sign_task_game = 0x7f08011b;
  
  public static final int bg_sign_task_label = 0x7f08011c;
  
  public static final int bg_sign_task_video = 0x7f08011d;
  
  public static final int bg_sign_task_web = 0x7f08011e;
  
  public static final int bg_sign_time_countdown = 0x7f08011f;
  
  public static final int bg_sign_tips_btn = 0x7f080120;
  
  public static final int bg_sign_wx_hb = 0x7f080121;
  
  public static final int bg_solid_fa_radius_8 = 0x7f080122;
  
  public static final int bg_splash = 0x7f080123;
  
  public static final int bg_step_count_progress = 0x7f080124;
  
  public static final int bg_step_reward_dialog = 0x7f080125;
  
  public static final int bg_style_submit_shape = 0x7f080126;
  
  public static final int bg_tag_index_app_continue = 0x7f080127;
  
  public static final int bg_task_wxcontent = 0x7f080128;
  
  public static final int bg_update_icon_layout = 0x7f080129;
  
  public static final int bg_update_jump_userid = 0x7f08012a;
  
  public static final int bg_user_sign_tips = 0x7f08012b;
  
  public static final int bg_walk_gold = 0x7f08012c;
  
  public static final int bg_walk_guide_countdowm = 0x7f08012d;
  
  public static final int bg_walk_guide_dialog = 0x7f08012e;
  
  public static final int bg_week_activity = 0x7f08012f;
  
  public static final int bg_white_dot = 0x7f080130;
  
  public static final int bg_width_top_18radius = 0x7f080131;
  
  public static final int bg_withdawal_intercept_tips = 0x7f080132;
  
  public static final int bg_withdrawal_money_selector = 0x7f080133;
  
  public static final int bg_withdrawal_money_tips = 0x7f080134;
  
  public static final int bg_withdrawal_sign_money = 0x7f080135;
  
  public static final int bg_withdrawal_success_ad = 0x7f080136;
  
  public static final int bg_withdrawal_success_head = 0x7f080137;
  
  public static final int bg_withdrawal_success_head_info = 0x7f080138;
  
  public static final int bg_withdrawal_success_money = 0x7f080139;
  
  /**
   * Last bg_ field, at 0x7f08013a. bt_ follows, because g sorts before t in the second letter.
   */
  public static final int bg_zhuan_pager = 0x7f08013a;
  
  /**
   * bt_ fields take 0x7f08013b to 0x7f080142, eight in all, and come before every btn_ field
   * because the underscore sorts before n. The three bt_save_red_ fields follow center, left,
   * right order.
   */
  public static final int bt_app_style_bg_selector = 0x7f08013b;
  
  public static final int bt_refresh_blue_solid = 0x7f08013c;
  
  public static final int bt_save_btn_selector = 0x7f08013d;
  
  public static final int bt_save_red_center_selector = 0x7f08013e;
  
  public static final int bt_save_red_left_selector = 0x7f08013f;
  
  public static final int bt_save_red_right_selector = 0x7f080140;
  
  public static final int bt_shape_gray_login = 0x7f080141;
  
  public static final int bt_shape_login_empty = 0x7f080142;
  
  /**
   * The btn_ fields span 0x7f080143 to 0x7f080165, 35 IDs. Within them the redius and radius
   * spellings stand as written and sort by their own letters.
   */
  public static final int btn_anim_update = 0x7f080143;
  
  public static final int btn_app_stroke_12radius_trans = 0x7f080144;
  
  public static final int btn_app_style1_22redius_selector = 0x7f080145;
  
  public static final int btn_app_style1_4redius_selector = 0x7f080146;
  
  public static final int btn_app_style_20redius_selector = 0x7f080147;
  
  public static final int btn_app_style_24redius_selector = 0x7f080148;
  
  public static final int btn_app_style_4redius_selector = 0x7f080149;
  
  public static final int btn_dbstroke_1radius_trans = 0x7f08014a;
  
  public static final int btn_dbstroke_6radius_trans = 0x7f08014b;
  
  public static final int btn_exchange_record_unclaimed = 0x7f08014c;
  
  public static final int btn_first_sign_dialog_video = 0x7f08014d;
  
  public static final int btn_game_search_black = 0x7f08014e;
  
  public static final int btn_game_search_expand = 0x7f08014f;
  
  public static final int btn_gold_exchange = 0x7f080150;
  
  public static final int btn_insert_ad = 0x7f080151;
  
  public static final int btn_invite_user = 0x7f080152;
  
  public static final int btn_job_settlement_video = 0x7f080153;
  
  public static final int btn_live_close = 0x7f080154;
  
  public static final int btn_nav_back_selector_black = 0x7f080155;
  
  public static final int btn_nav_menu_back_selector_black = 0x7f080156;
  
  public static final int btn_nav_menu_back_selector_white = 0x7f080157;
  
  public static final int btn_newbie_task_submit_selector = 0x7f080158;
  
  public static final int btn_newbiew_vip_task_enable = 0x7f080159;
  
  public static final int btn_newbiew_vip_task_submit = 0x7f08015a;
  
  public static final int btn_office_withdraw = 0x7f08015b;
  
  public static final int btn_reward_dialog_main = 0x7f08015c;
  
  public static final int btn_sign_guide_dialog_selector = 0x7f08015d;
  
  public static final int btn_sign_task_selector = 0x7f08015e;
  
  public static final int btn_stroke_app_style_4redius_selector = 0x7f08015f;
  
  public static final int btn_stroke_db_20redius = 0x7f080160;
  
  public static final int btn_task_withdrawal = 0x7f080161;
  
  public static final int btn_user_sign_tips = 0x7f080162;
  
  public static final int btn_video_count_finish = 0x7f080163;
  
  public static final int btn_video_countdown = 0x7f080164;
  
  public static final int btn_walk_guide = 0x7f080165;
  
  /**
   * cicle_gray_shape (0x7f080166) comes before circle_sign_red (0x7f080167) because c sorts before
   * r at the third letter.
   */
  public static final int cicle_gray_shape = 0x7f080166;
  
  public static final int circle_sign_red = 0x7f080167;
  
  public static final int circle_sign_un_red = 0x7f080168;
  
  /**
   * The cmgame_sdk_ fields run from 0x7f080169 to 0x7f0801bf: 0x1bf - 0x169 + 1 = 87 fields in one
   * unbroken block.
   */
  public static final int cmgame_sdk_ad_logo_new = 0x7f080169;
  
  public static final int cmgame_sdk_baoqu_logo = 0x7f08016a;
  
  public static final int cmgame_sdk_bg_ad_close = 0x7f08016b;
  
  public static final int cmgame_sdk_bg_bottom_dialog = 0x7f08016c;
  
  public static final int cmgame_sdk_bg_btn_grag_selector = 0x7f08016d;
  
  public static final int cmgame_sdk_bg_common_dialog = 0x7f08016e;
  
  public static final int cmgame_sdk_bg_edit_text = 0x7f08016f;
  
  public static final int cmgame_sdk_bg_game_play_bt = 0x7f080170;
  
  public static final int cmgame_sdk_bg_loading_progress = 0x7f080171;
  
  public static final int cmgame_sdk_bg_login_dialog = 0x7f080172;
  
  public static final int cmgame_sdk_bg_more_list = 0x7f080173;
  
  public static final int cmgame_sdk_bg_play_game_selector = 0x7f080174;
  
  /**
   * quit_cancel_2_selector (0x7f080175) sorts before quit_cancel_selector (0x7f080176) because the
   * digit 2 has a lower code than s. The confirm pair follows the same rule at 0x7f080177 and
   * 0x7f080178.
   */
  public static final int cmgame_sdk_bg_quit_cancel_2_selector = 0x7f080175;
  
  public static final int cmgame_sdk_bg_quit_cancel_selector = 0x7f080176;
  
  public static final int cmgame_sdk_bg_quit_confirm_2_selector = 0x7f080177;
  
  public static final int cmgame_sdk_bg_quit_confirm_selector = 0x7f080178;
  
  public static final int cmgame_sdk_bg_quit_start_btn_selector = 0x7f080179;
  
  public static final int cmgame_sdk_bg_rank_blue = 0x7f08017a;
  
  public static final int cmgame_sdk_bg_rank_red = 0x7f08017b;
  
  public static final int cmgame_sdk_bg_rank_to_play = 0x7f08017c;
  
  public static final int cmgame_sdk_bg_rank_yellow = 0x7f08017d;
  
  public static final int cmgame_sdk_bg_rectangle_blue = 0x7f08017e;
  
  public static final int cmgame_sdk_bg_rectangle_gray = 0x7f08017f;
  
  public static final int cmgame_sdk_bg_remove_ad = 0x7f080180;
  
  public static final int cmgame_sdk_bg_search = 0x7f080181;
  
  public static final int cmgame_sdk_bind_success_icon = 0x7f080182;
  
  public static final int cmgame_sdk_close_small = 0x7f080183;
  
  public static final int cmgame_sdk_common_cancel = 0x7f080184;
  
  public static final int cmgame_sdk_common_submit = 0x7f080185;
  
  public static final int cmgame_sdk_common_submit_selector = 0x7f080186;
  
  public static final int cmgame_sdk_common_submit_selector_no_enable = 0x7f080187;
  
  public static final int cmgame_sdk_create_shortcut_btn = 0x7f080188;
  
  public static final int cmgame_sdk_create_shortcut_cancel_btn = 0x7f080189;
  
  public static final int cmgame_sdk_create_shortcut_dialog_bg = 0x7f08018a;
  
  public static final int cmgame_sdk_create_shortcut_tip_bg = 0x7f08018b;
  
  public static final int cmgame_sdk_default_loading_game = 0x7f08018c;
  
  public static final int cmgame_sdk_dialog_bind = 0x7f08018d;
  
  public static final int cmgame_sdk_dialog_close = 0x7f08018e;
  
  public static final int cmgame_sdk_dialog_feedback = 0x7f08018f;
  
  public static final int cmgame_sdk_dialog_reload = 0x7f080190;
  
  public static final int cmgame_sdk_dialog_share_qq = 0x7f080191;
  
  public static final int cmgame_sdk_dialog_share_qzone = 0x7f080192;
  
  public static final int cmgame_sdk_dialog_share_wechat = 0x7f080193;
  
  public static final int cmgame_sdk_dialog_share_wechat_circle = 0x7f080194;
  
  public static final int cmgame_sdk_game_default = 0x7f080195;
  
  public static final int cmgame_sdk_game_default_2 = 0x7f080196;
  
  public static final int cmgame_sdk_game_menu = 0x7f080197;
  
  public static final int cmgame_sdk_h5_close_button_new = 0x7f080198;
  
  public static final int cmgame_sdk_h5_game_refresh_bg = 0x7f080199;
  
  public static final int cmgame_sdk_h5_refresh = 0x7f08019a;
  
  public static final int cmgame_sdk_ic_more = 0x7f08019b;
  
  public static final int cmgame_sdk_icon_dialog_close = 0x7f08019c;
  
  public static final int cmgame_sdk_icon_quit_game = 0x7f08019d;
  
  public static final int cmgame_sdk_item_half_playbtn_bg = 0x7f08019e;
  
  public static final int cmgame_sdk_item_last_play_bg = 0x7f08019f;
  
  public static final int cmgame_sdk_item_last_play_more = 0x7f0801a0;
  
  public static final int cmgame_sdk_last_play_more_ic = 0x7f0801a1;
  
  public static final int cmgame_sdk_loading = 0x7f0801a2;
  
  public static final int cmgame_sdk_loading_process = 0x7f0801a3;
  
  public static final int cmgame_sdk_login_tips_icon = 0x7f0801a4;
  
  public static final int cmgame_sdk_membership_on = 0x7f0801a5;
  
  public static final int cmgame_sdk_more_menu_close = 0x7f0801a6;
  
  public static final int cmgame_sdk_more_menu_feedback = 0x7f0801a7;
  
  public static final int cmgame_sdk_more_menu_login = 0x7f0801a8;
  
  public static final int cmgame_sdk_more_menu_refresh = 0x7f0801a9;
  
  public static final int cmgame_sdk_navigation_back_btn_dark = 0x7f0801aa;
  
  public static final int cmgame_sdk_navigation_back_btn_light = 0x7f0801ab;
  
  public static final int cmgame_sdk_net_error_icon = 0x7f0801ac;
  
  public static final int cmgame_sdk_pan_bg = 0x7f0801ad;
  
  public static final int cmgame_sdk_pan_clear_text = 0x7f0801ae;
  
  public static final int cmgame_sdk_pan_close_top = 0x7f0801af;
  
  public static final int cmgame_sdk_pan_detail_bg = 0x7f0801b0;
  
  public static final int cmgame_sdk_pan_download_button = 0x7f0801b1;
  
  public static final int cmgame_sdk_pan_press = 0x7f0801b2;
  
  public static final int cmgame_sdk_pan_unpress = 0x7f0801b3;
  
  /**
   * The first_head, second_head and third_head fields take 0x7f0801b4, 0x7f0801b5 and 0x7f0801b6.
   * Here alphabetical order happens to match ranking order, but only because f, s and t sort that
   * way; nothing enforces it.
   */
  public static final int cmgame_sdk_rank_first_head = 0x7f0801b4;
  
  public static final int cmgame_sdk_rank_second_head = 0x7f0801b5;
  
  public static final int cmgame_sdk_rank_third_head = 0x7f0801b6;
  
  public static final int cmgame_sdk_redpoint = 0x7f0801b7;
  
  public static final int cmgame_sdk_search_empty = 0x7f0801b8;
  
  public static final int cmgame_sdk_search_icon = 0x7f0801b9;
  
  public static final int cmgame_sdk_search_real_bg = 0x7f0801ba;
  
  public static final int cmgame_sdk_selector_item = 0x7f0801bb;
  
  public static final int cmgame_sdk_shortcut_open_setting_btn_bg = 0x7f0801bc;
  
  public static final int cmgame_sdk_tab_newgame = 0x7f0801bd;
  
  public static final int cmgame_sdk_tab_vip_tip = 0x7f0801be;
  
  public static final int cmgame_sdk_view_blue_dot = 0x7f0801bf;
  
  public static final int cover_track = 0x7f0801c0;
  
  /**
   * The cpa_ fields fill 0x7f0801c1 to 0x7f0801d4, which is 20 IDs. Every cpa_templete_ name keeps
   * that spelling and groups together from 0x7f0801c8 onward.
   */
  public static final int cpa_error_tips_bg = 0x7f0801c1;
  
  public static final int cpa_error_tips_orientation = 0x7f0801c2;
  
  public static final int cpa_item_comment_bg = 0x7f0801c3;
  
  public static final int cpa_more_days_day_bg = 0x7f0801c4;
  
  public static final int cpa_more_days_success_lines_bg = 0x7f0801c5;
  
  public static final int cpa_more_days_success_title_bg = 0x7f0801c6;
  
  public static final int cpa_question_error_tips = 0x7f0801c7;
  
  /**
   * cpa_templete_add_image_bg, _noimal and _pre take 0x7f0801c8 to 0x7f0801ca. The btn_style
   * fields later repeat the same bg, noimal, pre order at 0x7f0801cd to 0x7f0801cf.
   */
  public static final int cpa_templete_add_image_bg = 0x7f0801c8;
  
  public static final int cpa_templete_add_image_noimal = 0x7f0801c9;
  
  public static final int cpa_templete_add_image_pre = 0x7f0801ca;
  
  public static final int cpa_templete_bg_dot = 0x7f0801cb;
  
  public static final int cpa_templete_btn_gray_noimal = 0x7f0801cc;
  
  public static final int cpa_templete_btn_style_bg = 0x7f0801cd;
  
  public static final int cpa_templete_btn_style_noimal = 0x7f0801ce;
  
  public static final int cpa_templete_btn_style_pre = 0x7f0801cf;
  
  public static final int cpa_templete_input_bg = 0x7f0801d0;
  
  public static final int cpa_templete_money_reward = 0x7f0801d1;
  
  public static final int cpa_templete_step_top = 0x7f0801d2;
  
  public static final int cpa_templete_tag = 0x7f0801d3;
  
  public static final int cpa_templete_task_line_bg = 0x7f0801d4;
  
  /**
   * The six design_ fields take 0x7f0801d5 to 0x7f0801da. design_ic_visibility comes before
   * design_ic_visibility_off because it is a prefix of it.
   */
  public static final int design_bottom_navigation_item_background = 0x7f0801d5;
  
  public static final int design_fab_background = 0x7f0801d6;
  
  public static final int design_ic_visibility = 0x7f0801d7;
  
  public static final int design_ic_visibility_off = 0x7f0801d8;
  
  public static final int design_password_eye = 0x7f0801d9;
  
  public static final int design_snackbar_background = 0x7f0801da;
  
  public static final int diallog_bg_white = 0x7f0801db;
  
  public static final int diallog_bottom_title_bg_white_style = 0x7f0801dc;
  
  public static final int diallog_top_title_bg_app_style = 0x7f0801dd;
  
  /**
   * divider_trans_10dp (0x7f0801de) and 12dp (0x7f0801df) come before 5dp (0x7f0801e0). The first
   * digits 1 and 5 decide the order, so a larger number can come first.
   */
  public static final int divider_trans_10dp = 0x7f0801de;
  
  public static final int divider_trans_12dp = 0x7f0801df;
  
  public static final int divider_trans_5dp = 0x7f0801e0;
  
  public static final int download_bg_white = 0x7f0801e1;
  
  public static final int download_progressbar = 0x7f0801e2;
  
  /**
   * The 24 gdt_ fields run from 0x7f0801e3 to 0x7f0801fa. Express and native variants interleave
   * with the plain ones wherever their letters fall, so ic_express_ fields sit between
   * ic_exit_fullscreen and ic_native_back.
   */
  public static final int gdt_ic_back = 0x7f0801e3;
  
  public static final int gdt_ic_browse = 0x7f0801e4;
  
  public static final int gdt_ic_download = 0x7f0801e5;
  
  public static final int gdt_ic_enter_fullscreen = 0x7f0801e6;
  
  public static final int gdt_ic_exit_fullscreen = 0x7f0801e7;
  
  public static final int gdt_ic_express_back_to_port = 0x7f0801e8;
  
  public static final int gdt_ic_express_close = 0x7f0801e9;
  
  public static final int gdt_ic_express_enter_fullscreen = 0x7f0801ea;
  
  public static final int gdt_ic_express_pause = 0x7f0801eb;
  
  public static final int gdt_ic_express_play = 0x7f0801ec;
  
  public static final int gdt_ic_express_volume_off = 0x7f0801ed;
  
  public static final int gdt_ic_express_volume_on = 0x7f0801ee;
  
  public static final int gdt_ic_native_back = 0x7f0801ef;
  
  public static final int gdt_ic_native_download = 0x7f0801f0;
  
  public static final int gdt_ic_native_volume_off = 0x7f0801f1;
  
  public static final int gdt_ic_native_volume_on = 0x7f0801f2;
  
  public static final int gdt_ic_pause = 0x7f0801f3;
  
  public static final int gdt_ic_play = 0x7f0801f4;
  
  public static final int gdt_ic_progress_thumb_normal = 0x7f0801f5;
  
  public static final int gdt_ic_replay = 0x7f0801f6;
  
  public static final int gdt_ic_seekbar_background = 0x7f0801f7;
  
  public static final int gdt_ic_seekbar_progress = 0x7f0801f8;
  
  public static final int gdt_ic_volume_off = 0x7f0801f9;
  
  public static final int gdt_ic_volume_on = 0x7f0801fa;
  
  /**
   * grade_background_white (0x7f0801fb) precedes gray (0x7f0801fc) because d sorts before y after
   * the shared gra.
   */
  public static final int grade_background_white = 0x7f0801fb;
  
  public static final int gray = 0x7f0801fc;
  
  public static final int home_top_bar_bg_gray_shape = 0x7f0801fd;
  
  public static final int home_top_bar_bg_shape = 0x7f0801fe;
  
  /**
   * Start of the ic_ fields, the largest prefix. They run from 0x7f0801ff to ic_zhuan_top3 at
   * 0x7f0802f6: 0x2f6 - 0x1ff + 1 = 248 fields. ic_ac_all_more_up, the next field, crosses from
   * entry 0x01ff to 0x0200 with an ordinary add of one.
   */
  public static final int ic_ac_all_more_down = 0x7f0801ff;
  
  public static final int ic_ac_all_more_up = 0x7f080200;
  
  public static final int ic_ac_last_more_bg_bottom = 0x7f080201;
  
  public static final int ic_ac_last_more_bg_top = 0x7f080202;
  
  public static final int ic_ac_week_header_cover = 0x7f080203;
  
  public static final int ic_activity_finlish = 0x7f080204;
  
  public static final int ic_activity_week_top = 0x7f080205;
  
  public static final int ic_agreement_select = 0x7f080206;
  
  public static final int ic_agreement_selector = 0x7f080207;
  
  public static final int ic_agreement_unselect = 0x7f080208;
  
  public static final int ic_apprentice_effective_tips = 0x7f080209;
  
  public static final int ic_apprentice_info_right = 0x7f08020a;
  
  public static final int ic_back_white = 0x7f08020b;
  
  public static final int ic_balance_item = 0x7f08020c;
  
  public static final int ic_bind_success = 0x7f08020d;
  
  public static final int ic_btn_input_clean = 0x7f08020e;
  
  public static final int ic_btn_open = 0x7f08020f;
  
  public static final int ic_common_dialog_close = 0x7f080210;
  
  public static final int ic_common_item_arror = 0x7f080211;
  
  public static final int ic_coupon_card_time = 0x7f080212;
  
  public static final int ic_coupon_newbies = 0x7f080213;
  
  public static final int ic_coupon_orange_line = 0x7f080214;
  
  public static final int ic_coupon_red_line = 0x7f080215;
  
  public static final int ic_cpa_guide_success = 0x7f080216;
  
  public static final int ic_cpa_guide_success_line = 0x7f080217;
  
  public static final int ic_cpa_guide_success_top = 0x7f080218;
  
  public static final int ic_cpa_menu_close = 0x7f080219;
  
  public static final int ic_cpa_menu_down = 0x7f08021a;
  
  public static final int ic_cpa_menu_left = 0x7f08021b;
  
  public static final int ic_cpa_more_days_close = 0x7f08021c;
  
  public static final int ic_cpa_more_days_finish = 0x7f08021d;
  
  public static final int ic_cpa_more_days_success = 0x7f08021e;
  
  public static final int ic_cpa_permission_point = 0x7f08021f;
  
  public static final int ic_cpa_submit_error = 0x7f080220;
  
  public static final int ic_cpa_submit_progress = 0x7f080221;
  
  public static final int ic_cpa_task_cup = 0x7f080222;
  
  public static final int ic_cpa_task_dialog = 0x7f080223;
  
  public static final int ic_cpa_task_submit_success = 0x7f080224;
  
  public static final int ic_cpa_tasks_label = 0x7f080225;
  
  public static final int ic_cpa_tasks_top_bg = 0x7f080226;
  
  public static final int ic_cpa_tixian = 0x7f080227;
  
  public static final int ic_cpa_upload_add = 0x7f080228;
  
  public static final int ic_cpa_upload_detele = 0x7f080229;
  
  public static final int ic_default_item_cover = 0x7f08022a;
  
  public static final int ic_default_message = 0x7f08022b;
  
  public static final int ic_default_user_head = 0x7f08022c;
  
  public static final int ic_degree_reviewed = 0x7f08022d;
  
  public static final int ic_degree_waiting = 0x7f08022e;
  
  public static final int ic_dialog_btn_close = 0x7f08022f;
  
  public static final int ic_dialog_close = 0x7f080230;
  
  public static final int ic_dialog_left_line = 0x7f080231;
  
  public static final int ic_dialog_reward_light = 0x7f080232;
  
  public static final int ic_dialog_right_line = 0x7f080233;
  
  public static final int ic_dialog_warn_tips = 0x7f080234;
  
  /**
   * ic_dian_hand_00 to ic_dian_hand_15 hold sixteen consecutive IDs, from 0x7f080235 to
   * 0x7f080244, a difference of 15. Zero-padded two-digit suffixes keep their order the same as
   * the numbers.
   */
  public static final int ic_dian_hand_00 = 0x7f080235;
  
  public static final int ic_dian_hand_01 = 0x7f080236;
  
  public static final int ic_dian_hand_02 = 0x7f080237;
  
  public static final int ic_dian_hand_03 = 0x7f080238;
  
  public static final int ic_dian_hand_04 = 0x7f080239;
  
  public static final int ic_dian_hand_05 = 0x7f08023a;
  
  public static final int ic_dian_hand_06 = 0x7f08023b;
  
  public static final int ic_dian_hand_07 = 0x7f08023c;
  
  public static final int ic_dian_hand_08 = 0x7f08023d;
  
  public static final int ic_dian_hand_09 = 0x7f08023e;
  
  public static final int ic_dian_hand_10 = 0x7f08023f;
  
  public static final int ic_dian_hand_11 = 0x7f080240;
  
  public static final int ic_dian_hand_12 = 0x7f080241;
  
  public static final int ic_dian_hand_13 = 0x7f080242;
  
  public static final int ic_dian_hand_14 = 0x7f080243;
  
  public static final int ic_dian_hand_15 = 0x7f080244;
  
  /**
   * ic_dian_hand_anim takes 0x7f080245, directly after _15, because a letter sorts after every
   * digit.
   */
  public static final int ic_dian_hand_anim = 0x7f080245;
  
  public static final int ic_disciver_item = 0x7f080246;
  
  public static final int ic_edit_clean = 0x7f080247;
  
  public static final int ic_game_apk_install = 0x7f080248;
  
  public static final int ic_game_apk_run_power = 0x7f080249;
  
  public static final int ic_game_chongbang = 0x7f08024a;
  
  public static final int ic_game_default = 0x7f08024b;
  
  public static final int ic_game_refresh = 0x7f08024c;
  
  public static final int ic_game_search_mini = 0x7f08024d;
  
  public static final int ic_game_shangjin = 0x7f08024e;
  
  public static final int ic_games_card_bg_left = 0x7f08024f;
  
  public static final int ic_games_card_bg_right = 0x7f080250;
  
  public static final int ic_games_card_bg_today_left = 0x7f080251;
  
  public static final int ic_games_card_bg_today_right = 0x7f080252;
  
  public static final int ic_games_card_tod = 0x7f080253;
  
  public static final int ic_gold_income_item = 0x7f080254;
  
  public static final int ic_gold_reward_close = 0x7f080255;
  
  public static final int ic_gold_reward_light = 0x7f080256;
  
  public static final int ic_gold_reward_price = 0x7f080257;
  
  public static final int ic_honebao_close = 0x7f080258;
  
  public static final int ic_hongbao_bg = 0x7f080259;
  
  public static final int ic_hongbao_task_head = 0x7f08025a;
  
  public static final int ic_index_header_qipai = 0x7f08025b;
  
  public static final int ic_index_menu_bg = 0x7f08025c;
  
  public static final int ic_index_mine_business = 0x7f08025d;
  
  public static final int ic_index_mine_clear = 0x7f08025e;
  
  public static final int ic_index_mine_head_arrow = 0x7f08025f;
  
  public static final int ic_index_mine_invite = 0x7f080260;
  
  public static final int ic_index_mine_more = 0x7f080261;
  
  public static final int ic_index_mine_service = 0x7f080262;
  
  public static final int ic_index_mine_tt = 0x7f080263;
  
  public static final int ic_index_mine_version = 0x7f080264;
  
  public static final int ic_index_mine_video = 0x7f080265;
  
  public static final int ic_index_mine_xs = 0x7f080266;
  
  public static final int ic_index_mine_yx = 0x7f080267;
  
  public static final int ic_index_mine_zq = 0x7f080268;
  
  public static final int ic_index_now_game = 0x7f080269;
  
  public static final int ic_index_quan_icon = 0x7f08026a;
  
  public static final int ic_index_quan_more = 0x7f08026b;
  
  public static final int ic_index_tixian_more = 0x7f08026c;
  
  public static final int ic_index_top_bg = 0x7f08026d;
  
  public static final int ic_index_video_top = 0x7f08026e;
  
  public static final int ic_index_xinshou = 0x7f08026f;
  
  public static final int ic_index_xs_close = 0x7f080270;
  
  public static final int ic_index_zhuan_notice = 0x7f080271;
  
  public static final int ic_index_zhuan_notice_left = 0x7f080272;
  
  public static final int ic_index_zhuan_notice_message = 0x7f080273;
  
  public static final int ic_index_zhuan_notice_more = 0x7f080274;
  
  public static final int ic_index_zhuan_notice_right = 0x7f080275;
  
  public static final int ic_index_zhuanqian = 0x7f080276;
  
  public static final int ic_introduction_haoda = 0x7f080277;
  
  public static final int ic_introduction_label_left = 0x7f080278;
  
  public static final int ic_introduction_label_right = 0x7f080279;
  
  public static final int ic_invite_act_tips = 0x7f08027a;
  
  public static final int ic_invite_more_down = 0x7f08027b;
  
  public static final int ic_invite_msg_bg = 0x7f08027c;
  
  public static final int ic_job_settlement_video = 0x7f08027d;
  
  public static final int ic_launcher = 0x7f08027e;
  
  public static final int ic_list_back_top = 0x7f08027f;
  
  public static final int ic_list_empty_icon = 0x7f080280;
  
  public static final int ic_login_server = 0x7f080281;
  
  public static final int ic_main_tab_shadow = 0x7f080282;
  
  /**
   * The six ic_menu_ fields run from camera at 0x7f080283 to slideshow at 0x7f080288 in letter
   * order, so share (0x7f080287) sits just below slideshow.
   */
  public static final int ic_menu_camera = 0x7f080283;
  
  public static final int ic_menu_gallery = 0x7f080284;
  
  public static final int ic_menu_manage = 0x7f080285;
  
  public static final int ic_menu_send = 0x7f080286;
  
  public static final int ic_menu_share = 0x7f080287;
  
  public static final int ic_menu_slideshow = 0x7f080288;
  
  public static final int ic_mine_bind_wx_bg = 0x7f080289;
  
  public static final int ic_mine_task_arrow = 0x7f08028a;
  
  public static final int ic_mini_game_tips = 0x7f08028b;
  
  public static final int ic_mtrl_chip_checked_black = 0x7f08028c;
  
  public static final int ic_mtrl_chip_checked_circle = 0x7f08028d;
  
  public static final int ic_mtrl_chip_close_circle = 0x7f08028e;
  
  public static final int ic_nav_bar_back_black = 0x7f08028f;
  
  public static final int ic_nav_bar_back_gray = 0x7f080290;
  
  public static final int ic_nav_bar_back_white = 0x7f080291;
  
  public static final int ic_nav_bar_close = 0x7f080292;
  
  public static final int ic_net_error = 0x7f080293;
  
  public static final int ic_newbie_login_reward = 0x7f080294;
  
  public static final int ic_newbie_task_done = 0x7f080295;
  
  public static final int ic_newbie_task_gold = 0x7f080296;
  
  public static final int ic_newbie_task_head_desc = 0x7f080297;
  
  public static final int ic_newbie_vip_step = 0x7f080298;
  
  public static final int ic_newbies_redbag = 0x7f080299;
  
  public static final int ic_newbies_redbag2 = 0x7f08029a;
  
  public static final int ic_newbies_task_act = 0x7f08029b;
  
  public static final int ic_newbies_task_bag = 0x7f08029c;
  
  public static final int ic_newbies_task_gift = 0x7f08029d;
  
  public static final int ic_newbies_task_refresh = 0x7f08029e;
  
  public static final int ic_newbies_task_wx = 0x7f08029f;
  
  public static final int ic_news_task_0 = 0x7f0802a0;
  
  public static final int ic_notify_address = 0x7f0802a1;
  
  public static final int ic_notify_money = 0x7f0802a2;
  
  public static final int ic_office_notice_gold = 0x7f0802a3;
  
  public static final int ic_office_notice_icon = 0x7f0802a4;
  
  public static final int ic_office_step = 0x7f0802a5;
  
  public static final int ic_office_top_bg = 0x7f0802a6;
  
  public static final int ic_pay_wx = 0x7f0802a7;
  
  public static final int ic_pay_zfb = 0x7f0802a8;
  
  public static final int ic_permission = 0x7f0802a9;
  
  public static final int ic_permission2 = 0x7f0802aa;
  
  public static final int ic_permission_bg = 0x7f0802ab;
  
  public static final int ic_punch_close = 0x7f0802ac;
  
  public static final int ic_punch_more = 0x7f0802ad;
  
  public static final int ic_punch_path = 0x7f0802ae;
  
  public static final int ic_punch_service = 0x7f0802af;
  
  public static final int ic_punch_success = 0x7f0802b0;
  
  /**
   * ic_punch_top_1 to _3 take 0x7f0802b1 to 0x7f0802b3, and ic_punch_top_bg takes 0x7f0802b4 after
   * them. Single-digit suffixes keep numeric order only up to 9, and letters always sort after
   * digits.
   */
  public static final int ic_punch_top_1 = 0x7f0802b1;
  
  public static final int ic_punch_top_2 = 0x7f0802b2;
  
  public static final int ic_punch_top_3 = 0x7f0802b3;
  
  public static final int ic_punch_top_bg = 0x7f0802b4;
  
  public static final int ic_punch_user_more = 0x7f0802b5;
  
  public static final int ic_push_permission_close = 0x7f0802b6;
  
  public static final int ic_push_permission_img = 0x7f0802b7;
  
  /**
   * ic_rank_top1 to ic_rank_top3 sit at 0x7f0802b8 to 0x7f0802ba with no underscore before the
   * digit. They still follow numeric order because each suffix is a single digit.
   */
  public static final int ic_rank_top1 = 0x7f0802b8;
  
  public static final int ic_rank_top2 = 0x7f0802b9;
  
  public static final int ic_rank_top3 = 0x7f0802ba;
  
  public static final int ic_record_arrow = 0x7f0802bb;
  
  public static final int ic_record_empty = 0x7f0802bc;
  
  public static final int ic_record_search = 0x7f0802bd;
  
  public static final int ic_select_dialog_close = 0x7f0802be;
  
  public static final int ic_share_invite_code = 0x7f0802bf;
  
  public static final int ic_share_qq = 0x7f0802c0;
  
  public static final int ic_share_qrcode = 0x7f0802c1;
  
  public static final int ic_share_wx = 0x7f0802c2;
  
  public static final int ic_sign_btn_wx = 0x7f0802c3;
  
  public static final int ic_sign_coupon_forever = 0x7f0802c4;
  
  public static final int ic_sign_coupon_today = 0x7f0802c5;
  
  public static final int ic_sign_coupon_tomorrow = 0x7f0802c6;
  
  public static final int ic_sign_dialog_close = 0x7f0802c7;
  
  public static final int ic_sign_guide1_hb = 0x7f0802c8;
  
  public static final int ic_sign_guide2_bg = 0x7f0802c9;
  
  public static final int ic_sign_guide_hand1 = 0x7f0802ca;
  
  public static final int ic_sign_guide_hand2 = 0x7f0802cb;
  
  public static final int ic_sign_guide_hand3 = 0x7f0802cc;
  
  public static final int ic_sign_guide_tips1 = 0x7f0802cd;
  
  public static final int ic_sign_guide_tips2 = 0x7f0802ce;
  
  /**
   * ic_sign_introdution_1 to _3 (0x7f0802cf to 0x7f0802d1) keep the name as spelled. A fourth
   * would take the next ID only if no other ic_sign_ name sorts before ic_sign_money_up.
   */
  public static final int ic_sign_introdution_1 = 0x7f0802cf;
  
  public static final int ic_sign_introdution_2 = 0x7f0802d0;
  
  public static final int ic_sign_introdution_3 = 0x7f0802d1;
  
  public static final int ic_sign_money_up = 0x7f0802d2;
  
  public static final int ic_splash_logo = 0x7f0802d3;
  
  public static final int ic_tab_red_hot = 0x7f0802d4;
  
  public static final int ic_task_jiangli = 0x7f0802d5;
  
  public static final int ic_task_locked = 0x7f0802d6;
  
  public static final int ic_task_service = 0x7f0802d7;
  
  public static final int ic_task_shadow = 0x7f0802d8;
  
  public static final int ic_task_step1_finish = 0x7f0802d9;
  
  public static final int ic_up_red_arrow = 0x7f0802da;
  
  public static final int ic_up_white_arrow = 0x7f0802db;
  
  public static final int ic_update_arrow = 0x7f0802dc;
  
  public static final int ic_update_zdd = 0x7f0802dd;
  
  public static final int ic_upgrade_top_bg = 0x7f0802de;
  
  public static final int ic_user_bind_wx = 0x7f0802df;
  
  public static final int ic_user_invite_arrow2 = 0x7f0802e0;
  
  public static final int ic_user_invite_tips = 0x7f0802e1;
  
  public static final int ic_user_invite_tips_close = 0x7f0802e2;
  
  public static final int ic_user_invite_vip = 0x7f0802e3;
  
  public static final int ic_video_failed = 0x7f0802e4;
  
  public static final int ic_video_loading = 0x7f0802e5;
  
  public static final int ic_walk_introduction_tips = 0x7f0802e6;
  
  public static final int ic_walk_man = 0x7f0802e7;
  
  public static final int ic_white_arrow = 0x7f0802e8;
  
  public static final int ic_withdrawal_intercept_head = 0x7f0802e9;
  
  public static final int ic_withdrawal_success = 0x7f0802ea;
  
  public static final int ic_yellow_refresh = 0x7f0802eb;
  
  public static final int ic_yy_top_g = 0x7f0802ec;
  
  public static final int ic_yy_top_refresh = 0x7f0802ed;
  
  public static final int ic_yy_top_success = 0x7f0802ee;
  
  /**
   * The avatar1 to avatar3 fields sit at 0x7f0802ef to 0x7f0802f1 and top1 to top3 at 0x7f0802f4
   * to 0x7f0802f6. The detail_triangle and item_arrow fields fall between the two sets because d
   * and i sort between a and t.
   */
  public static final int ic_zhuan_avatar1 = 0x7f0802ef;
  
  public static final int ic_zhuan_avatar2 = 0x7f0802f0;
  
  public static final int ic_zhuan_avatar3 = 0x7f0802f1;
  
  public static final int ic_zhuan_detail_triangle = 0x7f0802f2;
  
  public static final int ic_zhuan_item_arrow = 0x7f0802f3;
  
  public static final int ic_zhuan_top1 = 0x7f0802f4;
  
  public static final int ic_zhuan_top2 = 0x7f0802f5;
  
  public static final int ic_zhuan_top3 = 0x7f0802f6;
  
  /**
   * icon_ fields (0x7f0802f7 to 0x7f0802fd) all come after every ic_ field, because the underscore
   * in ic_ sorts before the o in icon.
   */
  public static final int icon_apk_permission_close = 0x7f0802f7;
  
  public static final int icon_invite_label_left = 0x7f0802f8;
  
  public static final int icon_invite_label_right = 0x7f0802f9;
  
  public static final int icon_newbies_bindwx = 0x7f0802fa;
  
  public static final int icon_provacy_bao = 0x7f0802fb;
  
  public static final int icon_provacy_si = 0x7f0802fc;
  
  public static final int icon_walk_guide_close = 0x7f0802fd;
  
  public static final int img_withdrawal_first_tips = 0x7f0802fe;
  
  public static final int import_folder_item_pressed = 0x7f0802ff;
  
  public static final int index_game_tab = 0x7f080300;
  
  public static final int index_gif_dwz = 0x7f080301;
  
  public static final int item_click_white_bg = 0x7f080302;
  
  public static final int item_comment_bg = 0x7f080303;
  
  public static final int iv_game_icon_search = 0x7f080304;
  
  /**
   * The three hot fields take one (0x7f080305), three (0x7f080306) and two (0x7f080307) in
   * spelled-word letter order, so the IDs do not follow the counting order the words suggest.
   */
  public static final int iv_icon_game_hot_one = 0x7f080305;
  
  public static final int iv_icon_game_hot_three = 0x7f080306;
  
  public static final int iv_icon_game_hot_two = 0x7f080307;
  
  public static final int iv_icon_search = 0x7f080308;
  
  public static final int iv_icon_search_clean_cache = 0x7f080309;
  
  public static final int iv_icon_search_hot = 0x7f08030a;
  
  public static final int lib_item_foreground = 0x7f08030b;
  
  public static final int line_bg_job_settlement = 0x7f08030c;
  
  public static final int line_index_top_menu = 0x7f08030d;
  
  public static final int line_invite_dialog_dash = 0x7f08030e;
  
  public static final int line_sign_label_flag = 0x7f08030f;
  
  /**
   * loading_1 takes 0x7f080310, then loading_10, _11 and _12 take 0x7f080311 to 0x7f080313, and
   * loading_2 follows at 0x7f080314 up to loading_9 at 0x7f08031b. Code that computes loading_1 +
   * (n - 1) would get loading_10 for n = 2, so each field must be read by name.
   */
  public static final int loading_1 = 0x7f080310;
  
  public static final int loading_10 = 0x7f080311;
  
  public static final int loading_11 = 0x7f080312;
  
  public static final int loading_12 = 0x7f080313;
  
  public static final int loading_2 = 0x7f080314;
  
  public static final int loading_3 = 0x7f080315;
  
  public static final int loading_4 = 0x7f080316;
  
  public static final int loading_5 = 0x7f080317;
  
  public static final int loading_6 = 0x7f080318;
  
  public static final int loading_7 = 0x7f080319;
  
  public static final int loading_8 = 0x7f08031a;
  
  public static final int loading_9 = 0x7f08031b;
  
  /**
   * loading_anim takes 0x7f08031c, after every numbered loading_ field, since letters have higher
   * codes than digits.
   */
  public static final int loading_anim = 0x7f08031c;
  
  public static final int main_tab_bg = 0x7f08031d;
  
  public static final int mtrl_snackbar_background = 0x7f08031e;
  
  public static final int mtrl_tabs_default_indicator = 0x7f08031f;
  
  public static final int music_item_bg_normal = 0x7f080320;
  
  public static final int music_item_bg_selected = 0x7f080321;
  
  public static final int navigation_empty_icon = 0x7f080322;
  
  public static final int newbie_vip_task_step = 0x7f080323;
  
  public static final int newbies_guide_tips = 0x7f080324;
  
  /**
   * The notification_ fields fill 0x7f080325 to 0x7f08032f, eleven IDs.
   * notify_panel_notification_icon_bg follows at 0x7f080330 because i sorts before y after notif.
   */
  public static final int notification_action_background = 0x7f080325;
  
  public static final int notification_bg = 0x7f080326;
  
  public static final int notification_bg_low = 0x7f080327;
  
  public static final int notification_bg_low_normal = 0x7f080328;
  
  public static final int notification_bg_low_pressed = 0x7f080329;
  
  public static final int notification_bg_normal = 0x7f08032a;
  
  public static final int notification_bg_normal_pressed = 0x7f08032b;
  
  public static final int notification_icon_background = 0x7f08032c;
  
  public static final int notification_template_icon_bg = 0x7f08032d;
  
  public static final int notification_template_icon_low_bg = 0x7f08032e;
  
  public static final int notification_tile_bg = 0x7f08032f;
  
  public static final int notify_panel_notification_icon_bg = 0x7f080330;
  
  /**
   * The om_ fields span 0x7f080331 to 0x7f080340, sixteen IDs. om_seektime_info_ly_bg comes first
   * because s sorts before v in om_video_.
   */
  public static final int om_seektime_info_ly_bg = 0x7f080331;
  
  public static final int om_video_bottom_progress_bg = 0x7f080332;
  
  public static final int om_video_bottom_secondprogress_bg = 0x7f080333;
  
  public static final int om_video_bottom_seekbar_bg = 0x7f080334;
  
  public static final int om_video_centerinfo_bg = 0x7f080335;
  
  public static final int om_video_player_ic_close = 0x7f080336;
  
  public static final int om_video_player_ic_float = 0x7f080337;
  
  public static final int om_video_player_ic_light = 0x7f080338;
  
  public static final int om_video_player_ic_pause = 0x7f080339;
  
  public static final int om_video_player_ic_play = 0x7f08033a;
  
  public static final int om_video_player_ic_volume = 0x7f08033b;
  
  public static final int om_video_player_playpause = 0x7f08033c;
  
  public static final int om_video_player_progress = 0x7f08033d;
  
  public static final int om_video_player_rotate = 0x7f08033e;
  
  public static final int om_video_seekbar_bg = 0x7f08033f;
  
  public static final int om_video_seekbar_progress_bg = 0x7f080340;
  
  /**
   * process_bg (0x7f080341) sorts ahead of the progress_ fields (0x7f080342 to 0x7f080344) because
   * c comes before g after proc and prog share pro.
   */
  public static final int process_bg = 0x7f080341;
  
  public static final int progress_background_color = 0x7f080342;
  
  public static final int progress_bg = 0x7f080343;
  
  public static final int progressbar_styles = 0x7f080344;
  
  public static final int push = 0x7f080345;
  
  /**
   * The four record_ fields (0x7f080346 to 0x7f080349) come before recorder_btn_bg_shape_gray
   * (0x7f08034a), because the underscore sorts before e after the shared record.
   */
  public static final int record_camera_bg = 0x7f080346;
  
  public static final int record_camera_progress = 0x7f080347;
  
  public static final int record_camera_progress_error = 0x7f080348;
  
  public static final int record_controller_white = 0x7f080349;
  
  public static final int recorder_btn_bg_shape_gray = 0x7f08034a;
  
  public static final int red_point_bg = 0x7f08034b;
  
  public static final int red_point_dot = 0x7f08034c;
  
  public static final int search_bar_background_white = 0x7f08034d;
  
  public static final int search_bar_index_background_white = 0x7f08034e;
  
  public static final int setting_white_dot = 0x7f08034f;
  
  public static final int shadow_bottom = 0x7f080350;
  
  public static final int shadow_left = 0x7f080351;
  
  public static final int shadow_right = 0x7f080352;
  
  public static final int skip_background_circle_gdt = 0x7f080353;
  
  public static final int snack_bar_done_white = 0x7f080354;
  
  public static final int snack_bar_error_white = 0x7f080355;
  
  public static final int switch_set_thumb_bg = 0x7f080356;
  
  public static final int switch_set_thumb_selector = 0x7f080357;
  
  /**
   * tab_item_select (0x7f080359) comes before tab_item_selector (0x7f08035a) because it is a
   * prefix of it. tab_text_selector then follows at 0x7f08035b.
   */
  public static final int tab_item_normal = 0x7f080358;
  
  public static final int tab_item_select = 0x7f080359;
  
  public static final int tab_item_selector = 0x7f08035a;
  
  public static final int tab_text_selector = 0x7f08035b;
  
  public static final int tips_red_withdrawal = 0x7f08035c;
  
  public static final int tips_white_withdrawal = 0x7f08035d;
  
  /**
   * The only field name here with capital letters. It still takes its slot by character code,
   * after tips_ and before tooltip_, because b sorts before t in toolb against toolt.
   */
  public static final int toolbarItemBackground = 0x7f08035e;
  
  public static final int tooltip_frame_dark = 0x7f08035f;
  
  public static final int tooltip_frame_light = 0x7f080360;
  
  public static final int touch_bg_shape = 0x7f080361;
  
  /**
   * transparent (0x7f080362) comes before every tt_ field because r sorts before t as the second
   * letter.
   */
  public static final int transparent = 0x7f080362;
  
  /**
   * The tt_ fields run from 0x7f080363 to 0x7f0803c2: 0x3c2 - 0x363 + 1 = 96 fields.
   */
  public static final int tt_ad_backup_bk = 0x7f080363;
  
  public static final int tt_ad_backup_bk2 = 0x7f080364;
  
  public static final int tt_ad_cover_btn_begin_bg = 0x7f080365;
  
  public static final int tt_ad_cover_btn_draw_begin_bg = 0x7f080366;
  
  public static final int tt_ad_download_progress_bar_horizontal = 0x7f080367;
  
  public static final int tt_ad_logo = 0x7f080368;
  
  public static final int tt_ad_logo_background = 0x7f080369;
  
  public static final int tt_ad_logo_reward_full = 0x7f08036a;
  
  public static final int tt_ad_logo_small = 0x7f08036b;
  
  public static final int tt_ad_skip_btn_bg = 0x7f08036c;
  
  public static final int tt_back_video = 0x7f08036d;
  
  public static final int tt_backup_btn_1 = 0x7f08036e;
  
  public static final int tt_backup_btn_2 = 0x7f08036f;
  
  public static final int tt_browser_download_selector = 0x7f080370;
  
  public static final int tt_browser_progress_style = 0x7f080371;
  
  public static final int tt_circle_solid_mian = 0x7f080372;
  
  public static final int tt_close_move_detail = 0x7f080373;
  
  public static final int tt_close_move_details_normal = 0x7f080374;
  
  public static final int tt_close_move_details_pressed = 0x7f080375;
  
  public static final int tt_custom_dialog_bg = 0x7f080376;
  
  public static final int tt_detail_video_btn_bg = 0x7f080377;
  
  public static final int tt_dislike_bottom_seletor = 0x7f080378;
  
  public static final int tt_dislike_cancle_bg_selector = 0x7f080379;
  
  public static final int tt_dislike_icon = 0x7f08037a;
  
  public static final int tt_dislike_icon2 = 0x7f08037b;
  
  public static final int tt_dislike_middle_seletor = 0x7f08037c;
  
  public static final int tt_dislike_top_bg = 0x7f08037d;
  
  public static final int tt_dislike_top_seletor = 0x7f08037e;
  
  public static final int tt_download_corner_bg = 0x7f08037f;
  
  public static final int tt_draw_back_bg = 0x7f080380;
  
  public static final int tt_enlarge_video = 0x7f080381;
  
  public static final int tt_forward_video = 0x7f080382;
  
  public static final int tt_install_bk = 0x7f080383;
  
  public static final int tt_install_btn_bk = 0x7f080384;
  
  public static final int tt_leftbackbutton_titlebar_photo_preview = 0x7f080385;
  
  public static final int tt_leftbackicon_selector = 0x7f080386;
  
  public static final int tt_leftbackicon_selector_for_dark = 0x7f080387;
  
  public static final int tt_lefterbackicon_titlebar = 0x7f080388;
  
  public static final int tt_lefterbackicon_titlebar_for_dark = 0x7f080389;
  
  public static final int tt_lefterbackicon_titlebar_press = 0x7f08038a;
  
  public static final int tt_lefterbackicon_titlebar_press_for_dark = 0x7f08038b;
  
  public static final int tt_mute = 0x7f08038c;
  
  public static final int tt_mute_btn_bg = 0x7f08038d;
  
  public static final int tt_new_pause_video = 0x7f08038e;
  
  public static final int tt_new_pause_video_press = 0x7f08038f;
  
  public static final int tt_new_play_video = 0x7f080390;
  
  public static final int tt_normalscreen_loading = 0x7f080391;
  
  public static final int tt_play_movebar_textpage = 0x7f080392;
  
  public static final int tt_playable_btn_bk = 0x7f080393;
  
  public static final int tt_playable_l_logo = 0x7f080394;
  
  public static final int tt_playable_progress_style = 0x7f080395;
  
  public static final int tt_refreshing_video_textpage = 0x7f080396;
  
  public static final int tt_refreshing_video_textpage_normal = 0x7f080397;
  
  public static final int tt_refreshing_video_textpage_pressed = 0x7f080398;
  
  public static final int tt_reward_countdown_bg = 0x7f080399;
  
  public static final int tt_reward_dislike_icon = 0x7f08039a;
  
  public static final int tt_reward_full_new_bar_bg = 0x7f08039b;
  
  public static final int tt_reward_full_new_bar_btn_bg = 0x7f08039c;
  
  public static final int tt_reward_full_video_backup_btn_bg = 0x7f08039d;
  
  public static final int tt_reward_video_download_btn_bg = 0x7f08039e;
  
  public static final int tt_seek_progress = 0x7f08039f;
  
  public static final int tt_seek_thumb = 0x7f0803a0;
  
  public static final int tt_seek_thumb_fullscreen = 0x7f0803a1;
  
  public static final int tt_seek_thumb_fullscreen_press = 0x7f0803a2;
  
  /**
   * tt_seek_thumb_fullscreen, _press and _selector take 0x7f0803a1 to 0x7f0803a3, and
   * tt_seek_thumb_normal and _press follow at 0x7f0803a4 and 0x7f0803a5. The fullscreen set comes
   * first because f sorts before n.
   */
  public static final int tt_seek_thumb_fullscreen_selector = 0x7f0803a3;
  
  public static final int tt_seek_thumb_normal = 0x7f0803a4;
  
  public static final int tt_seek_thumb_press = 0x7f0803a5;
  
  public static final int tt_shadow_btn_back = 0x7f0803a6;
  
  public static final int tt_shadow_btn_back_withoutnight = 0x7f0803a7;
  
  public static final int tt_shadow_fullscreen_top = 0x7f0803a8;
  
  public static final int tt_shadow_lefterback_titlebar = 0x7f0803a9;
  
  public static final int tt_shadow_lefterback_titlebar_press = 0x7f0803aa;
  
  public static final int tt_shadow_lefterback_titlebar_press_withoutnight = 0x7f0803ab;
  
  public static final int tt_shadow_lefterback_titlebar_withoutnight = 0x7f0803ac;
  
  public static final int tt_shrink_fullscreen = 0x7f0803ad;
  
  public static final int tt_shrink_video = 0x7f0803ae;
  
  public static final int tt_skip_text_bg = 0x7f0803af;
  
  public static final int tt_splash_mute = 0x7f0803b0;
  
  public static final int tt_splash_unmute = 0x7f0803b1;
  
  public static final int tt_star_empty_bg = 0x7f0803b2;
  
  public static final int tt_star_full_bg = 0x7f0803b3;
  
  public static final int tt_stop_movebar_textpage = 0x7f0803b4;
  
  public static final int tt_titlebar_close_drawable = 0x7f0803b5;
  
  public static final int tt_titlebar_close_for_dark = 0x7f0803b6;
  
  public static final int tt_titlebar_close_press = 0x7f0803b7;
  
  public static final int tt_titlebar_close_press_for_dark = 0x7f0803b8;
  
  /**
   * The two seletor fields keep that spelling at 0x7f0803b9 and 0x7f0803ba. The for_dark variant
   * comes second because the bare name is its prefix.
   */
  public static final int tt_titlebar_close_seletor = 0x7f0803b9;
  
  public static final int tt_titlebar_close_seletor_for_dark = 0x7f0803ba;
  
  public static final int tt_unmute = 0x7f0803bb;
  
  public static final int tt_video_black_desc_gradient = 0x7f0803bc;
  
  public static final int tt_video_close_drawable = 0x7f0803bd;
  
  public static final int tt_video_loading_progress_bar = 0x7f0803be;
  
  public static final int tt_video_progress_drawable = 0x7f0803bf;
  
  public static final int tt_video_traffic_continue_play_bg = 0x7f0803c0;
  
  public static final int tt_white_lefterbackicon_titlebar = 0x7f0803c1;
  
  public static final int tt_white_lefterbackicon_titlebar_press = 0x7f0803c2;
  
  public static final int tv_bg_toast_center_shape = 0x7f0803c3;
  
  public static final int tv_bg_toast_shape = 0x7f0803c4;
  
  /**
   * Seventeen fields with one shared prefix fill 0x7f0803c5 to 0x7f0803d5. The three share_ fields
   * follow the order music, video, web.
   */
  public static final int umeng_socialize_back_icon = 0x7f0803c5;
  
  public static final int umeng_socialize_btn_bg = 0x7f0803c6;
  
  public static final int umeng_socialize_copy = 0x7f0803c7;
  
  public static final int umeng_socialize_copyurl = 0x7f0803c8;
  
  public static final int umeng_socialize_delete = 0x7f0803c9;
  
  public static final int umeng_socialize_edit_bg = 0x7f0803ca;
  
  public static final int umeng_socialize_fav = 0x7f0803cb;
  
  public static final int umeng_socialize_menu_default = 0x7f0803cc;
  
  public static final int umeng_socialize_more = 0x7f0803cd;
  
  public static final int umeng_socialize_qq = 0x7f0803ce;
  
  public static final int umeng_socialize_qzone = 0x7f0803cf;
  
  public static final int umeng_socialize_share_music = 0x7f0803d0;
  
  public static final int umeng_socialize_share_video = 0x7f0803d1;
  
  public static final int umeng_socialize_share_web = 0x7f0803d2;
  
  public static final int umeng_socialize_sina = 0x7f0803d3;
  
  public static final int umeng_socialize_wechat = 0x7f0803d4;
  
  public static final int umeng_socialize_wxcircle = 0x7f0803d5;
  
  public static final int video_edit_tab_bg_color = 0x7f0803d6;
  
  public static final int weibo_call_share_weibo_text_normal = 0x7f0803d7;
  
  public static final int weibo_call_share_weibo_text_press = 0x7f0803d8;
  
  /**
   * Highest ID in the class, 0x7f0803d9, entry 985. Entry 985 minus the starting entry 6, plus
   * one, gives the 980 fields, which confirms that no ID is skipped anywhere between the first
   * field and this one.
   */
  public static final int white = 0x7f0803d9;
}
