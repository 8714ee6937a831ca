/*
 * Header template view showing the app icon, name, subtitle, an optional reward-card amount and a
 * total money figure. bindTemplete fills the first four from a CpaTemplete or blanks them, and
 * setCpaAttribute writes the total from CpaAttributeInfo. A null template also resets the total to
 * 0.0元, so the total shown depends on which of the two ran last.
 */
package app.cpa.templete;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.cpa.base.BaseCpaTempleteView;
import com.eltavex.duoduo.cpa.bean.CpaAttributeInfo;
import com.eltavex.duoduo.cpa.bean.CpaTemplete;
import com.eltavex.duoduo.cpa.bean.TempleteItem;
import com.eltavex.duoduo.util.ScreenUtils;

import cpa.util.CpaUtils;
import app.util.ImageLoader;
import app.util.Logger;
import app.widget.divider.RoundOutlineProvider;

public class CpaHeaderView extends BaseCpaTempleteView {
    public CpaHeaderView(@NonNull Context context) {
        super(context);
        inflate(context, R.layout.view_cpa_templete_header, this);
    }

    @Override
    public void setData(TempleteItem item) {

    }

    @Override
    public boolean isAskSuccess(boolean changeIndex) {
        return true;
    }

    public void bindTemplete(CpaTemplete templeteInfo, String taskMoney){
        TextView appNameTv = findViewById(R.id.view_app_name);
        TextView appDespTv = findViewById(R.id.view_app_desp);
        TextView cardRewardTv = findViewById(R.id.view_text_card);

        TextView appllTotalMoneyTv = findViewById(R.id.cpa_view_money);
        if(templeteInfo != null) {
            ImageView appIconImage = findViewById(R.id.view_app_icon);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Outline providers exist only from API 21, hence the version check; older devices
                // keep the default outline.
                appIconImage.setOutlineProvider(new RoundOutlineProvider(ScreenUtils.dpToPx(12)));
            }

            // The reward card is shown only for a non-empty taskMoney, but its text is set either
            // way.
            cardRewardTv.setVisibility(!TextUtils.isEmpty(taskMoney) ? VISIBLE : GONE);
            cardRewardTv.setText(String.format("奖励卡+%s元", CpaUtils.getInstance().formatFenToYuan(taskMoney)));

            appNameTv.setText(templeteInfo.getTitle());
            appDespTv.setText(templeteInfo.getSub_title());

            ImageLoader.getInstance().displayImage(appIconImage, templeteInfo.getIcon());
        }
        else{
            appNameTv.setText("");
            appDespTv.setText("");
            cardRewardTv.setText("");
            cardRewardTv.setVisibility(GONE);

            // Only the null branch touches the total; with data present it keeps whatever
            // setCpaAttribute last wrote.
            appllTotalMoneyTv.setText("0.0元");
        }
    }

    @Override
    public void setCpaAttribute(String taskMoney, CpaAttributeInfo attributeInfo) {
        super.setCpaAttribute(taskMoney, attributeInfo);
        Logger.d("BaseCpaTempleteView", "setCpaAttribute-->task_money:" + taskMoney + ",all_task_money:" + attributeInfo.getTotal_money());
        TextView appllTotalMoneyTv = findViewById(R.id.cpa_view_money);
        // Only getTotal_money is shown here; taskMoney goes to the base class but is not added in,
        // unlike in the tips view.
        appllTotalMoneyTv.setText(String.format("%s元", CpaUtils.getInstance().formatIntAsYuan(CpaUtils.getInstance().parseInt(attributeInfo.getTotal_money()))));
    }
}
