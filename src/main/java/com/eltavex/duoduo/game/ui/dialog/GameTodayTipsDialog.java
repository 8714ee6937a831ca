/*
 * Shows a centered tips dialog from the dialog_game_today_tips layout, sized by DensityUtils after
 * the layout is set. setRewardMoney fills in the reward line, and the submit button only closes
 * the dialog.
 */
package com.eltavex.duoduo.game.ui.dialog;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.base.BaseDialog;

import app.util.DensityUtils;

public class GameTodayTipsDialog extends BaseDialog {
    public GameTodayTipsDialog(@NonNull Activity activity) {
        super(activity, R.style.CenterDialogAnimationStyle);
        setContentView(R.layout.dialog_game_today_tips);
        DensityUtils.adjustDialogSize(this);
    }

    public static GameTodayTipsDialog create(Activity activity) {
        return new GameTodayTipsDialog(activity);
    }

    /**
     * Wraps the given amount in the fixed label, so "5" shows as 【活动奖励5元】. It returns this so the
     * call can be chained after create.
     */
    public GameTodayTipsDialog setRewardMoney(String rewardMoney){
        ((TextView)findViewById(R.id.tv_reward_money)).setText(String.format("【活动奖励%s元】",rewardMoney));
        return this;
    }

    @Override
    public void initContentView() {
        // The submit button only dismisses the dialog and reports nothing back to the caller.
        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}
