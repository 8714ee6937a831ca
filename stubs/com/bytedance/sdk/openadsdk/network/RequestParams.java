// Stand-in for the CSJ/Pangle SDK's network RequestParams: method number, url, timeout (-1 = the
// default) and extra headers of one request.
package com.bytedance.sdk.openadsdk.network;

import java.util.HashMap;
import java.util.Map;

public class RequestParams {

    public int method;
    public String url;
    public long timeout = -1;
    public Map<String, String> extra = new HashMap<>();
}
