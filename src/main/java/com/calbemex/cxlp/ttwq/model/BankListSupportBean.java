/*
 * Holds a list of banks, each with a name, an icon and a String id. The nested BankListBean has
 * the same simple name as the top-level BankListBean in this package, and inside this file the
 * name resolves to the nested class.
 */
package com.calbemex.cxlp.ttwq.model;

import java.util.List;

public class BankListSupportBean {

    public List<BankListBean> withdrawBankList;

    public List<BankListBean> getWithdrawBankList() {
        return withdrawBankList;
    }

    public static class BankListBean {

        public String bankName;
        public String icon;
        public String id;

        public String getBankName() {
            return bankName;
        }

        public String getIcon() {
            return icon;
        }

        public String getId() {
            return id;
        }

    }
}
