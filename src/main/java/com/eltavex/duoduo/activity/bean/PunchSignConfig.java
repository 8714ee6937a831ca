/*
 * Holds a sign-up page configuration: text fields, a money_selected marker and a list of
 * PunchSignItem options. Each field is public and has a matching getter and setter over the same
 * storage. toString prints every field, with select_money rendered through each item's own
 * toString.
 */
package com.eltavex.duoduo.activity.bean;

import java.util.List;

public class PunchSignConfig {

    public String balance;
    public String but_txt;
    public String introduce;
    /**
     * money_selected is the only field given a default, the string "0", so it is non-null on a new
     * instance while balance, jump_url and the rest start null.
     */
    public String money_selected = "0";
    public String page_status;
    public String jump_url;

    /**
     * getSelect_money returns this same list reference, not a copy, so edits made through it
     * change this bean.
     */
    public List<PunchSignItem> select_money;


    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getBut_txt() {
        return but_txt;
    }

    public void setBut_txt(String but_txt) {
        this.but_txt = but_txt;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getMoney_selected() {
        return money_selected;
    }

    public void setMoney_selected(String money_selected) {
        this.money_selected = money_selected;
    }

    public String getPage_status() {
        return page_status;
    }

    public void setPage_status(String page_status) {
        this.page_status = page_status;
    }

    public String getJump_url() {
        return jump_url;
    }

    public void setJump_url(String jump_url) {
        this.jump_url = jump_url;
    }

    public List<PunchSignItem> getSelect_money() {
        return select_money;
    }

    public void setSelect_money(List<PunchSignItem> select_money) {
        this.select_money = select_money;
    }



    @Override
    public String toString() {
        return "PunchSignConfig{" +
                "balance='" + balance + '\'' +
                ", but_txt='" + but_txt + '\'' +
                ", introduce='" + introduce + '\'' +
                ", money_selected='" + money_selected + '\'' +
                ", page_status='" + page_status + '\'' +
                ", jump_url='" + jump_url + '\'' +
                ", select_money=" + select_money +
                '}';
    }


}
