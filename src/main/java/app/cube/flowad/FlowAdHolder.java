/*
 * Shows one feed advertisement as a list card. When the service returns an express id it loads a
 * template (express) ad; otherwise it loads a native feed ad. FlowAdPresenter calls refreshAd on
 * bind, which loads through the matching loader singleton. The loader callback places the ad in
 * adContainer and expands container, while a null ad or an exception collapses the card to zero
 * size. Shows, clicks and dislikes are reported through ListAdReporter and ReportHelper. A
 * visibility callback is registered in bind and removed in recycle; it sets pendingShow so the
 * express ad renders again on its next show.
 */
package app.cube.flowad;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.cmcm.cmgame.dislike.DislikeDialog;
import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;

import sdk.game.core.IdRes2;
import sdk.game.core.LayoutRes2;
import app.game.sdk.adloader.ExpressAdLoader;
import app.game.sdk.adloader.FeedAdLoader;
import sdk.game.core.base.image.ImageLoader;
import app.game.sdk.base.lifecycle.visibility.AdVisibilityMonitor;
import app.game.sdk.base.log.DebugLogger;
import app.game.sdk.base.presenter.BasePresenter;
import com.game.sdk.config.AdServiceHolder;
import d.e.a.gameholder.BaseCubeHolder;
import sdk.game.core.card.CardPageContext;
import com.game.sdk.report.ListAdReporter;
import sdk.game.core.util.AppContext;
import com.game.sdk.util.ReportHelper;

import java.util.ArrayList;
import java.util.List;

public class FlowAdHolder extends BaseCubeHolder implements FlowAdContract {

    /**
     * container is the whole card that showContainer and hideContainer resize; adContainer is the
     * inner frame whose single child is the current ad view.
     */
    public ViewGroup container;
    public FrameLayout adContainer;

    /**
     * Inflated on the first native feed ad and reused by later binds of this holder, so its views
     * keep their previous content until overwritten.
     */
    public View adView;

    public TextView titleView;
    public TextView descView;
    public ImageView logoView;
    public ImageView imageView;

    /**
     * Set when the monitor reports any state other than VISIBLE, and cleared only in the express
     * ad's onAdShow after it calls render again.
     */
    public boolean pendingShow = false;
    public AdVisibilityMonitor.AdStateCallback visibilityListener = new AdVisibilityMonitor.AdStateCallback() {
        @Override
        public void onStateChanged(int state) {
            if (state != View.VISIBLE) {
                pendingShow = true;
            }
        }
    };

    /**
     * Both ids are read once when the holder is built and are used for the empty check, logs and
     * reports; loadAd reads the express id from the service again to choose the ad type.
     */
    public String feedId = AdServiceHolder.getFeedAdId();
    public String expressId = AdServiceHolder.getExpressFeedAdId();

    /**
     * bindViews collapses the card, so the item takes no space until an ad has been bound.
     */
    public FlowAdHolder(@NonNull View itemView) {
        super(itemView);
        bindViews();
    }

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    public FlowAdPresenter newPresenter() {
        return new FlowAdPresenter(this);
    }

    /**
     * The callback is added on every bind and removed only in recycle.
     */
    @Override
    public void bind(CubeLayoutInfo card, CardPageContext ctx, int position) {
        super.bind(card, ctx, position);
        AdVisibilityMonitor.getInstance().addCallback(visibilityListener);
    }

    @Override
    public void recycle() {
        AdVisibilityMonitor.getInstance().removeCallback(visibilityListener);
    }

    /**
     * container must be found here, because hideContainer reads its layout params straight away.
     */
    public final void bindViews() {
        container = itemView.findViewById(IdRes2.cmgame_sdk_content_layout);
        adContainer = itemView.findViewById(IdRes2.cmgame_sdk_ad_container);
        hideContainer();
    }

    /**
     * Entry point used by FlowAdPresenter.onBind, with the index the presenter received.
     */
    @Override
    public void refreshAd(final int pos) {
        loadAd(pos);
    }

    public final void loadAd(final int position) {
        // Both ids empty means there is nothing to load, so the card stays collapsed.
        if (TextUtils.isEmpty(feedId) && TextUtils.isEmpty(expressId)) {
            DebugLogger.error("gamesdk_listAd", "loadAndShowAd error codeId is empty");
            hideContainer();
            return;
        }
        // The express path wins whenever the service returns a non-empty express id. For example,
        // with both ids set, only ExpressAdLoader is asked.
        if (!TextUtils.isEmpty(AdServiceHolder.getExpressFeedAdId())) {
            // 模板广告
            ExpressAdLoader.getInstance().loadAd(position, new ExpressAdLoader.ExpressAdCallback() {
                @Override
                public void onAdLoaded(TTNativeExpressAd ad) {
                    bindExpressAd(ad, position);
                }
            });
        } else {
            // 信息流
            FeedAdLoader.getInstance().loadAd(position, new FeedAdLoader.FeedAdCallback() {
                @Override
                public void onAdLoaded(TTFeedAd ad) {
                    bindFeedAd(ad, position);
                }
            });
        }
    }

    public final void inflateAdView() {
        // Inflated with a null parent, so the root's layout_ attributes are not applied; it is
        // attached to adContainer later, in bindFeedAd.
        adView = LayoutInflater.from(adContainer.getContext()).inflate(LayoutRes2.cmgame_sdk_native_feed_ad_layout, null);
        imageView = adView.findViewById(IdRes2.cmgame_sdk_flow_ad_image);
        logoView = adView.findViewById(IdRes2.cmgame_sdk_ad_logo);
        descView = adView.findViewById(IdRes2.cmgame_sdk_ad_desc);
        titleView = adView.findViewById(IdRes2.cmgame_sdk_ad_title);
    }

    /**
     * A null ad collapses the card. Otherwise the method fills the text and logo, loads only the
     * first image and registers container with the SDK for show and click tracking. It then
     * expands the card. Any exception in these steps is caught and collapses the card.
     */
    public void bindFeedAd(TTFeedAd ad, final int position) {
        if (ad == null) {
            DebugLogger.warn("gamesdk_listAd", "bindNativeFeedAd error ad is empty and mFeedId: " + feedId);
            hideContainer();
            return;
        }
        if (adView == null) {
            inflateAdView();
        }
        try {
            // Only the first image is read. An empty list makes get(0) throw, and the catch below
            // turns that into a collapsed card.
            if (ad.getImageList() != null && !TextUtils.isEmpty(ad.getImageList().get(0).getImageUrl())) {
                ImageLoader.loadImage(AppContext.getContext(), ad.getImageList().get(0).getImageUrl(), imageView);
            }
            descView.setText(ad.getDescription());
            titleView.setText(ad.getTitle());
            logoView.setImageBitmap(ad.getAdLogo());

            // The same list is passed as click views and as creative click views, and both
            // callbacks report the same click event.
            List<View> clickViews = new ArrayList<>();
            clickViews.add(imageView);

            // adView is reused across binds and may still be attached here. Adding a view that
            // already has a parent throws, so the old children are removed first.
            adContainer.removeAllViews();
            adContainer.addView(adView);
            ad.registerViewForInteraction(container, clickViews, clickViews, new TTNativeAd.AdInteractionListener() {
                @Override
                public void onAdClicked(View view, TTNativeAd ad) {
                    DebugLogger.debug("gamesdk_listAd", "onAdClicked and position: " + position + " mFeedId: " + feedId);
                    reportListEvent((byte) 2);
                    // 上报
                    ReportHelper.reportAdEvent("", 9, 2);
                }

                @Override
                public void onAdCreativeClick(View view, TTNativeAd ad) {
                    DebugLogger.debug("gamesdk_listAd", "onAdCreativeClick and position: " + position + " mFeedId: " + feedId);
                    reportListEvent((byte) 2);
                    ReportHelper.reportAdEvent("", 9, 2);
                }

                @Override
                public void onAdShow(TTNativeAd ad) {
                    DebugLogger.debug("gamesdk_listAd", "onAdShow and position: " + position + " mFeedId: " + feedId);
                    reportListEvent((byte) 1);
                    // 上报
                    ReportHelper.reportAdEvent("", 9, 1);
                }
            });

            showContainer();

            DebugLogger.debug("gamesdk_listAd", "bindAd and pos: " + position + " type: "
                    + ad.getInteractionType() + " title: " + ad.getTitle()
                    + " desc: " + ad.getDescription() + " url: " + (ad.getImageList() != null ? ad.getImageList().get(0).getImageUrl() : null));
        } catch (Exception e) {
            Log.e("gamesdk_listAd", "context", e);
            DebugLogger.error("gamesdk_listAd", "bindAd error and mFeedId: " + feedId + " message: " + e.getMessage());
            hideContainer();
        }
    }

    /**
     * Reports against feedId with fixed native feed labels. The type byte is 1 from onAdShow and 2
     * from the click callbacks.
     */
    public final void reportListEvent(byte type) {
        new ListAdReporter().report("", feedId, "", type, "游戏列表信息流", "游戏列表信息流", "信息流", "穿山甲");
    }

    public final void reportTemplateEvent(byte type) {
        reportTemplateEvent(type, "");
    }

    /**
     * Same report as reportListEvent, but under expressId and the template label, with desc
     * carrying the dislike reason when type is 10.
     */
    public final void reportTemplateEvent(byte type, String desc) {
        new ListAdReporter().report("", expressId, desc, type, "游戏列表信息流", "游戏列表信息流", "模板信息流", "穿山甲");
    }

    /**
     * The listener and dislike dialog are set before render is called. The card stays collapsed
     * until onRenderSuccess attaches the rendered view and calls showContainer. An exception here
     * hides only adContainer and leaves container as it was.
     */
    public final void bindExpressAd(final TTNativeExpressAd ad, final int position) {
        if (ad == null) {
            DebugLogger.warn("gamesdk_listAd", "bindExpressFeedAd error ad is empty and mExpressFeedId: " + expressId);
            hideContainer();
            return;
        }

        try {
            ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                @Override
                public void onAdClicked(View view, int i) {
                    DebugLogger.debug("gamesdk_listAd", "bindExpressFeedAd onAdClicked and position: " + position + " mExpressFeedId: " + expressId);
                    reportTemplateEvent((byte) 2);
                    ReportHelper.reportAdEvent("", 12, 2);
                }

                @Override
                public void onAdShow(View view, int i) {
                    DebugLogger.debug("gamesdk_listAd", "bindExpressFeedAd onAdShow and position: " + position + " mExpressFeedId: " + expressId);
                    // Re-render after the card was reported as not visible; the flag is cleared so
                    // the next show does not render again.
                    if (pendingShow) {
                        ad.render();
                        pendingShow = false;
                    }
                    reportTemplateEvent((byte) 1);
                    ReportHelper.reportAdEvent("", 12, 1);
                }

                @Override
                public void onRenderFail(View view, String s, int i) {
                    DebugLogger.error("gamesdk_listAd", "onRenderFail " + s);
                }

                @Override
                public void onRenderSuccess(View view, final float width, final float height) {
                    DebugLogger.debug("gamesdk_listAd", "bindExpressFeedAd onRenderSuccess and position: " + position + " mExpressFeedId: " + expressId);
                    // Clears any earlier native or express view so the frame holds only the newly
                    // rendered one.
                    adContainer.removeAllViews();

                    adContainer.addView(view);
                    adContainer.setVisibility(View.VISIBLE);
                    showContainer();
                }
            });

            // true is always passed here, so the ad gets the custom DislikeDialog whenever it has
            // filter words.
            setDislikeDialog(ad, true);

            ad.render();

            DebugLogger.debug("gamesdk_listAd", "bindExpressFeedAd and position: " + position
                    + " type: " + ad.getInteractionType() + " mExpressFeedId: " + expressId);
        } catch (Exception e) {
            Log.e("gamesdk_listAd", "Exception ", e);
            adContainer.setVisibility(View.GONE);
            DebugLogger.error("gamesdk_listAd", "bindExpressFeedAd error and mExpressFeedId: " + expressId + " message: " + e.getMessage());
        }
    }

    /**
     * With isCanuse true, a DislikeDialog is built from the ad's filter words; if there are none,
     * no dislike UI is set. The false branch uses the SDK callback and casts the context to
     * Activity, so it needs an Activity context.
     */
    public final void setDislikeDialog(TTNativeExpressAd ad, boolean isCanuse) {
        if (isCanuse) {
            List<FilterWord> words = ad.getFilterWords();
            if (words == null || words.isEmpty()) {
                return;
            }
            DislikeDialog dialog = new DislikeDialog(container.getContext(), words);
            dialog.setOnDislikeListener(new DislikeDialog.OnDislikeListener() {
                @Override
                public void onDislikeSelected(FilterWord filterWord) {
                    // A choice removes the ad, reports type 10 with the chosen word's name (empty
                    // when the word is null) and collapses the card.
                    if (adContainer != null) {
                        adContainer.removeAllViews();
                    }
                    String desc = "";
                    if (filterWord != null) {
                        desc = filterWord.getName();
                    }
                    reportTemplateEvent((byte) 10, desc);
                    hideContainer();
                }
            });

            ad.setDislikeDialog(dialog);
        } else {
            // Here the SDK supplies the reason string; cancelling does nothing.
            ad.setDislikeCallback((Activity) container.getContext(), new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onSelected(int i, String s) {
                    if (adContainer != null) {
                        adContainer.removeAllViews();
                    }
                    reportTemplateEvent((byte) 10, s);
                    hideContainer();
                }

                @Override
                public void onCancel() {
                }
            });
        }
    }

    /**
     * Full width and content height. setLayoutParams is called again after the fields change so
     * that a new layout is requested.
     */
    public final void showContainer() {
        ViewGroup.LayoutParams params = container.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        container.setVisibility(View.VISIBLE);
        container.setLayoutParams(params);
    }

    /**
     * Zero size plus GONE makes the list item take no room. This relies on container already
     * having layout params from its parent.
     */
    public final void hideContainer() {
        ViewGroup.LayoutParams params = container.getLayoutParams();
        params.height = 0;
        params.width = 0;
        container.setVisibility(View.GONE);
        container.setLayoutParams(params);
    }
}
