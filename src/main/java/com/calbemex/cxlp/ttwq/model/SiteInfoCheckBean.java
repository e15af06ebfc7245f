/*
 * Read-only view of on-site information for checking: payment, licence, provider, certificate,
 * compensation amount, description, contact and photos. The accident photos are split into seven
 * numbered category lists in a nested bean. All fields are public with getters only, so values
 * arrive by direct field assignment, and nothing is validated or derived here.
 */
package com.calbemex.cxlp.ttwq.model;

import java.util.List;

/**
 * 现场信息
 */
public class SiteInfoCheckBean {

    public String paymentTypeName;
    /**
     * paymentType is a boolean kept beside a separate display name. Its getter uses the get prefix
     * rather than is, which bean tools still read as the property paymentType.
     */
    public boolean paymentType;
    public String licenseNumber;
    public String providerName;
    public String certNum;
    /**
     * compensatePrice is kept as a String, so any arithmetic on it needs parsing by the caller and
     * can fail on a non-numeric value.
     */
    public String compensatePrice;
    /**
     * clientPics and patientPics are single strings, unlike the category lists in
     * accidentImagesBack.
     */
    public String clientPics;
    public String accidentDescribe;
    public String patientPhone;
    public AccidentImagesBackBean accidentImagesBack;
    public String patientPics;
    /**
     * type is an int here, whereas the compensation section in TTSiteInfoBean holds type as a
     * String.
     */
    public int type;

    public boolean getPaymentType() {
        return paymentType;
    }

    public String getPaymentTypeName() {
        return paymentTypeName;
    }

    public String getLicenseNumber() {
        return licenseNumber;
    }

    public String getProviderName() {
        return providerName;
    }

    public String getCertNum() {
        return certNum;
    }

    public String getCompensatePrice() {
        return compensatePrice;
    }

    public String getClientPics() {
        return clientPics;
    }

    public String getAccidentDescribe() {
        return accidentDescribe;
    }

    public String getPatientPhone() {
        return patientPhone;
    }

    public AccidentImagesBackBean getAccidentImagesBack() {
        return accidentImagesBack;
    }

    public String getPatientPics() {
        return patientPics;
    }

    public int getType() {
        return type;
    }

    /**
     * Each list holds photo keys for one numbered category. A list absent from the source stays
     * null, so callers must check it before iterating.
     */
    public static class AccidentImagesBackBean {
        /**
         * actionImages1 : ["M00/B4/F7/cKgCnFpJOPSAbNWYAAALD2C4HmE964.jpg","M00/B4/F7/cKgCnFpJOPSAbNWYAAALD2C4HmE964.jpg"]
         * legworkCarImages2 : ["M00/B4/F7/cKgCnFpJOPSAbNWYAAALD2C4HmE964.jpg","M00/B4/F7/cKgCnFpJOPSAbNWYAAALD2C4HmE964.jpg"]
         * carAppearanceImages3 : ["M00/B4/F7/cKgCnFpJOPSAbNWYAAALD2C4HmE964.jpg","M00/B4/F7/cKgCnFpJOPSAbNWYAAALD2C4HmE964.jpg"]
         * carNumImages4 : ["M00/B4/F7/cKgCnFpJOPSAbNWYAAALD2C4HmE964.jpg","M00/B4/F7/cKgCnFpJOPSAbNWYAAALD2C4HmE964.jpg"]
         * hurtImages5 : ["M00/B4/F7/cKgCnFpJOPSAbNWYAAALD2C4HmE964.jpg","M00/B4/F7/cKgCnFpJOPSAbNWYAAALD2C4HmE964.jpg"]
         * carDamageImages6 : ["M00/B4/F7/cKgCnFpJOPSAbNWYAAALD2C4HmE964.jpg","M00/B4/F7/cKgCnFpJOPSAbNWYAAALD2C4HmE964.jpg"]
         * dutyImages7 : ["M00/B4/F7/cKgCnFpJOPSAbNWYAAALD2C4HmE964.jpg","M00/B4/F7/cKgCnFpJOPSAbNWYAAALD2C4HmE964.jpg"]
         */

        public List<String> actionImages1;
        public List<String> legworkCarImages2;
        public List<String> carAppearanceImages3;
        public List<String> carNumImages4;
        public List<String> hurtImages5;
        public List<String> carDamageImages6;
        public List<String> dutyImages7;

        public List<String> getActionImages1() {
            return actionImages1;
        }

        public List<String> getLegworkCarImages2() {
            return legworkCarImages2;
        }

        public List<String> getCarAppearanceImages3() {
            return carAppearanceImages3;
        }

        public List<String> getCarNumImages4() {
            return carNumImages4;
        }

        public List<String> getHurtImages5() {
            return hurtImages5;
        }

        public List<String> getCarDamageImages6() {
            return carDamageImages6;
        }

        public List<String> getDutyImages7() {
            return dutyImages7;
        }
    }
}
