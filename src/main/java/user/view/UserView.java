/*
 * Empty BaseView subtype; UserSession implements it to serve as ReportPresenter's view.
 */
package user.view;

import app.mvp.BaseView;

public interface UserView extends BaseView {
}
