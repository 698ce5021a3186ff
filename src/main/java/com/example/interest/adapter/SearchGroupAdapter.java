/*
 * Binds group search results into the home-search layout. Each row shows the avatar, name,
 * introduction, member count and a join/joined toggle, with clicks exposed on both toggle views.
 */
package com.example.interest.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.interest.R;
import com.example.interest.bean.response.GroupSearchListResponse;
import com.evteren.library_base.bean.YesOrNo;
import com.evteren.library_base.util.GlideUtils;

public class SearchGroupAdapter extends BaseQuickAdapter<GroupSearchListResponse.Records, BaseViewHolder> {

    public SearchGroupAdapter() {
        super(R.layout.item_group_home_search);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupSearchListResponse.Records item) {
        // The avatar is loaded on every bind, with no tag check.
        GlideUtils.getInstance().customLoadImageView(mContext,item.getHeadImg(),(ImageView)helper.getView(R.id.iv_photo),true);
        helper.setText(R.id.tv_name,item.getGroupName());
        helper.setText(R.id.tv_introduce,item.getIntroduce());
        helper.setText(R.id.tv_num,item.getJoinNo()+"人已加入");
        TextView tv_join = helper.getView(R.id.tv_join);
        TextView tv_joined = helper.getView(R.id.tv_joined);
        // Only an explicit N shows the join button. A null or any other value shows tv_joined.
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
