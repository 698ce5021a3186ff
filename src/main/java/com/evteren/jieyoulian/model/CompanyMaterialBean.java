/*
 * Holds one material category node for the company home page as five strings, father_id, grade_id,
 * grade_name, hierarchy_id and serial_id, and makes it Parcelable. writeToParcel writes the five
 * strings in field order, and CREATOR reads them back in that same order into a new
 * CompanyMaterialBean. requestCode from BaseBean is neither written nor read, so it comes back
 * null.
 */
package com.evteren.jieyoulian.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @describe  描述   企业端首页材料分类数据   中间类
 */
public class CompanyMaterialBean extends BaseBean {
    private String father_id;
    private String grade_id;
    private String grade_name;
    private String hierarchy_id;
    private String serial_id;

    public String getFather_id() {
        return father_id;
    }

    public void setFather_id(String father_id) {
        this.father_id = father_id;
    }

    public String getGrade_id() {
        return grade_id;
    }

    public void setGrade_id(String grade_id) {
        this.grade_id = grade_id;
    }

    public String getGrade_name() {
        return grade_name;
    }

    public void setGrade_name(String grade_name) {
        this.grade_name = grade_name;
    }

    public String getHierarchy_id() {
        return hierarchy_id;
    }

    public void setHierarchy_id(String hierarchy_id) {
        this.hierarchy_id = hierarchy_id;
    }

    public String getSerial_id() {
        return serial_id;
    }

    public void setSerial_id(String serial_id) {
        this.serial_id = serial_id;
    }


    /**
     * The read order here must match the write order in writeToParcel exactly; a Parcel stores no
     * field names, so swapping two reads would put grade_name's value into grade_id without any
     * error.
     */
    public static final Parcelable.Creator<CompanyMaterialBean> CREATOR = new Parcelable.Creator() {
        @Override
        public CompanyMaterialBean createFromParcel(Parcel in) {
            return readFromParcel(in);
        }

        public CompanyMaterialBean readFromParcel(Parcel in) {
            CompanyMaterialBean companyMaterialBean = new CompanyMaterialBean();
            companyMaterialBean.father_id = in.readString();
            companyMaterialBean.grade_id = in.readString();
            companyMaterialBean.grade_name = in.readString();
            companyMaterialBean.hierarchy_id = in.readString();
            companyMaterialBean.serial_id = in.readString();
            return companyMaterialBean;
        }

        @Override
        public CompanyMaterialBean[] newArray(int size) {
            return newBeanArray(size);
        }

        // Returns a CompanyMaterialBean array of the given size with every slot null.
        public CompanyMaterialBean[] newBeanArray(int size) {
            return new CompanyMaterialBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Adding a field means writing it here and reading it in readFromParcel at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(father_id);
        dest.writeString(grade_id);
        dest.writeString(grade_name);
        dest.writeString(hierarchy_id);
        dest.writeString(serial_id);
    }
}
