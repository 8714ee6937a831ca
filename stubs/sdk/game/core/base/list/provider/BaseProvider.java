// Part of the small working replacement of the third-party mini-game SDK, which can't be had:
// BaseProvider, written from the app's calls to it (see README, stand-ins).
package sdk.game.core.base.list.provider;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import sdk.game.core.card.CardPageContext;

/**
 * Part of the small working replacement of the mini-game SDK (its own classes could not be had):
 * one card type of the game list: which items it takes, its layout and its holder.
 */
public abstract class BaseProvider {
    private final CardPageContext pageContext;

    public BaseProvider(CardPageContext pageContext) {
        this.pageContext = pageContext;
    }

    public CardPageContext getPageContext() {
        return pageContext;
    }

    public abstract RecyclerView.ViewHolder createViewHolder(View view);

    public abstract boolean matches(Object item, int position);

    public abstract int getLayoutId();
}
