package com.evteren.jieyoulian.model;

/**
 * @describe  描述   人员信息 (求职 / 招聘 列表的一行)
 * switchover tells the kind of entry: "0" a person's job request (resume), any other value a
 * company's recruitment; type is the job's name.
 */
public class HomeJobBean extends BaseBean {

    private String id;
    private String switchover;
    private String type;
    private String expected_salary;
    private String work_age;
    private String address;

    public String getId() {
        return id;
    }

    public String getSwitchover() {
        return switchover;
    }

    public String getType() {
        return type;
    }

    public String getExpected_salary() {
        return expected_salary;
    }

    public String getWork_age() {
        return work_age;
    }

    public String getAddress() {
        return address;
    }
}
