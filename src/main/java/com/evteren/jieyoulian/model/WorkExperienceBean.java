/*
 * Holds one work-experience entry of a résumé as ten text fields read through getters.
 * writeToParcel writes them one after another and CREATOR reads them back in the same sequence
 * into a fresh bean, so an entry can pass between screens inside a Parcel. Both lists must change
 * together: adding, removing or moving a field in one of them alone shifts every later value into
 * the wrong field on the reading side.
 */
package com.evteren.jieyoulian.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @describe  描述   工作经历 (简历中的一条)
 * Parcelled whole, so a screen can hand one entry to the next in an Intent, and JobResumeBean can
 * parcel its list of them.
 */
public class WorkExperienceBean extends BaseBean {

    private String id;
    private String company_name;
    private String post;
    private String qualification;
    private String entry_time;
    private String dimission_time;
    private String begin_time;
    private String end_time;
    private String job;
    private String items_describe;

    public String getId() {
        return id;
    }

    public String getCompany_name() {
        return company_name;
    }

    public String getPost() {
        return post;
    }

    public String getQualification() {
        return qualification;
    }

    public String getEntry_time() {
        return entry_time;
    }

    public String getDimission_time() {
        return dimission_time;
    }

    public String getBegin_time() {
        return begin_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getJob() {
        return job;
    }

    public String getItems_describe() {
        return items_describe;
    }

    /**
     * Reads the ten strings in the order writeToParcel writes them.
     */
    public static final Parcelable.Creator<WorkExperienceBean> CREATOR = new Parcelable.Creator<WorkExperienceBean>() {
        @Override
        public WorkExperienceBean createFromParcel(Parcel in) {
            // Created with the no-argument constructor; the nested creator may assign the private
            // fields directly.
            WorkExperienceBean bean = new WorkExperienceBean();
            // Same order as writeToParcel: id first, items_describe last; a null written there
            // comes back as null.
            bean.id = in.readString();
            bean.company_name = in.readString();
            bean.post = in.readString();
            bean.qualification = in.readString();
            bean.entry_time = in.readString();
            bean.dimission_time = in.readString();
            bean.begin_time = in.readString();
            bean.end_time = in.readString();
            bean.job = in.readString();
            bean.items_describe = in.readString();
            return bean;
        }

        @Override
        public WorkExperienceBean[] newArray(int size) {
            // An array of nulls of the requested length, which Parcel fills when it reads typed
            // arrays.
            return new WorkExperienceBean[size];
        }
    };

    /**
     * flags is not used, because only strings are written and they need no special handling.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Ten writes, one per field; the count and order must match createFromParcel exactly.
        dest.writeString(id);
        dest.writeString(company_name);
        dest.writeString(post);
        dest.writeString(qualification);
        dest.writeString(entry_time);
        dest.writeString(dimission_time);
        dest.writeString(begin_time);
        dest.writeString(end_time);
        dest.writeString(job);
        dest.writeString(items_describe);
    }
}
