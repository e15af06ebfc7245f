/*
 * Wraps a single token string from the server, read through getToken.
 */
package com.calbemex.cxlp.ttwq.model;

public class QiNiuTokenBean {

    public String token;	//七牛上传 token

    public String getToken() {
        return token;
    }
}
