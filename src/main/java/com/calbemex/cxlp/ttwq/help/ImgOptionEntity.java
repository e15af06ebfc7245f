/*
 * Carries a thumbnail's on-screen bounds and picture URL between screens as a Parcelable.
 * writeToParcel and the Parcel constructor must keep the same order, four ints and then the
 * string, because a Parcel stores values without names. CREATOR is the hook Android uses to
 * rebuild the object from an Intent or Bundle.
 */
package com.calbemex.cxlp.ttwq.help;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A thumbnail handed to the full-screen viewer: its place and size on screen and the picture URL.
 */
public class ImgOptionEntity implements Parcelable {

    public int left;
    public int top;
    public int width;
    public int height;
    public String imgUrl;

    public ImgOptionEntity(int left, int top, int width, int height, String imgUrl) {
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
        this.imgUrl = imgUrl;
    }

    /**
     * Reads in the order writeToParcel writes.
     */
    public ImgOptionEntity(Parcel in) {
        left = in.readInt();
        top = in.readInt();
        width = in.readInt();
        height = in.readInt();
        imgUrl = in.readString();
    }

    public static final Creator<ImgOptionEntity> CREATOR = new Creator<ImgOptionEntity>() {
        @Override
        public ImgOptionEntity createFromParcel(Parcel in) {
            return new ImgOptionEntity(in);
        }

        @Override
        public ImgOptionEntity[] newArray(int size) {
            return new ImgOptionEntity[size];
        }
    };

    public int getLeft() {
        return left;
    }

    public int getTop() {
        return top;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // If this order changes, or a field is added here without being read at the same point in
        // the Parcel constructor, every later read gets the wrong value.
        dest.writeInt(left);
        dest.writeInt(top);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeString(imgUrl);
    }
}
