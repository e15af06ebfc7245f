/*
 * Holds the full detail of one order as plain public fields, grouped into nested beans for the
 * car, a check record, the service, the service goods, the user, VIP data and a list of comments.
 * No method computes anything: each getter returns the stored reference or primitive as is, so
 * absent objects read as null and absent numbers as zero. The outer class and every nested bean
 * implement Serializable. The whole graph can therefore go through Java serialization, provided
 * each referenced object is serializable too, including the runtime List behind comments.
 */
package com.calbemex.cxlp.ttwq.model;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding, removing
 * or retyping a field changes that value, and bytes written under the earlier shape then fail to
 * deserialize with InvalidClassException. The same holds for each nested bean.
 */
public class OrderDetailInfo implements Serializable {

    public CarBean car;
    public CheckRecordBean legServiceCheckRecord;
    public ServiceBean service;
    public ServiceGoodsBean serviceGoods;
    /**
     * Kept as raw text; nothing here parses or formats it, so callers must handle its format and a
     * null value themselves.
     */
    public String serviceTime;
    public UserBean user;
    public VipBean vip;
    /**
     * The getter hands out this list itself, not a copy, so changes a caller makes to it show up
     * in this object; it is null when no comments were set.
     */
    public List<CommentsBean> comments;

    public CarBean getCar() {
        return car;
    }

    public List<CommentsBean> getComments() {
        return comments;
    }

    public CheckRecordBean getLegServiceCheckRecord() {
        return legServiceCheckRecord;
    }

    public ServiceBean getService() {
        return service;
    }

    public ServiceGoodsBean getServiceGoods() {
        return serviceGoods;
    }

    public String getServiceTime() {
        return serviceTime;
    }

    public UserBean getUser() {
        return user;
    }

    public VipBean getVip() {
        return vip;
    }

    public static class CarBean implements Serializable {

        public String carNumber;
        public String licenseNumber;


        public String getCarNumber() {
            return carNumber;
        }

        public String getLicenseNumber() {
            return licenseNumber;
        }
    }

    /**
     * Tags arrive here as one String, unlike the List<String> commentTag on list items in
     * OrderListInfo, so code moving between the two shapes must split or join them.
     */
    public static class CommentsBean implements Serializable {

        public String content;
        public String id;
        public int score;
        public String tags;

        public String getContent() {
            return content;
        }


        public String getId() {
            return id;
        }


        public int getScore() {
            return score;
        }


        public String getTags() {
            return tags;
        }

    }

    public static class CheckRecordBean implements Serializable {

        public String checkRemark;
        public String checkTime;

        public String getCheckRemark() {
            return checkRemark;
        }


        public String getCheckTime() {
            return checkTime;
        }

    }

    /**
     * Mixes ints, Strings and one boolean. The int flags and status codes have no named constants
     * here, so their meaning lives in whatever code compares them.
     */
    public static class ServiceBean implements Serializable {

        public int accidentStatus;
        public String createTime;
        public int id;
        /**
         * Latitude and longitude are Strings, so any distance or map math must parse them first
         * and cope with null or non-numeric text.
         */
        public String latitude;
        /**
         * Profit is a String here but a double in OrderListInfo's items, so one cannot be assigned
         * to the other without conversion.
         */
        public String legworkerProfit;
        public String legworkerStatus;
        public String longitude;
        public OccurAddressBean occurAddress;
        public int popFlag;
        public String providerAddress;
        public String providerName;
        public boolean providerPriceFlag;
        public int serviceFlag;
        public String serviceId;
        public int serviceMode;
        public String serviceOrderPicture;
        /**
         * subscribeTime is a String here, while OrderListInfo's items hold it as an int.
         */
        public String subscribeTime;
        public int transferFlag;

        public int getAccidentStatus() {
            return accidentStatus;
        }


        public String getCreateTime() {
            return createTime;
        }


        public int getId() {
            return id;
        }


        public String getLatitude() {
            return latitude;
        }


        public String getLegworkerProfit() {
            return legworkerProfit;
        }


        public String getLegworkerStatus() {
            return legworkerStatus;
        }


        public String getLongitude() {
            return longitude;
        }


        public OccurAddressBean getOccurAddress() {
            return occurAddress;
        }


        public int getPopFlag() {
            return popFlag;
        }


        public String getProviderAddress() {
            return providerAddress;
        }


        public String getProviderName() {
            return providerName;
        }


        public int getServiceFlag() {
            return serviceFlag;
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


        public String getSubscribeTime() {
            return subscribeTime;
        }


        public boolean isProviderPriceFlag() {
            return providerPriceFlag;
        }


        public int getTransferFlag() {
            return transferFlag;
        }

        /**
         * Only address, lat and lng have setters; the arrive fields can be changed only through
         * their public fields. Coordinates stay Strings, as in the enclosing bean.
         */
        public static class OccurAddressBean implements Serializable {
            public String lat;
            public String lng;
            public String address;
            public String arriveAddress;
            public String arriveLat;
            public String arriveLng;

            public String getAddress() {
                return address;
            }

            public String getArriveAddress() {
                return arriveAddress;
            }

            public String getArriveLat() {
                return arriveLat;
            }

            public String getArriveLng() {
                return arriveLng;
            }

            public String getLat() {
                return lat;
            }

            public String getLng() {
                return lng;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public void setLat(String lat) {
                this.lat = lat;
            }

            public void setLng(String lng) {
                this.lng = lng;
            }
        }
    }

    public static class ServiceGoodsBean implements Serializable {

        public int id;
        public String name;
        public String serviceGoodsTitleDetail;
        public int serviceSubjectId;
        public int subscribeType;
        public String title;

        public int getId() {
            return id;
        }


        public String getName() {
            return name;
        }


        public String getServiceGoodsTitleDetail() {
            return serviceGoodsTitleDetail;
        }


        public int getServiceSubjectId() {
            return serviceSubjectId;
        }


        public int getSubscribeType() {
            return subscribeType;
        }


        public String getTitle() {
            return title;
        }

    }

    public static class UserBean implements Serializable {

        public String avatar;
        public int id;
        public String mobile;
        public String name;

        public String getAvatar() {
            return avatar;
        }


        public int getId() {
            return id;
        }


        public String getMobile() {
            return mobile;
        }


        public String getName() {
            return name;
        }

    }

    /**
     * vipMember is a String and vipMemberType an int; neither is checked against the other.
     */
    public static class VipBean implements Serializable {

        public String vipMember;
        public int vipMemberType;

        public String getVipMember() {
            return vipMember;
        }


        public int getVipMemberType() {
            return vipMemberType;
        }

    }


    /**
     * Serializable like the other nested beans. relatedPics is a single String returned as stored,
     * with no splitting into separate entries.
     */
    public static class InvolvedStaffsBean implements Serializable{

        public String cardNumber;
        public String id;
        public String mobile;
        public String name;
        public String relatedPics;

        public String getCardNumber() {
            return cardNumber;
        }


        public String getId() {
            return id;
        }


        public String getMobile() {
            return mobile;
        }


        public String getName() {
            return name;
        }


        public String getRelatedPics() {
            return relatedPics;
        }

    }
}
