/*
 * Holds what is submitted at the on-site estimate stage of a service: send-car and damage type
 * codes, goods and damage text, photo keys and a service id. Single photos travel as one string
 * each, while damage photos travel as lists. All fields are public, with getters only.
 */
package com.calbemex.cxlp.ttwq.model;

import java.util.List;

/**
 * 现场预估阶段提交信息
 */
public class ServicePreInfoBean {


    /**
     * getSendCarType : 1
     * damageType : 1
     * serviceGoodsName : 葫芦电工灯泡一箱子，灯线一轱辘，电线50米，6A开关一个，双赢电工灯泡两箱子，一个六方梅花螺丝刀，
     * damageText : 2车轮着地
     * patientPics : M00/B4/F7/cKgCnFpJOPSAbNWYAAALD2C4HmE964.jpg
     * legWorkerPics : M00/B4/F7/cKgCnFpJOPSAbNWYAAALD2C4HmE964.jpg
     * serviceId : 86615b8f-a0b8-407a-af02-2f1ec5e9a0ba
     * damageImgList : ["M00/B4/F7/cKgCnFpJOPSAbNWYAAALD2C4HmE964.jpg","M00/B4/F7/cKgCnFpJOPSAbNWYAAALD2C4HmE964.jpg"]
     * damagedPicsList : ["M00/B4/F7/cKgCnFpJOPSAbNWYAAALD2C4HmE964.jpg","M00/B4/F7/cKgCnFpJOPSAbNWYAAALD2C4HmE964.jpg"]
     */

    public int getSendCarType;
    public int damageType;
    public String serviceGoodsName;
    public String damageText;
    public String patientPics;
    public String legWorkerPics;
    public String serviceId;
    /**
     * damageImgList and damagedPicsList are separate lists that this class never creates, so
     * either is null until a value is assigned.
     */
    public List<String> damageImgList;
    public List<String> damagedPicsList;

    /**
     * The getter keeps the field name getSendCarType and adds the usual get prefix, so bean-style
     * tooling sees a property named getSendCarType.
     */
    public int getGetSendCarType() {
        return getSendCarType;
    }

    public int getDamageType() {
        return damageType;
    }

    public String getServiceGoodsName() {
        return serviceGoodsName;
    }

    public String getDamageText() {
        return damageText;
    }

    public String getPatientPics() {
        return patientPics;
    }

    public String getLegWorkerPics() {
        return legWorkerPics;
    }

    public String getServiceId() {
        return serviceId;
    }

    public List<String> getDamageImgList() {
        return damageImgList;
    }

    public List<String> getDamagedPicsList() {
        return damagedPicsList;
    }
}
