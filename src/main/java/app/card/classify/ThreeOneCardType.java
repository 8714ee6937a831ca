/*
 * Card type provider that claims layout entries whose view name is card_three_one and builds a
 * ClassifyGridHolder over the shared group card layout.
 */
package app.card.classify;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;

import sdk.game.core.LayoutRes2;
import sdk.game.core.card.CardPageContext;
import sdk.game.core.base.list.provider.BaseProvider;

public class ThreeOneCardType extends BaseProvider {
    public ThreeOneCardType(CardPageContext pageContext) {
        super(pageContext);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view) {
        return createHolder(view);
    }

    public ClassifyGridHolder createHolder(View item) {
        return new ClassifyGridHolder(item);
    }

    public boolean matches(CubeLayoutInfo item, int position) {
        // The comparison starts from the literal, so a null view name gives false.
        return "card_three_one".equals(item.getView());
    }

    @Override
    public boolean matches(Object obj, int pos) {
        // Casts without a check, so every item offered to this provider must be a CubeLayoutInfo.
        return matches((CubeLayoutInfo) obj, pos);
    }

    @Override
    public int getLayoutId() {
        return LayoutRes2.cmgame_sdk_item_view_group_card;
    }
}
