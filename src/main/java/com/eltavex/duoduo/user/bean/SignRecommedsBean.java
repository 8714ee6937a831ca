package com.eltavex.duoduo.user.bean;

import java.util.List;

/**
 * Types of the recommended money-making ads shown on the sign-in and mine pages, each with the
 * users who completed it.
 */
public class SignRecommedsBean {

    /** The refreshed ads, as the refresh_recommend reply carries them. */
    public List<RecommendAdBean> recommend_ad;

    public List<RecommendAdBean> getRecommend_ad() {
        return recommend_ad;
    }

    public static class RecommendAdBean {
        public String title;
        public String icon;
        public String jump_url;
        public String show_tips;
        public String show_total_money;
        public CompleteUserBean complete_user;

        public String getTitle() {
            return title;
        }

        public String getIcon() {
            return icon;
        }

        public String getJump_url() {
            return jump_url;
        }

        public String getShow_tips() {
            return show_tips;
        }

        public String getShow_total_money() {
            return show_total_money;
        }

        public CompleteUserBean getComplete_user() {
            return complete_user;
        }
    }

    public static class CompleteUserBean {
        public String title_txt;
        public List<UserInfoBean> user_info;

        public String getTitle_txt() {
            return title_txt;
        }

        public List<UserInfoBean> getUser_info() {
            return user_info;
        }

        public static class UserInfoBean {
            public String avatar;

            public String getAvatar() {
                return avatar;
            }
        }
    }
}
