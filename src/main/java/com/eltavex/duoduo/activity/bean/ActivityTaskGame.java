package com.eltavex.duoduo.activity.bean;

/**
 * One game of a week activity task list. reward_money is text as the server sends it.
 */
public class ActivityTaskGame {
    public String ad_name;
    public String ad_imgurl;
    public String reward_money;
    public String jump_url;
    public String adlink;

    public String getAd_name() {
        return ad_name;
    }

    public String getAd_imgurl() {
        return ad_imgurl;
    }

    public String getReward_money() {
        return reward_money;
    }

    public String getJump_url() {
        return jump_url;
    }

    public String getAdlink() {
        return adlink;
    }

}
