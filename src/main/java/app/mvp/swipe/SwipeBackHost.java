package app.mvp.swipe;

import android.content.Context;

import com.eltavex.duoduo.base.back.SwipeBackLayout;

/**
 * An activity that can be closed by swiping from its edge.
 */
public interface SwipeBackHost {
    SwipeBackLayout getSwipeBackLayout();

    void setSwipeBackEnable(boolean enable);

    void scrollToFinishActivity();

    Context getContext();
}
