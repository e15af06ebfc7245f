/*
 * Numeric API result codes; ApiErrorHelper treats 10002 and 10003 as logout and 10007 as silent.
 */
package com.calbemex.cxlp.ttwq.http;

public class ApiCode {
    public final static int  SUCCESS = 0;
    public static int TOKEN_VERIFY_FAIL = 10002;
    public static final int USERNAME_OR_PASSWORD_ERROR=20001;
    public static final int OVERDUE_TOKEN=10003;
    /**
     * 没有数据
     */
    public static int NO_DATA=10007;

}
