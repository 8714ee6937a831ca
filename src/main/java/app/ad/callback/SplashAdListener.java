/*
 * Splash ad listener for presentation, clicks, the countdown tick, exposure, dismissal and load
 * results; both load success and failure receive an expiry timestamp.
 */
package app.ad.callback;

public interface SplashAdListener {
    void onADPresent();
     void onAdFailed( int errorId, String errorMsg, long expireTimestamp);
    void onADClicked();
    /**
     * 倒计时回调，返回广告还将被展示的剩余时间。
     *
     * @param millisUntilFinished 剩余毫秒数
     */
    void onADTick(long millisUntilFinished);
    /**
     * 广告曝光回调
     */
    void onADExposure();
    /**
     * 广告加载结果回调
     *
     * @param expireTimestamp : 广告有效期
     */
    void onADLoaded(long expireTimestamp);
    /**
     * 广告消失时回调
     */
    void onADDismissed();
}
