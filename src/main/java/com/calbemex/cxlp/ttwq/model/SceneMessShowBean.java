/*
 * Holds the values shown for one scene record: descriptions, signatures, payment details, document
 * and picture lists, and a list of patient entries. Fields are only stored and returned by
 * getters, with no setters or checks.
 */
package com.calbemex.cxlp.ttwq.model;

import java.util.List;

public class SceneMessShowBean {

    public String accidentDescribe;  //赔偿说辞
    public String bankName;
    public List<String> bothAccidentAssessmentList;  //交通事故责任认定书
    public List<String> bothAccidentAssessmentPicsList;     //现场勘察及照片
    public String cardNum;
    public List<String> carDamageAssessmentList;    //车辆定损单
    public List<String> carDamagePicsList;
    public String carOwnerSign;
    public String collidingPartsPics;
    public List<String> accidentAssessmentList; //交通事故认定书
    /**
     * A double here, unlike the String compensatePrice in SceneMessDetailBean, so binary rounding
     * can show when it is added or printed without formatting.
     */
    public double compensatePrice;  //预计赔偿价格
    public List<String> accidentAssessmentPicsList;  //事故现场照片
    public String paymentName;
    public int providerId;
    /**
     * The third party's run and drive pictures share one list here, whereas SceneMessDetailBean
     * keeps thirdRunPicsList and thirdDrivePicsList apart.
     */
    public List<String> thirdRunDrivePicsList;
    public String thirdSign;
    public int type;
    public String payNum;
    /**
     * paymentType is an int stored beside bankName, cardNum, paymentName and payNum; nothing here
     * clears or checks those fields by type.
     */
    public int paymentType;
    public List<String> accidentLiabilityReportList;
    /**
     * Patient entries here are a flat list of ItemsBean, not the PatientDetailBean used by
     * SceneMessDetailBean.
     */
    public List<ItemsBean> patientDetail;


    public String getAccidentDescribe() {
        return accidentDescribe;
    }


    public List<String> getAccidentLiabilityReportList() {
        return accidentLiabilityReportList;
    }


    public String getBankName() {
        return bankName;
    }


    public List<String> getBothAccidentAssessmentList() {
        return bothAccidentAssessmentList;
    }


    public List<String> getBothAccidentAssessmentPicsList() {
        return bothAccidentAssessmentPicsList;
    }


    public String getCardNum() {
        return cardNum;
    }


    public List<String> getCarDamageAssessmentList() {
        return carDamageAssessmentList;
    }


    public List<String> getCarDamagePicsList() {
        return carDamagePicsList;
    }


    public String getCarOwnerSign() {
        return carOwnerSign;
    }


    public String getCollidingPartsPics() {
        return collidingPartsPics;
    }


    public List<String> getAccidentAssessmentList() {
        return accidentAssessmentList;
    }


    public double getCompensatePrice() {
        return compensatePrice;
    }


    public List<String> getAccidentAssessmentPicsList() {
        return accidentAssessmentPicsList;
    }


    public String getPaymentName() {
        return paymentName;
    }


    public int getProviderId() {
        return providerId;
    }


    public List<String> getThirdRunDrivePicsList() {
        return thirdRunDrivePicsList;
    }


    public String getThirdSign() {
        return thirdSign;
    }


    public int getType() {
        return type;
    }


    public String getPayNum() {
        return payNum;
    }


    public int getPaymentType() {
        return paymentType;
    }


    public List<ItemsBean> getPatientDetail() {
        return patientDetail;
    }


    /**
     * Unrelated to ItemsBean in OrderListInfo despite the shared simple name; qualify it by its
     * enclosing class to avoid mixing them up. patientCertNum is a String, so leading zeros and
     * letters are kept.
     */
    public static class ItemsBean {

        public String patientName;
        public String patientMobile;
        public String patientCertNum;
        public List<String> patientDetailPic;


        public String getPatientName() {
            return patientName;
        }


        public String getPatientMobile() {
            return patientMobile;
        }


        public String getPatientCertNum() {
            return patientCertNum;
        }


        public List<String> getPatientDetailPic() {
            return patientDetailPic;
        }

    }
}
