/*
 * Holds one page of discover data: a title and three lists, each made of a nested bean type with
 * only String fields and plain getters and setters. Every value, including banner width and height
 * and click money, is a String, so any numeric use has to parse it first. Fields are public and
 * the getters return the stored list references, so a change made through either path is seen by
 * both. A list that was never set is null rather than empty.
 */
package com.eltavex.duoduo.discover.bean;

import java.util.List;

public class DiscoverListBean {

    public String title;
    /**
     * Banner entries. This is null, not an empty list, when never set.
     */
    public List<Banner1Bean> banner_1;
    public List<ClickTitleBean> click_title;
    public List<ListBean> list;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<Banner1Bean> getBanner_1() {
        return banner_1;
    }

    public void setBanner_1(List<Banner1Bean> banner_1) {
        this.banner_1 = banner_1;
    }

    public List<ClickTitleBean> getClick_title() {
        return click_title;
    }

    public void setClick_title(List<ClickTitleBean> click_title) {
        this.click_title = click_title;
    }

    /**
     * Returns the stored list itself, so callers that modify it change this bean's contents.
     */
    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One banner: an image, a jump target, a title and a size.
     */
    public static class Banner1Bean {

        public String img_url;
        public String jump_url;
        public String title;
        /**
         * Width and height are Strings and must be parsed before use in any layout calculation.
         */
        public String width;
        public String height;

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public String getJump_url() {
            return jump_url;
        }

        public void setJump_url(String jump_url) {
            this.jump_url = jump_url;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getWidth() {
            return width;
        }

        public void setWidth(String width) {
            this.width = width;
        }

        public String getHeight() {
            return height;
        }

        public void setHeight(String height) {
            this.height = height;
        }
    }

    /**
     * A title paired with a click money value. Both are Strings.
     */
    public static class ClickTitleBean {

        public String title;
        /**
         * Kept as text, so sorting or summing these values needs parsing; string order would put
         * "10" before "9".
         */
        public String click_money;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getClick_money() {
            return click_money;
        }

        public void setClick_money(String click_money) {
            this.click_money = click_money;
        }
    }

    /**
     * One row of the list, mixing ad fields (ad_id, ad_imgurl, ad_name, ad_type, adlink, code)
     * with user fields (avatar, nickname, userid), a jump target, a reward and a time, all held as
     * Strings.
     */
    public static class ListBean {

        public String ad_id;
        public String ad_imgurl;
        public String ad_name;
        public String ad_type;
        public String adlink;
        public String avatar;
        public String code;
        public String jump_url;
        public String nickname;
        /**
         * The reward is text; arithmetic on it requires parsing, and a null or empty value has to
         * be handled first.
         */
        public String reward_money;
        /**
         * The time is kept as an unparsed String, so any comparison or formatting is left to the
         * caller.
         */
        public String time;
        public String userid;

        public String getAd_id() {
            return ad_id;
        }

        public void setAd_id(String ad_id) {
            this.ad_id = ad_id;
        }

        public String getAd_imgurl() {
            return ad_imgurl;
        }

        public void setAd_imgurl(String ad_imgurl) {
            this.ad_imgurl = ad_imgurl;
        }

        public String getAd_name() {
            return ad_name;
        }

        public void setAd_name(String ad_name) {
            this.ad_name = ad_name;
        }

        public String getAd_type() {
            return ad_type;
        }

        public void setAd_type(String ad_type) {
            this.ad_type = ad_type;
        }

        public String getAdlink() {
            return adlink;
        }

        public void setAdlink(String adlink) {
            this.adlink = adlink;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getJump_url() {
            return jump_url;
        }

        public void setJump_url(String jump_url) {
            this.jump_url = jump_url;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getReward_money() {
            return reward_money;
        }

        public void setReward_money(String reward_money) {
            this.reward_money = reward_money;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }
    }
}
