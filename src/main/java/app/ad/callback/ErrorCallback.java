/*
 * Single callback that reports a failure with a numeric code and a message.
 */
package app.ad.callback;

public interface ErrorCallback {
    void onFailure(int code, String msg);
}
