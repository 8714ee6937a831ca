package com.eltavex.duoduo.user.bean;

import java.io.Serializable;

/**
 * Reply of the account lookup: the hint text, and the account found for the phone (empty userid
 * when none).
 */
public class FindAcountResultBean implements Serializable {
    public String tips;
    public String userid;
    public String nickname;
    public String money;
    public String coin;

    public String getTips() {
        return tips;
    }

    public String getUserid() {
        return userid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getMoney() {
        return money;
    }

    public String getCoin() {
        return coin;
    }
}
