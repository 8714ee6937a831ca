/*
 * Callbacks for showing a loaded page of invite reward records, or an error code with its message.
 */
package app.invite.view;

import app.mvp.BaseView;

import com.eltavex.duoduo.invite.model.bean.InviteRecordBean;

public interface InviteRecordView extends BaseView {

    void setRewardData(InviteRecordBean rewardInfo);

    void showError(int errorCode, String errorMsg);
}
