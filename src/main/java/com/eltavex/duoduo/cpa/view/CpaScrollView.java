package com.eltavex.duoduo.cpa.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.eltavex.duoduo.cpa.base.BaseCpaTempleteView;
import com.eltavex.duoduo.cpa.bean.CpaAttributeInfo;
import com.eltavex.duoduo.cpa.bean.CpaTemplete;
import com.eltavex.duoduo.cpa.bean.TaskItem;
import com.eltavex.duoduo.cpa.bean.TempleteItem;

import java.util.ArrayList;
import java.util.List;

import app.cpa.templete.CpaAnswerView;
import app.cpa.templete.CpaEqcodeView;
import app.cpa.templete.CpaFooterView;
import app.cpa.templete.CpaHeaderView;
import app.cpa.templete.CpaImageView;
import app.cpa.templete.CpaTipsView;
import app.cpa.templete.ImageTempleteView;
import app.cpa.templete.InCodeTempleteView;
import app.cpa.templete.ScreenshotTempleteView;
import app.cpa.templete.SubmitTempleteView;
import app.cpa.web.CpaState;
import cpa.util.CpaUtils;

/**
 * The native template of a CPA task page: the task's header, one view a template step (by the
 * step's type, see TempleteItem) and the footer, in a scrolling column. It asks all steps whether
 * they are done and collects their answers and screenshots for the submit.
 */
public class CpaScrollView extends ScrollView {
    public final LinearLayout content;
    public final TextView completeView;
    public final List<BaseCpaTempleteView> steps = new ArrayList<>();
    public CpaHeaderView headerView;
    public OnScrollViewListener scrollViewListener;

    public interface OnScrollViewListener {
        void onScrollChanged(View view, int l, int t, int oldl, int oldt);
    }

    public CpaScrollView(Context context) {
        this(context, null);
    }

    public CpaScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        completeView = new TextView(context);
        completeView.setGravity(Gravity.CENTER);
        completeView.setTextColor(Color.parseColor("#FF7F4B"));
        int pad = CpaUtils.getInstance().dpToPx(10);
        completeView.setPadding(pad, pad, pad, pad);
    }

    public void setOnScrollViewListener(OnScrollViewListener listener) {
        this.scrollViewListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }

    public boolean isScrolled() {
        return getScrollY() > 0;
    }

    public void bindTemplate(CpaTemplete templete, String money, CpaState listener) {
        build(templete, money, listener, false);
    }

    /**
     * A task already submitted and reviewed: its steps are shown, not worked.
     */
    public void bindCompletedTemplate(CpaTemplete templete, String money, CpaState listener, String isComposite) {
        build(templete, money, listener, true);
        showComplete(isComposite);
    }

    public final void build(CpaTemplete templete, String money, CpaState listener, boolean disabled) {
        release();
        headerView = new CpaHeaderView(getContext());
        headerView.bindTemplete(templete, money);
        content.addView(headerView, stepParams());
        if (templete != null && templete.getTemplete() != null) {
            for (TempleteItem item : templete.getTemplete()) {
                BaseCpaTempleteView view = createStep(item);
                if (view == null) {
                    continue;
                }
                view.setFunctionDisabled(disabled);
                view.setCallback(listener);
                steps.add(view);
                content.addView(view, stepParams());
                view.setData(item);
            }
        }
        content.addView(new CpaFooterView(getContext()), stepParams());
    }

    public BaseCpaTempleteView createStep(TempleteItem item) {
        if (item == null) {
            return null;
        }
        switch (item.getType()) {
            case 0:
                return new CpaTipsView(getContext());
            case 1:
                return new CpaEqcodeView(getContext());
            case 2:
                return new CpaAnswerView(getContext());
            case 3:
                return new ScreenshotTempleteView(getContext());
            case 4:
                return new SubmitTempleteView(getContext());
            case 5:
                return new InCodeTempleteView(getContext());
            case 6:
                return new ImageTempleteView(getContext());
            case 7:
                return new SingleImageStep(getContext());
            default:
                return null;
        }
    }

    public LinearLayout.LayoutParams stepParams() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.bottomMargin = CpaUtils.getInstance().dpToPx(8);
        return params;
    }

    public void setAdStatus(String status) {
        for (BaseCpaTempleteView step : steps) {
            step.setAdStatus(status);
        }
    }

    /**
     * Puts the "finished" note above the steps; a composite task (isComposite "1") goes on with
     * its next tasks.
     */
    public void showComplete(String isComposite) {
        completeView.setText("1".equals(isComposite) ? "本阶段任务已完成，请继续完成后续任务" : "任务已完成，奖励已发放");
        if (completeView.getParent() == null) {
            content.addView(completeView, 0);
        }
    }

    /**
     * Money, labels and today's part of a multi-day task; the today part shows when the timeline
     * has a task dated today.
     */
    public void showAttribute(String money, CpaAttributeInfo info) {
        boolean today = false;
        if (info.getTimeline() != null) {
            for (TaskItem item : info.getTimeline()) {
                if (item != null && "今天".equals(CpaUtils.getInstance().getRelativeDate(item.getDateline() + "000"))) {
                    today = true;
                    break;
                }
            }
        }
        if (headerView != null) {
            headerView.setCpaAttribute(money, info);
        }
        for (BaseCpaTempleteView step : steps) {
            step.setCpaAttribute(money, info);
            step.setTodayVisible(today);
        }
    }

    /**
     * True when every step is done; stops at the first that is not (showToast lets it say why).
     */
    public boolean checkFormValid(boolean showToast) {
        for (BaseCpaTempleteView step : steps) {
            if (!step.isAskSuccess(showToast)) {
                return false;
            }
        }
        return true;
    }

    public List<String> getTempleteFormBody() {
        List<String> body = new ArrayList<>();
        for (BaseCpaTempleteView step : steps) {
            List<String> answers = step.getTempleteFormBody();
            if (answers != null) {
                body.addAll(answers);
            }
        }
        return body;
    }

    public List<String> getTempleteScreenshot() {
        List<String> images = new ArrayList<>();
        for (BaseCpaTempleteView step : steps) {
            String url = step.getTempleteScreenshot();
            if (url != null && url.length() > 0) {
                images.add(url);
            }
        }
        return images;
    }

    public void release() {
        for (BaseCpaTempleteView step : steps) {
            step.onDestroy();
        }
        steps.clear();
        content.removeAllViews();
        headerView = null;
    }

    /**
     * Step type 7: one image of the task shown at the screen's width.
     */
    public static class SingleImageStep extends CpaImageView {
        public SingleImageStep(Context context) {
            super(context);
        }

        @Override
        public void setData(TempleteItem item) {
            if (item != null && item.getImage() != null) {
                showScreenshotWithRatio(CpaUtils.getInstance().getScreenWidth() - CpaUtils.getInstance().dpToPx(24), item.getImage());
                setOnClickListener(new ImageClickListener(item.getImage()));
            }
        }
    }
}
