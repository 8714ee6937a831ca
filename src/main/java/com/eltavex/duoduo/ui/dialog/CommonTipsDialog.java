package com.eltavex.duoduo.ui.dialog;

import android.app.Activity;
import android.text.TextUtils;

import java.util.List;

/**
 * Tips dialog: a title, the tip lines one per paragraph, an action and a cancel button.
 */
public class CommonTipsDialog extends ChainDialog<CommonTipsDialog> {

    /** The action button calls onConfirm and onAction. */
    public abstract static class Listener {
        public void onConfirm() {
        }

        public void onAction() {
        }
    }

    private Listener listener;

    public CommonTipsDialog(Activity activity) {
        super(activity);
        buildCard(false);
        showButtons(null, "知道了");
    }

    public static CommonTipsDialog create(Activity activity) {
        return new CommonTipsDialog(activity);
    }

    /** Title, action button and cancel button texts; an empty button text hides that button. */
    public CommonTipsDialog setTitles(String title, String action, String cancel) {
        showText(titleView, title);
        showButtons(TextUtils.isEmpty(cancel) ? null : cancel, TextUtils.isEmpty(action) ? "知道了" : action);
        return this;
    }

    public CommonTipsDialog setButtons(String title, String action, String cancel) {
        return setTitles(title, action, cancel);
    }

    public CommonTipsDialog setContents(List<String> lines) {
        showText(messageView, lines == null ? null : TextUtils.join("\n", lines));
        return this;
    }

    public CommonTipsDialog setContent(List<String> lines) {
        return setContents(lines);
    }

    public CommonTipsDialog setListener(Listener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    void onPositiveClick() {
        if (listener != null) {
            listener.onConfirm();
            listener.onAction();
        }
    }
}
