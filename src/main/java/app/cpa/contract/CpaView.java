/*
 * View contract a presenter drives through a task screen: it receives the template, details,
 * attributes, submitted answers, finish result and reset status, plus loading and error states.
 * Errors carry the name of the API method that failed, so the view can tell from one callback
 * which request went wrong.
 */
package app.cpa.contract;

import com.eltavex.duoduo.cpa.bean.CPAResult;
import com.eltavex.duoduo.cpa.bean.CpaAttributeInfo;
import com.eltavex.duoduo.cpa.bean.CpaDetails;
import com.eltavex.duoduo.cpa.bean.CpaFinishResult;
import com.eltavex.duoduo.cpa.bean.CpaStatus;
import com.eltavex.duoduo.cpa.bean.CpaTemplete;

import app.mvp.BaseView;

public interface CpaView extends BaseView {

    /**
     * 展示cpa模版属性
     */
    void showCpaTemplete(CpaTemplete templete);

    /**
     * 展示提交的内容
     */
    void showReceiveResult(CPAResult result);

    /**
     * 展示加载中
     */
    void showLoadingView(String message);

    /**
     * 展示cpa详细信息
     */
    void showCpaDetails(CpaDetails cpaDetails, boolean isLoadTask);

    /**
     * 展示cpa的属性
     */
    void showCpaAttribute(CpaAttributeInfo attributeInfo);

    /**
     * 提交答案成功
     */
    void showPostSuccess();

    /**
     * 展示完成任务的结果
     */
    void showFinishTaskResult(CpaFinishResult cpaFinishResult);

    /**
     * 展示初始化状态
     */
    void showResetResult(CpaStatus cpaStatus);

    /**
     * 展示错误
     *
     * @param method 调用的api
     * @param code   errno
     * @param msg    错误信息
     */
    void showError(String method, int code, String msg);
}
