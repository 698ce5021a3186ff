/*
 * Binds joined-group records into the joined-group layout. It fills the same fields as
 * InterestAdapter's JOIN rows: avatar, name, member count, new-update badge, and owner or admin
 * icon. It registers no click views and reloads the avatar on every bind.
 */
package com.example.interest.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.interest.R;
import com.example.interest.bean.response.GroupAlreadyJoinListDataResponse;
import com.evteren.library_base.bean.UserIdentity;
import com.evteren.library_base.bean.YesOrNo;
import com.evteren.library_base.util.GlideUtils;

public class JoinMoreGroupAdapter extends BaseQuickAdapter<GroupAlreadyJoinListDataResponse.RecordsBean, BaseViewHolder> {


    public JoinMoreGroupAdapter() {
        super(R.layout.item_join_group);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupAlreadyJoinListDataResponse.RecordsBean item) {

        ImageView iv_photo_join_group = helper.getView(R.id.iv_photo);

        String headImgUrl = item.getHeadImg();

        GlideUtils.getInstance().customLoadImageView(mContext, headImgUrl, iv_photo_join_group, true);

        helper.setText(R.id.tv_name, item.getGroupName());
        helper.setText(R.id.tv_num, item.getJoinNo() + "人已加入");
        // A count above zero shows the badge, for example 7 gives "7条新动态" (7 new updates). Zero
        // hides it.
        long nos = item.getUpdateCount();

        TextView tv_inform = helper.getView(R.id.tv_inform);
        if (nos > 0) {
            tv_inform.setVisibility(View.VISIBLE);
            tv_inform.setText(nos + "条新动态");
        } else {
            tv_inform.setVisibility(View.GONE);
        }
        ImageView iv_create_back = helper.getView(R.id.iv_create_back);
        ImageView iv_admin_back = helper.getView(R.id.iv_admin_back);
        // The owner icon wins over the admin icon. getUserIdentity must be non-null, and for
        // non-owners getGroupUser and its isAdmin must be too. Each branch sets both icons because
        // rows are recycled.
        if (item.getUserIdentity().equals(UserIdentity.owner)) {
            iv_create_back.setVisibility(View.VISIBLE);
            iv_admin_back.setVisibility(View.GONE);
        } else if (item.getGroupUser().getIsAdmin().equals(YesOrNo.Y)) {
            iv_admin_back.setVisibility(View.VISIBLE);
            iv_create_back.setVisibility(View.GONE);
        } else {
            iv_create_back.setVisibility(View.GONE);
            iv_admin_back.setVisibility(View.GONE);
        }

    }

}
