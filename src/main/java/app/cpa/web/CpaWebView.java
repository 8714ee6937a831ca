/*
 * Callbacks a web host exposes so web clients can load URLs, set titles and toggle a loading
 * indicator.
 */
package app.cpa.web;

public interface CpaWebView {
    void loadUrl(String url);
    void setTitle(String title);
    void startLoading();
    void stopLoading();
}
