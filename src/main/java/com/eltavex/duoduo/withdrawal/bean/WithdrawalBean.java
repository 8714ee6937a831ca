package com.eltavex.duoduo.withdrawal.bean;

import com.app.core.base.adapter.entity.MultiItem;

import java.util.List;

/**
 * The withdrawal page: the balance, the amounts to choose from (normal_new; item_type 1 marks the
 * sign-in amounts), the activity amounts (act_money), and whether an Alipay account is bound.
 */
public class WithdrawalBean {
    public String my_money;
    public String bind_alipay;
    public String tips;
    public List<NormalNewBean> normal_new;
    public List<String> act_money;

    public static class NormalNewBean implements MultiItem {
        public int item_type;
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

        @Override
        public int getItemType() {
            return item_type;
        }
    }
}
