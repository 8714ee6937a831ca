/*
 * Holds four text values for one task: task_id, event, money and is_new. All of them are null
 * until set, the accessors pass straight through, and toString formats them for logging.
 */
package com.eltavex.duoduo.cpa.bean;

public class CpaTask {

    public String task_id;
    public String event;
    public String money;
    public String is_new;

    public String getEvent() {
        return event;
    }

    public String getIs_new() {
        return is_new;
    }

    public String getMoney() {
        return money;
    }

    public String getTask_id() {
        return task_id;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public void setIs_new(String is_new) {
        this.is_new = is_new;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setTask_id(String task_id) {
        this.task_id = task_id;
    }

    /**
     * Null fields print as 'null' inside quotes, so in logs a missing value looks the same as the
     * literal text null.
     */
    @Override
    public String toString() {
        return "CpaTask{" +
                "task_id='" + task_id + '\'' +
                ", event='" + event + '\'' +
                ", money='" + money + '\'' +
                ", is_new='" + is_new + '\'' +
                '}';
    }
}
