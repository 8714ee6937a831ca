/*
 * Single-callback hook invoked when a refresh is requested.
 */
package app.cpl.listener;

public interface OnRefreshListener {

    void onRefresh();
}
