package app.cpa.contract;

import com.eltavex.duoduo.cpa.bean.CPAResult;

import app.mvp.BaseView;

public interface CpaReceiveView extends BaseView {

    /**
     * 展示提交的内容
     */
    void showReceiveResult(CPAResult result);

    /**
     * 展示结果
     */
    void showResult(CPAResult result, boolean isSuccessful);

    /**
     * 提交成功
     */
    void receiveSuccess();

    /**
     * 预查询结果
     */
    void showQueryResult(String method, CPAResult cpaResult);

    /**
     * 展示加载中
     */
    void showLoadingView(String message);

    /**
     * 展示错误
     */
    void showError(int code, String msg);

    /**
     * 展示预查询错误
     *
     * @param method 调用的api
     * @param code   errno
     * @param msg    错误信息
     */
    void showQueryError(String method, int code, String msg);
}
