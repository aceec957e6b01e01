package com.evterio.usercenter.model;

/**
 * Where the user is: the city and the district.
 */
public class LocationBean {

    private String city;
    private String district;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }
}
