/*
 * Wraps a single int value; an instance that was never set reads as 0.
 */
package com.calbemex.cxlp.ttwq.model;

public class AuditStatusBean {

    public int value;

    public int getValue() {
        return value;
    }

}
