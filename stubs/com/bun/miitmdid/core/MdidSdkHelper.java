// Stand-in for the MSA OAID SDK's MdidSdkHelper: no device identifier service here. InitSdk
// answers at once, as the SDK does on a device without OAID support: the listener is called with
// isSupport=false and a supplier whose OAID is empty; the return code is the SDK's
// INIT_ERROR_DEVICE_NOSUPPORT (or INIT_ERROR_BEGIN_INIT when JLibrary.InitEntry was not called).
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

public class MdidSdkHelper {

    public static final int INIT_ERROR_DEVICE_NOSUPPORT = 1008612;
    public static final int INIT_ERROR_BEGIN_INIT = 1008616;

    public static int InitSdk(Context context, boolean logEnabled, IIdentifierListener listener) {
        if (!JLibrary.initialised) {
            return INIT_ERROR_BEGIN_INIT;
        }
        if (listener != null) {
            listener.OnSupport(false, new IdSupplier() {
                @Override
                public boolean isSupported() {
                    return false;
                }

                @Override
                public String getOAID() {
                    return "";
                }
            });
        }
        return INIT_ERROR_DEVICE_NOSUPPORT;
    }
}
