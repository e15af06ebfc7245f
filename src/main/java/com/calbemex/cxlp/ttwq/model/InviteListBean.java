/*
 * Represents one page of invited members: a total count plus the member entries on this page.
 * Nothing ties totalCount to items.size(), and items is null if never set. InviteBean has the same
 * fields as the entry type nested in InviteCodeBean except message, but the two are separate
 * classes.
 */
package com.calbemex.cxlp.ttwq.model;

import java.util.List;

public class InviteListBean {

    public int totalCount;
    public List<InviteBean> items;

    public int getTotalCount() {
        return totalCount;
    }

    public List<InviteBean> getItems() {
        return items;
    }

    public static class InviteBean {

        public int id;
        public int type;
        public String vipCardCategoryTitle;
        public String mobile;
        public String buyDate;
        public String regDate;
        public String otherRewards;
        public String avatar;
        /**
         * Stored as an int while earnings is a string; the class does no conversion between them.
         */
        public int ttGold;
        public int inviteCount;
        public String earnings;
        public int checkStatus;//是否已经认证（1认证 0未认证）
        public int examStatus;//是否已经完成考试（1完成 0未完成）

        public int getId() {
            return id;
        }

        public int getCheckStatus() {
            return checkStatus;
        }

        public int getExamStatus() {
            return examStatus;
        }

        public int getInviteCount() {
            return inviteCount;
        }

        public String getEarnings() {
            return earnings;
        }

        public int getTtGold() {
            return ttGold;
        }

        public int getType() {
            return type;
        }

        public String getVipCardCategoryTitle() {
            return vipCardCategoryTitle;
        }

        public String getMobile() {
            return mobile;
        }

        public String getBuyDate() {
            return buyDate;
        }

        public String getRegDate() {
            return regDate;
        }

        public String getOtherRewards() {
            return otherRewards;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
