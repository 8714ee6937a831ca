/*
 * One row of the invite leaderboard. It inflates a row layout and caches its child views once.
 * bindData then fills the avatar, nickname, count and money from a list item. The row position
 * picks the rank style: the first three get badge and icon images with their own nickname colour,
 * and the rest get plain "TOP n" text.
 */
package com.eltavex.duoduo.invite.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.invite.model.bean.InviteInfoBean;
import com.eltavex.duoduo.view.widget.RoundImageView;

import app.util.ImageLoader;

import java.util.Locale;

/**
 * 单条Top
 */

public class InviteToptemView extends FrameLayout {

    public RoundImageView avatarView;
    public ImageView rankBadge;
    public ImageView rankIcon;
    public TextView rankText;
    public TextView nicknameView;
    public TextView countView;
    public TextView moneyView;

    public InviteToptemView(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public InviteToptemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    /**
     * Both constructors call this. Being final, it cannot be overridden by a subclass while
     * construction is still running.
     */
    @SuppressLint("WrongViewCast")
    public final void initViews(Context context) {

        inflate(context, R.layout.view_invite_top_item, this);
        avatarView = findViewById(R.id.invite_user_avatar);
        rankBadge = findViewById(R.id.invite_user_top);

        rankIcon = findViewById(R.id.invite_user_no_img);
        rankText = findViewById(R.id.invite_user_no_text);
        nicknameView = findViewById(R.id.user_nickname);
        countView = findViewById(R.id.invite_user_count);
        moneyView = findViewById(R.id.invite_user_money);
    }

    /**
     * A null item returns early and leaves the row showing its previous binding.
     */
    public void bindData(InviteInfoBean.ListBean item, int position) {

        if (item == null) {
            return;
        }

        item.getUserid();

        // The default head drawable is used while the avatar loads or if it fails.
        ImageLoader.getInstance().loadImage(getContext(), avatarView, item.getAvatar(), R.drawable.ic_default_user_head);

        nicknameView.setText(item.getNickname());
        countView.setText(item.getNum());
        // The money text is prefixed with a plus sign, so "12.5" becomes "+12.5".
        moneyView.setText(String.format("+%s", item.getMoney()));

        // Position is 0-based. Every branch sets the visibility of rankBadge, rankIcon and
        // rankText, so a row rebound from a top-three position to a later one switches cleanly.
        if (position == 0) {
            rankBadge.setVisibility(VISIBLE);
            rankBadge.setBackgroundResource(R.drawable.ic_zhuan_avatar1);
            rankText.setVisibility(GONE);

            rankIcon.setVisibility(VISIBLE);
            rankIcon.setBackgroundResource(R.drawable.ic_zhuan_top1);

            nicknameView.setTextColor(Color.parseColor("#E6B67F"));

        } else if (1 == position) {
            rankBadge.setVisibility(VISIBLE);
            rankBadge.setBackgroundResource(R.drawable.ic_zhuan_avatar2);
            rankText.setVisibility(GONE);

            rankIcon.setVisibility(VISIBLE);
            rankIcon.setBackgroundResource(R.drawable.ic_zhuan_top2);

            nicknameView.setTextColor(Color.parseColor("#94ACBA"));

        } else if (2 == position) {
            rankBadge.setVisibility(VISIBLE);
            rankBadge.setBackgroundResource(R.drawable.ic_zhuan_avatar3);
            rankText.setVisibility(GONE);

            rankIcon.setVisibility(VISIBLE);
            rankIcon.setBackgroundResource(R.drawable.ic_zhuan_top3);

            nicknameView.setTextColor(Color.parseColor("#E6B67F"));

        } else {
            rankBadge.setVisibility(GONE);
            rankIcon.setVisibility(GONE);

            rankText.setVisibility(VISIBLE);
            // The position is shown 1-based: position 3 gives "TOP4". The fixed locale keeps the
            // digit format the same on every device.
            rankText.setText(String.format(Locale.CHINA, "TOP%d", (position + 1)));

            nicknameView.setTextColor(Color.parseColor("#999999"));
        }
    }
}
