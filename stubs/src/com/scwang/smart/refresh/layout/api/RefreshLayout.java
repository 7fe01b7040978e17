// Stand-in for the unserved SmartRefreshLayout library: the refresh layout as its listeners see it.
package com.scwang.smart.refresh.layout.api;

public interface RefreshLayout {

    /**
     * Ends the load-more in progress and lets the content slide back.
     */
    RefreshLayout finishLoadMore();
}
