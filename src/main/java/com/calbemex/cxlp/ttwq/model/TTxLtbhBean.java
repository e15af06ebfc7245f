/*
 * Holds tyre-repair evidence: a repair video list with its text, and a comparison video list with
 * its text. It has setters only, so readers access the public fields directly, and unset fields
 * stay null.
 */
package com.calbemex.cxlp.ttwq.model;

import java.util.List;

/**
 *  轮胎爆胎传对
 */
public class TTxLtbhBean {
    public List<String> tyreRepairVideo;//补胎视频
    public String tyreRepairText;//补胎文字
    public List<String> tyreCompareVideo;//比较视频
    public String tyreCompareText;//比较文字

    public void setTyreRepairVideo(List<String> tyreRepairVideo) {
        this.tyreRepairVideo = tyreRepairVideo;
    }

    public void setTyreRepairText(String tyreRepairText) {
        this.tyreRepairText = tyreRepairText;
    }

    public void setTyreCompareVideo(List<String> tyreCompareVideo) {
        this.tyreCompareVideo = tyreCompareVideo;
    }

    public void setTyreCompareText(String tyreCompareText) {
        this.tyreCompareText = tyreCompareText;
    }
}
