/*
 * Inflates one ranked-user row and fills it from a PunchTopUser: a grade badge, an avatar, a name
 * and a description. setUserData passes each field to its own setter, and each setter finds its
 * view again on every call.
 */
package com.eltavex.duoduo.activity.view;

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
import com.eltavex.duoduo.activity.bean.PunchTopUser;

import app.util.ImageLoader;

public class PunchTopUserItem extends LinearLayout {

    public PunchTopUserItem(Context context) {
        this(context, null);
    }

    public PunchTopUserItem(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PunchTopUserItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(context, R.layout.view_punch_user_item, this);
    }

    public void setUserData(PunchTopUser data) {
        // A null user leaves the row exactly as it was.
        if (data != null) {
            setGrade(data.getType());
            setUserHead(data.getAvatar());
            setName(data.getNickname());
            setDesp(data.getShow());
        }
    }

    public void setGrade(String grade) {
        ImageView conentView = this.findViewById(R.id.user_grade);
        // Badge 1 covers an empty grade, "first" and any unknown value; "lucky" maps to badge 2
        // and "insist" to badge 3.
        if (TextUtils.isEmpty(grade))
            conentView.setImageResource(R.drawable.ic_punch_top_1);
        else if (grade.equals("first"))
            conentView.setImageResource(R.drawable.ic_punch_top_1);
        else if (grade.equals("lucky"))
            conentView.setImageResource(R.drawable.ic_punch_top_2);
        else if (grade.equals("insist"))
            conentView.setImageResource(R.drawable.ic_punch_top_3);
        else
            conentView.setImageResource(R.drawable.ic_punch_top_1);
    }

    public void setUserHead(String url) {
        ImageView conentView = this.findViewById(R.id.user_icon);
        // ImageLoader shows ic_default_user_head as the placeholder for this url.
        ImageLoader.getInstance().loadImage(conentView, url, R.drawable.ic_default_user_head);
    }

    public void setName(String name) {
        TextView conentView = this.findViewById(R.id.view_name);
        // Name and description are rendered as HTML, so markup in them is styled rather than shown
        // as raw text.
        conentView.setText(Html.fromHtml(name));
    }

    public void setDesp(String desp) {
        TextView conentView = this.findViewById(R.id.view_time);
        conentView.setText(Html.fromHtml(desp));
    }
}
