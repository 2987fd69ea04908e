// Stand-in for SmartRefreshLayout v1 (com.scwang.smartrefresh.layout.api.RefreshHeader), not served:
// a header view told the pull state by the layout.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshHeader {
    int PULL = 0;
    int RELEASE = 1;
    int REFRESHING = 2;

    View getView();

    void setPrimaryColors(int... colors);

    void onState(int state);
}
