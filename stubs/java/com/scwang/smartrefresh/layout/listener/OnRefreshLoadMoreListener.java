/* Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh), which no registry here
   serves: the listener the lists give the layout, written from its callers. */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Told when the list is pulled down at its top (refresh) or up at its bottom (load more).
 */
public interface OnRefreshLoadMoreListener {

    void onRefresh(RefreshLayout refreshLayout);

    void onLoadMore(RefreshLayout refreshLayout);
}
