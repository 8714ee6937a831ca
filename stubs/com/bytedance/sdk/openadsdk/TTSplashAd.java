// Stand-in for the CSJ/Pangle ad SDK's TTSplashAd: a placeholder splash view. Once it is on screen it
// reports onAdShow, then onAdTimeOver after 5 s; its skip mark reports onAdSkip and a tap onAdClicked.
// All callbacks run on the main Looper.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TTSplashAd {

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    private final FrameLayout view;
    private AdInteractionListener listener;
    private boolean shown;
    private boolean ended;

    private final Runnable timeOver = new Runnable() {
        @Override
        public void run() {
            if (!ended && listener != null) {
                ended = true;
                listener.onAdTimeOver();
            }
        }
    };

    TTSplashAd(Context context) {
        view = new FrameLayout(context) {
            @Override
            protected void onAttachedToWindow() {
                super.onAttachedToWindow();
                StandIn.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!shown && listener != null) {
                            shown = true;
                            listener.onAdShow(view, TTAdConstant.INTERACTION_TYPE_BROWSER);
                            StandIn.postDelayed(timeOver, StandIn.SPLASH_MS);
                        }
                    }
                });
            }

            @Override
            protected void onDetachedFromWindow() {
                super.onDetachedFromWindow();
                StandIn.cancel(timeOver);
            }
        };
        TextView content = StandIn.placeholder(context, "AD");
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAdClicked(view, TTAdConstant.INTERACTION_TYPE_BROWSER);
                }
            }
        });
        view.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        TextView skip = new TextView(context);
        skip.setText("skip");
        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ended && listener != null) {
                    ended = true;
                    StandIn.cancel(timeOver);
                    listener.onAdSkip();
                }
            }
        });
        view.addView(skip, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP));
    }

    public View getSplashView() {
        return view;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }
}
