/*
 * Mutable order-creation form with seven string fields (creator, worker, guarantee, object id,
 * object type, project funds and project user), each behind a getter/setter pair and null until
 * set.
 */
package com.evteren.mine.bean.request;

public class CreateOrderBody {

    private String createUserId;
    private String workUserId;
    /**
     * guarantee and projectFunds are kept as strings, so any numeric parsing or formatting happens
     * outside this class.
     */
    private String guarantee;
    /**
     * objId and objType are independent strings; neither setter checks or changes the other.
     */
    private String objId;
    private String objType;
    private String projectFunds;
    private String projectUserId;

    public String getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public String getWorkUserId() {
        return workUserId;
    }

    public void setWorkUserId(String workUserId) {
        this.workUserId = workUserId;
    }

    public String getGuarantee() {
        return guarantee;
    }

    public void setGuarantee(String guarantee) {
        this.guarantee = guarantee;
    }

    public String getObjId() {
        return objId;
    }

    public void setObjId(String objId) {
        this.objId = objId;
    }

    public String getObjType() {
        return objType;
    }

    public void setObjType(String objType) {
        this.objType = objType;
    }

    public String getProjectFunds() {
        return projectFunds;
    }

    public void setProjectFunds(String projectFunds) {
        this.projectFunds = projectFunds;
    }

    public String getProjectUserId() {
        return projectUserId;
    }

    public void setProjectUserId(String projectUserId) {
        this.projectUserId = projectUserId;
    }
}
