package com.eltavex.duoduo.user.bean;

import com.eltavex.duoduo.ad.bean.AdConfig;

import java.util.List;

/**
 * Types of the task cards on the sign-in, newbie and withdrawal pages. A card's type is "1" (watch
 * a video ad), "2" (open a web page) or "3" (a group of games); counts are num (needed) and
 * complete_num (done); complete_state "1" means done.
 */
public class SignTaskBean {

    public static class DataListBean {
        public String type;
        public String index;
        public String title;
        public String title_1;
        public String desc;
        public String image;
        public String url;
        public String num;
        public String complete_num;
        public String complete_state;
        public String ta_config;
        public AdConfig ad_type_config;
        public String ad_video_download_button;
        public List<TaskListBean> task_list;

        public String getType() {
            return type;
        }

        public String getIndex() {
            return index;
        }

        public String getTitle() {
            return title;
        }

        public String getTitle_1() {
            return title_1;
        }

        public String getDesc() {
            return desc;
        }

        public String getImage() {
            return image;
        }

        public String getUrl() {
            return url;
        }

        public String getNum() {
            return num;
        }

        public String getComplete_num() {
            return complete_num;
        }

        public String getComplete_state() {
            return complete_state;
        }

        public String getTa_config() {
            return ta_config;
        }

        public AdConfig getAd_type_config() {
            return ad_type_config;
        }

        public String getAd_video_download_button() {
            return ad_video_download_button;
        }

        public List<TaskListBean> getTask_list() {
            return task_list;
        }
    }

    /**
     * One game of a type "3" card.
     */
    public static class TaskListBean {
        public String img_url;
        public String complete_state;

        public String getImg_url() {
            return img_url;
        }

        public String getComplete_state() {
            return complete_state;
        }
    }
}
