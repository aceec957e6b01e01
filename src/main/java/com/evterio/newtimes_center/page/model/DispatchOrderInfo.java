/*
 * One service order held as plain fields with getters and setters, read from the order queries'
 * answers. Every field, the times and status included, is kept as the text it arrives as.
 */
package com.evterio.newtimes_center.page.model;

/**
 * A service order (demand) of the civilisation-practice centre.
 */
public class DispatchOrderInfo {

    private String serveType;
    private String operationTime;
    private String ctime;
    /**
     * Text, not a number, so compare it as a string.
     */
    private String status;

    public String getServeType() {
        return serveType;
    }

    public void setServeType(String serveType) {
        this.serveType = serveType;
    }

    public String getOperationTime() {
        return operationTime;
    }

    public void setOperationTime(String operationTime) {
        this.operationTime = operationTime;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
