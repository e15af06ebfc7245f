/*
 * Two-level data holder: the outer object carries an int mediateType and one nested mediateBean,
 * which in turn holds two int codes and three lists of strings. No logic ties mediateType to the
 * nested content, and every setter simply stores the reference it is given without copying or
 * checking it.
 */
package com.calbemex.cxlp.ttwq.model;

import java.util.List;

public class TTxMediateBean {

    /**
     * Null until setMediate is called or the field is assigned directly, so callers must check it
     * before reading the nested lists.
     */
    public mediateBean mediate;
    public int mediateType;

    public mediateBean getMediate() {
        return mediate;
    }

    public int getMediateType() {
        return mediateType;
    }

    public void setMediate(mediateBean mediate) {
        this.mediate = mediate;
    }

    public void setMediateType(int mediateType) {
        this.mediateType = mediateType;
    }

    /**
     * Static nested class, so it can be created without an outer TTxMediateBean instance; its int
     * fields read 0 and its lists null until set.
     */
    public static class mediateBean {

        public int departType;
        public int type;
        public List<String> hospitalProve;
        public List<String> mediateAgreement;
        public List<String> smallMediateAgreement;

        public int getDepartType() {
            return departType;
        }

        public List<String> getHospitalProve() {
            return hospitalProve;
        }

        public List<String> getMediateAgreement() {
            return mediateAgreement;
        }

        public List<String> getSmallMediateAgreement() {
            return smallMediateAgreement;
        }

        public int getType() {
            return type;
        }

        public void setDepartType(int departType) {
            this.departType = departType;
        }

        public void setHospitalProve(List<String> hospitalProve) {
            this.hospitalProve = hospitalProve;
        }

        public void setMediateAgreement(List<String> mediateAgreement) {
            this.mediateAgreement = mediateAgreement;
        }

        public void setSmallMediateAgreement(List<String> smallMediateAgreement) {
            this.smallMediateAgreement = smallMediateAgreement;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
