/*
 * Interaction ad callback for errors, clicks, showing, countdown end and skipping, plus a
 * host-finishing check.
 */
package app.ad.callback;

public interface InteractionAdCallback {

   void onAdError(int code, String msg);
   boolean isHostFinishing();
    // 广告点击
    void onAdClicked();
    // 广告展示
    void onAdShow();
    // 广告倒计时结束
    void onAdTimeOver();
    // 关闭广告
    void onAdSkip();

}
