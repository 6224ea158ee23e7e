/*
 * Handles a pull-to-refresh on the history screen by reloading it as a refresh.
 */
package app.analysis;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class HistoryRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final HistoryFragment fragment;

    public HistoryRefreshListener(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        HistoryFragment fragment = this.fragment;
        fragment.loadHistory(true);
        // The spinner is switched off as soon as loadHistory returns.
        fragment.refreshLayout.setRefreshing(false);
    }
}
