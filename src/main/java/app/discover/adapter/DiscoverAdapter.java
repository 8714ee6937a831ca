/*
 * Binds discover feed entries to rows of the discover_list_item layout. Each row shows an avatar,
 * a game icon, a nickname, a time, an ad name and a reward amount. Clicks on the game area are
 * handed to an optional listener.
 */
package app.discover.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.base.adapter.BaseQuickAdapter;
import com.eltavex.duoduo.discover.bean.DiscoverListBean.ListBean;
import com.eltavex.duoduo.view.widget.RoundImageView;

import app.mvp.adapter.BaseViewHolder;
import app.util.ImageLoader;

import java.util.List;

public class DiscoverAdapter extends BaseQuickAdapter<ListBean, BaseViewHolder> {

	public DiscoverAdapter(@Nullable List<ListBean> data) {
		super(R.layout.discover_list_item, data);
	}

	@Override
	public void convert(BaseViewHolder helper, final ListBean item) {
		if (null == item) {
			return;
		}
		// Storing the bean as the row's tag lets any code that holds only the row View get its
		// data back.
		helper.itemView.setTag(item);

		RoundImageView avatarView = helper.getView(R.id.item_avatar);
		ImageLoader.getInstance().loadAvatar(avatarView, item.getAvatar());
		RoundImageView iconView = helper.getView(R.id.item_game_icon);
		// The same drawable is passed twice, as the placeholder and as the fallback image for the
		// icon.
		ImageLoader.getInstance().load(mContext, iconView, item.getAd_imgurl(), R.drawable.ic_disciver_item, R.drawable
				.ic_disciver_item);
		helper.setText(R.id.item_nickname, item.getNickname());
		helper.setText(R.id.item_time, item.getTime());
		helper.setText(R.id.item_game_reward, item.getAd_name());
		helper.setText(R.id.item_game_money, item.getReward_money());
		// Only the game sub-layout is clickable, not the whole row, and a click does nothing until
		// setListener has been called.
		helper.getView(R.id.item_game_layout).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onItemClick(item);
				}
			}
		});
	}

	/**
	 * May stay null; the click handler checks it on each click.
	 */
	public OnItemClickListener listener;

	public void setListener(OnItemClickListener listener) {
		this.listener = listener;
	}

	public interface OnItemClickListener {
		void onItemClick(ListBean bean);
	}
}
