/*
 * Shows the mini game list with an optional title bar, a tips line and a rotating banner ad, and
 * reports game events to MiniGamesPresenter. onViewCreated creates the presenter, passes settings
 * taken from AppManager's config to d.e.a.a_2, binds the GameView to the host activity and passes
 * this fragment to d.e.a.a_2 as b_2, g_2 and e_2. Click and play-time callbacks become presenter
 * reports, and each onResume requests a mini game insert ad whose callback reports gameVisible as
 * the host's visibility. onDestroy makes a series of d.e.a.a_2 calls and removes the local
 * broadcast receiver.
 */
package com.eltavex.duoduo.game.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.Wisganish.hualala.R;
import com.cmcm.cmgame.GameView;
import com.eltavex.duoduo.VideoApplication;
import com.eltavex.duoduo.ad.view.PollStreamAdView;
import com.eltavex.duoduo.base.BaseFragment;
import com.eltavex.duoduo.read.ui.activity.NewGoldRewarActivity;
import com.eltavex.duoduo.start.manager.AppManager;
import com.eltavex.duoduo.start.model.bean.AppConfigBean;
import com.eltavex.duoduo.stepcount.bean.GoldRewardBean;
import com.eltavex.duoduo.view.widget.CommentTitleView;

import app.config.AppConfig;
import app.ad.callback.AdCallbackBase;
import app.ad.manager.AdConfigManager;
import app.ad.manager.AdManager;
import app.ad.manager.InsertAdManager;
import app.config.manager.ConfigManager;
import app.main.core.game.adapter.GameAdAdapter;
import app.main.core.game.presenter.MiniGamesPresenter;
import app.main.core.game.view.MiniGamesView;
import app.util.DensityUtils;
import app.util.Logger;
import d.e.a.b_2;
import d.e.a.c_2;
import d.e.a.d_2;
import d.e.a.e_2;
import d.e.a.f_2;
import d.e.a.g_2;

public class MiniGamesListFragment extends BaseFragment<MiniGamesPresenter>
        implements MiniGamesView, b_2, g_2, d_2, c_2, e_2, f_2 {

    /**
     * Last string delivered to b(String); play time is reported only once it is non-empty, and it
     * is sent with each report.
     */
    public String code;
    public PollStreamAdView adView;
    public boolean showBack;
    public boolean showTitle;
    public BroadcastReceiver gameStateReceiver;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mini_gamelist;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Without arguments both flags keep their field default false, so the title bar is hidden;
        // with arguments, a missing showTitle key counts as true and a missing showBack as false.
        if (args != null) {
            showBack = args.getBoolean("showBack", false);
            showTitle = args.getBoolean("showTitle", true);
        }
    }

    @Override
    public void refreshData() {
        super.refreshData();
    }

    @Override
    public void initViews() {

        CommentTitleView titleView = (CommentTitleView) findView(R.id.title_view);
        if (showTitle) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setBackVisibility(showBack ? View.VISIBLE : View.GONE);
            titleView.setOnTitleClickListener(new CommentTitleView.OnTitleClickListener() {
                @Override
                public void onBackClick(View view) {
                    super.onBackClick(view);
                    if (getActivity() instanceof MiniGamesListActivity) {
                        ((MiniGamesListActivity) getActivity()).onBackPressed();
                    }
                }
            });
        } else {
            titleView.setVisibility(View.GONE);
        }

        AppConfigBean configBean = ConfigManager.getInstance().getAppConfig();
        String hornTxt = null;
        if (configBean != null) {
            if (configBean.getLittle_game() != null) {
                hornTxt = configBean.getLittle_game().getHorn_txt();
            }
        }

        // Falls back to built-in HTML text when the config, its little_game part or its horn_txt
        // is missing or empty; Html.fromHtml renders it so the font colour tag takes effect.
        if (TextUtils.isEmpty(hornTxt)) {
            hornTxt = "连续试玩小游戏<font color=\"#FF3C1E\">15秒以上可获得奖励</font>，玩越久赚越多";
        }

        TextView tips = (TextView) findView(R.id.tips_desp);
        tips.setText(Html.fromHtml(hornTxt));

        adView = (PollStreamAdView) findView(R.id.banner_view);
        // The banner loads only when AppConfig.isSoundEnabled() is true and the config's
        // min_game_switch is "1"; otherwise it becomes INVISIBLE, which unlike GONE still keeps
        // its space in the layout.
        if (AppConfig.getInstance().isSoundEnabled() && configBean != null && configBean.getAd_switch() != null
                && "1".equals(configBean.getAd_switch().getMin_game_switch())) {
            adView.setVisibility(View.VISIBLE);
            adView.setAdType("3");
            adView.setAdCodeID(AdConfigManager.getInstance().getBannerCode());
            adView.setAdWidth(DensityUtils.getScreenWidth());
            // Height is a 64:10 width-to-height band: for a display width of 1080 it is 10800 / 64
            // = 168.75, or 168 if getDisplayWidth returns an integer, since the division then
            // happens before conversion to float.
            float adHeight = DensityUtils.getDisplayWidth() * 10 / 64;
            adView.setAdHeight(adHeight);
            adView.setPollTime(30);
            adView.setCanClose(true);
            adView.setAd_position("8");
            adView.loadAd(getActivity());
        } else {
            adView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void complete() {

    }

    public static MiniGamesListFragment newInstance(boolean showBack, boolean showTitle) {
        MiniGamesListFragment fragment = new MiniGamesListFragment();
        Bundle args = new Bundle();
        args.putBoolean("showBack", showBack);
        args.putBoolean("showTitle", showTitle);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        presenter = new MiniGamesPresenter();
        presenter.attachView(this);

        // Each value is read from AppManager's current config, and the object is fully filled
        // before it is handed to d.e.a.a_2.a.
        d.e.a.b0.a_2 gameSdkConfig = new d.e.a.b0.a_2();
        gameSdkConfig.b(AppManager.getInstance().getConfig().getBaoqu_appid());
        gameSdkConfig.a(AppManager.getInstance().getConfig().getBaoqu_apphost());
        d.e.a.b0.a_2.d_2 gameAdConfig = new d.e.a.b0.a_2.d_2();
        gameAdConfig.d(AppManager.getInstance().getConfig().getBaoqu_ad_config().getAd_stream());
        gameAdConfig.e(AppManager.getInstance().getConfig().getBaoqu_ad_config().getAd_reward());
        gameAdConfig.c(AppManager.getInstance().getConfig().getBaoqu_ad_config().getAd_full());
        gameAdConfig.b(AppManager.getInstance().getConfig().getBaoqu_ad_config().getAd_insert2());
        gameAdConfig.a(AppManager.getInstance().getConfig().getBaoqu_ad_config().getAd_banner_100());
        gameSdkConfig.a(gameAdConfig);
        gameSdkConfig.b(0);
        gameSdkConfig.a(0);
        d.e.a.a_2.a(VideoApplication.getInstance(), gameSdkConfig,new GameAdAdapter(), false);
        gameSdkConfig.a(false);
        GameView gameView = (GameView) findView(R.id.gameView);
        gameView.c(getActivity());
        d.e.a.a_2.a((b_2) this);
        d.e.a.a_2.a((g_2) this);
        d.e.a.a_2.a((e_2) this);

        // Registered on each view creation and unregistered in onDestroy.
        registerGameStateReceiver();
    }

    @Override
    public void c() {
        Logger.debug("MiniGamesListFragment","onGameListReady");
    }

    /**
     * Keeps the delivered string in code; until this has run with a non-empty value, play time
     * reports are dropped.
     */
    @Override
    public void b(String code) {
        this.code = code;
        Logger.info("MiniGamesListFragment", "code = " + code);

    }

    @Override
    public void a(String gameName, String gameId) {
        Logger.info("MiniGamesListFragment", "gameClickCallback gameName = " + gameName + " gameID = " + gameId);
        // Forwards each click with the arguments swapped into reportGameClick's order of id, then
        // name.
        presenter.reportGameClick(gameId, gameName);
    }

    @Override
    public void a(String gameId, int playTimeInSeconds) {
        Logger.info("MiniGamesListFragment", "gamePlayTimeCallback gameId = " + gameId + " playTimeInSeconds = " + playTimeInSeconds);
        // A call with 0 seconds, or one before b(String) has set code, is only logged and never
        // reaches the presenter.
        if (!TextUtils.isEmpty(code) && playTimeInSeconds > 0) {
            presenter.reportPlayTime(gameId, playTimeInSeconds, code);
        }
    }

    @Override
    public void d(String loginInfo) {
        Logger.debug("MiniGamesListFragment", "onGameAccount loginInfo: " + loginInfo);
    }

    @Override
    public void c(String gameExitInfo) {
        Logger.debug("MiniGamesListFragment", "gameExitInfoCallback: " + gameExitInfo);
    }

    @Override
    public void a(String gameID, int adType, int adAction, String platName) {
        Logger.debug("MiniGamesListFragment", "onGameAdAction gameId: " + gameID + " adType: " + adType + " adAction: " + adAction);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The banner goes with the view, while the d.e.a.a_2 calls and receiver removal wait for
        // onDestroy.
        if (adView != null) {
            adView.destroy();
        }
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        gameVisible = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Makes these d.e.a.a_2 calls in this order, passing null as the d.e.a.q0.a_2 argument,
        // then removes the receiver registered in onViewCreated.
        d.e.a.a_2.j();
        d.e.a.a_2.a((d.e.a.q0.a_2) null);
        d.e.a.a_2.m();
        d.e.a.a_2.i();
        d.e.a.a_2.h();
        d.e.a.a_2.k();
        d.e.a.a_2.l();
        unregisterGameStateReceiver();
    }

    @Override
    public void onUserInvisible() {
        super.onUserInvisible();
        gameVisible = false;
    }

    /**
     * Read by the insert ad callback's isHostVisible; it starts false and changes only through
     * onUserVisible and onUserInvisible, which MiniGamesListActivity calls from its onCreate and
     * onDestroy.
     */
    public boolean gameVisible = false;

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so each return to this screen makes a new insert ad request with a
        // new callback.
        InsertAdManager.getInstance().showMiniGameInsertAd(getActivity(), new AdCallbackBase() {
            @Override
            public void onAdClosed() {
                // After an ad closes, AdManager's insert ad state is reset and the next insert ad
                // is preloaded.
                AdManager.getInstance().resetInsertAd();
                InsertAdManager.getInstance().preloadInsertAd();
            }

            @Override
            public boolean isHostVisible() {
                return gameVisible;
            }

            public Activity hostActivity() {
                return MiniGamesListFragment.this.getActivity();
            }

            @Override
            public void onAdTip(String errorMsg) {
                super.onAdTip(errorMsg);
                // Once the ad is loaded, the same callback, the "mini_game_insert" key and the
                // ad's channel are handed to dispatchInsertAd.
                InsertAdManager.getInstance().dispatchInsertAd(hostActivity(),"mini_game_insert",this,errorMsg);
            }

            @Override
            public void onAdError(int adType, String adInfo) {
            }

            @Override
            public void onAdExposed(View adView) {
            }
        });
    }

    @Override
    public void showGoldReward(GoldRewardBean bean) {
        NewGoldRewarActivity.startVideoRewardActvity(bean);
    }

    public final void registerGameStateReceiver(){
        // Only logs the game id, name, type, state and play time extras of each
        // "cmgamesdk_game_state" broadcast, using 0 for a missing type or play time.
        gameStateReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Logger.info("cmgamesdk_Main2Activity",
                        "GameStateBroadcast::gameId:" + intent.getStringExtra("game_id")
                                + " gameName:" + intent.getStringExtra("game_name")
                                + " gameType:" + intent.getIntExtra("game_type", 0)
                                + " gameState:" + intent.getStringExtra("game_state")
                                + " playTime：" + intent.getLongExtra("play_time", 0));
            }
        };
        // LocalBroadcastManager delivers only broadcasts sent through it inside this app process,
        // not system-wide ones.
        LocalBroadcastManager.getInstance(getContext())
                .registerReceiver(gameStateReceiver,new IntentFilter("cmgamesdk_game_state"));


    }

    public final void unregisterGameStateReceiver(){
        // Removes the receiver that registerGameStateReceiver created and stored in
        // gameStateReceiver.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(gameStateReceiver);
    }

}
