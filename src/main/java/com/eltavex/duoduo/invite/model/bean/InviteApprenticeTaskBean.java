package com.eltavex.duoduo.invite.model.bean;

import java.util.List;

/**
 * 徒弟任务奖励: the reward tasks of one apprentice (share_apprentice_reward).
 */
public class InviteApprenticeTaskBean {

    public List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        public String title;//任务名称
        public String money;//奖励金额
        public String reward_time;//奖励时间

        public String getTitle() {
            return title;
        }

        public String getMoney() {
            return money;
        }

        public String getReward_time() {
            return reward_time;
        }
    }
}
