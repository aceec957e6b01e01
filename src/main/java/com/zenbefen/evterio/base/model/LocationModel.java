/*
 * Holds the server's answer that lists the places the app can switch to, as a plain bean that
 * callers fill through its setters and read back through its getters. The answer wraps a status
 * code and a message around a list of DataBean entries. Each entry may carry a companyList of
 * further DataBean entries, so the places form a tree of any depth. Nothing here checks the code
 * or walks the tree; callers do both.
 */
package com.zenbefen.evterio.base.model;

import java.util.List;

/**
 * Answer of the region query: the places (companies) the app can be switched to.
 */
public class LocationModel {

    /**
     * A status code that is missing from the answer reads as 0, the int default.
     */
    private int code;
    private String message;
    /**
     * Top level of the place tree; it stays null until setData is called.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /** One place: its company and product ids, name, icon, and the places under it. */
    public static class DataBean {
        private String companyId;
        private String companyName;
        private String productId;
        private String sourceId;
        private String url;
        private String labelName;
        private String subLocality;
        /** Whether this place is the one chosen. */
        public boolean isSelect;
        /**
         * Sub-places of this place, of the same type, so a region can nest places to any depth; it
         * stays null until setCompanyList is called.
         */
        private List<DataBean> companyList;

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

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getLabelName() {
            return labelName;
        }

        public void setLabelName(String labelName) {
            this.labelName = labelName;
        }

        public String getSubLocality() {
            return subLocality;
        }

        public void setSubLocality(String subLocality) {
            this.subLocality = subLocality;
        }

        /**
         * Writes the flag, which readers take straight from the public isSelect field.
         */
        public void setSelect(boolean select) {
            this.isSelect = select;
        }

        public List<DataBean> getCompanyList() {
            return companyList;
        }

        public void setCompanyList(List<DataBean> companyList) {
            this.companyList = companyList;
        }
    }

}
