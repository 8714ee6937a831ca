package app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.eltavex.duoduo.bean.UserInfo;
import com.eltavex.duoduo.cpa.bean.TaskItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.Callable;

import app.util.SettingsStore;
import server.BackendServer;
import user.session.UserSession;
import user.view.ResultCallback;

/**
 * Login, a task-list read and a settings report, each through UserSession and ReportPresenter
 * against the stand-in backend.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkJobsTest {

    private final Recorder recorder = new Recorder();

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        UserSession.getInstance().clearSession();
    }

    @After
    public void tearDown() {
        TestBackend.stop();
    }

    @Test
    public void loginSavesTheUserAndToken() throws Exception {
        UserSession.getInstance().refreshUserInfo("", recorder);
        TestBackend.await(recorder);

        assertTrue(recorder.data instanceof UserInfo);
        assertEquals("10001", UserSession.getInstance().getUserId());
        assertEquals("token-10001", UserSession.getInstance().getLoginToken());
        assertEquals("token-10001", SettingsStore.getInstance().getString("login_token"));
        assertTrue(BackendServer.lastParams("user/login").containsKey("equipment"));
    }

    @Test
    public void refusedLoginPassesTheServerCodeAndSavesNothing() throws Exception {
        TestBackend.reply("user/login", "{\"code\":0,\"msg\":\"phone not bound\"}");
        UserSession.getInstance().refreshUserInfo("", recorder);
        TestBackend.await(recorder);

        assertEquals(0, recorder.code);
        assertEquals("phone not bound", recorder.msg);
        assertEquals("", UserSession.getInstance().getLoginToken());
    }

    @Test
    public void taskListIsReadFromTheServer() throws Exception {
        UserSession.getInstance().fetchTaskList("301", "1", recorder);
        TestBackend.await(recorder);

        List<?> tasks = (List<?>) recorder.data;
        assertEquals(2, tasks.size());
        assertEquals("9001", ((TaskItem) tasks.get(0)).getTask_id());
        assertEquals("301", BackendServer.lastParams("user/next_task").get("cpa_id"));
    }

    @Test
    public void emptyTaskListIsAnError() throws Exception {
        TestBackend.reply("user/next_task", "{\"code\":1,\"msg\":\"ok\",\"data\":{\"list\":[]}}");
        UserSession.getInstance().fetchTaskList("301", "1", recorder);
        TestBackend.await(recorder);

        assertEquals(-2, recorder.code);
    }

    @Test
    public void settingReportReachesTheServer() throws Exception {
        UserSession.getInstance().reportSetting("notification", "mine", recorder);
        TestBackend.await(recorder);

        assertTrue(recorder.done && recorder.msg == null);
        String sent = BackendServer.lastParams("user/report_system_setting").get("params");
        assertTrue(sent, sent.contains("\"set_name\":\"notification\""));
        assertTrue(sent, sent.contains("\"set_scene\":\"mine\""));
    }

    private static class Recorder implements ResultCallback, Callable<Boolean> {
        boolean done;
        Object data;
        int code;
        String msg;

        @Override
        public void onSuccess(Object data) {
            this.data = data;
            done = true;
        }

        @Override
        public void onError(int code, String msg) {
            this.code = code;
            this.msg = msg;
            done = true;
        }

        @Override
        public Boolean call() {
            return done;
        }
    }
}
