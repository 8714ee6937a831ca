// Part of the small working replacement of the third-party mini-game SDK, which can't be had:
// BaseDialog2, written from the app's calls to it (see README, stand-ins).
package com.cmcm.cmgame.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;

/**
 * Part of the small working replacement of the mini-game SDK (its own classes could not be had):
 * a dialog that shows its layout and then lets the subclass bind its views.
 */
public abstract class BaseDialog2 extends Dialog {

    public BaseDialog2(Activity activity) {
        super(activity);
    }

    public abstract int getLayoutId();

    public abstract void bindViews();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getLayoutId());
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        bindViews();
    }
}
