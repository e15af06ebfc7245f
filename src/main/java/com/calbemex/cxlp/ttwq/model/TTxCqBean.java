/*
 * Holds the inflation evidence for a service: a list of connection photos and a list of inflation
 * video keys, each with plain getters and setters that store the given list reference without
 * copying.
 */
package com.calbemex.cxlp.ttwq.model;

import java.util.List;

/**
 *  充气需要的图片和视频
 */
public class TTxCqBean {

    public List<String> connectPics;//充气连接图片
    public List<String> airInflationVideo;//充气视频

    public List<String> getConnectPics() {
        return connectPics;
    }

    public void setConnectPics(List<String> connectPics) {
        this.connectPics = connectPics;
    }

    public List<String> getAirInflationVideo() {
        return airInflationVideo;
    }

    public void setAirInflationVideo(List<String> airInflationVideo) {
        this.airInflationVideo = airInflationVideo;
    }
}
