/*
 * Pairs a WorkOrderStatus with a long order id, both fixed by the constructor and never exposed
 * through accessors.
 */
package com.evteren.mine.bean.request;

import com.evteren.library_base.bean.WorkOrderStatus;

public class UpdateOrderStateBody {
    private WorkOrderStatus status;
    private long id;

    public UpdateOrderStateBody(WorkOrderStatus status, long id){
        this.status = status;
        this.id = id;
    }
}
