/*
 * Binds check-in record rows. Each row shows the record's date and award as plain text and its
 * state as rendered HTML, and the record is stored as the row view's tag.
 */
package app.activity.week;

import android.support.annotation.Nullable;
import android.text.Html;
import android.widget.TextView;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.activity.bean.CheckInRecordBean;
import com.eltavex.duoduo.base.adapter.BaseQuickAdapter;

import app.mvp.adapter.BaseViewHolder;

import java.util.List;

public class CheckInRecordAdapter extends BaseQuickAdapter<CheckInRecordBean.ListBean, BaseViewHolder> {
    public CheckInRecordAdapter(@Nullable List<CheckInRecordBean.ListBean> data) {
        super(R.layout.recycler_checkin_record_item, data);
    }

    @Override
    public void convert(BaseViewHolder helper, CheckInRecordBean.ListBean item) {
        if (item != null) {
            helper.itemView.setTag(item);
            helper.setText(R.id.record_date, item.getDate());
            helper.setText(R.id.record_award, item.getMoney());
            TextView tvRecordContent = helper.getView(R.id.record_content);
            // The state string goes through Html.fromHtml, so markup inside it is rendered rather
            // than shown as literal tags.
            tvRecordContent.setText(Html.fromHtml(item.getState()));
        }
    }
}
