package com.eltavex.duoduo.game.bean;

import com.eltavex.duoduo.start.model.bean.PageBean;

import java.util.List;

/**
 * The game task page's tabs as the backend sends them (get_application_tabs): the sub pages,
 * which one to show first, and adlisttype ("1" shows the "my tasks" entry).
 */
public class GameTabsConfig {
    public List<PageBean> son_page;
    public String show_index;
    public String adlisttype;

    public List<PageBean> getSon_page() {
        return son_page;
    }

    public String getShow_index() {
        return show_index;
    }

    public String getAdlisttype() {
        return adlisttype;
    }
}
