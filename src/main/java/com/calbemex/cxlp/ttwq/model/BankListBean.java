/*
 * Holds a list of short bank card entries, each with a String id, bank name, icon and card number.
 * The nested BankCardBean is a different class from BankCardInfoBean.BankCardBean even though the
 * simple name is the same, so an import must pick the right one.
 */
package com.calbemex.cxlp.ttwq.model;

import java.util.List;

public class BankListBean {

    public List<BankCardBean> bankCardList;

    public List<BankCardBean> getBankCardList() {
        return bankCardList;
    }

    public static class BankCardBean {

        public String id;
        public String bankName;
        public String icon;
        public String cardNumber;

        public String getBankName() {
            return bankName;
        }

        public String getCardNumber() {
            return cardNumber;
        }

        public String getIcon() {
            return icon;
        }

        public String getId() {
            return id;
        }

    }
}
