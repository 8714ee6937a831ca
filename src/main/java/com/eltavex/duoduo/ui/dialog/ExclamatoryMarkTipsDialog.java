package com.eltavex.duoduo.ui.dialog;

import android.app.Activity;

/**
 * Notice with the round "!" mark, a message and one "got it" button.
 */
public class ExclamatoryMarkTipsDialog extends ChainDialog<ExclamatoryMarkTipsDialog> {

    public ExclamatoryMarkTipsDialog(Activity activity) {
        super(activity);
        buildCard(true);
        showButtons(null, "知道了");
    }

    public static ExclamatoryMarkTipsDialog create(Activity activity) {
        return new ExclamatoryMarkTipsDialog(activity);
    }

    public ExclamatoryMarkTipsDialog setMessage(CharSequence message) {
        showText(messageView, message);
        return this;
    }

    public ExclamatoryMarkTipsDialog setTipContent(CharSequence message) {
        return setMessage(message);
    }

    public ExclamatoryMarkTipsDialog showMessage(CharSequence message) {
        return setMessage(message);
    }
}
