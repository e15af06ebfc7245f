/*
 * Same shape as TTxWyByBean but with maintain names: two text strings and two string lists, each
 * stored by reference through plain setters with no validation.
 */
package com.calbemex.cxlp.ttwq.model;

import java.util.List;

public class TTxWyWxBean {

    /**
     * The getter hands back this same list, so a caller that edits it changes the bean's contents
     * without calling a setter.
     */
    public List<String> maintainComparePics;
    public String maintainCompareText;
    public String maintainText;
    public List<String> maintainVideo;

    public List<String> getMaintainComparePics() {
        return maintainComparePics;
    }

    public String getMaintainCompareText() {
        return maintainCompareText;
    }

    public String getMaintainText() {
        return maintainText;
    }

    public List<String> getMaintainVideo() {
        return maintainVideo;
    }

    public void setMaintainComparePics(List<String> maintainComparePics) {
        this.maintainComparePics = maintainComparePics;
    }

    public void setMaintainCompareText(String maintainCompareText) {
        this.maintainCompareText = maintainCompareText;
    }

    public void setMaintainText(String maintainText) {
        this.maintainText = maintainText;
    }

    public void setMaintainVideo(List<String> maintainVideo) {
        this.maintainVideo = maintainVideo;
    }
}
