/*
 * Binds the rows of players who completed a task. Each row loads the avatar, falling back to the
 * default user head drawable, and shows the nickname, display time and reward exactly as given.
 */
package app.activity.week;

import android.widget.ImageView;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.activity.bean.NewbiesTaskBean;
import com.eltavex.duoduo.base.adapter.BaseQuickAdapter;

import app.util.ImageLoader;
import app.mvp.adapter.BaseViewHolder;

import java.util.List;

public class NewbiesPlayerAdapter extends BaseQuickAdapter<NewbiesTaskBean.CompleteTaskBean, BaseViewHolder> {

    public NewbiesPlayerAdapter(List<NewbiesTaskBean.CompleteTaskBean> data) {
        super(R.layout.recyclre_newbies_player_item, data);
    }

    @Override
    public void convert(BaseViewHolder helper, NewbiesTaskBean.CompleteTaskBean item) {
        // Null items are skipped, which leaves the recycled row showing its previous content.
        if(item != null){
            ImageView avatarView = helper.getView(R.id.player_avatar);
            ImageLoader.getInstance().loadAvatar(avatarView, item.getAvatar(), R.drawable.ic_default_user_head);
            helper.setText(R.id.player_nickname, item.getNickname());
            helper.setText(R.id.player_time, item.getShow_time());
            helper.setText(R.id.player_reward, item.getMoney());
        }
    }
}
