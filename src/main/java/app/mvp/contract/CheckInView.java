/*
 * View callbacks for a check-in record, an empty record, or an error code with a message.
 */
package app.mvp.contract;

import com.eltavex.duoduo.activity.bean.CheckInRecordBean;

import app.mvp.BaseView;

public interface CheckInView extends BaseView {

    void  showError(int code, String msg);
    void showRecord(CheckInRecordBean record);
    void  showRecordEmpty();
}
