// Stand-in for the GDT ad SDK's NativeExpressADView: a plain placeholder in place of the express ad.
// render() reports onRenderSuccess; once the rendered view is on screen it reports onADExposure;
// a tap on it reports onADClicked and its close mark reports onADClosed (all on the main Looper).
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.StandInAds;

public class NativeExpressADView extends FrameLayout {

    private final NativeExpressAD.NativeExpressADListener listener;
    private final AdData data;
    private boolean rendered;
    private boolean exposed;
    private boolean destroyed;

    NativeExpressADView(Context context, ADSize size, String posId, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
        this.data = new AdData("GDT ad " + posId);
        TextView content = StandInAds.placeholder(context, "AD");
        content.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!destroyed) {
                    listener.onADClicked(NativeExpressADView.this);
                }
            }
        });
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        TextView close = new TextView(context);
        close.setText("×");
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!destroyed) {
                    listener.onADClosed(NativeExpressADView.this);
                }
            }
        });
        addView(close, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP));
    }

    public AdData getBoundData() {
        return data;
    }

    public void setMediaListener(NativeExpressMediaListener mediaListener) {
    }

    public void preloadVideo() {
    }

    public void render() {
        StandInAds.post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                rendered = true;
                listener.onRenderSuccess(NativeExpressADView.this);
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
        if (rendered && !exposed && !destroyed && getWindowToken() != null) {
            exposed = true;
            listener.onADExposure(this);
        }
    }

    public void destroy() {
        destroyed = true;
    }
}
