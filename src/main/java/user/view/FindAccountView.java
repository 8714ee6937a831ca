/*
 * Callbacks for an account lookup by phone: a found result, no match, and an exchange message.
 */
package user.view;

import com.eltavex.duoduo.user.bean.FindAcountResultBean;

import app.mvp.BaseView;

public interface FindAccountView extends BaseView{

    void findResult(FindAcountResultBean bean, String phone);

    void findNone(String phone);

    void exchangeResult(String msg);
}
