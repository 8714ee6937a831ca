/*
 * Callbacks through which the invite info presenter shows loaded invite data or an error code and
 * message.
 */
package app.invite.view;

import app.mvp.BaseView;

import com.eltavex.duoduo.invite.model.bean.InviteInfoBean;

public interface InviteInfoView extends BaseView {

    void showInviteInfo(InviteInfoBean inviteInfo);

    void showError(int errorCode, String errorMsg);
}
