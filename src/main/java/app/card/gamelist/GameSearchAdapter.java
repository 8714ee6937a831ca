/*
 * Lists games as search-style rows with an icon, name, joined type tags and slogan, and reports
 * each row along two paths. Binding a row computes report parameters from the nearest preceding
 * title row, sends an exposure to GameStatReporter and wires up a click handler. Separately, the
 * row holder sends a one-time visibility event per game through ExposureManager. The context and
 * channel must be set before rows bind, because clicks and visibility events read the page id from
 * the context.
 */
package app.card.gamelist;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.report.GameStatReporter;

import sdk.game.core.IdRes2;
import sdk.game.core.LayoutRes2;
import sdk.game.core.exposure.ExposureManager;
import sdk.game.core.report.ReportEvent;
import sdk.game.core.util.GameClickReporter;
import sdk.game.core.util.ViewUtils;
import sdk.game.core.base.image.ImageLoader;
import sdk.game.core.card.CardPageContext;

import java.util.ArrayList;
import java.util.List;

public class GameSearchAdapter extends RecyclerView.Adapter<GameSearchAdapter.GameItemHolder> {

    public ArrayList<GameInfo> games = new ArrayList<>();
    public String channel;

    public CardPageContext presenter;
    /**
     * Empty by default, which selects search_page reporting; null switches to favorite_page and
     * turns off the keyword click reports.
     */
    public String keyword = "";

    public void setGames(List<GameInfo> games) {
        this.games.clear();
        // A null list makes addAll throw, so callers must pass a list, even an empty one.
        this.games.addAll(games);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return games.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The show type becomes the view type, though createHolder builds the same layout for
        // every type; type 100 marks the title rows that findTitleBefore looks for.
        return games.get(position).getShowType();
    }

    @Override
    public void onBindViewHolder(@NonNull GameItemHolder holder, int position) {
        bindGameItem(holder, position);
    }

    @NonNull
    @Override
    public GameItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onViewRecycled(@NonNull GameItemHolder holder) {
        releaseItem(holder);
    }

    @NonNull
    public GameItemHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        // Because no parent is given, the layout root gets no layout params from its XML
        // attributes.
        View view = LayoutInflater
                   .from(parent.getContext())
                   .inflate(LayoutRes2.cmgame_sdk_search_item_layout, null);
        return new GameItemHolder(view);
    }

    public void bindGameItem(@NonNull final GameItemHolder item, int pos) {
        final GameInfo game = games.get(pos);
        item.presenter = presenter;
        item.reportTag = channel;
        ImageLoader.load(item.icon.getContext(), game.getIconUrlSquare(), item.icon);
        item.titleView.setText(game.getName());
        // The last row has no divider.
        item.divider.setVisibility(pos == games.size() - 1 ? View.GONE : View.VISIBLE);
        StringBuilder tagsBuilder = new StringBuilder();
        // Joins the type tags with a spaced bar, so tags A, B and C become A | B | C, and no tags
        // give an empty string.
        for (int i = 0; i < game.getTypeTagList().size(); i++) {
            tagsBuilder.append(game.getTypeTagList().get(i));
            if (i < game.getTypeTagList().size() - 1) {
                tagsBuilder.append(" | ");
            }
        }

        final int adapterPos = item.getAdapterPosition();
        // Finds the nearest title at or before this row. With rows title(0), game(1), game(2), row
        // 2 gets title 0's name and index 2. With no title row above, row 2 gets an empty title
        // and index 1.
        String beforeTitle = findTitleBefore(adapterPos);
        int extraIndex = adapterPos;
        if (TextUtils.isEmpty(beforeTitle)) {
            extraIndex = adapterPos - 1;
        }
        final GameStatReporter.ReportParams reportData;
        String tab = keyword == null ? "favorite_page" : "search_page";
        reportData = new GameStatReporter.ReportParams(tab, beforeTitle, "v2", 0, extraIndex);

        item.tagView.setText(tagsBuilder);
        item.descView.setText(game.getSlogan());
        item.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Keyword click reports and the type 2 event are sent only on search_page rows;
                // GameClickReporter runs for every click.
                if (keyword != null) {
                    GameStatReporter.getInstance()
                           .reportClick(game.getGameId(), keyword, game.getTypeTagList(),
                                   reportData.pageName, reportData.sectionTitle, reportData.layoutVersion, reportData.rowIndex,
                                   reportData.itemIndex
                           );
                    ReportEvent event = new ReportEvent();
                    event.setType(2);
                    event.setName(game.getName());
                    event.setPageId(presenter.getPageId());
                    event.setChannel(channel);
                    event.send();
                }
                GameClickReporter.report(game, reportData);
            }
        });
        // Sent on each bind rather than on visibility, so every rebind of a row reports again.
        GameStatReporter.getInstance()
               .reportExposure(game.getGameId(), keyword, game.getTypeTagList(),
                       reportData.pageName, reportData.sectionTitle, reportData.layoutVersion, reportData.rowIndex,
                       reportData.itemIndex
               );
        // Registers the holder's visibility listener; presenter and reportTag were set above
        // because the callback reads them.
        item.bindGame(game);
    }

    public final String findTitleBefore(int position) {
        // Scans backward, starting with the given row itself; a negative position skips the loop
        // and returns an empty string.
        int pos = position;
        while (pos >= 0) {
            // show type 100 marks a title row
            if (games.get(pos).getShowType() == 100) {
                return games.get(pos).getName();
            }
            pos--;
        }
        return "";
    }

    public void releaseItem(@NonNull GameItemHolder holder) {
        super.onViewRecycled(holder);
        // Unregisters the row's listener so a recycled holder stops sending visibility events.
        holder.unbindReport();
    }

    public void setPresenter(CardPageContext presenter) {
        this.presenter = presenter;
    }

    public void setChannel(String channelName) {
        this.channel = channelName;
    }

    /**
     * Row view holder that keeps the bound game and its report context for its visibility
     * listener.
     */
    public static class GameItemHolder extends RecyclerView.ViewHolder {

        public View rootView;
        public ImageView icon;
        public TextView titleView;
        public TextView tagView;
        public TextView descView;
        public View divider;
        public GameInfo game;
        public String reportTag;
        public CardPageContext presenter;
        public ExposureManager.VisibilityListener visibilityListener
                = new ExposureManager.VisibilityListener() {
            @Override
            public void onVisibilityChanged() {
                // The flag lives on the GameInfo, so once it is cleared below, no holder showing
                // that game reports it again.
                if ((game == null) || !game.isNeedReportVisible()) {
                    return;
                }
                if (ViewUtils.isVisible(itemView)) {
                    ReportEvent event = new ReportEvent();
                    event.setType(6);
                    event.setName(game.getName());
                    event.setPageId(presenter.getPageId());
                    event.setChannel(reportTag);
                    event.send();
                    // Cleared only when the row was visible, so an off-screen row keeps its event
                    // pending for later callbacks.
                    game.setNeedReportVisible(false);
                }
            }
        };

        public GameItemHolder(@NonNull View itemView) {
            super(itemView);
            rootView = itemView;
            icon = (ImageView) itemView.findViewById(IdRes2.game_icon_img);
            titleView = (TextView) itemView.findViewById(IdRes2.game_title_tv);
            tagView = (TextView) itemView.findViewById(IdRes2.game_tag_tv);
            descView = (TextView) itemView.findViewById(IdRes2.game_desc_tv);
            TextView playView = itemView.findViewById(IdRes2.play_btn);
            divider = itemView.findViewById(IdRes2.divider_view);
        }

        public void unbindReport() {
            ExposureManager.getInstance().unregister(visibilityListener);
        }

        public void bindGame(GameInfo game) {
            this.game = game;
            // Each bind registers, and unbindReport, called from releaseItem, is the matching
            // unregister.
            ExposureManager.getInstance().register(visibilityListener);
        }
    }
}
