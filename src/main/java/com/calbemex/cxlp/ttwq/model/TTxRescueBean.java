/*
 * The outer object holds two int codes, rescueType and isFull, and one nested rescueBean with two
 * string lists for invoices and pictures; all values are stored as given, with no checks.
 */
package com.calbemex.cxlp.ttwq.model;

import java.util.List;

public class TTxRescueBean {
    public rescueBean rescue;
    public int rescueType;
    public int isFull;

    public int getIsFull() {
        return isFull;
    }

    public rescueBean getRescue() {
        return rescue;
    }

    public int getRescueType() {
        return rescueType;
    }

    public void setIsFull(int isFull) {
        this.isFull = isFull;
    }

    public void setRescue(rescueBean rescue) {
        this.rescue = rescue;
    }

    public void setRescueType(int rescueType) {
        this.rescueType = rescueType;
    }

    /**
     * Static nested holder whose two lists start null, so a bean that was never filled must be
     * null-checked before it is iterated.
     */
    public static class rescueBean {

        public List<String> rescueInvoiceList;
        public List<String> rescuePicsList;

        public List<String> getRescueInvoiceList() {
            return rescueInvoiceList;
        }

        public List<String> getRescuePicsList() {
            return rescuePicsList;
        }

        public void setRescueInvoiceList(List<String> rescueInvoiceList) {
            this.rescueInvoiceList = rescueInvoiceList;
        }

        public void setRescuePicsList(List<String> rescuePicsList) {
            this.rescuePicsList = rescuePicsList;
        }
    }
}
