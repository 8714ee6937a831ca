package app.ad.callback;

public abstract class AdCallbackBase extends ExpressAdCallbackBase {
    public boolean isBlocked() {
        return false;
    }
    public void onAdTip(String msg){

    }
}
