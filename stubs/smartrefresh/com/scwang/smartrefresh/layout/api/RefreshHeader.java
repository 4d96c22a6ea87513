// Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh): a header the layout shows while
// it refreshes.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshHeader {

    View getView();
}
