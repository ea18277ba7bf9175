/* Stand-in for SmartRefreshLayout 1.0.x's SimpleMultiPurposeListener: follows the header while it is pulled and while it goes back. */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class SimpleMultiPurposeListener {

    /**
     * Called while the finger pulls the header down. percent is offset / headerHeight.
     */
    public void onHeaderPulling(RefreshHeader header, float percent, int offset, int headerHeight, int maxDragHeight) {
    }

    /**
     * Called while the header moves on its own after the finger lets go.
     */
    public void onHeaderReleasing(RefreshHeader header, float percent, int offset, int headerHeight, int maxDragHeight) {
    }
}
