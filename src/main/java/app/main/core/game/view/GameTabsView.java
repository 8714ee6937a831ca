package app.main.core.game.view;

import com.eltavex.duoduo.game.bean.GameTabsConfig;

import app.mvp.BaseView;

/**
 * The game task tabs page as GameTabsPresenter drives it.
 */
public interface GameTabsView extends BaseView {
    void showLoadingView();

    void showConfigs(GameTabsConfig tabsConfig);

    void showError(int code, String message);
}
