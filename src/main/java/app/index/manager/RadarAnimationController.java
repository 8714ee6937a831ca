/*
 * Holds one radar layout and one frame animation at a time, so screens can stop them through a
 * shared instance. Setting a new layout or animation stops the previous one first. release stops
 * and drops both. startAnimation starts only the frame animation.
 */
package app.index.manager;

import android.graphics.drawable.AnimationDrawable;

import com.eltavex.duoduo.index.view.IndexZhuanRadarLayout;

/**
 * 雷达动画管理
 */
public class RadarAnimationController {
    public IndexZhuanRadarLayout radarLayout;
    public AnimationDrawable animation;

    public volatile static RadarAnimationController instance;

    /**
     * The class lock is taken on every call, so the instance is created once even when threads
     * race.
     */
    public static RadarAnimationController getInstance() {

        synchronized (RadarAnimationController.class) {
            synchronized (RadarAnimationController.class) {
                if (instance == null) {
                    instance = new RadarAnimationController();
                }
            }
        }
        return instance;
    }


    /**
     * The old layout is stopped even when the same layout is passed again. In that case its
     * animation stops and the layout stays stored.
     */
    public void setRadarLayout(IndexZhuanRadarLayout indexZhuanRadarLayout) {
        if (radarLayout != null) {
            radarLayout.stopAnimation();
            radarLayout = null;
        }
        radarLayout = indexZhuanRadarLayout;
    }

    public IndexZhuanRadarLayout getRadarLayout() {
        return radarLayout;
    }

    public void release() {
        if (radarLayout != null) {
            radarLayout.stopAnimation();
            radarLayout = null;
        }

        if (animation != null) {
            animation.stop();
            animation = null;
        }
    }

    public void setAnimation(AnimationDrawable animationDrawable) {
        if (animation != null) {
            animation.stop();
            animation = null;
        }
        animation = animationDrawable;
    }

    /**
     * This does nothing when no animation is set. The radar layout's own animation is not started
     * here.
     */
    public void startAnimation() {
        if (animation != null) {
            animation.start();
        }
    }
}
