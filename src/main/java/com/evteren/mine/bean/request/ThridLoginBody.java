/*
 * Carries a third-party login's openid, unionId and login type string, all set once by the
 * constructor, with no getters or setters.
 */
package com.evteren.mine.bean.request;

public class ThridLoginBody {
    private String openid;
    private String unionId;
    /**
     * 第三方登录类型
     */
    private String third_type;

    public ThridLoginBody(String openid,String unionId,String third_type){
        this.openid = openid;
        this.unionId = unionId;
        this.third_type = third_type;
    }
}
