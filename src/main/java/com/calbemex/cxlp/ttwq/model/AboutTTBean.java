/*
 * Response holder whose single value field is read through getValue.
 */
package com.calbemex.cxlp.ttwq.model;

public class AboutTTBean {

    public String value;	//关于页地址

    public String getValue() {
        return value;
    }
}
