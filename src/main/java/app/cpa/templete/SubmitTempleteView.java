/*
 * Runs a multi-question text form one question at a time. setData resets the index, takes the
 * item's questions and empties answers. showCurrentQuestion puts the current label in the input
 * hint and labels the button, and each button press goes to submitAnswer. submitAnswer appends the
 * typed text to answers, then either advances to the next question or, on the last one, switches
 * the button to "完成任务" and calls mCallback.onFinishTask. Because answers grow in question order,
 * isAskSuccess counts the form as done only when there is exactly one entry per question.
 */
package app.cpa.templete;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.Wisganish.hualala.R;
import com.google.android.flexbox.FlexboxLayout;
import com.eltavex.duoduo.cpa.base.BaseCpaTempleteView;
import com.eltavex.duoduo.cpa.bean.CpaTempleteSubmit;
import com.eltavex.duoduo.cpa.bean.TempleteItem;
import com.eltavex.duoduo.cpa.view.BoldMediumTextView;

import app.util.Logger;
import app.util.ToastUtil;
import cpa.util.CpaUtils;

import java.util.ArrayList;
import java.util.List;

public class SubmitTempleteView extends BaseCpaTempleteView {

    /**
     * Holds one entry per submitted question, in order; getTempleteFormBody hands it out, or an
     * empty list before setData.
     */
    public List<String> answers;
    public List<CpaTempleteSubmit> questions;
    public int questionIndex = 0;

    public SubmitTempleteView(@NonNull Context context) {
        super(context);

        inflate(context, R.layout.view_cpa_templete_submit_layout, this);
    }

    @Override
    public List<String> getTempleteFormBody() {
        return answers != null ? answers : new ArrayList<>();
    }

    @Override
    public void setData(TempleteItem templeteItem) {
        BoldMediumTextView tvNum = findViewById(R.id.view_text_num);
        FlexboxLayout flexboxLayout = findViewById(R.id.view_image_content);
        BoldMediumTextView tvTitle = findViewById(R.id.view_text_title);
        if (templeteItem != null) {
            tvNum.setText(templeteItem.getStep());
            tvTitle.setText(CpaUtils.getInstance().fromHtml(templeteItem.getTitle()));
            flexboxLayout.setVisibility(View.VISIBLE);
            questionIndex = 0;
            questions = templeteItem.getQuestion();
            // Clearing rather than replacing keeps the same list object across setData calls.
            if (answers == null) answers = new ArrayList<>();
            answers.clear();
            showCurrentQuestion();
        } else {
            flexboxLayout.setVisibility(View.GONE);
            tvTitle.setText("");
            tvNum.setText("0");
        }
    }

    @Override
    public boolean isAskSuccess(boolean showToast) {
        // With three questions, two submitted answers fail and three pass; a null list, for
        // example after onDestroy, reports a broken form state.
        if (answers != null && questions != null) {
            if (questions.size() == answers.size()) {
                Logger.log("BaseCpaTempleteView", "isAskSuccess-->题干填写完成合法");
                return true;
            } else {
                Logger.log("BaseCpaTempleteView", "isAskSuccess-->文本未填写或未填写完整");
                if (showToast)
                    ToastUtil.show("请按照提示填写文本内容！");
                return false;
            }
        } else {
            Logger.log("BaseCpaTempleteView", "isAskSuccess-->表单状态异常，请关闭界面重试");
            if (showToast)
                ToastUtil.show("表单状态异常，请关闭界面重试");
            return false;
        }
    }

    public final void submitAnswer() {
        // Without a callback, the answer is not recorded and the index does not move.
        if (this.mCallback == null) {
            ToastUtil.show("提交异常，请重新打开此界面重试！");
            return;
        }
        EditText editText = findViewById(R.id.view_input);
        String answer = editText.getText().toString();
        if (TextUtils.isEmpty(answer)) {
            Logger.log("BaseCpaTempleteView", "submit-->答案填写为空");
            ToastUtil.show("请按照提示填写文本内容！");
        } else {
            // Reaching the last index ends the form: with three questions, answers typed at index
            // 0 and 1 advance, and the one at index 2 finishes.
            if (questions != null && questionIndex >= questions.size() - 1) {
                Logger.log("BaseCpaTempleteView", "submit-->文本已录入完成");
                TextView tvSubmit = findViewById(R.id.view_submit);
                // The button text doubles as state: the click handler in showCurrentQuestion
                // compares against this exact label, so changing one string without the other
                // breaks the finish path.
                tvSubmit.setText("完成任务");
                if (answers == null) answers = new ArrayList<>();
                answers.add(answer);
                CpaUtils.getInstance().hideKeyboard(CpaUtils.getInstance().toAppCompatActivity(getContext()), editText);
                // 完成任务
                if (mCallback != null) {
                    mCallback.onFinishTask();
                }
            } else {
                if (answers == null)
                    answers = new ArrayList<>();
                answers.add(answer);
                CpaUtils.getInstance().hideKeyboard(CpaUtils.getInstance().toAppCompatActivity(getContext()), editText);
                // The field is emptied so the next question starts blank, and the index moves
                // before the new hint is shown.
                editText.setText("");
                questionIndex = questionIndex + 1;
                Logger.log("BaseCpaTempleteView", "submit-->下一个，NextIndex:" + questionIndex);
                showCurrentQuestion();
            }
        }
    }


    public final void showCurrentQuestion() {
        if (questions != null && questions.size() > questionIndex) {
            CpaTempleteSubmit question = questions.get(questionIndex);
            FlexboxLayout flexboxLayout = findViewById(R.id.view_image_content);
            flexboxLayout.removeAllViews();
            //填写内容
            EditText editText = findViewById(R.id.view_input);
            editText.setHint(question.getLabel());
            TextView tvSubmit = findViewById(R.id.view_submit);
            // The last question labels the button "立即提交", earlier ones "下一步".
            tvSubmit.setText(questions.size() - 1 != questionIndex ? "下一步" : "立即提交");
            tvSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TextView sub = findViewById(R.id.view_submit);
                    // Once the label is "完成任务", further taps call onFinishTask again without
                    // adding answers.
                    if (sub.getText().toString().equals("完成任务")) {
                        if (mCallback == null) {
                            ToastUtil.show("完成任务异常，请重新打开此界面重试！");
                            return;
                        }
                        mCallback.onFinishTask();
                    } else {
                        submitAnswer();
                    }
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        // Lists are cleared and nulled after the base cleanup, so a later isAskSuccess takes the
        // error branch.
        super.onDestroy();
        if (answers != null) {
            answers.clear();
            answers = null;
        }

        if (questions != null) {
            questions.clear();
            questions = null;
        }
    }
}
