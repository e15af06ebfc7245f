/*
 * Parcelable holder for an injured party on site: name, description, a completeness flag and three
 * lists of image keys. writeToParcel and the Parcel constructor handle the same six fields in the
 * same order, and CREATOR wires that constructor into Android's unparceling so the object can
 * travel in an Intent or Bundle.
 */
package com.calbemex.cxlp.ttwq.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SiteHasHurtInfo implements Parcelable {
    public String patientName;// 伤者姓名
    public String patientExplain;//伤者描述
    public int isFull;//1資料齊了，0資料不齊
    public List<String> patientDetailPic;//objectKey  身份证或医疗证
    public List<String> patientCertNumPic;//医疗记录
    /**
     * tracePic is parceled last, after the two other lists.
     */
    public List<String> tracePic;

    public static Parcelable.Creator<SiteHasHurtInfo> getCREATOR() {
        return CREATOR;
    }

    public List<String> getTracePic() {
        return tracePic;
    }

    public void setTracePic(List<String> tracePic) {
        this.tracePic = tracePic;
    }

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public String getPatientExplain() {
        return patientExplain;
    }

    public void setPatientExplain(String patientExplain) {
        this.patientExplain = patientExplain;
    }

    public int getIsFull() {
        return isFull;
    }

    public void setIsFull(int isFull) {
        this.isFull = isFull;
    }

    public List<String> getPatientDetailPic() {
        return patientDetailPic;
    }

    public void setPatientDetailPic(List<String> patientDetailPic) {
        this.patientDetailPic = patientDetailPic;
    }

    public List<String> getPatientCertNumPic() {
        return patientCertNumPic;
    }

    public void setPatientCertNumPic(List<String> patientCertNumPic) {
        this.patientCertNumPic = patientCertNumPic;
    }

    @Override
    public String toString() {
        return "SiteHasHurtInfo{" +
                "patientName='" + patientName + '\'' +
                ", patientExplain='" + patientExplain + '\'' +
                ", isFull=" + isFull +
                ", patientDetailPic=" + patientDetailPic +
                ", patientCertNumPic=" + patientCertNumPic +
                ", tracePic=" + tracePic +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is string, string, int, list, list, list, and the Parcel constructor
        // reads in exactly that order; moving or adding a field on one side shifts every later
        // value, so isFull would be read from the first list's data.
        dest.writeString(this.patientName);
        dest.writeString(this.patientExplain);
        dest.writeInt(this.isFull);
        // writeStringList accepts null and marks it, so createStringArrayList hands back null
        // rather than an empty list.
        dest.writeStringList(this.patientDetailPic);
        dest.writeStringList(this.patientCertNumPic);
        dest.writeStringList(this.tracePic);
    }

    /**
     * The no-arg constructor leaves all lists and strings null and isFull at 0, which means
     * incomplete under the field's convention.
     */
    public SiteHasHurtInfo() {
    }

    public SiteHasHurtInfo(Parcel in) {
        this.patientName = in.readString();
        this.patientExplain = in.readString();
        this.isFull = in.readInt();
        this.patientDetailPic = in.createStringArrayList();
        this.patientCertNumPic = in.createStringArrayList();
        this.tracePic = in.createStringArrayList();
    }

    /**
     * Android looks up this static field by name when unparceling, so it must stay public static
     * final and keep the name CREATOR.
     */
    public static final Creator<SiteHasHurtInfo> CREATOR = new Creator<SiteHasHurtInfo>() {
        @Override
        public SiteHasHurtInfo createFromParcel(Parcel source) {
            return new SiteHasHurtInfo(source);
        }

        @Override
        public SiteHasHurtInfo[] newArray(int size) {
            return new SiteHasHurtInfo[size];
        }
    };
}
