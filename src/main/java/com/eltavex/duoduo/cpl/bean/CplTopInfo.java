/*
 * Holds one ranked row of a leaderboard or weekly list: activity and app ids, join and arrival
 * timestamps, points, level, reward and user id. All values are strings, including the timestamps
 * and points, so ranking or time math needs parsing first. The displayed arrival time is kept
 * apart from the raw one.
 */
package com.eltavex.duoduo.cpl.bean;

/**
 * 排行榜和周榜的总排行
 */
public class CplTopInfo {
    /**
     * Has no default, so it is null until assigned.
     */
    public String activity_id;
    // 推荐APPid
    public String app_id;
    // 完成ios 的时间戳
    public String arrive_time;
    // 获得积分
    public String integral;
    // ios参与活动时间戳 0为未参与
    public String join_time;
    // ios用户等级
    public String level;
    // 用户获得奖励
    public String reward_money;
    // ios展示到达时间
    public String show_arrive_time;
    // 用户userid
    public String userid;

    public String getActivity_id() {
        return activity_id;
    }

    public String getApp_id() {
        return app_id;
    }

    public String getArrive_time() {
        return arrive_time;
    }

    public String getIntegral() {
        return integral;
    }

    /**
     * Per the field note, "0" means the user has not joined, so test for that before treating the
     * value as a timestamp.
     */
    public String getJoin_time() {
        return join_time;
    }

    public String getLevel() {
        return level;
    }

    public String getReward_money() {
        return reward_money;
    }

    /**
     * Shown arrival time, kept apart from the raw arrive_time timestamp; use the raw one for
     * comparisons.
     */
    public String getShow_arrive_time() {
        return show_arrive_time;
    }

    public String getUserid() {
        return userid;
    }

    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public void setArrive_time(String arrive_time) {
        this.arrive_time = arrive_time;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public void setJoin_time(String join_time) {
        this.join_time = join_time;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setReward_money(String reward_money) {
        this.reward_money = reward_money;
    }

    public void setShow_arrive_time(String show_arrive_time) {
        this.show_arrive_time = show_arrive_time;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    @Override
    public String toString() {
        // Null fields appear as null in the output.
        return "CplTopInfo{" +
                "activity_id='" + activity_id + '\'' +
                ", app_id='" + app_id + '\'' +
                ", arrive_time='" + arrive_time + '\'' +
                ", integral='" + integral + '\'' +
                ", join_time='" + join_time + '\'' +
                ", level='" + level + '\'' +
                ", reward_money='" + reward_money + '\'' +
                ", show_arrive_time='" + show_arrive_time + '\'' +
                ", userid='" + userid + '\'' +
                '}';
    }
}
