/*
 * Listener for full-screen video caching, showing, completion, skipping, closing and errors.
 */
package app.ad.callback;

public interface FullScreenVideoListener {
    void onFullScreenVideoCached();
    void onVideoComplete();
    void onAdShow();
    void onAdClose();
    void onSkippedVideo();
    void onError(int code, String message);
}
