/*
 * Renders invite messages in a multi-type list. Type 1 uses the message row layout and type 0 a
 * fallback layout. Each bound row shows the content, a formatted time and a fixed default icon.
 */
package app.invite.adapter;

import android.widget.ImageView;

import app.helper.time.TimeHelper;
import app.mvp.adapter.BaseListAdapter;
import app.mvp.adapter.BaseViewHolder;
import app.util.DensityUtils;
import app.util.ImageLoader;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.message.bean.MessageInvite;

import java.util.List;

/**
 * 描述:邀请页面消息adapter
 */
public class InviteMessageAdapter extends BaseListAdapter<MessageInvite, BaseViewHolder> {

    public InviteMessageAdapter(List<MessageInvite> data) {
        super(data);
        addItemType(1, R.layout.item_invite_msg_item);
        addItemType(0, R.layout.recycler_item_unknown);
    }

    @Override
    public void convert(BaseViewHolder helper, MessageInvite item) {
        if (item != null){
            // TimeHelper picks the time to show from the message time and its receive time. The
            // result is then formatted with the MM-dd HH:mm pattern.
            long time = TimeHelper.getInstance().resolveTime(item.getTime(), item.getReceive_time());
            helper.setText(R.id.item_content, item.getContent());
            helper.setText(R.id.item_time, DensityUtils.formatDate(time, "MM-dd HH:mm"));
            ImageView imageView = helper.getView(R.id.item_user_icon);
            // The icon is always the bundled default message drawable, whatever the message holds.
            ImageLoader.getInstance().display(imageView, Integer.valueOf(R.drawable.ic_default_message));
        }
    }
}
