/*
 * Holds a fixed table from numeric string codes to fully qualified activity class names, filled by
 * the static initializer when the class loads. registerRoutes copies the table into UrlRouter's
 * parameter cache. That cache is how the type value of a link later resolves to the activity to
 * launch. Until registerRoutes is called, every lookup returns null and UrlRouter falls back to
 * its default main screen class.
 */
package app.router;

import java.util.HashMap;

public class RouteTable {
    /**
     * Keys are strings such as "9", not ints, because they are compared with the raw type query
     * value. Codes with no entry, such as "7" or "20", resolve to null and use the fallback
     * screen.
     */
    public static HashMap<String, String> activityRoutes = new HashMap();

    public RouteTable() {
    }

    /**
     * putAll copies the current entries, so changes made to activityRoutes after this call do not
     * reach UrlRouter unless it is called again. Calling it twice just rewrites the same entries.
     */
    public static void registerRoutes() {
        UrlRouter.putParams(activityRoutes);
    }

    static {
        // Code "1" points at the same class that UrlRouter uses when a code is missing or unknown.
        activityRoutes.put("1", "com.eltavex.duoduo.index.ui.MainActivity");
        activityRoutes.put("2", "com.eltavex.duoduo.webview.ui.TuiAWebViewActivity");
        activityRoutes.put("3", "com.eltavex.duoduo.game.ui.GameWebActivity");
        activityRoutes.put("4", "com.eltavex.duoduo.index.ui.activity.HongBaoTaskActivity");
        activityRoutes.put("5", "com.eltavex.duoduo.index.ui.activity.GamesActivity");
        activityRoutes.put("6", "com.eltavex.duoduo.activity.activity.ActivityActivity");
        activityRoutes.put("8", "com.eltavex.duoduo.withdrawal.ui.WithdrawalActivity");
        activityRoutes.put("9", "com.eltavex.duoduo.user.ui.UserSignActivity");
        activityRoutes.put("10", "com.eltavex.duoduo.activity.activity.PunchClockActivity");
        activityRoutes.put("11", "com.eltavex.duoduo.activity.activity.PunchSignActivity");
        activityRoutes.put("12", "com.eltavex.duoduo.activity.activity.GameZhuanTaskActivity");
        activityRoutes.put("13", "com.eltavex.duoduo.activity.activity.GameCardActivity");
        activityRoutes.put("14", "com.eltavex.duoduo.activity.activity.WithdrawalTaskActivity");
        activityRoutes.put("15", "com.eltavex.duoduo.activity.activity.NewbieTaskActivity");
        activityRoutes.put("16", "com.eltavex.duoduo.game.ui.MiniGamesListActivity");
        activityRoutes.put("17", "com.eltavex.duoduo.invite.ui.InviteUserActivity");
        activityRoutes.put("18", "com.eltavex.duoduo.cpa.ui.activity.CpaDetailsActivity");
        activityRoutes.put("19", "com.eltavex.duoduo.cpa.ui.activity.CpaPartakeActivity");
        activityRoutes.put("21", "com.eltavex.duoduo.read.ui.activity.NewRewardDetailsActivity");
        activityRoutes.put("22", "com.eltavex.duoduo.withdrawal.ui.BalanceDetailActivity");
        activityRoutes.put("26", "com.eltavex.duoduo.invite.ui.InviteDetailActivity");
        activityRoutes.put("27", "com.eltavex.duoduo.invite.ui.InviteRecordActivity");
        activityRoutes.put("28", "com.eltavex.duoduo.invite.ui.InviteChatActivity");
        activityRoutes.put("29", "com.eltavex.duoduo.user.ui.LoginActivity");
        activityRoutes.put("30", "com.eltavex.duoduo.cpa.ui.activity.CpaNavigationActivity");
        activityRoutes.put("31", "com.eltavex.duoduo.ad.activity.RewardVideoActivity");
        activityRoutes.put("32", "com.eltavex.duoduo.stepcount.ui.StepCountActivity");
        activityRoutes.put("33", "com.eltavex.duoduo.cpa.ui.activity.CpaWebActivity");
        activityRoutes.put("34", "com.eltavex.duoduo.cpa.ui.activity.CpaTaskListActivity");
        activityRoutes.put("37", "com.eltavex.duoduo.game.ui.GameTaskListActivity");
        activityRoutes.put("38", "com.eltavex.duoduo.activity.activity.ScratchIndexActivity");
        activityRoutes.put("39", "com.eltavex.duoduo.cpl.ui.activity.CplTaskDetailActivity");
        activityRoutes.put("40", "com.eltavex.duoduo.user.ui.FirstSignTaskDialogActivity");
        activityRoutes.put("42", "com.eltavex.duoduo.activity.activity.NewbieVIPTaskActivity");
        activityRoutes.put("44", "com.eltavex.duoduo.activity.activity.HomeOfficeActivity");
    }
}
