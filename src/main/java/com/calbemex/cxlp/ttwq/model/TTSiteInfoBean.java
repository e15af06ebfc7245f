/*
 * Models a full site-information record as five sections: accident, intervention, protection,
 * agency and compensation, each a nested static bean with public fields and getters only. The
 * outer bean holds one reference per section, so a section missing from the source stays null and
 * callers must check it before reading its fields. Photo data appears both as lists and as single
 * strings.
 */
package com.calbemex.cxlp.ttwq.model;

import java.util.List;

public class TTSiteInfoBean {

    public AccidentDetailBean accidentDetail;
    public InterventionDetailBean interventionDetail;
    public ProtectDetailBean protectDetail;
    public AgencyDetailBean agencyDetail;
    public CompensateDetailBean compensateDetail;

    public AccidentDetailBean getAccidentDetail() {
        return accidentDetail;
    }

    public InterventionDetailBean getInterventionDetail() {
        return interventionDetail;
    }

    public ProtectDetailBean getProtectDetail() {
        return protectDetail;
    }

    public AgencyDetailBean getAgencyDetail() {
        return agencyDetail;
    }

    public CompensateDetailBean getCompensateDetail() {
        return compensateDetail;
    }

    /**
     * Accident section: booking time, contact, service type, and the chosen provider with its
     * price, all held as strings.
     */
    public static class AccidentDetailBean {

        public String subscribeTime;
        public String mobile;
        public String serviceType;
        public String providerName;
        /**
         * providerPrice is text, so any numeric use needs parsing by the caller.
         */
        public String providerPrice;
        public String name;

        public String getSubscribeTime() {
            return subscribeTime;
        }

        public String getMobile() {
            return mobile;
        }

        public String getServiceType() {
            return serviceType;
        }

        public String getProviderName() {
            return providerName;
        }

        public String getProviderPrice() {
            return providerPrice;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Intervention section: when the request was made, the legwork name and mobile, and the goods
     * requested, all as strings.
     */
    public static class InterventionDetailBean {

        public String proposerTime;
        public String legworkMobile;
        public String legworkName;
        public String proposerGoods;

        public String getProposerTime() {
            return proposerTime;
        }

        public String getLegworkMobile() {
            return legworkMobile;
        }

        public String getLegworkName() {
            return legworkName;
        }

        public String getProposerGoods() {
            return proposerGoods;
        }
    }

    /**
     * Protection section: the provider name plus two image lists, the scene pictures and the user
     * certificate details.
     */
    public static class ProtectDetailBean {

        public String providerName;
        public List<String> scenePicsList;
        public List<String> userCertificateDetail;

        public String getProviderName() {
            return providerName;
        }

        public List<String> getScenePicsList() {
            return scenePicsList;
        }

        public List<String> getUserCertificateDetail() {
            return userCertificateDetail;
        }
    }

    /**
     * The agency section holds only a certificate image list. It shares the field name
     * userCertificateDetail with ProtectDetailBean but is a separate class, so one cannot be used
     * in place of the other.
     */
    public static class AgencyDetailBean {
        /**
         * userCertificateDetail : ["M00/0D/C5/cKgCpFj8Bj6AEpl2AAQU6Q8ic-s009.jpg"]
         */

        public List<String> userCertificateDetail;

        public List<String> getUserCertificateDetail() {
            return userCertificateDetail;
        }
    }

    /**
     * The compensation section mirrors most of SiteInfoCheckBean's fields, but it holds type as a
     * String and has no paymentType flag, so it is not interchangeable with that class.
     */
    public static class CompensateDetailBean {

        public String accidentDescribe;
        public String patientPhone;
        public String paymentTypeName;
        public AccidentImagesBackBean accidentImagesBack;
        public String type;
        public String licenseNumber;
        /**
         * compensatePrice and type are strings, so callers that compare or add them must parse
         * them first.
         */
        public String compensatePrice;
        public String certNum;
        /**
         * patientPics and clientPics are single strings, not lists.
         */
        public String patientPics;
        public String clientPics;

        public String getAccidentDescribe() {
            return accidentDescribe;
        }

        public String getPatientPhone() {
            return patientPhone;
        }

        public String getPaymentTypeName() {
            return paymentTypeName;
        }

        public AccidentImagesBackBean getAccidentImagesBack() {
            return accidentImagesBack;
        }

        public String getType() {
            return type;
        }

        public String getLicenseNumber() {
            return licenseNumber;
        }

        public String getCompensatePrice() {
            return compensatePrice;
        }



        public String getCertNum() {
            return certNum;
        }

        public String getPatientPics() {
            return patientPics;
        }

        public String getClientPics() {
            return clientPics;
        }

        /**
         * Nested inside CompensateDetailBean, it has the same seven category lists as
         * SiteInfoCheckBean.AccidentImagesBackBean but is a distinct type, so converting between
         * them means copying each list field.
         */
        public static class AccidentImagesBackBean {
            /**
             * actionImages1 : ["M00/0D/C5/cKgCpFj8Bj6AHnzMAAQU6Q8ic-s009.jpg"]
             * legworkCarImages2 : ["M00/0D/C5/cKgCpFj8Bj6AHeJzAAQU6Q8ic-s009.jpg"]
             * carAppearanceImages3 : ["M00/0D/C5/cKgCpFj8Bj6AONOeAAQU6Q8ic-s009.jpg"]
             * carNumImages4 : ["M00/0D/C5/cKgCpFj8Bj6AV0KXAAQU6Q8ic-s009.jpg"]
             * hurtImages5 : ["M00/0D/C5/cKgCpFj8Bj6AVQjZAAQU6Q8ic-s009.jpg"]
             * carDamageImages6 : ["M00/0D/C5/cKgCpFj8Bj6AR0DNAAQU6Q8ic-s009.jpg"]
             * dutyImages7 : ["M00/0D/C5/cKgCpFj8Bj6AevEtAAQU6Q8ic-s009.jpg"]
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
}
