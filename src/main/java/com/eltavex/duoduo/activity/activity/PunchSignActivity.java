/*
 * Shows a grid of sign-up amounts loaded through the presenter, then either submits the chosen
 * amount or opens a jump URL when the balance is too small. onCreate creates the presenter and
 * binds this view. initViews wires up the title, the button and a four-column grid, and initData
 * and refreshData ask the presenter for the config. The presenter answers through showCongifData,
 * which fills the grid, the balance text and the button, and stores the config as the button's tag
 * so both click handlers can read its button text and jump URL. selectedPosition and balance are
 * shared between those callbacks and the click handlers.
 */
package com.eltavex.duoduo.activity.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.activity.bean.PunchSignConfig;
import com.eltavex.duoduo.activity.bean.PunchSignItem;
import com.eltavex.duoduo.base.BaseActivity;
import com.eltavex.duoduo.base.adapter.BaseQuickAdapter;
import com.eltavex.duoduo.util.ScreenUtils;
import com.eltavex.duoduo.view.widget.CommentTitleView;
import com.eltavex.duoduo.view.widget.IndexGridLayoutManager;
import com.eltavex.duoduo.view.widget.ShapeTextView;

import app.activity.week.PunchSignAdapter;
import app.mvp.contract.PunchSignView;
import app.presenter.PunchSignPresenter;
import app.decoration.SpaceItemDecoration;
import app.router.UrlRouter;
import app.util.ToastUtil;

import java.util.List;

/**
 * 签到
 */
public class PunchSignActivity extends BaseActivity implements PunchSignView {

    public PunchSignAdapter adapter;
    /**
     * Index into the adapter's data; it is replaced by the config's money_selected and by item
     * clicks, so it must stay inside the current list.
     */
    public int selectedPosition; //点击位置 默认0
    /**
     * Parsed from the config's balance string in showCongifData; stays 0.0 until a config arrives.
     */
    public double balance; //余额
    public PunchSignPresenter presenter;

    public ShapeTextView signButton;


    @Override
    public void initViews() {

        CommentTitleView titleView = findViewById(R.id.title_view);
        titleView.setOnTitleClickListener(new CommentTitleView.OnTitleClickListener() {
            @Override
            public void onTitleClick(View view) {
                finish();
            }
        });

        signButton = findViewById(R.id.p_start);
        signButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Nothing happens before amounts are loaded. With balance 10.0, an amount of "10"
                // submits because the test is >=, while "20" goes to the jump URL branch.
                if (adapter != null && !adapter.getData().isEmpty()) {
                    double currentMoney = Double.parseDouble(adapter.getData().get(selectedPosition).getMoney());
                    if (balance >= currentMoney) {
                        showProgressDialog("报名中，请稍后...");
                        presenter.submitPunch(currentMoney);
                    } else {

                        // The tag is set only in showCongifData, so this branch does nothing until
                        // a config has arrived or when the config has no jump URL.
                        if (view.getTag() == null) {
                            return;
                        }
                        PunchSignConfig config = (PunchSignConfig) view.getTag();
                        if (TextUtils.isEmpty(config.getJump_url())) {
                            return;
                        }
                        UrlRouter.open(config.getJump_url());
                    }
                }

            }
        });

        RecyclerView punchSignRv = findViewById(R.id.recycler_view);
        punchSignRv.setLayoutManager(new IndexGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false));
        punchSignRv.addItemDecoration(new SpaceItemDecoration(ScreenUtils.dpToPx(8.0F)));
        punchSignRv.setHasFixedSize(true);
        adapter = new PunchSignAdapter(null);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A click on the already selected item is ignored. Otherwise the old item is
                // cleared before the new one is set, so only one stays marked, and the full
                // refresh redraws both.
                if (position != selectedPosition) {
                    PunchSignActivity.this.adapter.getData().get(selectedPosition).setSelected(false);
                    PunchSignItem item = (PunchSignItem) PunchSignActivity.this.adapter.getData().get(position);
                    item.setSelected(true);
                    PunchSignActivity.this.adapter.notifyDataSetChanged();
                    selectedPosition = position;
                    double currentMoney = Double.parseDouble(item.getMoney());
                    PunchSignConfig config = (PunchSignConfig) signButton.getTag();
                    // The label shows the config's button text when the balance covers the new
                    // amount, otherwise the fixed insufficient-balance text.
                    signButton.setText(balance >= currentMoney ? config.getBut_txt() : "余额不足，立即赚钱");
                }
            }
        });
        punchSignRv.setAdapter(adapter);

    }

    @Override
    public void initData() {
        // The presenter is null after onDestroy, so late calls do nothing.
        if (presenter != null) {
            presenter.loadPunchConfig();
        }
    }

    @Override
    public void refreshData() {
        super.refreshData();
        if (presenter != null) {
            presenter.loadPunchConfig();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new PunchSignPresenter();
        presenter.setView(this);
        setContentView(R.layout.activity_punch_sign);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // Detaching and clearing the field makes the null checks in initData and refreshData
            // skip further loads.
            presenter.detachView();
            presenter = null;
        }
    }

    //=======================================================PunchSignView========================

    @Override
    public void complete() {

    }

    @Override
    public void showCongifData(PunchSignConfig config) {
        // Results that arrive while the activity is finishing are dropped.
        if (isFinishing()) {
            return;
        }
        closeProgressDialog();
        showContent();

        if (adapter != null) {

            if (config.getSelect_money() != null) {

                // money_selected is a string index into select_money; "1" marks the second amount
                // before the list is handed to the adapter.
                selectedPosition = Integer.parseInt(config.getMoney_selected());
                List<PunchSignItem> selectMoneyList = config.getSelect_money();
                PunchSignItem item = selectMoneyList.get(selectedPosition);
                item.setSelected(true);
                adapter.setNewData(selectMoneyList);
            }

            TextView sign_tips = findViewById(R.id.sign_tips);
            sign_tips.setText(Html.fromHtml(config.getIntroduce()));
        }

        TextView monery = findViewById(R.id.tv_monery);
        monery.setText(config.getBalance());

        // A page_status of "0" forces the insufficient-balance label whatever the balance; any
        // other value uses the config's button text.
        signButton.setText("0".equals(config.getPage_status()) ? "余额不足，立即赚钱" : config.getBut_txt());
        signButton.setTag(config);

        // Stored after the label is set; item clicks compare amounts against this value.
        balance = Double.parseDouble(config.getBalance());

    }

    @Override
    public void showErrorView() {

    }

    @Override
    public void showCongifDataError(int err, String msg) {
        // On a config failure this shows the message, closes the dialog and calls the base class
        // error view, not this class's empty override.
        ToastUtil.showToast(msg);
        closeProgressDialog();
        super.showErrorView();
    }

    @Override
    public void showLoadingView() {
        showProgressDialog("加载中，请稍后...");
    }


    @Override
    public void showPunchSuccess(String content) {
        closeProgressDialog();
        // The message is passed under the "content" extra that PunchSignSuccessActivity reads, and
        // this page closes so Back does not return to it.
        UrlRouter.launchWithArgs(PunchSignSuccessActivity.class.getCanonicalName(), new String[]{"content", content});
        finish();
    }

    @Override
    public void showPunchError(int err, String msg) {
        // On a submit failure the page stays open with its selection, so the user can try again.
        closeProgressDialog();
        ToastUtil.showToast(msg);
    }
}
