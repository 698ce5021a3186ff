/*
 * Wraps a list of contact entries whose nested DataBean plugs into the IndexBar library. Each
 * entry gives its remark as the text to index. Entries marked as top return false from
 * isNeedToPinyin and isShowSuspension, so they skip pinyin conversion and the floating section
 * header. setData stores the caller's list reference rather than a copy, so later changes to that
 * list show through getData. An entry is built from a remark and an unread count, and every other
 * field is filled afterwards through setters.
 */
package com.evteren.addressbook.bean.response;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import java.util.List;

public class ContactsListBean{

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Extends BaseIndexPinyinBean so the index bar can sort and group entries. The three overrides
     * below decide which text it works on and which entries it treats apart.
     */
    public static class DataBean extends BaseIndexPinyinBean {

        private String username;
        private String users_photo;
        /**
         * Source, coordinates, paging values and the other Object fields are untyped. Their
         * getters return exactly what was set, possibly null, so callers must check the runtime
         * type before using a value.
         */
        private Object source;
        private Object lng;
        private Object lat;
        private Object pageNo;
        private Object number;
        private Object sumNum;
        /**
         * Primitive, so an entry whose id was never set reads 0.
         */
        private int id;
        private String uuid;
        private String adverseUuid;
        private String remark;
        private String greet;
        private String state;
        private String consentTime;
        private String releasetime;
        private Object value;
        private Object phone;
        private Object initial;
        /**
         * Controls the index behaviour: a top entry is neither converted to pinyin nor shown with
         * a suspension header. Defaults to false, so every entry takes part in indexing until
         * setTop(true) is called.
         */
        private boolean isTop;
        /**
         * Set by the constructor with no bound, so zero or negative counts are kept as given.
         */
        private int unReadNum;

        public int getUnReadNum() {
            return unReadNum;
        }

        public void setUnReadNum(int unReadNum) {
            this.unReadNum = unReadNum;
        }

        /**
         * A plain flag with no link to isTop or isSelect; it defaults to false.
         */
        private boolean isClick;

        public boolean isClick() {
            return isClick;
        }

        public void setClick(boolean click) {
            isClick = click;
        }

        /**
         * Stored as a primitive but exposed as Boolean. getSelect boxes it, and setSelect unboxes
         * its argument, so passing null throws NullPointerException.
         */
        private boolean isSelect;

        public Boolean getSelect() {
            return isSelect;
        }

        public void setSelect(Boolean select) {
            isSelect = select;
        }

        /**
         * The only constructor, so every entry needs a remark and an unread count up front. For
         * example, new DataBean("A", 3) yields remark "A", unReadNum 3, isTop false, id 0 and
         * every other reference field null.
         */
        public DataBean(String remark,int unReadNum) {
            this.remark = remark;
            this.unReadNum = unReadNum;
        }

        public boolean isTop() {
            return isTop;
        }

        /**
         * Returns this so the call can be chained onto construction, as in new DataBean(r,
         * 0).setTop(true); it is not a void setter.
         */
        public DataBean setTop(boolean top) {
            isTop = top;
            return this;
        }

        @Override
        public String getTarget() {
            // The index bar converts and sorts by this text, so entries group under their remark,
            // not their username. A null remark is handed to the library as null.
            return remark;
        }

        @Override
        public boolean isNeedToPinyin() {
            // Only entries that are not top need pinyin conversion.
            return !isTop;
        }

        @Override
        public boolean isShowSuspension() {
            // Follows the same rule: only entries that are not top get the floating letter header.
            return !isTop;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getUsers_photo() {
            return users_photo;
        }

        public void setUsers_photo(String users_photo) {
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

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public String getAdverseUuid() {
            return adverseUuid;
        }

        public void setAdverseUuid(String adverseUuid) {
            this.adverseUuid = adverseUuid;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getGreet() {
            return greet;
        }

        public void setGreet(String greet) {
            this.greet = greet;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getConsentTime() {
            return consentTime;
        }

        public void setConsentTime(String consentTime) {
            this.consentTime = consentTime;
        }

        public String getReleasetime() {
            return releasetime;
        }

        public void setReleasetime(String releasetime) {
            this.releasetime = releasetime;
        }

        public Object getValue() {
            return value;
        }

        public void setValue(Object value) {
            this.value = value;
        }

        public Object getPhone() {
            return phone;
        }

        public void setPhone(Object phone) {
            this.phone = phone;
        }

        public Object getInitial() {
            return initial;
        }

        public void setInitial(Object initial) {
            this.initial = initial;
        }
    }
}
