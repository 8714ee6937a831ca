/*
 * View contract that receives a detail bean and a list bean, two error callbacks that each take a
 * code and a message, and an empty-list signal.
 */
package app.search.contract;

import app.mvp.BaseView;

import com.eltavex.duoduo.index.bean.IndexZhuanDetailBean;
import com.eltavex.duoduo.index.bean.IndexZhuanListBean;

public interface ZhuanView extends BaseView {
    void showZhuanDetail(IndexZhuanDetailBean detail);

    void showZhuanList(IndexZhuanListBean list);

    void showZhuanError(int code, String error_msg);

    void showListsError(int code, String msg);

    void showListsEmpty();
}
