/*
 * View callbacks for loading, the config data or its error, and a punch's success with its task id
 * or its error.
 */
package app.mvp.contract;

import com.eltavex.duoduo.activity.bean.PunchSignConfig;

import app.mvp.BaseView;

public interface PunchSignView extends BaseView {

    void showLoadingView();
    void showCongifDataError(int code, String msg);
    void showCongifData(PunchSignConfig data);

    void showPunchError(int code, String msg);
    void showPunchSuccess(String taskId);
}
