/*
 * Pairs a list of GameInfo entries with one IndexHeaderItem.OtherAdsBean. Both are public and null
 * until set, with plain getters and setters and no parceling.
 */
package com.eltavex.duoduo.index.bean;

import java.util.List;

public class GameListBean {

    public IndexHeaderItem.OtherAdsBean other_ad;
    public List<GameInfo> list;

    public List<GameInfo> getList() {
        return list;
    }

    public IndexHeaderItem.OtherAdsBean getOther_ad() {
        return other_ad;
    }

    public void setList(List<GameInfo> list) {
        this.list = list;
    }

    public void setOther_ad(IndexHeaderItem.OtherAdsBean other_ad) {
        this.other_ad = other_ad;
    }
}
