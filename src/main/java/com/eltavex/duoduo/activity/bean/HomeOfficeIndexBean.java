package com.eltavex.duoduo.activity.bean;

import java.util.List;

/**
 * The home office page: reward, notice, cards to claim, countdown, recommended tasks and the first-visit popup.
 */
public class HomeOfficeIndexBean {
    public String exchange_coupon;
    public String horn_txt;
    public String count_down;
    public String describe;
    public String popup_show;
    public String tips_show;
    public HeadImgBean head_img;
    public MyCardBean my_card;
    public RecommendAdBean recommend_ad;
    public PopupBean popup;

    public String getExchange_coupon() {
        return exchange_coupon;
    }

    public String getHorn_txt() {
        return horn_txt;
    }

    public String getCount_down() {
        return count_down;
    }

    public String getDescribe() {
        return describe;
    }

    public String getPopup_show() {
        return popup_show;
    }

    public String getTips_show() {
        return tips_show;
    }

    public HeadImgBean getHead_img() {
        return head_img;
    }

    public MyCardBean getMy_card() {
        return my_card;
    }

    public RecommendAdBean getRecommend_ad() {
        return recommend_ad;
    }

    public PopupBean getPopup() {
        return popup;
    }

    public static class HeadImgBean {
        public String img;

        public String getImg() {
            return img;
        }

    }

    public static class MyCardBean {
        public List<CardListBean> card_list;

        public List<CardListBean> getCard_list() {
            return card_list;
        }

        public static class CardListBean {
            public String txt;
            public String subtitle;
            public String time_second;
            public String but_txt;
            public String money;
            public String code;
            public String img;

            public String getTxt() {
                return txt;
            }

            public String getSubtitle() {
                return subtitle;
            }

            public String getTime_second() {
                return time_second;
            }

            public String getBut_txt() {
                return but_txt;
            }

            public String getMoney() {
                return money;
            }

            public String getCode() {
                return code;
            }

            public String getImg() {
                return img;
            }

        }
    }

    public static class RecommendAdBean {
        public String title;
        public List<ListBean> list;

        public String getTitle() {
            return title;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            public String title;
            public String firsttask;
            public String but_txt;
            public String show_total_money;
            public String icon;
            public String jump_url;

            public String getTitle() {
                return title;
            }

            public String getFirsttask() {
                return firsttask;
            }

            public String getBut_txt() {
                return but_txt;
            }

            public String getShow_total_money() {
                return show_total_money;
            }

            public String getIcon() {
                return icon;
            }

            public String getJump_url() {
                return jump_url;
            }

        }
    }

    public static class PopupBean {
        public String title;
        public String step_title;
        public List<String> step_desc;

        public String getTitle() {
            return title;
        }

        public String getStep_title() {
            return step_title;
        }

        public List<String> getStep_desc() {
            return step_desc;
        }

    }
}
