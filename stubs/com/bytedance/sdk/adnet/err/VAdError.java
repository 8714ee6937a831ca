// Stand-in for the CSJ/Pangle SDK's adnet network error (VAdError): a failed network request.
package com.bytedance.sdk.adnet.err;

public class VAdError extends Exception {

    public VAdError(String message) {
        super(message);
    }

    public VAdError(Throwable cause) {
        super(cause);
    }
}
