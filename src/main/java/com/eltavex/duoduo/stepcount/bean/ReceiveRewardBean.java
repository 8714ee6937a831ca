package com.eltavex.duoduo.stepcount.bean;

/**
 * Reply to receiving a reward: the settlement shown next.
 */
public class ReceiveRewardBean {
    public GoldRewardBean settlement_template;

    public GoldRewardBean getSettlement_template() {
        return settlement_template;
    }
}
