/*
 * Stand-in for AndroidPicker's (cn.qqtheme.framework) address entity: an area's name.
 */
package cn.qqtheme.framework.entity;

public class County {

    private String areaName;

    public County() {
    }

    public County(String areaName) {
        this.areaName = areaName;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }
}
