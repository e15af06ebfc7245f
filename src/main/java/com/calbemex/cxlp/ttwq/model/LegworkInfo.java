/*
 * Wraps one user profile in a Serializable holder so it can pass through Java serialization as one
 * object. The nested UserBean also implements Serializable, which is required because serializing
 * the outer object serializes its user field; a non-null user would otherwise fail with
 * NotSerializableException. Unlike most of the other beans, it has setters, so callers can build
 * or edit the profile field by field.
 */
package com.calbemex.cxlp.ttwq.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the default is derived from the class shape; changing fields
 * can stop data serialized earlier from reading back.
 */
public class LegworkInfo implements Serializable {

    public UserBean user;

    public UserBean getUser() {
        return user;
    }

    public static class UserBean implements Serializable {

        public String mobile;
        public String name;
        public String avatar;
        public int loginStatus;
        public int starLevel;
        public String district;
        public String serviceNum;
        public String serviceDays;

        public String getMobile() {
            return mobile;
        }

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getLoginStatus() {
            return loginStatus;
        }

        public int getStarLevel() {
            return starLevel;
        }

        public String getDistrict() {
            return district;
        }

        public String getServiceNum() {
            return serviceNum;
        }

        public String getServiceDays() {
            return serviceDays;
        }


        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setLoginStatus(int loginStatus) {
            this.loginStatus = loginStatus;
        }

        public void setStarLevel(int starLevel) {
            this.starLevel = starLevel;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public void setServiceNum(String serviceNum) {
            this.serviceNum = serviceNum;
        }

        public void setServiceDays(String serviceDays) {
            this.serviceDays = serviceDays;
        }
    }
}
