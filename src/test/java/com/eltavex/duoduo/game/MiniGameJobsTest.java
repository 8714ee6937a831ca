package com.eltavex.duoduo.game;

import static app.TestScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.Wisganish.hualala.R;
import com.cmcm.cmgame.CloudConfigEvents;
import com.cmcm.cmgame.GameView;
import com.cmcm.cmgame.activity.GamePlayActivity;
import com.cmcm.cmgame.common.dialog.GameMoreDialog;
import com.cmcm.cmgame.common.dialog.GameQuitDialog2;
import com.cmcm.cmgame.gameshortcut.activity.GameShortcutDelegateActivity;
import com.cmcm.cmgame.gameshortcut.dialog.CreateShortcutDialog;
import com.cmcm.cmgame.util.SdkUtils;
import com.eltavex.duoduo.game.ui.GameTaskListActivity;
import com.eltavex.duoduo.game.ui.GameWebActivity;
import com.eltavex.duoduo.game.ui.MiniGamesListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.Callable;

import app.config.manager.ConfigManager;
import app.net.TestBackend;
import server.BackendServer;
import sdk.game.core.IdRes2;
import sdk.game.core.gamelist.GameRepository;

/**
 * The mini-games: the SDK game list (cards, grid, list, search) from the shipped game data, a game
 * played (its page loads, the play time reaches the backend), the quit dialog and more menu, a
 * game shortcut, and the game task tabs page.
 */
@RunWith(RobolectricTestRunner.class)
public class MiniGameJobsTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        // The SDK keeps the first application it is given; each test has a new one.
        SdkUtils.appContext = RuntimeEnvironment.getApplication();
        useGameData("60");
    }

    /**
     * The run supplies the game data: the shipped default, with its asset links turned into file
     * links, and shortcuts offered after the given seconds.
     */
    private static void useGameData(String shortcutSeconds) throws Exception {
        File assets = new File("src/main/assets").getAbsoluteFile();
        String json = new String(Files.readAllBytes(new File(assets, GameRepository.DEFAULT_ASSET).toPath()), "UTF-8")
                .replace("file:///android_asset/", "file://" + assets.getPath() + "/")
                .replace("\"config_time\": \"60\"", "\"config_time\": \"" + shortcutSeconds + "\"");
        File data = File.createTempFile("games", ".json");
        data.deleteOnExit();
        FileWriter writer = new FileWriter(data);
        writer.write(json);
        writer.close();
        System.setProperty(GameRepository.DATA_PROPERTY, data.getPath());
        GameRepository.reload();
        CloudConfigEvents.Dispatcher.getInstance().refresh();
    }

    @After
    public void tearDown() {
        TestBackend.stop();
        System.clearProperty(GameRepository.DATA_PROPERTY);
        GameRepository.reload();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static GameView openGameList() throws Exception {
        ConfigManager.getInstance().loadConfig();
        TestBackend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ConfigManager.getInstance().getAppConfig() != null;
            }
        });
        Activity list = Robolectric.buildActivity(MiniGamesListActivity.class).setup().get();
        idle();
        GameView gameView = list.findViewById(R.id.gameView);
        gameView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        gameView.layout(0, 0, 1080, 4000);
        return gameView;
    }

    @Test
    public void gameListShowsCardsAndSearches() throws Exception {
        GameView gameView = openGameList();
        RecyclerView cards = gameView.getRecyclerView();
        // classify grid, banner group, game list, feed ad
        assertEquals(4, cards.getAdapter().getItemCount());
        RecyclerView grid = cards.getChildAt(0).findViewById(IdRes2.cmgame_sdk_item_recyclerview);
        assertEquals(3, grid.getAdapter().getItemCount());
        assertEquals("Hot games", ((TextView) cards.getChildAt(0).findViewById(IdRes2.cmgame_sdk_tvTitle)).getText().toString());

        ((EditText) gameView.findViewById(IdRes2.cmgame_sdk_search_edit)).setText("puzzle");
        assertEquals(2, cards.getAdapter().getItemCount());
        cards.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        cards.layout(0, 0, 1080, 3000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        cards.getChildAt(0).performClick();

        Intent game = nextStarted();
        assertEquals(GamePlayActivity.class.getName(), game.getComponent().getClassName());
        assertEquals("block_drop", game.getStringExtra(GamePlayActivity.EXTRA_GAME_ID));
        TestBackend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return BackendServer.lastParams("user/begin_game") != null;
            }
        });
        assertEquals("block_drop", BackendServer.lastParams("user/begin_game").get("game_id"));
    }

    @Test
    public void playedGameReportsItsPlayTime() throws Exception {
        openGameList();
        Intent intent = GamePlayActivity.createIntent(RuntimeEnvironment.getApplication(), GameRepository.getGameInfo("tap_star"));
        ActivityController<GamePlayActivity> play = Robolectric.buildActivity(GamePlayActivity.class, intent).setup();
        assertEquals(GameRepository.getGameInfo("tap_star").getH5Game().getH5_game_url(),
                shadowOf(play.get().webView).getLastLoadedUrl());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        play.pause().stop().destroy();
        TestBackend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return BackendServer.lastParams("user/end_game") != null;
            }
        });
        Map<String, String> sent = BackendServer.lastParams("user/end_game");
        assertEquals("tap_star", sent.get("game_id"));
        assertEquals("20", sent.get("play_time"));
        assertEquals(32, sent.get("code").length());

        Intent web = new Intent(RuntimeEnvironment.getApplication(), GameWebActivity.class);
        web.putExtra("url", "https://games.example/play?adid=42");
        GameWebActivity page = Robolectric.buildActivity(GameWebActivity.class, web).setup().get();
        assertEquals("https://games.example/play?adid=42", shadowOf(page.webView).getLastLoadedUrl());
        // the page's request time goes to the action log
        TestBackend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return BackendServer.lastParams("llzlogs.json") != null;
            }
        });
        assertEquals("11001", BackendServer.lastParams("llzlogs.json").get("actionType"));
        assertEquals("https://games.example/play?adid=42", BackendServer.lastParams("llzlogs.json").get("url"));

        // The page bridge answers the game's own pages only.
        WebViewClient client = shadowOf(page.webView).getWebViewClient();
        client.onPageStarted(page.webView, "https://other.example/install", null);
        page.CheckInstall("com.example.other");
        assertEquals("https://games.example/play?adid=42", shadowOf(page.webView).getLastLoadedUrl());
        client.onPageStarted(page.webView, "https://games.example/level2", null);
        page.CheckInstall("com.example.other");
        assertEquals("javascript:CheckInstall_Return(0)", shadowOf(page.webView).getLastLoadedUrl());
    }

    @Test
    public void quitDialogRecommendsGamesAndMoreMenuOpens() {
        Intent intent = GamePlayActivity.createIntent(RuntimeEnvironment.getApplication(), GameRepository.getGameInfo("tap_star"));
        GamePlayActivity play = Robolectric.buildActivity(GamePlayActivity.class, intent).setup().get();

        play.findViewById(IdRes2.cmgame_sdk_more_btn).performClick();
        PopupWindow menu = play.menuPopup;
        assertTrue(menu.isShowing());
        menu.getContentView().findViewById(IdRes2.cmgame_sdk_item_feedback).performClick();
        Dialog more = ShadowDialog.getLatestDialog();
        assertTrue(more instanceof GameMoreDialog);
        assertEquals("Tap Star", ((TextView) more.findViewById(R.id.text_name)).getText().toString());

        play.onBackPressed();
        GameQuitDialog2 quit = (GameQuitDialog2) ShadowDialog.getLatestDialog();
        assertTrue(quit.isShowing());
        RecyclerView recommended = (RecyclerView) ((ViewGroup) quit.findViewById(IdRes2.cmgame_sdk_game_recommend_layout)).getChildAt(0);
        assertEquals(3, recommended.getAdapter().getItemCount());
        recommended.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        recommended.layout(0, 0, 900, 400);
        recommended.getChildAt(1).performClick();
        assertTrue(play.isFinishing());
        assertEquals("fruit_slice", nextStarted().getStringExtra(GamePlayActivity.EXTRA_GAME_ID));
    }

    @Test
    public void backOffersShortcutThatOpensTheGame() throws Exception {
        useGameData("0");

        Intent intent = GamePlayActivity.createIntent(RuntimeEnvironment.getApplication(), GameRepository.getGameInfo("word_link"));
        GamePlayActivity play = Robolectric.buildActivity(GamePlayActivity.class, intent).setup().get();
        Thread.sleep(50);
        play.onBackPressed();
        final CreateShortcutDialog dialog = (CreateShortcutDialog) ShadowDialog.getLatestDialog();
        assertEquals("Word Link", ((TextView) dialog.findViewById(IdRes2.game_title)).getText().toString());
        TestBackend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((ImageView) dialog.findViewById(IdRes2.big_img)).getDrawable() != null;
            }
        });
        dialog.findViewById(IdRes2.create_shortcut_btn).performClick();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.cmgame_sdk_create_game_shortcut_create_success_tips),
                ShadowToast.getTextOfLatestToast());

        // what the pinned shortcut starts
        Intent shortcut = GameShortcutDelegateActivity.createIntent(RuntimeEnvironment.getApplication(),
                new sdk.game.core.shortcut.bean.ShortcutInfo("", "Word Link", "cfgame://game?game_id=word_link", "1"));
        nextStarted();
        Robolectric.buildActivity(GameShortcutDelegateActivity.class, shortcut).setup();
        assertEquals("word_link", nextStarted().getStringExtra(GamePlayActivity.EXTRA_GAME_ID));
    }

    @Test
    public void gameTaskTabWithoutSubTabsOpens() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameTaskListActivity.class);
        intent.putExtra("target_id", "11");
        final GameTaskListActivity page = Robolectric.buildActivity(GameTaskListActivity.class, intent).setup().get();
        TestBackend.await(() -> page.viewPager != null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Games", page.viewPager.getAdapter().getPageTitle(0).toString());
    }

    @Test
    public void gameTaskTabsOpenOnTheAskedTab() throws Exception {
        // tabs 11 and 12 are built, others skipped
        TestBackend.reply("user/get_application_tabs", "{\"code\":1,\"msg\":\"ok\",\"data\":{\"show_index\":\"0\","
                + "\"adlisttype\":\"1\",\"son_page\":[{\"target_id\":\"11\",\"text\":\"Games\",\"son_page\":"
                + "[{\"target_id\":\"1\",\"text\":\"All\",\"filter_type\":\"-99\"}]},"
                + "{\"target_id\":\"99\",\"text\":\"Other\"},{\"target_id\":\"12\",\"text\":\"Apps\",\"son_page\":[]}]}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameTaskListActivity.class);
        intent.putExtra("target_id", "12");
        final GameTaskListActivity page = Robolectric.buildActivity(GameTaskListActivity.class, intent).setup().get();
        TestBackend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return page.viewPager != null;
            }
        });
        ViewPager pager = page.viewPager;
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("Apps", pager.getAdapter().getPageTitle(1).toString());
        assertEquals(1, pager.getCurrentItem());
        assertEquals("12", page.tabTargetIds.get(1));
    }
}
