/*
 * Step-tips template view: setData fills a flag, a title and HTML detail text from a TempleteItem
 * and then refreshes the completion status from the base callback. setCpaAttribute shows the
 * summed task and label money and rebuilds a row of styled label chips, setTodayVisible toggles
 * the today block, and setAdStatus and setCpaStatus both write the status line. It never blocks
 * step validation.
 */
package app.cpa.templete;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.cpa.base.BaseCpaTempleteView;
import com.eltavex.duoduo.cpa.bean.CpaAttributeInfo;
import com.eltavex.duoduo.cpa.bean.CpaLableItem;
import com.eltavex.duoduo.cpa.bean.TempleteItem;
import com.eltavex.duoduo.cpa.view.BoldMediumTextView;
import com.eltavex.duoduo.util.ScreenUtils;
import com.eltavex.duoduo.view.widget.ShapeTextView;

import java.util.List;

import cpa.util.CpaUtils;
import app.util.Logger;

public class CpaTipsView extends BaseCpaTempleteView<Object> {
    public CpaTipsView(@NonNull Context context) {
        super(context);
        inflate(context, R.layout.view_cpa_templete_tips_layout, this);
    }

    @Override
    public void setCpaAttribute(String taskMoney, CpaAttributeInfo attributeInfo) {
        super.setCpaAttribute(taskMoney, attributeInfo);
        // Layouts without the cpa_day_tag container skip the whole money and tag update, leaving
        // the base class as the only receiver.
        if(findViewById(R.id.cpa_day_tag) != null) {
            // Both amounts are parsed to int and added before formatting, e.g. taskMoney "100"
            // with label_money "50" gives 150 passed to formatIntAsYuan.
            int totalMoney = CpaUtils.getInstance().parseInt(taskMoney) + CpaUtils.getInstance().parseInt(attributeInfo.getLabel_money());
            Logger.d("BaseCpaTempleteView", "setCpaAttribute-->task_money:" + taskMoney + ",label_money:" + attributeInfo.getLabel_money() + ",total_money:" + totalMoney);
            TextView appllTotalMoneyTv = findViewById(R.id.cpa_view_money);
            appllTotalMoneyTv.setText(String.format("%s元", CpaUtils.getInstance().formatIntAsYuan(totalMoney)));

            LinearLayout tagLayoutView = findViewById(R.id.cpa_day_tag);
            // Clearing first keeps repeated calls from stacking duplicate chips.
            tagLayoutView.removeAllViews();
            List<CpaLableItem> lableList = attributeInfo.getList();
            // A null list leaves the row empty after the clear above.
            if(lableList != null) {
                for(int i =0; i < lableList.size(); i++) {
                    CpaLableItem item = lableList.get(i);
                    LinearLayout.LayoutParams itemParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    ShapeTextView shapeView = new ShapeTextView(getContext());
                    // Style "1" gives a filled orange chip; any other value, null included, gives
                    // a transparent chip with a 1dp orange stroke.
                    if("1".equals(item.getLabel_style())) {
                        shapeView.setBackGroundColor(Color.parseColor("#FA7F4C"));//设置背景色
                        shapeView.setBackGroundSelectedColor(Color.parseColor("#FA7F4C"));//设置背景色
                        shapeView.setTextColor(Color.parseColor("#FFFFFF"));//设置字体颜色
                    }
                    else {
                        shapeView.setBackGroundColor(Color.parseColor("#00000000"));//设置背景色
                        shapeView.setBackGroundSelectedColor(Color.parseColor("#00000000"));//设置背景色
                        shapeView.setStroke(ScreenUtils.dpToPx(1));//设置描边
                        shapeView.setStrokeColor(Color.parseColor("#FF7F4B"));//设置描边颜色
                        shapeView.setTextColor(Color.parseColor("#FF7F4B"));//设置字体颜色
                    }

                    // Shared sizing for both styles: 2dp corners, 10dip text without font padding,
                    // 3dp/2dp inner padding and an 8dp gap to the right of each chip.
                    shapeView.setRadius(ScreenUtils.dpToPx(2));//设置圆角半径
                    shapeView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,10);//字号
                    shapeView.setIncludeFontPadding(false);
                    itemParam.setMargins(0, 0, ScreenUtils.dpToPx(8),0);
                    shapeView.setPadding(ScreenUtils.dpToPx(3), ScreenUtils.dpToPx(2), ScreenUtils.dpToPx(3), ScreenUtils.dpToPx(2));

                    shapeView.setText(item.getLabel_txt());
                    itemParam.gravity = Gravity.CENTER_VERTICAL;
                    tagLayoutView.addView(shapeView, itemParam);
                }
            }
        }
    }

    @Override
    public void setTodayVisible(boolean bFindIndex) {
        super.setTodayVisible(bFindIndex);
        findViewById(R.id.cpa_today_content).setVisibility(bFindIndex ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setAdStatus(String marketResultInfo) {
        super.setAdStatus(marketResultInfo);
        // Routed through setCpaStatus, which calls super.setAdStatus again, so the base class
        // receives the same status twice.
        setCpaStatus(marketResultInfo);
    }

    public void setCpaStatus(String statusInfo){
        // Calling super rather than this.setAdStatus avoids infinite recursion, since the override
        // above calls back into setCpaStatus.
        super.setAdStatus(statusInfo);
        TextView statusTv = findViewById(R.id.cpa_status);
        Logger.d("BaseCpaTempleteView", "setCpaStatus-->dateTime:" + statusInfo);
        statusTv.setText(statusInfo);
    }

    @Override
    public void setData(TempleteItem tempItem) {
        // The casts need these ids to be BoldMediumTextView in the layout, or they throw
        // ClassCastException.
        TextView descTextView = (BoldMediumTextView) findViewById(R.id.view_app_step);
        TextView flagTextView = (BoldMediumTextView) findViewById(R.id.view_text_tag);
        TextView contentTextView = (BoldMediumTextView) findViewById(R.id.view_text_content);

        if(tempItem != null) {
            // An empty flag falls back to the fixed label 必看 before HTML parsing.
            flagTextView.setText(CpaUtils.getInstance().fromHtml(TextUtils.isEmpty(tempItem.getFlag()) ? "必看" : tempItem.getFlag()));
            contentTextView.setText(CpaUtils.getInstance().fromHtml(tempItem.getDetail()));
            descTextView.setText(CpaUtils.getInstance().fromHtml(tempItem.getTitle()));
        }
        else {
            descTextView.setText("");
            contentTextView.setText("");
        }

        // mCallback comes from the base class; without it the status line keeps its previous text.
        if(mCallback != null) {
            setCpaStatus(mCallback.getCompleteStatusText());
        }
    }

    @Override
    public boolean isAskSuccess(boolean changeIndex) {
        return true;
    }
}
