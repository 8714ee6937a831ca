/*
 * Drives the personal-center tab: it fetches the user profile and a page of ads, banners,
 * recommended tasks and settings rows through a MinePresenter, and renders each result when the
 * presenter calls back into the MineView methods. Every user-info request goes through
 * requestData, which drops the call while the presenter reports it is loading; task-page requests
 * come from requestData, onUserVisible, sign-in success and inviter binding. Loads start from
 * onViewCreated, onResume, onUserVisible, pull-to-refresh and three EventBus tags. The needsLoad,
 * refreshPending and foreground flags link the lifecycle callbacks with the insert-ad callback.
 * The fragment registers with EventBus and observes DownloadConfig in onViewCreated, and it
 * removes both in onDestroy.
 */
package com.eltavex.duoduo.mine.ui.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.ad.view.ThirdBannerAdsView;
import com.eltavex.duoduo.base.BaseFragment;
import com.eltavex.duoduo.bean.ShareInfo;
import com.eltavex.duoduo.bean.UserInfo;
import com.eltavex.duoduo.index.ui.MainActivity;
import com.eltavex.duoduo.mine.bean.MineViewData;
import com.eltavex.duoduo.mine.bean.MineViewListData;
import com.eltavex.duoduo.mine.bean.PerCenterTipsBean;
import com.eltavex.duoduo.model.BannerImageLoader;
import com.eltavex.duoduo.read.ui.activity.NewRewardDetailsActivity;
import com.eltavex.duoduo.start.manager.AppManager;
import com.eltavex.duoduo.start.model.bean.UpdataApkInfo;
import com.eltavex.duoduo.start.model.bean.UserConfigBean;
import com.eltavex.duoduo.stepcount.bean.WalkIndexBean;
import com.eltavex.duoduo.ui.dialog.CommonDialog;
import com.eltavex.duoduo.ui.dialog.CommonTipsDialog;
import com.eltavex.duoduo.ui.dialog.ExclamatoryMarkTipsDialog;
import com.eltavex.duoduo.user.view.SignRecommendTaskView;
import com.eltavex.duoduo.user.view.WXBindErrorDialog;
import com.eltavex.duoduo.util.ScreenUtils;
import com.eltavex.duoduo.view.widget.AutoBannerLayout;
import com.eltavex.duoduo.withdrawal.ui.WithdrawalActivity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.statistics.common.DeviceConfig;

import app.ad.callback.AdCallbackBase;
import app.ad.manager.AdManager;
import app.ad.manager.InsertAdManager;
import cpa.util.CpaUtils;
import download.apk.ApkDownloadManager;
import app.report.AdEventReporter;
import app.kit.core.config.DownloadConfig;
import app.listener.ItemActionListener;
import core.kit.app.mine.presenter.MinePresenter;
import core.kit.app.mine.ui.adapter.MineTaskAdapter;
import core.kit.app.mine.view.MineView;
import app.router.UrlRouter;
import app.start.update.UpdateChecker;
import core.kit.app.share.wx.ShareHelper;
import app.config.manager.ConfigManager;
import core.kit.app.start.manager.VersionUpdater;
import app.core.base.start.report.StartReporter;
import user.session.UserSession;
import user.view.BindView;
import app.util.DensityUtils;
import app.util.ImageLoader;
import app.util.Logger;
import app.util.ToastUtil;
import app.widget.divider.RoundOutlineProvider;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import pl.droidsonroids.gif.GifImageView;

/**
 * Serves as the MineView that receives presenter results, the BindView that receives WeChat
 * binding outcomes, and an Observer of DownloadConfig commands.
 */
public class IndexMineFragment extends BaseFragment<MinePresenter> implements MineView, BindView, Observer {
    /**
     * Feedback address from the last user-info response; while it is empty the suggestion row is
     * hidden and tapping it does nothing.
     */
    public String email;
    /**
     * Set in onViewCreated and cleared only by a successful onUserInfo; while it is set, each time
     * the tab becomes visible it retries the load with the spinner shown.
     */
    public boolean needsLoad = false;
    /**
     * When set, the next onUserVisible clears it, dismisses the loading dialog and returns before
     * any load or ad logic runs.
     */
    public boolean refreshPending = false;
    /**
     * Tracks whether the tab is visible; the insert-ad callback reads it through isHostVisible.
     */
    public boolean foreground = false;
    public RecyclerView taskRecycler;
    public MineTaskAdapter taskAdapter;
    /**
     * Holds the rows of ad icons that onMineData rebuilds on each response.
     */
    public LinearLayout adsLayout;
    public SwipeRefreshLayout refreshLayout;

    public ThirdBannerAdsView thirdBannerAds;
    /**
     * Times of the last three avatar taps, oldest first; copyDeviceInfo uses them to detect a
     * triple tap.
     */
    public long[] copyDeviceClicks = new long[3];
    /**
     * Tap window used by copyDeviceId, kept separately from the avatar window so the two gestures
     * never mix.
     */
    public long[] copyIdClicks = new long[3];

    @Override
    public int getLayoutId() {
        return R.layout.fragment_index_mine;
    }

    @Override
    public synchronized void refreshData() {
        super.refreshData();
        requestData(true, false);
    }

    @Override
    public void initViews() {
        refreshLayout = (SwipeRefreshLayout) findView(R.id.mint_swipe_container);
        refreshLayout.setColorSchemeColors(ContextCompat.getColor(getActivity(), R.color.app_style));
        // The spinner travels from the top edge down to 200 px.
        refreshLayout.setProgressViewOffset(false, 0, 200);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh already shows its own spinner, so it asks for none. It passes
                // needTask true so the task page reloads even when the list already has rows.
                requestData(false, true);
            }
        });

        // One listener serves every header and menu row and dispatches on the clicked view's id.
        final View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.mine_user_sharewx: {

                        // The tag is the ShareInfo that onUserInfo stores, so the tap is ignored
                        // until user info has arrived. Share data that lacks a WeChat app id gives
                        // a "wait for loading" toast instead.
                        if (view.getTag() != null) {
                            ShareInfo shareInfo = (ShareInfo) view.getTag();
                            if (shareInfo != null && !TextUtils.isEmpty(shareInfo.getWx_appid())) {
                                String shareTxt = shareInfo.getShare_txt();
                                // Built-in text and title are used when the server sends empty
                                // share fields.
                                if (TextUtils.isEmpty(shareTxt)) {
                                    shareTxt = "下载即送红包，1元可提现，累计到账88元，邀请你来试试吧。";
                                }
                                String title = shareInfo.getShare_title();
                                if (TextUtils.isEmpty(title)) {
                                    title = "一亿人都在玩的兼职赚钱APP";
                                }
                                UpdateChecker.checkUpdate("");
                                // Shares the download link as a web page through WeChat, using the
                                // app id that came with the share data.
                                ShareHelper.getInstance().shareWeb(getContext(), shareInfo.getShare_down_url(), title, shareTxt, 0, shareInfo.getWx_appid());
                            } else {
                                ToastUtil.showToast("请等待数据加载完成后再试！");
                            }

                        }

                        break;
                    }
                    case R.id.mine_amount_layout: {
                        UrlRouter.launchClass(WithdrawalActivity.class.getName());
                        break;
                    }
                    case R.id.mine_gold_layout: {
                        UrlRouter.launchClass(NewRewardDetailsActivity.class.getName());
                        break;
                    }
                    case R.id.mine_service_itemLy: {
                        AppManager.getInstance().openService(getContext(), 5);
                        break;
                    }
                    case R.id.mine_suggestion_itemLy: {
                        // Copies the address to the clipboard first. The tip telling the user to
                        // send feedback by email is shown only while the activity is alive.
                        if (!TextUtils.isEmpty(email)) {
                            DensityUtils.copyToClipboard(getContext(), email);
                            if (getActivity() != null && !getActivity().isFinishing()) {
                                CommonTipsDialog dialog = CommonTipsDialog.create(getActivity());
                                dialog.setTitles("", "", "");
                                List<String> tips = new ArrayList<>();
                                tips.add("请将您的投诉及建议通过电子邮件发送，我们会有专人及时回复并处理");
                                dialog.setContents(tips);
                                dialog.setBackCancelable(true);
                                dialog.setOutsideCancelable(true);
                                dialog.show();
                            }
                        }
                        break;
                    }
                    case R.id.mine_version_itemLy: {
                        // A loading dialog covers the version check, and both callbacks dismiss
                        // it. onAction shows the returned message, and onItemSelected opens the
                        // update prompt only when it gets an UpdataApkInfo.
                        showLoadingDialog("");
                        StartReporter.checkVersion(1, new ItemActionListener() {
                            @Override
                            public void onAction(int status, String msg) {
                                dismissLoadingDialog();
                                ToastUtil.showToast(msg);
                            }

                            @Override
                            public void onItemSelected(Object item) {
                                dismissLoadingDialog();
                                if (item != null && item instanceof UpdataApkInfo) {
                                    UpdataApkInfo info = (UpdataApkInfo) item;
                                    VersionUpdater.getInstance().showUpdate(info, false);
                                } else {
                                    ToastUtil.showToast("");
                                }
                            }
                        });
                        break;
                    }
                    case R.id.mine_clear_itemLy: {
                        // Resets the download manager's state, then confirms with a toast.
                        ApkDownloadManager.getInstance().resetDownloadModel();
                        ToastUtil.showToast("");
                        break;
                    }
                    case R.id.mine_user_icon: {
                        copyDeviceInfo();
                        break;
                    }
                    case R.id.mine_user_name: {
                        copyDeviceId();
                        break;
                    }

                }
            }
        };

        findView(R.id.mine_user_sharewx).setOnClickListener(click);

        findView(R.id.mine_amount_layout).setOnClickListener(click);
        findView(R.id.mine_gold_layout).setOnClickListener(click);

        findView(R.id.mine_service_itemLy).setOnClickListener(click);
        findView(R.id.mine_suggestion_itemLy).setOnClickListener(click);
        findView(R.id.mine_version_itemLy).setOnClickListener(click);
        findView(R.id.mine_clear_itemLy).setOnClickListener(click);
        // Avatar taps feed the triple-tap counter in copyDeviceInfo.
        findView(R.id.mine_user_icon).setOnClickListener(click);
        // Shows the cached session nickname and avatar at once. onUserInfo overwrites them when
        // the network response arrives.
        bindUserHeader(UserSession.getInstance().getNickname(), UserSession.getInstance().getAvatar());
        adsLayout = (LinearLayout) findView(R.id.mine_ads_layout);
        taskRecycler = (RecyclerView) findView(R.id.mine_task_recycler);
        // Nested scrolling is off so the list moves with the surrounding page instead of scrolling
        // on its own.
        taskRecycler.setNestedScrollingEnabled(false);
        taskRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // The adapter starts without data and onMineData fills it through setNewData. The
        // empty-list checks in onUserVisible and requestData read this adapter to decide whether
        // to fetch the task page.
        taskAdapter = new MineTaskAdapter(null);
        taskRecycler.setAdapter(taskAdapter);
        // Task rows call back here to open the inviter-binding dialog or to copy a QQ number.
        taskAdapter.setTaskActionListener(new MineTaskAdapter.TaskActionListener() {
            @Override
            public void onBindInviter() {
                showBindInviterDialog();
            }

            @Override
            public void onCopyQq(String qq) {
                copyQqNumber(qq);
            }
        });
        TextView versionName = (TextView) findView(R.id.index_version);
        versionName.setText(DensityUtils.getVersionName());
        // The new-version badge appears only when VersionUpdater already knows of a newer version.
        if (VersionUpdater.getInstance().hasNewVersion()) {
            findView(R.id.index_version_tips).setVisibility(View.VISIBLE);
        } else {
            findView(R.id.index_version_tips).setVisibility(View.GONE);
        }
        this.thirdBannerAds = (ThirdBannerAdsView) findView(R.id.mine_third_banner);
        ImageView moneyGif = (GifImageView) findView(R.id.mine_sum_gif);
        UserConfigBean conf = ConfigManager.getInstance().getUserConfig();
        // The withdrawal gif shows only when the user config's new_withdraw flag is "1". update
        // applies the same rule again when cmd_withdrawal_tips is broadcast.
        if (conf != null && "1".equals(conf.getNew_withdraw())) {
            moneyGif.setVisibility(View.VISIBLE);
        } else {
            moneyGif.setVisibility(View.GONE);
        }
    }

    @Override
    public void onUserInvisible() {
        super.onUserInvisible();
        // Clears the flag so an insert ad that arrives later sees through isHostVisible that the
        // host is hidden.
        foreground = false;
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        foreground = true;
        if (refreshPending) {
            refreshPending = false;
            dismissLoadingDialog();
            return;
        }
        // Runs the load that onViewCreated deferred because the tab was hidden or no user was
        // logged in. It needs a presenter that is not busy and a non-empty user id.
        if (needsLoad && presenter != null && !presenter.isLoading() && !TextUtils.isEmpty(UserSession.getInstance().getUserId())) {
            requestData(true, false);
        }
        if (presenter != null) {
            // The insert-ad manager gets a callback that reports this fragment's visibility and
            // activity, and it decides itself whether an ad is shown.
            InsertAdManager.getInstance().showMineInsertAd(getActivity(), new AdCallbackBase() {
                @Override
                public void onAdError(int code, String reason) {

                }

                @Override
                public void onAdClosed() {
                    // After an ad closes, the ad state is reset and the next ad is preloaded for a
                    // later visit.
                    AdManager.getInstance().resetInsertAd();
                    InsertAdManager.getInstance().preloadInsertAd();
                }

                @Override
                public boolean isHostVisible() {
                    // Returns the live flag, so a callback that arrives after the tab is hidden
                    // gets false.
                    return foreground;
                }

                @Override
                public void onAdExposed(View view) {

                }

                public Activity getHostActivity() {
                    return getActivity();
                }

                @Override
                public void onAdTip(String hiddenPosition) {
                    super.onAdTip(hiddenPosition);
                    // Dispatches the ad only while the user-visible hint is set. It passes this
                    // same callback so that ad gets the same visibility and close handling.
                    if (getUserVisibleHint()) {
                        InsertAdManager.getInstance().dispatchInsertAd(getHostActivity(), "mine_insert", this, hiddenPosition);
                    }
                }
            });
        }
        if (InsertAdManager.getInstance().canShowMineInsert()) {
            // The red-packet dialog needs three things: insert ads must be allowed, the packet
            // data must be non-empty, and the host must be MainActivity. After showing it, user
            // info is reloaded quietly.
            if (!AppManager.getInstance().isHbEmpty(ConfigManager.getInstance().getHbData())) {
                if (getActivity() instanceof MainActivity) {
                    MainActivity activity = (MainActivity) getActivity();
                    activity.showHbDialog(ConfigManager.getInstance().getHbData());
                    requestData(false, false);
                }
            }
        }
        // Center tips are requested on each visit, but only once the view exists and the fragment
        // is resumed.
        if (getView() != null && isResumed()) {
            presenter.getCenterTips();
        }

        if (isResumed() && getUserVisibleHint()) {
            // The task page is fetched here only when the list is empty, so a list that already
            // has rows is left as it is.
            if (taskAdapter != null && taskAdapter.getData().size() <= 0) {
                presenter.getMineData();
            }
        }
    }

    public final void bindUserHeader(String nickName, String header) {
        // Returns early when the name view is absent, as before inflation, leaving both header
        // views untouched. The avatar falls back to the default head drawable.
        TextView nickNameView = (TextView) findView(R.id.mine_user_name);
        if (nickNameView == null) {
            return;
        }
        ImageView headView = (ImageView) findView(R.id.mine_user_icon);
        nickNameView.setText(nickName);
        ImageLoader.getInstance().loadAvatar(headView, header, R.drawable.ic_default_user_head);
    }

    /**
     * A call made while the presenter is loading is dropped, not queued. needDiaLog posts
     * setRefreshing(true) to the layout's queue so the spinner starts after the pending layout
     * pass. needTask goes to the presenter, which echoes it back in onUserInfo, and it also forces
     * getMineData here. Example: onResume calls requestData(false, false) while the list has rows,
     * so only user info is fetched.
     */
    public final synchronized void requestData(boolean needDiaLog, boolean needTask) {
        if (presenter != null && !presenter.isLoading()) {
            if (needDiaLog && refreshLayout != null) {
                refreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.setRefreshing(true);
                    }
                });
            }
            presenter.getUserInfo(UserSession.getInstance().getUserId(), needTask);
            // The task page is fetched only while the fragment is resumed and visible to the user,
            // even when needTask is true.
            if (isResumed() && getUserVisibleHint()) {
                if (needTask || (taskAdapter != null && taskAdapter.getData().size() <= 0)) {
                    presenter.getMineData();
                }
            }

        }
    }

    @Override
    public void onBindInviterSuccess() {
        ToastUtil.showToast("");
        // The loading dialog stays up until onMineData or complete dismisses it.
        showLoadingDialog("");
        presenter.getMineData();
    }

    @Override
    public void onUserInfoError(int code, String message) {
        if (refreshLayout != null) {
            refreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.setRefreshing(false);
                }
            });
        }
        ToastUtil.showToast(message);
    }

    @Override
    public void onUserInfo(UserInfo data, boolean needTask) {
        // Clearing needsLoad here ends the deferred-load retries in onUserVisible.
        needsLoad = false;
        if (refreshLayout != null) {
            refreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.setRefreshing(false);
                }
            });
        }
        email = data.getEmail();
        // The VIP invite badge shows only when the session's mentor-expert flag is "1".
        if ("1".equals(UserSession.getInstance().getMentorExpert())) {
            findView(R.id.mine_user_invite_vip).setVisibility(View.VISIBLE);
        } else {
            findView(R.id.mine_user_invite_vip).setVisibility(View.GONE);
        }
        // The share button carries its ShareInfo as the tag that the shared click handler reads,
        // and it is hidden when the response has no share data.
        View shareWx = findView(R.id.mine_user_sharewx);
        shareWx.setTag(data.getShare());
        shareWx.setVisibility(data.getShare() == null ? View.GONE : View.VISIBLE);
        TextView tvWx = (TextView) findView(R.id.mine_user_wx_text);
        // The button label is replaced only when the server sends non-empty text, which is
        // rendered as HTML. Otherwise the layout's own text stays.
        if (data.getShare() != null && !TextUtils.isEmpty(data.getShare().getBtn_text())) {
            tvWx.setText(CpaUtils.getInstance().fromHtml(data.getShare().getBtn_text()));
        }
        bindUserHeader(data.getNickname(), data.getAvatar());
        // Writes the response's money and coin fields into UserSession so other screens can read
        // the latest values.
        UserSession.getInstance().setExtraInfo(data.getMoney());
        UserSession.getInstance().setBalance(data.getToday_money());
        UserSession.getInstance().setInviteCode(data.getCoin());
        UserSession.getInstance().setChannelId(data.getCoin_money());
        UserSession.getInstance().onSessionChanged(data.getToday_coin());
        UserSession.getInstance().setAmount(data.getTotal_money());
        TextView dayMoney = (TextView) findView(R.id.mine_sum);
        TextView tvInvite = (TextView) findView(R.id.mine_user_desc);
        // The amount, gold and invite views are set only when the amount view exists. Tapping the
        // invite text copies the current user id to the clipboard.
        if (dayMoney != null) {
            dayMoney.setText(data.getMoney());
            TextView dayGold = (TextView) findView(R.id.mine_gold_sum);
            dayGold.setText(data.getCoin());
            tvInvite.setText(String.format("", UserSession.getInstance().getUserId()));
            tvInvite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DensityUtils.copyToClipboard(getContext(), UserSession.getInstance().getUserId());
                    ToastUtil.showToast("邀请码已复制");
                }
            });
        }
        // The suggestion row and its address label follow the email field from this response.
        if (TextUtils.isEmpty(email)) {
            findView(R.id.mine_suggestion_itemLy).setVisibility(View.GONE);
        } else {
            findView(R.id.mine_suggestion_itemLy).setVisibility(View.VISIBLE);
            TextView emailTv = (TextView) findView(R.id.suggestion_email);
            emailTv.setText(email);
        }
        // Tells all DownloadConfig observers that assets changed. This fragment's own update
        // ignores this command.
        DownloadConfig.getInstance().notifyCommand("cmd_index_card_asset");
    }


    public final void copyQqNumber(String qq) {
        // An empty number is ignored silently. Otherwise the number is copied first, then a
        // confirmation dialog is shown if the activity is alive, or a toast if it is not.
        if (TextUtils.isEmpty(qq)) {
            return;
        }
        DensityUtils.copyToClipboard(getContext(), qq);
        if (getActivity() != null && !getActivity().isFinishing()) {
            CommonTipsDialog dialog = CommonTipsDialog.create(getActivity());
            dialog.setTitles("QQ号已复制成功", "", "");
            List<String> tips = new ArrayList<>();
            tips.add("");
            dialog.setContents(tips).setBackCancelable(true).setOutsideCancelable(true).show();
        } else {
            ToastUtil.showToast("");
        }

    }

    @Override
    public void onMineData(MineViewData data) {
        dismissLoadingDialog();
        showContentView();
        if ((data.getAds() == null || data.getAds().size() == 0) && (data.getBanners() == null || data.getBanners().size() == 0)) {
            findView(R.id.root_bg).setBackgroundColor(Color.parseColor(""));
        }
        // Ads are laid out in rows of at most four equal-width cells, and the final row holds the
        // remainder.
        if (data.getAds() != null && data.getAds().size() > 0) {
            adsLayout.setVisibility(View.VISIBLE);
            adsLayout.removeAllViews();
            int count = data.getAds().size();

            int line = 4;
            if (count < line) {
                line = count;
            }
            int yu = count % line;
            int layoutCount = count / line;
            if (yu > 0) {
                layoutCount++;
            }
            int itemWidth = DensityUtils.getScreenWidth() / line;

            for (int i = 0; i < layoutCount; i++) {
                LinearLayout layout = new LinearLayout(getContext());
                int l = line;
                // Only the last row shrinks to the remainder, and only when the count does not
                // divide evenly.
                if (i == layoutCount - 1 && yu != 0) {
                    l = yu;
                }
                for (int j = 0; j < l; j++) {
                    final MineViewData.AdsBean ad = data.getAds().get(i * line + j);
                    int height;
                    // Each cell's height keeps the ad's aspect ratio. Example: itemWidth 270 and
                    // an ad of 100x50 give height 135. A width or height that is not numeric falls
                    // back to a square cell.
                    try {
                        int adWidth = Integer.parseInt(ad.getWidth());
                        height = itemWidth * Integer.parseInt(ad.getHeight()) / adWidth;
                    } catch (NumberFormatException e) {
                        height = itemWidth;
                    }
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWidth, height);
                    ImageView icon = new ImageView(getContext());
                    icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    ImageLoader.getInstance().loadImage(icon, ad.getImg_url(), R.drawable.ic_default_item_cover);

                    icon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Ads without a jump URL are not clickable destinations, and tapping
                            // them does nothing.
                            if (!TextUtils.isEmpty(ad.getJump_url())) {
                                UrlRouter.openChecked(ad.getJump_url(), "".equals(ad.getNeed_sign()), getContext());
                            }
                        }
                    });
                    layout.addView(icon, params);
                }
                adsLayout.addView(layout);
            }
        } else {
            adsLayout.setVisibility(View.GONE);
        }
        AutoBannerLayout mineAutoBanner = (AutoBannerLayout) findView(R.id.mine_ads_banner);

        // Rounds the banner's corners with a 6 dp outline, which needs Lollipop or later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mineAutoBanner.setOutlineProvider(new RoundOutlineProvider(ScreenUtils.dpToPx(6)));
        }
        mineAutoBanner.getViewPager().addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // State 1 is ViewPager's dragging state and 2 is settling. Pull-to-refresh is
                // disabled while a banner is being dragged so the horizontal swipe is not taken as
                // a refresh, and it is enabled again once the pager settles.
                if (refreshLayout != null) {
                    if (state == 1) {
                        refreshLayout.setEnabled(false);
                    } else if (state == 2) {
                        refreshLayout.setEnabled(true);
                    }
                }
            }
        });
        bindBanners(mineAutoBanner, data.getBanners());
        SignRecommendTaskView recommendTaskView = (SignRecommendTaskView) findView(R.id.sign_recommend_task);
        // Switching the recommended tasks shows a loading dialog, which stays until the view
        // reports completion.
        recommendTaskView.setLabel("为你推荐赚钱任务", "personal_center");
        recommendTaskView.setTaskLinsenter(new SignRecommendTaskView.TaskListener() {
            @Override
            public void onRefresh() {
                showLoadingDialog("切换中,请稍等...");
            }

            @Override
            public void onComplete() {

                dismissLoadingDialog();
            }
        });
        recommendTaskView.setData(data.getRecommend_ad());
        // The recommendation section is hidden when the response has no recommended ads.
        findView(R.id.recommend_task_layout).setVisibility(data.getRecommend_ad() != null && data.getRecommend_ad().size() > 0 ? View.VISIBLE : View.GONE);
        if (data.getOther_ad() != null && !TextUtils.isEmpty(data.getOther_ad().getAd_type())) {
            // The third-party banner is given the screen width in dp minus 32 dp, and it is hidden
            // when the response lacks an ad type.
            float width = ScreenUtils.getScreenWidthDp() - 32;
            thirdBannerAds.setData(data.getOther_ad().getAd_type_config(), width, "7", "2");

        } else {
            thirdBannerAds.setVisibility(View.GONE);
        }

        // Rows are added in a fixed order. Each non-empty task group gets a type "1" row followed
        // by one type "2" row per task. One type "0" row always follows, then one type "3" row per
        // setting. Example: 2 tasks, no extra tasks and 3 settings give 1+2+1+3 = 7 rows.
        List<MineViewListData> list = new ArrayList<>();
        if (data.getTasks() != null && data.getTasks().size() > 0) {
            MineViewListData lb = new MineViewListData();
            lb.setItem_type("1");
            lb.setTitle("");
            list.add(lb);
            for (MineViewData.TasksBean task : data.getTasks()) {
                list.add(new MineViewListData("2", task));
            }
        }
        if (data.getMore_tasks() != null && data.getMore_tasks().size() > 0) {
            MineViewListData lb = new MineViewListData();
            lb.setItem_type("1");
            lb.setTitle("");
            list.add(lb);
            for (MineViewData.TasksBean task : data.getMore_tasks()) {
                list.add(new MineViewListData("2", task));
            }
        }
        MineViewListData spanListBean = new MineViewListData();
        spanListBean.setItem_type("0");
        list.add(spanListBean);
        if (data.getSetting() != null && data.getSetting().size() > 0) {
            for (MineViewData.TasksBean task : data.getSetting()) {
                list.add(new MineViewListData("3", task));
            }
        }
        taskRecycler.setVisibility(View.VISIBLE);
        // Replaces the whole adapter list, so the empty-list checks elsewhere stop fetching the
        // task page.
        taskAdapter.setNewData(list);

    }

    public final void bindBanners(AutoBannerLayout banner, final List<WalkIndexBean.BannerBean> banners) {
        // An empty or null list hides the banner and reports nothing.
        if (banners != null && banners.size() > 0) {
            banner.setVisibility(View.VISIBLE);
            banner.setImageLoader(new BannerImageLoader()).setAutoPlay(true).setOnBannerClickListener(new AutoBannerLayout.OnBannerClickListener() {
                @Override
                public void onBannerClick(View view, int position) {
                    // The position indexes the same list that supplied the images. Only banners
                    // that have a jump URL open a link and report a click.
                    if (!TextUtils.isEmpty(banners.get(position).getJump_url())) {
                        UrlRouter.openChecked(banners.get(position).getJump_url(), "".equals(banners.get(position).getNeed_sign()), getContext());
                        AdEventReporter.getInstance().reportClick("8", "0", "0", banners.get(position).getTitle());
                    }
                }
            });
            List<String> images = new ArrayList<>();
            // The first banner alone sets the size of all of them. If width fails to parse,
            // 343x108 is used. If only height fails, the parsed width is kept with height 108.
            WalkIndexBean.BannerBean adBanner = banners.get(0);
            int width;
            int height = 108;
            try {
                width = Integer.parseInt(adBanner.getWidth());
                height = Integer.parseInt(adBanner.getHeight());
            } catch (NumberFormatException e) {
                width = 343;
            }
            int displayWidth = DensityUtils.getScreenWidth() - DensityUtils.dip2px(32);
            // Keeps the aspect ratio over the screen width minus 32 dp. Example: a 1080 px screen
            // at 3x density gives 984 px, and 343x108 gives 984*108/343 = 309 px tall.
            banner.setBannerSize(displayWidth, displayWidth * height / width);
            for (int i = 0; i < banners.size(); i++) {
                images.add(banners.get(i).getImg_url());
            }
            banner.setImages(images);
            // One show event is reported each time the banners are bound.
            AdEventReporter.getInstance().reportShow("8", "0", "0");
        } else {
            banner.setVisibility(View.GONE);
        }
    }

    @Override
    public void authSucess(String nickName) {
        // Stores "1" as the session's WeChat-bind flag after confirming with a toast.
        ToastUtil.showToast("微信绑定成功");
        UserSession.getInstance().saveBindWx("1");

    }

    @Override
    public void authFailed(int error, String message) {
        if (1119 == error) {
            if (getActivity() != null && !getActivity().isFinishing()) {
                ExclamatoryMarkTipsDialog.create(getActivity()).setMessage(message).setBackCancelable(false).setOutsideCancelable(false).show();
            }
        } else if (1120 == error) {
            if (getActivity() != null && !getActivity().isFinishing()) {
                WXBindErrorDialog.create(getActivity()).showError(message).setBackCancelable(false).setOutsideCancelable(false).show();
            }
        } else {
            ToastUtil.showToast(message);
        }
    }


    @Override
    public void showTaskList() {
        // Only makes the list visible; its contents come from onMineData.
        taskRecycler.setVisibility(View.VISIBLE);
    }

    @Override
    public void showBinding() {

    }


    @Override
    public void onCenterTips(PerCenterTipsBean tips) {
        // Tips without an image path show no dialog at all.
        if (TextUtils.isEmpty(tips.getImg_path())) {
            return;
        }
        final CommonDialog tipsDialog = CommonDialog.create(getActivity());
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_hongbao_layout, null);
        ImageView image = contentView.findViewById(R.id.icon_hongbao_bg);
        image.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) image.getLayoutParams();
        int displayWidth = ScreenUtils.getScreenWidth();
        int imageWidth;
        int imageHeight;
        // If either dimension fails to parse, the image fills the screen width at a 260:334
        // width-to-height ratio. Example: a 1080 px screen gives 1080x1387.
        try {
            imageWidth = Integer.parseInt(tips.getImg_width());
            imageHeight = Integer.parseInt(tips.getImg_height());
        } catch (NumberFormatException e) {
            imageHeight = displayWidth * 334 / 260;
            imageWidth = displayWidth;
        }
        // Images wider than the screen are scaled down to screen width, keeping the aspect ratio
        if (imageWidth > displayWidth) {
            // The ratio is rounded to two decimal places before scaling. Example: a 1200x600 image
            // on a 1080 px screen gives ratio 0.50 and a 1080x540 view.
            double ratio = new BigDecimal((float) imageHeight / imageWidth)
                    .setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            imageHeight = (int) (displayWidth * ratio);
        } else {
            // Narrower images keep their own width and height, and displayWidth is reused to carry
            // that width.
            displayWidth = imageWidth;
        }
        params.width = displayWidth;
        params.height = imageHeight;
        ImageLoader.getInstance().loadImage(image, tips.getImg_path(), R.drawable.ic_hongbao_bg);
        // Tapping the image opens its link if there is one, logs an Umeng click with the tips
        // alias, reports the click and closes the dialog.
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(tips.getJump_url())) {
                    UrlRouter.open(tips.getJump_url());
                }
                Map<String, Object> map = new HashMap<>();
                map.put("tips_alias", tips.getAlias());
                MobclickAgent.onEventObject(getContext(), "personal_center_tips_click", map);
                AdEventReporter.getInstance().reportClick("4", "0", "0", tips.getTitle());
                tipsDialog.dismiss();
            }
        });
        // Closing logs a separate Umeng event with the same alias before dismissing.
        contentView.findViewById(R.id.icon_hongbao_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, Object> map = new HashMap<>();
                map.put("tips_alias", tips.getAlias());
                MobclickAgent.onEventObject(getContext(), "personal_center_tips_close", map);
                tipsDialog.dismiss();
            }
        });
        tipsDialog.setCancelable(true);
        tipsDialog.setOutsideCancelable(true);
        // The dialog is built first, but it is shown, and the show events are reported, only while
        // the activity is alive.
        if (getActivity() != null && !getActivity().isFinishing()) {
            tipsDialog.setContent(contentView).show();
            Map<String, Object> map = new HashMap<>();
            map.put("tips_alias", tips.getAlias());
            AdEventReporter.getInstance().reportShow("4", "0", "0", tips.getTitle());
            MobclickAgent.onEventObject(getContext(), "personal_center_tips_show", map);
        }


    }


    @Override
    public void complete() {
        // Shared end-of-request hook that removes the loading dialog and reveals the content.
        dismissLoadingDialog();
        showContentView();
    }

    // Three taps within two seconds copy the device id and mac to the clipboard
    public final void copyDeviceInfo() {
        if (copyDeviceClicks == null) {
            copyDeviceClicks = new long[3];
        }
        // Shifts the window left and appends the newest tap, so slot 0 holds the tap from two taps
        // ago. Example: taps at 1000, 1800 and 2500 ms pass, because 1000 >= 2500-2000.
        System.arraycopy(copyDeviceClicks, 1, copyDeviceClicks, 0, copyDeviceClicks.length - 1);
        copyDeviceClicks[copyDeviceClicks.length - 1] = SystemClock.uptimeMillis();
        if (copyDeviceClicks[0] >= SystemClock.uptimeMillis() - 2000) {
            try {
                String UnicFacId;
                String UnicFacModel;
                UnicFacId = DeviceConfig.getDeviceIdForGeneral(getContext());
                UnicFacModel = DeviceConfig.getMac(getContext());
                String deviceStr = "{\"device_id\":\"" + UnicFacId + "\",\"mac\":\"" + UnicFacModel + "\"}";
                Logger.debug("IndexMineFragment", "copyDeviceInfo-->deviceid:" + deviceStr);
                if (DensityUtils.copyToClipboard(getContext(), deviceStr)) {
                    ToastUtil.showCenterToast("");
                }
            } catch (Throwable e) {
                e.printStackTrace();
            } finally {
                // Clearing the window in finally, even after a failure, means a fourth tap can't
                // fire again. A fresh run of three taps is needed.
                for (int i = 0; i < copyDeviceClicks.length; i++) {
                    copyDeviceClicks[i] = 0;
                }

            }
        }
    }

    // Three taps within two seconds copy the device identifier to the clipboard
    public final void copyDeviceId() {
        if (copyIdClicks == null) {
            copyIdClicks = new long[3];
        }
        System.arraycopy(copyIdClicks, 1, copyIdClicks, 0, copyIdClicks.length - 1);
        copyIdClicks[copyIdClicks.length - 1] = SystemClock.uptimeMillis();
        // Uses the same two-second three-tap check as copyDeviceInfo.
        if (copyIdClicks[0] >= SystemClock.uptimeMillis() - 2000) {
            try {
                String id = null;
                // From Android Q on, the session's OAID is copied in place of the device id.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    id = UserSession.getInstance().getOaid();
                } else {
                    id = UserSession.getInstance().getDeviceId();
                }
                if (DensityUtils.copyToClipboard(getContext(), id)) {
                    ToastUtil.showCenterToast("");
                }
            } catch (Throwable e) {
                e.printStackTrace();
            } finally {
                for (int i = 0; i < copyIdClicks.length; i++) {
                    copyIdClicks[i] = 0;
                }
            }
        }
    }

    @Subscriber(tag = "user_login_success")
    private void loginSuccess(boolean success) {
        // A login changes the user id, so user info is reloaded without the spinner.
        requestData(false, false);
    }

    @Subscriber(tag = "user_sign_success")
    private void signSuccess(boolean success) {
        // A sign-in reloads user info. It also fetches the task page directly, which skips the
        // busy and visibility guards in requestData.
        requestData(false, false);
        if (presenter != null) {
            presenter.getMineData();
        }

    }

    @Subscriber(tag = "balance_has_changed")
    private void userChanged(String name) {
        // A balance change only reloads user info; the string payload is ignored.
        requestData(false, false);
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().register(this);
        DownloadConfig.getInstance().addObserver(this);
        presenter = new MinePresenter();
        presenter.setView(this);
        // Setting needsLoad means a hidden tab or a missing user id only defers the first load to
        // onUserVisible.
        needsLoad = true;
        if (getUserVisibleHint() && !TextUtils.isEmpty(UserSession.getInstance().getUserId())) {
            requestData(true, false);
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters from both buses so no event reaches a destroyed fragment. The spinner stop
        // is posted to the layout's queue.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        DownloadConfig.getInstance().removeObserver(this);
        if (refreshLayout != null) {
            refreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.setRefreshing(false);
                }
            });
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume quietly refreshes user info for a logged-in user when the presenter is idle.
        if (presenter != null && !presenter.isLoading() && !TextUtils.isEmpty(UserSession.getInstance().getUserId())) {
            requestData(false, false);
        }
    }

    public final void showBindInviterDialog() {
        // Shown only while the activity is alive. The code is trimmed before use; an empty code
        // shows a toast and leaves the dialog open, and a non-empty one is sent to the presenter
        // and closes the dialog.
        if (getActivity() != null && !getActivity().isFinishing()) {
            CommonDialog commonDialog = CommonDialog.create(getActivity());
            View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_bind_inviter, null);
            view.findViewById(R.id.invite_code_cancle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    commonDialog.dismiss();
                }
            });
            final EditText codeInput = view.findViewById(R.id.invite_code_input);
            view.findViewById(R.id.invite_code_submit).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String ivc = codeInput.getText().toString().trim();
                    if (TextUtils.isEmpty(ivc)) {
                        ToastUtil.showToast("");
                    } else {
                        presenter.bindInviter(ivc);
                        commonDialog.dismiss();
                    }
                }
            });
            commonDialog.setContent(view).show();
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof DownloadConfig && arg != null && arg instanceof String) {
            if ("cmd_withdrawal_tips".equals(arg)) {
                UserConfigBean conf = ConfigManager.getInstance().getUserConfig();
                if (conf != null && "1".equals(conf.getNew_withdraw())) {
                    findView(R.id.mine_sum_gif).setVisibility(View.VISIBLE);
                } else {
                    findView(R.id.mine_sum_gif).setVisibility(View.GONE);
                }
            }
        }
    }
}
