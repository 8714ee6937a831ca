package com.eltavex.duoduo.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/**
 * Dialog around a view the caller inflates (with its own buttons); only the cancel settings and the
 * content are set here.
 */
public class CommonDialog extends ChainDialog<CommonDialog> {

    public CommonDialog(Activity activity) {
        super(activity);
    }

    public static CommonDialog create(Context context) {
        return new CommonDialog((Activity) context);
    }

    public static CommonDialog newInstance(Context context) {
        return create(context);
    }

    /** Shows view as the whole dialog. */
    public CommonDialog setDialogView(View view) {
        setContentView(view);
        return this;
    }

    public CommonDialog setView(View view) {
        return setDialogView(view);
    }

    public CommonDialog setDialogContent(View view) {
        return setDialogView(view);
    }

    public CommonDialog setCustomView(View view) {
        return setDialogView(view);
    }

    public CommonDialog setContentLayout(View view) {
        return setDialogView(view);
    }

    public CommonDialog setContent(View view) {
        return setDialogView(view);
    }

    public CommonDialog bindView(View view) {
        return setDialogView(view);
    }

    public CommonDialog withContentView(View view) {
        return setDialogView(view);
    }
}
