package com.eltavex.duoduo.user.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reward of a sign-in or task: the totals paid out (WeChat, cash, coins) and the reward cards.
 * Passed to the success screen as an intent extra, so it is Serializable.
 */
public class SignSuccessBean implements Serializable {
    public String total_wx;
    public String total_money;
    public String total_coin;
    public String total_coin_money;
    public List<RewardCardBean> reward_card;

    public String getTotal_wx() {
        return total_wx;
    }

    public String getTotal_money() {
        return total_money;
    }

    public String getTotal_coin() {
        return total_coin;
    }

    public String getTotal_coin_money() {
        return total_coin_money;
    }

    public List<RewardCardBean> getReward_card() {
        return reward_card;
    }

    public static class RewardCardBean implements Serializable {
        public String title;
        public String intro;
        public String additional_money;

        public String getTitle() {
            return title;
        }

        public String getIntro() {
            return intro;
        }

        public String getAdditional_money() {
            return additional_money;
        }
    }
}
