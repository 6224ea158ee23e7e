/*
 * Swipe-to-refresh handler for the chart fragment: a pull calls loadChart(true) on it and then
 * hides the spinner.
 */
package app.analysis;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class ChartRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final ChartFragment fragment;

    public ChartRefreshListener(ChartFragment chartFragment) {
        this.fragment = chartFragment;
    }

    @Override
    public final void onRefresh() {
        ChartFragment chartFragment = this.fragment;
        chartFragment.loadChart(true);
        // Runs as soon as loadChart returns, whether or not loading continues.
        chartFragment.refreshLayout.setRefreshing(false);
    }
}
