/*
 * View contract that receives a game list, an error code with message, or an empty-result signal.
 */
package app.search.contract;

import app.mvp.BaseView;

import com.eltavex.duoduo.index.bean.GameListBean;

public interface ListView extends BaseView {
    void showList(GameListBean list);

    void showListsError(int code, String msg);

    void showListsEmpty();
}
