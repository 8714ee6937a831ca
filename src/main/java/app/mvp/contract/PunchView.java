/*
 * View callbacks that toggle loading, show punch data or a sign result with separate error paths,
 * and report a task id.
 */
package app.mvp.contract;

import com.eltavex.duoduo.activity.bean.PunchData;
import com.eltavex.duoduo.activity.bean.PunchResult;

import app.mvp.BaseView;

public interface PunchView extends BaseView {

    void  showLoadingView(boolean loading);
    void showPunchDataError(int code, String msg);

    void showSignError(int code, String msg);
    void showPunchData(PunchData data);
    void showSignSuccess(PunchResult data);
    void reportResult(String taskId);

}
