/*
 * Holds three WeekStage references, labelled up, current and down, with plain accessors and no
 * link between them, so any of them may be null. toString prints under the label StageInfo and
 * nests each stage's ActivityStage output, or the word null for an unset stage.
 */
package com.eltavex.duoduo.activity.bean;

public class WeekStageInfo {

    public WeekStage up_activity;
    public WeekStage current_activity;
    public WeekStage down_activity;


    public WeekStage getUp_activity() {
        return up_activity;
    }

    public void setUp_activity(WeekStage up_activity) {
        this.up_activity = up_activity;
    }

    public WeekStage getCurrent_activity() {
        return current_activity;
    }

    public void setCurrent_activity(WeekStage current_activity) {
        this.current_activity = current_activity;
    }

    public WeekStage getDown_activity() {
        return down_activity;
    }

    public void setDown_activity(WeekStage down_activity) {
        this.down_activity = down_activity;
    }





    @Override
    public String toString() {
        return "StageInfo{" +
                "up_activity=" + up_activity +
                ", current_activity=" + current_activity +
                ", down_activity=" + down_activity +
                '}';
    }


}
