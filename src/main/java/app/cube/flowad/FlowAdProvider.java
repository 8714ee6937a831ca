/*
 * Adds the feed ad card type to the list. Items whose view field equals "flow_ad" match, use the
 * flow ad item layout and get a new FlowAdHolder.
 */
package app.cube.flowad;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;

import sdk.game.core.LayoutRes2;
import sdk.game.core.base.list.provider.BaseProvider;
import sdk.game.core.card.CardPageContext;

public class FlowAdProvider extends BaseProvider {

    public FlowAdProvider(CardPageContext ctx) {
        super(ctx);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View itemView) {
        return createHolder(itemView);
    }

    public FlowAdHolder createHolder(View view) {
        return new FlowAdHolder(view);
    }

    @Override
    public boolean matches(Object o, int i) {
        return isFlowAd((CubeLayoutInfo) o, i);
    }

    @Override
    public int getLayoutId() {
        return LayoutRes2.cmgame_sdk_item_view_flow_ad;
    }

    /**
     * The index is ignored; matching depends only on the view string, and a null view never
     * matches.
     */
    public boolean isFlowAd(CubeLayoutInfo cardInfo, int index) {
        return "flow_ad".equals(cardInfo.getView());
    }

}
