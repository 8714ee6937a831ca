/*
 * Reward video listener for loading, reward, exposure, showing, caching, completion, closing and
 * errors.
 */
package app.ad.callback;

public interface RewardVideoListener {
    void onADLoad();
    void onReward();
    void onADClose();
    void onVideoComplete();
    void onADExpose();
    void onVideoCached();
    void onError(int errCode,String msg);
    void onAdShow();
}
