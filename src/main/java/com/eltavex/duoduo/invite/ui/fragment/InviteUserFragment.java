package com.eltavex.duoduo.invite.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.base.BaseFragment;
import com.eltavex.duoduo.invite.model.bean.InviteInfoBean;
import com.eltavex.duoduo.invite.ui.InviteRecordActivity;
import com.eltavex.duoduo.invite.view.InviteActTipsDialog;
import com.eltavex.duoduo.invite.view.InviteToptemView;
import com.eltavex.duoduo.invite.view.ShareInviteDialog;
import com.eltavex.duoduo.invite.view.ShareQrcodeDialog;
import com.eltavex.duoduo.view.widget.CommentTitleView;

import app.invite.presenter.InviteInfoPresenter;
import app.invite.view.InviteInfoView;
import app.util.DensityUtils;
import app.util.ToastUtil;
import core.kit.app.share.wx.ShareHelper;

/**
 * 邀请好友: the user's invite code, share link (dialog, QR code, WeChat), the rules, the invite totals,
 * the invite messages entry and the top inviters. Used as a bottom tab, a child tab or in
 * InviteUserActivity.
 */
public class InviteUserFragment extends BaseFragment<InviteInfoPresenter> implements InviteInfoView, View.OnClickListener {

    public boolean showBack;
    public boolean showTitle;
    public InviteInfoBean inviteInfo;

    public static InviteUserFragment newInstance(boolean showBack, boolean showTitle) {
        InviteUserFragment fragment = new InviteUserFragment();
        Bundle args = new Bundle();
        args.putBoolean("showBack", showBack);
        args.putBoolean("showTitle", showTitle);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            showBack = args.getBoolean("showBack", false);
            showTitle = args.getBoolean("showTitle", true);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_invite_user;
    }

    @Override
    public void initViews() {
        CommentTitleView titleView = (CommentTitleView) findView(R.id.title_view);
        if (showTitle) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setTitle("邀请好友");
            titleView.setBackVisibility(showBack ? View.VISIBLE : View.GONE);
            titleView.setOnTitleClickListener(new CommentTitleView.OnTitleClickListener() {
                @Override
                public void onBackClick(View view) {
                    if (getActivity() != null) {
                        getActivity().onBackPressed();
                    }
                }
            });
        } else {
            titleView.setVisibility(View.GONE);
        }
        findView(R.id.btn_copy_code).setOnClickListener(this);
        findView(R.id.btn_share_link).setOnClickListener(this);
        findView(R.id.btn_share_qrcode).setOnClickListener(this);
        findView(R.id.btn_share_wx).setOnClickListener(this);
        findView(R.id.btn_invite_rules).setOnClickListener(this);
        findView(R.id.btn_invite_record).setOnClickListener(this);

        presenter = new InviteInfoPresenter();
        presenter.setView(this);
        showLoading(true);
        presenter.loadInviteInfo();
    }

    /**
     * Called when the page comes into sight: reloads the info once the view exists (before that,
     * initViews loads it).
     */
    public void onShow() {
        if (presenter != null) {
            presenter.loadInviteInfo();
        }
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        onShow();
    }

    @Override
    public void refreshData() {
        if (presenter != null) {
            showLoading(true);
            presenter.loadInviteInfo();
        }
    }

    @Override
    public void showInviteInfo(InviteInfoBean info) {
        inviteInfo = info;
        ((TextView) findView(R.id.invite_code_tv)).setText(info.getInvite_code());
        ((TextView) findView(R.id.invite_num_tv)).setText(TextUtils.isEmpty(info.getInvite_num()) ? "0" : info.getInvite_num());
        ((TextView) findView(R.id.invite_money_tv)).setText(TextUtils.isEmpty(info.getInvite_money()) ? "0" : info.getInvite_money());
        LinearLayout topLayout = (LinearLayout) findView(R.id.invite_top_layout);
        topLayout.removeAllViews();
        if (info.getList() != null) {
            for (int i = 0; i < info.getList().size(); i++) {
                InviteToptemView itemView = new InviteToptemView(getContext());
                itemView.bindData(info.getList().get(i), i);
                topLayout.addView(itemView);
            }
        }
        showContentView();
    }

    @Override
    public void showError(int errorCode, String errorMsg) {
        // A failed reload keeps the info already shown.
        if (inviteInfo == null) {
            showErrorMessage(errorMsg);
        }
    }

    @Override
    public void complete() {
    }

    @Override
    public void showErrorView() {
    }

    @Override
    public void onClick(View v) {
        if (inviteInfo == null) {
            ToastUtil.showToast("请等待数据加载完成后再试！");
            return;
        }
        int id = v.getId();
        if (id == R.id.btn_copy_code) {
            DensityUtils.copyToClipboard(getContext(), inviteInfo.getInvite_code());
            ToastUtil.showToast("复制成功");
        } else if (id == R.id.btn_share_link) {
            ShareInviteDialog dialog = ShareInviteDialog.create(getActivity());
            dialog.setShareInfo(inviteInfo.getShare_url(), inviteInfo.getInvite_code());
            dialog.show();
        } else if (id == R.id.btn_share_qrcode) {
            ShareQrcodeDialog dialog = ShareQrcodeDialog.create(getActivity());
            dialog.generateQrcode(inviteInfo.getShare_url());
            dialog.show();
        } else if (id == R.id.btn_share_wx) {
            ShareHelper.getInstance().shareWeb(getContext(), inviteInfo.getShare_url(), inviteInfo.getShare_title(),
                    inviteInfo.getShare_txt(), 0, inviteInfo.getWx_appid());
        } else if (id == R.id.btn_invite_rules) {
            InviteActTipsDialog.create(getActivity())
                    .setTitleAndContent(inviteInfo.getRule_title(), inviteInfo.getRule_content())
                    .show();
        } else if (id == R.id.btn_invite_record) {
            startActivity(new Intent(getContext(), InviteRecordActivity.class));
        }
    }
}
