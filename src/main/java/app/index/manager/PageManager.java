/*
 * Builds the home screen's bottom tabs and their child tabs from the page list in ConfigManager,
 * mapping each page's target_id string to a fragment. createFragments records the top-level ids in
 * targetIds, which getTargetId reads by position. createChildFragments fills childTexts and
 * childTargetIds in step with the fragments it returns, so getChildTexts reflects the last such
 * call. The other methods find positions by target id, parse a page's show_index, launch the
 * activity for a target, and choose the home index for the first or a later launch.
 */
package app.index.manager;

import android.support.v4.app.Fragment;
import android.text.TextUtils;

import app.config.manager.ConfigManager;
import app.router.UrlRouter;
import app.util.SettingsStore;
import com.eltavex.duoduo.VideoApplication;
import com.eltavex.duoduo.cpa.ui.fragment.IndexAppsFragment;
import com.eltavex.duoduo.discover.ui.DiscoverListFragment;
import com.eltavex.duoduo.game.ui.GameTaskListActivity;
import com.eltavex.duoduo.game.ui.MiniGamesListActivity;
import com.eltavex.duoduo.game.ui.MiniGamesListFragment;
import com.eltavex.duoduo.index.ui.fragment.IndexContainerFragment;
import com.eltavex.duoduo.index.ui.fragment.IndexEmptyFragment;
import com.eltavex.duoduo.index.ui.fragment.IndexGamesFragment;
import com.eltavex.duoduo.index.ui.fragment.IndexHomeFragment;
import com.eltavex.duoduo.index.ui.fragment.IndexWebViewFragment;
import com.eltavex.duoduo.index.ui.fragment.MainIndexFragment;
import com.eltavex.duoduo.invite.ui.InviteUserActivity;
import com.eltavex.duoduo.invite.ui.fragment.InviteUserFragment;
import com.eltavex.duoduo.mine.ui.fragment.IndexMineFragment;
import com.eltavex.duoduo.start.model.bean.AppConfigBean;
import com.eltavex.duoduo.start.model.bean.IndexShowConfig;
import com.eltavex.duoduo.start.model.bean.PageBean;
import com.eltavex.duoduo.stepcount.ui.StepCountActivity;
import com.eltavex.duoduo.stepcount.ui.StepCountFragment;
import com.eltavex.duoduo.user.ui.UserSignActivity;
import com.eltavex.duoduo.user.ui.UserSignTaskFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页 tab 动态化处理类
 */
public class PageManager {
    /**
     * Holds the top-level target ids in tab order. Each createFragments call rebuilds it.
     */
    public List<String> targetIds = new ArrayList<>();

    /**
     * Holds the titles of the child tabs from the last createChildFragments call, index-aligned
     * with the fragments it returned.
     */
    public List<String> childTexts = new ArrayList<>();
    public List<String> childTargetIds = new ArrayList<>();

    /**
     * volatile makes an instance built inside the lock visible to threads that check it without
     * the lock.
     */
    public static volatile PageManager instance;

    public static PageManager getInstance() {
        if (instance == null) {
            synchronized (PageManager.class) {
                if (instance == null) {
                    instance = new PageManager();
                }
            }
        }
        return instance;
    }

    public PageManager() {
        new ArrayList<>();
    }

    /**
     * 创建底部 fragment
     */
    public List<Fragment> createFragments() {
        // The list is cleared first so its ids stay aligned with the new fragment list. When the
        // page list is null or empty, the method returns null and the list is left empty.
        targetIds.clear();

        List<PageBean> pageList = ConfigManager.getInstance().getPageList();
        if (pageList != null && pageList.size() > 0) {
            List<Fragment> fragments = new ArrayList<>();
            for (int i = 0; i < pageList.size(); i++) {
                PageBean page = pageList.get(i);
                targetIds.add(page.getTarget_id());
                // Every page adds exactly one fragment, with IndexEmptyFragment for unknown ids,
                // so fragment i always belongs to page i. A null target_id would throw
                // NullPointerException in this String switch.
                switch (page.getTarget_id()) {
                    case "0":
                        // Tabs "0" and "1" receive their tab position and target id.
                        fragments.add(IndexContainerFragment.newInstance(i, page.getTarget_id()));
                        break;
                    case "1":
                        fragments.add(MainIndexFragment.newInstance(i, page.getTarget_id()));
                        break;
                    case "2":
                        fragments.add(new IndexHomeFragment());
                        break;
                    case "3":
                        // Top-level tabs pass true as the second flag. The child-tab branch builds
                        // the same fragments with false.
                        fragments.add(UserSignTaskFragment.newInstance(false, true));
                        break;
                    case "6":
                        fragments.add(InviteUserFragment.newInstance(false, true));
                        break;
                    case "5":
                        fragments.add(MiniGamesListFragment.newInstance(false, true));
                        break;
                    case "19":
                        fragments.add(StepCountFragment.newInstance(false, true));
                        break;
                    case "4":
                        fragments.add(new IndexMineFragment());
                        break;
                    case "23":
                        // A web tab loads its own open_url, titled by sub_title, at its tab
                        // position.
                        fragments.add(IndexWebViewFragment.newInstance(page.getOpen_url(), page.getSub_title(), i));
                        break;
                    case "16":
                        fragments.add(new DiscoverListFragment());
                        break;
                    default:
                        fragments.add(new IndexEmptyFragment());
                        break;
                }
            }
            return fragments;
        } else {
            return null;
        }
    }

    /**
     * Parses the show_index of the top-level page at the given position. It returns 0 when the
     * position is past the end, when show_index is null or not an integer, or on any other runtime
     * failure. For example, "2" gives 2, "abc" gives 0, and position -1 gives 0 because get(-1)
     * throws inside the try.
     */
    public int getShowIndex(int position) {
        List<PageBean> pageList = ConfigManager.getInstance().getPageList();
        if (pageList != null && pageList.size() > position) {
            PageBean page = pageList.get(position);
            try {
                return Integer.parseInt(page.getShow_index());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }

        return 0;
    }

    /**
     * synchronized so that two callers on this instance cannot both see the flag missing and both
     * get the first-run value. Without an app config or show-index config it returns "0" and
     * leaves the stored flag untouched.
     */
    public synchronized String getHomePageIndex() {
        AppConfigBean appConfigBean = ConfigManager.getInstance().getAppConfig();
        if (appConfigBean != null && appConfigBean.getHome_pgae_show_index() != null) {

            IndexShowConfig indexShowConfig = appConfigBean.getHome_pgae_show_index();
            String appConfig = SettingsStore.getInstance().getString("app_config", null);
            if (TextUtils.isEmpty(appConfig)) {
                // 安装第一次调用
                SettingsStore.getInstance().putString("app_config", "start");
                return indexShowConfig.getFirst();
            }
            // 第二次调用
            return indexShowConfig.getSecond();
        }
        return "0";
    }

    public List<String> getChildTexts() {
        return childTexts;
    }

    /**
     * 内层钻转
     *
     * @param target_id
     */
    public void openTargetActivity(String target_id) {
        // Ids "10" and "19" both open the step-count screen. Any id not listed, such as "0" or
        // "4", does nothing.
        switch (target_id) {
            case "1": {
                UrlRouter.launchClass(GameTaskListActivity.class.getName());
            }
            break;
            case "3": {
                UrlRouter.launchClass(UserSignActivity.class.getName());
            }
            break;
            case "5": {
                UrlRouter.launchClass(MiniGamesListActivity.class.getName());
            }
            break;
            case "10":
            case "19": {
                UrlRouter.launchClass(StepCountActivity.class.getName());
            }
            break;
            case "6": {
                UrlRouter.launchClass(InviteUserActivity.class.getName());
            }
            break;
        }
    }

    /**
     * This reads ids recorded by the last createFragments. A position outside that list throws
     * IndexOutOfBoundsException; the "0" fallback applies only when targetIds is null.
     */
    public String getTargetId(int position) {
        if (targetIds != null) {
            return targetIds.get(position);
        } else {
            return "0";
        }
    }

    /**
     * 创建指定底部页的子 tab fragment
     */
    public List<Fragment> createChildFragments(int position, String target_id, boolean selected) {
        childTexts.clear();
        childTargetIds.clear();

        List<PageBean> pageList = ConfigManager.getInstance().getPageList();
        if (pageList != null && pageList.size() > position) {
            PageBean pageBean = pageList.get(position);
            if (pageBean != null && pageBean.getTarget_id().equals(target_id)) {
                List<PageBean> sonPage = pageBean.getSon_page();
                if (sonPage != null && sonPage.size() > 0) {
                    List<Fragment> fragments = new ArrayList<>();
                    for (int i = 0; i < sonPage.size(); i++) {
                        PageBean page = sonPage.get(i);
                        childTexts.add(page.getText());
                        childTargetIds.add(page.getTarget_id());
                        switch (page.getTarget_id()) {
                            case "1":
                                // A "1" child gets its own index but the parent's target_id, not
                                // the child's.
                                fragments.add(MainIndexFragment.newInstance(i, pageBean.getTarget_id()));
                                break;
                            case "2":
                                // The home fragment's flag is true only when the parent tab's
                                // target id is "0".
                                fragments.add(IndexHomeFragment.newInstance("0".equals(target_id)));
                                break;
                            case "3":
                                fragments.add(UserSignTaskFragment.newInstance(false, false));
                                break;
                            case "4":
                                fragments.add(new IndexMineFragment());
                                break;
                            case "5":
                                fragments.add(MiniGamesListFragment.newInstance(false, false));
                                break;
                            case "6":
                                fragments.add(InviteUserFragment.newInstance(false, false));
                                break;
                            case "19":
                                fragments.add(StepCountFragment.newInstance(false, false));
                                break;
                            // Both branches take show_index from the child and turn selected into
                            // "1" or "0", so the "0" starting values are always overwritten.
                            // CPL_AVAILABLE decides whether the child's index and its own son
                            // pages are passed as well.
                            case "11":
                                String showIndex = "0";
                                String isShowGoodsIndex = "0";
                                IndexGamesFragment indexGamesFragment;
                                if (VideoApplication.CPL_AVAILABLE) {
                                    showIndex = page.getShow_index();
                                    isShowGoodsIndex = selected ? "1" : "0";
                                    indexGamesFragment = IndexGamesFragment.newInstance(showIndex, isShowGoodsIndex);
                                } else {
                                    showIndex = page.getShow_index();
                                    List<PageBean> pageBeans = page.getSon_page();
                                    isShowGoodsIndex = selected ? "1" : "0";
                                    indexGamesFragment = IndexGamesFragment.newInstance(i, showIndex, pageBeans, isShowGoodsIndex);
                                }
                                fragments.add(indexGamesFragment);
                                break;
                            case "12":
                                // The apps tab receives its index, its show_index and its own
                                // nested pages.
                                fragments.add(IndexAppsFragment.newInstance(i, page.getShow_index(), page.getSon_page()));
                                break;
                            case "16":
                                fragments.add(new DiscoverListFragment());
                                break;
                            case "23":
                                // Uses the child's own open_url and sub_title.
                                fragments.add(IndexWebViewFragment.newInstance(page.getOpen_url(), page.getSub_title(), i));
                                break;
                            default:
                                fragments.add(new IndexEmptyFragment());
                                break;

                        }
                    }
                    return fragments;
                } else {
                    return null;
                }
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Returns the son_page list of the top-level page at position, or null when the position is
     * past the end.
     */
    public List<PageBean> getSonPages(int position) {
        List<PageBean> pageList = ConfigManager.getInstance().getPageList();
        if (pageList != null && pageList.size() > position) {
            return pageList.get(position).getSon_page();
        }
        return null;
    }

    /**
     * Returns the position of the first top-level page whose target_id equals targetId, so with
     * duplicate ids the earliest one wins. It returns -1 for an empty id, a missing list or no
     * match.
     */
    public int findPageIndex(String targetId) {
        if (TextUtils.isEmpty(targetId))
            return -1;

        List<PageBean> pageList = ConfigManager.getInstance().getPageList();
        if (pageList != null && pageList.size() > 0) {
            for (int i = 0; i < pageList.size(); i++) {
                if (pageList.get(i).getTarget_id().equals(targetId)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Checks every top-level page with a matching id, not just the first, and returns the index of
     * the first matching child. A miss returns 0, which looks the same as the first child. For
     * example, if page "0" has children "11" and "12", then ("0","12") gives 1 and ("0","99")
     * gives 0.
     */
    public int findChildIndex(String pageTargetId, String targetId) {

        if (!TextUtils.isEmpty(pageTargetId) && !TextUtils.isEmpty(targetId)) {
            List<PageBean> pageList = ConfigManager.getInstance().getPageList();
            if (pageList != null && pageList.size() > 0) {
                for (int i = 0; i < pageList.size(); i++) {
                    PageBean page = pageList.get(i);
                    if (page.getTarget_id().equals(pageTargetId)) {
                        List<PageBean> sonPage = page.getSon_page();
                        if (sonPage != null && sonPage.size() > 0) {
                            for (int j = 0; j < sonPage.size(); j++) {
                                if (sonPage.get(j).getTarget_id().equals(targetId)) {
                                    return j;
                                }
                            }
                        }
                    }
                }
            }
        }
        return 0;
    }
}
