/*
 * Footer template view that inflates a fixed layout, sends taps on its server button to
 * AppManager, ignores item data and never blocks step validation.
 */
package app.cpa.templete;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.cpa.base.BaseCpaTempleteView;
import com.eltavex.duoduo.cpa.bean.TempleteItem;
import com.eltavex.duoduo.start.manager.AppManager;

public class CpaFooterView extends BaseCpaTempleteView {
    public CpaFooterView(@NonNull Context context) {
        super(context);
        inflate(context, R.layout.view_cpa_templete_footer, this);
        findViewById(R.id.view_server).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                AppManager.getInstance().jumpToPage(getContext(), 7);
            }
        });
    }

    @Override
    public void setData(TempleteItem item) {

    }

    @Override
    public boolean isAskSuccess(boolean changeIndex) {
        // Nothing here takes user input, so the step always passes and changeIndex is ignored.
        return true;
    }
}
