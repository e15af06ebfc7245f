/*
 * Holds the detail of one service order: location as latitude and longitude strings, addresses,
 * times, price, pictures, title, provider, status and mode codes, and a nested CzBean with a
 * person's name, mobile and avatar. Every field is public with a getter and no setter. Codes stay
 * raw ints, and times and price stay raw strings; this class does not interpret or convert any of
 * them.
 */
package com.calbemex.cxlp.ttwq.model;

public class CarefreeDetailBean {

    public String latitude;
    /**
     * The snake_case name carries over to the getter getReal_mobile, unlike the camelCase fields
     * around it.
     */
    public String real_mobile;
    /**
     * Spelled servicStatus in both the field and its getter. It is separate from legworkerStatus
     * and accidentStatus, and nothing here ties the three together.
     */
    public int servicStatus;
    public String occurAddress;
    public String avatar;
    public String serviceOrderPicture;
    public String servicePrice;
    public int legworkerStatus;
    public String subscribeTime;
    public String address;
    public String providerName;
    public String createTime;
    /**
     * Null until assigned. getRestUser passes that null through, so check it before reading its
     * fields.
     */
    public CzBean restUser;
    public String longitude;
    public int type;
    public String serviceId;
    public int serviceMode;
    public int accidentStatus;
    public String title;
    public String accidentFinishTime;

    public String getAccidentFinishTime() {
        return accidentFinishTime;
    }

    public int getAccidentStatus() {
        return accidentStatus;
    }

    public String getAddress() {
        return address;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getLatitude() {
        return latitude;
    }

    public int getLegworkerStatus() {
        return legworkerStatus;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getOccurAddress() {
        return occurAddress;
    }

    public String getProviderName() {
        return providerName;
    }

    public String getReal_mobile() {
        return real_mobile;
    }

    public CzBean getRestUser() {
        return restUser;
    }

    public int getServicStatus() {
        return servicStatus;
    }

    public String getServiceId() {
        return serviceId;
    }

    public int getServiceMode() {
        return serviceMode;
    }

    public String getServiceOrderPicture() {
        return serviceOrderPicture;
    }

    public String getServicePrice() {
        return servicePrice;
    }

    public String getSubscribeTime() {
        return subscribeTime;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public static class CzBean {

        public String name;
        public String mobile;
        public String avatar;

        public String getAvatar() {
            return avatar;
        }

        public String getMobile() {
            return mobile;
        }

        public String getName() {
            return name;
        }

    }
}
