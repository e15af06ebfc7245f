/*
 * Has setters but no getters, so readers use the public fields; the PDF entry is one string, while
 * the pictures are a list.
 */
package com.calbemex.cxlp.ttwq.model;

import java.util.List;

public class TTxNjBean {

    public String annualInspectionPdf;
    public List<String> annualInspectionPics;


    public void setAnnualInspectionPdf(String annualInspectionPdf) {
        this.annualInspectionPdf = annualInspectionPdf;
    }

    public void setAnnualInspectionPics(List<String> annualInspectionPics) {
        this.annualInspectionPics = annualInspectionPics;
    }
}
