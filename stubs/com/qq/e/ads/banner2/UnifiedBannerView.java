// Stand-in for the GDT ad SDK's UnifiedBannerView: no ad network here. loadAD() fills the view with a
// placeholder and reports onADReceive, then onADExposure once it is on screen (onNoAD when the
// placement id is empty); a tap reports onADClicked and the close mark onADClosed. Main Looper only.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.e.comm.util.StandInAds;

public class UnifiedBannerView extends FrameLayout {

    private final String posId;
    private final UnifiedBannerADListener listener;
    private boolean received;
    private boolean exposed;
    private boolean destroyed;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        StandInAds.post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                if (!StandInAds.hasAd(posId)) {
                    listener.onNoAD(StandInAds.noAd());
                    return;
                }
                removeAllViews();
                TextView content = StandInAds.placeholder(getContext(), "AD");
                content.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onADClicked();
                    }
                });
                addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                TextView close = new TextView(getContext());
                close.setText("×");
                close.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        removeAllViews();
                        listener.onADClosed();
                    }
                });
                addView(close, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP));
                received = true;
                listener.onADReceive();
                exposeIfShown();
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        StandInAds.post(new Runnable() {
            @Override
            public void run() {
                exposeIfShown();
            }
        });
    }

    private void exposeIfShown() {
        if (received && !exposed && !destroyed && getWindowToken() != null) {
            exposed = true;
            listener.onADExposure();
        }
    }

    public void destroy() {
        destroyed = true;
        removeAllViews();
    }
}
