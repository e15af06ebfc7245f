/*
 * Holds one page of entries: a totalCount plus a list of ItemsBean records with id, name, short
 * title, inviter name, mobile, card category and registration date. Unlike BalanceRecordListBean
 * it also has setters, so callers can replace the list or the count after the object is created.
 */
package com.calbemex.cxlp.ttwq.model;

import java.util.List;

public class CzListBean {

    public int totalCount;
    public List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public int getTotalCount() {
        return totalCount;
    }


    /**
     * Stores the given list reference as it is, so later changes to that list show through
     * getItems.
     */
    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public static class ItemsBean {

        public int id;
        public String name;
        public String shortTitle;
        public String inviterName;
        public String mobile;
        public int cardCategoryId;
        public String regDate;

        public int getCardCategoryId() {
            return cardCategoryId;
        }

        public int getId() {
            return id;
        }

        public String getInviterName() {
            return inviterName;
        }

        public String getMobile() {
            return mobile;
        }

        public String getName() {
            return name;
        }

        public String getRegDate() {
            return regDate;
        }

        public String getShortTitle() {
            return shortTitle;
        }

    }
}
