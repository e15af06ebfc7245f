/*
 * Holds a vocational check result, a status int with its remark string, plus two string lists for
 * two licence categories; unset lists read null and an unset status reads 0.
 */
package com.calbemex.cxlp.ttwq.model;

import java.util.List;

public class JobLicenceBean {

    public String vocationalCheckRemark;
    public int vocationalCheckStatus;
    public List<String> insuranceIndustry;
    public List<String> maintenanceMechanic;

    public String getVocationalCheckRemark() {
        return vocationalCheckRemark;
    }

    public int getVocationalCheckStatus() {
        return vocationalCheckStatus;
    }

    public List<String> getInsuranceIndustry() {
        return insuranceIndustry;
    }

    public List<String> getMaintenanceMechanic() {
        return maintenanceMechanic;
    }
}
