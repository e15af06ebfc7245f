/*
 * Holds two picture fields as plain strings that this class neither parses nor checks.
 */
package com.calbemex.cxlp.ttwq.model;

public class AffirmMessFinishBean {

    public String patientPics;
    public String legworkerPics;

    public String getLegworkerPics() {
        return legworkerPics;
    }

    public String getPatientPics() {
        return patientPics;
    }

}
