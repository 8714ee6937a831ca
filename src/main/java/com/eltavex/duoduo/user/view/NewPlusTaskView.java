/*
 * Shows an extra-task card with three recommended ad slots (left, middle and right) and a refresh
 * button. bindAdditionalTask fills the label and reward badge, then passes the bean's ads to
 * setListData, which stores them in recommendList and puts item 0 in the middle. Each press of
 * refresh advances currentIndex, moving item 1 and then item 2 into the middle. The third press
 * instead asks ReportManager for new ads, which come back through showRecommendAds and restart the
 * cycle at index 0. The middle ad also sets the card title and description and is the target of a
 * card click.
 */
package com.eltavex.duoduo.user.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.user.bean.NewSignTaskBean;
import com.eltavex.duoduo.user.bean.SignRecommedsBean;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;

import lib.kit.app.recommend.presenter.ReportManager;
import user.view.RecommendView;
import app.router.UrlRouter;
import app.util.DensityUtils;
import app.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 额外任务
 */
public class NewPlusTaskView extends RelativeLayout implements RecommendView{

    public NewPlusTaskView(Context context) {
        super(context);
        initViews(context);
    }

    public TextView titleView;
    public TextView descView;
    public TextView labelView;
    public TextView refreshButton;
    public TextView additionalMoneyView;
    public ImageView upArrow;
    /**
     * Bounces the up arrow next to the money badge. It is created once in bindAdditionalTask, then
     * cancelled and cleared when the view leaves the window.
     */
    public ValueAnimator arrowAnimator;
    /**
     * Only setMiddleView sets this. The card click forwards to it, so before any ad is bound a
     * card click does nothing.
     */
    public LinearLayout middleLayout;
    /**
     * Created lazily on the first refresh that needs new ads, with this view registered to receive
     * the results.
     */
    public ReportManager presenter;
    public PlusTaskListener taskListener;

    public void setTaskLinsenter(PlusTaskListener taskLinsenter) {
        this.taskListener = taskLinsenter;
    }

    /**
     * The current set of ads. setListData replaces its contents in place, and the refresh cycle
     * reads items 0 to 2 from it.
     */
    public List<SignRecommedsBean.RecommendAdBean> recommendList = new ArrayList<>();
    public SignRecommedsBean.RecommendAdBean currentAd;
    /**
     * Which of the first three ads sits in the middle: 0 after setListData, then 1 and 2 on
     * successive refresh presses. At 2 the next press loads new ads instead.
     */
    public int currentIndex;
    public int defaultIconRes = R.drawable.ic_game_default;

    public NewPlusTaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public final void initViews(final Context context) {
        inflate(context, R.layout.view_sign_plus_task, this);

        findViewById(R.id.task_contentLy).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping anywhere on the card acts like tapping the middle ad, which opens its
                // jump URL.
                if (middleLayout != null){
                    middleLayout.performClick();
                }
            }
        });
        labelView = findViewById(R.id.task_label);
        titleView = findViewById(R.id.task_title);
        descView = findViewById(R.id.task_desc);
        refreshButton = findViewById(R.id.refresh_btn);
        additionalMoneyView = findViewById(R.id.additional_money);
        upArrow = findViewById(R.id.up_arrow);

        refreshButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // From 0 to 1: item 1 moves to the middle and item 0 to the left. The right slot
                // shows item 2, or the middle ad when there are fewer than three ads. With a
                // single ad the middle keeps item 0, so all three slots show it.
                if (currentIndex == 0){
                    currentIndex =1;
                    if (recommendList.size() > 1) {
                        currentAd = recommendList.get(currentIndex);
                        setMiddleView(currentAd);
                    }
                    SignRecommedsBean.RecommendAdBean leftad = recommendList.get(0);
                    bindLeftView(leftad);
                    SignRecommedsBean.RecommendAdBean rightad = recommendList.size() > 2 ? recommendList.get(2) : currentAd;
                    bindRightView(rightad);
                }else if(currentIndex == 1){
                    // From 1 to 2: item 2 moves to the middle if present, item 0 stays on the
                    // left, and item 1 goes to the right. With exactly two ads the middle keeps
                    // item 1, so middle and right both show it.
                    currentIndex = 2;
                    if (recommendList.size() > 2) {
                        currentAd = recommendList.get(currentIndex);
                        setMiddleView(currentAd);
                    }
                    SignRecommedsBean.RecommendAdBean leftad = recommendList.get(0);
                    bindLeftView(leftad);
                    SignRecommedsBean.RecommendAdBean rightad = recommendList.size() > 1 ? recommendList.get(1) : currentAd;
                    bindRightView(rightad);
                }else{
                    // At index 2 the cycle is used up. The task listener is told a task starts,
                    // and a new batch is requested from the presenter. currentIndex stays 2 until
                    // setListData receives a non-empty list and resets it.
                    if (taskListener != null) {
                        taskListener.onTaskStart();
                    }
                    if (presenter == null) {
                        presenter = new ReportManager();
                        presenter.setView(NewPlusTaskView.this);
                    }
                    presenter.loadRecommendAds("checkin_4_0");
                }
            }
        });

    }

    /**
     * An empty money string hides the badge and arrow. Otherwise the badge reads "+<money>元" and
     * the arrow starts bouncing. The bean's ads then refill the slots.
     */
    public void bindAdditionalTask(NewSignTaskBean.AdditionalTaskBean bean,String moey) {
        labelView.setText(bean.getTitle());
        if (TextUtils.isEmpty(moey)) {
            additionalMoneyView.setVisibility(GONE);
            upArrow.setVisibility(GONE);
        } else {
            additionalMoneyView.setVisibility(VISIBLE);
            upArrow.setVisibility(VISIBLE);
            additionalMoneyView.setText(String.format("+%s元", moey));
            // The null check keeps repeated binds from stacking animators. The arrow moves from
            // 16dp below to 16dp above its position in 1000ms, linearly, repeating forever.
            if (arrowAnimator == null) {
                arrowAnimator = ObjectAnimator.ofFloat(upArrow, "translationY", DensityUtils.dp2px(16.0F), -DensityUtils.dp2px(16.0F));
                arrowAnimator.setDuration(1000);
                arrowAnimator.setInterpolator(new LinearInterpolator());
                arrowAnimator.setRepeatCount(ValueAnimator.INFINITE);
                arrowAnimator.start();
            }
        }
        setListData(bean.getRecommend_ad());
    }

    private void setListData(List<SignRecommedsBean.RecommendAdBean> list) {
        // A null or empty list disables refresh and returns before clearing, so recommendList and
        // the ads on screen stay as they were.
        if (list == null || list.size() == 0 ) {
            refreshButton.setEnabled(false);
            return;
        }else{
            refreshButton.setEnabled(true);
        }

        recommendList.clear();
        recommendList.addAll(list);
        if (recommendList == null || recommendList.size() == 0){
            return;
        }
        // The initial layout differs from the refresh cycle: middle is item 0, left is item 1 and
        // right is item 2. Left and right fall back to the middle ad when the list is shorter. For
        // a two-ad list: middle item 0, left item 1, right item 0.
        currentIndex = 0;
        currentAd = recommendList.get(currentIndex);
        setMiddleView(currentAd);

        SignRecommedsBean.RecommendAdBean leftad = recommendList.size() > 1 ? recommendList.get(1) : currentAd;
        bindLeftView(leftad);
        SignRecommedsBean.RecommendAdBean rightad = recommendList.size() > 2 ? recommendList.get(2) : currentAd;
        bindRightView(rightad);
    }

    /**
     * Fills the left slot's icon, title and "+money" text, plus up to three avatars from the first
     * three completing users. A null ad leaves the slot unchanged.
     */
    public final void bindLeftView(SignRecommedsBean.RecommendAdBean ad) {
        if (ad == null)
            return;
        ImageView leftIconImg = findViewById(R.id.game_left_icon);
        TextView leftMoneyTv = findViewById(R.id.game_left_money);
        TextView leftTitleTv = findViewById(R.id.game_left_title);
        ImageView leftAvatar1 = findViewById(R.id.game_left_avatar1);
        ImageView leftAvatar2 = findViewById(R.id.game_left_avatar2);
        ImageView leftAvatar3 = findViewById(R.id.game_left_avatar3);
        // Avatars are cleared first so an ad with fewer users does not keep faces from the
        // previously bound ad. Null entries in the user list leave their avatar empty.
        leftAvatar1.setImageDrawable(null);
        leftAvatar2.setImageDrawable(null);
        leftAvatar3.setImageDrawable(null);
        ImageLoader.getInstance().load(getContext(), leftIconImg, ad.getIcon(),defaultIconRes,defaultIconRes);
        leftTitleTv.setText(ad.getTitle());
        leftMoneyTv.setText(String.format("+%s",ad.getShow_total_money()));
        SignRecommedsBean.CompleteUserBean completeuser = ad.getComplete_user();
        if (completeuser != null && completeuser.getUser_info() != null && completeuser.getUser_info().size() > 0) {
            SignRecommedsBean.CompleteUserBean.UserInfoBean userINfo = completeuser.getUser_info().get(0);
            if (userINfo != null ){
                ImageLoader.getInstance().load(getContext(),leftAvatar1, userINfo.getAvatar(),R.drawable.ic_default_user_head,R.drawable.ic_default_user_head);
            }
            if (completeuser.getUser_info().size() > 1) {
                SignRecommedsBean.CompleteUserBean.UserInfoBean userINfo2 = completeuser.getUser_info().get(1);
                if (userINfo2 != null ){
                    ImageLoader.getInstance().load(getContext(),leftAvatar2, userINfo2.getAvatar(),R.drawable.ic_default_user_head,R.drawable.ic_default_user_head);
                }
            }
            if (completeuser.getUser_info().size() > 2) {
                SignRecommedsBean.CompleteUserBean.UserInfoBean userINfo3 = completeuser.getUser_info().get(2);
                if (userINfo3 != null ){
                    ImageLoader.getInstance().load(getContext(),leftAvatar3, userINfo3.getAvatar(),R.drawable.ic_default_user_head,R.drawable.ic_default_user_head);
                }
            }
        }
    }

    /**
     * Fills the right slot with icon, title and money. Unlike the other slots it shows no avatars,
     * only the completed-users text, which keeps its old value when complete_user is null.
     */
    public final void bindRightView(SignRecommedsBean.RecommendAdBean ad) {
        if (ad == null)
            return;
        ImageView rightIconImg = findViewById(R.id.game_right_icon);
        TextView rightMoneyTv = findViewById(R.id.game_right_money);
        TextView rightTitleTv = findViewById(R.id.game_right_title);
        TextView rightPeople = findViewById(R.id.game_right_people);
        ImageLoader.getInstance().load(getContext(),rightIconImg,ad.getIcon(),defaultIconRes,defaultIconRes);
        rightTitleTv.setText(ad.getTitle());
        rightMoneyTv.setText(String.format("+%s",ad.getShow_total_money()));
        SignRecommedsBean.CompleteUserBean completeuser = ad.getComplete_user();
        if (completeuser != null) {
            rightPeople.setText(completeuser.getTitle_txt());
        }
    }

    /**
     * Binds the middle slot and also rewrites the card's title and description from this ad, so
     * whichever ad is in the middle drives the card header.
     */
    private void setMiddleView(final SignRecommedsBean.RecommendAdBean ad) {
        if (ad == null)
            return;
        middleLayout = findViewById(R.id.game_middle);
        ImageView middleIconImg = findViewById(R.id.game_middle_icon);
        TextView middleMoneyTv = findViewById(R.id.game_middle_money);
        TextView middleTitleTv = findViewById(R.id.game_middle_title);
        TextView middlePeople = findViewById(R.id.game_middle_people);
        ImageView middleAvatar1 = findViewById(R.id.game_middle_avatar1);
        ImageView middleAvatar2 = findViewById(R.id.game_middle_avatar2);
        ImageView middleAvatar3 = findViewById(R.id.game_middle_avatar3);
        middleAvatar1.setImageDrawable(null);
        middleAvatar2.setImageDrawable(null);
        middleAvatar3.setImageDrawable(null);
        TextView itemGameFlag = findViewById(R.id.item_game_flag);

        titleView.setText(ad.getTitle());
        descView.setText(String.format("完成一个任务，再获得%s微信奖励", ad.getShow_total_money()));

        middleTitleTv.setText(ad.getTitle());
        middleMoneyTv.setText(String.format("+%s", ad.getShow_total_money()));
        ImageLoader.getInstance().load(getContext(), middleIconImg, ad.getIcon(),defaultIconRes, defaultIconRes);
        SignRecommedsBean.CompleteUserBean completeuser = ad.getComplete_user();
        if (completeuser != null) {
            middlePeople.setText(completeuser.getTitle_txt());
            if (completeuser.getUser_info() != null && completeuser.getUser_info().size() > 0) {
                SignRecommedsBean.CompleteUserBean.UserInfoBean userINfo = completeuser.getUser_info().get(0);
                if (userINfo != null) {
                    ImageLoader.getInstance().load(getContext(), middleAvatar1, userINfo.getAvatar(), R.drawable.ic_default_user_head, R.drawable.ic_default_user_head);
                }
                if (completeuser.getUser_info().size() > 1) {
                    SignRecommedsBean.CompleteUserBean.UserInfoBean userINfo2 = completeuser.getUser_info().get(1);
                    if (userINfo2 != null) {
                        ImageLoader.getInstance().load(getContext(), middleAvatar2, userINfo2.getAvatar(), R.drawable.ic_default_user_head, R.drawable.ic_default_user_head);
                    }
                }
                if (completeuser.getUser_info().size() > 2) {
                    SignRecommedsBean.CompleteUserBean.UserInfoBean userINfo3 = completeuser.getUser_info().get(2);
                    if (userINfo3 != null) {
                        ImageLoader.getInstance().load(getContext(), middleAvatar3, userINfo3.getAvatar(), R.drawable.ic_default_user_head, R.drawable.ic_default_user_head);
                    }
                }
            }
        }

        // A show_tips of "1" marks the ad with a blue "简单" flag. Any other value, including null,
        // gets the yellow "高额" flag.
        if ("1".equals(ad.getShow_tips())){
            itemGameFlag.setText("简单");
            itemGameFlag.setBackground(getContext().getResources().getDrawable(R.drawable.bg_sign_recommed_flag_blue));
        }else{
            itemGameFlag.setText("高额");
            itemGameFlag.setBackground(getContext().getResources().getDrawable(R.drawable.bg_sign_recommed_flag_yellow));
        }
        //中间广告跳转
        middleLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ad != null) {
                    UrlRouter.open(ad.getJump_url());
                }
            }
        });
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (arrowAnimator != null) {
            arrowAnimator.cancel();
            arrowAnimator = null;
        }
    }

    @Override
    public void showRecommendAds(List<SignRecommedsBean.RecommendAdBean> list) {
        setListData(list);
    }

    @Override
    public void complete() {
        if (taskListener != null)
            taskListener.onComplete();
    }

    @Override
    public void showErrorView() {
    }

    /**
     * onTaskStart fires when refresh requests a new batch of ads; onComplete fires when the
     * presenter calls complete.
     */
    public interface PlusTaskListener{
        void onTaskStart();
        void onComplete();
    }
}
