/*
 * Lets a logged-in user find another account bound to a phone number and switch to it. The
 * activity checks the phone and verification-code inputs, asks FindAcountPresenter first for a
 * code and then for the lookup, and gets the replies through the FindAccountView callbacks
 * findResult, findNone, exchangeResult and complete. A found account goes through two
 * non-cancelable dialogs, a confirm dialog and then a warning, before exchangeAccount is called.
 * exchangeResult then offers a button that clears the session and relaunches SplashActivity. The
 * presenter is created in onCreate and detached in onDestroy, and the status argument "0" marks a
 * tips-only lookup while "1" marks a real search.
 */
package com.eltavex.duoduo.user.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.base.BaseActivity;
import com.eltavex.duoduo.start.manager.AppManager;
import com.eltavex.duoduo.start.ui.SplashActivity;
import com.eltavex.duoduo.ui.dialog.CommonDialog;
import com.eltavex.duoduo.ui.dialog.ExclamatoryMarkConfirmDialog;
import com.eltavex.duoduo.user.bean.FindAcountResultBean;
import com.eltavex.duoduo.user.bean.VerificationInfo;
import com.eltavex.duoduo.user.view.FindAcountConfirmDialog;
import com.eltavex.duoduo.view.widget.CommentTitleView;
import com.eltavex.duoduo.view.widget.CountdownBotton;

import app.router.UrlRouter;
import app.report.FindAcountPresenter;
import user.session.UserSession;
import user.view.FindAccountView;
import user.view.ResultCallback;
import app.util.DensityUtils;
import app.util.ToastUtil;

public class FindAcountActivity extends BaseActivity implements FindAccountView {
    /**
     * Taken from the session in initData; if it stays empty the screen closes itself straight
     * away.
     */
    public String userId;
    public EditText phoneInput;
    public EditText codeInput;
    public TextView findButton;
    public CountdownBotton codeButton;

    public FindAcountPresenter presenter;
    public Animation shakeAnimation;

    /**
     * Latest trimmed text of the two inputs, kept by the text watchers only so updateFindButton
     * can decide the button state; findAccount and requestCode read the fields again themselves.
     */
    public String phoneNumber;
    public String verifyCode;


    @Override
    public void initData() {
        if (UserSession.getInstance().isLoggedIn()){
            userId=UserSession.getInstance().getUserId();
        }

        // Covers both a logged-out session and a logged-in one that returns an empty id; the toast
        // asks the user to log in first.
        if (TextUtils.isEmpty(userId)){
            ToastUtil.showToast("用户标识为空，请先登录");
            finish();
        }


    }

    @Override
    public void initViews() {

        CommentTitleView commentTitle = this.findViewById(R.id.title_view);
        commentTitle.setOnTitleClickListener(new CommentTitleView.OnTitleClickListener() {

            @Override
            public void onBackClick(View v) {
                super.onBackClick(v);
                onBackPressed();
            }

            @Override
            public void onMenuClick(View v) {
                super.onMenuClick(v);
                // The title menu opens AppManager page 0, the same target as the service button in
                // the findNone dialog.
                AppManager.getInstance().openPage(FindAcountActivity.this, 0);
            }
        });


        findButton = (TextView) findViewById(R.id.btn_find);
        phoneInput = (EditText) findViewById(R.id.input_phone);
        codeInput = (EditText) findViewById(R.id.input_code);
        codeButton = (CountdownBotton) findViewById(R.id.btn_get_code);

        findButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                findAccount();
            }
        });
        // Starts disabled; only updateFindButton enables it, once both watchers have seen
        // non-empty trimmed text.
        findButton.setEnabled(false);

        phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trimmed, so input made only of spaces counts as empty and keeps the find button
                // disabled.
                phoneNumber = s.toString().trim();
                updateFindButton();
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
                verifyCode = s.toString().trim();
                updateFindButton();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // The countdown button's click goes through requestCode, so nothing is sent until the
        // phone number passes its checks.
        codeButton.setOnCountdownClickListener(new CountdownBotton.OnCountdownClickListener() {
            @Override
            public void onCountdownClick() {
                requestCode();
            }
        });

    }

    @Override
    public void showErrorView() {

    }

    /**
     * Checks run in order, empty first and then format, and stop at the first failure; only the
     * empty case shakes the field, and the null guard covers the time before onCreate loads the
     * animation.
     */
    public final void requestCode() {
        String phone = phoneInput.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast("手机号码不能为空");
            if (shakeAnimation != null) {
                phoneInput.startAnimation(shakeAnimation);
            }
            return;
        }
        if (!DensityUtils.isMobileNumber(phone)) {
            ToastUtil.showToast("手机号码格式不正确");
            return;
        }
        getVerificationCode(phone);
    }

    /**
     * Sends the code request with the purpose "bind_phone" behind a progress dialog, which both
     * callbacks close; on error the server message is shown as a toast.
     */
    public void getVerificationCode(String mobile) {
        showProgressDialog("正在请求发送验证码...", true);
        presenter.getVerificationCode(mobile, "bind_phone", new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                closeProgressDialog();
                ToastUtil.showToast("验证码已发送至您的手机");
                // The countdown only starts when the payload is a VerificationInfo, so any other
                // success result leaves the button ready to be tapped again.
                if (result != null && result instanceof VerificationInfo) {
                    VerificationInfo info = (VerificationInfo) result;
                    // Countdown length in seconds: 60 when delay_time is blank, otherwise its
                    // parsed value, so "90" gives 90.
                    int time = 60;
                    if (!TextUtils.isEmpty(info.getDelay_time())) {
                        time = Integer.parseInt(info.getDelay_time());
                    }
                    codeButton.startCountdown(time);
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                closeProgressDialog();
                ToastUtil.showToast(message);
            }
        });

    }

    public final void updateFindButton() {
        if (TextUtils.isEmpty(phoneNumber) || TextUtils.isEmpty(verifyCode)) {
            findButton.setEnabled(false);
        } else {
            findButton.setEnabled(true);
        }
    }

    @Override
    public void onBackPressed() {
        // Hides the keyboard of the code field before the base back handling closes the screen.
        DensityUtils.hideKeyboard(codeInput);
        super.onBackPressed();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_acount);
        presenter = new FindAcountPresenter();
        presenter.setView(this);
        // Startup lookup with an empty phone and code and status "0"; findResult treats that
        // status as tips-only and fills find_tips from it.
        presenter.findAccount("", "","0");

        shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);
    }

    @Override
    public void onDestroy() {
        // Stops the shake animation and the countdown before the base teardown, then detaches this
        // view from the presenter.
        if (shakeAnimation != null) {
            shakeAnimation.cancel();
        }
        codeButton.stopCountdown();
        super.onDestroy();
        shakeAnimation = null;
        if (presenter != null) {
            presenter.detachView();
        }
    }

    /**
     * Repeats the phone checks of requestCode and adds a non-empty check for the code, each
     * stopping at the first failure; the progress dialog opened here is not closed in this method,
     * and complete() is the callback that closes it.
     */
    public final void findAccount() {
        DensityUtils.hideKeyboard(codeInput);
        String phone = phoneInput.getText().toString().trim();
        String code = codeInput.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast("手机号码不能为空");
            if (shakeAnimation != null) {
                phoneInput.startAnimation(shakeAnimation);
            }
            return;
        }
        if (!DensityUtils.isMobileNumber(phone)) {
            ToastUtil.showToast("手机号码格式不正确");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showToast("验证码不能为空");
            if (shakeAnimation != null) {
                codeInput.startAnimation(shakeAnimation);
            }
            return;
        }
        showProgressDialog("查找中,请稍后..", true);
        presenter.findAccount(phone, code, "1");
    }


    @Override
    public void findResult(final FindAcountResultBean result,String status) {
        // 只返回提示消息
        if ("0".equals(status)) {
            if (!TextUtils.isEmpty(result.getTips())) {
                ((TextView)findViewById(R.id.find_tips)).setText(Html.fromHtml(result.getTips()));
            }
            return;
        }


        if(result==null|| TextUtils.isEmpty(result.getUserid())){
            findNone("亲，未找到和您手机号匹配的账号,您可以联系客服协助哦～");
        }else{
            // No dialog is shown once the activity is finishing, because its window is going away.
            if (isFinishing()){
                return;
            }else{
                FindAcountConfirmDialog.create(FindAcountActivity.this)
                        .showAccountInfo(result)
                        .cancelable2(false)
                        .canceledOnTouchOutside2(false)
                        .setConfirmListener(new FindAcountConfirmDialog.ConfirmListener(){
                            @Override
                            public void onConfirm() {
                                super.onConfirm();
                                showSwitchAccountDialog(result.getUserid());
                            }
                        }).show();
            }
        }
    }

    /**
     * 展示确认账号切换的框
     */
    public final void showSwitchAccountDialog(final String estUserId){
        if (isFinishing()){
            return ;
        }
        // Second, non-cancelable confirmation. Cancel only closes it, while confirm opens a
        // progress dialog and asks the presenter to switch to the found user id; the reply is
        // handled in exchangeResult.
        ExclamatoryMarkConfirmDialog.create(this)
                .setContentText("确定要更换吗？切换账号后当前账号将无法找回了")
                .setButtonTexts("再想想","立即切换")
                .cancelable2(false)
                .canceledOnTouchOutside2(false)
                .setDialogListener(new ExclamatoryMarkConfirmDialog.AbandonListener(){
                    @Override
                    public void onCancel() {
                        super.onCancel();
                    }

                    @Override
                    public void onConfirm() {
                        super.onConfirm();
                        showProgressDialog("账号切换中...");
                        presenter.exchangeAccount(estUserId);
                    }
                })
                .show();

    }


    @Override
    public void exchangeResult(String result) {
        if (isFinishing()){
            return;
        }
        // Non-cancelable success dialog. Its button dismisses the dialog, clears the session,
        // launches SplashActivity and finishes this screen, so the app starts again from the
        // splash screen.
        final CommonDialog dialog=CommonDialog.create(FindAcountActivity.this);
        View dialogView=LayoutInflater.from(FindAcountActivity.this).inflate(R.layout.dialog_exchange_acount_success,null);
        dialogView.findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                //跳转切换页面
                UserSession.getInstance().clearSession();
                UrlRouter.launchClass(SplashActivity.class.getName());
                FindAcountActivity.this.finish();
            }
        });
        dialog.setDialogContent(dialogView)
                .cancelable2(false)
                .canceledOnTouchOutside2(false)
                .show();

    }


    @Override
    public void findNone(String result) {
        if (isFinishing()){
            return;
        }

        // Dialog with two buttons: the service button opens AppManager page 0 and then dismisses,
        // and the submit button only dismisses.
        final CommonDialog dialog=CommonDialog.create(FindAcountActivity.this);
        View dialogView=LayoutInflater.from(FindAcountActivity.this).inflate(R.layout.dialog_find_acount_none,null);
        dialogView.findViewById(R.id.btn_service).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppManager.getInstance().openPage(getContext(), 0);
                dialog.dismiss();
            }
        });
        dialogView.findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setDialogContent(dialogView)
              .cancelable2(false)
              .canceledOnTouchOutside2(false)
              .show();

    }

    @Override
    public void complete() {
        closeProgressDialog();
    }
}
