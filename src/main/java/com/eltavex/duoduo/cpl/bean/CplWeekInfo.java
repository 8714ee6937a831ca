/*
 * Holds the viewer's weekly list card: a title, last week's champion bonus, the user's weekly
 * value, a task amount and a link to follow.
 */
package com.eltavex.duoduo.cpl.bean;

/**
 * cpl的周榜单
 */
public class CplWeekInfo {
    // 上周冠军才有的奖励
    public String first_money;
    // 展示样式名称
    public String title;
    // 周参与任务数量
    public String my_money;
    // 任务金额
    public String task_money;
    // 跳转链接
    public String jump_url;

    /**
     * Set only for last week's champion, per the field note, so expect null for everyone else.
     */
    public String getFirst_money() {
        return first_money;
    }

    /**
     * Link opened from the card, stored exactly as given.
     */
    public String getJump_url() {
        return jump_url;
    }

    /**
     * Despite the name, the field note describes this as the weekly count of joined tasks; it is
     * text either way.
     */
    public String getMy_money() {
        return my_money;
    }

    public String getTask_money() {
        return task_money;
    }

    public String getTitle() {
        return title;
    }

    public void setFirst_money(String first_money) {
        this.first_money = first_money;
    }

    public void setJump_url(String jump_url) {
        this.jump_url = jump_url;
    }

    public void setMy_money(String my_money) {
        this.my_money = my_money;
    }

    public void setTask_money(String task_money) {
        this.task_money = task_money;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "CplWeekInfo{" +
                "first_money='" + first_money + '\'' +
                ", jump_url='" + jump_url + '\'' +
                ", my_money='" + my_money + '\'' +
                ", task_money='" + task_money + '\'' +
                ", title='" + title + '\'' +
                '}';
    }
}
