/*
 * A non-cancelable guide dialog: tapping the guide image opens a navigation route through
 * UrlRouter and then dismisses the dialog.
 */
package com.eltavex.duoduo.index.view;

import android.view.View;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.base.BaseDialog;

import app.router.UrlRouter;

/**
 * 新手引导
 */
public class NewbiesGuideDialog extends BaseDialog {

    /**
     * Protected, so instances come from subclasses or this package.
     */
    protected NewbiesGuideDialog() {
        super(null);
    }

    @Override
    public void initContentView() {

        setCancelable(false);
        setCanceledOnTouchOutside(false);

        View.OnClickListener closeOnclickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UrlRouter.open("lezhuan://navigation?type=1&content={\"target_id\":\"3\"}");
                dismiss();
            }
        };

        findViewById(R.id.guide_tips_img).setOnClickListener(closeOnclickListener);

    }
}
