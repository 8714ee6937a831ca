/*
 * Shows a compact, step-by-step quiz. setData loads the item's list of answers, and showQuestion
 * renders the entry at currentIndex with its question text and a grid of equally sized images. The
 * submit button checks the typed text against that entry's solution. A correct answer clears the
 * input, advances currentIndex and re-renders; a correct answer to the last entry calls the
 * callback's onFinishTask instead. currentIndex and answers are state shared by these methods, so
 * setData must run first or showQuestion has nothing to draw. When mFunctionDisabled is set, the
 * input is locked and the submit button gets no listener.
 */
package app.cpa.templete;

import android.content.Context;
import android.text.TextUtils;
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

import cpa.util.CpaUtils;
import app.util.Logger;
import app.util.ToastUtil;

import java.util.List;

public class CpaAnswerMiniView extends BaseCpaTempleteView  {
    /**
     * Zero-based position in answers of the question on screen; setData resets it to 0 and only a
     * correct, non-final submit moves it forward.
     */
    public int currentIndex = 0;
    /**
     * Question list taken from the bound item in setData; while it is null, showQuestion draws
     * nothing.
     */
    public List<CpaTempleteAnswer> answers;


    public CpaAnswerMiniView(Context context) {
        super(context, null);
        View.inflate(context, R.layout.view_cpa_templete_answer_layout_mini, this);
    }


    @Override
    public void setData(final TempleteItem data) {
        Logger.d("BaseCpaTempleteView", "setData-->mFunctionDisabled:" + mFunctionDisabled);
        TextView numText = (BoldMediumTextView) findViewById(R.id.view_text_num);
        TextView titleText = (BoldMediumTextView) findViewById(R.id.view_text_title);
        // Besides disabling the field, clearing the key listener and both focus flags keeps it
        // from taking focus or keystrokes.
        if (mFunctionDisabled) {
            EditText input = findViewById(R.id.view_input);
            input.setEnabled(false);
            input.setFocusable(false);
            input.setFocusableInTouchMode(false);
            input.setKeyListener(null);
            input.setClickable(false);
        }
        final FlexboxLayout container = findViewById(R.id.view_image_content);
        numText.setText(data.getStep());
        if (data != null) {
            container.setVisibility(View.VISIBLE);
            // Restarts at the first question on every bind, so a reused view does not continue
            // from an earlier item's index.
            currentIndex = 0;
            answers = data.getAnswer();
            showQuestion();
        } else {
            container.setVisibility(View.GONE);
            titleText.setText("");
            numText.setText("0");
        }

    }

    @Override
    public boolean isAskSuccess(boolean hintIfFail) {
        return true;
    }

    public final void showQuestion() {

        // Keeps currentIndex inside the list; past the last entry the view keeps whatever it last
        // showed.
        if (answers!=null && answers.size() > currentIndex) {
            TextView stepText = (BoldMediumTextView) findViewById(R.id.view_text_step);
            // The label is one-based: index 1 of 3 answers reads 第2/3题.
            stepText.setText(String.format("答题(第%s/%s题)", currentIndex + 1, answers.size()));
            CpaTempleteAnswer answer = answers.get(currentIndex);
            final FlexboxLayout container = findViewById(R.id.view_image_content);
            // Each call adds a fresh set of image cells, so the old ones are removed first.
            container.removeAllViews();
            TextView titleText = (BoldMediumTextView) findViewById(R.id.view_text_title);
            titleText.setText(CpaUtils.getInstance().fromHtml(answer.getQuestion()));

            int padding = ScreenUtils.dpToPx(6);
            int count = getRowImageNums(answer.getImages());
            // 310dp 减去间距后按列数平分
            int screenWidth = CpaUtils.getInstance().dpToPx(310.0F - getMiniHorizontalSpacing((int) count));
            // Integer division drops the remainder, e.g. a 301-px usable width over 3 columns
            // gives 100-px cells.
            int imageW = screenWidth / count;

            if (answer.getImages() != null) {
                container.setVisibility(View.VISIBLE);
                // One shared reference resolution gives every cell in the grid the same height.
                ResolutionInfo resolutionInfo = getMaxResolution(answer.getImages());
                for (int i = 0; i < answer.getImages().size(); i++) {
                    CpaImageView iv = new CpaImageView(getContext());
                    // Height keeps the reference aspect ratio: a 100-px cell with a 720×1280
                    // reference gets 100*1280/720 = 177 px, rounded down by integer math.
                    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(imageW, imageW * resolutionInfo.getHeight() / resolutionInfo.getWidth());
                    lp.setMargins(padding, padding, padding, padding);
                    final FrameLayout layout = new FrameLayout(getContext());
                    layout.addView(iv, lp);
                    container.addView(layout);
                    // 加载图片
                    iv.showScreenshotWithRatio(imageW,answer.getImages().get(i));
                }
            }

            View mBtnSubmit = findViewById(R.id.view_submit);
            if (!mFunctionDisabled) {
                // The expected solution rides on the button's tag, so a click always checks
                // against the question rendered last.
                mBtnSubmit.setTag(answer.getSolution());
                mBtnSubmit.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        submitAnswer((String) v.getTag());
                    }
                });
            } else {
                // With the listener cleared, taps on the button do nothing in disabled mode.
                mBtnSubmit.setOnClickListener(null);
            }
        }
    }

    /**
     * Checks run in order: callback present, task still continuing, non-empty input, non-empty
     * solution, exact match. The first failing check returns without touching currentIndex.
     */
    public final void submitAnswer(String solution) {
        if (mCallback == null) {
            ToastUtil.showToast("提交异常，请重新打开此界面重试！");
            return;
        }
        // When cpaIsContinue returns false, the submit is ignored without any message.
        if (mCallback.cpaIsContinue()) {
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
            // String.equals is exact and case-sensitive with no trimming, so a stray space makes
            // the answer wrong.
            if (!answer.equals(solution)) {
                Logger.d("BaseCpaTempleteView", "submit-->答案不正确");
                if (mCallback != null){
                    CpaUtils.getInstance().hideKeyboard(CpaUtils.getInstance().toAppCompatActivity(getContext()), etxtInput);
                    mCallback.onAnswerError();
                }
                return;
            }

            // A correct answer to the final entry finishes the task without advancing the index or
            // clearing the input.
            if (answers!=null && answers.size() > 0 && currentIndex == answers.size() - 1) {
                Logger.d("BaseCpaTempleteView", "submit-->题干已答完，请求远端校验");
                if(mCallback!=null){
                    mCallback.onFinishTask();
                }
                return;
            }
            Logger.d("BaseCpaTempleteView", "submit-->下一题" + "-mCurrentAnswerIndex:" + currentIndex);
            ToastUtil.showToast("答案正确，请继续下一题！");
            // Clearing the input before advancing makes the next question start empty.
            etxtInput.setText("");
            currentIndex += 1;
            showQuestion();
        }
    }
}
