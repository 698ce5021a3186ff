package com.evteren.homepage.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 *需求首页列表返回
 */
public class ProjectRequestBean {
    /**
     * The kinds of one group; the callers take group 0 for 工程车辆 and group 1 for 机械设备.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One kind with the count the user picked. The lists travel between the publish screens and
     * the count picker in Intent extras and are read back with getParcelableArrayListExtra.
     */
    public static class ListBean implements Parcelable {
        private String val;
        private int num;

        public String getVal() {
            return val;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        protected ListBean(Parcel in) {
            val = in.readString();
            num = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(val);
            dest.writeInt(num);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel in) {
                return new ListBean(in);
            }

            @Override
            public ListBean[] newArray(int size) {
                return new ListBean[size];
            }
        };
    }
}
