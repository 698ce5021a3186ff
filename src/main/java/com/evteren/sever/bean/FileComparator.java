/*
 * Orders download-history entries by getDownTime value, from largest to smallest.
 */
package com.evteren.sever.bean;

import java.util.Comparator;

/**
 * 下载列表排序 按照下载时间排序  最新下载的在前面
 */
public class FileComparator implements Comparator<AgreementHisListResponse> {
    @Override
    public int compare(AgreementHisListResponse o1, AgreementHisListResponse o2) {
        // Compares instead of subtracting, so large values cannot overflow; equal times return 0.
        return o1.getDownTime() > o2.getDownTime() ? -1 : (o1.getDownTime() < o2.getDownTime() ? 1 : 0);
    }
}
