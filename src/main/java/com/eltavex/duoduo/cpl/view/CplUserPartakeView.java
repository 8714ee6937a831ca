/*
 * Shows a user's participation status for one cpl entry and acts as the view side of a
 * CplTaskPresenter that the constructor creates and attaches. Setting a cplId calls requestData,
 * which asks the presenter for the user's data unless a load is already running. The presenter
 * then calls back showLoading, showCplUserTake or showError, which rewrite the two state texts and
 * the service button. The refresh button repeats the request with refresh=true and then notifies
 * an optional OnRefreshListener. The bind flag kept from the last result drives isBound.
 */
package com.eltavex.duoduo.cpl.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.cpa.bean.CPAResult;
import com.eltavex.duoduo.cpl.bean.CplDetailsData;
import com.eltavex.duoduo.cpl.bean.CplUserPattakeData;
import com.eltavex.duoduo.start.manager.AppManager;

import app.cpl.contract.CplView;
import app.cpl.listener.OnRefreshListener;
import app.cpl.presenter.CplTaskPresenter;
import app.util.ToastUtil;
import user.session.UserSession;

/**
 * cpl 详情中用户参与信息区
 */

public class CplUserPartakeView extends LinearLayout implements CplView {

    public TextView dataStateText;
    public TextView stateText;
    public CplTaskPresenter presenter;
    public String cplId;
    /**
     * Starts as "0", so isBound is false until a result has been received.
     */
    public String isBind = "0";

    public OnRefreshListener refreshListener;

    public CplUserPartakeView(Context context) {
        this(context, null);
    }

    public CplUserPartakeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CplUserPartakeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_cpl_user_partake, this);

        // The view is attached before any request can run, so presenter callbacks always have a
        // target.
        presenter = new CplTaskPresenter();
        presenter.attachView(this);

        dataStateText = findViewById(R.id.view_user_data_state);
        stateText = findViewById(R.id.view_user_state);

        // These placeholders stay until showLoading, showCplUserTake or showError replaces them.
        dataStateText.setText("暂无试玩信息");
        stateText.setText("暂无试玩信息");


        OnClickListener onClickListener = new OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.view_btn_service:
                        AppManager.getInstance().openService(getContext(), 0);
                        break;
                    case R.id.cpa_detail_refresh:
                        // Passing true makes requestData show a warning if a load is running, and
                        // makes showCplUserTake show a success toast.
                        forceRefresh(CplUserPartakeView.this, true);
                        // The listener is notified even when requestData skipped the request
                        // because a load was still running.
                        if (getRefreshListener(CplUserPartakeView.this) != null) {
                            getRefreshListener(CplUserPartakeView.this).onRefresh();
                        }
                        break;
                }
            }
        };
        findViewById(R.id.view_btn_service).setOnClickListener(onClickListener);
        findViewById(R.id.cpa_detail_refresh).setOnClickListener(onClickListener);
    }

    /**
     * Static helpers that let the anonymous click listener reach this instance's requestData and
     * refreshListener.
     */
    public static void forceRefresh(CplUserPartakeView cplUserPartakeView, Boolean refresh) {
        cplUserPartakeView.requestData(refresh);
    }

    public static OnRefreshListener getRefreshListener(CplUserPartakeView cplUserPartakeView) {
        return cplUserPartakeView.refreshListener;
    }

    public void setRefreshListener(OnRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    /**
     * A null refresh suppresses both toasts: the busy warning in requestData and the success
     * message in showCplUserTake.
     */
    public void reload() {
        requestData(null);
    }

    public void setCplId(String cplId) {
        this.cplId = cplId;
        // Setting the id starts a load at once, with no toasts unless one is already running.
        requestData(false);
    }

    /**
     * Does nothing while cplId is empty. Otherwise it asks the presenter for data if no load is
     * running. If refresh is true and a load is running, the user gets a warning instead; with
     * false or null the call is dropped silently. The null check comes before unboxing so that
     * null is never unboxed.
     */
    public final void requestData(Boolean refresh) {
        if (!TextUtils.isEmpty(cplId)) {
            if (presenter != null && !presenter.isLoading()) {
                presenter.requestCplUserTake(cplId, refresh);
            } else if (refresh != null && refresh) {
                ToastUtil.showToast("稍等一下,请勿频繁刷新！");
            }
        }
    }

    @Override
    public void showCplDetail(CplDetailsData detailsData) {

    }

    @Override
    public void showCplUserTake(CplUserPattakeData userPattakeData, Boolean refresh) {
        // The null test comes first because refresh can be null, as reload passes, and unboxing
        // null would throw.
        if (refresh != null && refresh) {
            ToastUtil.showToast("刷新成功,如果数据未同步可稍后重试");
        }
        // An empty or missing is_bind is stored as "0". The branch below tests this stored
        // value.
        this.isBind = userPattakeData.getIs_bind();
        if (TextUtils.isEmpty(isBind)) {
            isBind = "0";
        }
        TextView imei = findViewById(R.id.view_user_eimi);
        // When the result has no device_id, the device id from UserSession is shown instead.
        imei.setText(String.format("设备号：%s", TextUtils.isEmpty(userPattakeData.getDevice_id()) ? UserSession.getInstance().getDeviceId() : userPattakeData.getDevice_id()));
        TextView userId = findViewById(R.id.view_user_id);
        userId.setText(String.format("用户ID：%s", userPattakeData.getUserid()));
        // Only "0" gets the unregistered message. Any other value, including ones that are not
        // "1", shows the server's context text, even though isBound only reports true for "1".
        if ("0".equals(isBind)) {
            if (dataStateText != null) {
                dataStateText.setText(Html.fromHtml("还未注册，下载安装并注册账号，<font color='#FF4E33'>若刷新仍未显示游戏信息，请不要试玩！！！</font>"));
            }
            if (stateText != null) {
                stateText.setText("暂无试玩信息");
            }
            findViewById(R.id.view_btn_service).setVisibility(VISIBLE);
            //  未绑定
        } else {
            if (stateText != null) {
                stateText.setText("");
            }
            if (dataStateText != null) {
                dataStateText.setText(userPattakeData.getContext());
            }
            findViewById(R.id.view_btn_service).setVisibility(VISIBLE);
        }
    }

    /**
     * Exact match only. For example, is_bind "2" displays the bound text in showCplUserTake but
     * still returns false here.
     */
    public boolean isBound() {
        return "1".equals(isBind);
    }


    @Override
    public void complete() {

    }

    @Override
    public void showErrorView() {
    }

    @Override
    public void showLoading(String state) {
        // Only state "2" changes the display; other states leave the texts and button as they
        // were. The service button hidden here becomes visible again only when showCplUserTake
        // runs.
        if ("2".equals(state)) {
            if (dataStateText != null) {
                dataStateText.setText("信息加载中，请稍后…");
            }
            if (stateText != null) {
                stateText.setText("信息加载中，请稍后…");
            }
            findViewById(R.id.view_btn_service).setVisibility(INVISIBLE);
        }
    }

    @Override
    public void showError(String msg, int code, String codeState) {
        // The button stays hidden after an error until a later successful result shows it again.
        findViewById(R.id.view_btn_service).setVisibility(INVISIBLE);
        if (stateText != null) {
            stateText.setText("");
        }
        if (dataStateText != null) {
            dataStateText.setText("查询试玩信息失败，请点击刷新重试");
        }
    }

    @Override
    public void showReceiveResult(CPAResult cpaResult) {

    }
}
