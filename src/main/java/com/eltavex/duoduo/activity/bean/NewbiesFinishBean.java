package com.eltavex.duoduo.activity.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Result of finishing the newbie tasks: the amount and the reward cards by day (today, tomorrow).
 */
public class NewbiesFinishBean implements Serializable {
    public String amount;
    public List<List<CardBean>> card;

    public String getAmount() {
        return amount;
    }

    public List<List<CardBean>> getCard() {
        return card;
    }

    public static class CardBean implements Serializable {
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
