/*
 * Shows one completed reward entry: the layout is inflated into this view at construction, and
 * setData then fills a tag, a name and an amount from one NextBean.
 */
package com.eltavex.duoduo.cpl.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.cpa.view.BoldMediumTextView;
import com.eltavex.duoduo.cpl.bean.CplReceiveInfo;

import cpa.util.CpaUtils;

public class CplFinishTaskView extends LinearLayout {

    public CplFinishTaskView(Context context) {
        this(context, null);
    }

    public CplFinishTaskView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CplFinishTaskView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating here means the three text views that setData looks up by id already exist
        // before any caller can reach it.
        inflate(context, R.layout.view_cpl_user_task_finish, this);
    }

    public void setData(CplReceiveInfo.NextBean next) {
        BoldMediumTextView tag = findViewById(R.id.view_tag);
        BoldMediumTextView name = findViewById(R.id.view_name);
        BoldMediumTextView money = findViewById(R.id.view_money);
        // Only the exact type "recharge" selects the recharge label and background. Any other
        // type, null included, gets the task variant, because equals is called on the literal.
        tag.setText("recharge".equals(next.getType()) ? "充值奖励" : "任务奖励");
        tag.setBackgroundResource("recharge".equals(next.getType()) ? R.drawable.bg_cpl_finish_recharge : R.drawable.bg_cpl_finish_task);
        name.setText(next.getName());
        // The amount goes through formatFenToYuan and is shown as "+X元". next itself is used
        // without a null check.
        money.setText(String.format("+%s元", CpaUtils.getInstance().formatFenToYuan(next.getMoney())));
    }
}
