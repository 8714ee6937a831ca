/*
 * Groups two TaskInfo values, money and profit, with plain accessors. toString embeds each value's
 * own toString, or "null". It is not Parcelable, so GameInfo does not parcel it.
 */
package com.eltavex.duoduo.index.bean;

public class GameTake {

    public TaskInfo money;
    public TaskInfo profit;

    public TaskInfo getMoney() {
        return money;
    }

    public TaskInfo getProfit() {
        return profit;
    }

    public void setMoney(TaskInfo money) {
        this.money = money;
    }

    public void setProfit(TaskInfo profit) {
        this.profit = profit;
    }

    @Override
    public String toString() {
        return "GameTake{" +
                "money=" + money +
                ", profit=" + profit +
                '}';
    }
}
