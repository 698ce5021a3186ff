/*
 * Base for the model beans: it holds requestCode and makes it Parcelable by writing it as one
 * string, which CREATOR reads back into a new BaseBean.
 */
package com.evteren.jieyoulian.model;

import android.os.Parcel;
import android.os.Parcelable;

public class BaseBean implements Parcelable {
    protected String requestCode;

    public String getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(String requestCode) {
        this.requestCode = requestCode;
    }

    /**
     * CREATOR always builds a BaseBean, never a subclass, and reads exactly the one string that
     * writeToParcel writes, so the two must change together.
     */
    public static final Parcelable.Creator<BaseBean> CREATOR = new Parcelable.Creator() {
        @Override
        public BaseBean createFromParcel(Parcel in) {
            return readFromParcel(in);
        }

        public BaseBean readFromParcel(Parcel in) {
            BaseBean baseBean = new BaseBean();
            baseBean.requestCode = in.readString() ;
            return baseBean;
        }

        @Override
        public BaseBean[] newArray(int size) {
            return newBeanArray(size);
        }

        public BaseBean[] newBeanArray(int size) {
            return new BaseBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(requestCode);
    }
}
