/*
 * Full-size version of the step-by-step quiz. setData loads the item's answers, and showQuestion
 * renders the question at currentIndex with a screen-wide image grid whose images each get a click
 * listener. submitAnswer compares the typed text with the entry's solution. The submit button's
 * own label doubles as the completion state: after the last correct answer submitAnswer sets it to
 * 完成任务, and both isAskSuccess and later button taps read that label to decide the task is done.
 * Correct answers before the last one clear the input, advance currentIndex and re-render.
 * Disabled mode locks the input and shrinks the number and title text, while showQuestion attaches
 * the submit listener in either mode.
 */
package app.cpa.templete;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.Wisganish.hualala.R;
import com.google.android.flexbox.FlexboxLayout;
import com.eltavex.duoduo.cpa.base.BaseCpaTempleteView;
import com.eltavex.duoduo.cpa.bean.CpaTempleteAnswer;
import com.eltavex.duoduo.cpa.bean.ResolutionInfo;
import com.eltavex.duoduo.cpa.bean.TempleteItem;
import com.eltavex.duoduo.cpa.view.BoldMediumTextView;
import com.eltavex.duoduo.util.ScreenUtils;
import com.eltavex.duoduo.view.widget.ShapeTextView;

import cpa.util.CpaUtils;
import app.util.Logger;
import app.util.ToastUtil;

import java.util.List;

public class CpaAnswerView extends BaseCpaTempleteView{
    /**
     * Zero-based index into answers of the displayed question; setData resets it and a correct,
     * non-final submit advances it.
     */
    public int currentIndex = 0;
    /**
     * Filled from the bound item in setData; null or exhausted means showQuestion renders nothing.
     */
    public List<CpaTempleteAnswer> answers;

    public CpaAnswerView(Context context) {
        super(context, null);
        View.inflate(context, R.layout.view_cpa_templete_answer_layout, this);
    }

    /**
     * 问题判断
     */
    @Override
    public boolean isAskSuccess(boolean hintIfFail) {
        // Passes only once the submit label reads 完成任务, which submitAnswer sets after the final
        // correct answer. Any other label, or a runtime error while reading it, counts as failure
        // and shows a hint when hintIfFail is true.
        ShapeTextView mTextSubmit = findViewById(R.id.view_submit);
        try {
            if(mTextSubmit.getText().toString().equals("完成任务")){
                Logger.d("BaseCpaTempleteView", "isAskSuccess-->预设答题通过");
                return true;
            }else{
                if(hintIfFail){
                    ToastUtil.showToast("请按照要求填写答案！");
                }
                return false;
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            Logger.d("BaseCpaTempleteView", "isAskSuccess-->e:"+e.getMessage());
            if(hintIfFail){
                ToastUtil.showToast("请按照要求填写答案！");
            }
            return false;
        }
    }

    @Override
    public void setData(final TempleteItem data) {
        TextView numText = (BoldMediumTextView) findViewById(R.id.view_text_num);
        TextView titleText = (BoldMediumTextView) findViewById(R.id.view_text_title);
        // Locks the input the same way the mini view does, and also sets the number and title text
        // to 12dp, converted to pixels because the size unit is PX.
        if (mFunctionDisabled) {
            EditText input = findViewById(R.id.view_input);
            input.setEnabled(false);
            input.setFocusable(false);
            input.setFocusableInTouchMode(false);
            input.setKeyListener(null);
            input.setClickable(false);
            numText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.dpToPx(12));
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.dpToPx(12));
        }
        final FlexboxLayout container = findViewById(R.id.view_image_content);
        numText.setText(data.getStep());
        if (data != null) {
            container.setVisibility(View.VISIBLE);
            // Every bind restarts at the first question, so a reused view does not keep an earlier
            // index.
            currentIndex = 0;
            answers = data.getAnswer();
            showQuestion();
        } else {
            container.setVisibility(View.GONE);
            titleText.setText("");
            numText.setText("0");
        }

    }

    public final void showQuestion() {
        // Guards against an index past the list; after the last entry nothing is redrawn.
        if (answers!=null && answers.size() > currentIndex) {
            TextView stepText = (BoldMediumTextView) findViewById(R.id.view_text_step);
            stepText.setText(String.format("答题(第%s/%s题)", currentIndex + 1, answers.size()));
            CpaTempleteAnswer answer = answers.get(currentIndex);
            final FlexboxLayout container = findViewById(R.id.view_image_content);
            // Each render adds new cells, so the previous ones must be removed or they would pile
            // up.
            container.removeAllViews();
            TextView titleText = (BoldMediumTextView) findViewById(R.id.view_text_title);
            titleText.setText(CpaUtils.getInstance().fromHtml(answer.getQuestion()));

            int padding = ScreenUtils.dpToPx(8);
            int count = getRowImageNums(answer.getImages());
            // 屏幕宽度减去间距后按列数平分
            int screenWidth = (ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(getHorizontalSpacing((int) count)));
            // With 48 dp of spacing at density 3, a 1080-px screen leaves 1080-144 = 936 px, and
            // over 3 columns that is 312 px per cell (integer division).
            int imageW = screenWidth / count;

            if (answer.getImages() != null) {
                container.setVisibility(View.VISIBLE);
                // One reference resolution for the whole grid keeps all cells the same height.
                ResolutionInfo resolutionInfo = getMaxResolution(answer.getImages());
                Logger.d("BaseCpaTempleteView", "updateNextTopic-->MaxResolution:" + resolutionInfo.toString());
                for (int i = 0; i < answer.getImages().size(); i++) {
                    CpaImageView iv = new CpaImageView(getContext());
                    // Height follows the reference ratio: a 312-px cell with a 1080×1920 reference
                    // is 312*1920/1080 = 554 px after integer truncation.
                    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                            imageW,
                            imageW * resolutionInfo.getHeight() / resolutionInfo.getWidth());
                    lp.setMargins(padding, padding, padding, padding);

                    final FrameLayout layout = new FrameLayout(getContext());
                    layout.addView(iv, lp);
                    container.addView(layout);
                    // 加载图片
                    String question = answer.getImages().get(i);
                    iv.showScreenshotWithRatio(imageW,question);
                    // Each image gets its own ImageClickListener built from that image's string,
                    // so taps are handled per image.
                    iv.setOnClickListener(new ImageClickListener(question));
                }
            }
            final View mTextSubmit = findViewById(R.id.view_submit);
            // The solution rides on the tag so the click handler checks the question rendered
            // last.
            mTextSubmit.setTag(answer.getSolution());
            mTextSubmit.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Once the label reads 完成任务, a tap calls onFinishTask again instead of
                        // re-checking the input. Otherwise the tap goes to submitAnswer with the
                        // tagged solution.
                        if(((ShapeTextView) findViewById(R.id.view_submit)).getText().toString().equals("完成任务")){
                            Logger.d("BaseCpaTempleteView", "updateNextTopic-->任务完成");
                            if(mCallback == null){
                                ToastUtil.showToast("完成任务异常，请重新打开此界面重试！");
                                return;
                            }
                            mCallback.onFinishTask();
                        }else{
                            submitAnswer((String) v.getTag());
                        }
                    } catch (RuntimeException e) {
                        // If reading the label throws, the tap falls back to an ordinary submit.
                        e.printStackTrace();
                        submitAnswer((String) v.getTag());
                    }
                }
            });
        }
    }

    public final void submitAnswer(String solution) {
        if (mCallback == null) {
            ToastUtil.showToast("提交异常，请重新打开此界面重试！");
            return;
        }

        // Returns with no message while the callback reports the task invalid, before any input is
        // read.
        if (mCallback.cpaIsInvalid()) {
            return;
        }

        final EditText etxtInput = findViewById(R.id.view_input);
        String answer = etxtInput.getText().toString();
        Logger.d("BaseCpaTempleteView", "submit-->answer:" + answer);
        if (TextUtils.isEmpty(answer)) {
            Logger.d("BaseCpaTempleteView", "submit-->答案填写为空");
            ToastUtil.showToast("请填写答案！");
            return;
        }
        if (TextUtils.isEmpty(solution)) {
            Logger.d("BaseCpaTempleteView", "submit-->预设答案错误");
            ToastUtil.showToast("预设答案错误，请联系客服！");
            return;
        }
        // Exact, case-sensitive match with no trimming; a mismatch hides the keyboard and reports
        // through onAnswerError.
        if (!answer.equals(solution)) {
            Logger.d("BaseCpaTempleteView", "submit-->答案不正确");
            if (mCallback != null){
                CpaUtils.getInstance().hideKeyboard(CpaUtils.getInstance().toAppCompatActivity(getContext()), etxtInput);
                mCallback.onAnswerError();
            }
            return;
        }

        // The label changes before onFinishTask, so later taps and isAskSuccess already see the
        // task as done.
        if (answers!=null && answers.size() > 0 && currentIndex == answers.size() - 1) {
            Logger.d("BaseCpaTempleteView", "submit-->题干已答完，请求远端校验");
            ((ShapeTextView) findViewById(R.id.view_submit)).setText("完成任务");
            CpaUtils.getInstance().hideKeyboard(CpaUtils.getInstance().toAppCompatActivity(getContext()), etxtInput);
            if(mCallback != null){
                mCallback.onFinishTask();
            }
            return;
        }
        Logger.d("BaseCpaTempleteView", "submit-->下一个，NextIndex:" + currentIndex);
        ToastUtil.showToast("答案正确，请继续下一题！");
        // As in the wrong and final branches, the keyboard is hidden before the next question
        // appears.
        CpaUtils.getInstance().hideKeyboard(CpaUtils.getInstance().toAppCompatActivity(getContext()), etxtInput);
        etxtInput.setText("");
        // Advancing then re-rendering swaps in the next question's text, images and tagged
        // solution.
        currentIndex += 1;
        showQuestion();
    }
}
