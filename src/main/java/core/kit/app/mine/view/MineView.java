package core.kit.app.mine.view;

import com.eltavex.duoduo.bean.UserInfo;
import com.eltavex.duoduo.mine.bean.MineViewData;
import com.eltavex.duoduo.mine.bean.PerCenterTipsBean;

import app.mvp.BaseView;

/**
 * The personal page: the user's account, the page's tasks and ads, the centre tips popup and the
 * inviter binding.
 */
public interface MineView extends BaseView {
    void onUserInfo(UserInfo data, boolean needTask);

    void onUserInfoError(int code, String message);

    void onMineData(MineViewData data);

    void onCenterTips(PerCenterTipsBean tips);

    void onBindInviterSuccess();

    void showTaskList();
}
