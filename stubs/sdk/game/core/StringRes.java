// Part of the small working replacement of the third-party mini-game SDK, which can't be had:
// StringRes, written from the app's calls to it (see README, stand-ins).
package sdk.game.core;

import com.Wisganish.hualala.R;

/**
 * Part of the small working replacement of the mini-game SDK (its own classes could not be had):
 * the SDK's string ids, pointing at the app's merged resources.
 */
public final class StringRes {
    public static final int cmgame_sdk_format_online_num = R.string.cmgame_sdk_format_online_num;
    public static final int cmgame_sdk_create_game_shortcut_create_success_tips = R.string.cmgame_sdk_create_game_shortcut_create_success_tips;
    public static final int cmgame_sdk_create_game_shortcut_open_setting_tips = R.string.cmgame_sdk_create_game_shortcut_open_setting_tips;
    public static final int cmgame_sdk_fail_no_network = R.string.cmgame_sdk_fail_no_network;
    public static final int cmgame_sdk_create_game_shortcut_open_setting_detail = R.string.cmgame_sdk_create_game_shortcut_open_setting_detail;
    public static final int cmgame_sdk_label_game_recommend = R.string.cmgame_sdk_label_game_recommend;
    public static final int cmgame_sdk_item_login = R.string.cmgame_sdk_item_login;
    public static final int cmgame_sdk_item_logged = R.string.cmgame_sdk_item_logged;

    private StringRes() {
    }
}
