/*
 * Shows a dialog that the user can close only with its OK button, and fills it from a
 * NewbiesRedbagBean through bindData. The bean's type picks one of two step layouts. Type "2"
 * shows two reward amounts with their event texts. Any other type shows one reward and an HTML
 * description.
 */
package com.eltavex.duoduo.activity.view;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.text.Html;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.activity.bean.NewbiesRedbagBean;
import com.eltavex.duoduo.base.BaseDialog;

import app.util.DensityUtils;

/**
 * @describtion 新手红包
 **/

public class NewbiesRedbagDialog extends BaseDialog {

    public NewbiesRedbagDialog(@NonNull Activity activity) {
        super(activity);
        // The layout must be set here, because bindData looks up all its views in it.
        setContentView(R.layout.dialog_newbies_redbag);
        DensityUtils.adjustDialog(this);
    }

    public static NewbiesRedbagDialog create(Activity activity) {
        return new NewbiesRedbagDialog(activity);
    }

    @Override
    public void initContentView() {
        findViewById(R.id.dialog_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setCanceledOnTouchOutside(false);
        // With outside touches and cancelling both turned off, the OK button's dismiss is the only
        // way to close the dialog.
        setCancelable(false);
    }

    /**
     * data must not be null, while a null type simply falls into the else branch. The method
     * returns this, so create(activity).bindData(bean) can be chained.
     */
    public NewbiesRedbagDialog bindData(NewbiesRedbagBean data) {
        RelativeLayout actView = findViewById(R.id.act_step1);
        RelativeLayout gameView = findViewById(R.id.game_step1);

        TextView step1Text = findViewById(R.id.step1_label);

        if ("2".equals(data.getType())) {
            gameView.setVisibility(View.VISIBLE);
            actView.setVisibility(View.GONE);
            step1Text.setText(Html.fromHtml("完成第一个任务，只需<font color=\"#FF7F4B\">3分钟</font>"));

            TextView num1Money = findViewById(R.id.num1_reward);
            // Amounts are inserted as plain text; for example, "5" becomes "¥5元".
            num1Money.setText(String.format("¥%s元", data.getAd_amount()));
            TextView num1Text = findViewById(R.id.num1_desc);
            num1Text.setText(data.getEvent());

            TextView num2Money = findViewById(R.id.num2_reward);
            num2Money.setText(String.format("¥%s元", data.getAd_amount1()));
            TextView num2Text = findViewById(R.id.num2_desc);
            num2Text.setText(data.getEvent1());
        } else {
            gameView.setVisibility(View.GONE);
            actView.setVisibility(View.VISIBLE);

            step1Text.setText("完成转盘抽奖，无需下载");
            TextView actReward = findViewById(R.id.newbies_task_reward);
            actReward.setText(String.format("¥%s元", data.getAd_amount()));
            TextView actTips = findViewById(R.id.newbies_task_game_tips);
            // The description is parsed as HTML, so markup in it, such as font colors, shows
            // styled.
            actTips.setText(Html.fromHtml(data.getDesc()));
        }

        return this;
    }
}
