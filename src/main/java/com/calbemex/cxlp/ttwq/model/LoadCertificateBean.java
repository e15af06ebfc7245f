/*
 * Holds one list of certificate picture strings, which stays null until set.
 */
package com.calbemex.cxlp.ttwq.model;

import java.util.List;

public class LoadCertificateBean {

    public List<String> certificatePictureList;

    public List<String> getCertificatePictureList() {
        return certificatePictureList;
    }

}
