/*
 * Implements every AdListener callback as a no-op, so an instance silently ignores all ad events.
 */
package ad.listener;

public class EmptyAdListener implements AdListener {

    @Override
    public void onLoaded() {
    }

    @Override
    public void onError(String step, int errorCode, String msg) {
    }

    @Override
    public void onClosed() {
    }

    @Override
    public void onShown() {
    }

    @Override
    public void onAdClicked() {
    }
}
