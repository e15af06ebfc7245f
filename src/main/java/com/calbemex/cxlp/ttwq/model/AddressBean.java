/*
 * Holds a start point and an arrival point, each as latitude, longitude and address text.
 */
package com.calbemex.cxlp.ttwq.model;

public class AddressBean {

    public String lat;
    public String lng;
    public String arriveLat;
    public String arriveLng;
    public String address;
    public String arriveAddress;
}
