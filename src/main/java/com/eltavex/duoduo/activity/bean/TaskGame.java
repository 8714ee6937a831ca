/*
 * Holds the data for a game task screen: card and money texts, button labels, a list of GameInfo
 * ads and a list of TitleInfo headings. Every field is public and is mirrored by a getter and
 * setter that touch only that field, with no validation or conversion. Apart from jump_url, every
 * field starts null, so readers must handle unset values.
 */
package com.eltavex.duoduo.activity.bean;

import com.eltavex.duoduo.index.bean.GameInfo;

import java.util.List;

public class TaskGame {

    /**
     * is_down_ad and is_card are flag-like strings with no default; they stay null until assigned,
     * so calling a method on them before then throws a NullPointerException.
     */
    public String is_down_ad;
    /**
     * jump_url is the only field with a default: a custom-scheme navigation link whose content
     * query parameter carries an inline JSON object with a game_category key. Because it is set
     * here, a new instance already holds a link even if nothing assigns one. Calling
     * setJump_url(null) clears it.
     */
    public String jump_url = "lezhuan://navigation?type=1&content={\"game_category\":\"-2\"}";
    public String is_card;
    public String card_num;
    /**
     * card_money, total_money and their _txt companions are separate strings, and nothing here
     * keeps a value and its text form in step.
     */
    public String card_money;
    public String card_txt;
    public String card_money_txt;
    public String total_money;
    public String total_money_txt;
    public String tips_txt;
    public String refresh_but;
    public String run_but;
    public String other_tips_txt;
    public String other_jump_url;
    /**
     * new_ad uses GameInfo from the index package, and its getter returns the stored list itself
     * rather than a copy.
     */
    public List<GameInfo> new_ad;

    public String getIs_down_ad() {
        return is_down_ad;
    }

    public void setIs_down_ad(String is_down_ad) {
        this.is_down_ad = is_down_ad;
    }

    public String getJump_url() {
        return jump_url;
    }

    public void setJump_url(String jump_url) {
        this.jump_url = jump_url;
    }

    public String getIs_card() {
        return is_card;
    }

    public void setIs_card(String is_card) {
        this.is_card = is_card;
    }

    public String getCard_num() {
        return card_num;
    }

    public void setCard_num(String card_num) {
        this.card_num = card_num;
    }

    public String getCard_money() {
        return card_money;
    }

    public void setCard_money(String card_money) {
        this.card_money = card_money;
    }

    public String getCard_txt() {
        return card_txt;
    }

    public void setCard_txt(String card_txt) {
        this.card_txt = card_txt;
    }

    public String getCard_money_txt() {
        return card_money_txt;
    }

    public void setCard_money_txt(String card_money_txt) {
        this.card_money_txt = card_money_txt;
    }

    public String getTotal_money() {
        return total_money;
    }

    public void setTotal_money(String total_money) {
        this.total_money = total_money;
    }

    public String getTotal_money_txt() {
        return total_money_txt;
    }

    public void setTotal_money_txt(String total_money_txt) {
        this.total_money_txt = total_money_txt;
    }

    public String getTips_txt() {
        return tips_txt;
    }

    public void setTips_txt(String tips_txt) {
        this.tips_txt = tips_txt;
    }

    public String getRefresh_but() {
        return refresh_but;
    }

    public void setRefresh_but(String refresh_but) {
        this.refresh_but = refresh_but;
    }

    public String getRun_but() {
        return run_but;
    }

    public void setRun_but(String run_but) {
        this.run_but = run_but;
    }

    public String getOther_tips_txt() {
        return other_tips_txt;
    }

    public void setOther_tips_txt(String other_tips_txt) {
        this.other_tips_txt = other_tips_txt;
    }

    public String getOther_jump_url() {
        return other_jump_url;
    }

    public void setOther_jump_url(String other_jump_url) {
        this.other_jump_url = other_jump_url;
    }

    public List<GameInfo> getNew_ad() {
        return new_ad;
    }

    public void setNew_ad(List<GameInfo> new_ad) {
        this.new_ad = new_ad;
    }

    public List<TitleInfo> getTitle_list() {
        return title_list;
    }

    public void setTitle_list(List<TitleInfo> title_list) {
        this.title_list = title_list;
    }

    /**
     * title_list is declared after its accessors, which Java allows; it is an ordinary field like
     * the others and starts null.
     */
    public List<TitleInfo> title_list;


    /**
     * Prints all sixteen fields in declaration order. The two lists print through List's toString
     * and each element's own toString, and an unset list shows as null.
     */
    @Override
    public String toString() {
        return "TaskGame{" +
                "is_down_ad='" + is_down_ad + '\'' +
                ", jump_url='" + jump_url + '\'' +
                ", is_card='" + is_card + '\'' +
                ", card_num='" + card_num + '\'' +
                ", card_money='" + card_money + '\'' +
                ", card_txt='" + card_txt + '\'' +
                ", card_money_txt='" + card_money_txt + '\'' +
                ", total_money='" + total_money + '\'' +
                ", total_money_txt='" + total_money_txt + '\'' +
                ", tips_txt='" + tips_txt + '\'' +
                ", refresh_but='" + refresh_but + '\'' +
                ", run_but='" + run_but + '\'' +
                ", other_tips_txt='" + other_tips_txt + '\'' +
                ", other_jump_url='" + other_jump_url + '\'' +
                ", new_ad=" + new_ad +
                ", title_list=" + title_list +
                '}';
    }


}
