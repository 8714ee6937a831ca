/*
 * View side of a paged list screen: receives pages with their request key, loading state and
 * errors.
 */
package app.cpl.contract;

import com.eltavex.duoduo.start.model.bean.PageBean;

import app.mvp.BaseView;

import java.util.List;

public interface PageListView extends BaseView {

    void showPageList(List<PageBean> result, String key);

    void showLoadingView();

    void showError(int code, String msg);

}
