/*
 * Binds or modifies the Alipay name and account linked to the user, guarded by an SMS verification
 * code sent to the user's phone. initData picks bind or modify mode from the session. In modify
 * mode it also sends a request whose "getAlipay" response showResult uses to prefill the inputs.
 * Text watchers keep the trimmed name, account and code in fields and enable submit only when all
 * three are non-empty. Submit asks for confirmation, and verifyAndBind then sends phone, code,
 * name and account. A successful modify emits true on BindResultBus, a successful bind opens
 * BindSuccessActivity, and leaving with back emits false.
 */
package com.eltavex.duoduo.withdrawal.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.base.BaseActivity;
import com.eltavex.duoduo.bean.ServerBean;
import com.eltavex.duoduo.ui.dialog.QuireDialog;
import com.eltavex.duoduo.user.bean.VerificationInfo;
import com.eltavex.duoduo.view.widget.CommentTitleView;
import com.eltavex.duoduo.view.widget.CountdownBotton;

import app.router.UrlRouter;
import app.lib.core.withdrawal.view.ModifyAlipayView;
import app.lib.core.withdrawal.event.BindResultBus;
import app.lib.core.withdrawal.presenter.ModifyAlipayPresenter;
import app.util.DensityUtils;
import app.util.SettingsStore;
import app.util.ToastUtil;
import user.session.UserSession;
import user.view.ResultCallback;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;

/**
 * 修改支付宝
 */

public class ModifyAlipayActivity extends BaseActivity implements ModifyAlipayView, View.OnClickListener {

    private EditText nameInput;
    private ImageView nameClearIcon;
    private EditText alipayInput;
    private ImageView alipayClearIcon;
    private EditText phoneInput;
    private EditText codeInput;
    private CountdownBotton codeButton;
    private TextView submitButton;
    /**
     * Name, account and code mirror their inputs through the text watchers, trimmed; they stay
     * null until the first edit or the modify prefill.
     */
    private String alipayName;
    private String alipayAccount;
    /**
     * Unmasked phone number sent with the code request and with the submit; the input field may
     * show only a masked form of it.
     */
    private String phone;
    private String verificationCode;
    /**
     * Also chooses the SMS purpose sent with the code request and which branch of showResult runs
     * after a submit.
     */
    private int modifyMode;//0=bind  1=modify


    private ModifyAlipayPresenter presenter;
    private CommentTitleView titleView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_alipay);
    }

    @Override
    public void initData() {
        // initData reads titleView and submitButton, so initViews must already have assigned them.
        // Mode is 1 only when the session's Alipay account value is exactly "1"; null or any other
        // value means bind.
        modifyMode = "1".equals(UserSession.getInstance().getAlipayAccount()) ? 1 : 0;
        presenter = new ModifyAlipayPresenter();
        presenter.setView(this);

        if (modifyMode == 1) {
            titleView.setTitle("修改支付宝");
            submitButton.setText("确认修改");
            showProgressDialog("数据获取中...", true);
            // Sent with four empty strings before any input. In modify mode, showResult treats a
            // response whose action is "getAlipay" as the current name and account and fills the
            // inputs with them.
            presenter.submitAlipay("", "", "", "");
        } else {
            titleView.setTitle("绑定支付宝");
            submitButton.setText("立即绑定");
        }

        phone = UserSession.getInstance().getPhone();

        // A known phone is shown masked and locked, so the countdown handler keeps using the
        // unmasked value in phone instead of reading the field.
        if (!TextUtils.isEmpty(phone)) {
            phoneInput.setText(DensityUtils.maskPhone(phone));
            phoneInput.setEnabled(false);
        }
    }

    @Override
    public void initViews() {
        titleView = (CommentTitleView) findViewById(R.id.title_view);
        titleView.setOnTitleClickListener(new CommentTitleView.OnTitleClickListener() {
            @Override
            public void onLeftClick(View view) {
                super.onLeftClick(view);
                onBackPressed();
            }
        });

        submitButton = (TextView) findViewById(R.id.btn_post);
        nameInput = (EditText) findViewById(R.id.input_name);
        alipayInput = (EditText) findViewById(R.id.input_alipay);
        codeInput = (EditText) findViewById(R.id.input_code);
        phoneInput = (EditText) findViewById(R.id.input_phone);
        codeButton = (CountdownBotton) findViewById(R.id.btn_get_code);
        nameClearIcon = (ImageView) findViewById(R.id.input_name_clear);
        alipayClearIcon = (ImageView) findViewById(R.id.input_alipay_clear);

        // Submit starts disabled; updateSubmitState enables it once name, account and code are all
        // non-empty.
        submitButton.setEnabled(false);
        nameClearIcon.setVisibility(View.INVISIBLE);
        alipayClearIcon.setVisibility(View.INVISIBLE);

        nameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The value is trimmed, so input made only of spaces counts as empty for both the
                // clear icon and the submit state.
                alipayName = s.toString().trim();
                if (alipayName.length() > 0) {
                    nameClearIcon.setVisibility(View.VISIBLE);
                } else {
                    nameClearIcon.setVisibility(View.INVISIBLE);
                }
                updateSubmitState();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        alipayInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                alipayAccount = s.toString().trim();
                if (alipayAccount.length() > 0) {
                    alipayClearIcon.setVisibility(View.VISIBLE);
                } else {
                    alipayClearIcon.setVisibility(View.INVISIBLE);
                }
                updateSubmitState();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The code input has no clear icon; it only feeds the submit state.
                verificationCode = s.toString().trim();
                updateSubmitState();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        nameClearIcon.setOnClickListener(this);
        alipayClearIcon.setOnClickListener(this);

        codeButton.setOnCountdownClickListener(new CountdownBotton.OnCountdownClickListener() {
            @Override
            public void onCountdownClick() {
                // The typed number is read on each tap while the field is editable (no number was
                // known); numbers shorter than 11 characters are rejected.
                if (phoneInput.isEnabled()) {
                    phone = phoneInput.getText().toString().trim();
                }
                if (phone.length() < 11) {
                    ToastUtil.show("请输入正确的手机号");
                    return;
                }
                getVerificationCode(phone);
            }
        });

        submitButton.setOnClickListener(this);

        // When the session holds a service entry with a non-empty id, its description is shown and
        // a tap copies the id to the clipboard; otherwise the view keeps its layout text.
        final ServerBean serverBean = UserSession.getInstance().getKefuService();
        if (serverBean != null) {
            if (!TextUtils.isEmpty(serverBean.getService_id())) {
                TextView idView = findViewById(R.id.withdrawal_service);
                idView.setText(serverBean.getService_desc());
                idView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DensityUtils.copyToClipboard(ModifyAlipayActivity.this, serverBean.getService_id());
                        ToastUtil.show("客服ID已复制到粘贴板");
                    }
                });
            }
        }
    }

    /**
     * The rule checks only that the three values are non-empty; the phone is checked separately,
     * when a code is requested.
     */
    private void updateSubmitState() {
        if (TextUtils.isEmpty(alipayName) || TextUtils.isEmpty(alipayAccount) || TextUtils.isEmpty(verificationCode)) {
            submitButton.setEnabled(false);
        } else {
            submitButton.setEnabled(true);
        }
    }

    /**
     * 显示提示弹框
     */
    private void showConfirmDialog() {
        // The dialog cannot be cancelled with back but can be closed by touching outside it; only
        // confirm goes on to verifyAndBind, and cancel does nothing.
        QuireDialog.create(this)
                .setTitle("提示")
                .setMessage("请确认账号姓名无误，提交后将无法更改！")
                .setNegativeButton("取消")
                .setPositiveButton("确定")
                .setDialogCancelable(false)
                .setDialogCanceledOnTouchOutside(true)
                .setListener(new QuireDialog.QuireDialogListener() {
                    @Override
                    public void onConfirm() {
                        verifyAndBind();
                    }

                    @Override
                    public void onCancel() {

                    }
                })
                .show();
    }

    @Override
    public void onClick(View view) {
        // Clearing a field fires its text watcher, which hides the clear icon and disables submit
        // again.
        switch (view.getId()) {
            case R.id.input_name_clear:
                nameInput.setText("");
                break;
            case R.id.input_alipay_clear:
                alipayInput.setText("");
                break;
            case R.id.btn_post:
                showConfirmDialog();
                break;
        }
    }

    public void getVerificationCode(String phone) {
        showProgressDialog("正在请求发送验证码...", true);
        // The purpose is "modify_alipay" in modify mode and "bind_alipay" otherwise; this result
        // comes back through the callback, not through the view interface.
        presenter.sendVerifyCode(phone, modifyMode == 1 ? "modify_alipay" : "bind_alipay", new ResultCallback() {
            @Override
            public void onSuccess(Object bean) {
                closeProgressDialog();
                ToastUtil.show("验证码已发送至您的手机");
                if (bean != null && bean instanceof VerificationInfo) {
                    // The countdown defaults to 60, and a non-empty delay_time replaces it: "90"
                    // gives 90, while an empty value keeps 60. Only a VerificationInfo result
                    // starts the countdown; the sent toast shows either way.
                    int delayTime = 60;
                    VerificationInfo verificationInfo = (VerificationInfo) bean;
                    if (!TextUtils.isEmpty(verificationInfo.getDelay_time())) {
                        delayTime = Integer.parseInt(verificationInfo.getDelay_time());
                    }
                    codeButton.startCountdown(delayTime);
                }
            }

            @Override
            public void onError(int statusCode, String des) {
                closeProgressDialog();
                ToastUtil.show(des);
            }
        });
    }

    /**
     * 验证验证码并绑定
     */
    private void verifyAndBind() {

        DensityUtils.hideKeyboard(codeInput);

        // Runs from the confirm dialog; an empty code returns here before any progress dialog
        // opens.
        if (TextUtils.isEmpty(verificationCode)) {
            ToastUtil.show("验证码不能为空");
            return;
        }
        showProgressDialog("验证中,请稍后..", true);
        // The unmasked phone goes with the code, name and account; complete() closes the progress
        // dialog.
        presenter.submitAlipay(phone, verificationCode, alipayName, alipayAccount);
    }

    @Override
    public void showResult(JSONObject jsonObject) {

        // The prefill branch applies only in modify mode; every other response, in either mode, is
        // handled as a successful submit.
        if (modifyMode == 1 && "getAlipay".equals(jsonObject.optString("action"))) {
            alipayName = jsonObject.optString("alipay_name");
            alipayAccount = jsonObject.optString("alipay_account");

            nameInput.setText(alipayName);
            // optString yields an empty string for a missing key, so each cursor is placed at the
            // end of a valid string.
            nameInput.setSelection(alipayName.length());

            alipayInput.setText(alipayAccount);
            alipayInput.setSelection(alipayAccount.length());

        } else {
            //绑定 修改都存储手机号
            UserSession.getInstance().setPhone(phone);

            // Both modes store the bind_alipay flag as "1" and post "alipay" with tag
            // "user_change" before the mode-specific step.
            SettingsStore.getInstance().putString("bind_alipay", "1");
            EventBus.getDefault().post("alipay", "user_change");

            if (modifyMode == 0) {
                //绑定
                UrlRouter.launchWithArgs(BindSuccessActivity.class.getName(), new String[]{"type", "1"});
            } else {
                ToastUtil.show("修改成功");

                // A modify emits true and then completes the subject; a back press emits false
                // instead.
                BindResultBus.getInstance().getSubject().onNext(true);
                BindResultBus.getInstance().getSubject().onCompleted();
            }
            // Finishes in both modes; the bind path has already started BindSuccessActivity.
            finish();
        }
    }

    @Override
    public void complete() {
        closeProgressDialog();
    }

    @Override
    public void onDestroy() {
        // The countdown is cancelled and the presenter's view detached before super.onDestroy
        // runs.
        codeButton.cancelCountdown();
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        DensityUtils.hideKeyboard(codeInput);
        // Back always emits false and completes the subject; a successful submit finishes without
        // passing through here.
        BindResultBus.getInstance().getSubject().onNext(false);
        BindResultBus.getInstance().getSubject().onCompleted();
        super.onBackPressed();
    }

    @Override
    public void showErrorView() {

    }
}
