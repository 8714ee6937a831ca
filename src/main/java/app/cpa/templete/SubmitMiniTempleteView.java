/*
 * Shows a read-only preview of a text-entry step: number, HTML title and an input box whose hint
 * is the label of a question. setData resets questionIndex to 0, stores the item's question list,
 * and calls showCurrentQuestion, which puts the first label into the hint. Nothing here moves the
 * index forward, so only the first question is ever shown. isAskSuccess always passes since no
 * answer is collected.
 */
package app.cpa.templete;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;

import com.Wisganish.hualala.R;
import com.google.android.flexbox.FlexboxLayout;
import com.eltavex.duoduo.cpa.base.BaseCpaTempleteView;
import com.eltavex.duoduo.cpa.bean.CpaTempleteSubmit;
import com.eltavex.duoduo.cpa.bean.TempleteItem;
import com.eltavex.duoduo.cpa.view.BoldMediumTextView;

import cpa.util.CpaUtils;

import java.util.List;

public class SubmitMiniTempleteView extends BaseCpaTempleteView {

    public List<CpaTempleteSubmit> questions;
    public int questionIndex = 0;

    public SubmitMiniTempleteView(@NonNull Context context) {
        super(context);

        inflate(context, R.layout.view_cpa_templete_submit_layout_mini, this);
    }

    public final void showCurrentQuestion() {
        // A null list or an index past the end leaves the hint and the image area unchanged.
        if (questions != null && questions.size() > questionIndex) {
            CpaTempleteSubmit question = questions.get(questionIndex);
            FlexboxLayout flexboxLayout = findViewById(R.id.view_image_content);
            flexboxLayout.removeAllViews();
            //填写内容
            EditText editText = findViewById(R.id.view_input);
            editText.setHint(question.getLabel());
        }
    }

    @Override
    public void setData(TempleteItem templeteItem) {
        BoldMediumTextView tvNum = findViewById(R.id.view_text_num);
        FlexboxLayout flexboxLayout = findViewById(R.id.view_image_content);
        EditText editText = findViewById(R.id.view_input);
        // read-only preview: input cannot be edited
        editText.setEnabled(false);
        // Focus is also turned off so the box cannot take touch focus and bring up a keyboard.
        editText.setFocusable(false);
        editText.setFocusableInTouchMode(false);
        editText.setKeyListener(null);
        editText.setClickable(false);
        BoldMediumTextView tvTitle = findViewById(R.id.view_text_title);
        if (templeteItem != null) {
            tvNum.setText(templeteItem.getStep());
            tvTitle.setText(CpaUtils.getInstance().fromHtml(templeteItem.getTitle()));
            flexboxLayout.setVisibility(View.VISIBLE);
            questionIndex = 0;
            questions = templeteItem.getQuestion();
            showCurrentQuestion();
        } else {
            // A null item hides the grid, blanks the title and shows step "0".
            flexboxLayout.setVisibility(View.GONE);
            tvTitle.setText("");
            tvNum.setText("0");
        }
    }

    @Override
    public boolean isAskSuccess(boolean showToast) {
        return true;
    }
}
