// Part of the small working replacement of the third-party mini-game SDK, which can't be had:
// DislikeDialog, written from the app's calls to it (see README, stand-ins).
package com.cmcm.cmgame.dislike;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.FilterWord;

import java.util.List;

/**
 * Part of the small working replacement of the mini-game SDK (its own classes could not be had):
 * the "not interested" choice of a list ad: one row per filter word; a tap tells the listener
 * and closes the dialog.
 */
public class DislikeDialog extends Dialog {
    private final List<FilterWord> words;
    private OnDislikeListener listener;

    public interface OnDislikeListener {
        void onDislikeSelected(FilterWord filterWord);
    }

    public DislikeDialog(Context context, List<FilterWord> words) {
        super(context);
        this.words = words;
    }

    public void setOnDislikeListener(OnDislikeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout list = new LinearLayout(getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (12 * getContext().getResources().getDisplayMetrics().density);
        for (final FilterWord word : words) {
            TextView row = new TextView(getContext());
            row.setText(word.getName());
            row.setPadding(padding, padding, padding, padding);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onDislikeSelected(word);
                    }
                    dismiss();
                }
            });
            list.addView(row);
        }
        setContentView(list);
    }
}
