/*
 * Company verification record that can travel between Android components as a Parcelable, carrying
 * identity strings, document image strings, a CheckStatus, a YesOrNo first-time flag and a nested
 * UserOperLog. writeToParcel and the protected Parcel constructor must handle the fields in
 * exactly the same order, because a Parcel is read back by position, not by name. Enums cross the
 * Parcel as ordinals with -1 standing for null, and the nested log uses the same scheme of its
 * own. CREATOR is the entry point Android uses to rebuild instances.
 */
package com.evteren.mine.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.evteren.library_base.bean.CheckStatus;
import com.evteren.library_base.bean.YesOrNo;

public class CompanyAuthResponse implements Parcelable {
    /**
     * logo : 公司Logo
     * companyName : 公司名称
     * companyAddress : 公司地址
     * lawName : 法人姓名
     * lawIdCard : 法人身份证
     * larPhone : 法人电话号码
     * regeditNo : 统一社会信用代码
     * poster : 身份证正面照信息
     * licenseUrl : 营业执照信息
     * certificateUrl : 委托书信息
     * status : 状态
     * companyDesc : 实名认证理由
     */

    private int id;
    private String uuid;
    private String logo;
    private String companyName;
    private String companyAddress;
    private String lawName;
    private String lawIdCard;
    private String larPhone;
    private String regeditNo;
    private String poster;
    private String licenseUrl;
    private String certificateUrl;
    /**
     * Separate from certificateUrl and parcelled immediately after it; both are plain Strings.
     */
    private String certificateUrlList;
    private String companyDesc;
    private CheckStatus status;
    /**
     * Sent through the Parcel as its ordinal, with -1 when null.
     */
    private YesOrNo isFirst;
    /**
     * Written last by writeToParcel and read last by the Parcel constructor; a null value survives
     * the round trip as null.
     */
    private UserOperLog userOperLog;

    public String getCertificateUrlList() {
        return certificateUrlList;
    }

    public void setCertificateUrlList(String certificateUrlList) {
        this.certificateUrlList = certificateUrlList;
    }

    public YesOrNo getIsFirst() {
        return isFirst;
    }

    public void setIsFirst(YesOrNo isFirst) {
        this.isFirst = isFirst;
    }

    public UserOperLog getUserOperLog() {
        return userOperLog;
    }

    public void setUserOperLog(UserOperLog userOperLog) {
        this.userOperLog = userOperLog;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }

    public String getLawName() {
        return lawName;
    }

    public void setLawName(String lawName) {
        this.lawName = lawName;
    }

    public String getLawIdCard() {
        return lawIdCard;
    }

    public void setLawIdCard(String lawIdCard) {
        this.lawIdCard = lawIdCard;
    }

    public String getLarPhone() {
        return larPhone;
    }

    public void setLarPhone(String larPhone) {
        this.larPhone = larPhone;
    }

    public String getRegeditNo() {
        return regeditNo;
    }

    public void setRegeditNo(String regeditNo) {
        this.regeditNo = regeditNo;
    }

    public String getPoster() {
        return poster;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public String getLicenseUrl() {
        return licenseUrl;
    }

    public void setLicenseUrl(String licenseUrl) {
        this.licenseUrl = licenseUrl;
    }

    public String getCertificateUrl() {
        return certificateUrl;
    }

    public void setCertificateUrl(String certificateUrl) {
        this.certificateUrl = certificateUrl;
    }

    public String getCompanyDesc() {
        return companyDesc;
    }

    public void setCompanyDesc(String companyDesc) {
        this.companyDesc = companyDesc;
    }

    public CheckStatus getStatus() {
        return status;
    }

    public void setStatus(CheckStatus status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the read order in the protected constructor; a new field must be
        // added at the same position in both, or every later field is read into the wrong slot.
        dest.writeInt(this.id);
        dest.writeString(this.uuid);
        dest.writeString(this.logo);
        dest.writeString(this.companyName);
        dest.writeString(this.companyAddress);
        dest.writeString(this.lawName);
        dest.writeString(this.lawIdCard);
        dest.writeString(this.larPhone);
        dest.writeString(this.regeditNo);
        dest.writeString(this.poster);
        dest.writeString(this.licenseUrl);
        dest.writeString(this.certificateUrl);
        dest.writeString(this.certificateUrlList);
        dest.writeString(this.companyDesc);
        // Enums are written as ordinals, e.g. a status holding CheckStatus's second constant
        // writes 1, and a null status writes -1.
        dest.writeInt(this.status == null ? -1 : this.status.ordinal());
        dest.writeInt(this.isFirst == null ? -1 : this.isFirst.ordinal());
        // flags are passed through unchanged so the nested object is written under the same rules
        // as this one.
        dest.writeParcelable(this.userOperLog, flags);
    }

    /**
     * Empty constructor for building an instance field by field through the setters.
     */
    public CompanyAuthResponse() {
    }

    /**
     * Reads values back in the same sequence writeToParcel wrote them: int id, thirteen strings,
     * two enum ordinals, then the nested log.
     */
    protected CompanyAuthResponse(Parcel in) {
        this.id = in.readInt();
        this.uuid = in.readString();
        this.logo = in.readString();
        this.companyName = in.readString();
        this.companyAddress = in.readString();
        this.lawName = in.readString();
        this.lawIdCard = in.readString();
        this.larPhone = in.readString();
        this.regeditNo = in.readString();
        this.poster = in.readString();
        this.licenseUrl = in.readString();
        this.certificateUrl = in.readString();
        this.certificateUrlList = in.readString();
        this.companyDesc = in.readString();
        int tmpStatus = in.readInt();
        // -1 maps back to null; any other value indexes values() directly, so it relies on the
        // enum's constant order matching the one used when writing, and an out-of-range value
        // throws ArrayIndexOutOfBoundsException.
        this.status = tmpStatus == -1 ? null : CheckStatus.values()[tmpStatus];
        int tmpIsFirst = in.readInt();
        this.isFirst = tmpIsFirst == -1 ? null : YesOrNo.values()[tmpIsFirst];
        // UserOperLog's class loader is passed so the Parcel can find the nested type and its
        // CREATOR when unparcelling.
        this.userOperLog = in.readParcelable(UserOperLog.class.getClassLoader());
    }

    /**
     * Android looks up this static field by name to unmarshal the class; createFromParcel hands
     * the Parcel to the protected constructor.
     */
    public static final Parcelable.Creator<CompanyAuthResponse> CREATOR = new Parcelable.Creator<CompanyAuthResponse>() {
        @Override
        public CompanyAuthResponse createFromParcel(Parcel source) {
            return new CompanyAuthResponse(source);
        }

        @Override
        public CompanyAuthResponse[] newArray(int size) {
            // Returns an array of the requested size with every slot null.
            return new CompanyAuthResponse[size];
        }
    };

    /**
     * Nested operation log with an int id, a content string and an int type, parcelled on its own
     * by the same positional rules as the outer class.
     */
    public static class UserOperLog implements Parcelable {

        private int id;
        private String content;
        private int type;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes id, type, then content, an order that differs from the field declarations;
            // the constructor below reads in this same order.
            dest.writeInt(this.id);
            dest.writeInt(this.type);
            dest.writeString(this.content);
        }

        public UserOperLog() {
        }

        /**
         * Must read in the exact order writeToParcel wrote, id, type then content, or the int and
         * String slots misalign.
         */
        protected UserOperLog(Parcel in) {
            this.id = in.readInt();
            this.type = in.readInt();
            this.content = in.readString();
        }

        /**
         * Android's unmarshalling entry point for the nested log, also used when the outer class
         * reads it with readParcelable.
         */
        public static final Parcelable.Creator<UserOperLog> CREATOR = new Parcelable.Creator<UserOperLog>() {
            @Override
            public UserOperLog createFromParcel(Parcel source) {
                return new UserOperLog(source);
            }

            @Override
            public UserOperLog[] newArray(int size) {
                return new UserOperLog[size];
            }
        };
    }
}
