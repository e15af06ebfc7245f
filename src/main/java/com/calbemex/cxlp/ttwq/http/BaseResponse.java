/*
 * Envelope around every ApiService reply: numeric code, message and typed payload.
 */
package com.calbemex.cxlp.ttwq.http;

public class BaseResponse<T> {
    public String msg;
    public T data;
    public int code;
}
