/*
 * Carries the result of a check-in as four strings with plain getters and setters. Its toString
 * prints them in the order popup_txt, jump_url, title, is_sign, which differs from the field
 * order.
 */
package com.eltavex.duoduo.activity.bean;

public class PunchResult {

    /**
     * No field here has a default, so all four stay null until assigned.
     */
    public String is_sign;
    public String jump_url;
    public String popup_txt;
    public String title;

    public String getIs_sign() {
        return is_sign;
    }

    public void setIs_sign(String is_sign) {
        this.is_sign = is_sign;
    }

    public String getJump_url() {
        return jump_url;
    }

    public void setJump_url(String jump_url) {
        this.jump_url = jump_url;
    }

    public String getPopup_txt() {
        return popup_txt;
    }

    public void setPopup_txt(String popup_txt) {
        this.popup_txt = popup_txt;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "PunchResult{" +
                "popup_txt='" + popup_txt + '\'' +
                ", jump_url='" + jump_url + '\'' +
                ", title='" + title + '\'' +
                ", is_sign='" + is_sign + '\'' +
                '}';
    }
}
