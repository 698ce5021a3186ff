/*
 * Carries a picked image's path between screens as a Parcelable. The parcel holds only the path as
 * one string, so an image read back from a parcel equals the one written.
 */
package com.evteren.util.pictureselected.imageselector.entry;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A picked image: its file path. The image chooser hands a list of these back under "select_result";
 * two images are equal when their paths are.
 */
public class Image implements Parcelable {

    private String path;

    public Image() {
    }

    protected Image(Parcel in) {
        path = in.readString();
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Image)) {
            return false;
        }
        String other = ((Image) o).path;
        // Two images with no path compare equal.
        return path == null ? other == null : path.equals(other);
    }

    @Override
    public int hashCode() {
        // Hashes the path alone to stay consistent with equals; a null path hashes to 0.
        return path == null ? 0 : path.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must write the same fields in the same order as the Parcel constructor reads them.
        dest.writeString(path);
    }

    public static final Creator<Image> CREATOR = new Creator<Image>() {
        @Override
        public Image createFromParcel(Parcel in) {
            return new Image(in);
        }

        @Override
        public Image[] newArray(int size) {
            return new Image[size];
        }
    };
}
