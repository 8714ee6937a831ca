package com.eltavex.duoduo.user.bean;

import java.util.List;

/**
 * The sign-in task page: today's red packet and amounts, the day strip, the main (body) task, the
 * additional task and recommended ads. Flags are "1" for true.
 */
public class NewSignTaskBean {
    public String today_index;
    public String money;
    public String body_money;
    public String additional_money;
    public String receive_state;
    public String bind_wx;
    public String is_tips_additional;
    public HeadDataBean head_data;
    public List<DayListBean> day_list;
    public BodyTaskBean body_task;
    public AdditionalTaskBean additional_task;
    public List<SignRecommedsBean.RecommendAdBean> recommend_ad;

    public String getToday_index() {
        return today_index;
    }

    public String getMoney() {
        return money;
    }

    public String getBody_money() {
        return body_money;
    }

    public String getAdditional_money() {
        return additional_money;
    }

    public String getReceive_state() {
        return receive_state;
    }

    public String getBind_wx() {
        return bind_wx;
    }

    public String getIs_tips_additional() {
        return is_tips_additional;
    }

    public HeadDataBean getHead_data() {
        return head_data;
    }

    public List<DayListBean> getDay_list() {
        return day_list;
    }

    public BodyTaskBean getBody_task() {
        return body_task;
    }

    public AdditionalTaskBean getAdditional_task() {
        return additional_task;
    }

    public List<SignRecommedsBean.RecommendAdBean> getRecommend_ad() {
        return recommend_ad;
    }

    public static class HeadDataBean {
        public String describe_1;
        public List<HongBaoListBean> hong_bao_list;

        public String getDescribe_1() {
            return describe_1;
        }

        public List<HongBaoListBean> getHong_bao_list() {
            return hong_bao_list;
        }

        /**
         * One red packet of the strip; day_index is "-1" yesterday, "0" today, "1" tomorrow.
         */
        public static class HongBaoListBean {
            public String day_index;
            public String money;
            public String receive_state;

            public String getDay_index() {
                return day_index;
            }

            public String getMoney() {
                return money;
            }

            public String getReceive_state() {
                return receive_state;
            }
        }
    }

    /**
     * One day of the sign-in day list.
     */
    public static class DayListBean {
        public String day;
        public String money;
        public String receive_state;

        public String getDay() {
            return day;
        }

        public String getMoney() {
            return money;
        }

        public String getReceive_state() {
            return receive_state;
        }
    }

    public static class BodyTaskBean {
        public String title;
        public String task_title;
        public String task_describe;
        public String task_type;
        public String but_txt;
        public String jump_url;
        public String receive_code;
        public String complete_state;
        public List<SignRecommedsBean.RecommendAdBean> recommend_ad;

        public String getTitle() {
            return title;
        }

        public String getTask_title() {
            return task_title;
        }

        public String getTask_describe() {
            return task_describe;
        }

        public String getTask_type() {
            return task_type;
        }

        public String getBut_txt() {
            return but_txt;
        }

        public String getJump_url() {
            return jump_url;
        }

        public String getReceive_code() {
            return receive_code;
        }

        public String getComplete_state() {
            return complete_state;
        }

        public List<SignRecommedsBean.RecommendAdBean> getRecommend_ad() {
            return recommend_ad;
        }
    }

    public static class AdditionalTaskBean {
        public String title;
        public String complete_state;
        public List<SignRecommedsBean.RecommendAdBean> recommend_ad;

        public String getTitle() {
            return title;
        }

        public String getComplete_state() {
            return complete_state;
        }

        public List<SignRecommedsBean.RecommendAdBean> getRecommend_ad() {
            return recommend_ad;
        }
    }
}
