// Part of the small working replacement of the third-party mini-game SDK, which can't be had:
// CubeLayoutInfo, written from the app's calls to it (see README, stand-ins).
package com.cmcm.cmgame.gamedata.bean;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the small working replacement of the mini-game SDK (its own classes could not be had):
 * one card ("cube") of the game list page, read from the SDK's data file. view names the card
 * type a provider matches ("card_three_one", "card_game_list", "card_half", "flow_ad").
 */
public class CubeLayoutInfo {
    @SerializedName("id")
    public String id;
    @SerializedName("view")
    public String view;
    @SerializedName("title")
    public String title;
    @SerializedName("right_text")
    public String rightText;
    @SerializedName("right_img")
    public String rightImg;
    @SerializedName("target")
    public String target;
    @SerializedName("game_ids")
    public List<String> gameIds = new ArrayList<>();
    /** Card data of cards that carry their own items (e.g. "card_half"). */
    @SerializedName("data")
    public JsonObject data;

    public String getId() {
        return id;
    }

    public String getView() {
        return view;
    }

    public String getTitle() {
        return title;
    }

    public String getRightText() {
        return rightText;
    }

    public String getRightImg() {
        return rightImg;
    }

    public String getTarget() {
        return target;
    }

    public List<String> getGameIds() {
        return gameIds == null ? new ArrayList<String>() : gameIds;
    }

    public JsonObject getData() {
        return data;
    }
}
