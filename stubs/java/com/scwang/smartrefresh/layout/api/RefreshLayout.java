// Stand-in for SmartRefreshLayout v1 (com.scwang.smartrefresh.layout.api.RefreshLayout), not served:
// the calls App and RecordFragment make on a refresh layout.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {

    /** Colour resources: the first is the header background, the second its text colour. */
    void setPrimaryColorsId(int... colorIds);

    void setOnRefreshListener(OnRefreshListener listener);

    void setEnableLoadMore(boolean enabled);

    /** Shows the header and runs the refresh listener, unless a refresh is already running. */
    boolean autoRefresh();

    void finishRefresh();
}
