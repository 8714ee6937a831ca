/*
 * Holds the data for the personal-center screen in public fields with getters and setters. It
 * carries three lists of TasksBean (tasks, more_tasks, setting), plus banners, image ads, a single
 * other_ad and recommended ads. Each TasksBean can be copied field by field into a
 * MineViewListData row by that class's constructor. Nothing here validates or copies: getters
 * return the stored list objects themselves, and every field is null until it is set.
 */
package com.eltavex.duoduo.mine.bean;

import com.eltavex.duoduo.index.bean.IndexHeaderItem;
import com.eltavex.duoduo.stepcount.bean.WalkIndexBean;
import com.eltavex.duoduo.user.bean.SignRecommedsBean;

import java.util.List;

/**
 * 我的数据模型
 */
public class MineViewData {

    /**
     * Task entries. Each one may be wrapped into a MineViewListData row together with a row type
     * chosen by the caller.
     */
    public List<TasksBean> tasks;
    /**
     * Same element type as tasks, kept as a separate list so the screen can place these entries in
     * their own group.
     */
    public List<TasksBean> more_tasks;
    /**
     * Setting entries reuse TasksBean, so they carry the same title, link and flag fields as
     * tasks.
     */
    public List<TasksBean> setting;
    /**
     * Banners reuse the BannerBean type from WalkIndexBean rather than a type of their own.
     */
    public List<WalkIndexBean.BannerBean> banners;
    public List<AdsBean> ads;
    /**
     * A single object, unlike the other ad fields, which are lists.
     */
    public IndexHeaderItem.OtherAdsBean other_ad;
    public List<SignRecommedsBean.RecommendAdBean> recommend_ad;
    
    /**
     * Returns the list held in the field, not a copy, so changes the caller makes to it are
     * visible here too.
     */
    public List<TasksBean> getTasks() {
        return tasks;
    }
    
    public void setTasks(List<TasksBean> tasks) {
        this.tasks = tasks;
    }
    
    public List<TasksBean> getMore_tasks() {
        return more_tasks;
    }
    
    public void setMore_tasks(List<TasksBean> more_tasks) {
        this.more_tasks = more_tasks;
    }
    
    public List<TasksBean> getSetting() {
        return setting;
    }
    
    public void setSetting(List<TasksBean> setting) {
        this.setting = setting;
    }
    
    public IndexHeaderItem.OtherAdsBean getOther_ad() {
        return other_ad;
    }
    
    public void setOther_ad(IndexHeaderItem.OtherAdsBean other_ad) {
        this.other_ad = other_ad;
    }
    
    public List<WalkIndexBean.BannerBean> getBanners() {
        return banners;
    }
    
    public void setBanners(List<WalkIndexBean.BannerBean> banners) {
        this.banners = banners;
    }
    
    public List<AdsBean> getAds() {
        return ads;
    }
    
    public void setAds(List<AdsBean> ads) {
        this.ads = ads;
    }
    
    public List<SignRecommedsBean.RecommendAdBean> getRecommend_ad() {
        return recommend_ad;
    }
    
    public void setRecommend_ad(List<SignRecommedsBean.RecommendAdBean> recommend_ad) {
        this.recommend_ad = recommend_ad;
    }
    
    /**
     * One image ad. Width and height are Strings, so any numeric use needs parsing, and null or
     * non-numeric text must be handled by that caller.
     */
    public static class AdsBean {
        
        public String img_url;
        /**
         * A String flag, not a boolean. How it is read depends on the caller's comparison.
         */
        public String need_sign;
        public String jump_url;
        public String title;
        public String width;
        public String height;
        
        public String getImg_url() {
            return img_url;
        }
        
        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }
        
        public String getNeed_sign() {
            return need_sign;
        }
        
        public void setNeed_sign(String need_sign) {
            this.need_sign = need_sign;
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
     * One task row as delivered. DailyTaskItemLayout, via MineViewListData, treats is_countdown
     * equal to "1" as a timed video task. For other rows it enables the button only when link is
     * non-empty.
     */
    public static class TasksBean {
        
        public String id;
        public String title;
        public String sub_title;
        public String money;
        /**
         * Button text. For countdown rows it is shown only while the video done count is above
         * zero.
         */
        public String btn_msg;
        public String image;
        /**
         * A null or empty link leaves a non-countdown row's button disabled.
         */
        public String link;
        public String type;
        /**
         * Only the exact string "1" counts. For example, "true" or " 1" marks an ordinary task.
         */
        public String is_countdown;
        public String data_type;
        public String is_bind;
        public String mentor_userid;
        /**
         * When a link opens, DailyTaskItemLayout passes true only if this equals the empty string.
         * Null passes false.
         */
        public String need_sign;
        
        public String getId() {
            return id;
        }
        
        public void setId(String id) {
            this.id = id;
        }
        
        public String getTitle() {
            return title;
        }
        
        public void setTitle(String title) {
            this.title = title;
        }
        
        public String getSub_title() {
            return sub_title;
        }
        
        public void setSub_title(String sub_title) {
            this.sub_title = sub_title;
        }
        
        public String getMoney() {
            return money;
        }
        
        public void setMoney(String money) {
            this.money = money;
        }
        
        public String getBtn_msg() {
            return btn_msg;
        }
        
        public void setBtn_msg(String btn_msg) {
            this.btn_msg = btn_msg;
        }
        
        public String getImage() {
            return image;
        }
        
        public void setImage(String image) {
            this.image = image;
        }
        
        public String getLink() {
            return link;
        }
        
        public void setLink(String link) {
            this.link = link;
        }
        
        public String getType() {
            return type;
        }
        
        public void setType(String type) {
            this.type = type;
        }
        
        public String getIs_countdown() {
            return is_countdown;
        }
        
        public void setIs_countdown(String is_countdown) {
            this.is_countdown = is_countdown;
        }
        
        public String getData_type() {
            return data_type;
        }
        
        public void setData_type(String data_type) {
            this.data_type = data_type;
        }
        
        public String getIs_bind() {
            return is_bind;
        }
        
        public void setIs_bind(String is_bind) {
            this.is_bind = is_bind;
        }
        
        public String getMentor_userid() {
            return mentor_userid;
        }
        
        public void setMentor_userid(String mentor_userid) {
            this.mentor_userid = mentor_userid;
        }
        
        public String getNeed_sign() {
            return need_sign;
        }
        
        public void setNeed_sign(String need_sign) {
            this.need_sign = need_sign;
        }
    }
}
