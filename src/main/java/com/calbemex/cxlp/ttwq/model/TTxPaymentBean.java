/*
 * Carries payment details in one object: an int paymentType plus two nested holders, one with an
 * Alipay account and name, the other with bank branch, bank id, bank name, card number, mobile and
 * name. Both nested holders can be set at once or left null, and nothing in the class picks one
 * based on paymentType, so any choice between them is made by the code that reads this object.
 */
package com.calbemex.cxlp.ttwq.model;

public class TTxPaymentBean {

    /**
     * Stays null until setAlipay or a direct assignment, which is also its state when only the
     * bank details are filled.
     */
    public alipayBean alipay;
    public bankBean bank;
    public int paymentType;

    public alipayBean getAlipay() {
        return alipay;
    }

    public bankBean getBank() {
        return bank;
    }

    public int getPaymentType() {
        return paymentType;
    }

    public void setAlipay(alipayBean alipay) {
        this.alipay = alipay;
    }

    public void setBank(bankBean bank) {
        this.bank = bank;
    }

    public void setPaymentType(int paymentType) {
        this.paymentType = paymentType;
    }

    public static class alipayBean {

        public String alipayAccount;
        public String name;

        public String getAlipayAccount() {
            return alipayAccount;
        }

        public String getName() {
            return name;
        }

        public void setAlipayAccount(String alipayAccount) {
            this.alipayAccount = alipayAccount;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Every field is a String, so the card number keeps any leading zeros or separators exactly as
     * given.
     */
    public static class bankBean {

        public String bankBranch;
        public String bankId;
        public String bankName;
        public String cardNumber;
        public String mobile;
        public String name;

        public String getBankBranch() {
            return bankBranch;
        }

        public String getBankId() {
            return bankId;
        }

        public String getBankName() {
            return bankName;
        }

        public String getCardNumber() {
            return cardNumber;
        }

        public String getMobile() {
            return mobile;
        }

        public String getName() {
            return name;
        }

        public void setBankBranch(String bankBranch) {
            this.bankBranch = bankBranch;
        }

        public void setBankId(String bankId) {
            this.bankId = bankId;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public void setCardNumber(String cardNumber) {
            this.cardNumber = cardNumber;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
