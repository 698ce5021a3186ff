/*
 * Binds joined-group records into the hot-group layout. Each row shows the avatar, name,
 * introduction, member count and a join/joined toggle, and exposes clicks on both toggle views.
 */
package com.example.interest.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.interest.R;
import com.example.interest.bean.response.GroupAlreadyJoinListDataResponse;
import com.evteren.library_base.bean.YesOrNo;
import com.evteren.library_base.util.GlideUtils;

/**
 * Description:搜索加圈/创建圈组结果页面
 **/
public class JoinGroupOrCreateGroupResultAdapter extends BaseQuickAdapter<GroupAlreadyJoinListDataResponse.RecordsBean, BaseViewHolder> {

    public JoinGroupOrCreateGroupResultAdapter() {
        super(R.layout.item_hot_group);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupAlreadyJoinListDataResponse.RecordsBean item) {

        ImageView iv_photo_hot_group = helper.getView(R.id.iv_photo);
        String headImgHotUrl = item.getHeadImg();
        // The image is loaded on every bind, with no tag check like the one InterestAdapter uses.
        GlideUtils.getInstance().customLoadImageView(mContext, headImgHotUrl, iv_photo_hot_group, true);
        helper.setText(R.id.tv_name, item.getGroupName());
        helper.setText(R.id.tv_introduce, item.getIntroduce());
        helper.setText(R.id.tv_num, item.getJoinNo() + "人已加入");
        TextView tv_join = helper.getView(R.id.tv_join);
        TextView tv_joined = helper.getView(R.id.tv_joined);
        // Only an explicit N shows the join button. A null or any other value shows "joined", the
        // opposite default from InterestAdapter's hot rows, which test for Y.
        if (YesOrNo.N.equals(item.getIsJoin())) {//是否加入组
            tv_join.setVisibility(View.VISIBLE);
            tv_joined.setVisibility(View.GONE);
        } else {
            tv_join.setVisibility(View.GONE);
            tv_joined.setVisibility(View.VISIBLE);
        }
        helper.addOnClickListener(R.id.tv_join);
        helper.addOnClickListener(R.id.tv_joined);
    }

}
