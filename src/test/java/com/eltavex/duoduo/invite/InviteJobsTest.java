package com.eltavex.duoduo.invite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.invite.ui.InviteRecordActivity;
import com.eltavex.duoduo.invite.ui.InviteUserActivity;
import com.eltavex.duoduo.invite.view.ShareInviteDialog;
import com.eltavex.duoduo.invite.view.ShareQrcodeDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.net.TestBackend;
import app.router.RouteTable;
import app.router.UrlRouter;
import server.BackendServer;

/**
 * The invite page (code, share link dialog, QR dialog) and the invite records (paged, searched, an
 * empty search), against the stand-in backend's share_page / share_apprentice_detailed replies.
 */
@RunWith(RobolectricTestRunner.class)
public class InviteJobsTest {

    private static final String RECORDS = "user/share_apprentice_detailed";

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        UrlRouter.appContext = RuntimeEnvironment.getApplication();
        RouteTable.registerRoutes();
    }

    @After
    public void tearDown() {
        TestBackend.stop();
    }

    @Test
    public void invitePageShowsCodeAndSharesLinkAndQrCode() throws Exception {
        TestBackend.reply("user/share_page", "{\"code\":1,\"msg\":\"ok\",\"data\":{\"invite_code\":\"K8Q2ZT\","
                + "\"share_url\":\"http://localhost/share?code=K8Q2ZT\",\"invite_num\":\"3\",\"invite_money\":\"4.50\","
                + "\"list\":[{\"userid\":\"1\",\"nickname\":\"Ann\",\"num\":\"9\",\"money\":\"18.00\"},"
                + "{\"userid\":\"2\",\"nickname\":\"Bo\",\"num\":\"5\",\"money\":\"10.00\"}]}}");
        // Route "17" of the app's links is the invite page.
        UrlRouter.open("lezhuan://jump?type=17");
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(InviteUserActivity.class.getName(), started.getComponent().getClassName());
        InviteUserActivity activity = Robolectric.buildActivity(InviteUserActivity.class, started).setup().get();
        final TextView code = activity.findViewById(R.id.invite_code_tv);
        TestBackend.await(() -> "K8Q2ZT".equals(code.getText().toString()));
        assertEquals("3", ((TextView) activity.findViewById(R.id.invite_num_tv)).getText().toString());
        assertEquals(2, ((android.view.ViewGroup) activity.findViewById(R.id.invite_top_layout)).getChildCount());

        activity.findViewById(R.id.btn_share_link).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share instanceof ShareInviteDialog && share.isShowing());
        assertEquals("http://localhost/share?code=K8Q2ZT",
                ((TextView) share.findViewById(R.id.share_url)).getText().toString());
        share.findViewById(R.id.copy_share_code).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("K8Q2ZT", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        share.findViewById(R.id.close_icon).performClick();

        activity.findViewById(R.id.btn_share_qrcode).performClick();
        Dialog qr = ShadowDialog.getLatestDialog();
        assertTrue(qr instanceof ShareQrcodeDialog && qr.isShowing());
        BitmapDrawable image = (BitmapDrawable) ((ImageView) qr.findViewById(R.id.qrcode_view)).getDrawable();
        assertNotNull(image.getBitmap());
    }

    @Test
    public void recordsArePagedAndSearched() throws Exception {
        // A first page taller than the screen; the list asks for the next one when scrolled to its end.
        TestBackend.reply(RECORDS, page("1", "20001", "20002", "20003", "20005", "20006", "20007", "20008", "20009"));
        InviteRecordActivity activity = Robolectric.buildActivity(InviteRecordActivity.class).setup().get();
        final RecyclerView list = activity.findViewById(R.id.recycler_view);
        TestBackend.await(() -> activity.adapter.getData().size() == 8);
        assertEquals("1", BackendServer.lastParams(RECORDS).get("page"));
        assertEquals("", BackendServer.lastParams(RECORDS).get("search_key"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tab_layout).getVisibility());

        // The next page is the last (more_data "0").
        TestBackend.reply(RECORDS, page("0", "20004"));
        list.scrollToPosition(activity.adapter.getItemCount() - 1);
        TestBackend.await(() -> activity.adapter.getData().size() == 9);
        assertEquals("2", BackendServer.lastParams(RECORDS).get("page"));
        assertEquals("20004", activity.adapter.getData().get(8).getUserid());

        // A search starts again at page 1 with the keyword.
        TestBackend.reply(RECORDS, page("0", "20002"));
        EditText search = activity.findViewById(R.id.record_search_edit);
        search.setText(" Lily ");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestBackend.await(() -> activity.adapter.getData().size() == 1);
        assertEquals("1", BackendServer.lastParams(RECORDS).get("page"));
        assertEquals("Lily", BackendServer.lastParams(RECORDS).get("search_key"));

        // Tapping a row opens that apprentice's reward tasks under it.
        TestBackend.reply("user/share_apprentice_reward", "{\"code\":1,\"msg\":\"ok\",\"data\":{\"list\":["
                + "{\"title\":\"Signed up\",\"money\":\"0.50\",\"reward_time\":\"12-01\"}]}}");
        TestBackend.await(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        TestBackend.await(() -> activity.apprenticeTaskView.adapter.getData().size() == 1);
        assertEquals("20002", BackendServer.lastParams("user/share_apprentice_reward").get("apprentice_userid"));

        // A search that finds nothing clears the list, hides the header and shows the empty view.
        TestBackend.reply(RECORDS, "{\"code\":1,\"msg\":\"ok\",\"data\":{\"more_data\":\"0\",\"list\":[]}}");
        search.setText("nobody");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestBackend.await(() -> activity.adapter.getData().isEmpty());
        assertEquals(View.GONE, activity.findViewById(R.id.tab_layout).getVisibility());
        assertNotNull(activity.adapter.getEmptyView().findViewById(R.id.tv_view_content));
    }

    private static String page(String more, String... ids) {
        StringBuilder rows = new StringBuilder();
        for (String id : ids) {
            rows.append(rows.length() > 0 ? "," : "").append("{\"userid\":\"").append(id)
                    .append("\",\"nickname\":\"u").append(id).append("\",\"reward_money\":\"1.00\",\"register_time\":\"2026-12-01\"}");
        }
        return "{\"code\":1,\"msg\":\"ok\",\"data\":{\"more_data\":\"" + more + "\",\"list\":[" + rows + "]}}";
    }
}
