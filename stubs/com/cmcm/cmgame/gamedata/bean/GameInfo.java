// Part of the small working replacement of the third-party mini-game SDK, which can't be had:
// GameInfo, written from the app's calls to it (see README, stand-ins).
package com.cmcm.cmgame.gamedata.bean;

import android.graphics.Point;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the small working replacement of the mini-game SDK (its own classes could not be had):
 * one game of the game list, read with Gson from the SDK's data file (see GameRepository).
 */
public class GameInfo {
    @SerializedName("game_id")
    public String gameId;
    @SerializedName("name")
    public String name;
    @SerializedName("icon_url")
    public String iconUrl;
    @SerializedName("icon_url_square")
    public String iconUrlSquare;
    @SerializedName("slogan")
    public String slogan;
    @SerializedName("type_tag")
    public List<String> typeTagList = new ArrayList<>();
    @SerializedName("show_type")
    public int showType;
    @SerializedName("h5_game")
    public H5Game h5Game;
    /** Optional first packet (game resources fetched before the first start). */
    @SerializedName("first_packet_url")
    public String firstPacketUrl;
    @SerializedName("point")
    public Point point;
    public transient boolean needReportVisible = true;

    public String getGameId() {
        return gameId;
    }

    public String getName() {
        return name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    /** The square icon, falling back to the plain one. */
    public String getIconUrlSquare() {
        return iconUrlSquare != null && iconUrlSquare.length() > 0 ? iconUrlSquare : iconUrl;
    }

    public String getSlogan() {
        return slogan;
    }

    public List<String> getTypeTagList() {
        if (typeTagList == null) {
            typeTagList = new ArrayList<>();
        }
        return typeTagList;
    }

    public int getShowType() {
        return showType;
    }

    public H5Game getH5Game() {
        return h5Game;
    }

    public String getFirstPacketUrl() {
        return firstPacketUrl;
    }

    public Point getPoint() {
        return point;
    }

    public boolean isNeedReportVisible() {
        return needReportVisible;
    }

    public void setNeedReportVisible(boolean needReportVisible) {
        this.needReportVisible = needReportVisible;
    }

    /** Where the game's H5 page lives. */
    public static class H5Game {
        @SerializedName("h5_game_url")
        public String h5GameUrl;

        public String getH5_game_url() {
            return h5GameUrl;
        }
    }
}
