package com.evterio.seedingmaster.model;

import com.zenbefen.evterio.base.model.BaseBodyDataModel;

/**
 * Answer of the circle query: {code, message, data: the circle}.
 */
public class CircleDetails extends BaseBodyDataModel<CircleDetails.Circle> {


    /** A circle: the place it belongs to. */
    public static class Circle {
        private String companyId;

        public String getCompanyId() {
            return companyId;
        }

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }
    }

}
