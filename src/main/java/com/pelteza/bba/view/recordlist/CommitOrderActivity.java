package com.pelteza.bba.view.recordlist;

import com.pelteza.bba.view.main.min.report.ReportCheckActivity;

/**
 * Appointment order page (H5 "appointment/order"), opened by the JS jumpToNextWithReload with the
 * page as "path"; shown by ReportCheckActivity's web host. Its presenter (MyOrderPrestener) is
 * injected as Dagger's ActivityComponentm declares.
 */
public class CommitOrderActivity extends ReportCheckActivity {

    @Override
    protected void initInjector() {
        mActivityComponent.inject(this);
    }

    @Override
    protected String pageUrl() {
        return getIntent().getStringExtra("path");
    }
}
