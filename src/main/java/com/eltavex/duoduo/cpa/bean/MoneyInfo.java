/*
 * Holds two money texts, money and show_money, which this class never relates to each other, plus
 * an is_with_draw flag that starts at "0".
 */
package com.eltavex.duoduo.cpa.bean;

public class MoneyInfo {

    /**
     * Both amounts start null, so a caller that parses them has to handle null first.
     */
    public String money;
    public String show_money;
    public String is_with_draw = "0";

    public String getIs_with_draw() {
        return is_with_draw;
    }

    public String getMoney() {
        return money;
    }

    public String getShow_money() {
        return show_money;
    }

    public void setIs_with_draw(String is_with_draw) {
        this.is_with_draw = is_with_draw;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setShow_money(String show_money) {
        this.show_money = show_money;
    }

    @Override
    public String toString() {
        return "MoneyInfo{" +
                "money='" + money + '\'' +
                ", show_money='" + show_money + '\'' +
                ", is_with_draw='" + is_with_draw + '\'' +
                '}';
    }
}
