/*
 * Holds the detail of one job posting as server text: title, places, required work age and
 * education, welfare, description, settlement type, expected salary and the poster's chat name and
 * nickname. Nothing here assigns the fields, so each one stays null unless something that fills
 * fields directly, such as a JSON parser, sets it.
 */
package com.evteren.jieyoulian.model;

/**
 * @describe  描述  招聘职位详情 (the result of job/detail.do)
 */
public class JobDetailBean extends BaseBean {

    private String post;
    private String items_address;
    private String work_age;
    private String education;
    private String welfare;
    private String detail_address;
    private String description;
    /**
     * Settlement type and expected salary are kept as text, so parse them before comparing or
     * doing arithmetic.
     */
    private String settlement_type;
    private String expected_salary;
    private String chat_username;
    private String nickname;

    public String getPost() {
        return post;
    }

    public String getItems_address() {
        return items_address;
    }

    public String getWork_age() {
        return work_age;
    }

    public String getEducation() {
        return education;
    }

    public String getWelfare() {
        return welfare;
    }

    public String getDetail_address() {
        return detail_address;
    }

    public String getDescription() {
        return description;
    }

    public String getSettlement_type() {
        return settlement_type;
    }

    public String getExpected_salary() {
        return expected_salary;
    }

    public String getChat_username() {
        return chat_username;
    }

    public String getNickname() {
        return nickname;
    }
}
