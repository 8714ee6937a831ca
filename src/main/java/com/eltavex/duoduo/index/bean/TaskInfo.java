package com.eltavex.duoduo.index.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One step of a game task: what to do, what it pays, and the title and description shown for it.
 */
public class TaskInfo implements Parcelable {
    public String task_name;
    public String amount;
    public String title;
    public String describe;

    public TaskInfo() {
    }

    protected TaskInfo(Parcel in) {
        task_name = in.readString();
        amount = in.readString();
        title = in.readString();
        describe = in.readString();
    }

    public static final Creator<TaskInfo> CREATOR = new Creator<TaskInfo>() {
        @Override
        public TaskInfo createFromParcel(Parcel in) {
            return new TaskInfo(in);
        }

        @Override
        public TaskInfo[] newArray(int size) {
            return new TaskInfo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(task_name);
        dest.writeString(amount);
        dest.writeString(title);
        dest.writeString(describe);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getTask_name() {
        return task_name;
    }

    public void setTask_name(String task_name) {
        this.task_name = task_name;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getTitle() {
        return title;
    }

    public String getDescribe() {
        return describe;
    }
}
