/* Stand-in for SmartRefreshLayout 1.0.x's OnRefreshListener: told when a pull is released past the header height. */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshlayout);
}
