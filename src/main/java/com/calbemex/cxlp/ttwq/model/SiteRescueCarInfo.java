/*
 * Parcelable holder for two lists of rescue image keys, the rescue-fee photos and their invoice
 * photos. writeToParcel writes them in that order and the Parcel constructor reads them back the
 * same way, with CREATOR as the entry point Android uses to rebuild the object.
 */
package com.calbemex.cxlp.ttwq.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SiteRescueCarInfo implements Parcelable {
    public List<String> rescuePicsList;//施救费图片
    public List<String> rescueInvoiceList;//施救发票图片

    public static Parcelable.Creator<SiteRescueCarInfo> getCREATOR() {
        return CREATOR;
    }

    public List<String> getRescuePicsList() {
        return rescuePicsList;
    }

    public void setRescuePicsList(List<String> rescuePicsList) {
        this.rescuePicsList = rescuePicsList;
    }

    public List<String> getRescueInvoiceList() {
        return rescueInvoiceList;
    }

    public void setRescueInvoiceList(List<String> rescueInvoiceList) {
        this.rescueInvoiceList = rescueInvoiceList;
    }

    @Override
    public String toString() {
        return "SiteRescueCarInfo{" +
                "rescuePicsList=" + rescuePicsList +
                ", rescueInvoiceList=" + rescueInvoiceList +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Both lists go through writeStringList, so each may be null or empty; null is rebuilt as
        // null and an empty list as a new empty ArrayList.
        dest.writeStringList(this.rescuePicsList);
        dest.writeStringList(this.rescueInvoiceList);
    }

    /**
     * Fields start null, and the setters replace the list references rather than copying them.
     */
    public SiteRescueCarInfo() {
    }

    public SiteRescueCarInfo(Parcel in) {
        this.rescuePicsList = in.createStringArrayList();
        this.rescueInvoiceList = in.createStringArrayList();
    }

    public static final Creator<SiteRescueCarInfo> CREATOR = new Creator<SiteRescueCarInfo>() {
        @Override
        public SiteRescueCarInfo createFromParcel(Parcel source) {
            return new SiteRescueCarInfo(source);
        }

        @Override
        public SiteRescueCarInfo[] newArray(int size) {
            return new SiteRescueCarInfo[size];
        }
    };
}
