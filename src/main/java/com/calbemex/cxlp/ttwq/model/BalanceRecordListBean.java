/*
 * Holds one page of balance records: a totalCount and a list of ItemDetailBean entries, each with
 * an amount, type codes, texts and a withdrawal state. totalCount is stored apart from items, so
 * it can differ from items.size(), and items stays null until assigned.
 */
package com.calbemex.cxlp.ttwq.model;

import java.util.List;

public class BalanceRecordListBean {

    public int totalCount;
    public List<ItemDetailBean> items;

    public List<ItemDetailBean> getItems() {
        return items;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public static class ItemDetailBean {

        public String id;
        /**
         * The balance is a double, so adding up many entries can pick up binary rounding error.
         */
        public double balance;
        public int type;
        public String createTime;
        public String typeText;
        public String incomeExpenses;
        public int withdrawalState;

        public double getBalance() {
            return balance;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getId() {
            return id;
        }

        public String getIncomeExpenses() {
            return incomeExpenses;
        }

        public int getType() {
            return type;
        }

        public String getTypeText() {
            return typeText;
        }

        public int getWithdrawalState() {
            return withdrawalState;
        }

    }
}
