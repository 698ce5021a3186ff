package com.evteren.homepage.bean.request;

/**
 *分类字典请求
 */
public class PublicSonBody {
    private String uuid;
    /**
     * A PublishType name for the top level, or the k of a parent entry for its children.
     */
    private String key;

    public PublicSonBody(String uuid, String key) {
        this.uuid = uuid;
        this.key = key;
    }
}
