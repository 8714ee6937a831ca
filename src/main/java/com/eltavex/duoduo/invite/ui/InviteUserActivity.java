/*
 * Hosts one InviteUserFragment in the fragment_main container. The fragment is saved under the
 * "InviteUserFragment" key and the same instance is restored from it when the activity is
 * recreated. The other lifecycle hooks are left empty.
 */
package com.eltavex.duoduo.invite.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.base.BaseActivity;
import com.eltavex.duoduo.invite.ui.fragment.InviteUserFragment;

public class InviteUserActivity extends BaseActivity {

    public InviteUserFragment fragment;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_sign);
        // On recreation the fragment is read back with the key written in onSaveInstanceState. On
        // a first start a new one is made.
        if (null != savedInstanceState) {
                fragment = (InviteUserFragment) getSupportFragmentManager().getFragment(savedInstanceState, "InviteUserFragment");
        }else{
                fragment = InviteUserFragment.newInstance(true, true);
        }
        // commitAllowingStateLoss does not throw if state was already saved. Because the commit is
        // queued rather than run at once, onShow is called before the fragment is attached.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_main, fragment).commitAllowingStateLoss();
        fragment.onShow();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void refreshData() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initViews() {

    }

    @Override
    public void showErrorView() {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // putFragment stores a reference the fragment manager can resolve, which requires the
        // fragment to still be held by that manager.
        getSupportFragmentManager().putFragment(outState, "InviteUserFragment", fragment);
    }
}
