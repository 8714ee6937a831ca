// Stand-in for the AppLog SDK's IOaidObserver: told the device's OAID once the SDK has one. The
// stand-in has no OAID source, so it never calls it.
package com.bytedance.applog;

public interface IOaidObserver {

    class Oaid {
        public final String id;

        public Oaid(String id) {
            this.id = id;
        }
    }

    void onOaidLoaded(Oaid oaid);
}
