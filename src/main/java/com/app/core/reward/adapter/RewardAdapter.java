package com.app.core.reward.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.read.bean.GoldIncomeDetails;

import java.util.List;

import app.mvp.adapter.BaseListAdapter;
import app.mvp.adapter.BaseViewHolder;

/**
 * The coin income list: a day label row (data_type "1") or an income row (data_type "2"); other
 * rows use the plain fallback layout.
 */
public class RewardAdapter extends BaseListAdapter<GoldIncomeDetails.PageBean, BaseViewHolder> {

    public RewardAdapter(@Nullable List<GoldIncomeDetails.PageBean> data) {
        super(data);
        addItemType(0, R.layout.recycler_item_unknown);
        addItemType(1, R.layout.reward_details_label);
        addItemType(2, R.layout.reward_details_item);
    }

    public void setData(@Nullable List<GoldIncomeDetails.PageBean> data) {
        setNewData(data);
    }

    @Override
    public void convert(BaseViewHolder helper, GoldIncomeDetails.PageBean item) {
        if (item == null) {
            return;
        }
        switch (helper.getItemViewType()) {
            case 1:
                helper.setText(R.id.reward_label, item.getDay_date());
                break;
            case 2:
                helper.setText(R.id.reward_title, item.getTitle());
                helper.setText(R.id.reward_time, item.getTime());
                String coin = TextUtils.isEmpty(item.getCoin()) ? "0" : item.getCoin();
                helper.setText(R.id.reward_coin, "1".equals(item.getIs_extract()) ? "-" + coin : "+" + coin);
                break;
        }
    }
}
