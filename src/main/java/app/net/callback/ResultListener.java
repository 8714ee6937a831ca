/*
 * Callback contract reporting either an error code with a message, or a JSON object on success.
 */
package app.net.callback;

import org.json.JSONObject;

public interface ResultListener {

    void onError(int code, String message);

    void onSuccess(JSONObject data);
}
