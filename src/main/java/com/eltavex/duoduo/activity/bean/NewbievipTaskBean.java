package com.eltavex.duoduo.activity.bean;

import java.util.List;

/**
 * The newbie gift page: two task steps (experience and demo tasks) and the extra reward to claim when both are done.
 */
public class NewbievipTaskBean {
    public String title_txt;
    public String but_txt;
    public String receive_coin;
    public String is_complete;
    public String is_receive;
    public ExperienceTaskBean experience_task;
    public DemoTaskBean demo_task;

    public String getTitle_txt() {
        return title_txt;
    }

    public String getBut_txt() {
        return but_txt;
    }

    public String getReceive_coin() {
        return receive_coin;
    }

    public String getIs_complete() {
        return is_complete;
    }

    public String getIs_receive() {
        return is_receive;
    }

    public ExperienceTaskBean getExperience_task() {
        return experience_task;
    }

    public DemoTaskBean getDemo_task() {
        return demo_task;
    }

    public static class ExperienceTaskBean {
        public String title_1;
        public String title_2;
        public List<ListBean> list;

        public String getTitle_1() {
            return title_1;
        }

        public String getTitle_2() {
            return title_2;
        }

        public List<ListBean> getList() {
            return list;
        }

    }

    public static class DemoTaskBean {
        public String title_1;
        public String title_2;
        public List<ListBean> list;

        public String getTitle_1() {
            return title_1;
        }

        public String getTitle_2() {
            return title_2;
        }

        public List<ListBean> getList() {
            return list;
        }

    }

    public static class ListBean {
        public String image;
        public String money;
        public String title;
        public String describe;
        public String task_first_name;
        public String jump_url;
        public String complete_state;

        public String getImage() {
            return image;
        }

        public String getMoney() {
            return money;
        }

        public String getTitle() {
            return title;
        }

        public String getDescribe() {
            return describe;
        }

        public String getTask_first_name() {
            return task_first_name;
        }

        public String getJump_url() {
            return jump_url;
        }

        public String getComplete_state() {
            return complete_state;
        }

    }
}
