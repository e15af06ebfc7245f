/*
 * Fields filled from a login response. avatar has no getter and is read directly, and userId stays
 * 0 when the response omits it.
 */
package com.calbemex.cxlp.ttwq.model;

/**
 * Login response; the Qiniu upload-token response has the same shape and only fills token.
 */
public class LoginBean {

    public String token;
    public String avatar;
    public int userId;
    public String userName;
    public String mobile;

    public String getToken() {
        return token;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getMobile() {
        return mobile;
    }
}
