/*
 * Plain holder for one text string and one list of string entries under tyreLoss names; the fields
 * are public, so callers can skip the accessors and read or write them directly.
 */
package com.calbemex.cxlp.ttwq.model;

import java.util.List;

public class TTxLtssBean {

    public List<String> tyreLossPics;
    public String tyreLossText;

    public List<String> getTyreLossPics() {
        return tyreLossPics;
    }

    public String getTyreLossText() {
        return tyreLossText;
    }

    public void setTyreLossPics(List<String> tyreLossPics) {
        this.tyreLossPics = tyreLossPics;
    }

    public void setTyreLossText(String tyreLossText) {
        this.tyreLossText = tyreLossText;
    }
}
