/*
 * Holds the picture, video and text entries that one record carries, grouped as top-level lists
 * plus two nested holders, one for progress items and one for tyre-loss items. All fields are
 * public and each getter only returns its field, so code that fills the object can write the
 * fields directly, and readers get whatever was stored with no copying or checks. Any field never
 * assigned keeps the Java default: null for every list, string and nested holder, and 0 for the
 * int flags. Callers must therefore check for null before iterating a list or reading a nested
 * holder.
 */
package com.calbemex.cxlp.ttwq.model;

import java.util.List;

public class ImagesShowBean {

    /**
     * Plain int with no range check here; it reads 0 when unset, which cannot be told apart from
     * an explicit 0.
     */
    public int affirmIsFull;
    /**
     * Nested holder of per-step text, document and media lists; it is null when absent, so callers
     * of getTtxProgressData need a null check before reaching any of its getters.
     */
    public ttxProgressBean ttxProgressData;
    public tyreLossBean tyreLossData;
    public List<String> carNumberPicsList;
    public List<String> airInflationPicsList;
    public List<String> reportVideoList;//文件举报
    public List<String> ttxCarGroupPhotoList;//全员合照
    public int providerFlag;//包含功能的显示
    public List<String> licenseNumberPicsList;//行驶证图片
    public List<String> mileagePicList;//里程图片

    public int getAffirmIsFull() {
        return affirmIsFull;
    }

    public List<String> getCarNumberPicsList() {
        return carNumberPicsList;
    }

    public List<String> getAirInflationPicsList() {
        return airInflationPicsList;
    }

    public List<String> getReportVideoList() {
        return reportVideoList;
    }

    public List<String> getTtxCarGroupPhotoList() {
        return ttxCarGroupPhotoList;
    }

    public int getProviderFlag() {
        return providerFlag;
    }

    public ttxProgressBean getTtxProgressData() {
        return ttxProgressData;
    }

    public tyreLossBean getTyreLossData() {
        return tyreLossData;
    }

    public List<String> getLicenseNumberPicsList() {
        return licenseNumberPicsList;
    }

    public List<String> getMileagePicList() {
        return mileagePicList;
    }

    /**
     * Each step is split into a single text string and one or more lists; the getters hand back
     * the stored list references, so changes made through a getter change this object.
     */
    public static class ttxProgressBean {

        public String tyreCompareText;//轮胎比对
        public String maintainText;//油质科技
        public String keepText;//涂蜡
        public String tyreRepairText;//轮胎维修
        public String maintainCompareText;//保养比对
        public String annualInspectionPdf;//年检车报告
        public String keepCompareText;//涂蜡比对

        public List<String> airInflationVideo;
        public List<String> connectPics;
        public List<String> tyreCompareVideo;
        public List<String> maintainVideo;
        public List<String> keepVideo;
        public List<String> tyreRepairVideo;
        public List<String> annualInspectionPics;
        public List<String> maintainComparePics;
        public List<String> electricVideo;
        public List<String> keepComparePics;

        public List<String> getAirInflationVideo() {
            return airInflationVideo;
        }

        public List<String> getConnectPics() {
            return connectPics;
        }

        public List<String> getTyreCompareVideo() {
            return tyreCompareVideo;
        }

        public List<String> getMaintainVideo() {
            return maintainVideo;
        }

        public List<String> getKeepVideo() {
            return keepVideo;
        }

        public List<String> getTyreRepairVideo() {
            return tyreRepairVideo;
        }

        public List<String> getAnnualInspectionPics() {
            return annualInspectionPics;
        }

        public List<String> getMaintainComparePics() {
            return maintainComparePics;
        }

        public List<String> getElectricVideo() {
            return electricVideo;
        }

        public List<String> getKeepComparePics() {
            return keepComparePics;
        }

        public String getTyreCompareText() {
            return tyreCompareText;
        }

        public String getMaintainText() {
            return maintainText;
        }

        public String getKeepText() {
            return keepText;
        }

        public String getTyreRepairText() {
            return tyreRepairText;
        }

        public String getMaintainCompareText() {
            return maintainCompareText;
        }

        public String getAnnualInspectionPdf() {
            return annualInspectionPdf;
        }

        public String getKeepCompareText() {
            return keepCompareText;
        }
    }

    /**
     * Pairs one description string with its picture list; either one may be null independently of
     * the other.
     */
    public static class tyreLossBean {

        public String tyreLossText;//胎损报告描述
        public List<String> tyreLossPics;//胎损报告图片

        public List<String> getTyreLossPics() {
            return tyreLossPics;
        }

        public String getTyreLossText() {
            return tyreLossText;
        }

    }
}
