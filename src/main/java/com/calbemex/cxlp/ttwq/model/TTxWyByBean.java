/*
 * Holds two text strings and two string lists under keep names, one list for compare pictures and
 * one for video. Its shape matches TTxWyWxBean field for field; only the names differ.
 */
package com.calbemex.cxlp.ttwq.model;

import java.util.List;

public class TTxWyByBean {

    public List<String> keepComparePics;
    public String keepCompareText;
    public String keepText;
    /**
     * Typed as a list, so it can hold several video entries, unlike the single keepText string.
     */
    public List<String> keepVideo;

    public List<String> getKeepComparePics() {
        return keepComparePics;
    }

    public String getKeepCompareText() {
        return keepCompareText;
    }

    public String getKeepText() {
        return keepText;
    }

    public List<String> getKeepVideo() {
        return keepVideo;
    }

    public void setKeepComparePics(List<String> keepComparePics) {
        this.keepComparePics = keepComparePics;
    }

    public void setKeepCompareText(String keepCompareText) {
        this.keepCompareText = keepCompareText;
    }

    public void setKeepText(String keepText) {
        this.keepText = keepText;
    }

    public void setKeepVideo(List<String> keepVideo) {
        this.keepVideo = keepVideo;
    }
}
