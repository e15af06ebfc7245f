/*
 * Holds the electric-service evidence: a list of connection photos and a list of charge-check
 * video keys, with getters and setters that store list references without copying.
 */
package com.calbemex.cxlp.ttwq.model;

import java.util.List;

/**
 *  电动的传对
 */
public class TTxDdBean {
    public List<String> connectPics;//接电图片
    public List<String> electricVideo;//电量检测视频

    public List<String> getConnectPics() {
        return connectPics;
    }

    public void setConnectPics(List<String> connectPics) {
        this.connectPics = connectPics;
    }

    public List<String> getElectricVideo() {
        return electricVideo;
    }

    public void setElectricVideo(List<String> electricVideo) {
        this.electricVideo = electricVideo;
    }
}
