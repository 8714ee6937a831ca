/*
 * Hosts one web page in an AgentWeb browser that is built lazily, the first time the fragment
 * becomes visible. onCreate takes the URL from the arguments and onViewCreated finds the
 * container. onUserVisible then loads the page once, guarded by firstLoad. Resume, pause and
 * destroy are passed on to AgentWeb's lifecycle. onDestroyView drops the browser and resets
 * firstLoad, so a recreated view loads the page again on its next visit.
 */
package com.eltavex.duoduo.index.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.Wisganish.hualala.R;
import com.just.agentweb.AgentWeb;
import com.eltavex.duoduo.base.BaseFragment;

import app.mvp.NetworkPresenter;
import app.web.view.cache.WebPreloader;

public class IndexWebViewFragment extends BaseFragment<NetworkPresenter> {
    public FrameLayout webContainer;
    public AgentWeb agentWeb;
    public String url = "";
    public boolean firstLoad = true;

    /**
     * Arguments are stored under the keys "url", "title" and "index"; onCreate reads them back by
     * the same keys.
     */
    public static IndexWebViewFragment newInstance(String url, String title, int activity) {
        IndexWebViewFragment webFragment = new IndexWebViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", title);
        bundle.putInt("index", activity);
        webFragment.setArguments(bundle);
        return webFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        // webContainer is null before onViewCreated and after onDestroyView, so no browser is
        // built without a parent. agentWeb being null means no page has been set up yet.
        if (firstLoad && agentWeb == null && webContainer != null) {
            loadUrl();
            // firstLoad is cleared even when loadUrl skipped an empty URL, so no retry happens
            // until the view is recreated.
            firstLoad = false;
        }
    }

    public final void loadUrl() {
        // With an empty or null URL, no browser is created and agentWeb stays null.
        if (!TextUtils.isEmpty(url)) {
            WebPreloader.preload(url);
            agentWeb = AgentWeb.with(this)
                    .setAgentWebParent(webContainer, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
                    .useDefaultIndicator(ContextCompat.getColor(getActivity(), R.color.colorAccent))
                    .createAgentWeb()
                    .ready()
                    .go(url);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // getString returns null when the key is absent; loadUrl treats null like an empty
            // URL.
            url = arguments.getString("url");
            arguments.getString("title");
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // When nested inside another fragment, this layout's own status bar strip is hidden.
        if (getParentFragment() != null) {
            View statusBar = getView().findViewById(R.id.status_bar);
            statusBar.setVisibility(View.GONE);
        }
        webContainer = getView().findViewById(R.id.webview);
    }

    @Override
    public void onResume() {
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onResume();
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onPause();
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        if (agentWeb != null) {
            // The browser is destroyed and dropped together with the view, and firstLoad goes back
            // to true, so onUserVisible rebuilds it for the next view.
            agentWeb.getWebLifeCycle().onDestroy();
            agentWeb = null;
        }
        webContainer = null;
        firstLoad = true;
        super.onDestroyView();
    }
}
