/*
 * Lists the callbacks that a discover screen receives for loaded, empty or failed list requests.
 */
package app.discover.contract;

import com.eltavex.duoduo.discover.bean.DiscoverListBean;

import app.mvp.BaseView;

public interface DiscoverView extends BaseView {
    /**
     * The up value is the one the caller passed to loadDiscoverList, handed back so the screen
     * knows which request produced this page.
     */
    void showLists(DiscoverListBean discoverListBean, String up);

    void showListsEmpty();

    void showListsError(int code, String message);
}
