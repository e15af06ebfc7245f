/*
 * Holds one accident record as text: party and injured-person ids plus references to photos,
 * licences, loss orders, liability, mediation, judgment and claim documents. Every field is a
 * public String with a matching getter and no setter, so values are written straight into the
 * fields and read back unchanged, and any field never set reads as null.
 */
package com.calbemex.cxlp.ttwq.model;

public class AccidentAgencyDetailBean {

    public String vehicleLicense;
    public String sitePhotos;
    /**
     * The field and its getter both keep the spelling vehicleDriversLicens, so renaming either one
     * changes the property name that readers of this class see.
     */
    public String vehicleDriversLicens;
    public String injuredPersonnel;
    public String partyId;
    public String lossAssessmentPhotos;
    public String injuryLossAssessmentData;
    public String responsibilityConfirmation;
    public String judgment;
    public String lossOrder;
    public String thirdPartyLossOrder;
    public String trafficAccidentConciliation;
    public String proofOfClaim;
    public String judicialExpertiseReport;
    public String onSiteMediationAgreement;
    /**
     * Kept apart from injuredPersonnel, and nothing here checks that the two values belong
     * together.
     */
    public String injuredPersonnelId;

    public String getInjuredPersonnel() {
        return injuredPersonnel;
    }

    public String getInjuredPersonnelId() {
        return injuredPersonnelId;
    }

    public String getInjuryLossAssessmentData() {
        return injuryLossAssessmentData;
    }

    public String getJudgment() {
        return judgment;
    }

    public String getJudicialExpertiseReport() {
        return judicialExpertiseReport;
    }

    public String getLossAssessmentPhotos() {
        return lossAssessmentPhotos;
    }

    public String getLossOrder() {
        return lossOrder;
    }

    public String getOnSiteMediationAgreement() {
        return onSiteMediationAgreement;
    }

    public String getPartyId() {
        return partyId;
    }

    public String getProofOfClaim() {
        return proofOfClaim;
    }

    public String getResponsibilityConfirmation() {
        return responsibilityConfirmation;
    }

    public String getSitePhotos() {
        return sitePhotos;
    }

    public String getThirdPartyLossOrder() {
        return thirdPartyLossOrder;
    }

    public String getTrafficAccidentConciliation() {
        return trafficAccidentConciliation;
    }

    public String getVehicleDriversLicens() {
        return vehicleDriversLicens;
    }

    public String getVehicleLicense() {
        return vehicleLicense;
    }

}
