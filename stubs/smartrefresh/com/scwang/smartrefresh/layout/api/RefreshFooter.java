// Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh): a footer the layout shows while
// it loads more.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshFooter {

    View getView();
}
