/*
 * Holds a resume made up of personal details, salary and location expectations, a job description
 * and type, chat and account names, and a list of WorkExperienceBean entries, and makes it
 * Parcelable. writeToParcel writes thirteen strings in a fixed order followed by the undergo list,
 * and CREATOR reads them back in the same order into a new JobResumeBean. chat_username, username
 * and nickName are not written, so after a parcel round trip they are null, as is requestCode from
 * BaseBean.
 */
package com.evteren.jieyoulian.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class JobResumeBean extends BaseBean {
    private String uname;
    private String evaluate;
    private String sex;
    private String phone;
    /**
     * age and work_age are Strings, so they keep whatever text was set and must be parsed before
     * any numeric comparison.
     */
    private String age;
    private String education;//学历
    private String work_age;
    private String settlement_type;
    private String type;
    private String expected_salary;
    private String anticipant_address;
    private String job_description;
    private String type_id;
    /**
     * chat_username, username and nickName, declared from here down to nickName, are left out of
     * both writeToParcel and readFromParcel.
     */
    private String chat_username;
    private String username;
    private String nickName;
    /**
     * undergo is written with Parcel.writeList, so every element must be a type writeList can
     * marshal, such as a Parcelable; otherwise writing throws.
     */
    private List<WorkExperienceBean> undergo;

    /**
     * The nickName, username and chat_username accessors come first in the class, although these
     * three fields are not parceled.
     */
    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getChat_username() {
        return chat_username;
    }

    public void setChat_username(String chat_username) {
        this.chat_username = chat_username;
    }

    public String getJob_description() {
        return job_description;
    }

    public void setJob_description(String job_description) {
        this.job_description = job_description;
    }

    public String getType_id() {
        return type_id;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    public List<WorkExperienceBean> getUndergo() {
        return undergo;
    }

    public void setUndergo(List<WorkExperienceBean> undergo) {
        this.undergo = undergo;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public String getEvaluate() {
        return evaluate;
    }

    public void setEvaluate(String evaluate) {
        this.evaluate = evaluate;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getWork_age() {
        return work_age;
    }

    public void setWork_age(String work_age) {
        this.work_age = work_age;
    }

    public String getSettlement_type() {
        return settlement_type;
    }

    public void setSettlement_type(String settlement_type) {
        this.settlement_type = settlement_type;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getExpected_salary() {
        return expected_salary;
    }

    public void setExpected_salary(String expected_salary) {
        this.expected_salary = expected_salary;
    }

    public String getAnticipant_address() {
        return anticipant_address;
    }

    public void setAnticipant_address(String anticipant_address) {
        this.anticipant_address = anticipant_address;
    }

    /**
     * readFromParcel must read in exactly the order writeToParcel writes: the thirteen readString
     * calls and the final readArrayList match the writes one to one.
     */
    public static final Parcelable.Creator<JobResumeBean> CREATOR = new Parcelable.Creator() {
        @Override
        public JobResumeBean createFromParcel(Parcel in) {
            return readFromParcel(in);
        }

        public JobResumeBean readFromParcel(Parcel in) {
            JobResumeBean bean = new JobResumeBean();
            bean.uname = in.readString();
            bean.evaluate= in.readString();
            bean.sex = in.readString();
            bean.phone = in.readString();
            bean.age = in.readString();
            bean.education = in.readString();
            bean.work_age = in.readString();
            bean.settlement_type = in.readString();
            bean.type = in.readString();
            bean.expected_salary = in.readString();
            bean.anticipant_address = in.readString();
            bean.job_description = in.readString();
            bean.type_id = in.readString();
            // readArrayList resolves the element classes through JobResumeBean's class loader,
            // which serves WorkExperienceBean because it is in the same package. A null list
            // written by writeList reads back as null.
            bean.undergo = in.readArrayList(JobResumeBean.class.getClassLoader());
            return bean;
        }

        @Override
        public JobResumeBean[] newArray(int size) {
            return newBeanArray(size);
        }

        // Returns a JobResumeBean array of the given size with every slot null.
        public JobResumeBean[] newBeanArray(int size) {
            return new JobResumeBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Adding a field means inserting a write here and a read in readFromParcel at the same
     * position; a mismatch shifts every later value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uname);
        dest.writeString(evaluate);
        dest.writeString(sex);
        dest.writeString(phone);
        dest.writeString(age);
        dest.writeString(education);
        dest.writeString(work_age);
        dest.writeString(settlement_type);
        dest.writeString(type);
        dest.writeString(expected_salary);
        dest.writeString(anticipant_address);
        dest.writeString(job_description);
        dest.writeString(type_id);
        dest.writeList(undergo);
    }
}
