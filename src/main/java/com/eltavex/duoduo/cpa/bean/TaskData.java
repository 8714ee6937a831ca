package com.eltavex.duoduo.cpa.bean;

import java.util.List;

/**
 * A multi-day CPA task: description, total amount (fen) and the timeline of its tasks.
 */
public class TaskData {
    public String title;
    public String sub_title;
    public String amount;
    public List<TaskItem> timeline;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSub_title() {
        return sub_title;
    }

    public void setSub_title(String sub_title) {
        this.sub_title = sub_title;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public List<TaskItem> getTimeline() {
        return timeline;
    }

    public void setTimeline(List<TaskItem> timeline) {
        this.timeline = timeline;
    }
}
