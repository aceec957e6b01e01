/*
 * Declares sending a ReportInfo, with success passed to MyReportHttpCallback.
 */
package com.zenbefen.evterio.base.service.report;

public interface IReport {
    void startReport(ReportInfo info, MyReportHttpCallback callback);
}
