/*
 * Receives whether an IReport.startReport request succeeded, as one boolean.
 */
package com.zenbefen.evterio.base.service.report;

public interface MyReportHttpCallback {

    void handleResponse(boolean isSuccess);

}
