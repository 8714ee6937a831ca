/*
 * Shows the details of one withdrawal, identified by an id and an id type passed in the launching
 * intent. initData checks the id, creates the presenter and requests the detail. The presenter
 * answers through withdrawDetail, which fills in the amount, account, name, dates and progress
 * step, or through resultError, which closes the screen. complete closes the progress dialog
 * opened before the request. initViews does not depend on the data; it sets up the back action and
 * the customer-service link that copies the service id.
 */
package com.eltavex.duoduo.withdrawal.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.base.BaseActivity;
import com.eltavex.duoduo.bean.ServerBean;
import com.eltavex.duoduo.view.widget.CommentTitleView;
import com.eltavex.duoduo.withdrawal.bean.WithdrawalDetailBean;

import app.router.UrlRouter;
import app.lib.core.withdrawal.view.WithdrawalDetailView;
import app.lib.core.withdrawal.presenter.WithdrawalDetailPresenter;
import app.util.DensityUtils;
import app.util.ToastUtil;
import user.session.UserSession;

/**
 * 提现详情页面
 */
public class WithdrawalDetailActivity extends BaseActivity implements WithdrawalDetailView {

    private WithdrawalDetailPresenter presenter;
    private String id;
    private String idType;

    /**
     * The extras "id" and "id_type" are read back in initData; an empty id closes the screen at
     * once.
     */
    public static void startDetailActivity(String id, String idType) {
        Intent intent = UrlRouter.buildClassIntent(WithdrawalDetailActivity.class.getName());
        intent.putExtra("id", id);
        intent.putExtra("id_type", idType);
        UrlRouter.startIntent(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawal_details);
    }

    @Override
    public void initData() {
        id = getIntent().getStringExtra("id");
        idType = getIntent().getStringExtra("id_type");

        // With no id, no presenter is created and no request is made; a toast is shown and the
        // screen finishes.
        if (TextUtils.isEmpty(id)) {
            ToastUtil.show("提现条目为空");
            finish();
            return;
        }

        presenter = new WithdrawalDetailPresenter();
        presenter.setView(this);

        // The dialog opened here is closed in complete().
        showProgressDialog("数据获取中...", true);
        presenter.loadDetail(id, idType);
    }

    @Override
    public void initViews() {
        CommentTitleView titleView = findViewById(R.id.title_view);
        titleView.setOnTitleClickListener(new CommentTitleView.OnTitleClickListener() {
            @Override
            public void onLeftClick(View view) {
                super.onLeftClick(view);
                finish();
            }
        });

        final ServerBean serverBean = UserSession.getInstance().getKefuService();
        if (serverBean != null) {
            if (!TextUtils.isEmpty(serverBean.getService_id())) {
                TextView idView = findViewById(R.id.withdrawal_service);
                idView.setText(serverBean.getService_desc());
                idView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DensityUtils.copyToClipboard(WithdrawalDetailActivity.this, serverBean.getService_id());
                        ToastUtil.show("客服ID已复制到粘贴板");
                    }
                });
            }
        }
    }

    @Override
    public void withdrawDetail(WithdrawalDetailBean detailBean) {
        //根据status修改其他控件  ImageID LineColor textColor
        TextView moneyView = findViewById(R.id.withdrawal_money);
        TextView alipayAcountView = findViewById(R.id.withdrawal_alipay_acount);
        TextView alipayNameView = findViewById(R.id.withdrawal_realname);
        TextView alipayDateView = findViewById(R.id.withdrawal_date);

        // The request and update times become the texts of the "doing" and "waiting" progress
        // steps.
        TextView withdrawDoingView = findViewById(R.id.withdrawal_doing_desp);
        TextView withdrawWaitingView = findViewById(R.id.withdrawal_waiting_desp);

        moneyView.setText(detailBean.getAmount());
        alipayAcountView.setText(detailBean.getAccount());
        alipayNameView.setText(detailBean.getName());
        alipayDateView.setText(detailBean.getDate());

        withdrawDoingView.setText(detailBean.getReq_time());
        withdrawWaitingView.setText(detailBean.getUp_time());

        // Status "2" colours the waiting label and the progress line #06C30F and swaps in the
        // reviewed icon; any other status keeps the layout's default look.
        if ("2".equals(detailBean.getStatus())) {
            TextView withdrawLabel = findViewById(R.id.withdrawal_waiting_label);
            withdrawLabel.setTextColor(Color.parseColor("#06C30F"));

            View withdrawLine = findViewById(R.id.withdrawal_degree_line);
            withdrawLine.setBackgroundColor(Color.parseColor("#06C30F"));

            ImageView ImageView = findViewById(R.id.withdrawal_waiting_icon);
            ImageView.setImageResource(R.drawable.ic_degree_reviewed);
        }

        // Type "2" changes the account label and hides the whole name row; other types keep the
        // layout as inflated.
        if ("2".equals(detailBean.getType())) {
            TextView alipayLabel = findViewById(R.id.withdrawal_acount_label);
            alipayLabel.setText("到账微信");
            //微信没有姓名栏
            View alipayNameLayout = findViewById(R.id.withdrawal_name_layout);
            alipayNameLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showErrorView() {
    }

    @Override
    public void complete() {
        closeProgressDialog();
    }

    @Override
    public void resultError(int code, String desp) {
        // Any load error closes the screen.
        finish();
    }
}
