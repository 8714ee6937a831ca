/*
 * Builds the quit-confirmation dialog shown when leaving a game. show() lets the platform run
 * onCreate on first display, which inflates the layout, looks up the views, fills in the optional
 * recommendation list and exit tip, wires the three buttons and places a native ad in portrait.
 * Once the window is visible it is resized to a share of the screen width and a show event is
 * reported. Quit and cancel clicks and taps on recommended games report an event, notify the
 * QuitListener and dismiss. Dismiss releases the ad manager only if an ad was placed.
 */
package com.cmcm.cmgame.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cmcm.cmgame.RecommendListView;
import com.cmcm.cmgame.VerticalRecommendListView;
import com.cmcm.cmgame.gamedata.bean.GameInfo;

import sdk.game.core.ColorRes;
import sdk.game.core.DrawableRes;
import sdk.game.core.GameStartListener;
import sdk.game.core.IdRes2;
import sdk.game.core.LayoutRes2;
import sdk.game.core.NativeAdManager;
import sdk.game.core.StringRes;
import sdk.game.core.data.GameInfoParser;
import sdk.game.core.report.QuitReporter;
import sdk.game.core.util.AppContext;
import sdk.game.core.util.CpaImageView;
import sdk.game.core.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class GameQuitDialog2 extends Dialog implements View.OnClickListener {
    /**
     * Set only when showAd placed an ad, so dismiss knows whether the shared NativeAdManager has
     * something to release; a landscape dialog never touches the ad manager.
     */
    public boolean adShown;
    public TextView cancelButton;
    public ImageView closeButton;
    public ViewGroup adContainer;
    public TextView quitButton;
    public ViewGroup recommendLayout;
    public LinearLayout buttonLayout;
    /**
     * Selects the recommendation layout, 1 for RecommendListView and 2 for
     * VerticalRecommendListView, and is sent as the second value of every report.
     */
    public int mode = 1;
    /**
     * Holds a copy of the caller's ids; an empty list hides the whole recommendation area.
     */
    public List<String> gameIds = new ArrayList<>();
    public GameQuitDialog2.QuitListener listener = null;
    public String gameId = "";
    public String source = "";
    public View divider;
    public TextView exitTip;
    public TextView recommendTip;

    public GameQuitDialog2(Context context, int mode, List<String> gameIds, String gameId, String source, GameQuitDialog2.QuitListener quitListener) {
        this(context, android.R.style.Theme_Dialog);
        // The field starts at 1, so this check passes and the mode is stored as passed; a mode
        // other than 1 or 2 leaves showRecommend adding no list.
        if (this.mode == 1 || this.mode == 2) {
            this.mode = mode;
        }

        if (gameIds != null && !gameIds.isEmpty()) {
            this.gameIds.addAll(gameIds);
        }

        // The listener may be null, in which case clicks only report and dismiss.
        this.listener = quitListener;
        this.gameId = gameId;
        this.source = source;
    }

    public GameQuitDialog2(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Only portrait gets an ad, and landscape leaves adShown false. The container is looked up
     * here, so this must run after setContentView.
     */
    public final void showAd() {
        if (CpaImageView.isPortrait(this.getContext())) {
            this.adShown = true;
            this.adContainer = (ViewGroup) findViewById(IdRes2.cmgame_sdk_ad_container);
            NativeAdManager.getInstance().show(this.adContainer, this.gameId, this.source);
        }
    }

    /**
     * Must run after initViews has found divider, recommendTip, recommendLayout and buttonLayout,
     * since both branches use them.
     */
    public final void showRecommend() {
        // When recommendations are turned off or there are no ids, the divider, tip and list area
        // are hidden. The buttons then get 90dp side margins, a 210dp top and a 160dp bottom to
        // fill the freed space.
        if (!AppContext.isQuitRecommendEnabled() || this.gameIds.size() <= 0) {
            this.divider.setVisibility(View.GONE);
            this.recommendTip.setVisibility(View.GONE);
            this.recommendLayout.setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.buttonLayout.getLayoutParams();
            layoutParams.setMargins(ScreenUtils.dp2px(getContext(), 90.0f), ScreenUtils.dp2px(getContext(), 210.0f),
                    ScreenUtils.dp2px(getContext(), 90.0f), ScreenUtils.dp2px(getContext(), 160.0f));
        } else {
            ViewGroup recommendListView = null;
            // Both cases build a list from gameIds with the same start handler: look up the game,
            // report code 2 with its name if found, dismiss, then pass the id to the QuitListener.
            // There is no default case, so other modes leave recommendListView null.
            switch (this.mode) {
                case 1:
                    recommendListView = new RecommendListView(getContext());
                    RecommendListView listView = (RecommendListView) recommendListView;
                    listView.setShowData(this.gameIds);
                    listView.setGameStartListener(new GameStartListener() {
                        @Override
                        public void onGameStart(String gameId) {
                            GameInfo gameinfo = GameInfoParser.parse(gameId);
                            if (gameinfo != null) {
                                (new QuitReporter()).report((byte) 2, (byte) mode, gameinfo.getName(), (byte) 1);
                            }

                            // Dismissing before notifying removes the dialog, and any ad it
                            // placed, before the caller starts the chosen game.
                            GameQuitDialog2.this.dismiss();
                            if (GameQuitDialog2.getListener(GameQuitDialog2.this) != null) {
                                GameQuitDialog2.getListener(GameQuitDialog2.this).onGameStart(gameId);
                            }

                        }
                    });
                    break;
                case 2:
                    recommendListView = new VerticalRecommendListView(getContext());
                    VerticalRecommendListView verticalRecommendListView = (VerticalRecommendListView) recommendListView;
                    verticalRecommendListView.setShowData(this.gameIds);
                    verticalRecommendListView.setGameStartListener(new GameStartListener() {
                        @Override
                        public void onGameStart(String gameId) {
                            GameInfo gameinfo = GameInfoParser.parse(gameId);
                            if (gameinfo != null) {
                                (new QuitReporter()).report((byte) 2, (byte) mode, gameinfo.getName(), (byte) 1);
                            }

                            GameQuitDialog2.this.dismiss();
                            if (GameQuitDialog2.getListener(GameQuitDialog2.this) != null) {
                                GameQuitDialog2.getListener(GameQuitDialog2.this).onGameStart(gameId);
                            }

                        }
                    });
            }

            if (recommendListView != null) {
                this.recommendLayout.addView(recommendListView);
            }
        }

    }

    @Override
    public void dismiss() {
        if (this.adShown) {
            NativeAdManager.getInstance().release();
        }

        super.dismiss();
    }

    /**
     * Called from show() after super.show() so the attributes apply to the showing window.
     * Portrait width is 82% of the screen width and landscape is 63% and centered. For example,
     * 1080 px gives 885 px and 1920 px in landscape gives 1209 px, both truncated by the int cast;
     * height always wraps content.
     */
    public final void updateWindow() {
        Window window = this.getWindow();
        if (null != window) {
            WindowManager.LayoutParams windowAttributes = window.getAttributes();
            if (CpaImageView.isPortrait(this.getContext())) {
                windowAttributes.width = (int) (ScreenUtils.getScreenWidth(this.getContext()) * 0.82f);
            } else {
                windowAttributes.width = (int) (ScreenUtils.getScreenWidth(this.getContext()) * 0.63);
                window.setGravity(Gravity.CENTER);
            }

            windowAttributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(windowAttributes);
        }

    }

    @Override
    public void onClick(View v) {
        // Quit reports code 3 and cancel code 4, each with the current mode and game id, while the
        // close icon only calls onCancel and reports nothing. Every click ends in dismiss,
        // whatever the view.
        if (v.getId() == IdRes2.cmgame_sdk_tv_quit_btn) {
            (new QuitReporter()).report((byte) 3, (byte) this.mode, this.gameId, (byte) 1);
            if (this.listener != null) {
                this.listener.onQuit();
            }
        } else if (v.getId() == IdRes2.cmgame_sdk_tv_cancel_btn) {
            (new QuitReporter()).report((byte) 4, (byte) this.mode, this.gameId, (byte) 1);
            if (this.listener != null) {
                this.listener.onCancel();
            }
        } else if (v.getId() == IdRes2.cmgame_sdk_iv_close_btn && this.listener != null) {
            this.listener.onCancel();
        }

        this.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature must come before setContentView, which adds the window content; the
        // transparent background lets the layout's own shape show.
        if (this.getWindow() != null) {
            this.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }

        this.setContentView(LayoutRes2.cmgame_sdk_dialog_game_quit);
        // Order matters: the views exist only after setContentView, listeners bind to views found
        // by initViews, and showAd needs the ad container from the same layout.
        this.initViews();
        this.bindListeners();
        this.showAd();
    }

    @Override
    public void show() {
        // super.show() runs onCreate on first display, so the views exist before updateWindow and
        // the show report with code 1.
        super.show();
        this.updateWindow();
        (new QuitReporter()).report((byte) 1, (byte) this.mode, this.gameId, (byte) 1);
    }

    public final void initViews() {
        this.cancelButton = (TextView) findViewById(IdRes2.cmgame_sdk_tv_cancel_btn);
        this.quitButton = (TextView) findViewById(IdRes2.cmgame_sdk_tv_quit_btn);
        this.closeButton = (ImageView) findViewById(IdRes2.cmgame_sdk_iv_close_btn);
        this.recommendLayout = (ViewGroup) findViewById(IdRes2.cmgame_sdk_game_recommend_layout);
        this.exitTip = (TextView) findViewById(IdRes2.cmgame_sdk_tv_tv_exit_tip);
        this.recommendTip = (TextView) findViewById(IdRes2.cmgame_sdk_tv_tv_recommend_tip);
        this.divider = findViewById(IdRes2.cmgame_sdk_line);
        this.buttonLayout = (LinearLayout) findViewById(IdRes2.cmgame_sdk_buttonlayout);
        this.showRecommend();
        String exitTipStr = AppContext.getQuitTip();
        // The exit tip is shown, rendered from HTML, only when it has 1 to 60 characters; an empty
        // tip or a 61-character one hides the view.
        if (!exitTipStr.isEmpty() && exitTipStr.length() <= 60) {
            this.exitTip.setVisibility(View.VISIBLE);
            this.exitTip.setText(Html.fromHtml(exitTipStr));
        } else {
            this.exitTip.setVisibility(View.GONE);
        }

        this.recommendTip.setText(Html.fromHtml(this.getContext().getResources().getString(StringRes.cmgame_sdk_label_game_recommend)));
        this.cancelButton.setBackgroundDrawable(ResourcesCompat.getDrawable(this.getContext().getResources(), DrawableRes.cmgame_sdk_bg_quit_cancel_2_selector, null));
        this.quitButton.setBackgroundDrawable(ResourcesCompat.getDrawable(this.getContext().getResources(), DrawableRes.cmgame_sdk_bg_quit_confirm_2_selector, null));
        this.cancelButton.setTextColor(ContextCompat.getColor(this.getContext(), ColorRes.cmgame_sdk_game_yellow));
        this.quitButton.setTextColor(ContextCompat.getColor(this.getContext(), ColorRes.cmgame_sdk_game_red));
    }

    public final void bindListeners() {
        this.cancelButton.setOnClickListener(this);
        this.quitButton.setOnClickListener(this);
        this.closeButton.setOnClickListener(this);
    }

    public static int getMode(GameQuitDialog2 dialog) {
        return dialog.mode;
    }

    /**
     * Used by the recommendation handlers to read the current listener at tap time.
     */
    public static GameQuitDialog2.QuitListener getListener(GameQuitDialog2 dialog) {
        return dialog.listener;
    }

    /**
     * Callbacks to the host: onQuit for the quit button, onCancel for both cancel and close, and
     * onGameStart with the id of a tapped recommended game.
     */
    public interface QuitListener {
        void onQuit();

        void onCancel();

        void onGameStart(String gameId);
    }
}
