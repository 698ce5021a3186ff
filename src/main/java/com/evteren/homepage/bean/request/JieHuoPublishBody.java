/*
 * Body of a company's offer to take on work, set field by field through setters. Unlike the
 * project post, it has a scope but no name, start time, place or coordinates. Unset fields stay
 * null.
 */
package com.evteren.homepage.bean.request;

/**
 *企业接活发布请求
 */
public class JieHuoPublishBody {
    private String type;
    private String scope;
    private String demand;
    private String userId;
    private String username;
    private String phone;
    private String timeLimit;
    private String describe;
    /**
     * imgs is one string; the class does not split or join picture URLs itself.
     */
    private String imgs;

    public void setType(String type) {
        this.type = type;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public void setDemand(String demand) {
        this.demand = demand;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setTimeLimit(String timeLimit) {
        this.timeLimit = timeLimit;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }
}
