/*
 * Carries an untyped payload and an int code through EventBus; JPushReceiver posts a price with
 * code 101.
 */
package com.calbemex.cxlp.ttwq.help;

public class InfoEvent {
    public Object data;
    public int code;

    public InfoEvent(Object data, int code) {
        this.data = data;
        this.code = code;
    }
    public Object getData() {
        return data;
    }
    public int getCode() {
        return code;
    }
}
