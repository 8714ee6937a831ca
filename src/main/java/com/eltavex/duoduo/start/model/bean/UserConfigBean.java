package com.eltavex.duoduo.start.model.bean;

import com.eltavex.duoduo.bean.UserPopupWindow;
import com.eltavex.duoduo.index.bean.IndexHeaderItem;

import java.io.Serializable;
import java.util.List;

/**
 * The signed-in user's index config (index_config): the home headers, the home popup, the page
 * that intercepts tabs needing sign-in, the red packet popup of the personal page and whether a
 * new withdrawal is open ("1").
 */
public class UserConfigBean implements Serializable {
    public List<IndexHeaderItem> home_page;
    public PopupWindowBean popup_window;
    public InterceptPageBean intercept_page;
    public UserPopupWindow hb_popup_window;
    public String new_withdraw;

    public List<IndexHeaderItem> getHome_page() {
        return home_page;
    }

    public PopupWindowBean getPopup_window() {
        return popup_window;
    }

    public InterceptPageBean getIntercept_page() {
        return intercept_page;
    }

    public UserPopupWindow getHb_popup_window() {
        return hb_popup_window;
    }

    public String getNew_withdraw() {
        return new_withdraw;
    }

    public static class PopupWindowBean implements Serializable {
        public String id;
        public String title;
        public String image_max;
        public String image_min;
        public String jump_url;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getImage_max() {
            return image_max;
        }

        public String getImage_min() {
            return image_min;
        }

        public String getJump_url() {
            return jump_url;
        }
    }

    public static class InterceptPageBean implements Serializable {
        public String image_max;
        public String jump_url;

        public String getImage_max() {
            return image_max;
        }

        public String getJump_url() {
            return jump_url;
        }
    }
}
