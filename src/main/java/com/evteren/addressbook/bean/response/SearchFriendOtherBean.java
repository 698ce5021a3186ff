/*
 * Holds the result that SearchFriendContract.View.searchOther receives: a wrapper with a source
 * string and one nested DataBean record of a user's account fields. Every member is a plain field
 * behind a getter and setter pair, with no checks, conversion or derived values, so whatever is
 * stored is exactly what is read back. Many fields are typed Object, so their runtime type is
 * whatever the filling code put there, and readers must check or cast before use. Unset references
 * read as null and unset ints read as 0.
 */
package com.evteren.addressbook.bean.response;

public class SearchFriendOtherBean {

    /**
     * A single nested record rather than a list; it stays null until setData is called, so callers
     * must check it before reading any user field.
     */
    private DataBean data;
    /**
     * This outer source is a String and is separate from the Object-typed source inside DataBean;
     * each is stored and read independently.
     */
    private String source;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * Being static, it can be created without an outer instance and holds no reference back to the
     * wrapper.
     */
    public static class DataBean {

        /**
         * Identity and contact values are plain strings with no format or emptiness checks.
         */
        private String uuid;
        private String username;
        private String phone;
        private String token;
        private String state;
        /**
         * Object-typed fields like this one carry no type guarantee; the getter returns whatever
         * was set, or null if nothing was.
         */
        private Object adverseUuid;
        /**
         * Primitive ints default to 0 when never set, so a stored 0 cannot be told apart from an
         * absent value.
         */
        private int integral;
        private int credit;
        /**
         * Time values are kept as raw strings; nothing here parses, compares or validates them.
         */
        private String tokenStopTime;
        private String releasetime;
        private String updatetime;
        private Object code;
        private Object openid;
        private Object third_type;
        private Object binding;
        /**
         * person_state and company_state are Object here but String in UserBean, so values moved
         * between the two classes need a cast or a conversion.
         */
        private Object person_state;
        private Object company_state;
        private Object source;
        private Object lng;
        private Object lat;
        /**
         * pageNo is Object while pageSize below is int, so an unset pageNo reads as null but an
         * unset pageSize reads as 0.
         */
        private Object pageNo;
        private int pageSize;
        private Object number;
        private Object sumNum;
        private Object imToken;
        private Object users_photo;
        private String flag;
        private String myUrl;
        private Object qqOpenid;
        private Object wxOpenid;
        private Object xcxOpenid;
        private String photo;
        private String taskState;
        /**
         * friend_photo below is Object here, whereas UserBean declares its friend_photo as String.
         */
        private Object friend_state;
        private Object share;
        private Object friend_photo;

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

        /**
         * Returns the inner Object source, not the wrapper's String source.
         */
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

        /**
         * The only int among the paging fields; returns 0 when nothing was set.
         */
        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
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

        /**
         * Returns Object, unlike UserBean's String getter of the same name.
         */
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

        public String getTaskState() {
            return taskState;
        }

        public void setTaskState(String taskState) {
            this.taskState = taskState;
        }

        /**
         * integral and credit are the only int fields besides pageSize; both return 0 until set.
         */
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

        public String getFlag() {
            return flag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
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

        public Object getPerson_state() {
            return person_state;
        }

        public void setPerson_state(Object person_state) {
            this.person_state = person_state;
        }

        public Object getImToken() {
            return imToken;
        }

        public void setImToken(Object imToken) {
            this.imToken = imToken;
        }

        /**
         * Returns an Object; the caller decides how to interpret it, as nothing here restricts its
         * values.
         */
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

        public Object getShare() {
            return share;
        }

        public void setShare(Object share) {
            this.share = share;
        }
    }
}
