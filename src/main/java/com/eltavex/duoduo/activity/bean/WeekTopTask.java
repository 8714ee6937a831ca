/*
 * Holds one entry of weekly top data: user identity fields, a level, an integral value and several
 * money strings, plus the activity id it belongs to. All eleven fields are public strings that
 * start null, each with a getter and setter over that field alone. The accessors are declared in a
 * different order from the fields, but toString follows the field order.
 */
package com.eltavex.duoduo.activity.bean;

public class WeekTopTask {

    public String title;
    /**
     * reward_money, money and show_money are three independent strings; nothing here derives one
     * from another, so a caller that needs them to agree must set each of them.
     */
    public String reward_money;
    public String activity_id;
    public String avatar;
    /**
     * data_type and level are kept as raw strings, so any branching on them happens in callers and
     * a null value reaches those callers unchanged.
     */
    public String data_type;
    public String integral;
    public String level;
    public String money;
    public String nickname;
    public String show_money;
    public String userid;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getReward_money() {
        return reward_money;
    }

    public void setReward_money(String reward_money) {
        this.reward_money = reward_money;
    }

    public String getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getShow_money() {
        return show_money;
    }

    public void setShow_money(String show_money) {
        this.show_money = show_money;
    }


    public String getData_type() {
        return data_type;
    }

    public void setData_type(String data_type) {
        this.data_type = data_type;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }



    @Override
    public String toString() {
        return "WeekTopTask{" +
                "title='" + title + '\'' +
                ", reward_money='" + reward_money + '\'' +
                ", activity_id='" + activity_id + '\'' +
                ", avatar='" + avatar + '\'' +
                ", data_type='" + data_type + '\'' +
                ", integral='" + integral + '\'' +
                ", level='" + level + '\'' +
                ", money='" + money + '\'' +
                ", nickname='" + nickname + '\'' +
                ", show_money='" + show_money + '\'' +
                ", userid='" + userid + '\'' +
                '}';
    }
}
