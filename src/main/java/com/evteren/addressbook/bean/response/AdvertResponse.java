package com.evteren.addressbook.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * One advert: path is the picture, url the page a tap opens (may be empty), title the page title.
 * The splash screen hands the list on in an Intent extra, and the receiving screens read it back
 * with getParcelableArrayListExtra, so the class is both Serializable and Parcelable.
 * writeToParcel and the Parcel constructor must keep the same field order.
 */
public class AdvertResponse implements Serializable, Parcelable {

    private static final long serialVersionUID = 1L;

    private String path;
    private String title;
    private String url;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.path);
        dest.writeString(this.title);
        dest.writeString(this.url);
    }

    public AdvertResponse() {
    }

    protected AdvertResponse(Parcel in) {
        this.path = in.readString();
        this.title = in.readString();
        this.url = in.readString();
    }

    public static final Parcelable.Creator<AdvertResponse> CREATOR = new Parcelable.Creator<AdvertResponse>() {
        @Override
        public AdvertResponse createFromParcel(Parcel source) {
            return new AdvertResponse(source);
        }

        @Override
        public AdvertResponse[] newArray(int size) {
            return new AdvertResponse[size];
        }
    };
}
