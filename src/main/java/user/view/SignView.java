/*
 * Callbacks for a sign-in screen: a sign-in success result, a new sign-task result, a reported
 * result string, and an error with code and message.
 */
package user.view;

import com.eltavex.duoduo.user.bean.NewSignTaskBean;
import com.eltavex.duoduo.user.bean.SignSuccessBean;

import app.mvp.BaseView;

public interface SignView extends BaseView {

    void showSignSuccess(SignSuccessBean result);

    void showNewSignTask(NewSignTaskBean result);

    void reportResult(String result);

    void showError(int code, String msg);
}
