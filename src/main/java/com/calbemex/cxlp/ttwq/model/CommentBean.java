/*
 * Holds the text fields of one service entry plus an int type id. It is Serializable with no
 * declared serialVersionUID, so changing its fields changes the computed id, and forms serialized
 * before the change no longer load.
 */
package com.calbemex.cxlp.ttwq.model;

import java.io.Serializable;

public class CommentBean implements Serializable {

    public String serviceMobile;
    public String serviceType;
    public String serviceAddress;
    public String serviceGoodsTitleDetail;
    public String serviceState;
    public String lng;
    public String serviceGoodsId;
    public String name;
    public String avatar;
    public String Tag;
    public String serviceName;
    public String lat;
    public String value;
    public int serviceTypeId;
    public String serviceTime;
    public String serviceMemberType;
}
