/*
 * A list item that shows a half-card group's banner items in a two-column grid. On bind it looks
 * up the card's data in DataManager by page id and card id. It then applies the width:height scale
 * and hands the page context, card id and items to VideoGroupAdapter. If no data is stored, it
 * returns early and the grid keeps its earlier content.
 */
package app.cube.videocard;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;

import sdk.game.core.DimenRes;
import sdk.game.core.IdRes2;
import app.game.sdk.base.log.DebugLogger;
import app.game.sdk.base.presenter.BasePresenter;
import app.game.sdk.common.data.DataManager;
import d.e.a.gameholder.BaseCubeHolder;
import sdk.game.core.card.CardPageContext;
import app.game.sdk.cube.VideoCardView;
import sdk.game.core.util.SpacingItemDecoration;

public class VideoGroupHolder extends BaseCubeHolder implements VideoCardView {

    public RecyclerView recyclerView;
    public GridLayoutManager layoutManager;
    public VideoGroupAdapter cardAdapter;

    public VideoGroupHolder(@NonNull View itemView) {
        super(itemView);
        initViews();
    }

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    public VideoGroupPresenter newPresenter() {
        return new VideoGroupPresenter(this);
    }

    @Override
    public void bind(CubeLayoutInfo card, CardPageContext ctx, int position) {
        super.bind(card, ctx, position);
        // The data stored for this card id must be a BannerCardData, or the cast throws.
        BannerCardData data = (BannerCardData) DataManager.getInstance().getCardData(ctx.getPageId(), card.getId());
        if (data == null) {
            return;
        }
        DebugLogger.debug("VideoGroupHolder", "onResult() called with: result = [" + data + "]");
        // The scale is set before setItems, so the rebind triggered by setItems already uses the
        // new ratio.
        refreshScale(data);
        cardAdapter.setPageContext(ctx);
        cardAdapter.setSourceId(card.getId());
        // When items are null, the adapter keeps the items from the previous bind.
        if (data.getItems() != null) {
            cardAdapter.setItems(data.getItems());
        }
    }

    public final void initViews() {
        Context context = itemView.getContext();
        recyclerView = itemView.findViewById(IdRes2.cmgame_sdk_item_recyclerview);
        recyclerView.setItemAnimator(new DefaultItemAnimator());//设置Item增加、移除动画
        layoutManager = new GridLayoutManager(context, 2);
        recyclerView.setLayoutManager(layoutManager); //设置网格布局管理器
        Resources resources = context.getResources();
        // One pixel offset is used for both the horizontal and the vertical gap.
        int space = resources.getDimensionPixelOffset(DimenRes.cmgame_sdk_video_card_margin);
        recyclerView.addItemDecoration(new SpacingItemDecoration(space, space));
        cardAdapter = new VideoGroupAdapter();
        recyclerView.setAdapter(cardAdapter);
    }

    // 刷新缩放数据
    public final void refreshScale(BannerCardData data) {
        try {
            if (data == null) {
                return;
            }
            // "16:9" gives 16 and 9. "4" gives width 4 and height 0, which setScale ignores. A
            // null scale or non-numeric parts throw, and the catch logs the error without changing
            // the ratio.
            String scale = data.getScale();
            String[] split = scale.split(":");
            String width = split[0];
            String height = "0";
            if (split.length >= 2) {
                height = split[1];
            }
            int scaleWidth = Integer.parseInt(width);
            int scaleHeight = Integer.parseInt(height);
            cardAdapter.setScale(scaleWidth, scaleHeight);
        } catch (Exception e) {
            DebugLogger.errorWithCause("VideoGroupHolder", "BannerCardItemPresenter#refreshScale", e);
        }
    }
}
