/*
 * Abstract express-ad callback with empty methods, so subclasses override only the error,
 * loaded-list, load, attach or detach events they need.
 */
package app.ad.callback;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

public abstract class ExpressAdCallbackBase {

    public void onAdError(int code, String msg) {

    }

     public void onAdsLoaded(List<TTNativeExpressAd> list){

    }

   public void onAdLoad() {


    }


   public void onViewAttached(View view) {


    }


   public void onViewDetached(View view){


    }

}
