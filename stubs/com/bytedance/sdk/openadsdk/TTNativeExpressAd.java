// Stand-in for the CSJ/Pangle ad SDK's TTNativeExpressAd (express feed, banner and interstitial):
// no ad network here, the ad is a plain placeholder view. render() reports onRenderSuccess; once the
// view is on screen it reports onAdShow; a tap reports onAdClicked; its close mark gives the dislike
// choice (callback or dialog). showInteractionExpressAd() shows the view in a dialog whose dismissal
// reports onAdDismiss. All callbacks run on the main Looper.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class TTNativeExpressAd {

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }

    private final FrameLayout view;
    private final float width;
    private final float height;
    private ExpressAdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;
    private Dialog dislikeDialog;
    private Dialog interactionDialog;
    private boolean rendered;
    private boolean shown;
    private boolean destroyed;

    TTNativeExpressAd(Context context, AdSlot slot) {
        width = slot.getExpressViewAcceptedWidth();
        height = slot.getExpressViewAcceptedHeight() > 0 ? slot.getExpressViewAcceptedHeight() : width * 9 / 16;
        view = new FrameLayout(context) {
            @Override
            protected void onAttachedToWindow() {
                super.onAttachedToWindow();
                StandIn.post(new Runnable() {
                    @Override
                    public void run() {
                        showIfOnScreen();
                    }
                });
            }
        };
        TextView content = StandIn.placeholder(context, "AD");
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && !destroyed) {
                    listener.onAdClicked(view, getInteractionType());
                }
            }
        });
        view.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView close = new TextView(context);
        close.setText("×");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dislikeCallback != null) {
                    dislikeCallback.onSelected(0, getFilterWords().get(0).getName());
                } else if (dislikeDialog != null) {
                    dislikeDialog.show();
                } else if (interactionDialog != null) {
                    interactionDialog.dismiss();
                }
            }
        });
        view.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP));
    }

    public View getExpressAdView() {
        return view;
    }

    public int getInteractionType() {
        return TTAdConstant.INTERACTION_TYPE_BROWSER;
    }

    public List<FilterWord> getFilterWords() {
        List<FilterWord> words = new ArrayList<>();
        words.add(new FilterWord("1", "不感兴趣"));
        return words;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        this.dislikeCallback = callback;
    }

    public void setDislikeDialog(Dialog dialog) {
        this.dislikeDialog = dialog;
    }

    public void render() {
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                rendered = true;
                if (listener != null) {
                    listener.onRenderSuccess(view, width, height);
                }
                showIfOnScreen();
            }
        });
    }

    private void showIfOnScreen() {
        if (rendered && !shown && !destroyed && view.getWindowToken() != null && listener != null) {
            shown = true;
            listener.onAdShow(view, getInteractionType());
        }
    }

    /** Shows the rendered interstitial in a dialog over the activity. */
    public void showInteractionExpressAd(Activity activity) {
        if (destroyed || activity.isFinishing() || interactionDialog != null) {
            return;
        }
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        interactionDialog = new Dialog(activity);
        interactionDialog.setContentView(view);
        interactionDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                interactionDialog = null;
                StandIn.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener instanceof AdInteractionListener) {
                            ((AdInteractionListener) listener).onAdDismiss();
                        }
                    }
                });
            }
        });
        interactionDialog.show();
    }

    public void destroy() {
        destroyed = true;
        if (interactionDialog != null) {
            interactionDialog.dismiss();
        }
    }
}
