/*
 * Holds a flag, a driving check status and its remark; ints that were never set read as 0.
 */
package com.calbemex.cxlp.ttwq.model;

public class ExamInfoBean {
    public int flag;
    public String drivingCheckRemark;
    public int drivingCheckStatus;

    public String getDrivingCheckRemark() {
        return drivingCheckRemark;
    }

    public int getDrivingCheckStatus() {
        return drivingCheckStatus;
    }

    public int getFlag() {
        return flag;
    }
}
