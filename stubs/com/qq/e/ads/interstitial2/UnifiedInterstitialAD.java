// Stand-in for the GDT ad SDK's UnifiedInterstitialAD: no ad network here. loadAD() reports
// onADReceive (onNoAD when the placement id is empty); show() opens a dialog holding a placeholder
// and reports onADOpened then onADExposure; a tap reports onADClicked; dismissing the dialog (or
// close()) reports onADClosed. All callbacks run on the main Looper.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import com.qq.e.comm.util.StandInAds;

import java.util.HashMap;
import java.util.Map;

public class UnifiedInterstitialAD {

    private final Activity activity;
    private final String posId;
    private final UnifiedInterstitialADListener listener;
    private final Map<String, Object> ext = new HashMap<>();
    private boolean received;
    private boolean destroyed;
    private Dialog dialog;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.activity = activity;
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
                received = true;
                listener.onADReceive();
            }
        });
    }

    public void show() {
        if (!received || destroyed || activity.isFinishing() || dialog != null) {
            return;
        }
        dialog = new Dialog(activity);
        View content = StandInAds.placeholder(activity, "AD");
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onADClicked();
            }
        });
        dialog.setContentView(content);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                dialog = null;
                StandInAds.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onADClosed();
                    }
                });
            }
        });
        dialog.show();
        StandInAds.post(new Runnable() {
            @Override
            public void run() {
                listener.onADOpened();
                listener.onADExposure();
            }
        });
    }

    public void close() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void destroy() {
        destroyed = true;
    }

    public int getAdPatternType() {
        return 1;
    }

    public int getECPMLevel() {
        return 0;
    }

    public Map<String, Object> getExt() {
        return ext;
    }
}
