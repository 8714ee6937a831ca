/*
 * View contract that receives a game list, an error code and message, a loading signal carrying an
 * error message, and third-party banner data.
 */
package app.search.contract;

import app.mvp.BaseView;

import com.eltavex.duoduo.index.bean.GameListBean;
import com.eltavex.duoduo.index.bean.IndexHeaderItem;

public interface IndexView extends BaseView {
    void showGames(GameListBean detail);
    void showGameError(int code, String msg);
    void showLoadingView(String error_msg);
    void showThirdBanners(IndexHeaderItem.OtherAdsBean banners);
}
