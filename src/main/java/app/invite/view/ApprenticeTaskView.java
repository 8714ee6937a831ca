/*
 * Callbacks the apprentice task presenter uses to deliver the loaded tasks or an error code with
 * its message.
 */
package app.invite.view;

import app.mvp.BaseView;

import com.eltavex.duoduo.invite.model.bean.InviteApprenticeTaskBean;

public interface ApprenticeTaskView extends BaseView {

    void showTask(InviteApprenticeTaskBean taskInfo);

    void showError(int errorCode, String errorMsg);
}
