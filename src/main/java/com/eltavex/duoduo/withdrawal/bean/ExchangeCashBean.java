package com.eltavex.duoduo.withdrawal.bean;

import java.util.List;

/**
 * The cash exchange page: the coins and their worth, and the cash amounts they can be exchanged
 * for (normal_new).
 */
public class ExchangeCashBean {
    public String my_coin;
    public String my_money;
    public String tips;
    public List<NormalNewBean> normal_new;

    public static class NormalNewBean {
        public String money;
        public String label_txt;
        public String bind_phone;

        public String getMoney() {
            return money;
        }

        public String getLabel_txt() {
            return label_txt;
        }

        public String getBind_phone() {
            return bind_phone;
        }
    }
}
