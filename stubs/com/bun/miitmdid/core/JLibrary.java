// Stand-in for the MSA OAID SDK's JLibrary: no MSA service here; InitEntry only records that the
// library was initialised, as the SDK requires before MdidSdkHelper.InitSdk.
package com.bun.miitmdid.core;

import android.content.Context;

public class JLibrary {

    static volatile boolean initialised;

    public static void InitEntry(Context context) {
        initialised = true;
    }
}
