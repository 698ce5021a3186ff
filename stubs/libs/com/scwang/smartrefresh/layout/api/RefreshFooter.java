// Stand-in for the not-served SmartRefreshLayout 1.x library: a load-more footer view.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshFooter {
    View getView();
}
