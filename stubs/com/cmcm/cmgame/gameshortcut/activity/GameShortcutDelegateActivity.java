// Part of the small working replacement of the third-party mini-game SDK, which can't be had:
// GameShortcutDelegateActivity, written from the app's calls to it (see README, stand-ins).
package com.cmcm.cmgame.gameshortcut.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import sdk.game.core.link.DeepLinkHelper;
import sdk.game.core.shortcut.bean.ShortcutInfo;

/**
 * Part of the small working replacement of the mini-game SDK (its own classes could not be had):
 * what a game shortcut starts: it opens the shortcut's link (e.g. cfgame://game?game_id=ID) and
 * closes.
 */
public class GameShortcutDelegateActivity extends Activity {
    public static final String EXTRA_URL = "shortcut_url";

    public static Intent createIntent(Context context, ShortcutInfo info) {
        Intent intent = new Intent(context, GameShortcutDelegateActivity.class);
        intent.setAction(Intent.ACTION_VIEW);
        intent.putExtra(EXTRA_URL, info.getUrl());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = getIntent().getStringExtra(EXTRA_URL);
        if (url != null) {
            DeepLinkHelper.open(this, Uri.parse(url));
        }
        finish();
    }
}
