/*
 * Holds one tag with its display color and money amount, all kept as strings. Values can be set
 * through the public fields or the setters and are read back unchanged.
 */
package com.eltavex.duoduo.cpl.bean;

/**
 * 标签和总金额的展示
 */
public class CplCard {
    // 标签名称
    public String tag;
    // 标签颜色
    public String color;
    // 对应标签的金额
    public String money;

    public String getColor() {
        return color;
    }

    public String getMoney() {
        return money;
    }

    public String getTag() {
        return tag;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    @Override
    public String toString() {
        // A field that was never set prints as the word null inside the quotes.
        return "CplCard{" +
                "tag='" + tag + '\'' +
                ", color='" + color + '\'' +
                ", money='" + money + '\'' +
                '}';
    }
}
