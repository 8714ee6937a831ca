package com.eltavex.duoduo.start.model.bean;

import com.eltavex.duoduo.stepcount.bean.GoldRewardBean;

import java.io.Serializable;

/**
 * The reply to a reward video check: the new balance and the reward shown.
 */
public class RewardVideoVerifyBean implements Serializable {
    public String amount;
    public GoldRewardBean settlement_template;

    public String getAmount() {
        return amount;
    }

    public GoldRewardBean getSettlement_template() {
        return settlement_template;
    }
}
