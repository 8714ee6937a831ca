package com.eltavex.duoduo.activity.bean;

/**
 * One amount to sign up with on the check-in page; selected marks the chosen one.
 */
public class PunchSignItem {
    public String money;
    public boolean selected;

    public String getMoney() {
        return money;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
