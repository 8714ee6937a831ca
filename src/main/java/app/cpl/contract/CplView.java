/*
 * Callbacks a CPL task screen implements so a presenter can push task details, participation
 * results, reward outcomes, loading state and errors; the leading command-type string is the tag
 * each request passes along.
 */
package app.cpl.contract;

import com.eltavex.duoduo.cpa.bean.CPAResult;
import com.eltavex.duoduo.cpl.bean.CplDetailsData;
import com.eltavex.duoduo.cpl.bean.CplUserPattakeData;

import app.mvp.BaseView;

public interface CplView extends BaseView {

    /**
     * 显示CPL任务详情
     */
    void showCplDetail(CplDetailsData detailsData);

    /**
     * 显示用户参与CPL任务结果
     */
    void showCplUserTake(CplUserPattakeData cplUserPattakeData, Boolean isSwitch);

    /**
     * 显示领取奖励结果
     */
    void showReceiveResult(CPAResult cpaResult);

    void showLoading(String cmdtype);

    void showError(String cmdType, int code, String msg);

}
