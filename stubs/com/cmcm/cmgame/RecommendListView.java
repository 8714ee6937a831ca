// Part of the small working replacement of the third-party mini-game SDK, which can't be had:
// RecommendListView, written from the app's calls to it (see README, stand-ins).
package com.cmcm.cmgame;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cmcm.cmgame.gamedata.bean.GameInfo;

import java.util.ArrayList;
import java.util.List;

import sdk.game.core.DrawableRes;
import sdk.game.core.GameStartListener;
import sdk.game.core.IdRes2;
import sdk.game.core.LayoutRes2;
import sdk.game.core.base.image.ImageLoader;
import sdk.game.core.gamelist.GameRepository;

/**
 * Part of the small working replacement of the mini-game SDK (its own classes could not be had):
 * a three-column grid of recommended games (the known ones among the ids given); a tap tells the
 * listener which game to start.
 */
public class RecommendListView extends RecyclerView {
    private final List<GameInfo> games = new ArrayList<>();
    private GameStartListener listener;

    public RecommendListView(Context context) {
        this(context, null);
    }

    public RecommendListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(createLayoutManager(context));
        setAdapter(new GamesAdapter());
    }

    protected LayoutManager createLayoutManager(Context context) {
        return new GridLayoutManager(context, 3);
    }

    public void setShowData(List<String> gameIds) {
        games.clear();
        games.addAll(GameRepository.getGameInfos(gameIds));
        getAdapter().notifyDataSetChanged();
    }

    public void setGameStartListener(GameStartListener listener) {
        this.listener = listener;
    }

    private class GamesAdapter extends Adapter<ViewHolder> {
        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(LayoutRes2.cmgame_sdk_item_game_classify_grid, parent, false);
            return new ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            final GameInfo game = games.get(position);
            ImageView icon = holder.itemView.findViewById(IdRes2.cmgame_sdk_gameIconIv);
            TextView name = holder.itemView.findViewById(IdRes2.cmgame_sdk_gameNameTv);
            ImageLoader.load(getContext(), game.getIconUrlSquare(), icon, DrawableRes.cmgame_sdk_default_loading_game);
            name.setText(game.getName());
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onGameStart(game.getGameId());
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return games.size();
        }
    }
}
