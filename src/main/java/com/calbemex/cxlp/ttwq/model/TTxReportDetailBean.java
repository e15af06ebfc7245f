/*
 * Pairs an int liabilityReportType with a list of string entries; the int reads 0 and the list
 * null until the setters run or the public fields are assigned.
 */
package com.calbemex.cxlp.ttwq.model;

import java.util.List;

public class TTxReportDetailBean {

    public int liabilityReportType;
    public List<String> liabilityReportDetailList;

    public List<String> getLiabilityReportDetailList() {
        return liabilityReportDetailList;
    }

    public int getLiabilityReportType() {
        return liabilityReportType;
    }

    public void setLiabilityReportDetailList(List<String> liabilityReportDetailList) {
        this.liabilityReportDetailList = liabilityReportDetailList;
    }

    public void setLiabilityReportType(int liabilityReportType) {
        this.liabilityReportType = liabilityReportType;
    }
}
