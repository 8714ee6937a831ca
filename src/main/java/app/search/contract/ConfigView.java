/*
 * View contract that receives app config, an error code and message, or a loading signal.
 */
package app.search.contract;

import app.mvp.BaseView;

import com.eltavex.duoduo.start.model.bean.AppConfigBean;

public interface ConfigView extends BaseView {

    void showConfigData(AppConfigBean config);

    void showConfigDataError(int code, String msg);

    void showLoadingView();
}
