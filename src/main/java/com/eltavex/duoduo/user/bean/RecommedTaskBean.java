package com.eltavex.duoduo.user.bean;

import java.util.List;

/**
 * Refreshed recommendation: the new ads to offer.
 */
public class RecommedTaskBean {
    public List<NewAdBean> new_ad;

    public List<NewAdBean> getNew_ad() {
        return new_ad;
    }

    public static class NewAdBean {
        public String adname;
        public String img_url;
        public String event;
        public String ad_link;
        public String jump_url;

        public String getAdname() {
            return adname;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getEvent() {
            return event;
        }

        public String getAd_link() {
            return ad_link;
        }

        public String getJump_url() {
            return jump_url;
        }
    }
}
