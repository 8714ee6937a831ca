package com.eltavex.duoduo.user.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.Wisganish.hualala.R;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.kk.securityhttp.domain.ResultInfo;

import java.util.Map;

import app.client.core.http.HttpClient;
import app.mvp.BaseView;
import app.mvp.NetworkPresenter;
import app.report.FindAcountPresenter;
import app.util.ToastUtil;
import net.ellazo.ApiPaths;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import user.session.PhoneBindFlow;
import user.session.UserSession;
import user.view.ResultCallback;

/**
 * Asks for a phone number and its SMS code and hands the result to PhoneBindFlow's subject. With
 * extra afterBind "1" the phone is bound here (bind_mobile) and the phone is sent on success;
 * otherwise "phone&&code" is sent for the caller to bind together with its own request.
 */
public class BindPhoneActivity extends Activity {
    private EditText phoneInput;
    private EditText codeInput;
    private boolean afterBind;
    private final NetworkPresenter<BaseView> network = new NetworkPresenter<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);
        afterBind = "1".equals(getIntent().getStringExtra("afterBind"));
        phoneInput = (EditText) findViewById(R.id.bind_phone_input);
        codeInput = (EditText) findViewById(R.id.bind_code_input);
        findViewById(R.id.bind_send_code).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendCode();
            }
        });
        findViewById(R.id.bind_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
    }

    private void sendCode() {
        String phone = phoneInput.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast("请输入手机号");
            return;
        }
        if (phone.length() < 11) {
            ToastUtil.showToast("请输入正确的手机号");
            return;
        }
        new FindAcountPresenter().getVerificationCode(phone, "bind", new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                ToastUtil.showToast("验证码已发送");
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtil.showToast(msg);
            }
        });
    }

    private void confirm() {
        final String phone = phoneInput.getText().toString().trim();
        String code = codeInput.getText().toString().trim();
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code)) {
            ToastUtil.showToast("请输入手机号和验证码");
            return;
        }
        if (phone.length() < 11) {
            ToastUtil.showToast("请输入正确的手机号");
            return;
        }
        if (!afterBind) {
            PhoneBindFlow.getInstance().getOrCreateSubject().onNext(phone + "&&" + code);
            finish();
            return;
        }
        String url = ApiPaths.getInstance().getBindMobileUrl();
        Map<String, String> params = network.buildParams(url);
        params.put("mobile", phone);
        params.put("code", code);
        network.addSubscription(HttpClient.getInstance(this)
                .request(url, new TypeToken<ResultInfo<JsonElement>>() {
                }.getType(), params, NetworkPresenter.getSessionInfo(), NetworkPresenter.sIsDebug,
                        NetworkPresenter.sIsRelease, NetworkPresenter.sIsTest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResultInfo<JsonElement>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast("请求失败,请检查网络连接状态");
                    }

                    @Override
                    public void onNext(ResultInfo<JsonElement> result) {
                        if (result.getCode() == 1) {
                            UserSession.getInstance().setPhone(phone);
                            PhoneBindFlow.getInstance().getOrCreateSubject().onNext(phone);
                            finish();
                        } else {
                            ToastUtil.showToast(result.getMsg());
                        }
                    }
                }));
    }

    @Override
    protected void onDestroy() {
        network.unsubscribe();
        super.onDestroy();
    }
}
