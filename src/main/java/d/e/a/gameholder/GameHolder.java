/*
 * Shows one game tile: bindGame fills the name and an online count, wires the click, copies the
 * data into the GameItemView and defers an icon load. The icon loads at most once per bind and
 * only while the tile is visible. The first try is posted to the main looper, and later tries come
 * from a shared ListenerRegistry listener. A click either launches the game directly or first
 * downloads its first packet while the mask view shows progress.
 */
package d.e.a.gameholder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cmcm.cmgame.common.view.GameItemView;
import com.cmcm.cmgame.common.view.MaskLoadingView;
import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.report.GameReporter;
import com.cmcm.cmgame.utils.FirstPacketManager;

import sdk.game.core.DrawableRes;
import sdk.game.core.IdRes2;
import sdk.game.core.StringRes;
import sdk.game.core.event.ListenerRegistry;
import sdk.game.core.card.CardPageContext;
import sdk.game.core.report.EventReporter;
import sdk.game.core.report.ReportEvent;
import sdk.game.core.stat.GameTimeStore;
import sdk.game.core.base.image.ImageLoader;
import sdk.game.core.util.ActivityUtils;
import sdk.game.core.util.GameLauncher;
import d.game.sdk.util.PrefsUtils;
import sdk.game.core.util.RandomUtils;
import sdk.game.core.util.ViewUtils;

public class GameHolder extends RecyclerView.ViewHolder {
    public ImageView iconView;
    public TextView nameView;
    public TextView onlineNumView;
    public GameItemView gameItemView;
    public MaskLoadingView maskView;
    public CardPageContext tab;
    public GameInfo gameInfo;
    public int indexX = 0;
    public int indexY = 0;
    public String themeName = "";
    /**
     * True until an icon load has started for the current bind; bindGame and recycle set it back.
     */
    public boolean iconPending = true;

    public GameHolder(@NonNull View itemView) {
        super(itemView);
        iconView = itemView.findViewById(IdRes2.cmgame_sdk_gameIconIv);
        nameView = itemView.findViewById(IdRes2.cmgame_sdk_gameNameTv);
        onlineNumView = itemView.findViewById(IdRes2.cmgame_sdk_onlineNumTv);
        maskView = itemView.findViewById(IdRes2.mask_view);
        gameItemView = (GameItemView) itemView;
    }


    public void bindGame(final GameInfo info) {
        // Reset first so a reused holder loads the new game's icon; a null info only clears
        // gameInfo and leaves the views as they were.
        iconPending = true;
        gameInfo = info;
        if (info == null) {
            return;
        }
        nameView.setText(info.getName());
        // The shown count is stored per game id. The first bind starts from
        // RandomUtils.nextInt(10000, 20000), and every bind adds RandomUtils.nextInt(50) and saves
        // the sum. Example: a stored 12000 plus 30 is shown and saved as 12030.
        int onlineNum = PrefsUtils.getInt(info.getGameId(), RandomUtils.nextInt(10000,20000));
        onlineNum += RandomUtils.nextInt(50);
        PrefsUtils.putInt(info.getGameId(), onlineNum);
        onlineNumView.setText(String.format(onlineNumView.getResources().getString(StringRes.cmgame_sdk_format_online_num), onlineNum));
        onlineNumView.setVisibility(View.VISIBLE);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tile with an empty name is not launched but still reports the click; a rapid
                // repeat click returns before both the launch and the report.
                if (!TextUtils.isEmpty(info.getName())) {
                    if(GameLauncher.isFastClick()){
                        return;
                    }
                    launchGame(view.getContext());
                }
                reportClick();
            }
        });
        // applyItemView reads tab and themeName, so setTab and setThemeName must run before
        // bindGame; the registered listener retries an icon load that the posted attempt skipped
        // while the tile was hidden.
        applyItemView();
        postLayout();
        registerListener();
        postLoad();
    }

    public final void registerListener() {
        ListenerRegistry.getInstance().register(loadListener);
    }

    public final void unregisterListener() {
        ListenerRegistry.getInstance().unregister(loadListener);
    }

    public ListenerRegistry.Listener loadListener = new ListenerRegistry.Listener() {
        @Override
        public void onUpdate() {
            if (iconView == null) {
                return;
            }
            if (gameInfo == null) {
                return;
            }
            loadIcon();
        }
    };

    public final void loadIcon() {
        Context context = iconView.getContext();
        // Skips loading when ActivityUtils reports the hosting Activity as finished.
        if (context instanceof Activity &&
                ActivityUtils.isFinished((Activity) context)) {
            return;
        }
        if (iconPending &&
                ViewUtils.isVisible(itemView, 0.1f)) {
            // Cleared before loading so repeated update events do not restart the same load; the
            // default loading drawable is passed to the loader.
            iconPending = false;
            ImageLoader.load(context,
                    gameInfo.getIconUrl(),
                    iconView,
                    DrawableRes.cmgame_sdk_default_loading_game);
        }
    }

    /**
     * Bound to the main looper, so postLoad runs loadIcon on the UI thread after messages already
     * queued.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    public final void postLoad() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                loadIcon();
            }
        });
    }

    public final void reportClick() {
        // Reports through two channels: a ReportEvent carrying code 3 and the tab id, and
        // GameReporter with source "hp_list" and style "v4". Both tab and gameInfo must be
        // non-null here.
        new ReportEvent().report(3,
                gameInfo.getName(),
                indexX,
                indexY,
                ReportEvent.formatTags(gameInfo.getTypeTagList()),
                themeName,
                0,
                1,
                tab.getTabId());
        GameReporter.getInstance().reportClick(gameInfo.getGameId(), "",
                gameInfo.getTypeTagList(), "hp_list", themeName, "v4", indexX, indexY);
    }


    public final void postLayout() {
        // Deferred to the view's message queue so refreshLayout runs after bindGame has finished
        // setting the data.
        itemView.post(new Runnable() {
            @Override
            public void run() {
                gameItemView.refreshLayout();
            }
        });
    }

    public void recycle() {
        // Unregisters so a recycled holder stops reacting to update events, clears the old icon,
        // and re-arms iconPending for the next bind.
        unregisterListener();
        iconView.setImageBitmap(null);
        iconPending = true;
    }

    public final void applyItemView() {
        gameItemView.setGameInfo(gameInfo);
        gameItemView.setThemeName(themeName);
        gameItemView.setStyleVer("v4");
        gameItemView.setTabId(tab.getTabId());
        // The point's x goes to indexY and its y to indexX. Without a point, the previous indices
        // stay, which for a reused holder are those of its last bind.
        Point point = gameInfo.getPoint();
        if (point != null) {
            indexY = point.x;
            indexX = point.y;
        }
        gameItemView.setRecycleViewIndexX(indexX);
        gameItemView.setRecycleViewIndexY(indexY);
    }

    public void setTab(CardPageContext tab) {
        this.tab = tab;
    }

    public void setThemeName(String themeName) {
        this.themeName = themeName;
    }

    public void launchGame(final Context context) {
        // The start time and the loading event are recorded before the mask check, so they are
        // also written for a click that is ignored while a download runs.
        GameTimeStore.getInstance().setStartTime(System.currentTimeMillis());
        new EventReporter().report("section_home_game_loading", "a");
        if (maskView.isShown() && maskView.isLoading()) {
            //当前游戏首包正在下载中,不继续下载
            return;
        }

        final FirstPacketManager firstPacketManager = new FirstPacketManager(context);
        final String h5GameUrl = gameInfo.getH5Game().getH5_game_url();
        firstPacketManager.prepare(h5GameUrl);
        // Downloads only when a packet exists and still needs fetching. finish hides the mask,
        // marks first-packet use and launches, whatever the success flag.
        if (firstPacketManager.hasPacket() && firstPacketManager.needDownload()) {
            firstPacketManager.download(gameInfo.getH5Game().getH5_game_url(), new FirstPacketManager.OnLoadFinishCallback() {
                @Override
                public void finish(boolean success) {
                    maskView.finishLoading();
                    GameTimeStore.getInstance().setUseFirstPacket(true);
                    GameReporter.ReportSource reportHelper = new GameReporter.ReportSource("hp_list",
                            themeName
                            , "v4", indexX, indexY);
                    GameLauncher.launch(gameInfo, reportHelper);
                }

                @Override
                public void onProgress(final int progress) {
                    Log.d("GameHolder", "onProgress: " + progress);
                    // Posted to the mask view so setProgress runs on its UI thread, whichever
                    // thread delivers the callback.
                    maskView.post(new Runnable() {
                        @Override
                        public void run() {
                            maskView.setProgress(progress);
                        }
                    });
                }
            });
        } else {
            // No download needed: records that no first packet was used and launches at once.
            GameTimeStore.getInstance().setUseFirstPacket(false);
            GameReporter.ReportSource reportHelper = new GameReporter.ReportSource("hp_list",
                    themeName
                    , "v4", indexX, indexY);
            GameLauncher.launch(gameInfo, reportHelper);
        }
    }
}
