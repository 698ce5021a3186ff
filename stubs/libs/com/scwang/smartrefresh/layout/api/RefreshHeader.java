// Stand-in for the not-served SmartRefreshLayout 1.x library: a refresh header view.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshHeader {
    View getView();
}
