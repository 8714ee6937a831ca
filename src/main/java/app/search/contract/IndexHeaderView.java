/*
 * View contract that receives a list of header items, a loading signal and guide config, plus user
 * config paired with a boolean status flag.
 */
package app.search.contract;

import app.mvp.BaseView;

import com.eltavex.duoduo.index.bean.IndexHeaderItem;
import com.eltavex.duoduo.start.model.bean.GuideConfig;
import com.eltavex.duoduo.start.model.bean.UserConfigBean;

import java.util.List;

public interface IndexHeaderView extends BaseView {
    void showHeaders(List<IndexHeaderItem> headers);

    void showLoadingView();

    void showGuide(GuideConfig config);

    void showUserConfig(UserConfigBean configBean, boolean isHoutStatus);
}
