/*
 * Holds a command string and an id, optionally with an IndexBannerItem. Values come through one of
 * three constructors or through the setters.
 */
package com.eltavex.duoduo.index.bean;

import android.support.annotation.NonNull;

public class HomeBaoCmd {
    @NonNull
    public String cmd;
    @NonNull
    public String id;
    public IndexBannerItem item;

    public String getCmd() {
        return cmd;
    }

    public String getId() {
        return id;
    }

    public IndexBannerItem getItem() {
        return item;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setItem(IndexBannerItem item) {
        this.item = item;
    }

    public HomeBaoCmd(){}

    /**
     * Leaves item out, so two commands that differ only in their banner print the same text.
     */
    @Override
    public String toString() {
        return "HomeBaoCmd{" +
                "cmd='" + cmd + '\'' +
                ", id='" + id + '\'' +
                '}';
    }

    public HomeBaoCmd(String cmd, String id) {
        this.cmd = cmd;
        this.id = id;
    }

    public HomeBaoCmd(String cmd, String id, IndexBannerItem item) {
        this.cmd = cmd;
        this.id = id;
        this.item = item;
    }
}
