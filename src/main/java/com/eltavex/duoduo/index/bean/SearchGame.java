package com.eltavex.duoduo.index.bean;

import java.io.Serializable;

/**
 * A game of the search results and the recommended-games ranking.
 */
public class SearchGame implements Serializable {
    public String id;
    public String title;
    public String sub_title;
    public String icon;
    public String money;
    public String jump_url;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSub_title() {
        return sub_title;
    }

    public String getIcon() {
        return icon;
    }

    public String getMoney() {
        return money;
    }

    public String getJump_url() {
        return jump_url;
    }
}
