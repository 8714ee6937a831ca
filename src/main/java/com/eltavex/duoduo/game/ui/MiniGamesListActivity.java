/*
 * Hosts a single MiniGamesListFragment with both back button and title shown, and keeps the same
 * fragment instance across state saves by storing it in the saved Bundle under
 * "MiniGamesListFragment".
 */
package com.eltavex.duoduo.game.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.base.BaseActivity;

public class MiniGamesListActivity extends BaseActivity {
    public MiniGamesListFragment fragment;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_sign);

        if(savedInstanceState != null){
            fragment = (MiniGamesListFragment) getSupportFragmentManager().getFragment(savedInstanceState,"MiniGamesListFragment");
        }else{
            fragment = MiniGamesListFragment.newInstance(true,true);
        }

        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_main, fragment).commitAllowingStateLoss();
        // Marks the fragment visible right away, so its insert ad callback reports the host as
        // visible until onDestroy marks it invisible again.
        fragment.onUserVisible();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        fragment.onUserInvisible();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored so onCreate can fetch this fragment back instead of making a new one.
        getSupportFragmentManager().putFragment(outState,"MiniGamesListFragment",fragment);
    }

    @Override
    public void refreshData() {
        super.refreshData();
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
