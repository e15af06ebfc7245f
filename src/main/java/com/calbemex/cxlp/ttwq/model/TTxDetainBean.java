/*
 * Holds a detain record as an int type code and a free-text detail; the type starts at 0 and the
 * detail at null until they are set.
 */
package com.calbemex.cxlp.ttwq.model;

/**
 *  扣留传对
 */
public class TTxDetainBean {

    public int detainType; //类型
    public String detainDetail;//详细

    public int getDetainType() {
        return detainType;
    }

    public void setDetainType(int detainType) {
        this.detainType = detainType;
    }

    public String getDetainDetail() {
        return detainDetail;
    }

    public void setDetainDetail(String detainDetail) {
        this.detainDetail = detainDetail;
    }
}
