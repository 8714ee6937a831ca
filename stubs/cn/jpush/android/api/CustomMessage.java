/*
 * Stand-in for JPush's CustomMessage (JPush is not served here): a custom (pass-through) message as the
 * stand-in push connection hands it to JPushMessageReceiver.onMessage.
 */
package cn.jpush.android.api;

public class CustomMessage {
    public String msgId;
    public String title;
    public String message;
    public String extra;

    @Override
    public String toString() {
        return "CustomMessage{msgId='" + msgId + "', title='" + title + "', message='" + message + "', extra='" + extra + "'}";
    }
}
