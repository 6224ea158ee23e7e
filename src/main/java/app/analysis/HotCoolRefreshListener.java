/*
 * Swipe-to-refresh handler that asks its HotCoolFragment to reload with loadData(true), then hides
 * the refresh spinner as soon as that call returns.
 */
package app.analysis;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class HotCoolRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final HotCoolFragment fragment;

    public HotCoolRefreshListener(HotCoolFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        fragment.loadData(true);
        fragment.refreshLayout.setRefreshing(false);
    }

}
