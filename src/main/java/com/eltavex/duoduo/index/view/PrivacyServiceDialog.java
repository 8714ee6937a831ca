package com.eltavex.duoduo.index.view;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.base.BaseDialog;
import com.eltavex.duoduo.start.model.bean.AppConfigBean;

import app.config.manager.ConfigManager;

/**
 * The privacy consent asked at first start: the text links the service agreement and the privacy
 * policy of the app config; the user agrees or declines.
 */
public class PrivacyServiceDialog extends BaseDialog implements View.OnClickListener {

    public interface PrivacyServiceListener {
        void onAgree();

        void onDisagree();
    }

    public PrivacyServiceListener listener;

    public PrivacyServiceDialog(@NonNull Activity activity) {
        super(activity, R.style.CenterDialogAnimationStyle);
        setContentView(R.layout.dialog_privacy_service);
    }

    public static PrivacyServiceDialog create(Activity activity) {
        return new PrivacyServiceDialog(activity);
    }

    public PrivacyServiceDialog withCancelable(boolean cancelable) {
        setCancelable(cancelable);
        return this;
    }

    public PrivacyServiceDialog withCanceledOnTouchOutside(boolean cancel) {
        setCanceledOnTouchOutside(cancel);
        return this;
    }

    public PrivacyServiceDialog setListener(PrivacyServiceListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void initContentView() {
        String service = null;
        String privacy = null;
        AppConfigBean config = ConfigManager.getInstance().getAppConfig();
        if (config != null && config.getProtocol_config() != null) {
            service = config.getProtocol_config().getService_protocol();
            privacy = config.getProtocol_config().getPrivacy_protocol();
        }
        String text = "欢迎使用！在使用前请仔细阅读" + link(service, "《用户服务协议》") + "和" + link(privacy, "《隐私政策》")
                + "。我们会按照协议收集和使用您的设备信息，用于账号、任务与奖励结算；您同意后即可开始使用。";
        TextView content = findViewById(R.id.privacy_content);
        content.setText(Html.fromHtml(text));
        content.setMovementMethod(LinkMovementMethod.getInstance());
        findViewById(R.id.btn_agree).setOnClickListener(this);
        findViewById(R.id.btn_disagree).setOnClickListener(this);
    }

    private static String link(String url, String label) {
        return TextUtils.isEmpty(url) ? label : "<a href=\"" + url + "\">" + label + "</a>";
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (listener == null) {
            return;
        }
        if (v.getId() == R.id.btn_agree) {
            listener.onAgree();
        } else {
            listener.onDisagree();
        }
    }
}
