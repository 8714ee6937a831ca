package com.eltavex.duoduo.activity.bean;

import java.io.Serializable;

/**
 * The red packet shown on a task web page: the task type ("2" game, else the lucky wheel), where it came from (1 newbie tasks, 2 sign tasks), the counts and the reward texts.
 */
public class NewbiesRedbagBean implements Serializable {
    public String type;
    public String source;
    public String ad_amount;
    public String ad_num;
    public String complete_num;
    public String event;
    public String desc;
    public String total_amount;
    public String ad_amount1;
    public String event1;
    public String ta_config;

    public String getType() {
        return type;
    }

    public String getAd_amount() {
        return ad_amount;
    }

    public String getEvent() {
        return event;
    }

    public String getDesc() {
        return desc;
    }

    public String getAd_amount1() {
        return ad_amount1;
    }

    public String getEvent1() {
        return event1;
    }

    public NewbiesRedbagBean(String type, String source, String ad_amount, String ad_num, String complete_num, String event, String desc, String total_amount, String ad_amount1, String event1, String ta_config) {
        this.type = type;
        this.source = source;
        this.ad_amount = ad_amount;
        this.ad_num = ad_num;
        this.complete_num = complete_num;
        this.event = event;
        this.desc = desc;
        this.total_amount = total_amount;
        this.ad_amount1 = ad_amount1;
        this.event1 = event1;
        this.ta_config = ta_config;
    }

}
