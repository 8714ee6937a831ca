/*
 * A popup menu with login, refresh, feedback and exit items that slides in and out horizontally.
 * The constructor inflates the layout, configures the login item and routes item clicks to
 * onClick, which forwards them to MenuActionListener and then dismisses. measureContent fills
 * contentWidth and contentHeight and gives the view a measured width, which slideIn and the exit
 * animation use as the slide distance. slideIn also stores the direction the exit animation
 * reuses. dismiss() first runs the exit animation and only closes the window once it ends, using
 * canDismissDirectly to tell the two calls apart.
 */
package ui.popup;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AccelerateInterpolator;
import android.widget.PopupWindow;
import android.widget.TextView;

import sdk.game.core.IdRes2;
import sdk.game.core.LayoutRes2;
import sdk.game.core.StringRes;
import sdk.game.core.report.EventReporter;
import sdk.game.core.util.AppContext;
import d.game.sdk.util.PrefsUtils;

public class MoreMenuPopup extends PopupWindow implements View.OnClickListener {

    /**
     * May be null; every callback checks it first.
     */
    public MenuActionListener listener;

    /**
     * Zero until measureContent runs.
     */
    public int contentHeight;
    public int contentWidth;
    /**
     * Set by slideIn; 2 slides toward the left, 1 toward the right, any other value gives no
     * horizontal movement.
     */
    public int slideDirection;
    /**
     * False makes dismiss() animate first; set true when the exit animation ends, and it stays
     * true afterwards, so later dismiss() calls close at once.
     */
    public boolean canDismissDirectly;

    public MoreMenuPopup(Context context) {
        View contentView = LayoutInflater.from(context).inflate(LayoutRes2.cmgame_sdk_popup_window_more_list, null);
        setContentView(contentView);

        setWidth(LayoutParams.WRAP_CONTENT);
        setHeight(LayoutParams.WRAP_CONTENT);
        // The login text item gets its click listener here, and only when login is enabled.
        setupLoginItem(contentView);
        contentView.findViewById(IdRes2.cmgame_sdk_item_login).setOnClickListener(this);
        contentView.findViewById(IdRes2.cmgame_sdk_item_refresh).setOnClickListener(this);
        contentView.findViewById(IdRes2.cmgame_sdk_item_feedback).setOnClickListener(this);
        contentView.findViewById(IdRes2.cmgame_sdk_item_exit).setOnClickListener(this);

        setOutsideTouchable(true);
        // Window animation is disabled; movement comes only from the translationX animators.
        setAnimationStyle(0);
    }

    public int getContentHeight() {
        return contentHeight;
    }

    public int getContentWidth() {
        return contentWidth;
    }

    /**
     * Mirrors slideIn: with direction 2 and a measured width of 300, translationX goes from 0 to
     * -300 over 200 ms, then the popup really closes.
     */
    public final void animateOutAndDismiss() {
        View view = getContentView();
        float offX = 0f;
        // 方向为2时向左平移，为1时向右平移
        if (slideDirection == 2) {
            offX = -view.getMeasuredWidth();
        } else if (slideDirection == 1) {
            offX = view.getMeasuredWidth();
        }
        ObjectAnimator outAnimator = ObjectAnimator.ofFloat(view, "translationX", 0, offX)
                .setDuration(200);
        outAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {}

            @Override
            public void onAnimationEnd(Animator animation) {
                canDismissDirectly = true;
                // Calls the overridden dismiss(), which now takes the direct path because the flag
                // was just set.
                dismiss();
            }

            @Override
            public void onAnimationCancel(Animator animation) {}

            @Override
            public void onAnimationRepeat(Animator animation) {}
        });
        outAnimator.setInterpolator(new AccelerateInterpolator());
        outAnimator.start();
    }

    /**
     * Outside touches and item clicks both end here, so every close is animated the first time.
     */
    @Override
    public void dismiss() {
        if (canDismissDirectly) {
            super.dismiss();
        } else {
            animateOutAndDismiss();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Ids not matched below still dismiss the popup.
        if (IdRes2.cmgame_sdk_item_refresh == id) {
            if (listener != null) {
                listener.onRefresh();
            }
        } else if (IdRes2.cmgame_sdk_item_feedback == id) {
            if (listener != null) {
                listener.onFeedback();
            }
        } else if (IdRes2.cmgame_sdk_item_login == id || IdRes2.cmgame_sdk_item_login_tv == id) {
            // 上报点击行为
            new EventReporter().report("右上角反馈入口", 2, "", "");
            if (listener != null) {
                listener.onLogin();
            }
        } else if (IdRes2.cmgame_sdk_item_exit == id) {
            if (listener != null) {
                listener.onExit();
            }
        }

        // Runs after every click, including unknown ids.
        dismiss();
    }

    public final void setupLoginItem(View contentView) {
        TextView loginItem = contentView.findViewById(IdRes2.cmgame_sdk_item_login_tv);
        if (AppContext.isLoginEnabled()) {
            loginItem.setVisibility(View.VISIBLE);
            // A non-empty stored masked number shows the logged-in label; an empty or missing
            // value shows the login label.
            String phoneNum = PrefsUtils.getString("key_masked_mobile", "");
            if (TextUtils.isEmpty(phoneNum)) {
                loginItem.setText(StringRes.cmgame_sdk_item_login);
            } else {
                loginItem.setText(StringRes.cmgame_sdk_item_logged);
            }
            loginItem.setOnClickListener(this);
        } else {
            loginItem.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the measured width, so measureContent must run first; with width 0, translationX
     * animates from 0 to 0 and nothing visibly moves.
     */
    public void slideIn(int direction) {
        slideDirection = direction;

        View contentView = getContentView();
        float offX = 0f;
        if (direction == 2) {
            offX = -contentView.getMeasuredWidth();
        } else if (direction == 1) {
            offX = contentView.getMeasuredWidth();
        }
        // Example: direction 1 with width 300 animates translationX from 300 to 0 over 200 ms.
        ObjectAnimator inAnimator = ObjectAnimator.ofFloat(contentView, "translationX", offX, 0)
                .setDuration(200);
        inAnimator.setInterpolator(new AccelerateInterpolator());
        inAnimator.start();
    }

    public void measureContent() {
        // Both specs are the raw UNSPECIFIED constant, so the view reports its natural size
        // without limits.
        getContentView().measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        contentWidth = getContentView().getMeasuredWidth();
        contentHeight = getContentView().getMeasuredHeight();
    }

    public void setMenuListener(MenuActionListener l) {
        listener = l;
    }

    /**
     * Each method is called from onClick for one of the four items, just before the popup
     * dismisses.
     */
    public interface MenuActionListener {
        void onLogin();

        void onRefresh();

        void onFeedback();

        void onExit();
    }
}
