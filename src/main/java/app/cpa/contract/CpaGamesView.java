/*
 * View contract for a screen that shows a list of partner app entries, a loading state, or an
 * error with its code.
 */
package app.cpa.contract;

import com.eltavex.duoduo.cpa.bean.PartAppInfo;

import java.util.List;

import app.mvp.BaseView;

public interface CpaGamesView extends BaseView {
    void showGames(List<PartAppInfo> appInfos);
    void showLoadingView();
    void showError(int code, String errorMessage);
}
