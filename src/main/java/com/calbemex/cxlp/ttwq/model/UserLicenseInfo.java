/*
 * Wraps one UserDetailBean that holds four single strings: driving licence, identity card, run
 * license and service id. Unlike the upload beans, each entry here is one string rather than a
 * list.
 */
package com.calbemex.cxlp.ttwq.model;

public class UserLicenseInfo {

    /**
     * Null until set, so reading any of the four values first needs a null check on this field.
     */
    public UserDetailBean userDetail;


    public UserDetailBean getUserDetail() {
        return userDetail;
    }

    public void setUserDetail(UserDetailBean userDetail) {
        this.userDetail = userDetail;
    }

    /**
     * Static nested, so it can be built and passed around without an outer UserLicenseInfo.
     */
    public static class UserDetailBean {

        public String drivingLicence;
        public String identityCard;
        public String runLicense;
        public String serviceId;

        public String getDrivingLicence() {
            return drivingLicence;
        }

        public String getIdentityCard() {
            return identityCard;
        }

        public String getRunLicense() {
            return runLicense;
        }

        public String getServiceId() {
            return serviceId;
        }

        public void setDrivingLicence(String drivingLicence) {
            this.drivingLicence = drivingLicence;
        }

        public void setIdentityCard(String identityCard) {
            this.identityCard = identityCard;
        }

        public void setRunLicense(String runLicense) {
            this.runLicense = runLicense;
        }

        public void setServiceId(String serviceId) {
            this.serviceId = serviceId;
        }
    }
}
