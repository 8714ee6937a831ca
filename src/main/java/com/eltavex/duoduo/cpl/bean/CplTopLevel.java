/*
 * Holds the viewing user's own standing on a leaderboard: points and money earned from tasks,
 * current level, points needed to level up, leaderboard reward and user id. It sits in
 * CplTopDetail.my_level next to the ranked rows.
 */
package com.eltavex.duoduo.cpl.bean;

/**
 * 积分排行人连推字段
 */
public class CplTopLevel {
    // 完成任务获得的积分
    public String integral;
    // 完成任务获得的金额
    public String money;
    // 用户当前等级
    public String my_level;
    // 用户升级需要的积分
    public String my_up_level;
    // 排行榜奖励
    public String reward_money;
    // 用户userid
    public String userid;

    public String getIntegral() {
        return integral;
    }

    public String getMoney() {
        return money;
    }

    public String getMy_level() {
        return my_level;
    }

    /**
     * Points still needed for the next level, stored as text; parse it before any progress math.
     */
    public String getMy_up_level() {
        return my_up_level;
    }

    public String getReward_money() {
        return reward_money;
    }

    public String getUserid() {
        return userid;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setMy_level(String my_level) {
        this.my_level = my_level;
    }

    public void setMy_up_level(String my_up_level) {
        this.my_up_level = my_up_level;
    }

    public void setReward_money(String reward_money) {
        this.reward_money = reward_money;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    @Override
    public String toString() {
        // Prints under the label CplLevel rather than the class name, so searching logs for
        // CplTopLevel will miss it.
        return "CplLevel{" +
                "integral='" + integral + '\'' +
                ", money='" + money + '\'' +
                ", my_level='" + my_level + '\'' +
                ", my_up_level='" + my_up_level + '\'' +
                ", reward_money='" + reward_money + '\'' +
                ", userid='" + userid + '\'' +
                '}';
    }
}
