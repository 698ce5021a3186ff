/*
 * Mutable record of an account's profile and session data, including login tokens, phone, several
 * openids, integral and credit counters and a YesOrNo binding flag, all reached through plain
 * getters and setters. About half the fields are typed Object, so their getters hand back values
 * of no fixed type that callers must test before use. toString builds a one-line summary of most
 * fields for printing.
 */
package com.evteren.mine.bean.response;

import com.evteren.library_base.bean.YesOrNo;

public class BindPhoneBean {

    /**
     * Kept as a raw String with no date parsing; toString leaves this field out.
     */
    private String expireDate;
    /**
     * Defaults to 0 when never set; also left out of toString.
     */
    private int bindId;
    private String username;
    /**
     * Typed Object, like the other Object fields here: whatever was stored comes back uncast, so a
     * caller wanting a String or number must check it with instanceof before casting.
     */
    private Object users_photo;
    private Object source;
    private Object lng;
    private Object lat;
    private Object pageNo;
    private Object number;
    private Object sumNum;
    private String uuid;
    private Object company_state;
    /**
     * Printed in full by toString, as are imToken and phone.
     */
    private String token;
    private String phone;
    private String photo;
    private String qqOpenid;
    private Object wxOpenid;
    private Object xcxOpenid;
    private String state;
    private String myUrl;
    private String adverseUuid;
    private String taskState;
    /**
     * int counters integral and credit default to 0, so an unset value cannot be told apart from a
     * real zero.
     */
    private int integral;
    private int credit;
    /**
     * Stored as text; nothing in this class compares it against the current time.
     */
    private String tokenStopTime;
    private String releasetime;
    private String updatetime;
    private Object code;
    private Object openid;
    private Object third_type;
    /**
     * The only enum field; it stays null until set, and toString wraps it in single quotes like
     * the String fields, so a null shows as 'null'.
     */
    private YesOrNo binding;
    private Object person_state;
    private String imToken;
    private Object friend_state;
    private Object friend_photo;

    public String getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public int getBindId() {
        return bindId;
    }

    public void setBindId(int bindId) {
        this.bindId = bindId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public Object getUsers_photo() {
        return users_photo;
    }

    public void setUsers_photo(Object users_photo) {
        this.users_photo = users_photo;
    }

    public Object getSource() {
        return source;
    }

    public void setSource(Object source) {
        this.source = source;
    }

    public Object getLng() {
        return lng;
    }

    public void setLng(Object lng) {
        this.lng = lng;
    }

    public Object getLat() {
        return lat;
    }

    public void setLat(Object lat) {
        this.lat = lat;
    }

    public Object getPageNo() {
        return pageNo;
    }

    public void setPageNo(Object pageNo) {
        this.pageNo = pageNo;
    }

    public Object getNumber() {
        return number;
    }

    public void setNumber(Object number) {
        this.number = number;
    }

    public Object getSumNum() {
        return sumNum;
    }

    public void setSumNum(Object sumNum) {
        this.sumNum = sumNum;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public Object getCompany_state() {
        return company_state;
    }

    public void setCompany_state(Object company_state) {
        this.company_state = company_state;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getQqOpenid() {
        return qqOpenid;
    }

    public void setQqOpenid(String qqOpenid) {
        this.qqOpenid = qqOpenid;
    }

    public Object getWxOpenid() {
        return wxOpenid;
    }

    public void setWxOpenid(Object wxOpenid) {
        this.wxOpenid = wxOpenid;
    }

    public Object getXcxOpenid() {
        return xcxOpenid;
    }

    public void setXcxOpenid(Object xcxOpenid) {
        this.xcxOpenid = xcxOpenid;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getMyUrl() {
        return myUrl;
    }

    public void setMyUrl(String myUrl) {
        this.myUrl = myUrl;
    }

    public String getAdverseUuid() {
        return adverseUuid;
    }

    public void setAdverseUuid(String adverseUuid) {
        this.adverseUuid = adverseUuid;
    }

    public String getTaskState() {
        return taskState;
    }

    public void setTaskState(String taskState) {
        this.taskState = taskState;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public int getCredit() {
        return credit;
    }

    public void setCredit(int credit) {
        this.credit = credit;
    }

    public String getTokenStopTime() {
        return tokenStopTime;
    }

    public void setTokenStopTime(String tokenStopTime) {
        this.tokenStopTime = tokenStopTime;
    }

    public String getReleasetime() {
        return releasetime;
    }

    public void setReleasetime(String releasetime) {
        this.releasetime = releasetime;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public Object getCode() {
        return code;
    }

    public void setCode(Object code) {
        this.code = code;
    }

    public Object getOpenid() {
        return openid;
    }

    public void setOpenid(Object openid) {
        this.openid = openid;
    }

    public Object getThird_type() {
        return third_type;
    }

    public void setThird_type(Object third_type) {
        this.third_type = third_type;
    }

    public YesOrNo getBinding() {
        return binding;
    }

    public void setBinding(YesOrNo binding) {
        this.binding = binding;
    }

    public Object getPerson_state() {
        return person_state;
    }

    public void setPerson_state(Object person_state) {
        this.person_state = person_state;
    }

    public String getImToken() {
        return imToken;
    }

    public void setImToken(String imToken) {
        this.imToken = imToken;
    }

    public Object getFriend_state() {
        return friend_state;
    }

    public void setFriend_state(Object friend_state) {
        this.friend_state = friend_state;
    }

    public Object getFriend_photo() {
        return friend_photo;
    }

    public void setFriend_photo(Object friend_photo) {
        this.friend_photo = friend_photo;
    }

    /**
     * Joins the fields by string concatenation, starting at username and skipping expireDate and
     * bindId; String fields and binding are quoted, Object and int fields printed bare. Unset
     * references render as the text null rather than throwing, e.g. username "u1" with nothing
     * else set gives BindPhoneBean{username='u1', users_photo=null, ..., integral=0, credit=0,
     * ...}.
     */
    @Override
    public String toString() {
        return "BindPhoneBean{" +
                "username='" + username + '\'' +
                ", users_photo=" + users_photo +
                ", source=" + source +
                ", lng=" + lng +
                ", lat=" + lat +
                ", pageNo=" + pageNo +
                ", number=" + number +
                ", sumNum=" + sumNum +
                ", uuid='" + uuid + '\'' +
                ", company_state=" + company_state +
                ", token='" + token + '\'' +
                ", phone='" + phone + '\'' +
                ", photo='" + photo + '\'' +
                ", qqOpenid='" + qqOpenid + '\'' +
                ", wxOpenid=" + wxOpenid +
                ", xcxOpenid=" + xcxOpenid +
                ", state='" + state + '\'' +
                ", myUrl='" + myUrl + '\'' +
                ", adverseUuid='" + adverseUuid + '\'' +
                ", taskState='" + taskState + '\'' +
                ", integral=" + integral +
                ", credit=" + credit +
                ", tokenStopTime='" + tokenStopTime + '\'' +
                ", releasetime='" + releasetime + '\'' +
                ", updatetime='" + updatetime + '\'' +
                ", code=" + code +
                ", openid=" + openid +
                ", third_type=" + third_type +
                ", binding='" + binding + '\'' +
                ", person_state=" + person_state +
                ", imToken='" + imToken + '\'' +
                ", friend_state=" + friend_state +
                ", friend_photo=" + friend_photo +
                '}';
    }
}
