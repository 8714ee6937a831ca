// Part of the small working replacement of the third-party mini-game SDK, which can't be had:
// GamePlayActivity, written from the app's calls to it (see README, stand-ins).
package com.cmcm.cmgame.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cmcm.cmgame.IGameAdAdapter;
import com.cmcm.cmgame.common.dialog.GameMoreDialog;
import com.cmcm.cmgame.common.dialog.GameQuitDialog2;
import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.game.sdk.GameSdk;

import java.util.ArrayList;
import java.util.List;

import app.game.sdk.config.GameSdkConfig;
import d.e.a.shortcut.ShortcutNotifyHandler;
import sdk.game.core.IdRes2;
import sdk.game.core.LayoutRes2;
import sdk.game.core.gamelist.GameRepository;
import sdk.game.core.report.EventReporter;
import sdk.game.core.stat.GameTimeStore;
import sdk.game.core.util.GameLauncher;
import ui.popup.MoreMenuPopup;

/**
 * Part of the small working replacement of the mini-game SDK (its own classes could not be had):
 * the game page. It opens the game's H5 page in a WebView, tells the SDK the start (a new play
 * code) and, when it closes, the seconds played; the first page load reports its load time. The
 * more button opens the more menu; back first offers a shortcut when one is due, else the quit
 * dialog with recommended games. The page's script may call CmGameSdk.showRewardVideo().
 */
public class GamePlayActivity extends Activity {
    public static final String EXTRA_GAME_ID = "game_id";
    public static final String EXTRA_GAME_NAME = "game_name";
    public static final String EXTRA_URL = "url";

    public WebView webView;
    public String gameId;
    public String gameName;
    public long openedAt;
    public boolean loadReported;
    public ShortcutNotifyHandler shortcutHandler;
    public MoreMenuPopup menuPopup;
    public GameQuitDialog2 quitDialog;

    public static Intent createIntent(Context context, GameInfo game) {
        Intent intent = new Intent(context, GamePlayActivity.class);
        intent.putExtra(EXTRA_GAME_ID, game.getGameId());
        intent.putExtra(EXTRA_GAME_NAME, game.getName());
        intent.putExtra(EXTRA_URL, game.getH5Game().getH5_game_url());
        return intent;
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = getIntent().getStringExtra(EXTRA_URL);
        gameId = getIntent().getStringExtra(EXTRA_GAME_ID);
        gameName = getIntent().getStringExtra(EXTRA_GAME_NAME);
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(gameId)) {
            finish();
            return;
        }
        GameSdkConfig config = GameSdk.getInitConfig();
        if (config != null && config.getScreenOrientation() == 1) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        setContentView(LayoutRes2.cmgame_sdk_activity_game_play);
        openedAt = SystemClock.elapsedRealtime();

        webView = findViewById(IdRes2.cmgame_sdk_web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.addJavascriptInterface(this, "CmGameSdk");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String loadedUrl) {
                super.onPageFinished(view, loadedUrl);
                reportLoadTime();
            }
        });
        findViewById(IdRes2.cmgame_sdk_more_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMoreMenu(v);
            }
        });

        GameSdk.onGameStart(gameId, gameName);
        shortcutHandler = new ShortcutNotifyHandler(this, gameId);
        shortcutHandler.checkAsync();
        webView.loadUrl(url);
    }

    /**
     * Once per page: from the list click (GameTimeStore) when there was one, else from opening.
     */
    public final void reportLoadTime() {
        if (loadReported) {
            return;
        }
        loadReported = true;
        long clickedAt = GameTimeStore.getInstance().getStartTime();
        long now = System.currentTimeMillis();
        long loadMs = clickedAt > 0 && clickedAt <= now ? now - clickedAt : SystemClock.elapsedRealtime() - openedAt;
        GameTimeStore.getInstance().setStartTime(0);
        new EventReporter().report("section_game_load_time", gameId + ":" + loadMs);
    }

    public final void showMoreMenu(View anchor) {
        menuPopup = new MoreMenuPopup(this);
        menuPopup.setMenuListener(new MoreMenuPopup.MenuActionListener() {
            @Override
            public void onLogin() {
            }

            @Override
            public void onRefresh() {
                webView.reload();
            }

            @Override
            public void onFeedback() {
                showMoreDialog();
            }

            @Override
            public void onExit() {
                showQuitDialog();
            }
        });
        menuPopup.measureContent();
        menuPopup.showAsDropDown(anchor);
        menuPopup.slideIn(1);
    }

    public final void showMoreDialog() {
        GameMoreDialog dialog = new GameMoreDialog(this, gameId, 0);
        dialog.setListener(new GameMoreDialog.ShareActionListener() {
            @Override
            public void onShared() {
            }

            @Override
            public void onFeedback() {
            }

            @Override
            public void onReload() {
                webView.reload();
            }

            @Override
            public void onBind() {
            }
        });
        dialog.show();
    }

    /** The other games the data file recommends when quitting. */
    public final List<String> recommendIds() {
        List<String> ids = new ArrayList<>(GameRepository.getData().quitRecommend);
        ids.remove(gameId);
        return ids;
    }

    public final void showQuitDialog() {
        quitDialog = new GameQuitDialog2(this, 1, recommendIds(), gameId, "game_play",
                new GameQuitDialog2.QuitListener() {
                    @Override
                    public void onQuit() {
                        finish();
                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onGameStart(String otherId) {
                        finish();
                        GameLauncher.launch(GamePlayActivity.this, GameRepository.getGameInfo(otherId), null);
                    }
                });
        quitDialog.show();
    }

    @Override
    public void onBackPressed() {
        if (shortcutHandler != null && shortcutHandler.shouldNotify()) {
            shortcutHandler.markShown();
            return;
        }
        showQuitDialog();
    }

    @JavascriptInterface
    public void showRewardVideo() {
        final IGameAdAdapter adapter = GameSdk.getAdAdapter();
        if (adapter == null) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameSdk.onAdAction(gameId, 1, 1);
                adapter.showRewardVideo(GamePlayActivity.this, gameId, new IGameAdAdapter.RewardCallback() {
                    @Override
                    public void onResult(boolean rewarded) {
                        GameSdk.onAdAction(gameId, 1, rewarded ? 3 : 4);
                        if (webView != null) {
                            webView.loadUrl("javascript:window.onRewardResult && onRewardResult(" + rewarded + ")");
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (gameId != null && webView != null) {
            int seconds = (int) ((SystemClock.elapsedRealtime() - openedAt) / 1000);
            GameSdk.onGameExit(gameId, gameName, seconds);
            shortcutHandler.dismissDialog();
            if (quitDialog != null && quitDialog.isShowing()) {
                quitDialog.dismiss();
            }
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
