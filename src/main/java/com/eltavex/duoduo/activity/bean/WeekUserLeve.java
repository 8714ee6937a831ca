/*
 * Holds one user's weekly standing: avatar, nickname and userid, a money and a reward_money
 * string, and two level strings, my_level and my_not_level. Each of the seven fields is public,
 * starts null and has a getter and setter that only read or write it. toString prints all seven in
 * declaration order.
 */
package com.eltavex.duoduo.activity.bean;

public class WeekUserLeve {

    public String avatar;
    public String money;
    /**
     * my_level and my_not_level are separate fields with no rule here tying them together, so
     * either, both or neither may be set.
     */
    public String my_level;
    public String my_not_level;
    public String nickname;
    public String reward_money;
    public String userid;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getMy_level() {
        return my_level;
    }

    public void setMy_level(String my_level) {
        this.my_level = my_level;
    }

    public String getMy_not_level() {
        return my_not_level;
    }

    public void setMy_not_level(String my_not_level) {
        this.my_not_level = my_not_level;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getReward_money() {
        return reward_money;
    }

    public void setReward_money(String reward_money) {
        this.reward_money = reward_money;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }



    @Override
    public String toString() {
        return "WeekUserLeve{" +
                "avatar='" + avatar + '\'' +
                ", money='" + money + '\'' +
                ", my_level='" + my_level + '\'' +
                ", my_not_level='" + my_not_level + '\'' +
                ", nickname='" + nickname + '\'' +
                ", reward_money='" + reward_money + '\'' +
                ", userid='" + userid + '\'' +
                '}';
    }
}
