/*
 * Builds the finish screen from activity_cpl_finish and adds one CplFinishTaskView to its
 * task_group row, with no data set on it.
 */
package com.eltavex.duoduo.cpl.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.LinearLayout;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.base.TopBaseActivity;
import com.eltavex.duoduo.cpl.view.CplFinishTaskView;
import com.eltavex.duoduo.util.ScreenUtils;

import app.util.Logger;

public class CplFinishSuccessActivity extends TopBaseActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cpl_finish);
        LinearLayout mTaskLayout = findViewById(R.id.task_group);
        // Item width is half of the screen width minus 114, then passed through dpToPx. For a
        // screen width of 360 that is (360 - 114) / 2 = 123 before conversion.
        float mRealWidth = (ScreenUtils.getScreenWidth() - 114.0f) / 2.0f;
        CplFinishTaskView view = new CplFinishTaskView(this);
        Logger.log("CplFinishSuccessActivity", "ITEM_WIDTH:" + ScreenUtils.dpToPx(mRealWidth));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ScreenUtils.dpToPx(mRealWidth), LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(ScreenUtils.dpToPx(8), 0, ScreenUtils.dpToPx(8), 0);
        view.setLayoutParams(params);
        mTaskLayout.addView(view);
    }
}
