/*
 * Groups patient data in two levels: an outer object with an int type, an int isFull value and a
 * list of patientDetailBean entries, each holding a name, an explanation text and three lists of
 * strings. isFull exists on both levels and nothing here keeps them in step, so each one must be
 * set separately. Setters store the given references without copying them.
 */
package com.calbemex.cxlp.ttwq.model;

import java.util.List;

public class TTxPatientBean {

    public int isFull;
    public int patientType;
    /**
     * Holds the caller's list itself, so adding to the list returned by the getter also changes
     * this bean.
     */
    public List<patientDetailBean> patientDetailHelpProtectList;

    public int getIsFull() {
        return isFull;
    }

    public List<patientDetailBean> getPatientDetailHelpProtectList() {
        return patientDetailHelpProtectList;
    }

    public int getPatientType() {
        return patientType;
    }

    public void setIsFull(int isFull) {
        this.isFull = isFull;
    }

    public void setPatientDetailHelpProtectList(List<patientDetailBean> patientDetailHelpProtectList) {
        this.patientDetailHelpProtectList = patientDetailHelpProtectList;
    }

    public void setPatientType(int patientType) {
        this.patientType = patientType;
    }

    /**
     * Static nested entry type; a new instance has null lists, null strings and isFull 0 until its
     * setters run or its fields are assigned.
     */
    public static class patientDetailBean {

        public int isFull;
        public String patientExplain;
        public String patientName;
        public List<String> patientCertNumPic;
        public List<String> patientDetailPic;
        public List<String> tracePic;

        public int getIsFull() {
            return isFull;
        }

        public List<String> getPatientCertNumPic() {
            return patientCertNumPic;
        }

        public List<String> getPatientDetailPic() {
            return patientDetailPic;
        }

        public String getPatientExplain() {
            return patientExplain;
        }

        public String getPatientName() {
            return patientName;
        }

        public List<String> getTracePic() {
            return tracePic;
        }

        public void setIsFull(int isFull) {
            this.isFull = isFull;
        }

        public void setPatientCertNumPic(List<String> patientCertNumPic) {
            this.patientCertNumPic = patientCertNumPic;
        }

        public void setPatientDetailPic(List<String> patientDetailPic) {
            this.patientDetailPic = patientDetailPic;
        }

        public void setPatientExplain(String patientExplain) {
            this.patientExplain = patientExplain;
        }

        public void setPatientName(String patientName) {
            this.patientName = patientName;
        }

        public void setTracePic(List<String> tracePic) {
            this.tracePic = tracePic;
        }
    }
}
