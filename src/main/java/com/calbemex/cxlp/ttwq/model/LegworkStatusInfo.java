/*
 * Combines a user's login status, profile, service figures, payee account and an exam link into
 * one response object, each part a nested holder reached through a plain getter. Nested holders
 * are null until assigned, so each result of getUser, getService, getUserPayAccount or getOther
 * needs a null check before use. This class does not implement Serializable, unlike LegworkInfo.
 */
package com.calbemex.cxlp.ttwq.model;

public class LegworkStatusInfo {

    /**
     * A string here while UserBean.loginStatus is an int; both exist side by side and nothing in
     * this class keeps them equal.
     */
    public String loginStatus;
    public UserBean user;
    public ServiceBean service;
    public payBean userPayAccount;
    public OtherBean other;

    public String getLoginStatus() {
        return loginStatus;
    }

    public UserBean getUser() {
        return user;
    }

    public ServiceBean getService() {
        return service;
    }

    public payBean getUserPayAccount() {
        return userPayAccount;
    }

    public OtherBean getOther() {
        return other;
    }

    public static class UserBean {

        public String name;
        public String avatar;
        public double totalBalance;
        public int starLevel;
        public String mobile;
        public int loginStatus;

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }

        public double getTotalBalance() {
            return totalBalance;
        }

        public int getStarLevel() {
            return starLevel;
        }

        public String getMobile() {
            return mobile;
        }

        public int getLoginStatus() {
            return loginStatus;
        }
    }

    public static class ServiceBean {

        /**
         * Service counts and days are strings, not numbers, so callers parse them before any
         * arithmetic.
         */
        public String district;
        public String serviceDays;
        public String serviceNum;

        public String getDistrict() {
            return district;
        }

        public String getServiceDays() {
            return serviceDays;
        }

        public String getServiceNum() {
            return serviceNum;
        }
    }

    public static class payBean {

        public String payeeName;
        public String payeeNumber;

        public String getPayeeName() {
            return payeeName;
        }

        public String getPayeeNumber() {
            return payeeNumber;
        }
    }

    public static class OtherBean {

        public String ttxExamLink;//车序兔勒考试url

        public String getTtxExamLink() {
            return ttxExamLink;
        }
    }
}
