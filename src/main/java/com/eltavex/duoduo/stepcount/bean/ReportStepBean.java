package com.eltavex.duoduo.stepcount.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reply of walk/report_walk: today's totals after the reported steps and the step reward config
 * as it now stands.
 */
public class ReportStepBean implements Parcelable {
    public WalkIndexBean.TodayDataBean today_data;
    public WalkIndexBean.WalkRewardConfigBean walk_reward_config;

    public ReportStepBean() {
    }

    protected ReportStepBean(Parcel in) {
        today_data = (WalkIndexBean.TodayDataBean) in.readSerializable();
        walk_reward_config = (WalkIndexBean.WalkRewardConfigBean) in.readSerializable();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(today_data);
        dest.writeSerializable(walk_reward_config);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ReportStepBean> CREATOR = new Creator<ReportStepBean>() {
        @Override
        public ReportStepBean createFromParcel(Parcel in) {
            return new ReportStepBean(in);
        }

        @Override
        public ReportStepBean[] newArray(int size) {
            return new ReportStepBean[size];
        }
    };

    public WalkIndexBean.TodayDataBean getToday_data() {
        return today_data;
    }

    public WalkIndexBean.WalkRewardConfigBean getWalk_reward_config() {
        return walk_reward_config;
    }
}
