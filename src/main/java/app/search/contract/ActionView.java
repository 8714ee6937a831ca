/*
 * View callback that receives an action's type, title, URL and ad selection id.
 */
package app.search.contract;

import app.mvp.BaseView;

public interface ActionView extends BaseView {
    void showAction(String action_type, String action_title, String action_url, String ad_select_id);
}
