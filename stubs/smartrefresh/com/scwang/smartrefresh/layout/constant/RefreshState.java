// Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh): the states the stand-in layout
// passes through (idle, refreshing, loading more).
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None,
    Refreshing,
    Loading
}
