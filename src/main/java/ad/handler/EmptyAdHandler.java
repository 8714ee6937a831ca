/*
 * Placeholder handler that never loads or shows an ad. startLoad hands off to the next handler at
 * once, and its event and error reports are dropped.
 */
package ad.handler;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.cmcm.cmgame.adnew.data.AdConfig;

import ad.init.AdInitializer;
import ad.listener.AdListener;
import ad.slot.AdSlot2;

/**没有广告
 */
public class EmptyAdHandler extends BaseAdHandler{

    public EmptyAdHandler(@NonNull Activity activity, @NonNull AdConfig adConfig,
                          AdInitializer adSource,
                          @Nullable AdListener listener, @Nullable AdSlot2 slot) {
        super( activity, adConfig, adSource, listener, slot);
    }


    @Override
    protected void show() {
    }

    @Override
    public void startLoad(){
        // Nothing here calls onLoaded, so showOrNext passes over this handler.
        loadNext();
    }

    @Override
    protected String getAdType(){
        return "empty"  ;
    }


    /**
     * reportState is not overridden, so state reports from ListenerWrapper still go out.
     */
    @Override
    public void reportEvent(byte eventActionType) {
    }

    @Override
    public void reportError(String step, int errorCode, String msg) {
    }

}
