// Helper of the CSJ/Pangle ad SDK stand-ins (not part of the SDK): there is no ad network here, so
// every ad is a plain grey placeholder view and every callback is posted to the main Looper.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

final class StandIn {

    /** Error code the stand-ins report when the code id is empty: the real SDK has no ad for it either. */
    static final int NO_AD = 20001;
    static final String NO_AD_MSG = "no ad for this code id";
    /** How long a placeholder splash stays, and how long a placeholder video "plays". */
    static final long SPLASH_MS = 5000;
    static final long PLAY_MS = 3000;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private StandIn() {
    }

    static void post(Runnable r) {
        MAIN.post(r);
    }

    static void postDelayed(Runnable r, long delayMs) {
        MAIN.postDelayed(r, delayMs);
    }

    static void cancel(Runnable r) {
        MAIN.removeCallbacks(r);
    }

    static boolean hasAd(AdSlot slot) {
        return slot != null && !TextUtils.isEmpty(slot.getCodeId());
    }

    static TextView placeholder(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.DKGRAY);
        view.setMinHeight(100);
        return view;
    }
}
