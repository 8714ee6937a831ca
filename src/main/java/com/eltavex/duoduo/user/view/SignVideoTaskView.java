/*
 * Shows one video task card with an index label, an optional second title, an HTML description, a
 * progress count and a cover image. Tapping the image does not navigate anywhere. It only calls
 * the supplied Refreshable, and does nothing when that is null.
 */
package com.eltavex.duoduo.user.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.user.bean.SignTaskBean;

import user.session.Refreshable;
import app.util.ImageLoader;

public class SignVideoTaskView extends LinearLayout {

    public ImageView videoView;
    public TextView indexText;
    public TextView countText;

    public SignVideoTaskView(Context context) {
        super(context);
        initView(context);
    }

    public SignVideoTaskView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public final void initView(Context context) {
        inflate(context, R.layout.view_sign_video_task, this);

        indexText = findViewById(R.id.task_label_no);
        countText = findViewById(R.id.task_video_count);
        videoView = findViewById(R.id.task_video_view);
    }

    public void bind(SignTaskBean.DataListBean bean, Refreshable refreshable) {
        indexText.setText(bean.getIndex());

        TextView t1 = findViewById(R.id.task_title1);
        // An empty or null second title collapses its row with GONE instead of leaving a gap.
        if (!TextUtils.isEmpty(bean.getTitle_1())) {
            t1.setVisibility(View.VISIBLE);
            t1.setText(bean.getTitle_1());
        } else {
            t1.setVisibility(View.GONE);
        }

        TextView descText = findViewById(R.id.task_desc);
        // Unlike SignWebTaskView, the description here is parsed as HTML before display.
        descText.setText(Html.fromHtml(bean.getDesc()));

        // Shows completed over total; complete_num "1" and num "3" read as 1/3次.
        countText.setText(String.format("%s/%s次", bean.getComplete_num(), bean.getNum()));
        // The same drawable serves as both placeholder and error image, so a missing or failed
        // image still shows the default video background.
        ImageLoader.getInstance().loadImageWithError(videoView.getContext(), videoView, bean.getImage(), R.drawable.bg_sign_task_video, R.drawable.bg_sign_task_video);

        videoView.setOnClickListener(v -> {
            if (refreshable != null) {
                refreshable.refresh();
            }
        });
    }
}
