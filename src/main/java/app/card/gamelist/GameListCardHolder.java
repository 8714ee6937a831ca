/*
 * Card holder that shows games as a vertical list through a GameSearchAdapter and, like the grid
 * card, is driven by a ClassifyPresenter. onBindExtra passes the page context and the layout id as
 * channel to the adapter and attaches it, and recycle detaches it. Unlike the grid card, it
 * registers no exposure listener of its own; per-row visibility events come from the adapter's
 * holders.
 */
package app.card.gamelist;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;
import com.cmcm.cmgame.gamedata.bean.GameInfo;

import sdk.game.core.DimenRes;
import sdk.game.core.IdRes2;
import d.e.a.gameholder.BaseCubeHolder;
import sdk.game.core.util.SpacingItemDecoration;
import sdk.game.core.util.ViewUtils;
import app.game.sdk.base.presenter.BasePresenter;
import sdk.game.core.card.CardPageContext;
import app.card.classify.ClassifyCardView;
import app.card.classify.ClassifyPresenter;

import java.util.List;

public class GameListCardHolder extends BaseCubeHolder
        implements ClassifyCardView {
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public GameSearchAdapter adapter;

    public GameListCardHolder(@NonNull View itemView) {
        super(itemView);
        initViews();
        initRecyclerView();
    }

    @Override
    public boolean isVisibleEnough() {
        // Uses the same 0.1f visibility check as the grid card.
        return ViewUtils.isVisible(itemView, 0.1f);
    }

    @Override
    public void setTitle(String title) {

    }

    @Override
    public void setRightText(String text, Uri uri) {

    }

    @Override
    public void setRightImage(String url, Uri uri) {

    }

    @Override
    public void setGames(List<GameInfo> games) {
        // Relies on the adapter created in the constructor; GameSearchAdapter.setGames needs a
        // non-null list.
        adapter.setGames(games);
    }

    @Override
    public void onBindExtra(CubeLayoutInfo cubeLayoutInfo,
                            CardPageContext pageContext,
                            int pos) {
        adapter.setPresenter(pageContext);
        adapter.setChannel(cubeLayoutInfo.getId());
        // One adapter instance is kept for the holder's lifetime and reattached on every bind.
        recyclerView.setAdapter(adapter);
    }

    @Override
    public BasePresenter createPresenter() {
        return createGamesPresenter();
    }

    public final void initViews() {
        TextView titleView = itemView.findViewById(IdRes2.cmgame_sdk_tvTitle);
        TextView rightTextView = itemView.findViewById(IdRes2.cmgame_sdk_right_text);
        ImageView rightImage = itemView.findViewById(IdRes2.cmgame_sdk_right_img);
        View titleContainer = itemView.findViewById(IdRes2.title_container);
    }

    public final void initRecyclerView() {
        Context context = itemView.getContext();
        recyclerView = (RecyclerView) itemView.findViewById(IdRes2.cmgame_sdk_item_recyclerview);

        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // Default vertical orientation, one game per row.
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);

        int cardMargin = context.getResources()
                .getDimensionPixelOffset(DimenRes.cmgame_sdk_video_card_margin);
        // Passes the video card margin as the first spacing argument and 0 as the second.
        recyclerView.addItemDecoration(new SpacingItemDecoration(cardMargin, 0));

        // Created during construction, so setGames and onBindExtra always find it.
        adapter = new GameSearchAdapter();
    }

    public ClassifyPresenter createGamesPresenter() {
        return new ClassifyPresenter(this);
    }

    @Override
    public void recycle() {
        super.recycle();
        // Detaching the adapter lets RecyclerView recycle the list rows, which unregisters their
        // visibility listeners through GameSearchAdapter.releaseItem.
        recyclerView.setAdapter(null);
    }

    @Override
    public void hideTitleContainer() {

    }
}
