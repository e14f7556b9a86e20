/*
 * Holds one location result: coordinates, a location type code, and the address split into
 * country, province, city, district and street. Every field is set once in the constructor, and
 * the class has no getters or setters.
 */
package com.zenderex.thirds.cocosbase.been;

/**
 * One location fix and its address, as the game gets it.
 */
public class LocationBeen {
    private double latitude;
    private double longitude;
    private int locType;
    private String addrStr;
    private String country;
    private String province;
    private String city;
    private String district;
    private String street;

    public LocationBeen(double latitude, double longitude, int locType, String addrStr, String country,
                        String province, String city, String district, String street) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.locType = locType;
        this.addrStr = addrStr;
        this.country = country;
        this.province = province;
        this.city = city;
        this.district = district;
        this.street = street;
    }
}
