/*
 * Lists a user's policies, each entry holding a title, tag, type, validity dates, holder details
 * and an optional insurance list. Fields are public and getters return them unchanged. Dates are
 * kept as strings, so any date comparison needs parsing by the caller, while expireTime already
 * gives a day count as an int.
 */
package com.calbemex.cxlp.ttwq.model;

import java.util.List;

public class MyPolicyBean {

    public List<policyBean> policys;

    public List<policyBean> getPolicys() {
        return policys;
    }

    public static class policyBean {

        public int expireTime;//过期的天数、未过期的为负数
        public String tag;
        public String title;
        /**
         * Int with no range check here; it reads 0 when unset.
         */
        public int type;
        public String startTime;//精确到天
        public String endTime;//精确到天
        public String licenseNumber;//交强险的车牌号
        public String realName;//拥有该保单的持有人姓名
        public List<String> insuranceList;//交强险有
        public int getExpireTime() {
            return expireTime;
        }

        public String getTag() {
            return tag;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getLicenseNumber() {
            return licenseNumber;
        }

        public String getRealName() {
            return realName;
        }

        public List<String> getInsuranceList() {
            return insuranceList;
        }
    }
}
