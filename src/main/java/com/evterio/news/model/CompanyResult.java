/*
 * Plain bean pairing a label with the CompanyInfo places listed under it. companyList stays null
 * until it is set, so callers check it before iterating.
 */
package com.evterio.news.model;

import java.util.List;

/**
 * A group of places under one label.
 */
public class CompanyResult {

    private String labelName;
    private List<CompanyInfo> companyList;

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public List<CompanyInfo> getCompanyList() {
        return companyList;
    }

    public void setCompanyList(List<CompanyInfo> companyList) {
        this.companyList = companyList;
    }
}
