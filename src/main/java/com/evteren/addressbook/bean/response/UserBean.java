/*
 * Carries one user's account fields as a plain mutable bean, delivered to the getUserData
 * callbacks of GroupDetailContract.View and PrivateChatSettingContract.View. Each field is reached
 * only through its own getter and setter, with no validation and no defaults beyond Java's. It
 * overlaps with SearchFriendOtherBean.DataBean but is a separate type: it adds headPic and
 * nickName, lacks fields such as username, photo and pageSize, and types person_state,
 * company_state and friend_photo as String.
 */
package com.evteren.addressbook.bean.response;

public class UserBean {

    private String uuid;
    private String token;
    private String phone;
    /**
     * Object-typed fields give no type guarantee; the getter returns whatever was set, or null if
     * nothing was.
     */
    private Object qqOpenid;
    private Object wxOpenid;
    private Object xcxOpenid;
    private String state;
    private String myUrl;
    private Object adverseUuid;
    /**
     * Primitive ints default to 0 when never set, so 0 cannot be told apart from an absent value.
     */
    private int integral;
    private int credit;
    /**
     * Time values stay raw strings; nothing here parses or compares them.
     */
    private String tokenStopTime;
    private String releasetime;
    private String updatetime;
    private Object code;
    private Object openid;
    private Object third_type;
    private Object binding;
    /**
     * String here, unlike DataBean, so the getters below return a String without a cast.
     */
    private String person_state;
    private String company_state;
    private Object source;
    private Object lng;
    private Object lat;
    /**
     * pageNo, number and sumNum are Object with no paging logic attached; each reads as null until
     * set.
     */
    private Object pageNo;
    private Object number;
    private Object sumNum;
    private Object users_photo;
    /**
     * headPic and nickName exist only in this bean, not in SearchFriendOtherBean.DataBean.
     */
    private String headPic;
    private String nickName;
    /**
     * String here but Object in SearchFriendOtherBean.DataBean.
     */
    private String friend_photo;

    public String getFriend_photo() {
        return friend_photo;
    }

    public void setFriend_photo(String friend_photo) {
        this.friend_photo = friend_photo;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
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
