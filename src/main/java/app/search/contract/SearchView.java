/*
 * View contract for search results; every call carries a mode string that tells which request
 * produced the games or the error.
 */
package app.search.contract;

import app.mvp.BaseView;

import com.eltavex.duoduo.index.bean.SearchGame;

import java.util.List;

public interface SearchView extends BaseView {
    void showGames(String mode, List<SearchGame> games);

    void showErrorView(String mode, int code, String errorMsg);

    void showLoadingView();
}
