package com.eltavex.duoduo.invite.model.bean;

import java.util.List;

/**
 * 邀请记录: one page of invited users (share_apprentice_detailed); more_data "0" means no further page.
 */
public class InviteRecordBean {

    public String more_data;
    public List<ListBean> list;

    public String getMore_data() {
        return more_data;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        public String userid;//徒弟ID
        public String nickname;//徒弟昵称
        public String reward_money;//贡献奖励
        public String register_time;//注册时间

        public String getUserid() {
            return userid;
        }

        public String getNickname() {
            return nickname;
        }

        public String getReward_money() {
            return reward_money;
        }

        public String getRegister_time() {
            return register_time;
        }
    }
}
