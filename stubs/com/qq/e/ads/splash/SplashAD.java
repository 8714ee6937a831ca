// Stand-in for the GDT ad SDK's SplashAD: no ad network here. fetchAndShowIn(container) puts a
// placeholder in the container and reports onADLoaded, onADPresent, onADExposure, then onADTick each
// second and onADDismissed after 5 s (or at once when the skip view is tapped); a tap on the
// placeholder reports onADClicked. An empty placement id gives onNoAD. All on the main Looper.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.util.StandInAds;

public class SplashAD {

    private static final long SHOW_MS = 5000;

    private final Activity activity;
    private final View skipView;
    private final String posId;
    private final SplashADListener listener;
    private long leftMs = SHOW_MS;
    private boolean dismissed;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (dismissed) {
                return;
            }
            if (leftMs <= 0 || activity.isFinishing()) {
                dismiss();
                return;
            }
            listener.onADTick(leftMs);
            leftMs -= 1000;
            StandInAds.postDelayed(this, 1000);
        }
    };

    public SplashAD(Activity activity, View skipView, String posId, SplashADListener listener, int fetchDelay) {
        this.activity = activity;
        this.skipView = skipView;
        this.posId = posId;
        this.listener = listener;
    }

    public void fetchAndShowIn(final ViewGroup container) {
        StandInAds.post(new Runnable() {
            @Override
            public void run() {
                if (!StandInAds.hasAd(posId)) {
                    listener.onNoAD(StandInAds.noAd());
                    return;
                }
                listener.onADLoaded(SystemClock.elapsedRealtime() + 30 * 60 * 1000L);
                View content = StandInAds.placeholder(activity, "AD");
                content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onADClicked();
                    }
                });
                container.addView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                if (skipView != null) {
                    skipView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dismiss();
                        }
                    });
                }
                listener.onADPresent();
                listener.onADExposure();
                tick.run();
            }
        });
    }

    private void dismiss() {
        if (dismissed) {
            return;
        }
        dismissed = true;
        StandInAds.cancel(tick);
        listener.onADDismissed();
    }
}
