/*
 * Passes a swipe-to-refresh gesture to the fragment's fetchLatest with true, then hides the
 * layout's spinner as soon as that call returns.
 */
package app.analysis;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Swipe-to-refresh listener for the latest results.
 */
public final class LatestRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final LatestFragment fragment;

    public LatestRefreshListener(LatestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        fragment.fetchLatest(true);
        fragment.refreshLayout.setRefreshing(false);
    }
}
