/*
 * View contract whose single callback receives the list of recommended ad entries to display.
 */
package user.view;

import com.eltavex.duoduo.user.bean.SignRecommedsBean;

import java.util.List;

import app.mvp.BaseView;

public interface RecommendView extends BaseView {

    void showRecommendAds(List<SignRecommedsBean.RecommendAdBean> recommeds);
}
