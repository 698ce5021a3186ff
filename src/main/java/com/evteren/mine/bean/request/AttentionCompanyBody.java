/*
 * Wraps a single int companyId, set only through the constructor.
 */
package com.evteren.mine.bean.request;

public class AttentionCompanyBody {

    private int companyId;

    public AttentionCompanyBody(int companyId) {
        this.companyId = companyId;
    }
}
