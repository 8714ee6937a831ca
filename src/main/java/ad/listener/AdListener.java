/*
 * Callbacks for an ad's load, error, show, click and close events.
 */
package ad.listener;

public interface AdListener {

    void onLoaded();

    void onError(String step, int errorCode, String msg);

    void onClosed();

    void onShown();

    void onAdClicked();

}
