/*
 * Carries one mediation record (a depart type, an agreement type and three lists of strings) and
 * lets Android pass it between components as a Parcelable. writeToParcel writes the two ints and
 * then the three lists, and the Parcel constructor, reached through CREATOR, reads them back in
 * exactly that order. Any new field must be added at the same position in both. The no-argument
 * constructor plus the setters build an instance by hand.
 */
package com.calbemex.cxlp.ttwq.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class HurtMediateInfo implements Parcelable {

    public int departType;
    //调解协议类型
    public int type;
    public List<String> smallMediateAgreement;
    //医院证明
    public List<String> hospitalProve;
    //调解协议
    public List<String> mediateAgreement;

    public HurtMediateInfo() {

    }
    /**
     * createStringArrayList returns null where a null list was written, so a null list survives
     * the round trip as null rather than as an empty list.
     */
    public HurtMediateInfo(Parcel in) {



        departType = in.readInt();

        type = in.readInt();

        smallMediateAgreement = in.createStringArrayList();

        hospitalProve = in.createStringArrayList();
        mediateAgreement = in.createStringArrayList();

    }

    /**
     * Required by the Parcelable contract; newArray only allocates an array of nulls of the given
     * size.
     */
    public static final Creator<HurtMediateInfo> CREATOR = new Creator<HurtMediateInfo>() {
        @Override
        public HurtMediateInfo createFromParcel(Parcel in) {
            return new HurtMediateInfo(in);
        }

        @Override
        public HurtMediateInfo[] newArray(int size) {
            return new HurtMediateInfo[size];
        }
    };

    /**
     * Returns the same static CREATOR instance each time.
     */
    public static Creator<HurtMediateInfo> getCREATOR() {
        return CREATOR;
    }

    public int getDepartType() {
        return departType;
    }

    public List<String> getHospitalProve() {
        return hospitalProve;
    }

    public List<String> getMediateAgreement() {
        return mediateAgreement;
    }

    public List<String> getSmallMediateAgreement() {
        return smallMediateAgreement;
    }

    public int getType() {
        return type;
    }

    public void setDepartType(int departType) {
        this.departType = departType;
    }

    public void setHospitalProve(List<String> hospitalProve) {
        this.hospitalProve = hospitalProve;
    }

    public void setMediateAgreement(List<String> mediateAgreement) {
        this.mediateAgreement = mediateAgreement;
    }

    public void setSmallMediateAgreement(List<String> smallMediateAgreement) {
        this.smallMediateAgreement = smallMediateAgreement;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Prints each list through its own toString, so a list that was never set shows as null.
        return "HurtMediateInfo{" +
                "departType=" + departType +
                ", type=" + type +
                ", smallMediateAgreement=" + smallMediateAgreement +
                ", hospitalProve=" + hospitalProve +
                ", mediateAgreement=" + mediateAgreement +
                '}';
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors, which matches writeToParcel since it
        // writes only ints and string lists.
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeInt(departType);
        dest.writeInt(type);
        dest.writeStringList(smallMediateAgreement);
        dest.writeStringList(hospitalProve);
        dest.writeStringList(mediateAgreement);

    }

}
