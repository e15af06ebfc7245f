/*
 * Gathers constants shared across modules: mostly string keys whose value repeats the field name,
 * an invalid-id sentinel of -1, two map type values, and a static int that records which evidence
 * group is being picked. No logic lives here; code that writes and reads under one of these keys
 * must use the same constant, because string keys match by value, not by field.
 */
package com.calbemex.cxlp.ttwq.util;

/**
 * 各模块的常量
 */
public class AppConstant {
    /**
     * Value equals the field name; callers refer to the field, so renaming the field alone keeps
     * the value.
     */
    public static String ORDER_ACTIVITY_CANCEL_ORDER = "ORDER_ACTIVITY_CANCEL_ORDER";


    /*经纬度*/
    public static String LAT_LNG = "LAT_LNG";
    public static String JP_CONTENT = "JP_CONTENT";
    /*登录类型*/
    public static String LOGIN_TYPE = "LOGIN_TYPE";
    /*登录token过期*/
    public static String OVERDUE_TOKEN = "OVERDUE_TOKEN";
    /* 登录类型--正常登录 */
    public static String LOGIN_NORMAL = "LOGIN_NORMAL";
    /*图片的宽度*/
    public static String IMAGE_WIDTH = "IMAGE_WIDTH";
    /**
     * With IMAGE_WIDTH and IMAGE_HEIGHT these give four separate keys for an image's left, top,
     * width and height.
     */
    public static String IMAGE_LEFT = "IMAGE_LEFT";
    public static String IMAGE_TOP = "IMAGE_TOP";
    public static String IMAGE_HEIGHT = "IMAGE_HEIGHT";
    /*图片的链接*/
    public static String IMAGE_URL = "IMAGE_URL";
    public static String ACCIDENT_STATUS = "ACCIDENT_STATUS";
    public static String ACCIDENT_SINGLE = "ACCIDENT_SINGLE";
    public static String ACCIDENT_XSPF = "ACCIDENT_XSPF";
    public static String TTX_LEVEL = "TTX_LEVEL";
    public static String WRITE_SERVICE_ORDER = "WRITE_SERVICE_ORDER";
    /*全局常量*/
    public static int INVALID_ID = -1;
    /*地图类型*/
    public static String GAODE_MAP = "GAO_DE";
    /**
     * The map type values are GAO_DE and BAI_DU, not the field names, so compare against these
     * constants rather than against the field name text.
     */
    public static String BAIDU_MAP = "BAI_DU";


    public static String MAIN_TAB = "MAIN_TAB";

    //----------------------------------------
    public static String RECEPT_OR_REFUSE = "RECEPT_OR_REFUSE";
    /**
     * Each key in this block has a value identical to its field name.
     */
    public static String ARRIVE_PLACE = "ARRIVE_PLACE";
    public static String SERVICE_ID = "SERVICE_ID";
    public static String PARENT_ID = "PARENT_ID";
    public static String SUBJECT_ID = "SUBJECT_ID";
    public static String SERVICE_TYPE = "SERVICE_TYPE";
    public static String SERVICE_ITEM = "SERVICE_ITEM";
    public static String SERVICE_TITLE = "SERVICE_TITLE";
    public static String SERVICE_PRICE = "SERVICE_PRICE";
    public static String REFRESH_ORDER_DETAIL = "REFRESH_ORDER_DETAIL";
    public static String ACCIDENT_DESCRIBE = "ACCIDENT_DESCRIBE";
    public static String TEST_FINISH = "TEST_FINISH";
    public static String COMPLETE = "COMPLETE";
    public static String MOBILE = "MOBILE";
    public static String ORDER_CLOSE = "ORDER_CLOSE";
    //----------------------------------------


    //------------------通知------------------------------------
    public static String OPEN_LOCATION = "open_location";
    /**
     * Unlike OPEN_LOCATION, whose value is lower case, this value is upper case like most others.
     */
    public static String CLOSE_DIALOG = "CLOSE_DIALOG";

    /* 订单状态通知 */
    public static String ORDER_ACTIVITY_ARRIVE_PLACE = "ORDER_ACTIVITY_ARRIVE_PLACE";
    /**
     * The ACTIVTIY spelling is in both the field name and the value, while
     * ORDER_ACTIVITY_ARRIVE_PLACE uses the other spelling; use each constant as it stands.
     */
    public static String ORDER_ACTIVTIY_RECEPT_OR_REFUSE = "ORDER_ACTIVTIY_RECEPT_OR_REFUSE";
    public static String ORDER_ACTIVTIY_COMPLETE = "ORDER_ACTIVTIY_COMPLETE";

    /**
     * A separate key from SERVICE_ID, with its own value, so the two never match each other.
     */
    public static String CURRENT_SERVICE_ID = "CURRENT_SERVICE_ID";
    public static String CANCEL_ORDER = "CANCEL_ORDER";

    public static String PROVIDER_ID = "PROVIDER_ID";
    public static String CONNECT_TYPE = "CONNECT_TYPE";
    public static String USER_ID = "USER_ID";
    /* 登录来源 */
    public static String LOGIN_SOURCE = "LOGIN_SOURCE";
    /**
     * The login name is the mobile number, which saveLoginInfo stores under "USER_MOBILE".
     */
    public static String KEY_LOGIN_NAME = "USER_MOBILE";
    /* 用户星级 */
    public static String USER_STAR_LEVEL = "USER_STAR_LEVEL";
    /**
     * Evidence group whose picker is open; set by EvidencePostPictureAdapter.
     */
    public static int evidenceSlot;
}
