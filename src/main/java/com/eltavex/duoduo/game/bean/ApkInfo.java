package com.eltavex.duoduo.game.bean;

/**
 * How long an installed app ran in the foreground (today and in total), as sent when a task is
 * finished.
 */
public class ApkInfo {
    public String packageName;
    public String todayForeground;
    public String totalForeground;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getTodayForeground() {
        return todayForeground;
    }

    public void setTodayForeground(String todayForeground) {
        this.todayForeground = todayForeground;
    }

    public String getTotalForeground() {
        return totalForeground;
    }

    public void setTotalForeground(String totalForeground) {
        this.totalForeground = totalForeground;
    }
}
