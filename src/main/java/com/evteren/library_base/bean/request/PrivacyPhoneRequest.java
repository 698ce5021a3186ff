/*
 * Pairs an id with a PrivacyType, both set once by the constructor, and the class has no getters
 * or setters.
 */
package com.evteren.library_base.bean.request;

import com.evteren.library_base.bean.PrivacyType;

public class PrivacyPhoneRequest {
    private String id;
    private PrivacyType type;

    public PrivacyPhoneRequest(String id, PrivacyType type) {
        this.id = id;
        this.type = type;
    }
}
