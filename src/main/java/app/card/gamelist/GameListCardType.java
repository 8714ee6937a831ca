/*
 * Card type provider that claims layout entries whose view name is card_game_list and builds a
 * GameListCardHolder on the same group card layout the three-one card uses.
 */
package app.card.gamelist;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;

import sdk.game.core.LayoutRes2;
import sdk.game.core.card.CardPageContext;
import sdk.game.core.base.list.provider.BaseProvider;

public class GameListCardType extends BaseProvider {
    public GameListCardType(CardPageContext pageContext) {
        super(pageContext);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view) {
        return createHolder(view);
    }

    public GameListCardHolder createHolder(View item) {
        return new GameListCardHolder(item);
    }

    public boolean matches(CubeLayoutInfo item, int position) {
        return "card_game_list".equals(item.getView());
    }

    @Override
    public boolean matches(Object obj, int pos) {
        // Unchecked cast: every item offered here must be a CubeLayoutInfo, or a
        // ClassCastException is thrown.
        return matches((CubeLayoutInfo) obj, pos);
    }

    @Override
    public int getLayoutId() {
        return LayoutRes2.cmgame_sdk_item_view_group_card;
    }
}
