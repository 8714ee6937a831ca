/*
 * Describes one weekly stage by title, stage and id strings, all null until assigned. Its toString
 * labels the output ActivityStage rather than WeekStage, so log lines for it carry that label.
 */
package com.eltavex.duoduo.activity.bean;

public class WeekStage {

    public String title;
    public String activity_stage;
    public String activity_id;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getActivity_stage() {
        return activity_stage;
    }

    public void setActivity_stage(String activity_stage) {
        this.activity_stage = activity_stage;
    }

    public String getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }

    @Override
    public String toString() {
        return "ActivityStage{" +
                "title='" + title + '\'' +
                ", activity_stage='" + activity_stage + '\'' +
                ", activity_id='" + activity_id + '\'' +
                '}';
    }


}
