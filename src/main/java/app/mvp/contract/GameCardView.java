/*
 * View callbacks for loading, the card count as text, the GameCardInfo list, and a card error with
 * a code and message.
 */
package app.mvp.contract;

import com.eltavex.duoduo.activity.bean.GameCardInfo;

import app.mvp.BaseView;

import java.util.List;

public interface GameCardView extends BaseView {

    void showLoadingView();

    void showCardsNum(String cards);
    void showCardsError(int code, String msg);

    void showCards(List<GameCardInfo> dataList);
}
