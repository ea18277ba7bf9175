/* Stand-in for SmartRefreshLayout 1.0.x's RefreshHeader: the header a SmartRefreshLayout shows above its content while it is pulled. */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshHeader {

    /**
     * The view the layout puts above its content.
     */
    View getView();
}
