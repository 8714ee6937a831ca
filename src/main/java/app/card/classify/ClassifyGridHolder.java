/*
 * Renders a card with a title row, an optional right-side text or image link, and a three-column
 * grid of games, and serves as the view a ClassifyPresenter drives. onBindExtra hides the header
 * views and attaches the shared adapter, with the page context and the layout id as channel. bind
 * registers an exposure listener, and recycle unregisters it and detaches the adapter. The
 * listener sends one report per onBindExtra once a header link is visible. Clicks on either link
 * pass its Uri to openUri and then send a click report.
 */
package app.card.classify;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;
import com.cmcm.cmgame.gamedata.bean.GameInfo;

import sdk.game.core.DimenRes;
import sdk.game.core.IdRes2;
import d.e.a.gameholder.BaseCubeHolder;
import sdk.game.core.exposure.ExposureManager;
import sdk.game.core.report.ReportEvent;
import sdk.game.core.util.SpacingItemDecoration;
import sdk.game.core.util.ViewUtils;
import sdk.game.core.base.image.ImageLoader;
import app.game.sdk.base.presenter.BasePresenter;
import sdk.game.core.card.CardPageContext;

import java.util.List;

public class ClassifyGridHolder extends BaseCubeHolder
        implements ClassifyCardView {
    public RecyclerView recyclerView;
    public ClassifyGridAdapter adapter = new ClassifyGridAdapter();

    public TextView titleView;
    public TextView rightTextView;
    public ImageView rightImage;
    public View titleContainer;
    public CubeLayoutInfo layoutInfo;
    /**
     * True from onBindExtra until the first exposure report, so the header exposure is reported at
     * most once per onBindExtra.
     */
    public boolean loaded;

    public ExposureManager.VisibilityListener visibilityListener = new ExposureManager.VisibilityListener() {
        @Override
        public void onVisibilityChanged() {
            if (layoutInfo == null) {
                return;
            }
            if (!loaded) {
                return;
            }
            // Only a visible right link counts; onBindExtra hides both, and only setRightImage or
            // setRightText shows them again.
            if (!ViewUtils.isVisible(rightImage) && !ViewUtils.isVisible(rightTextView)) {
                return;
            }
            // Cleared before reporting, so later visibility changes in the same bind do not report
            // again.
            loaded = false;
            CardPageContext context = ((ClassifyPresenter) getPresenter()).getPageContext();
            new ReportEvent().report(20, "", context.getPageId(), layoutInfo.getId());
        }
    };

    public ClassifyGridHolder(@NonNull View itemView) {
        super(itemView);
        initViews();
        initRecyclerView();
    }

    @Override
    public boolean isVisibleEnough() {
        return ViewUtils.isVisible(itemView, 0.1f);
    }

    @Override
    public void onBindExtra(CubeLayoutInfo cubeLayoutInfo,
                            CardPageContext pageContext,
                            int pos) {
        this.layoutInfo = cubeLayoutInfo;
        // The header views start hidden on every bind, so a recycled holder does not show the
        // previous card's title or link until they are set again.
        hideHeaderViews();
        titleContainer.setVisibility(View.VISIBLE);
        loaded = true;
        adapter.setPresenter(pageContext);
        // The layout id doubles as the channel that each grid item receives.
        adapter.setChannel(cubeLayoutInfo.getId());
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void bind(CubeLayoutInfo item, CardPageContext pageContext, int pos) {
        super.bind(item, pageContext, pos);
        // Registered on every bind and unregistered in recycle; the layoutInfo null check and the
        // loaded flag keep the callback idle until onBindExtra has run.
        ExposureManager.getInstance().register(visibilityListener);
    }

    @Override
    public BasePresenter createPresenter() {
        return createGamesPresenter();
    }

    public final void initViews() {
        titleView = (TextView) itemView.findViewById(IdRes2.cmgame_sdk_tvTitle);
        rightTextView = (TextView) itemView.findViewById(IdRes2.cmgame_sdk_right_text);
        rightImage = (ImageView) itemView.findViewById(IdRes2.cmgame_sdk_right_img);
        titleContainer = itemView.findViewById(IdRes2.title_container);
    }

    public final void initRecyclerView() {
        Context context = itemView.getContext();
        recyclerView = (RecyclerView) itemView.findViewById(IdRes2.cmgame_sdk_item_recyclerview);

        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // Three games per row.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        recyclerView.setLayoutManager(layoutManager);

        int cardMargin = context.getResources().getDimensionPixelOffset(DimenRes.cmgame_sdk_game_card_margin);
        // The same card margin is passed for both spacing arguments.
        recyclerView.addItemDecoration(new SpacingItemDecoration(cardMargin, cardMargin));
    }

    public final void hideHeaderViews() {
        titleView.setVisibility(View.GONE);
        rightTextView.setVisibility(View.GONE);
        rightImage.setVisibility(View.GONE);
    }

    public ClassifyPresenter createGamesPresenter() {
        return new ClassifyPresenter(this);
    }

    @Override
    public void setTitle(String title) {
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(title);
    }

    @Override
    public void setRightImage(String url, final Uri uri) {
        rightImage.setVisibility(View.VISIBLE);
        ImageLoader.load(itemView.getContext(), url, rightImage);
        rightImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openRightImageUri(uri);
                reportItemClick();
            }
        });
    }

    /**
     * Reads layoutInfo from the last onBindExtra; both right-link click handlers call it after
     * opening their Uri.
     */
    public final void reportItemClick() {
        CardPageContext context = ((ClassifyPresenter) getPresenter()).getPageContext();
        new ReportEvent().report(21, "", context.getPageId(), layoutInfo.getId());
    }

    @Override
    public void setRightText(String text, final Uri uri) {
        rightTextView.setVisibility(View.VISIBLE);
        rightTextView.setText(text);
        rightTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openRightTextUri(uri);
                reportItemClick();
            }
        });
    }

    private void openRightTextUri(Uri uri) {
        openUri(uri);
    }

    private void openRightImageUri(Uri uri) {
        openUri(uri);
    }

    @Override
    public void setGames(List<GameInfo> games) {
        adapter.setGames(games);
    }

    @Override
    public void hideTitleContainer() {
        // Only a visible container is switched to GONE; onBindExtra makes it visible again on the
        // next bind.
        if (titleContainer.getVisibility() == View.VISIBLE) {
            titleContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void recycle() {
        super.recycle();
        // Unregistering stops a recycled holder from reporting exposure for a card it no longer
        // shows. Clearing the adapter lets RecyclerView recycle the grid items, which then go
        // through ClassifyGridAdapter.releaseItem.
        ExposureManager.getInstance().unregister(visibilityListener);
        recyclerView.setAdapter(null);
    }
}
