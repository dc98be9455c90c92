/*
 * Receives a log's text together with the ApiListener that should be told whether its upload
 * succeeded; BaseLogReport also sends a null listener with empty content.
 */
package com.sybelio.report;

import com.sybelio.network.request.ApiListener;

public interface ReportCallback {
    void onReportReady(ApiListener listener, String log_content);
}
