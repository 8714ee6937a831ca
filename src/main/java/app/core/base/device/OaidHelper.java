package app.core.base.device;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

/**
 * Asks the MSA identifier SDK for the device's OAID. The callback gets the OAID (empty when the
 * device has none) once the SDK answers, or onFailure when the SDK could not be started.
 */
public class OaidHelper {

    /** Override the callbacks in use: a found (possibly empty) OAID arrives in the first three, a failure in the last two. */
    public abstract static class OaidCallback {
        public void onSuccess(@NonNull String oaid) {
        }

        public void onOaidReady(@NonNull String oaid) {
        }

        public void onResult(@NonNull String oaid) {
        }

        public void onFailure() {
        }

        public void onFailed() {
        }

        public void onOaidFailed() {
        }
    }

    public void requestOaid(Context context, final OaidCallback callback) {
        final boolean[] answered = {false};
        int code = MdidSdkHelper.InitSdk(context, false, new IIdentifierListener() {
            @Override
            public void OnSupport(boolean isSupport, IdSupplier supplier) {
                answered[0] = true;
                String oaid = supplier != null && supplier.getOAID() != null ? supplier.getOAID() : "";
                callback.onSuccess(oaid);
                callback.onOaidReady(oaid);
                callback.onResult(oaid);
            }
        });
        if (!answered[0] && code == MdidSdkHelper.INIT_ERROR_BEGIN_INIT) {
            callback.onFailure();
            callback.onFailed();
            callback.onOaidFailed();
        }
    }

    public void fetch(Context context, OaidCallback callback) {
        requestOaid(context, callback);
    }

    public void fetchOaid(Context context, OaidCallback callback) {
        requestOaid(context, callback);
    }

    public void getDeviceIds(Context context, OaidCallback callback) {
        requestOaid(context, callback);
    }
}
