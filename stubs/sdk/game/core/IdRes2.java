// Part of the small working replacement of the third-party mini-game SDK, which can't be had:
// IdRes2, written from the app's calls to it (see README, stand-ins).
package sdk.game.core;

import com.Wisganish.hualala.R;

/**
 * Part of the small working replacement of the mini-game SDK (its own classes could not be had):
 * the SDK's view ids, pointing at the app's merged resources.
 */
public final class IdRes2 {
    public static final int cmgame_sdk_gameIconIv = R.id.cmgame_sdk_gameIconIv;
    public static final int cmgame_sdk_gameNameTv = R.id.cmgame_sdk_gameNameTv;
    public static final int cmgame_sdk_onlineNumTv = R.id.cmgame_sdk_onlineNumTv;
    public static final int mask_view = R.id.mask_view;
    public static final int close_btn = R.id.close_btn;
    public static final int create_shortcut_btn = R.id.create_shortcut_btn;
    public static final int open_setting_btn = R.id.open_setting_btn;
    public static final int little_img = R.id.little_img;
    public static final int big_img = R.id.big_img;
    public static final int game_title = R.id.game_title;
    public static final int open_setting_detail = R.id.open_setting_detail;
    public static final int cmgame_sdk_tvTitle = R.id.cmgame_sdk_tvTitle;
    public static final int cmgame_sdk_right_text = R.id.cmgame_sdk_right_text;
    public static final int cmgame_sdk_right_img = R.id.cmgame_sdk_right_img;
    public static final int title_container = R.id.title_container;
    public static final int cmgame_sdk_item_recyclerview = R.id.cmgame_sdk_item_recyclerview;
    public static final int game_icon_img = R.id.game_icon_img;
    public static final int game_title_tv = R.id.game_title_tv;
    public static final int game_tag_tv = R.id.game_tag_tv;
    public static final int game_desc_tv = R.id.game_desc_tv;
    public static final int play_btn = R.id.play_btn;
    public static final int divider_view = R.id.divider_view;
    public static final int cmgame_sdk_ad_container = R.id.cmgame_sdk_ad_container;
    public static final int cmgame_sdk_tv_cancel_btn = R.id.cmgame_sdk_tv_cancel_btn;
    public static final int cmgame_sdk_tv_quit_btn = R.id.cmgame_sdk_tv_quit_btn;
    public static final int cmgame_sdk_iv_close_btn = R.id.cmgame_sdk_iv_close_btn;
    public static final int cmgame_sdk_game_recommend_layout = R.id.cmgame_sdk_game_recommend_layout;
    public static final int cmgame_sdk_tv_tv_exit_tip = R.id.cmgame_sdk_tv_tv_exit_tip;
    public static final int cmgame_sdk_tv_tv_recommend_tip = R.id.cmgame_sdk_tv_tv_recommend_tip;
    public static final int cmgame_sdk_line = R.id.cmgame_sdk_line;
    public static final int cmgame_sdk_buttonlayout = R.id.cmgame_sdk_buttonlayout;
    public static final int cmgame_sdk_content_layout = R.id.cmgame_sdk_content_layout;
    public static final int cmgame_sdk_flow_ad_image = R.id.cmgame_sdk_flow_ad_image;
    public static final int cmgame_sdk_ad_logo = R.id.cmgame_sdk_ad_logo;
    public static final int cmgame_sdk_ad_desc = R.id.cmgame_sdk_ad_desc;
    public static final int cmgame_sdk_ad_title = R.id.cmgame_sdk_ad_title;
    public static final int title_tv = R.id.title_tv;
    public static final int subtitle_tv = R.id.subtitle_tv;
    public static final int target_btn = R.id.target_btn;
    public static final int icon_img = R.id.icon_img;
    public static final int background_img = R.id.background_img;
    public static final int content_layout = R.id.content_layout;
    public static final int game_card_root = R.id.game_card_root;
    public static final int cmgame_sdk_item_login = R.id.cmgame_sdk_item_login;
    public static final int cmgame_sdk_item_refresh = R.id.cmgame_sdk_item_refresh;
    public static final int cmgame_sdk_item_feedback = R.id.cmgame_sdk_item_feedback;
    public static final int cmgame_sdk_item_exit = R.id.cmgame_sdk_item_exit;
    public static final int cmgame_sdk_item_login_tv = R.id.cmgame_sdk_item_login_tv;
    public static final int cmgame_sdk_search_edit = R.id.cmgame_sdk_search_edit;
    public static final int cmgame_sdk_cube_recyclerview = R.id.cmgame_sdk_cube_recyclerview;
    public static final int cmgame_sdk_web_view = R.id.cmgame_sdk_web_view;
    public static final int cmgame_sdk_more_btn = R.id.cmgame_sdk_more_btn;

    private IdRes2() {
    }
}
