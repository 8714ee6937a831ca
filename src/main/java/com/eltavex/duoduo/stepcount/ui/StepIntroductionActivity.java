/*
 * Shows the step introduction images one below the other in a vertical container, each at full
 * screen width. startIntroductionActivity passes the image list through the intent extra
 * "introduce_imgs", and initData reads it back. An empty or missing list closes the activity right
 * away.
 */
package com.eltavex.duoduo.stepcount.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.base.BaseActivity;
import com.eltavex.duoduo.stepcount.bean.WalkIndexBean;
import com.eltavex.duoduo.view.widget.CommentTitleView;

import app.router.UrlRouter;
import app.util.DensityUtils;
import app.util.ImageLoader;

import java.util.ArrayList;

public class StepIntroductionActivity extends BaseActivity {


    public LinearLayout introductionContainer;

    /**
     * 跳转步数介绍页
     */
    public static void startIntroductionActivity(ArrayList<WalkIndexBean.HelpImg30300Bean> introImgs) {
        Intent intent = UrlRouter.buildClassIntent(StepIntroductionActivity.class.getName());
        intent.putParcelableArrayListExtra("introduce_imgs", introImgs);
        UrlRouter.startIntent(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle compatSavedInstanceState) {
        super.onCreate(compatSavedInstanceState);
        setContentView(R.layout.activity_step_introduction);
    }

    @Override
    public void initData() {
        ArrayList<WalkIndexBean.HelpImg30300Bean> introImgs = getIntent().getParcelableArrayListExtra("introduce_imgs");
        if (introImgs != null && introImgs.size() > 0) {
            addIntroImages(introImgs);
        } else {
            finish();
        }
    }

    @Override
    public void initViews() {
        ((CommentTitleView) findViewById(R.id.title_view)).setOnTitleClickListener(new CommentTitleView.OnTitleClickListener() {
            @Override
            public void onLeftClick(View v) {
                super.onLeftClick(v);
                StepIntroductionActivity.this.onBackPressed();
            }
        });
        introductionContainer = (LinearLayout) findViewById(R.id.introduction_content_ly);
    }

    /**
     * 添加介绍图片列表
     */
    public final void addIntroImages(ArrayList<WalkIndexBean.HelpImg30300Bean> introImgs) {
        int itemWidth = DensityUtils.getScreenWidth(), itemHeight;
        for (WalkIndexBean.HelpImg30300Bean imageBean : introImgs) {
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.FIT_START);
            try {
                int originWidth = Integer.parseInt(imageBean.getWidth());
                int originHeight = Integer.parseInt(imageBean.getHeight());
                itemHeight = originHeight * itemWidth / originWidth;
            } catch (NumberFormatException | NullPointerException e) {
                e.printStackTrace();
                itemHeight = itemWidth * 612 / 375;
            }

            LinearLayout.LayoutParams itemLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight);
            imageView.setLayoutParams(itemLayoutParams);
            ImageLoader.getInstance().loadImage(imageView, imageBean.getImg_path());
            introductionContainer.addView(imageView);
        }
    }
}
