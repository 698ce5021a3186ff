/*
 * Wraps a single long id, set only by the constructor.
 */
package com.evteren.mine.bean.request;

public class IntegralGoodsDetailRequest {
    private long id;

    public IntegralGoodsDetailRequest(long id){
        this.id = id;
    }

}
