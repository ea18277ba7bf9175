package com.pelteza.bba.view.main.min.report;

/**
 * Inspection report page (H5 "report-index"), opened by the JS pushReport and by
 * WorkDetailActivity; the same web host as ReportCheckActivity, for the page in the extra "url".
 */
public class ReportDetailActivity extends ReportCheckActivity {
}
