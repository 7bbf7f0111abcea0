/* Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh), which no registry here
   serves: the calls a refresh / load-more listener makes back on the layout, written from its callers. */
package com.scwang.smartrefresh.layout.api;

/**
 * A pull-to-refresh layout as its listeners see it: they end a refresh or a load-more with it.
 */
public interface RefreshLayout {

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();

    /**
     * Ends the load-more after the given delay in milliseconds.
     */
    RefreshLayout finishLoadMore(int delayed);
}
