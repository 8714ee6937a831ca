/*
 * Feeds a list of games into a RecyclerView, one GameHolder per game, each inflated from the
 * classify grid item layout. The owning card sets the page context and channel before it attaches
 * the adapter. Each bind passes both to the holder before the game, and a recycled holder is
 * released through its own recycle call.
 */
package app.card.classify;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cmcm.cmgame.gamedata.bean.GameInfo;

import sdk.game.core.LayoutRes2;
import d.e.a.gameholder.GameHolder;
import sdk.game.core.card.CardPageContext;

import java.util.ArrayList;
import java.util.List;

public class ClassifyGridAdapter extends RecyclerView.Adapter<GameHolder> {
    /**
     * The adapter owns this list; setGames replaces its contents rather than keeping the caller's
     * list.
     */
    public List<GameInfo> games = new ArrayList<>();
    public CardPageContext presenter;
    public String channel;

    @NonNull
    public GameHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(LayoutRes2.cmgame_sdk_item_game_classify_grid, parent, false);
        return new GameHolder(view);
    }

    @Override
    public int getItemCount() {
        return games.size();
    }

    @Override
    public void onBindViewHolder(@NonNull GameHolder holder, int position) {
        bindItem(holder, position);
    }

    @NonNull
    @Override
    public GameHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onViewRecycled(@NonNull GameHolder holder) {
        releaseItem(holder);
    }

    public void bindItem(@NonNull final GameHolder item, int pos) {
        final GameInfo game = games.get(pos);
        // The context and channel are handed over on every bind, so a reused holder always carries
        // this adapter's current values.
        item.setTab(presenter);
        item.setThemeName(channel);
        item.bindGame(game);
    }

    public void setGames(List<GameInfo> games) {
        // Null or empty input clears the grid.
        this.games.clear();
        if (games != null)
            this.games.addAll(games);
        notifyDataSetChanged();
    }

    public void releaseItem(@NonNull GameHolder holder) {
        holder.recycle();
    }

    public void setPresenter(CardPageContext presenter) {
        this.presenter = presenter;
    }

    public void setChannel(String channelName) {
        this.channel = channelName;
    }
}
