package com.evteren.mine.bean.request;

/**
 * One page of the exchange records of a points-mall goods item. goodsId and pageSize are fixed
 * at construction; only pageIndex changes between pages.
 */
public class IntegralExchangeRecordRequest {
    private long goodsId;
    private int pageSize;
    private int pageIndex;

    public IntegralExchangeRecordRequest(long goodsId, int pageSize) {
        this.goodsId = goodsId;
        this.pageSize = pageSize;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }
}
