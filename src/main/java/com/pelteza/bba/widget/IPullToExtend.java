/*
 * Contract for a pull container that exposes its header and footer ExtendLayouts and toggles pull
 * refresh and load.
 */
package com.pelteza.bba.widget;

public interface IPullToExtend {
    ExtendLayout getHeaderExtendLayout();
    ExtendLayout getFooterExtendLayout();
    void setPullRefreshEnabled(boolean enabled);
    void setPullLoadEnabled(boolean enabled);

    boolean isPullLoadEnabled();

    boolean isPullRefreshEnabled();
}
