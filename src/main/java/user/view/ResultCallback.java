/*
 * Async result callback: onSuccess gets an untyped payload the receiver must cast, and onError
 * gets a code and message.
 */
package user.view;

public interface ResultCallback {
    void onSuccess(Object data);

    void onError(int code, String msg);
}
