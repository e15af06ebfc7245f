/*
 * Carries nine per-service integer counts for a finished-service summary, one public int per
 * service kind with a matching getter. There are no setters, so the fields are written directly,
 * and any count left unset stays 0.
 */
package com.calbemex.cxlp.ttwq.model;

/**
 * 服务完成情况统计
 */
public class ServiceFinishDetailBean {
    /**
     * serviceCodeCancel : 1
     * accessProvider : 2
     * affirmMessFinish : 3
     * helpProtect : 4
     * annualInspection : 5
     * tireLoss : 6
     * smallLosses : 7
     * affirm : 8
     * reportCarInformation : 9
     */

    public int serviceCodeCancel;
    /**
     * Because every count is a primitive int, none can be null, so a caller cannot tell a missing
     * count from a real zero.
     */
    public int accessProvider;
    public int affirmMessFinish;
    public int helpProtect;
    public int annualInspection;
    public int tireLoss;
    public int smallLosses;
    public int affirm;
    public int reportCarInformation;

    public int getServiceCodeCancel() {
        return serviceCodeCancel;
    }

    public int getAccessProvider() {
        return accessProvider;
    }

    public int getAffirmMessFinish() {
        return affirmMessFinish;
    }

    public int getHelpProtect() {
        return helpProtect;
    }

    public int getAnnualInspection() {
        return annualInspection;
    }

    public int getTireLoss() {
        return tireLoss;
    }

    public int getSmallLosses() {
        return smallLosses;
    }

    public int getAffirm() {
        return affirm;
    }

    public int getReportCarInformation() {
        return reportCarInformation;
    }
}
