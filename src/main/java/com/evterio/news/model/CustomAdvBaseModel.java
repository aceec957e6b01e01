/*
 * Holds a list of CustomAdvModel under the property field_2, stored by reference and null until
 * set.
 */
package com.evterio.news.model;

import java.util.List;

public class CustomAdvBaseModel {
    private List<CustomAdvModel> field_2;

    public List<CustomAdvModel> getField_2() {
        return field_2;
    }

    public void setField_2(List<CustomAdvModel> field_2) {
        this.field_2 = field_2;
    }
}
