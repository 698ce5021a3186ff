package com.evteren.library_base.bean.request;

/**
 * Asks for one listing's details as seen by userId. type picks the endpoint (1 machinery,
 * 2 firm project, 3 team) and is sent along.
 */
public class ProjectGoodsCommonDetailsRequest {
    private String id;
    private String userId;
    public int type;

    public ProjectGoodsCommonDetailsRequest(String id, String userId, int type) {
        this.id = id;
        this.userId = userId;
        this.type = type;
    }
}
