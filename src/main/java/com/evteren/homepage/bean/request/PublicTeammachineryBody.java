/*
 * Holds ten string fields describing a published entry, from its type and description to contact
 * details, a time limit and images, all set by one constructor.
 */
package com.evteren.homepage.bean.request;

/**
 *发布 车队 接货 机械 请求
 */
public class PublicTeammachineryBody {
    /**
     * type is a String here, unlike the int type in FaHuoBody and JirHuoBody.
     */
    private String type;
    private String describe;
    private String  name;
    private String  scope;
    private String  demand;
    private String  userId;
    private String  username;
    private String  phone;
    private String  timeLimit;
    private String  imgs;

    public PublicTeammachineryBody(String type, String describe, String name, String scope, String demand, String userId, String username, String phone, String timeLimit, String imgs) {
        this.type = type;
        this.describe = describe;
        this.name = name;
        this.scope = scope;
        this.demand = demand;
        this.userId = userId;
        this.username = username;
        this.phone = phone;
        this.timeLimit = timeLimit;
        this.imgs = imgs;
    }
}
