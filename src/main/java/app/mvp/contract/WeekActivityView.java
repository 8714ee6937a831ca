/*
 * View callbacks for loading, an error code with a message, or a list of ActivityWeekItem entries.
 */
package app.mvp.contract;

import com.eltavex.duoduo.activity.bean.ActivityWeekItem;

import app.mvp.BaseView;

import java.util.List;

public interface WeekActivityView extends BaseView{

    void  showLoadingView();
    void  showError(int code, String msg);

    void showWeekItems(List<ActivityWeekItem> data);


}
