/*
 * Swipe-to-refresh handler for the draw fragment: a pull resets its balls, and the same fragment
 * supplies the refresh layout whose spinner is hidden afterwards.
 */
package app.analysis;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class DrawRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final DrawFragment owner;

    public DrawRefreshListener(DrawFragment drawFragment) {
        this.owner = drawFragment;
    }

    @Override
    public final void onRefresh() {
        // The spinner is stopped right after resetBalls returns.
        this.owner.resetBalls();
        this.owner.refreshLayout.setRefreshing(false);
    }
}
