/*
 * Holds an amount, an info text and two step texts, all as strings; the amount is not parsed or
 * checked here.
 */
package com.calbemex.cxlp.ttwq.model;

public class ApplyCashBean {

    public String step1;
    public String amount;
    public String step2;
    public String info;

    public String getAmount() {
        return amount;
    }

    public String getInfo() {
        return info;
    }

    public String getStep1() {
        return step1;
    }

    public String getStep2() {
        return step2;
    }

}
