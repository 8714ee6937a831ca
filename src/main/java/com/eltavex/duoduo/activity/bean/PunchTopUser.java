package com.eltavex.duoduo.activity.bean;

/**
 * A user on the punch clock page; type is the ranking grade (first, lucky, insist).
 */
public class PunchTopUser {
    public String avatar;
    public String nickname;
    public String show;
    public String type;

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getShow() {
        return show;
    }

    public String getType() {
        return type;
    }

}
