/*
 * Shows one WeekTopFragment in a ViewPager. The title and the fragment's week_activity value come
 * from an optional JSON "config" intent extra, with defaults used otherwise. The starting page
 * comes from the "index" extra through getStartIndex. onCreate sizes a placeholder view to the
 * status bar height and switches the status bar to light mode. initViews wires the back button to
 * finish and the service button to AppManager.openService with 3.
 */
package com.eltavex.duoduo.activity.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.activity.fragment.WeekTopFragment;
import com.eltavex.duoduo.base.BaseActivity;
import com.eltavex.duoduo.start.manager.AppManager;
import com.eltavex.duoduo.ui.adapter.AppFragmentPagerAdapter;
import com.eltavex.duoduo.util.ScreenUtils;

import app.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityActivity extends BaseActivity  {

    public static final String TAG = "ActivityActivity";

    /**
     * Null until initViews assigns it, and getStartIndex skips its upper clamp while it is null.
     */
    public ViewPager viewPager;

    @SuppressLint("WrongViewCast")
    @Override

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_acticity);

        View view = findViewById(R.id.view_status);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = ScreenUtils.getStatusBarHeight(this);

        StatusBarUtil.setStatusBarLightMode(true, this);
    }

    @Override
    public void initData() {

    }

    /**
     * Returns 0 for a null intent or a missing or empty "index". A negative value becomes 0, and a
     * value above the last page is clamped once a pager exists. For example, "5" with one page
     * gives 0 and "-3" gives 0. A non-numeric string makes Integer.parseInt throw.
     */
    public final int getStartIndex(Intent intent) {
        int index = 0;

        if (intent == null) return index;

        String rawIndex = intent.getStringExtra("index");
        if (TextUtils.isEmpty(rawIndex)) return index;

        index = Integer.parseInt(rawIndex);
        if (index < 0) index = 0;
        if (viewPager != null && index > (viewPager.getAdapter().getCount() - 1))
            index = viewPager.getAdapter().getCount() - 1;

        return index;
    }

    @Override
    public void initViews() {
        String config = getIntent().getStringExtra("config");
        String weekTitle = "黄金周榜";
        String weekActivity = "0";
        // optString returns an empty string for a missing key, so the isEmpty checks keep the
        // defaults. Malformed JSON is printed and also leaves both defaults in place.
        if (!TextUtils.isEmpty(config)) {

            try {
                JSONObject jsonObject = new JSONObject(config);
                if (!TextUtils.isEmpty(jsonObject.optString("week_title"))) {
                    weekTitle = jsonObject.optString("week_title");
                }
                if (!TextUtils.isEmpty(jsonObject.optString("week_activity"))) {
                    weekActivity = jsonObject.optString("week_activity");
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        // On the first pass viewPager is still null here, so only the lower bound applies.
        // ViewPager.setCurrentItem clamps an index that is too large on its own.
        int index = getStartIndex(getIntent());

        ImageView btnBack = findViewById(R.id.btn_back);
        btnBack.setColorFilter(Color.parseColor("#666666"));
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityActivity.this.finish();
            }
        });

        TextView titleView = findViewById(R.id.title_view);
        titleView.setText(weekTitle);

        viewPager = findViewById(R.id.view_pager);
        viewPager.setOverScrollMode(ViewPager.OVER_SCROLL_NEVER);

        List<Fragment> fragments = new ArrayList<>();

        fragments.add(WeekTopFragment.newInstance(weekActivity));


        AppFragmentPagerAdapter adapter = new AppFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // There is only one fragment today, so this limit matters only if more pages are added to
        // the list.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setCurrentItem(index);

        View view = findViewById(R.id.btn_server);
        view.setVisibility(View.VISIBLE);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppManager.getInstance().openService(ActivityActivity.this, 3);
            }
        });
    }
}
