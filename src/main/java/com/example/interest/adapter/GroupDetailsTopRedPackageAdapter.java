/*
 * Shows a red-packet icon for each top-of-group packet, choosing the artwork by category: ad
 * packets get redpackage_icon1 and common ones get redpackage_icon2. The layout is passed in by
 * the caller but must contain iv_red_package.
 */
package com.example.interest.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.interest.R;
import com.example.interest.bean.response.GroupDetailsTopRedPackageDataResponse;
import com.evteren.library_base.bean.RedpackCategory;

/**
 * 顶部红包
 */
public class GroupDetailsTopRedPackageAdapter extends BaseQuickAdapter<GroupDetailsTopRedPackageDataResponse.Records, BaseViewHolder> {

    public GroupDetailsTopRedPackageAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupDetailsTopRedPackageDataResponse.Records item) {
        // 广告红包
        if (RedpackCategory.ad.equals(item.getRedpackCategory())) {
            helper.getView(R.id.iv_red_package).setBackgroundResource(R.mipmap.redpackage_icon1);
            // 普通红包
        } else if (RedpackCategory.common.equals(item.getRedpackCategory())) {
            helper.getView(R.id.iv_red_package).setBackgroundResource(R.mipmap.redpackage_icon2);
        }
    }
}
