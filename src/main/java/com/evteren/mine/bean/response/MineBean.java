/*
 * Holds one user's profile values as a plain mutable record. Each private field has a getter that
 * returns it unchanged and a setter that overwrites it, with no checks, copying or derived values.
 * Fields typed Object accept any value, so callers must test and cast what they read. The two int
 * fields read as 0 until they are set.
 */
package com.evteren.mine.bean.response;

public class MineBean {
    /**
     * Typed Object like many fields here, so whatever was stored, whether text, a number or null,
     * comes back through its getter unconverted.
     */
    private Object adverseUuid;
    private Object binding;
    private Object code;
    private String company_state;
    /**
     * Because this is a primitive, it reads 0 until setCredit is called, so a missing value cannot
     * be told apart from a real zero; integral behaves the same way.
     */
    private int credit;
    private String friend_photo;
    private int integral;
    /**
     * lat and lng are Object rather than double, so a caller doing arithmetic must first check the
     * runtime type, such as a Double or a String, and then convert it.
     */
    private Object lat;
    private Object lng;
    private String myUrl;
    private Object number;
    private Object openid;
    private Object pageNo;
    private String person_state;
    private String phone;
    /**
     * photo and friend_photo are Strings while users_photo is Object; the three are stored
     * separately, and setting one leaves the others unchanged.
     */
    private String photo;
    private Object qqOpenid;
    /**
     * releasetime, tokenStopTime and updatetime are kept as raw strings with no parsing here, so
     * any comparison with the current time needs the caller to parse them in a format this class
     * does not define.
     */
    private String releasetime;
    private Object source;
    private String state;
    private Object sumNum;
    private Object third_type;
    /**
     * Stored exactly as given; nothing here ties it to tokenStopTime, so callers must check that
     * expiry value themselves.
     */
    private String token;
    private String tokenStopTime;
    private String updatetime;
    private String username;
    private Object users_photo;
    private String uuid;
    private Object wxOpenid;
    private Object xcxOpenid;

    /**
     * The field name keeps its underscore, so the accessors are getFriend_photo and
     * setFriend_photo; renaming the field means renaming these and their callers together.
     */
    public String getFriend_photo() {
        return friend_photo;
    }

    public void setFriend_photo(String friend_photo) {
        this.friend_photo = friend_photo;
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

    public Object getQqOpenid() {
        return qqOpenid;
    }

    public void setQqOpenid(Object qqOpenid) {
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

    public Object getAdverseUuid() {
        return adverseUuid;
    }

    public void setAdverseUuid(Object adverseUuid) {
        this.adverseUuid = adverseUuid;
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

    /**
     * Returns the stored Object; ThridLoginBean also keeps a binding, but as an int, so moving a
     * value between the two needs a cast and a conversion.
     */
    public Object getBinding() {
        return binding;
    }

    public void setBinding(Object binding) {
        this.binding = binding;
    }

    public String getPerson_state() {
        return person_state;
    }

    public void setPerson_state(String person_state) {
        this.person_state = person_state;
    }

    public String getCompany_state() {
        return company_state;
    }

    public void setCompany_state(String company_state) {
        this.company_state = company_state;
    }
}
