/*
 * A LinearLayout that inflates an image-style task card and fills it from a GameInfo: an HTML task
 * description, the money text and a wide rounded image. The image height is set from the width and
 * height strings in the info so the picture keeps its aspect ratio at the available width. Text
 * errors are printed and swallowed, and the image is always sized and loaded in the finally block.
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
import com.eltavex.duoduo.index.bean.GameInfo;
import com.eltavex.duoduo.util.ScreenUtils;

import app.util.DensityUtils;
import app.util.ImageLoader;

public class ZhuanTaskImageLayout extends LinearLayout{
    public ZhuanTaskImageLayout(Context context) {
        this(context, null);
    }

    public ZhuanTaskImageLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZhuanTaskImageLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(context, R.layout.view_layout_zhuan_image, this);
    }


    public void setGameData(GameInfo info) {
        try {
            TextView tv_game_task_desp = findViewById(R.id.tv_game_task_desp);
            // Cleared so an empty event leaves no stale text from an earlier call.
            tv_game_task_desp.setText("");
            if (!TextUtils.isEmpty(info.getEvent())) {
                tv_game_task_desp.setText(Html.fromHtml(info.getEvent()));
            }

            TextView tv_game_task_money = findViewById(R.id.tv_game_task_money);
            tv_game_task_money.setText(info.getMoney());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            ImageView imgGameIcon = findViewById(R.id.ic_game_icon);
            // Despite its name this is the usable width: screen width minus 24dp on each side. For
            // example, 1080px at density 3 gives 1080 - 144 = 936.
            int leftMargin = DensityUtils.getScreenWidth() - DensityUtils.dpToPx(24 * 2);
            int imgHeight;
            try {
                int imgWidth = Integer.parseInt(info.getImage_width());
                imgHeight = Integer.parseInt(info.getImage_height());
                // Multiplying before dividing keeps integer precision: a 654x216 image at 936
                // gives 936*216/654 = 309.
                imgHeight = leftMargin * imgHeight / imgWidth;
            } catch (NullPointerException | NumberFormatException | ArithmeticException e) {
                imgHeight = leftMargin*108/327;
                e.printStackTrace();
            }
            // Changes the existing layout params in place; the new height is applied on the next
            // layout pass.
            imgGameIcon.getLayoutParams().height = imgHeight;

            ImageLoader.getInstance().displayRoundImage(imgGameIcon, info.getImage(), ScreenUtils.dipToPx(8));
        }
    }
}
