/*
 * Unchecked exception that carries a response code and a message. The message is also passed to
 * super, so getMessage returns the same text as getMsg.
 */
package com.calbemex.cxlp.ttwq.model;

/**
 * A response whose code is not ApiCode.SUCCESS, carried to the observer's error path.
 */
public class ApiException extends RuntimeException {

    public int errorCode;
    public String msg;

    public ApiException(int errorCode, String msg) {
        super(msg);
        this.errorCode = errorCode;
        this.msg = msg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMsg() {
        return msg;
    }
}
