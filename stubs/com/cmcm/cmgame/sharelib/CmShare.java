// Part of the small working replacement of the third-party mini-game SDK, which can't be had:
// CmShare, written from the app's calls to it (see README, stand-ins).
package com.cmcm.cmgame.sharelib;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.cmcm.cmgame.gamedata.bean.GameInfo;

import sdk.game.core.gamelist.GameRepository;

/**
 * Part of the small working replacement of the mini-game SDK (its own classes could not be had).
 * No WeChat/QQ share SDK here: to() hands the game's name and link to the system share sheet
 * (ACTION_SEND), titled with the chosen target.
 */
public class CmShare {
    public enum SHARE_TYPE {SEND_WEB}

    public enum SHARE_MEDIA {WEIXIN, WEIXIN_CIRCLE, QQ, QZONE}

    private Context context;
    private int action;
    private String gameId;
    private String extParam = "";
    private SHARE_TYPE type = SHARE_TYPE.SEND_WEB;
    private SHARE_MEDIA media = SHARE_MEDIA.WEIXIN;

    public CmShare with(Context context) {
        this.context = context;
        return this;
    }

    public CmShare action(int action) {
        this.action = action;
        return this;
    }

    public CmShare gameId(String gameId) {
        this.gameId = gameId;
        return this;
    }

    public CmShare extParam(String extParam) {
        this.extParam = extParam;
        return this;
    }

    public CmShare type(SHARE_TYPE type) {
        this.type = type;
        return this;
    }

    public CmShare media(SHARE_MEDIA media) {
        this.media = media;
        return this;
    }

    /** The link shared: the game's link with the share parameters appended. */
    public String buildLink() {
        String link = "cfgame://game?game_id=" + gameId;
        return TextUtils.isEmpty(extParam) ? link : link + "&" + extParam;
    }

    public void to() {
        if (context == null) {
            return;
        }
        GameInfo game = GameRepository.getGameInfo(gameId);
        String name = game == null ? "" : game.getName();
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, name);
        send.putExtra(Intent.EXTRA_TEXT, name + " " + buildLink());
        Intent chooser = Intent.createChooser(send, media.name());
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }
}
