// Stand-in for the CSJ/Pangle SDK's network HttpHeaders: one name/value header.
package com.bytedance.sdk.openadsdk.network;

public class HttpHeaders {

    public static class Header {
        public final String name;
        public final String value;

        public Header(String name, String value) {
            this.name = name;
            this.value = value;
        }
    }
}
