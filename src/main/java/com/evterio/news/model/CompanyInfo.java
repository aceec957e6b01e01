/*
 * Plain bean for one place the app can switch to: its id, name, product id and source id. Each is
 * a string with a getter and setter and no checks, and unset fields stay null. CompanyResult
 * groups these under a label.
 */
package com.evterio.news.model;

/**
 * A place (company) the app can be switched to.
 */
public class CompanyInfo {

    private String companyId;
    private String companyName;
    private String productId;
    private String sourceId;

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }
}
