/*
 * A LinearLayout that inflates its own child layout and shows one GameInfo in it: the title, the
 * task event rendered as HTML, the money text and a rounded icon. If filling the text fields
 * throws, the exception is printed and swallowed, and the icon is still loaded because that step
 * is in the finally block.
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

import app.util.ImageLoader;

public class ZhuanTaskCenterLayout extends LinearLayout{
    public ZhuanTaskCenterLayout(Context context) {
        this(context, null);
    }

    public ZhuanTaskCenterLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZhuanTaskCenterLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(context, R.layout.view_layout_zhuan_center, this);
    }


    /**
     * Fields are looked up by id on every call, so the same view can be refilled with another
     * GameInfo.
     */
    public void setGameData(GameInfo info) {
        try {
            TextView tv_game_title = findViewById(R.id.tv_game_title);
            tv_game_title.setText("");
            tv_game_title.setText(info.getAdname());


            TextView tv_game_task_desp = findViewById(R.id.tv_game_task_desp);
            // Cleared first because the text is set again only when the event is non-empty;
            // without this, a reused view would keep the previous item's description.
            tv_game_task_desp.setText("");
            if (!TextUtils.isEmpty(info.getEvent())) {
                tv_game_task_desp.setText(Html.fromHtml(info.getEvent()));
            }

            TextView tv_game_task_money = findViewById(R.id.tv_game_task_money);
            tv_game_task_money.setText(info.getMoney());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // In finally so the icon is requested even when a text field failed; the corner radius
            // is 8dp converted to pixels.
            ImageView imgGameIcon = findViewById(R.id.ic_game_icon);
            ImageLoader.getInstance().displayRoundImage(imgGameIcon, info.getImg_url(), ScreenUtils.dipToPx(8));
        }
    }
}
