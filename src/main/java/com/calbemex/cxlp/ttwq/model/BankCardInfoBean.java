/*
 * Wraps one bank card record: holder name, mobile, branch, card number, icon, and the bank's id
 * and name. getBankCard returns null when no card was set, so callers must check it before reading
 * its fields.
 */
package com.calbemex.cxlp.ttwq.model;

public class BankCardInfoBean {

    public BankCardBean bankCard;

    public BankCardBean getBankCard() {
        return bankCard;
    }

    public static class BankCardBean {

        /**
         * This card id is an int, while BankListBean.BankCardBean keeps its id as a String, so
         * moving an id between them needs a parse.
         */
        public int id;
        public String name;
        public String mobile;
        public String bankBranch;
        public String cardNumber;
        public String icon;
        public int bankId;
        public String bankName;

        public String getBankBranch() {
            return bankBranch;
        }

        public int getBankId() {
            return bankId;
        }

        public String getBankName() {
            return bankName;
        }

        public String getCardNumber() {
            return cardNumber;
        }

        public String getIcon() {
            return icon;
        }

        public int getId() {
            return id;
        }

        public String getMobile() {
            return mobile;
        }

        public String getName() {
            return name;
        }

    }
}
