/*
 * Adapter for the grid inside a half-card group. It copies banner items into its own list and
 * inflates a rounded half card for each one. Each card gets a background, an icon, texts and a
 * click that opens the item's target. VideoGroupHolder sets the page context, source id and
 * optional ratio before handing over the items. Every bind reports an event with action 14 and
 * every click one with action 15, both tagged with the tab id and card id.
 */
package app.cube.videocard;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Outline;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.TextView;

import com.cmcm.cmgame.common.view.RatioFrameLayout;

import sdk.game.core.DimenRes;
import sdk.game.core.IdRes2;
import sdk.game.core.LayoutRes2;
import sdk.game.core.base.image.ImageLoader;
import sdk.game.core.card.CardPageContext;
import app.cube.videocard.BannerCardData.BannerItem;
import sdk.game.core.report.ReportEvent;
import sdk.game.core.link.DeepLinkHelper;

import java.util.ArrayList;
import java.util.List;

public class VideoGroupAdapter extends RecyclerView.Adapter {

    /**
     * 0 means no ratio was given, and bindHolder then leaves each card's ratio layout as it is.
     */
    public float scaleRatio = 0f;
    /**
     * Card id attached to every report from this adapter.
     */
    public String sourceId;

    public ArrayList<BannerItem> items = new ArrayList<>();
    public CardPageContext pageContext;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindHolder((CardViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * Copies into the owned list, so later changes to the caller's list are not seen. It then
     * rebinds every card. A null argument would throw, which is why the holder checks for null
     * first.
     */
    public void setItems(List<BannerItem> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @NonNull
    public CardViewHolder createHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(LayoutRes2.cmgame_sdk_item_half_card, viewGroup, false);
        return new CardViewHolder(view);
    }

    public void bindHolder(@NonNull CardViewHolder holder, int position) {
        // A null entry returns before any view is touched, so the recycled card keeps whatever it
        // showed last.
        final BannerItem item = items.get(position);
        if (item == null) {
            return;
        }
        if (scaleRatio != 0f) {
            holder.setRatio(scaleRatio);
        }
        // Without a title, the text overlay is hidden and any earlier click listener is cleared in
        // this bind.
        if (TextUtils.isEmpty(item.getTitle())) {
            holder.contentLayout.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(null);
        } else {
            holder.contentLayout.setVisibility(View.VISIBLE);
            holder.titleView.setText(item.getTitle());
            holder.subtitleView.setText(item.getSubtitle());
            holder.buttonView.setText(item.getButtonText());
            // The label is always set, but the button is shown only when the label is non-empty.
            if (TextUtils.isEmpty(item.getButtonText())) {
                holder.buttonView.setVisibility(View.GONE);
            } else {
                holder.buttonView.setVisibility(View.VISIBLE);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Context context = v.getContext();
                    DeepLinkHelper.open(context, item.getTarget());
                    ReportEvent event = new ReportEvent();
                    event.setAction(15);
                    event.setTarget(item.getTarget());
                    // pageContext must be set before a click; the holder calls setPageContext
                    // before setItems.
                    event.setTabId(pageContext.getTabId());
                    event.setCardId(sourceId);
                    event.report();
                }
            });
        }
        // The background is loaded even when the URL is empty. A missing icon clears the drawable,
        // so a recycled card does not keep the previous item's icon.
        ImageLoader.loadImage(holder.itemView.getContext(), item.getBackground(), holder.backgroundView);
        if (!TextUtils.isEmpty(item.getIcon())) {
            ImageLoader.loadImage(holder.itemView.getContext(), item.getIcon(), holder.iconView);
        } else {
            holder.iconView.setImageDrawable(null);
        }

        // Runs on every bind, so rebinding the same position after scrolling back or after
        // setItems reports again.
        ReportEvent event = new ReportEvent();
        event.setAction(14);
        event.setTarget(item.getTarget());
        event.setTabId(pageContext.getTabId());
        event.setCardId(sourceId);
        event.report();
    }

    /**
     * For example, 16 by 9 gives 1.777… because 1.0f forces float division; integer 16/9 would
     * give 1. A height of 0 leaves the previous ratio in place.
     */
    public void setScale(int width, int height) {
        if (height != 0) {
            scaleRatio = 1.0f * width / height;
        }
    }

    public void setPageContext(CardPageContext ctx) {
        this.pageContext = ctx;
    }

    public void setSourceId(String id) {
        this.sourceId = id;
    }

    public static class CardViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public TextView subtitleView;
        public TextView buttonView;
        public ImageView iconView;
        public ImageView backgroundView;
        public View contentLayout;
        public RatioFrameLayout ratioLayout;

        public CardViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(IdRes2.title_tv);
            subtitleView = itemView.findViewById(IdRes2.subtitle_tv);
            buttonView = itemView.findViewById(IdRes2.target_btn);
            iconView = itemView.findViewById(IdRes2.icon_img);
            backgroundView = itemView.findViewById(IdRes2.background_img);
            contentLayout = itemView.findViewById(IdRes2.content_layout);
            ratioLayout = itemView.findViewById(IdRes2.game_card_root);
            // Rounded clipping uses the outline API, which exists only on API 21 and above; older
            // devices show square corners.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Context context = itemView.getContext();
                Resources resources = context.getResources();
                // The radius is read once per holder, while the outline rectangle uses the view's
                // current size each time it is queried.
                final int radius = (int) resources.getDimension(DimenRes.cmgame_sdk_video_card_radius);
                itemView.setOutlineProvider(new ViewOutlineProvider() {
                    @Override
                    public void getOutline(View view, Outline outline) {
                        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
                    }
                });
                itemView.setClipToOutline(true);
            }
        }

        public void setRatio(float ratio) {
            ratioLayout.setRatio(ratio);
        }
    }
}
