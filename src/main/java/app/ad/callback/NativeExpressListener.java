/*
 * Listener that receives a native express ad view when it loads, renders and is exposed, plus a
 * close event.
 */
package app.ad.callback;

import com.qq.e.ads.nativ.NativeExpressADView;

public interface NativeExpressListener {
    void onAdLoaded(NativeExpressADView nativeExpressAdView);
    void onRenderSuccess(NativeExpressADView nativeExpressAdView);
    void onADExposure(NativeExpressADView nativeExpressAdView);
    void onADClosed();
}
