/*
 * Shows a horizontal strip of game category tabs (PageBean) above a vertical list of games
 * (GameInfo) for the selected tab, with pull-to-refresh and a retry/empty view. Tabs come either
 * as JSON in the arguments or, when that yields none, from adsPresenter, which calls back into
 * showPageList. Games are requested through presenter via loadGames, and the results or errors
 * come back through showGames and showGameError. currentTab holds the selected tab index across
 * clicks, filter jumps and reloads. swipeRefresh's tag holds the type string from the last
 * showLoadingView, which both refresh paths pass back to loadGames.
 */
package com.eltavex.duoduo.index.ui.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.Wisganish.hualala.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.eltavex.duoduo.VideoApplication;
import com.eltavex.duoduo.ad.view.ThirdBannerAdsView;
import com.eltavex.duoduo.base.BaseFragment;
import com.eltavex.duoduo.base.adapter.BaseQuickAdapter;
import com.eltavex.duoduo.game.ui.GameWebActivity;
import com.eltavex.duoduo.index.bean.GameInfo;
import com.eltavex.duoduo.index.bean.GameListBean;
import com.eltavex.duoduo.index.bean.IndexHeaderItem;
import com.eltavex.duoduo.index.ui.activity.GameSearchActivity;
import com.eltavex.duoduo.start.model.bean.PageBean;
import com.eltavex.duoduo.ui.dialog.CommonDialog;
import com.eltavex.duoduo.util.ScreenUtils;
import com.eltavex.duoduo.view.layout.DataChangeView;
import com.eltavex.duoduo.view.widget.IndexLinLayoutManager;
import com.umeng.analytics.MobclickAgent;

import app.cpl.presenter.PageListPresenter;
import download.apk.ApkInstallChecker;
import app.index.adapter.IndexRecommendAdapter;
import app.index.adapter.PageAdapter;
import app.search.presenter.PartakeGamesPresenter;
import app.search.contract.IndexView;
import app.cpl.contract.PageListView;
import user.view.ResultCallback;
import user.session.UserSession;
import app.util.Logger;
import app.util.ToastUtil;
import app.util.DensityUtils;
import app.router.UrlRouter;
import app.permission.PermissionChecker;
import app.core.base.device.OaidHelper;
import app.core.base.device.DeviceIdProvider;
import app.analytics.sdk.client.api.AnalyticsTracker;
import app.core.base.start.report.PrivacyReporter;
import app.permission.model.PermissionItem;
import rx.functions.Action1;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页游戏
 */

public class IndexGamesFragment extends BaseFragment<PartakeGamesPresenter> implements IndexView, PageListView {
    public PageAdapter tabAdapter;
    public IndexRecommendAdapter contentAdapter;
    public IndexLinLayoutManager contentLayoutManager;
    /**
     * Index into tabAdapter's data of the selected tab; it starts from the show_index argument and
     * is updated whenever another tab's games are requested.
     */
    public int currentTab = 0;
    public SwipeRefreshLayout swipeRefresh;
    public DataChangeView dataChangeView;
    /**
     * Tabs decoded from the son_page argument; stays null when the fragment was built without
     * pages, which leaves the tab strip empty until adsPresenter delivers them.
     */
    public List<PageBean> sonPages;
    public ThirdBannerAdsView thirdBannerAds;
    /**
     * Loads the tab list when there are no tabs yet; it is created in onViewCreated and detached
     * in onDestroyView, so it only exists while the view does.
     */
    public PageListPresenter adsPresenter;
    public boolean showLine;//顶部是否有线

    /**
     * @param showIndex 默认选中位
     */
    public static IndexGamesFragment newInstance(String showIndex, String showLine) {
        // This variant passes no son_page, so sonPages stays null and the tabs are fetched by
        // initData through adsPresenter.loadFirstPage once the fragment becomes visible.
        IndexGamesFragment fragment = new IndexGamesFragment();
        Bundle bundle = new Bundle();
        bundle.putString("show_line", showLine);
        bundle.putString("show_index", showIndex);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Defaults showLine to "0", which onCreate turns into a hidden top line.
     */
    public static IndexGamesFragment newInstance(int index,String showIndex, List<PageBean> sonPages) {
        return newInstance(index,showIndex,sonPages,"0");
    }



    public static IndexGamesFragment newInstance(int index, String showIndex,List<PageBean> sonPages, String showLine) {
        // The tab list travels through the Bundle as a JSON string and is decoded back into
        // PageBean objects in onCreate.
        String pageStr = new Gson().toJson(sonPages);
        IndexGamesFragment fragment = new IndexGamesFragment();
        Bundle bundle = new Bundle();
        bundle.putString("son_page", pageStr);
        bundle.putInt("index", index);
        bundle.putString("show_line",showLine);
        bundle.putString("show_index",showIndex);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_index_games;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Reads the factory arguments; a missing Bundle keeps every default (no line, no tabs,
        // first tab selected).
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            String pages = args.getString("son_page");
            int position = args.getInt("index");
            String line = args.getString("show_line");
            // A missing show_line counts as "0"; only the exact string "1" turns the top line on.
            if(TextUtils.isEmpty(line))line = "0";
           showLine = "1".equals(line);
            if (!TextUtils.isEmpty(pages)) {
                // The TypeToken keeps the List<PageBean> element type so Gson builds PageBean
                // objects rather than generic maps.
                Type type = new TypeToken<List<PageBean>>() {
                }.getType();
                sonPages = new Gson().fromJson(pages, type);
            }
            String showIndex = args.getString("show_index");
            if(!TextUtils.isEmpty(showIndex)){
                // A non-numeric show_index is logged and ignored, leaving currentTab at 0.
                try{
                    currentTab = Integer.parseInt(showIndex);
                }catch (NumberFormatException ne){
                    ne.printStackTrace();
                }
            }

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the tab presenter with the view; onViewCreated makes a fresh one when the view is
        // rebuilt.
        if (adsPresenter != null) {
            adsPresenter.detachView();
            adsPresenter = null;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Both presenters are created and given this view before super.onViewCreated, so any setup
        // the base class runs there already finds them.
        presenter = new PartakeGamesPresenter();
        presenter.setView(this);
        adsPresenter = new PageListPresenter();
        adsPresenter.setView(this);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void initViews() {
        // The separator under the search bar follows showLine from the arguments.
        findView(R.id.search_bar_line).setVisibility(showLine?View.VISIBLE:View.GONE);
        RecyclerView tabRecycler = findView(R.id.recycler_tab);
        //横向排列
        tabRecycler.setLayoutManager(new IndexLinLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        tabAdapter = new PageAdapter(R.layout.recycler_item_game_tab, sonPages);
        tabAdapter.setHeaderAndEmpty(true);
        //tab 数量小于等于 5和 大于5的 处理
        if (sonPages != null && sonPages.size() > 0 && sonPages.size() <= 5) {
            // With one to five tabs each gets an equal share of the screen width, e.g. four tabs
            // on a 1080 px wide screen get a minimum width of 270 px; zero tabs take the other
            // branch, so there is no division by zero.
            int newW = DensityUtils.getScreenWidth() / sonPages.size();
            tabAdapter.setMinWidth(newW);
        } else {
            // Six or more tabs (or none) keep their natural width in the horizontal strip and only
            // get a 7 dp left inset.
            tabRecycler.setPadding(DensityUtils.dp2px(7), 0, 0, 0);
        }
        tabAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {//item选择事件
                // A click is ignored when it hits the selected tab, when the item view has no tag,
                // or while a game request is still running, so only one load is in flight.
                if (currentTab != position) {//不是当前选中 && 通过点击背景选中
                    // The old selection is cleared only when currentTab is a valid index, since it
                    // may come from an unchecked show_index.
                    if (view.getTag() != null && presenter != null && !presenter.isLoading()) {
                        if (currentTab >= 0 && currentTab < tabAdapter.getData().size()) {
                            tabAdapter.getData().get(currentTab).setSelector(false);
                        }
                        tabAdapter.getData().get(position).setSelector(true);
                        tabAdapter.notifyDataSetChanged();
                        //加载标签的游戏数据
                        PageBean pageBean = tabAdapter.getData().get(position);
                        Map<String, Object> map = new HashMap<>();
                        map.put("tab_title", "游戏-" + pageBean.getTitle());
                        MobclickAgent.onEventObject(getContext(), "click_index_game_tab", map);
                        // Clearing the list first makes the empty view (loading/error) visible
                        // while the new tab's games load.
                        contentAdapter.setNewData((List<GameInfo>) null);
                        currentTab = position;
                        loadGames(pageBean.getFilter_type());
                    }
                }
            }
        });
        tabRecycler.setAdapter(tabAdapter);
        // Marks the initial tab as selected only when currentTab falls inside the tab data;
        // otherwise no tab is highlighted.
        if (tabAdapter.getData().size() > currentTab) {
            //选择默认的 game type
            tabAdapter.getData().get(currentTab).setSelector(true);
            tabAdapter.notifyDataSetChanged();
        }

        RecyclerView contentRecycler = findView(R.id.recycler_content);
        //纵向排列
        contentLayoutManager = new IndexLinLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        contentRecycler.setLayoutManager(contentLayoutManager);
        contentAdapter = new IndexRecommendAdapter(null);
        contentAdapter.setHeaderAndEmpty(true);
        contentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {//游戏点击事件
                // Each game row carries its GameInfo as the view tag; rows without a tag do
                // nothing.
                if (view.getTag() != null) {
                    GameInfo bean = (GameInfo) view.getTag();
                    if ("3".equals(bean.getAd_type())) {//3.0协议广告
                        // Version 3.0 ads whose adid is longer than five characters and that have
                        // a cpa_type are checked through fetchTaskStatus before opening. All other
                        // 3.0 ads just open jump_url when it is set.
                        if(bean.getAdid().length()>5&&!TextUtils.isEmpty(bean.getCpa_type())){
                            Logger.d("IndexGamesFragment","3.0-CPA");
                            showLoadingDialog("检查任务中，请稍后...");
                            // While the task status check runs a loading dialog is shown; both
                            // callbacks dismiss it before doing anything else.
                            UserSession.getInstance().fetchTaskStatus(bean.getAdid(),bean.getTask_id(),bean.getCpa_type(),new ResultCallback() {
                                @Override
                                public void onSuccess(Object data) {
                                    dismissLoadingDialog();
                                    handleAdClick(bean);
                                }

                                @Override
                                public void onError(int code, String msg) {
                                    dismissLoadingDialog();
                                    // The callback can arrive after the fragment has left its
                                    // activity, so the error dialog is only built when an activity
                                    // is still attached.
                                    if (getActivity() == null) {
                                        return;
                                    }
                                    final CommonDialog dialog = CommonDialog.create(getActivity());
                                    View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_game_task_xs, null);
                                    TextView contentTv = view.findViewById(R.id.view_tv_content);
                                    // The server message is rendered as HTML; the dialog offers
                                    // only the close button because the start button is hidden.
                                    contentTv.setText(Html.fromHtml(msg));
                                    view.findViewById(R.id.btn_start).setVisibility(View.GONE);
                                    view.findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                        }
                                    });
                                    dialog.setDialogView(view).show();
                                }
                            });
                        }else {
                            Logger.d("IndexGamesFragment","3.0以下-CPA");
                            if (!TextUtils.isEmpty(bean.getJump_url())) {
                                UrlRouter.open(bean.getJump_url());
                            }
                        }

                    } else {
                        // Non-3.0 entries with an adlink open in GameWebActivity, with adname as
                        // title and adlink as url.
                        if(!TextUtils.isEmpty(bean.getAdlink())){//H5点击
                            Intent intent = new Intent(getContext(), GameWebActivity.class);
                            intent.putExtra("title", bean.getAdname());
                            intent.putExtra("url", bean.getAdlink());
                            startActivity(intent);
                        }else {//下载页点击
                            // Entries without an adlink go to jump_url through the router.
                            UrlRouter.open(bean.getJump_url());
                        }

                    }

                }
            }
        });


        dataChangeView = new DataChangeView(getActivity());
        dataChangeView.setOnRefreshListener(new DataChangeView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Tag "2" is set by showGameError when READ_PHONE_STATE is not granted, so tapping
                // the error view asks for that permission instead of only retrying.
                if("2".equals(dataChangeView.getTag())){
                    PermissionChecker.with(getActivity())
                            .permissions(new String[]{Manifest.permission.READ_PHONE_STATE})
                            .config(PermissionChecker.with(getContext()).defaultConfig())
                            .request(new Action1<Integer>() {
                                @Override
                                public void call(Integer result) {
                                    // GRANTED continues with reading the OAID. DENIED_FOREVER
                                    // only shows a toast pointing the user to the system settings;
                                    // other results do nothing.
                                    if (PermissionChecker.GRANTED == result) {
                                        // Once the permission is granted, the OAID is read, stored
                                        // in the user session when non-empty, and the analytics
                                        // device id is refreshed before the list is reloaded.
                                        OaidHelper oaidHelper = new OaidHelper();
                                        oaidHelper.getDeviceIds(getContext(), new OaidHelper.OaidCallback() {
                                            @Override
                                            public void onResult(@NonNull String oaid) {
                                                if (!TextUtils.isEmpty(oaid)) {
                                                    UserSession.getInstance().setOaid(oaid);
                                                }
                                                // The device id for analytics is read from
                                                // DeviceIdProvider after the OAID is stored, whether
                                                // or not an OAID was returned.
                                                String oaidStr = DeviceIdProvider.getDeviceId();
                                                AnalyticsTracker.setDeviceId(oaidStr);
                                                if (null != getActivity()
                                                        && !getActivity().isFinishing()) {
                                                    // The reload is posted to the main thread, and only
                                                    // while the activity exists and is not finishing,
                                                    // because it touches views.
                                                    getActivity().runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            if(swipeRefresh.getTag() != null){
                                                                loadGames((String) swipeRefresh.getTag());
                                                            }

                                                        }
                                                    });
                                                }
                                                // Reported after the device ids are set, also when
                                                // the activity is already gone.
                                                PrivacyReporter.report();
                                            }

                                            @Override
                                            public void onFailed() {

                                            }
                                        });
                                    }else if(PermissionChecker.DENIED_FOREVER == result){
                                        ToastUtil.showToast("请前往手机设置-应用管理，打开【电话】权限并重启APP");
                                    }
                                }
                            });

                }else{
                    // Any other tag is a plain retry with the type stored by the last
                    // showLoadingView; before any load has begun the tag is null and nothing
                    // happens.
                    if(swipeRefresh.getTag() != null){
                        loadGames((String) swipeRefresh.getTag());
                    }
                }


            }
        });
        contentAdapter.setEmptyView(dataChangeView);
        contentRecycler.setAdapter(contentAdapter);

        swipeRefresh = findView(R.id.swipe_container);
        swipeRefresh.setColorSchemeColors(ContextCompat.getColor(getActivity(), R.color.app_style));
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh is ignored when there is no presenter, a request is already
                // running, or no type has been stored yet.
                if (null == presenter || presenter.isLoading() || null == swipeRefresh.getTag())
                    return;
                loadGames((String) swipeRefresh.getTag());
            }
        });

        thirdBannerAds = findView(R.id.third_banner);

        findView(R.id.btn_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(getContext(), "event_pv_enter_search");
                UrlRouter.launchClass(GameSearchActivity.class.getCanonicalName());
            }
        });
    }


    public final void selectTabContent(int position) {
        // Only an empty list triggers a load, so revisiting a tab whose games are already shown
        // keeps them and its scroll position.
        if (null == contentAdapter || contentAdapter.getData().size() != 0)//有内容 不重新加载
            return;
        // Out-of-range positions are ignored, e.g. position 3 with three tabs returns without
        // loading.
        if (null == tabAdapter || tabAdapter.getData().size() <= position || null == presenter)
            return;
        PageBean bean = (PageBean) tabAdapter.getData().get(position);
        loadGames(bean.getFilter_type());

    }

    public void selectTabByFilter(String filter) {
        if(null == tabAdapter || null ==contentAdapter)return;
        //页卡没有数据重新加载Tab
        if (tabAdapter.getData().size() == 0) {
            // Without tabs the filter is handed to adsPresenter so the tab list is fetched first;
            // loads are not stacked while one is running.
            if(null != adsPresenter && !adsPresenter.isLoading()){
                adsPresenter.loadPage(filter);
            }
            return;
        }
        if(TextUtils.isEmpty(filter)){
            /*没有动态跳转的时候默认选中初始化选中Tab*/
            if (contentAdapter.getData().size() == 0) {
                selectTabContent(currentTab);
            }
            return;
        }
        List<PageBean> mData = tabAdapter.getData();
        // If no tab's filter_type matches, sIndex stays 0 and the first tab is chosen; e.g. an
        // unknown filter with currentTab 2 switches to tab 0.
        int sIndex = 0;
        for (int i = 0; i < mData.size(); i++) {//找到TabItem
            PageBean bean = mData.get(i);
            if (bean.getFilter_type().equals(filter)) {
                sIndex = i;
                break;
            }

        }
        // Switching tabs here follows the same steps as a tab click: move the highlight, log the
        // event, clear the list, then load.
        if (currentTab != sIndex) {//不是当前的
            PageBean bean = mData.get(sIndex);
            if (null == presenter)
                return;
            if (currentTab >= 0 && currentTab < tabAdapter.getData().size()) {
                tabAdapter.getData().get(currentTab).setSelector(false);
            }
            tabAdapter.getData().get(sIndex).setSelector(true);
            tabAdapter.notifyDataSetChanged();
            //加载标签的游戏数据
            Map<String, Object> map = new HashMap<>();
            map.put("tab_title", "游戏-" + bean.getTitle());
            MobclickAgent.onEventObject(getContext(), "click_index_game_tab", map);
            contentAdapter.setNewData((List<GameInfo>) null);
            currentTab = sIndex;
            loadGames(bean.getFilter_type());

        } else {//是当前位置
            // The filter names the tab already selected, so games are loaded only if the list is
            // empty.
            if (contentAdapter.getData().size() == 0) {
                selectTabContent(currentTab);
            }
        }

    }

    @Override
    public void showLoadingView(String tag) {
        // Shows the loading state and keeps the tag handed in by the presenter on swipeRefresh;
        // both refresh paths later pass that tag to loadGames as the type.
        if (null != dataChangeView) {
            dataChangeView.showLoading();
        }
        if (null != swipeRefresh) {
            swipeRefresh.setTag(tag);
        }

    }






    @Override
    public void showError(int code, String msg) {
        super.showErrorMessage(msg);
    }

    @Override
    public void showGameError(int code, String msg) {
        // Stops the pull-to-refresh spinner so a failed request does not leave it running.
        if (null != swipeRefresh && swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }

        if (null == contentAdapter )return;
        // Code -2 clears the list so the error view (the adapter's empty view) is shown instead of
        // stale games.
        if(-2 == code){
            contentAdapter.setNewData((List<GameInfo>) null);
        }

        // Checks READ_PHONE_STATE with the application context, so the check also works when the
        // fragment has no activity.
        PermissionItem[] permissionItems = new PermissionItem[1];
        permissionItems[0] = new PermissionItem(Manifest.permission.READ_PHONE_STATE, "", 100);
        Context context = VideoApplication.getInstance().getApplicationContext();

        boolean result = ApkInstallChecker.getInstance().hasPermissions(context,permissionItems);
        if(!result){//电话权限未授权
            SpannableString spannableString = new SpannableString("未授权设备信息\n成功授权之后可以推荐\n更多适合您的任务\n点击》》立即授权《《");
            // Characters 28 to 37 are the whole last line (after the third newline), so only the
            // tap prompt is drawn in blue.
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#28A9FF")), 28, 38, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            dataChangeView.setErrorText (spannableString);
            // Tag "2" makes the next tap on the error view request the phone permission; tag "1"
            // below makes it a plain retry.
            dataChangeView.setTag("2");
            dataChangeView.showErrorView();
        }else {
            dataChangeView.setErrorText(msg);
           dataChangeView.setTag("1");
            if (null != dataChangeView) {
                dataChangeView.showErrorView();
            }
        }
    }

    @Override
    public void showGames(GameListBean data) {
        if (null != swipeRefresh && swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }
        if (null != dataChangeView) {
            dataChangeView.hideLoading();
            dataChangeView.hideError();
        }
        if (null != contentAdapter) {
            // Replaces the list with the new tab's games and scrolls back to the top, since the
            // previous tab's offset does not apply.
            contentAdapter.setNewData(data.getList());
            //列表回到顶部
            if (null != contentLayoutManager) {
                contentLayoutManager.scrollToPositionWithOffset(0, 0);
            }
        }

    }

    @Override
    public void showThirdBanners(IndexHeaderItem.OtherAdsBean otherAdsBean) {
        // The banner is filled only when an ad type is present; its width is the screen width in
        // dp minus 32; otherwise the banner view is hidden.
        if (otherAdsBean != null && !TextUtils.isEmpty(otherAdsBean.getAd_type())) {
            thirdBannerAds.setData(otherAdsBean.getAd_type_config(), ScreenUtils.getScreenWidthDp() - 32, "9", "10");
        } else {
            thirdBannerAds.setVisibility(View.GONE);
        }
    }

    @Override
    public void complete() {

    }

    public final void loadGames(String type) {
        // Hides any earlier error before the request so the empty view can move to its loading
        // state.
        dataChangeView.hideError();
        if (presenter != null) {
            presenter.getGames("0", type, 1);
        }
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        // Runs on every visible-to-user event; initData itself decides whether anything needs
        // loading.
        initData();
    }

    public final void initData() {
        Logger.d("IndexGamesFragment","initData-->");
        // Nothing happens before initViews has built both adapters.
        if(null == tabAdapter ||  null == contentAdapter){
            return;
        }
        //页卡没有数据重新加载Tab
        if (tabAdapter.getData().size() == 0) {
            // With no tabs yet, the tab list is requested; showPageList then picks the tab and
            // loads its games.
            if(null != adsPresenter && !adsPresenter.isLoading()){
                adsPresenter.loadFirstPage();
            }
            return;
        }
        // With tabs present, the current tab's games load only if the list is still empty (see
        // selectTabContent).
        selectTabContent(currentTab);
    }

    @Override
    public void showLoadingView() {
        super.showLoadingView2();
    }

    @Override
    public void showPageList(List<PageBean> pageBeans, String initFilter) {
        super.showContentView();
        // The selection mark is set on the incoming list before it goes to the adapter, using
        // currentTab from the arguments or earlier clicks.
        pageBeans.get(currentTab).setSelector(true);
        if (null != tabAdapter) {
            tabAdapter.setNewData(pageBeans);
        }
        // An empty initFilter keeps currentTab; a non-empty one selects the matching tab, or the
        // first tab when none matches.
        if(TextUtils.isEmpty(initFilter)){
            /*没有动态跳转的时候默认选中初始化选中下标*/
            selectTabContent(currentTab);
        }else {
           selectTabByFilter(initFilter);
        }

    }
}
