/*
 * Holds three text values: money and status, both starting at "0", and tips, which starts null.
 * The accessors pass straight through.
 */
package com.eltavex.duoduo.cpa.bean;

public class CpaFinishResult {

    public String money = "0";
    public String status = "0";
    public String tips;

    public String getMoney() {
        return money;
    }

    public String getStatus() {
        return status;
    }

    public String getTips() {
        return tips;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }


    /**
     * A null tips value prints as tips='null'.
     */
    @Override
    public String toString() {
        return "CpaFinishResult{" +
                "money='" + money + '\'' +
                ", status='" + status + '\'' +
                ", tips='" + tips + '\'' +
                '}';
    }
}
