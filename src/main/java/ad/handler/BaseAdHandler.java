/*
 * Base class for one link in a chain of ad loaders. requestAd starts loading this handler, and an
 * empty ad id, an empty result or an error passes the request to the next link. When the last link
 * gives up, the caller gets a final onError on the UI thread. Subclasses implement startLoad and
 * show and report back through ListenerWrapper, whose callbacks set the loaded, exposed, clicked
 * and closed flags, forward to the caller's listener and send reports. destroy cascades down the
 * chain.
 */
package ad.handler;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.cmcm.cmgame.adnew.data.AdConfig;

import ad.init.AdInitializer;
import ad.listener.AdListener;
import ad.slot.AdSlot2;

import com.game.sdk.report.ErrorReporter;
import com.game.sdk.report.ListAdReporter;
import com.game.sdk.util.ReportHelper;
import com.game.sdk.util.ThreadHelper;

public abstract class BaseAdHandler  {

    private AdConfig adConfig;
    protected Activity activity;
    protected Context context;
    private BaseAdHandler next;
    protected ListenerWrapper listenerWrapper;
    private AdSlot2 slotInfo;
    protected String adId;
    private String adType;

    /**
     * Set only by ListenerWrapper.onLoaded; it decides whether showOrNext shows this handler or
     * passes the call on.
     */
    private boolean loaded;
    private boolean exposed;
    private boolean clicked;
    private boolean closed;
    /**
     * Once set, loadNext no longer advances the chain from this handler.
     */
    private boolean destroyed;

    public BaseAdHandler(@NonNull Activity activity,
                         @NonNull AdConfig adConfig,
                         AdInitializer adSource,
                         @Nullable AdListener listener,
                         @Nullable AdSlot2 slot) {
        this.activity = activity;
        // Keeps the application context, which destroy does not clear, unlike activity.
        this.context = activity.getApplication();
        this.listenerWrapper = new ListenerWrapper(listener);
        this.slotInfo = slot;
        this.adId = adConfig.getAdId();
        this.adType = adConfig.getAdType();
        this.adConfig = adConfig;
    }

    private String getPageType() {
        if (adConfig != null) {
            return adConfig.getPageType();
        }
        return "";
    }

    /**
     * A null or empty adId skips startLoad entirely and tries the next handler.
     */
    public void requestAd() {
        if (TextUtils.isEmpty(adId)) {
            loadNext();
            return;
        }
        startLoad();
    }

    public void loadNext() {
        if (destroyed) {
            return;
        }
        if (next != null) {
            next.requestAd();
        } else {
            // The end of the chain was reached with nothing loaded, so the caller's onError is
            // posted to the UI thread.
            ThreadHelper.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (listenerWrapper != null) {
                        if (listenerWrapper.listener != null) {
                            listenerWrapper.listener.onError("loadNext", 0, "所有广告都加载失败了");
                        }
                    }
                }
            });
        }

    }

    /**
     * Walks the chain from here and shows the first loaded handler; if none has loaded, nothing is
     * shown and no callback fires.
     */
    public void showOrNext() {
        if (loaded) {
            show();
        } else {
            showNext();
        }
    }

    private void showNext() {
        if (next != null) {
            next.showOrNext();
        }
    }

    public void setNext(BaseAdHandler handler) {
        next = handler;
    }

    protected abstract void show();

    protected abstract void startLoad();

    private void reportClick() {
        reportEvent((byte) 2);
    }

    private void reportExposure() {
        reportEvent((byte) 1);
    }

    private void reportClose() {
        reportEvent((byte) 21);
    }

    /**
     * Recursively destroys every later handler, so destroying the head releases the whole chain.
     */
    public void destroy() {
        destroyed = true;
        activity = null;
        if (next != null) {
            next.destroy();
        }
        next = null;
        slotInfo = null;
    }

    private String getSlotId() {
        return slotInfo != null ? slotInfo.getSlotId() : "";
    }

    private String getSlotType() {
        return slotInfo != null ? slotInfo.getSlotType() : "";
    }

    protected abstract String getAdType();

    /**
     * No ad came back (an empty result or a failed render): the next handler is tried.
     */
    protected void onNoAdLoaded() {
        loadNext();
    }

    protected void reportRenderError(byte eventActionType) {
        reportEvent(eventActionType);
    }

    private int getExposedAction() {
        return  adConfig != null ? adConfig.getExposedActon() : 0;
    }

    //统计功能
    protected void reportError(String step, int errorCode, String msg) {
        // Prefixes the step to the page type: step "load" on page P is reported as "load-P".
        String pageType = step + "-" + getPageType();
        ErrorReporter.report(pageType, errorCode, msg);
    }

    public void reportEvent(byte eventActionType) {
        new ListAdReporter().report(getSlotType(), adId, "",
                eventActionType, getPageType(), getSlotType(), adType, getAdType());
    }

    public void reportState(int action) {
        ReportHelper.reportAdAction(getSlotId(), getExposedAction(), action);
    }

    protected class ListenerWrapper implements AdListener {

        AdListener listener;

        ListenerWrapper(AdListener listener) {
            this.listener = listener;
        }

        @Override
        public void onLoaded() {
            loaded = true;
            // Exceptions from the caller's onLoaded are swallowed after loaded has already been
            // set.
            try {
                if (listener != null) {
                    listener.onLoaded();
                }
            } catch (Exception ignored) {
            }

        }
        @Override
        public void onClosed() {
            closed = true;
            if (listener != null) {
                listener.onClosed();
            }
            reportState(3);
        }

        @Override
        public void onShown() {
            // Exposure is reported at most once per handler, even if onShown fires repeatedly.
            if (exposed) {
                return;
            }
            if (listener != null) {
                listener.onShown();
            }
            reportExposure();
            reportState(1);
            exposed = true;
        }

        @Override
        public void onAdClicked() {
            if (listener != null) {
                listener.onAdClicked();
            }
            // Every click reaches the caller, but only the first is reported.
            if (!clicked) {
                reportClick();
                reportState(2);
            }
            clicked = true;
        }

        @Override
        public void onError(String step, int errorCode, String msg) {
            // The next handler is asked to load before this error is reported.
            loadNext();
            reportClose();
            reportError(step, errorCode, msg);
        }
    }

}
