// Helper of the GDT ad SDK stand-ins (not part of the SDK): there is no ad network here, so every
// ad is a plain grey placeholder view and every callback is posted to the main Looper.
package com.qq.e.comm.util;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

public final class StandInAds {

    /** Code the stand-ins report when the ad id is empty: the real SDK has no ad for it either. */
    public static final int NO_AD = 5004;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private StandInAds() {
    }

    public static void post(Runnable r) {
        MAIN.post(r);
    }

    public static void postDelayed(Runnable r, long delayMs) {
        MAIN.postDelayed(r, delayMs);
    }

    public static void cancel(Runnable r) {
        MAIN.removeCallbacks(r);
    }

    public static boolean hasAd(String posId) {
        return !TextUtils.isEmpty(posId);
    }

    public static AdError noAd() {
        return new AdError(NO_AD, "no ad for this placement");
    }

    public static TextView placeholder(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.GRAY);
        view.setMinHeight(100);
        return view;
    }
}
