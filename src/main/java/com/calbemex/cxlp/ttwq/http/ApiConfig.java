package com.calbemex.cxlp.ttwq.http;

/**
 * 统一的请求入口
 */

public class ApiConfig {

    /**
     * Host-only base URL of the API (some ApiService paths have no leading slash). Tests point it
     * at the local server through the system property ttwq.baseUrl.
     */
    public static String BASE_URL = System.getProperty("ttwq.baseUrl", "http://127.0.0.1:8080/");

    /**
     * Request paths, each relative and starting with a slash.
     */
    public static String GUIDE = "/b1/guide";
    /**
     * 密码登录
     */
    public static final String PASSWORD_LOGIN = "/b1/user/logonpw";
    /**
     * 验证码
     */
    public static final String VAR_CODE = "/b1/user/verification";

    /**
     * 验证码登录
     */
    public static String VAR_CODE_LOGIN = "/b1/user/logon";

    /**
     * 修改密码
     */
    public static String CHANGE_PASSWORD = "/b1/user/rpassword";

    /**
     * 忘记密码
     */
    public static String FORGET_PASSWORD = "/b1/user/fpassword";

    //本地创建 sharePreference用作键值说明
    public static String ORDER_XS = "ORDER_XS";
    /**
     * The keys below name SharedPreferences entries. Renaming one loses values already stored
     * under the old name. IS_LOGIN holds a boolean.
     */
    public static String IS_LOGIN = "IS_LOGIN_";
    public static String TOKEN = "LOGIN_TOKEN";
    public static String LEG_WORK_ID = "LEG_WORK_ID";
    public static String FIRST_LOGIN = "FIRST_LOGIN";
    public static String QN_TOKEN = "QN_TOKEN";

    public static String AVATAR="AVATAR";
    //WEB_URL
    public static String WEB_CONTENT="WEB_CONTENT";
    public static String WEB_TITLE= "INTENT_TITLE";



}
