package app.lib.core.withdrawal.view;

import org.json.JSONObject;

import app.mvp.BaseView;

public interface ModifyAlipayView extends BaseView {
    /** The data of a successful reply of the Alipay binding call. */
    void showResult(JSONObject jsonObject);
}
