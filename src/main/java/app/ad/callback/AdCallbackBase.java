/*
 * Base ad callback whose no-op hooks report host visibility as false and ignore tips, exposure,
 * clicks and closing.
 */
package app.ad.callback;

import android.view.View;

public abstract class AdCallbackBase extends ExpressAdCallbackBase {
    public boolean isHostVisible() {
        return false;
    }
    public void onAdTip(String msg){

    }

    public void onAdExposed(View view) {

    }

    public void onAdClicked(View view) {

    }

    public void onAdClosed() {

    }
}
