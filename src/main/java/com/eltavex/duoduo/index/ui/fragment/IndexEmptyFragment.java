/*
 * Fragment that only shows the fragment_empty layout; initViews sets nothing up.
 */
package com.eltavex.duoduo.index.ui.fragment;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.base.BaseFragment;

public class IndexEmptyFragment extends BaseFragment {
    @Override
    public int getLayoutId() {
        return R.layout.fragment_empty;
    }

    @Override
    public void initViews() {

    }
}
