// Part of the small working replacement of the third-party mini-game SDK, which can't be had:
// GameView, written from the app's calls to it (see README, stand-ins).
package com.cmcm.cmgame;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;
import com.game.sdk.GameSdk;

import java.util.ArrayList;
import java.util.List;

import app.card.classify.ThreeOneCardType;
import app.card.gamelist.GameListCardType;
import app.card.gamelist.GameSearchAdapter;
import app.cube.flowad.FlowAdProvider;
import app.cube.videocard.VideoGroupProvider;
import app.game.sdk.base.lifecycle.visibility.AdVisibilityMonitor;
import d.e.a.gameholder.BaseCubeHolder;
import sdk.game.core.IdRes2;
import sdk.game.core.LayoutRes2;
import sdk.game.core.base.list.provider.BaseProvider;
import sdk.game.core.card.CardPageContext;
import sdk.game.core.event.ListenerRegistry;
import sdk.game.core.exposure.ExposureManager;
import sdk.game.core.gamelist.GameRepository;

/**
 * Part of the small working replacement of the mini-game SDK (its own classes could not be had):
 * the game list page. c(activity) shows the cards of the game data file (classify grids, game
 * lists, banner groups, feed ads) through their providers, and a search box that, while it holds
 * text, shows the matching games in the search list instead. Scrolling tells the game items and
 * exposure listeners to check their visibility.
 */
public class GameView extends LinearLayout {
    public static final String PAGE_ID = "main";

    private RecyclerView recyclerView;
    private CubeAdapter cubeAdapter;
    private GameSearchAdapter searchAdapter;
    private CardPageContext pageContext;

    public GameView(Context context) {
        super(context);
    }

    public GameView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Builds and fills the page (the short name the app calls). */
    public void c(Activity activity) {
        removeAllViews();
        setOrientation(VERTICAL);
        LayoutInflater.from(activity).inflate(LayoutRes2.cmgame_sdk_game_view, this, true);
        pageContext = new CardPageContext(PAGE_ID, PAGE_ID);

        recyclerView = findViewById(IdRes2.cmgame_sdk_cube_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        cubeAdapter = new CubeAdapter(pageContext, GameRepository.getCubes());
        searchAdapter = new GameSearchAdapter();
        searchAdapter.setPresenter(pageContext);
        searchAdapter.setChannel("search");
        recyclerView.setAdapter(cubeAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                notifyVisibility();
            }
        });

        EditText searchEdit = findViewById(IdRes2.cmgame_sdk_search_edit);
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                search(s.toString().trim());
            }
        });
        GameSdk.onListReady();
    }

    public final void search(String keyword) {
        if (keyword.isEmpty()) {
            if (recyclerView.getAdapter() != cubeAdapter) {
                recyclerView.setAdapter(cubeAdapter);
            }
            return;
        }
        searchAdapter.keyword = keyword;
        searchAdapter.setGames(GameRepository.search(keyword));
        if (recyclerView.getAdapter() != searchAdapter) {
            recyclerView.setAdapter(searchAdapter);
        }
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public final void notifyVisibility() {
        ListenerRegistry.getInstance().notifyUpdate();
        ExposureManager.getInstance().notifyChanged();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (recyclerView != null) {
            notifyVisibility();
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        AdVisibilityMonitor.getInstance().notifyState(visibility);
    }

    /** The page's cards; each card goes to the first provider that matches it. */
    static class CubeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final CardPageContext pageContext;
        private final List<BaseProvider> providers = new ArrayList<>();
        private final List<CubeLayoutInfo> cubes = new ArrayList<>();

        CubeAdapter(CardPageContext pageContext, List<CubeLayoutInfo> all) {
            this.pageContext = pageContext;
            providers.add(new ThreeOneCardType(pageContext));
            providers.add(new GameListCardType(pageContext));
            providers.add(new VideoGroupProvider(pageContext));
            providers.add(new FlowAdProvider(pageContext));
            // Cards no provider takes are left out.
            for (int i = 0; i < all.size(); i++) {
                if (providerIndex(all.get(i), i) >= 0) {
                    cubes.add(all.get(i));
                }
            }
        }

        private int providerIndex(CubeLayoutInfo cube, int position) {
            for (int i = 0; i < providers.size(); i++) {
                if (providers.get(i).matches(cube, position)) {
                    return i;
                }
            }
            return -1;
        }

        @Override
        public int getItemViewType(int position) {
            return providerIndex(cubes.get(position), position);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            BaseProvider provider = providers.get(viewType);
            View view = LayoutInflater.from(parent.getContext()).inflate(provider.getLayoutId(), parent, false);
            return provider.createViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof BaseCubeHolder) {
                ((BaseCubeHolder<?>) holder).bind(cubes.get(position), pageContext, position);
            }
        }

        @Override
        public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
            if (holder instanceof BaseCubeHolder) {
                ((BaseCubeHolder<?>) holder).recycle();
            }
        }

        @Override
        public int getItemCount() {
            return cubes.size();
        }
    }
}
