package com.eltavex.duoduo.ui.dialog;

import android.app.Activity;
import android.text.Html;

/**
 * Coin reward notice: the reward text (may hold simple HTML) and a confirm button.
 */
public class CoinRewardDialog extends ChainDialog<CoinRewardDialog> {

    public interface OnConfirmListener {
        void onConfirm();
    }

    private OnConfirmListener listener;

    public CoinRewardDialog(Activity activity) {
        super(activity);
        buildCard(false);
        showText(titleView, "恭喜获得奖励");
        showButtons(null, "确定");
        // The confirm listener decides when the dialog closes.
        positiveButton.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                if (listener != null) {
                    listener.onConfirm();
                } else {
                    dismiss();
                }
            }
        });
    }

    public static CoinRewardDialog create(Activity activity) {
        return new CoinRewardDialog(activity);
    }

    public CoinRewardDialog setContent(String content) {
        showText(messageView, content == null ? null : Html.fromHtml(content));
        return this;
    }

    public CoinRewardDialog setOnConfirmListener(OnConfirmListener listener) {
        this.listener = listener;
        return this;
    }
}
