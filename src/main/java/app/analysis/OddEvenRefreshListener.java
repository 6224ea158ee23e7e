/*
 * Swipe-to-refresh handler for the odd/even fragment: a pull calls loadData(true) on it, then
 * hides that fragment's spinner.
 */
package app.analysis;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class OddEvenRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final OddEvenFragment fragment;

    public OddEvenRefreshListener(OddEvenFragment oddEvenFragment) {
        this.fragment = oddEvenFragment;
    }

    @Override
    public final void onRefresh() {
        OddEvenFragment oddEvenFragment = this.fragment;
        oddEvenFragment.loadData(true);
        // Cleared right after loadData returns, whether or not loading continues.
        oddEvenFragment.refreshLayout.setRefreshing(false);
    }
}
