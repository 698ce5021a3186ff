package com.evteren.mine.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What business licence recognition read from the uploaded picture. Parcelable because it is handed
 * on to the next verification step with ARouter withParcelable; writeToParcel and the Parcel
 * constructor must keep the same field order.
 */
public class OrcCompanyResponse implements Parcelable {
    private String companyName;
    private String companyAddress;
    private String person;  // 法人
    private String regNum;  // 注册号

    public String getCompanyName() {
        return companyName;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public String getPerson() {
        return person;
    }

    public String getRegNum() {
        return regNum;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.companyName);
        dest.writeString(this.companyAddress);
        dest.writeString(this.person);
        dest.writeString(this.regNum);
    }

    public OrcCompanyResponse() {
    }

    protected OrcCompanyResponse(Parcel in) {
        this.companyName = in.readString();
        this.companyAddress = in.readString();
        this.person = in.readString();
        this.regNum = in.readString();
    }

    public static final Parcelable.Creator<OrcCompanyResponse> CREATOR = new Parcelable.Creator<OrcCompanyResponse>() {
        @Override
        public OrcCompanyResponse createFromParcel(Parcel source) {
            return new OrcCompanyResponse(source);
        }

        @Override
        public OrcCompanyResponse[] newArray(int size) {
            return new OrcCompanyResponse[size];
        }
    };
}
