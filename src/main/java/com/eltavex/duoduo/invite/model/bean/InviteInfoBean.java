package com.eltavex.duoduo.invite.model.bean;

import java.util.List;

/**
 * 邀请页信息 (share_page): the user's invite code and share link, the share texts, the rules shown in the
 * tips dialog, the user's own totals and the top inviters list.
 */
public class InviteInfoBean {

    public String invite_code;//邀请码
    public String share_url;//邀请链接
    public String share_title;
    public String share_txt;
    public String wx_appid;
    public String rule_title;//活动规则标题
    public String rule_content;//活动规则 (HTML)
    public String invite_num;//已邀请人数
    public String invite_money;//已获得奖励
    public List<ListBean> list;//邀请排行

    public String getInvite_code() {
        return invite_code;
    }

    public String getShare_url() {
        return share_url;
    }

    public String getShare_title() {
        return share_title;
    }

    public String getShare_txt() {
        return share_txt;
    }

    public String getWx_appid() {
        return wx_appid;
    }

    public String getRule_title() {
        return rule_title;
    }

    public String getRule_content() {
        return rule_content;
    }

    public String getInvite_num() {
        return invite_num;
    }

    public String getInvite_money() {
        return invite_money;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        public String userid;
        public String avatar;
        public String nickname;
        public String num;//邀请人数
        public String money;//获得奖励

        public String getUserid() {
            return userid;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public String getNum() {
            return num;
        }

        public String getMoney() {
            return money;
        }
    }
}
