/*
 * Holds two image strings each for the driving licence, identity card and run licence, plus a
 * check status and remark for the driving and run licences. The identity card has no status or
 * remark field here. Statuses never set read as 0, and strings never set read as null.
 */
package com.calbemex.cxlp.ttwq.model;

public class IdentifyBean {

    public String drivingLicence1;
    public String drivingLicence2;
    public String identityCard1;
    public String identityCard2;
    public String runLicence1;
    public String runLicence2;
    /**
     * This status and drivingCheckRemark match the pair of the same names in ExamInfoBean.
     */
    public int drivingCheckStatus;
    public int runCheckStatus;
    public String runCheckRemark;
    public String drivingCheckRemark;

    public String getDrivingCheckRemark() {
        return drivingCheckRemark;
    }

    public int getDrivingCheckStatus() {
        return drivingCheckStatus;
    }

    public String getDrivingLicence1() {
        return drivingLicence1;
    }

    public String getDrivingLicence2() {
        return drivingLicence2;
    }

    public String getIdentityCard1() {
        return identityCard1;
    }

    public String getIdentityCard2() {
        return identityCard2;
    }

    public String getRunCheckRemark() {
        return runCheckRemark;
    }

    public int getRunCheckStatus() {
        return runCheckStatus;
    }

    public String getRunLicence1() {
        return runLicence1;
    }

    public String getRunLicence2() {
        return runLicence2;
    }

}
