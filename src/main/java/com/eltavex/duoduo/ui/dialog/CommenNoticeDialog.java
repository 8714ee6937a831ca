package com.eltavex.duoduo.ui.dialog;

import android.app.Activity;
import android.text.TextUtils;

/**
 * Plain notice: title, message and one button that closes it.
 */
public class CommenNoticeDialog extends ChainDialog<CommenNoticeDialog> {

    public CommenNoticeDialog(Activity activity) {
        super(activity);
        buildCard(true);
        showButtons(null, "确定");
    }

    public static CommenNoticeDialog create(Activity activity) {
        return new CommenNoticeDialog(activity);
    }

    /** Title, message and button text; an empty button text keeps "确定". */
    public CommenNoticeDialog setMessage(String title, String message, String button) {
        showText(titleView, title);
        showText(messageView, message);
        if (!TextUtils.isEmpty(button)) {
            showButton(positiveButton, button);
        }
        return this;
    }
}
