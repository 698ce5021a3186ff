package com.evteren.sever.requestbody;

import com.evteren.library_base.bean.PublishType;

/**
 * 服务类型字典请求. key names the dictionary to read (PublishType.shopType for shop types);
 * Gson sends it as the constant's name.
 */
public class ServiceTypeRequestBody {
    private String uuid;
    private PublishType key;

    public ServiceTypeRequestBody(String uuid, PublishType key) {
        this.uuid = uuid;
        this.key = key;
    }
}
