/*
 * Parcelable holder for a payee's name and phone and two payout routes, an alipayAccount and bank
 * card details. The six strings are written in one fixed order and read back by the Parcel
 * constructor in the same order, with CREATOR linking that constructor to Android's unparceling.
 */
package com.calbemex.cxlp.ttwq.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SitePaymentInfo implements Parcelable{
    /**
     * All six fields are independent strings, and nothing here requires either payout route to be
     * filled.
     */
    public String name;//姓名
    public String alipayAccount;//支付宝账号
    public String mobile;//手机号
    public String bankBranch;//银行支行
    public String bankName;//银行名字
    public String cardNumber;//银行卡号

    public static Parcelable.Creator<SitePaymentInfo> getCREATOR() {
        return CREATOR;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAlipayAccount() {
        return alipayAccount;
    }

    public void setAlipayAccount(String alipayAccount) {
        this.alipayAccount = alipayAccount;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getBankBranch() {
        return bankBranch;
    }

    public void setBankBranch(String bankBranch) {
        this.bankBranch = bankBranch;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    /**
     * Prints every field, including cardNumber and alipayAccount, as quoted text; a null field
     * appears as 'null'.
     */
    @Override
    public String toString() {
        return "SitePaymentInfo{" +
                "name='" + name + '\'' +
                ", alipayAccount='" + alipayAccount + '\'' +
                ", mobile='" + mobile + '\'' +
                ", bankBranch='" + bankBranch + '\'' +
                ", bankName='" + bankName + '\'' +
                ", cardNumber='" + cardNumber + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is name, alipayAccount, mobile, bankBranch, bankName, cardNumber. Because all
        // six are strings, a mismatch with the reading side throws no error and just puts values
        // in the wrong fields, for example the bank name landing in bankBranch.
        dest.writeString(this.name);
        dest.writeString(this.alipayAccount);
        dest.writeString(this.mobile);
        dest.writeString(this.bankBranch);
        dest.writeString(this.bankName);
        dest.writeString(this.cardNumber);
    }

    /**
     * The empty constructor leaves every field null until the setters run.
     */
    public SitePaymentInfo() {
    }

    public SitePaymentInfo(Parcel in) {
        this.name = in.readString();
        this.alipayAccount = in.readString();
        this.mobile = in.readString();
        this.bankBranch = in.readString();
        this.bankName = in.readString();
        this.cardNumber = in.readString();
    }

    public static final Creator<SitePaymentInfo> CREATOR = new Creator<SitePaymentInfo>() {
        @Override
        public SitePaymentInfo createFromParcel(Parcel source) {
            return new SitePaymentInfo(source);
        }

        @Override
        public SitePaymentInfo[] newArray(int size) {
            return new SitePaymentInfo[size];
        }
    };
}
