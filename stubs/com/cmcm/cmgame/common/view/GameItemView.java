// Part of the small working replacement of the third-party mini-game SDK, which can't be had:
// GameItemView, written from the app's calls to it (see README, stand-ins).
package com.cmcm.cmgame.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.cmcm.cmgame.gamedata.bean.GameInfo;

import sdk.game.core.IdRes2;

/**
 * Part of the small working replacement of the mini-game SDK (its own classes could not be had):
 * the root of a game cell. It keeps what the cell shows and where; refreshLayout makes the icon
 * square to the cell's width.
 */
public class GameItemView extends LinearLayout {
    private GameInfo gameInfo;
    private String themeName;
    private String styleVer;
    private String tabId;
    private int indexX;
    private int indexY;

    public GameItemView(Context context) {
        super(context);
    }

    public GameItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGameInfo(GameInfo gameInfo) {
        this.gameInfo = gameInfo;
    }

    public GameInfo getGameInfo() {
        return gameInfo;
    }

    public void setThemeName(String themeName) {
        this.themeName = themeName;
    }

    public void setStyleVer(String styleVer) {
        this.styleVer = styleVer;
    }

    public void setTabId(String tabId) {
        this.tabId = tabId;
    }

    public void setRecycleViewIndexX(int indexX) {
        this.indexX = indexX;
    }

    public void setRecycleViewIndexY(int indexY) {
        this.indexY = indexY;
    }

    public void refreshLayout() {
        View icon = findViewById(IdRes2.cmgame_sdk_gameIconIv);
        int width = icon == null ? 0 : icon.getWidth();
        if (width > 0) {
            ViewGroup.LayoutParams params = icon.getLayoutParams();
            if (params.height != width) {
                params.height = width;
                icon.setLayoutParams(params);
            }
        }
    }
}
