/*
 * Paged query holding pageIndex, pageSize and commpanyId, all fixed at construction in that order,
 * with no accessors.
 */
package com.evteren.mine.bean.request;

public class AttentionDynamicBody {

    private int pageIndex;
    private int pageSize;
    private String commpanyId;

    public AttentionDynamicBody(int pageIndex, int pageSize, String commpanyId) {
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
        this.commpanyId = commpanyId;
    }
}
