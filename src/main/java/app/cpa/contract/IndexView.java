/*
 * View contract for a home screen that fills a game list, third-party banners and an app list;
 * games and apps have separate error callbacks so each section can fail on its own, and loading is
 * reported per page name.
 */
package app.cpa.contract;

import com.eltavex.duoduo.cpa.bean.AppsData;
import com.eltavex.duoduo.index.bean.GameListBean;
import com.eltavex.duoduo.index.bean.IndexHeaderItem;

import java.util.List;

import app.mvp.BaseView;

public interface IndexView extends BaseView {
    // 展示游戏列表
    void showGameList(GameListBean gameListBean);

    // 显示第三方banner
    void showThirdBanners(IndexHeaderItem.OtherAdsBean otherAdsBean);

    // 显示应用列表
    void showApps(List<AppsData> appsDataList);

    // 展示游戏列表错误信息
    void showGameError(int code, String errorMessage);

    // 展示应用列表错误信息
    void showAppsError(int code, String errorMessage);

    // 显示加载中
    void showLoadingView(String pageName);
}
