/*
 * A LinearLayout that inflates a general task card and fills it from a GameInfo: title, intro, an
 * optional colored tag, a vertical list of task rows, an optional step image, total money, tips
 * and a card-reward line. The rows come from the info's task list, or from one row built from
 * event and money when that list is null or empty. Everything runs inside one try, so the first
 * exception is printed and the remaining fields are left as they were. The finally block still
 * loads the rounded icon.
 */
package com.eltavex.duoduo.activity.view;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.index.bean.GameInfo;
import com.eltavex.duoduo.index.bean.TaskInfo;
import com.eltavex.duoduo.util.ScreenUtils;
import com.eltavex.duoduo.view.widget.ShapeTextView;

import app.util.DensityUtils;
import app.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ZhuanTaskNoimalLayout extends LinearLayout {
    public ZhuanTaskNoimalLayout(Context context) {
        this(context, null);
    }

    public ZhuanTaskNoimalLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZhuanTaskNoimalLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(context, R.layout.view_layout_zhuan_noimal, this);
    }

    /**
     * 普通赚钱入口
     */
    public void setGameData(GameInfo info) {
        // The view can be filled again with other data; each section is cleared or hidden when its
        // data is empty.
        try {
            TextView tv_game_title = findViewById(R.id.tv_game_title);
            tv_game_title.setText("");
            tv_game_title.setText(info.getAdname());

            TextView tv_game_sub_title = findViewById(R.id.tv_game_sub_title);
            tv_game_sub_title.setText("");
            tv_game_sub_title.setText(info.getIntro());

            LinearLayout ll_game_desp = findViewById(R.id.ll_game_desp);
            // Removes rows added by an earlier call so they do not pile up.
            ll_game_desp.removeAllViews();

            List<TaskInfo> taskList = new ArrayList<>();
            if (info.getTask() != null && info.getTask().size() > 0) {
                for (TaskInfo taskInfo : info.getTask()) {
                    taskList.add(taskInfo);
                }
            } else if (!TextUtils.isEmpty(info.getEvent())) {
                TaskInfo taskInfo = new TaskInfo();
                taskInfo.setTask_name(info.getEvent());
                taskInfo.setAmount(info.getMoney());
                taskList.add(taskInfo);
            }
            ShapeTextView stv = findViewById(R.id.game_tag);
            // The cast needs this container's parent to be a FrameLayout. If it is not, the
            // ClassCastException goes to the outer catch and the later fields are not filled.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) ll_game_desp.getLayoutParams();
            if (!TextUtils.isEmpty(info.getLabel_txt())) {
                stv.setVisibility(View.VISIBLE);
                // An 8dp top margin is used when the tag is shown, and 0 when it is gone.
                params.topMargin = ScreenUtils.dipToPx(8);
                stv.setText(info.getLabel_txt());
                // With no label color, #FF4E33 is used. A string parseColor rejects also
                // falls back to #FF4E33.
                int labelColor;
                try {
                    labelColor = Color.parseColor(TextUtils.isEmpty(info.getLabel_color()) ? "#FF4E33" : info.getLabel_color());
                } catch (IllegalArgumentException e) {
                    labelColor = Color.parseColor("#FF4E33");
                }
                // The same color is given for both the normal and the selected background.
                stv.setBackGroundColor(labelColor);
                stv.setBackGroundSelectedColor(labelColor);
            } else {
                stv.setVisibility(View.GONE);
                params.topMargin = ScreenUtils.dipToPx(0);
            }

            if (taskList.size() > 0) {
                ll_game_desp.setVisibility(View.VISIBLE);
                ll_game_desp.setOrientation(LinearLayout.VERTICAL);
                for (int i = 0; i < taskList.size(); i++) {
                    TaskInfo taskInfo = taskList.get(i);
                    // Inflated with a null root, so the row gets its size from the explicit
                    // MATCH_PARENT/WRAP_CONTENT params in addView.
                    View contain = View.inflate(getContext(), R.layout.view_zhuan_task_item_layout, null);

                    TextView tv_game_task_desp = contain.findViewById(R.id.tv_game_task_desp);
                    tv_game_task_desp.setText(Html.fromHtml(taskInfo.getTask_name()));
                    // Lets a long description scroll inside its own bounds.
                    tv_game_task_desp.setMovementMethod(ScrollingMovementMethod.getInstance());

                    TextView tv_game_task_money = contain.findViewById(R.id.tv_game_task_money);
                    tv_game_task_money.setText("+" + taskInfo.getAmount());

                    ll_game_desp.addView(contain, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
            } else {
                ll_game_desp.setVisibility(View.GONE);
            }

            ImageView iv_decs = findViewById(R.id.step_decs_img);
            // The image is shown only when the additional data exists and has a non-empty image
            // URL.
            if (info.getAdditional() != null && !TextUtils.isEmpty(info.getAdditional().getImage())) {
                iv_decs.setVisibility(View.VISIBLE);
                GameInfo.AdditionalBean additional = info.getAdditional();
                try {
                    // The available width is the screen width less 48dp. Height follows the aspect
                    // ratio and is capped at 124dp. When it is capped, the width shrinks to keep
                    // the ratio.
                    int leftMargin = DensityUtils.getScreenWidth() - DensityUtils.dpToPx(24*2);
                    int width = Integer.parseInt(additional.getWidth());
                    int height = Integer.parseInt(additional.getHeight());
                    int realHeight = height * leftMargin / width;
                    // Example at density 3: an available width of 936 and a 600x300 image give a
                    // height of 468. That exceeds 372 (124dp), so the height becomes 372 and the
                    // width 372*600/300 = 744.
                    if (realHeight > DensityUtils.dpToPx(124)) {
                        realHeight = DensityUtils.dpToPx(124);
                        leftMargin = realHeight * width / height;
                    }
                    iv_decs.getLayoutParams().width = leftMargin;
                    iv_decs.getLayoutParams().height = realHeight;
                } catch (NumberFormatException | NullPointerException | ArithmeticException e) {
                    e.printStackTrace();
                }
                ImageLoader.getInstance().displayImage(iv_decs, additional.getImage());
            } else {
                iv_decs.setVisibility(View.GONE);
            }

            TextView tv_total_money = findViewById(R.id.tv_total_money);
            tv_total_money.setText("");
            if (!TextUtils.isEmpty(info.getShow_total_money())) {
                tv_total_money.setText(Html.fromHtml(info.getShow_total_money()));
            }


            TextView tv_game_tips = findViewById(R.id.tv_game_tips);
            tv_game_tips.setText("");
            if (!TextUtils.isEmpty(info.getTips_txt())) {
                tv_game_tips.setText(Html.fromHtml(info.getTips_txt()));

            }

            TextView tv_total_jiangli = findViewById(R.id.tv_total_jiangli);
            // Comparing against the literal means a null flag simply hides the line.
            tv_total_jiangli.setVisibility("1".equals(info.getIs_card()) ? View.VISIBLE : View.GONE);
            tv_total_jiangli.setText(info.getCard_money_txt());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs even when the try block failed part-way, so the icon is always requested.
            ImageView imgGameIcon = findViewById(R.id.ic_game_icon);
            ImageLoader.getInstance().displayRoundImage(imgGameIcon, info.getImg_url(), ScreenUtils.dipToPx(8));
        }
    }

}
