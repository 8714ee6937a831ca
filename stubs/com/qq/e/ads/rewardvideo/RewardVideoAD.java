// Stand-in for the GDT ad SDK's RewardVideoAD: no ad network and no video here. loadAD() reports
// onADLoad then onVideoCached (onError when the placement id is empty); showAD() "plays" a
// placeholder video of PLAY_MS: onADShow, onADExpose, then onReward, onVideoComplete and onADClose.
// All callbacks run on the main Looper.
package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.os.SystemClock;

import com.qq.e.comm.util.StandInAds;

import java.util.HashMap;
import java.util.Map;

public class RewardVideoAD {

    public static final long PLAY_MS = 3000;
    private static final long VALID_MS = 30 * 60 * 1000L;

    private final String posId;
    private final RewardVideoADListener listener;
    private final Map<String, Object> exts = new HashMap<>();
    private Object tag;
    private boolean loaded;
    private boolean shown;
    private long expireTimestamp;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Map<String, Object> getExts() {
        return exts;
    }

    public void loadAD() {
        StandInAds.post(new Runnable() {
            @Override
            public void run() {
                if (!StandInAds.hasAd(posId)) {
                    listener.onError(StandInAds.noAd());
                    return;
                }
                loaded = true;
                shown = false;
                expireTimestamp = SystemClock.elapsedRealtime() + VALID_MS;
                listener.onADLoad();
                listener.onVideoCached();
            }
        });
    }

    public boolean hasShown() {
        return shown;
    }

    public long getExpireTimestamp() {
        return expireTimestamp;
    }

    public void showAD() {
        if (!loaded || shown) {
            return;
        }
        shown = true;
        StandInAds.post(new Runnable() {
            @Override
            public void run() {
                listener.onADShow();
                listener.onADExpose();
            }
        });
        StandInAds.postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.onReward();
                listener.onVideoComplete();
                listener.onADClose();
            }
        }, PLAY_MS);
    }
}
