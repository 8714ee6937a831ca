package com.eltavex.duoduo.cpa;

import static app.TestScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.cpa.base.BaseCpaTempleteView;
import com.eltavex.duoduo.cpa.ui.activity.CpaAnswerActivity;
import com.eltavex.duoduo.cpa.ui.activity.CpaImagePreviewActivity;
import com.eltavex.duoduo.cpa.ui.activity.CpaNavigationActivity;
import com.eltavex.duoduo.cpa.ui.activity.CpaRuntimeActivity;
import com.eltavex.duoduo.cpa.ui.activity.CpaScreenshotActivity;
import com.eltavex.duoduo.cpa.ui.activity.CpaWebActivity;
import com.eltavex.duoduo.cpa.ui.dialog.CpaTaskSuccessDialog;
import com.eltavex.duoduo.webview.manager.CLJavascriptInterface;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Map;

import app.cpa.upload.picker.ImagePicker;
import app.net.TestBackend;
import download.apk.ApkDownloadManager;
import server.BackendServer;
import user.session.UserSession;

/**
 * The CPA app-trial task jobs against the stand-in backend: taking a task with its APK download and
 * install check, the answer/code template (a wrong answer refused), the screenshot upload and the
 * web task.
 */
@RunWith(RobolectricTestRunner.class)
public class CpaJobsTest {
    private static final String OK = "{\"code\":1,\"msg\":\"ok\",\"data\":";
    private int port;

    @Before
    public void setUp() throws Exception {
        port = TestBackend.start();
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // FileProvider keeps the folders of each authority in a static cache, but every test has
        // new app folders.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        TestBackend.reply("user/ad_many_days_task_label", OK + "{\"total_money\":\"300\",\"label_money\":\"0\"}}");
    }

    @After
    public void tearDown() {
        TestBackend.stop();
    }

    private static Intent task(Class<?> screen, String cpaType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        intent.putExtra("cpa_id", "501");
        intent.putExtra("task_id", "9001");
        intent.putExtra("cpa_type", cpaType);
        return intent;
    }

    @Test
    public void takingATaskDownloadsItsApkAndSeesTheInstall() throws Exception {
        String apk = "http://localhost:" + port + "/apk/demo.apk";
        TestBackend.reply("apk/demo.apk", "PK-demo-apk");
        // The file downloader's service is bound in this process, to its own binder.
        Application app = RuntimeEnvironment.getApplication();
        FileDownloadService.SeparateProcessService service = Robolectric.buildService(FileDownloadService.SeparateProcessService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, FileDownloadService.SeparateProcessService.class),
                service.onBind(new Intent()));
        String details = "{\"cpa_id\":\"501\",\"title\":\"Demo\",\"down_path\":\"" + apk + "\",\"package_name\":\"com.demo.app\","
                + "\"package_status\":\"1\",\"is_state\":\"1\",\"is_complete\":\"0\",\"is_able_continue\":\"1\",\"runtime\":\"60\",";
        TestBackend.reply("user/get_detail", OK + details + "\"is_receive\":\"0\"}}");
        TestBackend.reply("user/receive", OK + "{\"status\":\"1\"}}");

        CpaNavigationActivity navigation = Robolectric.buildActivity(CpaNavigationActivity.class, task(CpaNavigationActivity.class, "expire")).setup().get();
        assertTrue(navigation.isFinishing());
        Intent started = nextStarted();
        assertEquals(CpaRuntimeActivity.class.getName(), started.getComponent().getClassName());
        final CpaRuntimeActivity page = Robolectric.buildActivity(CpaRuntimeActivity.class, started).setup().get();

        // Not taken yet: the page takes it, then the APK download starts on its own.
        TestBackend.await(() -> BackendServer.lastParams("user/receive") != null);
        TestBackend.reply("user/get_detail", OK + details + "\"is_receive\":\"1\"}}");
        TestBackend.await(() -> BackendServer.lastParams("apk/demo.apk") != null);
        assertTrue(ApkDownloadManager.getInstance().isDownloading(apk));
        assertEquals("501", BackendServer.lastParams("user/receive").get("cpa_id"));

        // The app gets installed: the page reports it and offers to start the task.
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.demo.app";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
        page.sendBroadcast(new Intent("android.intent.action.PACKAGE_ADDED", Uri.parse("package:com.demo.app")));
        TestBackend.await(() -> "开始任务".equals(text(page, R.id.btn_download)));
        assertEquals("4", BackendServer.lastParams("user/report_package_state").get("package_status"));
    }

    @Test
    public void failedDetailLoadOffersARetry() throws Exception {
        TestBackend.reply("user/get_detail", "not json");
        final CpaRuntimeActivity page = Robolectric.buildActivity(CpaRuntimeActivity.class, task(CpaRuntimeActivity.class, "expire")).setup().get();
        TestBackend.await(() -> "查询任务失败,点击重试".equals(text(page, R.id.btn_download)));
        final Map<String, String> failed = BackendServer.lastParams("user/get_detail");
        page.findViewById(R.id.btn_download).performClick();
        TestBackend.await(() -> BackendServer.lastParams("user/get_detail") != failed);
    }

    @Test
    public void answerTemplateRefusesAWrongAnswerAndSubmitsTheRightOne() throws Exception {
        TestBackend.reply("user/get_detail", OK + "{\"cpa_id\":\"501\",\"is_receive\":\"1\",\"is_state\":\"1\"}}");
        TestBackend.reply("ad/get_ad_templete", OK + "{\"title\":\"Demo\",\"templete\":["
                + "{\"type\":5,\"step\":\"1\",\"title\":\"Copy the code\",\"code\":\"CODE42\"},"
                + "{\"type\":2,\"step\":\"2\",\"title\":\"Answer\",\"answer\":[{\"question\":\"Number?\",\"solution\":\"42\"}]}]}}");
        TestBackend.reply("user/complete", OK + "{\"status\":\"1\",\"tips\":\"done\"}}");
        final CpaAnswerActivity page = Robolectric.buildActivity(CpaAnswerActivity.class, task(CpaAnswerActivity.class, "answer_auto")).setup().get();
        TestBackend.await(() -> page.scrollView != null && page.scrollView.steps.size() == 2);

        page.scrollView.steps.get(0).findViewById(R.id.view_text_code).performClick();
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("CODE42", clipboard.getText().toString());

        BaseCpaTempleteView answer = page.scrollView.steps.get(1);
        ((EditText) answer.findViewById(R.id.view_input)).setText("41");
        answer.findViewById(R.id.view_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("答案错误！", ShadowToast.getTextOfLatestToast());
        assertNull(BackendServer.lastParams("user/complete"));

        ((EditText) answer.findViewById(R.id.view_input)).setText("42");
        answer.findViewById(R.id.view_submit).performClick();
        TestBackend.await(() -> ShadowDialog.getLatestDialog() instanceof CpaTaskSuccessDialog);
        assertEquals("answer_auto", BackendServer.lastParams("user/complete").get("cpa_type"));
    }

    @Test
    public void screenshotIsPickedUploadedPreviewedAndSubmitted() throws Exception {
        TestBackend.reply("user/get_detail", OK + "{\"cpa_id\":\"501\",\"is_receive\":\"1\",\"is_state\":\"1\"}}");
        TestBackend.reply("ad/get_ad_templete", OK + "{\"title\":\"Demo\",\"templete\":[{\"type\":3,\"step\":\"1\",\"title\":\"Upload\"}]}}");
        TestBackend.reply("user/getosstoken", OK + "{\"host\":\"http://localhost:" + port + "/oss\",\"dir\":\"cpa/\",\"accessid\":\"id\",\"policy\":\"p\",\"signature\":\"s\"}}");
        TestBackend.reply("oss", "{}");
        TestBackend.reply("user/complete", OK + "{\"status\":\"2\",\"tips\":\"in review\"}}");
        final CpaScreenshotActivity page = Robolectric.buildActivity(CpaScreenshotActivity.class, task(CpaScreenshotActivity.class, "answer_confirm")).setup().get();
        TestBackend.await(() -> page.scrollView != null && page.scrollView.steps.size() == 1);
        View step = page.scrollView.steps.get(0);
        step.findViewById(R.id.cpa_upload_add).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent picker = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, picker.getAction());

        File picked = new File(page.getCacheDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            out.write("screenshot".getBytes("UTF-8"));
        }
        ImagePicker.getInstance().onResult(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        TestBackend.await(() -> page.scrollView.getTempleteScreenshot().size() == 1);
        String url = page.scrollView.getTempleteScreenshot().get(0);
        assertTrue(url.startsWith("http://localhost:" + port + "/oss/cpa/"));
        assertNotNull(BackendServer.lastParams("oss"));

        step.findViewById(R.id.cpa_screenshot_image).performClick();
        Intent preview = nextStarted();
        assertEquals(CpaImagePreviewActivity.class.getName(), preview.getComponent().getClassName());
        CpaImagePreviewActivity previewPage = Robolectric.buildActivity(CpaImagePreviewActivity.class, preview).setup().get();
        assertEquals("1/1", text(previewPage, R.id.tv_index_num));

        page.findViewById(R.id.btn_post).performClick();
        TestBackend.await(() -> BackendServer.lastParams("user/complete") != null);
        assertEquals("[\"" + url + "\"]", BackendServer.lastParams("user/complete").get("images"));
    }

    @Test
    public void refusedUploadLeavesTheScreenshotStepUndone() throws Exception {
        TestBackend.reply("user/get_detail", OK + "{\"cpa_id\":\"501\",\"is_receive\":\"1\",\"is_state\":\"1\"}}");
        TestBackend.reply("ad/get_ad_templete", OK + "{\"title\":\"Demo\",\"templete\":[{\"type\":3,\"step\":\"1\",\"title\":\"Upload\"}]}}");
        TestBackend.reply("user/getosstoken", "{\"code\":0,\"msg\":\"upload closed\"}");
        final CpaScreenshotActivity page = Robolectric.buildActivity(CpaScreenshotActivity.class, task(CpaScreenshotActivity.class, "answer_confirm")).setup().get();
        TestBackend.await(() -> page.scrollView != null && page.scrollView.steps.size() == 1);
        final View step = page.scrollView.steps.get(0);
        step.findViewById(R.id.cpa_upload_add).performClick();
        File picked = new File(page.getCacheDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            out.write("screenshot".getBytes("UTF-8"));
        }
        ImagePicker.getInstance().onResult(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        TestBackend.await(() -> "上传失败，点击重新上传".equals(((TextView) step.findViewById(R.id.cpa_upload_status)).getText().toString()));

        page.findViewById(R.id.btn_post).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请按照任务提示上传截图", ShadowToast.getTextOfLatestToast());
        assertNull(BackendServer.lastParams("user/complete"));
    }

    @Test
    public void webTaskLoadsItsPageAndAnswersThePageScript() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CpaWebActivity.class);
        intent.putExtra("url", "http://localhost:" + port + "/task.html");
        intent.putExtra("title", "Web task");
        CpaWebActivity page = Robolectric.buildActivity(CpaWebActivity.class, intent).setup().get();
        WebView web = page.findViewById(R.id.webview_detail);
        assertEquals("http://localhost:" + port + "/task.html", shadowOf(web).getLastLoadedUrl());
        assertEquals("Web task", text(page, R.id.view_title));

        // The app's own task pages get the user's session as cookies; other hosts get none.
        UserSession.getInstance().setLoginToken("t-501");
        WebViewClient client = shadowOf(web).getWebViewClient();
        client.onPageStarted(web, "https://ads.example/landing", null);
        assertNull(CookieManager.getInstance().getCookie("https://ads.example/landing"));
        client.onPageStarted(web, "http://localhost:" + port + "/task.html", null);
        assertTrue(CookieManager.getInstance().getCookie("http://localhost:" + port + "/task.html").contains("login_token=t-501"));

        CLJavascriptInterface bridge = (CLJavascriptInterface) shadowOf(web).getJavascriptInterface("injectedObject");
        bridge.setJsContent("copy", "INVITE7");
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("INVITE7", clipboard.getText().toString());
        bridge.setJsContent("closeWebview", "");
        assertTrue(page.isFinishing());
    }
}
