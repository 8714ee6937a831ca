// Part of the small working replacement of the third-party mini-game SDK, which can't be had:
// ReportEvent, written from the app's calls to it (see README, stand-ins).
package sdk.game.core.report;

import android.text.TextUtils;
import android.util.Log;

import java.util.List;

/**
 * Part of the small working replacement of the mini-game SDK (its own classes could not be had):
 * the SDK's list/card event. Its report server is not rebuilt: events are written to the log
 * (tag "gamesdk_report"), one line each.
 */
public class ReportEvent {
    public static final String TAG = "gamesdk_report";

    private int action;
    private String name = "";
    private String pageId = "";
    private String channel = "";
    private String target = "";
    private String tabId = "";
    private String cardId = "";

    /** Tags joined with "_". */
    public static String formatTags(List<String> tags) {
        return tags == null ? "" : TextUtils.join("_", tags);
    }

    /** A game item event. */
    public void report(int action, String name, int x, int y, String tags, String theme, int style, int source, String tabId) {
        Log.i(TAG, "event action=" + action + " name=" + name + " x=" + x + " y=" + y + " tags=" + tags
                + " theme=" + theme + " style=" + style + " source=" + source + " tab=" + tabId);
    }

    /** A card event. */
    public void report(int action, String name, String pageId, String cardId) {
        Log.i(TAG, "event action=" + action + " name=" + name + " page=" + pageId + " card=" + cardId);
    }

    public void setAction(int action) {
        this.action = action;
    }

    public void setType(int type) {
        this.action = type;
    }

    public void setGameName(String name) {
        this.name = name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public void setTabId(String tabId) {
        this.tabId = tabId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void report() {
        Log.i(TAG, "event action=" + action + " name=" + name + " page=" + pageId + " channel=" + channel
                + " target=" + target + " tab=" + tabId + " card=" + cardId);
    }

    public void send() {
        report();
    }
}
