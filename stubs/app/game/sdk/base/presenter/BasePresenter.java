// Part of the small working replacement of the third-party mini-game SDK, which can't be had:
// BasePresenter, written from the app's calls to it (see README, stand-ins).
package app.game.sdk.base.presenter;

import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;

import sdk.game.core.card.CardPageContext;

/**
 * Part of the small working replacement of the mini-game SDK (its own classes could not be had):
 * presenter of one card: gets the page and the card on each bind.
 */
public abstract class BasePresenter<V> {
    private V view;
    private CardPageContext pageContext;

    public BasePresenter(V view) {
        this.view = view;
    }

    public V getView() {
        return view;
    }

    public void setTab(CardPageContext pageContext) {
        this.pageContext = pageContext;
    }

    public CardPageContext getPageContext() {
        return pageContext;
    }

    public final void bind(CubeLayoutInfo card, int index) {
        onBind(card, index);
    }

    public abstract void onBind(CubeLayoutInfo card, int index);

    public void release() {
    }
}
