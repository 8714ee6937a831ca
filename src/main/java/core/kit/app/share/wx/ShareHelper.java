package core.kit.app.share.wx;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

/**
 * Shares a web link to WeChat. The WeChat open SDK is not part of this build, so the link goes out as a
 * text share (title, text and url) addressed to the WeChat app when it is installed, else through the
 * system chooser.
 */
public class ShareHelper {

    public static final String WECHAT_PACKAGE = "com.tencent.mm";

    private static final ShareHelper INSTANCE = new ShareHelper();

    public static ShareHelper getInstance() {
        return INSTANCE;
    }

    /**
     * @param scene 0 a chat, 1 moments: without the SDK the user picks the target in WeChat's share screen
     * @param appId the app's WeChat id, which only the WeChat SDK uses
     */
    public void shareWeb(Context context, String url, String title, String text, int scene, String appId) {
        StringBuilder body = new StringBuilder();
        if (!TextUtils.isEmpty(title)) {
            body.append(title).append('\n');
        }
        if (!TextUtils.isEmpty(text)) {
            body.append(text).append('\n');
        }
        body.append(url);
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        send.putExtra(Intent.EXTRA_TEXT, body.toString());
        Intent start;
        if (isWechatInstalled(context)) {
            send.setPackage(WECHAT_PACKAGE);
            start = send;
        } else {
            start = Intent.createChooser(send, title);
        }
        start.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(start);
    }

    public boolean isWechatInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
