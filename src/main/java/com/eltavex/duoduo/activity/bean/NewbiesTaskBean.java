package com.eltavex.duoduo.activity.bean;

import com.eltavex.duoduo.user.bean.SignTaskBean;
import java.util.List;

/**
 * The newbie task page: the current task (type 1 web, 2 game, 3 app), its state, the reward amounts, the players who finished and the tip dialogs.
 */
public class NewbiesTaskBean {
    public String type;
    public String status;
    public String cpa_verify;
    public String adid;
    public String code;
    public String dlevel;
    public String ad_name;
    public String ad_link;
    public String ad_num;
    public String ad_amount;
    public String ad_amount1;
    public String event;
    public String event1;
    public String desc;
    public String total_amount;
    public String reward_total_amount;
    public String icon;
    public String jump_url;
    public String app_url;
    public String page_name;
    public String down_type;
    public String countdown;
    public String tips_txt;
    public String ta_config;
    public String wx_appid;
    public String wx_appkey;
    public String wx_nickname;
    public TipsConfigBean tips_config;
    public List<CompleteTaskBean> complete_task;
    public List<SignTaskBean.DataListBean> additional_task;

    public String getType() {
        return type;
    }

    public String getStatus() {
        return status;
    }

    public String getCpa_verify() {
        return cpa_verify;
    }

    public String getAdid() {
        return adid;
    }

    public String getCode() {
        return code;
    }

    public String getDlevel() {
        return dlevel;
    }

    public String getAd_name() {
        return ad_name;
    }

    public String getAd_link() {
        return ad_link;
    }

    public String getAd_num() {
        return ad_num;
    }

    public String getAd_amount() {
        return ad_amount;
    }

    public String getAd_amount1() {
        return ad_amount1;
    }

    public String getEvent() {
        return event;
    }

    public String getEvent1() {
        return event1;
    }

    public String getDesc() {
        return desc;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public String getReward_total_amount() {
        return reward_total_amount;
    }

    public String getIcon() {
        return icon;
    }

    public String getJump_url() {
        return jump_url;
    }

    public String getApp_url() {
        return app_url;
    }

    public String getPage_name() {
        return page_name;
    }

    public String getDown_type() {
        return down_type;
    }

    public String getCountdown() {
        return countdown;
    }

    public String getTips_txt() {
        return tips_txt;
    }

    public String getTa_config() {
        return ta_config;
    }

    public String getWx_appid() {
        return wx_appid;
    }

    public String getWx_appkey() {
        return wx_appkey;
    }

    public String getWx_nickname() {
        return wx_nickname;
    }

    public TipsConfigBean getTips_config() {
        return tips_config;
    }

    public List<CompleteTaskBean> getComplete_task() {
        return complete_task;
    }

    public List<SignTaskBean.DataListBean> getAdditional_task() {
        return additional_task;
    }

    public static class CompleteTaskBean {
        public String avatar;
        public String nickname;
        public String show_time;
        public String money;

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public String getShow_time() {
            return show_time;
        }

        public String getMoney() {
            return money;
        }

    }

    public static class TipsConfigBean {
        public TipsBean tips_1;
        public TipsBean tips_2;

        public TipsBean getTips_1() {
            return tips_1;
        }

        public TipsBean getTips_2() {
            return tips_2;
        }

    }

    public static class TipsBean {
        public String title;
        public String but_txt_1;
        public String but_txt_2;
        public List<String> content;

        public String getTitle() {
            return title;
        }

        public String getBut_txt_1() {
            return but_txt_1;
        }

        public String getBut_txt_2() {
            return but_txt_2;
        }

        public List<String> getContent() {
            return content;
        }

    }
}
