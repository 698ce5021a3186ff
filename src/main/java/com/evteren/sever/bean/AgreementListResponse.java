package com.evteren.sever.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.evteren.library_base.bean.YesOrNo;

import java.util.List;

/**
 * One page of agreement templates. pages is the total page count.
 */
public class AgreementListResponse {
    private int pages;
    private List<RecordsBean> records;

    public int getPages() {
        return pages;
    }

    public List<RecordsBean> getRecords() {
        return records;
    }

    /**
     * One template. resourceId is the stored file key (its extension gives the file type),
     * previewResourceId the key of the preview file, scoreCount the points a download costs,
     * isPay whether the user has already paid for it. Passed to the preview screen as a
     * Parcelable extra; writeToParcel and the Parcel constructor keep the same field order.
     */
    public static class RecordsBean implements Parcelable {
        private long id;
        private String fileName;
        private String resourceId;
        private String previewResourceId;
        private long scoreCount;
        private long downCount;
        private YesOrNo isPay;

        public long getId() {
            return id;
        }

        public String getFileName() {
            return fileName;
        }

        public String getResourceId() {
            return resourceId;
        }

        public String getPreviewResourceId() {
            return previewResourceId;
        }

        public long getScoreCount() {
            return scoreCount;
        }

        public long getDownCount() {
            return downCount;
        }

        public void setDownCount(long downCount) {
            this.downCount = downCount;
        }

        public YesOrNo getIsPay() {
            return isPay;
        }

        public void setIsPay(YesOrNo isPay) {
            this.isPay = isPay;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(this.id);
            dest.writeString(this.fileName);
            dest.writeString(this.resourceId);
            dest.writeString(this.previewResourceId);
            dest.writeLong(this.scoreCount);
            dest.writeLong(this.downCount);
            // The enum is written as its ordinal, -1 standing for null.
            dest.writeInt(this.isPay == null ? -1 : this.isPay.ordinal());
        }

        public RecordsBean() {
        }

        protected RecordsBean(Parcel in) {
            this.id = in.readLong();
            this.fileName = in.readString();
            this.resourceId = in.readString();
            this.previewResourceId = in.readString();
            this.scoreCount = in.readLong();
            this.downCount = in.readLong();
            int tmpIsPay = in.readInt();
            this.isPay = tmpIsPay == -1 ? null : YesOrNo.values()[tmpIsPay];
        }

        public static final Parcelable.Creator<RecordsBean> CREATOR = new Parcelable.Creator<RecordsBean>() {
            @Override
            public RecordsBean createFromParcel(Parcel source) {
                return new RecordsBean(source);
            }

            @Override
            public RecordsBean[] newArray(int size) {
                return new RecordsBean[size];
            }
        };
    }
}
