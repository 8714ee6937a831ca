/*
 * Holds one tier or cumulative reward: its config id, amount, name, limit condition, status and a
 * current-task flag. TagData keeps these in its recharge and normal lists.
 */
package com.eltavex.duoduo.cpl.bean;

/**
 * 阶梯奖励和累计奖励
 */
public class CplTaskRewardItem {
    // 奖励配置id
    public String task_id;
    // 金额
    public String money;
    // 奖励状态（0：未达标，1：待领取，2：已领取）
    public String status;
    // 奖励名称
    public String name;
    // 奖励限制条件（累计任务数等）
    public String limit;
    // 当前（1：当前任务，0其他）
    public String is_current = "0";

    /**
     * Defaults to "0" from the field initializer, so an item counts as current only when "1" is
     * set.
     */
    public String getIs_current() {
        return is_current;
    }

    /**
     * Text condition such as an accumulated task count; parse it before comparing.
     */
    public String getLimit() {
        return limit;
    }

    public String getMoney() {
        return money;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the raw text. "0", "1" and "2" are the states listed on the field, and nothing here
     * rejects other values.
     */
    public String getStatus() {
        return status;
    }

    public String getTask_id() {
        return task_id;
    }

    public void setIs_current(String is_current) {
        this.is_current = is_current;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTask_id(String task_id) {
        this.task_id = task_id;
    }

    @Override
    public String toString() {
        return "CplTaskRewardItem{" +
                "limit='" + limit + '\'' +
                ", money='" + money + '\'' +
                ", name='" + name + '\'' +
                ", status='" + status + '\'' +
                ", task_id='" + task_id + '\'' +
                ", is_current='" + is_current + '\'' +
                '}';
    }
}
