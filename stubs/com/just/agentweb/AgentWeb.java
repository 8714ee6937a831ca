// Small working replacement for the AgentWeb library (not served here): the builder chain the
// app calls (with -> setAgentWebParent -> useDefaultIndicator -> createAgentWeb -> ready -> go)
// puts a plain android.webkit.WebView with JavaScript and DOM storage on, plus a thin progress
// line in the indicator colour, into the given parent, and loads the url; getWebLifeCycle hands
// the screen's resume, pause and destroy on to that WebView.
package com.just.agentweb;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

public class AgentWeb {

    private final WebView webView;

    private AgentWeb(WebView webView) {
        this.webView = webView;
    }

    public static AgentBuilder with(Fragment fragment) {
        return new AgentBuilder(fragment.getActivity());
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    public WebView getWebView() {
        return webView;
    }

    public WebLifeCycle getWebLifeCycle() {
        return new WebLifeCycle(webView);
    }

    public static class AgentBuilder {
        private final Context context;

        AgentBuilder(Context context) {
            this.context = context;
        }

        public IndicatorBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams params) {
            return new IndicatorBuilder(context, parent, params);
        }
    }

    public static class IndicatorBuilder {
        private final Context context;
        private final ViewGroup parent;
        private final ViewGroup.LayoutParams params;

        IndicatorBuilder(Context context, ViewGroup parent, ViewGroup.LayoutParams params) {
            this.context = context;
            this.parent = parent;
            this.params = params;
        }

        public CommonBuilder useDefaultIndicator(int color) {
            return new CommonBuilder(this, color);
        }
    }

    public static class CommonBuilder {
        private final IndicatorBuilder target;
        private final int indicatorColor;

        CommonBuilder(IndicatorBuilder target, int indicatorColor) {
            this.target = target;
            this.indicatorColor = indicatorColor;
        }

        public PreAgentWeb createAgentWeb() {
            FrameLayout frame = new FrameLayout(target.context);
            WebView webView = new WebView(target.context);
            WebSettings settings = webView.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setDomStorageEnabled(true);
            frame.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            final View progress = new View(target.context);
            progress.setBackgroundColor(indicatorColor);
            int height = (int) (2 * target.context.getResources().getDisplayMetrics().density);
            frame.addView(progress, new FrameLayout.LayoutParams(0, height, Gravity.TOP | Gravity.START));
            final FrameLayout progressParent = frame;
            webView.setWebViewClient(new WebViewClient());
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    ViewGroup.LayoutParams lp = progress.getLayoutParams();
                    lp.width = progressParent.getWidth() * newProgress / 100;
                    progress.setLayoutParams(lp);
                    progress.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
                }
            });
            target.parent.addView(frame, target.params);
            return new PreAgentWeb(new AgentWeb(webView));
        }
    }

    public static class PreAgentWeb {
        private final AgentWeb agentWeb;

        PreAgentWeb(AgentWeb agentWeb) {
            this.agentWeb = agentWeb;
        }

        public PreAgentWeb ready() {
            return this;
        }

        public AgentWeb go(String url) {
            agentWeb.webView.loadUrl(url);
            return agentWeb;
        }
    }
}
