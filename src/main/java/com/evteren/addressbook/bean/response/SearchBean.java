/*
 * Groups one search result into three independent lists: companies in auList, friends in
 * frinedList and groups in groupList, each with its own nested bean type. The list setters keep
 * the caller's reference rather than a copy, and any list is null until set. The nested beans only
 * store and return values. Their Object fields must be type-checked by callers. Their int fields
 * read 0 when unset, which cannot be told apart from a real 0.
 */
package com.evteren.addressbook.bean.response;

import java.util.List;

public class SearchBean {
    /**
     * Null until set, so callers must treat a missing list separately from an empty one.
     */
    private List<AuListBean> auList;
    private List<FrinedListBean> frinedList;
    private List<GroupListBean> groupList;

    public List<AuListBean> getAuList() {
        return auList;
    }

    public void setAuList(List<AuListBean> auList) {
        this.auList = auList;
    }

    public List<FrinedListBean> getFrinedList() {
        return frinedList;
    }

    public void setFrinedList(List<FrinedListBean> frinedList) {
        this.frinedList = frinedList;
    }

    public List<GroupListBean> getGroupList() {
        return groupList;
    }

    public void setGroupList(List<GroupListBean> groupList) {
        this.groupList = groupList;
    }

    /**
     * One matching group. Some fields share names with FrinedListBean but differ in type:
     * adverseUuid and state are Object here but String there. Values cannot move between the two
     * beans without casts.
     */
    public static class GroupListBean {

        /**
         * Untyped, unlike the String adverseUuid of FrinedListBean. getAdverseUuid returns the
         * value exactly as set.
         */
        private Object adverseUuid;
        /**
         * gname and name are separate fields with separate accessors, so setting one never changes
         * the other.
         */
        private String gname;
        private Object gnameState;
        /**
         * Primitive int, so a group whose count was never set reports 0.
         */
        private int count;
        private int id;
        private String uuid;
        /**
         * gid is a String while id is an int. They are stored independently and never compared or
         * kept in sync.
         */
        private String gid;
        private String name;
        private Object state;
        private Object jurisdiction;
        private String consentTime;
        private String releasetime;
        private Object username;
        private Object value;
        /**
         * A String named photo here, while the friend entry uses users_photo. Code that handles
         * both beans must call different getters.
         */
        private String photo;
        private Object initial;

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

        public String getGid() {
            return gid;
        }

        public void setGid(String gid) {
            this.gid = gid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Object getState() {
            return state;
        }

        public void setState(Object state) {
            this.state = state;
        }

        public Object getJurisdiction() {
            return jurisdiction;
        }

        public void setJurisdiction(Object jurisdiction) {
            this.jurisdiction = jurisdiction;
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

        public String getGname() {
            return gname;
        }

        public void setGname(String gname) {
            this.gname = gname;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public Object getUsername() {
            return username;
        }

        public void setUsername(Object username) {
            this.username = username;
        }

        public Object getValue() {
            return value;
        }

        public void setValue(Object value) {
            this.value = value;
        }

        public Object getAdverseUuid() {
            return adverseUuid;
        }

        public void setAdverseUuid(Object adverseUuid) {
            this.adverseUuid = adverseUuid;
        }

        public Object getGnameState() {
            return gnameState;
        }

        public void setGnameState(Object gnameState) {
            this.gnameState = gnameState;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public Object getInitial() {
            return initial;
        }

        public void setInitial(Object initial) {
            this.initial = initial;
        }
    }

    /**
     * One matching friend entry. It has nearly the same fields as ContactsListBean.DataBean, with
     * these differences: username is Object, phone is String, and pageSize and company_state are
     * added. It also has no index-bar support and no top, select or unread state. It relies on the
     * implicit no-argument constructor, so a new instance starts with every reference null and
     * every int at 0.
     */
    public static class FrinedListBean {
        private Object username;
        private String users_photo;
        private Object source;
        private Object lng;
        private Object lat;
        private Object pageNo;
        /**
         * Primitive, so an unset page size reads 0, while the neighbouring Object paging fields
         * read null.
         */
        private int pageSize;
        private Object number;
        private Object sumNum;
        private String uuid;
        private Object company_state;
        /**
         * A primitive int id next to a String uuid. The two are independent, and neither is
         * derived from the other.
         */
        private int id;
        private String adverseUuid;
        private String remark;
        private String greet;
        private String state;
        private String consentTime;
        private String releasetime;
        private Object value;
        /**
         * A String here, so getPhone needs no cast, unlike the Object phone of the contacts entry.
         */
        private String phone;
        private Object initial;

        public Object getUsername() {
            return username;
        }

        public void setUsername(Object username) {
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

        public Object getCompany_state() {
            return company_state;
        }

        public void setCompany_state(Object company_state) {
            this.company_state = company_state;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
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

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public Object getInitial() {
            return initial;
        }

        public void setInitial(Object initial) {
            this.initial = initial;
        }
    }

    /**
     * One matching company. Every field has a concrete type except isFork, so only that getter
     * needs a runtime type check.
     */
    public static class AuListBean {

        /**
         * id, companyScore and infoCount are primitive ints and read 0 when unset.
         */
        private int id;
        /**
         * deleteTag, createDate and updateDate are kept as raw strings. Nothing here parses them,
         * so any format is returned unchanged.
         */
        private String deleteTag;
        private String createDate;
        private String updateDate;
        private String uuid;
        private String logo;
        private String companyName;
        private String companyAddress;
        private String lawName;
        private String lawIdCard;
        private String lawPhone;
        private String regeditNo;
        private String poster;
        private String licenseUrl;
        private String certificateUrl;
        private String companyDesc;
        /**
         * No range is enforced, so any int, including a negative one, is stored as given.
         */
        private int companyScore;
        /**
         * The only untyped field. getIsFork returns whatever was set, possibly null.
         */
        private Object isFork;
        private int infoCount;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getDeleteTag() {
            return deleteTag;
        }

        public void setDeleteTag(String deleteTag) {
            this.deleteTag = deleteTag;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getUpdateDate() {
            return updateDate;
        }

        public void setUpdateDate(String updateDate) {
            this.updateDate = updateDate;
        }

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getCompanyAddress() {
            return companyAddress;
        }

        public void setCompanyAddress(String companyAddress) {
            this.companyAddress = companyAddress;
        }

        public String getLawName() {
            return lawName;
        }

        public void setLawName(String lawName) {
            this.lawName = lawName;
        }

        public String getLawIdCard() {
            return lawIdCard;
        }

        public void setLawIdCard(String lawIdCard) {
            this.lawIdCard = lawIdCard;
        }

        public String getLawPhone() {
            return lawPhone;
        }

        public void setLawPhone(String lawPhone) {
            this.lawPhone = lawPhone;
        }

        public String getRegeditNo() {
            return regeditNo;
        }

        public void setRegeditNo(String regeditNo) {
            this.regeditNo = regeditNo;
        }

        public String getPoster() {
            return poster;
        }

        public void setPoster(String poster) {
            this.poster = poster;
        }

        public String getLicenseUrl() {
            return licenseUrl;
        }

        public void setLicenseUrl(String licenseUrl) {
            this.licenseUrl = licenseUrl;
        }

        public String getCertificateUrl() {
            return certificateUrl;
        }

        public void setCertificateUrl(String certificateUrl) {
            this.certificateUrl = certificateUrl;
        }

        public String getCompanyDesc() {
            return companyDesc;
        }

        public void setCompanyDesc(String companyDesc) {
            this.companyDesc = companyDesc;
        }

        public int getCompanyScore() {
            return companyScore;
        }

        public void setCompanyScore(int companyScore) {
            this.companyScore = companyScore;
        }

        public Object getIsFork() {
            return isFork;
        }

        public void setIsFork(Object isFork) {
            this.isFork = isFork;
        }

        public int getInfoCount() {
            return infoCount;
        }

        public void setInfoCount(int infoCount) {
            this.infoCount = infoCount;
        }
    }
}
