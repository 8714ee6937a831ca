/*
 * View contract for a screen showing receive info with a banner count, weekly info, prompt
 * messages, and loading or error states.
 */
package app.cpa.contract;

import com.eltavex.duoduo.cpl.bean.CplReceiveInfo;
import com.eltavex.duoduo.cpl.bean.CplWeekInfo;

import app.mvp.BaseView;

public interface CplView extends BaseView {
    // 展示错误
    void showError(int code, String errorMessage);

    void showReceiveInfo(CplReceiveInfo cplReceiveInfo, int advBannerSize);

    void showWeekInfo(CplWeekInfo weekInfoResponse);

    void showMessage(String promptMessage);

    // 显示加载中
    void showLoadingView();
}
