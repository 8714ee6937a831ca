package app.user.ui.adapter;

import android.support.annotation.Nullable;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.base.adapter.BaseQuickAdapter;
import com.eltavex.duoduo.user.bean.SignSuccessBean;

import app.mvp.adapter.BaseViewHolder;

import java.util.List;

/**
 * The reward cards won with a sign-in, listed on the success screen.
 */
public class RewardCardAdapter extends BaseQuickAdapter<SignSuccessBean.RewardCardBean, BaseViewHolder> {

    public RewardCardAdapter(@Nullable List<SignSuccessBean.RewardCardBean> data) {
        super(R.layout.recycler_item_sign_reward_card, data);
    }

    @Override
    public void convert(BaseViewHolder helper, SignSuccessBean.RewardCardBean item) {
        helper.setText(R.id.reward_card_title, item.getTitle());
        helper.setText(R.id.reward_card_intro, item.getIntro());
        helper.setText(R.id.reward_card_money, String.format("+%s元", item.getAdditional_money()));
    }
}
