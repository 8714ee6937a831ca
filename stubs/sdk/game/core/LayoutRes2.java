// Part of the small working replacement of the third-party mini-game SDK, which can't be had:
// LayoutRes2, written from the app's calls to it (see README, stand-ins).
package sdk.game.core;

import com.Wisganish.hualala.R;

/**
 * Part of the small working replacement of the mini-game SDK (its own classes could not be had):
 * the SDK's layout ids, pointing at the app's merged resources.
 */
public final class LayoutRes2 {
    public static final int cmgame_sdk_create_game_shortcut_dialog = R.layout.cmgame_sdk_create_game_shortcut_dialog;
    public static final int cmgame_sdk_item_game_classify_grid = R.layout.cmgame_sdk_item_game_classify_grid;
    public static final int cmgame_sdk_item_view_group_card = R.layout.cmgame_sdk_item_view_group_card;
    public static final int cmgame_sdk_search_item_layout = R.layout.cmgame_sdk_search_item_layout;
    public static final int cmgame_sdk_dialog_game_quit = R.layout.cmgame_sdk_dialog_game_quit;
    public static final int cmgame_sdk_item_view_flow_ad = R.layout.cmgame_sdk_item_view_flow_ad;
    public static final int cmgame_sdk_native_feed_ad_layout = R.layout.cmgame_sdk_native_feed_ad_layout;
    public static final int cmgame_sdk_item_view_group = R.layout.cmgame_sdk_item_view_group;
    public static final int cmgame_sdk_item_half_card = R.layout.cmgame_sdk_item_half_card;
    public static final int cmgame_sdk_popup_window_more_list = R.layout.cmgame_sdk_popup_window_more_list;
    public static final int cmgame_sdk_game_view = R.layout.cmgame_sdk_game_view;
    public static final int cmgame_sdk_activity_game_play = R.layout.cmgame_sdk_activity_game_play;

    private LayoutRes2() {
    }
}
