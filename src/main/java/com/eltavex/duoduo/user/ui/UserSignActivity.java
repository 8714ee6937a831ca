/*
 * Hosts a UserSignTaskFragment in fragment_main and asks it to load its sign data after a delay.
 * After recreation it reuses the instance saved in the state bundle, and otherwise it creates one
 * with newInstance(true, true). onSaveInstanceState stores the fragment under the same key that
 * onCreate reads back.
 */
package com.eltavex.duoduo.user.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.base.BaseActivity;

public class UserSignActivity extends BaseActivity {

    public UserSignTaskFragment taskFragment;

    @Override
    public void refreshData() {
        super.refreshData();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_sign);
        if (savedInstanceState != null){
            taskFragment=(UserSignTaskFragment)getSupportFragmentManager().getFragment(savedInstanceState,"UserSignTaskFragment");
        }else{
            taskFragment=UserSignTaskFragment.newInstance(true,true);
        }

        // commitAllowingStateLoss lets the replace go through even if the state has already been
        // saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_main,taskFragment).commitAllowingStateLoss();
        taskFragment.loadSignDataDelayed();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        getSupportFragmentManager().putFragment(outState,"UserSignTaskFragment",taskFragment);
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
}
