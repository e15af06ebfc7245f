/*
 * Holds the scene-handling detail of one record: a compensation price, picture and document lists
 * for both parties, and nested beans for mediation, payment, rescue, patient help and detention.
 * Every class here only stores values and returns them through getters. There are no setters, so
 * the object is filled and changed only through its public fields. Picture data is mixed, some as
 * List<String> and some as a single String, so callers must treat each field by its declared type.
 * None of these classes implements Serializable.
 */
package com.calbemex.cxlp.ttwq.model;

import java.util.List;

public class SceneMessDetailBean {

    /**
     * consultWithType is a bare int. No constants or checks here restrict it, and nothing here
     * uses it to choose which nested detail beans are filled.
     */
    public int consultWithType;
    /**
     * A String here but a double in SceneMessShowBean, so copying between the two needs parsing
     * that copes with null and non-numeric text.
     */
    public String compensatePrice;
    public MediateDetailBean mediateDetail;
    public PaymentDetailBean paymentDetail;        //赔偿明细
    public List<String> identPicsList;
    public List<String> liabilityReportList;
    public List<String> sceneMeasurePicsList;
    /**
     * These collision fields hold one String each, while the neighbouring picture fields are
     * lists; multiple entries inside one String are not split here.
     */
    public String collidingPartsPics;
    public String meCollisionPics;
    public List<String> thirdIdentPicsList;
    public List<String> thirdRunPicsList;
    public List<String> thirdDrivePicsList;
    public String thirdCollisionPics;
    public String thirdCollidingPartsPics;
    public RescueDetailBean rescueDetail; //拖车明细
    public PatientDetailBean patientDetail;    //人伤求助
    /**
     * This field is a DetainDetailBean, and that bean has its own String field also named
     * detainDetail, so getDetainDetail().getDetainDetail() reads the inner text.
     */
    public DetainDetailBean detainDetail;
    public List<String> drivePicsList;
    public List<String> runPicsList;
    public List<String> paymentReceiptList;


    public int getConsultWithType() {
        return consultWithType;
    }


    public String getCompensatePrice() {
        return compensatePrice;
    }


    public MediateDetailBean getMediateDetail() {
        return mediateDetail;
    }


    public List<String> getIdentPicsList() {
        return identPicsList;
    }


    public List<String> getLiabilityReportList() {
        return liabilityReportList;
    }


    public String getMeCollisionPics() {
        return meCollisionPics;
    }


    public List<String> getThirdIdentPicsList() {
        return thirdIdentPicsList;
    }


    public String getCollidingPartsPics() {
        return collidingPartsPics;
    }


    public PaymentDetailBean getPaymentDetail() {
        return paymentDetail;
    }


    public List<String> getThirdRunPicsList() {
        return thirdRunPicsList;
    }


    public List<String> getThirdDrivePicsList() {
        return thirdDrivePicsList;
    }


    public String getThirdCollisionPics() {
        return thirdCollisionPics;
    }


    public String getThirdCollidingPartsPics() {
        return thirdCollidingPartsPics;
    }


    public DetainDetailBean getDetainDetail() {
        return detainDetail;
    }


    public List<String> getSceneMeasurePicsList() {
        return sceneMeasurePicsList;
    }


    public List<String> getDrivePicsList() {
        return drivePicsList;
    }


    public List<String> getRunPicsList() {
        return runPicsList;
    }

    public PatientDetailBean getPatientDetail() {
        return patientDetail;
    }


    public List<String> getPaymentReceiptList() {
        return paymentReceiptList;
    }


    public RescueDetailBean getRescueDetail() {
        return rescueDetail;
    }


    /**
     * isFull is an int kept separately from rescueType and from the nested rescue lists; nothing
     * checks whether those lists are filled when it is set.
     */
    public static class RescueDetailBean {

        public int isFull;
        public RescueBean rescue;
        public int rescueType;


        public int getIsFull() {
            return isFull;
        }


        public RescueBean getRescue() {
            return rescue;
        }


        public int getRescueType() {
            return rescueType;
        }

        public static class RescueBean {
            public List<String> rescueInvoiceList;
            public List<String> rescuePicsList;


            public List<String> getRescueInvoiceList() {
                return rescueInvoiceList;
            }


            public List<String> getRescuePicsList() {
                return rescuePicsList;
            }

        }
    }


    public static class DetainDetailBean {

        public String detainDetail;
        public int detainType;


        public String getDetainDetail() {
            return detainDetail;
        }


        public int getDetainType() {
            return detainType;
        }

    }

    /**
     * mediateType on this bean and type plus departType on MediateBean are separate ints, with no
     * link enforced between them.
     */
    public static class MediateDetailBean {

        public MediateBean mediate;
        public int mediateType;


        public MediateBean getMediate() {
            return mediate;
        }


        public int getMediateType() {
            return mediateType;
        }

        public static class MediateBean {

            public int departType;
            public int type;
            public List<String> hospitalProve;
            public List<String> smallMediateAgreement;


            public int getDepartType() {
                return departType;
            }


            public List<String> getHospitalProve() {
                return hospitalProve;
            }


            public List<String> getSmallMediateAgreement() {
                return smallMediateAgreement;
            }


            public int getType() {
                return type;
            }
        }
    }

    /**
     * alipay and bank may both be set or both be null. Nothing here ties paymentType to which of
     * them carries data, so readers should check each for null before using it.
     */
    public static class PaymentDetailBean {

        public int paymentType;
        public AlipayBean alipay;
        public BankBean bank;


        public int getPaymentType() {
            return paymentType;
        }


        public AlipayBean getAlipay() {
            return alipay;
        }


        public BankBean getBank() {
            return bank;
        }

        public static class AlipayBean {

            public String name;
            public String alipayAccount;


            public String getName() {
                return name;
            }


            public String getAlipayAccount() {
                return alipayAccount;
            }

        }

        /**
         * bankId is an int while cardNumber is a String, so card numbers keep leading zeros that
         * an int would drop.
         */
        public static class BankBean {

            public String name;
            public String mobile;
            public String bankBranch;
            public int bankId;
            public String cardNumber;
            public String bankName;


            public String getName() {
                return name;
            }


            public String getMobile() {
                return mobile;
            }


            public String getBankBranch() {
                return bankBranch;
            }


            public int getBankId() {
                return bankId;
            }


            public String getCardNumber() {
                return cardNumber;
            }


            public String getBankName() {
                return bankName;
            }

        }
    }

    /**
     * isFull appears at two levels, on this bean and on each list entry. The two are stored
     * independently, so one being set says nothing about the other.
     */
    public static class PatientDetailBean {

        public int isFull;
        public int patientType;
        public List<PatientDetailHelpProtectListBean> patientDetailHelpProtectList;


        public int getIsFull() {
            return isFull;
        }


        public int getPatientType() {
            return patientType;
        }


        public List<PatientDetailHelpProtectListBean> getPatientDetailHelpProtectList() {
            return patientDetailHelpProtectList;
        }

        /**
         * Each entry has three separate picture lists. Any of them can be null when not provided,
         * since the getters return the fields unchanged.
         */
        public static class PatientDetailHelpProtectListBean {

            public String patientName;
            public String patientExplain;
            public int isFull;
            public List<String> patientCertNumPic;
            public List<String> patientDetailPic;
            public List<String> tracePic;


            public String getPatientName() {
                return patientName;
            }


            public String getPatientExplain() {
                return patientExplain;
            }


            public int getIsFull() {
                return isFull;
            }


            public List<String> getPatientCertNumPic() {
                return patientCertNumPic;
            }


            public List<String> getPatientDetailPic() {
                return patientDetailPic;
            }


            public List<String> getTracePic() {
                return tracePic;
            }

        }
    }
}
