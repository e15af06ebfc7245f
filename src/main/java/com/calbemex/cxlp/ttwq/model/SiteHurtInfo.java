/*
 * Parcelable holder for an injured person's name, phone, certificate number and a list of
 * detail-photo keys. writeToParcel and the Parcel constructor mirror each other field for field,
 * and CREATOR rebuilds instances on the receiving side.
 */
package com.calbemex.cxlp.ttwq.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SiteHurtInfo implements Parcelable {
    public String patientName;// 伤者姓名
    public String patientMobile; //伤者电话
    public String patientCertNum;//伤者证件
    public List<String> patientDetailPic;//objectKey

    public static Parcelable.Creator<SiteHurtInfo> getCREATOR() {
        return CREATOR;
    }

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public String getPatientMobile() {
        return patientMobile;
    }

    public void setPatientMobile(String patientMobile) {
        this.patientMobile = patientMobile;
    }

    public String getPatientCertNum() {
        return patientCertNum;
    }

    public void setPatientCertNum(String patientCertNum) {
        this.patientCertNum = patientCertNum;
    }

    public List<String> getPatientDetailPic() {
        return patientDetailPic;
    }

    public void setPatientDetailPic(List<String> patientDetailPic) {
        this.patientDetailPic = patientDetailPic;
    }

    @Override
    public String toString() {
        return "SiteHurtInfo{" +
                "patientName='" + patientName + '\'' +
                ", patientMobile='" + patientMobile + '\'' +
                ", patientCertNum='" + patientCertNum + '\'' +
                ", patientDetailPic=" + patientDetailPic +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Three strings are written, then one list, and the constructor must read them back in
        // this order. A Parcel carries no field names, so swapping patientMobile and
        // patientCertNum on one side would silently exchange their values.
        dest.writeString(this.patientName);
        dest.writeString(this.patientMobile);
        dest.writeString(this.patientCertNum);
        dest.writeStringList(this.patientDetailPic);
    }

    /**
     * Empty constructor for callers that fill the fields through setters; every field starts null.
     */
    public SiteHurtInfo() {
    }

    public SiteHurtInfo(Parcel in) {
        this.patientName = in.readString();
        this.patientMobile = in.readString();
        this.patientCertNum = in.readString();
        // A null list written by writeStringList comes back as null here, not as an empty list.
        this.patientDetailPic = in.createStringArrayList();
    }

    /**
     * Required by Parcelable; newArray only allocates a null-filled array of the given size.
     */
    public static final Creator<SiteHurtInfo> CREATOR = new Creator<SiteHurtInfo>() {
        @Override
        public SiteHurtInfo createFromParcel(Parcel source) {
            return new SiteHurtInfo(source);
        }

        @Override
        public SiteHurtInfo[] newArray(int size) {
            return new SiteHurtInfo[size];
        }
    };
}
