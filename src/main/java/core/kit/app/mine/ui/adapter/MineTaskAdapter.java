package core.kit.app.mine.ui.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.mine.bean.MineViewListData;
import com.eltavex.duoduo.mine.ui.view.DailyTaskItemLayout;

import java.util.List;

import app.mvp.adapter.BaseListAdapter;
import app.mvp.adapter.BaseViewHolder;
import app.router.UrlRouter;
import app.util.ImageLoader;

/**
 * The personal page's list: section labels (type 1), daily tasks (type 2), a gap (type 0) and the
 * setting rows (type 3). A setting row opens its link; the inviter row (data type "bind_inviter",
 * not yet bound) asks for the inviter's code and the QQ row (data type "qq") copies the number.
 */
public class MineTaskAdapter extends BaseListAdapter<MineViewListData, BaseViewHolder> {

    public interface TaskActionListener {
        void onBindInviter();

        void onCopyQq(String qq);
    }

    private TaskActionListener taskActionListener;

    public MineTaskAdapter(@Nullable List<MineViewListData> data) {
        super(data);
        addItemType(0, R.layout.recycler_item_mine_span);
        addItemType(1, R.layout.recycler_item_mine_label);
        addItemType(2, R.layout.recycler_item_mine_task);
        addItemType(3, R.layout.recycler_item_mine_setting);
    }

    public void setTaskActionListener(TaskActionListener listener) {
        this.taskActionListener = listener;
    }

    @Override
    public void convert(BaseViewHolder helper, final MineViewListData item) {
        switch (helper.getItemViewType()) {
            case 1:
                helper.setText(R.id.mine_label_title, item.getTitle());
                break;
            case 2:
                ((DailyTaskItemLayout) helper.itemView).setItemData(item);
                break;
            case 3:
                helper.setText(R.id.mine_setting_title, item.getTitle());
                helper.setText(R.id.mine_setting_desc, item.getSub_title());
                ImageLoader.getInstance().display((ImageView) helper.getView(R.id.mine_setting_icon), item.getImage());
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onSettingClick(v, item);
                    }
                });
                break;
            default:
                break;
        }
    }

    private void onSettingClick(View view, MineViewListData item) {
        if ("bind_inviter".equals(item.getData_type()) && !"1".equals(item.getIs_bind())) {
            if (taskActionListener != null) {
                taskActionListener.onBindInviter();
            }
        } else if ("qq".equals(item.getData_type())) {
            if (taskActionListener != null) {
                taskActionListener.onCopyQq(item.getSub_title());
            }
        } else if (!TextUtils.isEmpty(item.getLink())) {
            UrlRouter.openChecked(item.getLink(), "1".equals(item.getNeed_sign()), view.getContext());
        }
    }
}
