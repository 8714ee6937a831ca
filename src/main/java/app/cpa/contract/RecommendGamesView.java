/*
 * View contract that shows recommended games and task data; a failed games load has its own error
 * callback, apart from the general one.
 */
package app.cpa.contract;

import com.eltavex.duoduo.cpa.bean.RecommendGame;
import com.eltavex.duoduo.cpa.bean.TaskData;

import java.util.List;

import app.mvp.BaseView;

public interface RecommendGamesView extends BaseView {
    void showGames(List<RecommendGame> games);

    // 任务数据
    void showTasks(TaskData taskDataResponse);

    void showGamesError(int code, String errorMessage);

    // 展示错误
    void showError(int code, String errorMessage);

    // 显示加载中
    void showLoadingView();

}
