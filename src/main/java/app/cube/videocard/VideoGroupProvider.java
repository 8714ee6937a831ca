/*
 * Adds the half-card group type to the list. Items whose view field equals "card_half" match, use
 * the group item layout and get a new VideoGroupHolder.
 */
package app.cube.videocard;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;

import sdk.game.core.LayoutRes2;
import sdk.game.core.base.list.provider.BaseProvider;
import sdk.game.core.card.CardPageContext;

public class VideoGroupProvider extends BaseProvider {

    public VideoGroupProvider(CardPageContext ctx) {
        super(ctx);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View itemView) {
        return createHolder(itemView);
    }

    public VideoGroupHolder createHolder(View view) {
        return new VideoGroupHolder(view);
    }

    @Override
    public boolean matches(Object o, int i) {
        return isVideoGroup((CubeLayoutInfo) o, i);
    }

    @Override
    public int getLayoutId() {
        return LayoutRes2.cmgame_sdk_item_view_group;
    }

    /**
     * The index is ignored, and the cast in matches assumes each list item is a CubeLayoutInfo.
     */
    public boolean isVideoGroup(CubeLayoutInfo cardInfo, int index) {
        return "card_half".equals(cardInfo.getView());
    }

}
