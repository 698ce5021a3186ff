/*
 * Lists group members with their avatar, nickname and a role badge. In manage mode it also shows a
 * selection checkbox whose image follows each member's isSelect flag.
 */
package com.example.interest.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.interest.R;
import com.example.interest.bean.GroupUserBean;
import com.evteren.library_base.util.GlideUtils;

/**
 * Description:搜索群成员适配器
 **/
public class SearchGroupUserAdapter extends BaseQuickAdapter<GroupUserBean, BaseViewHolder> {
    /**
     * Fixed at construction. It decides whether the checkbox is visible at all.
     */
    private boolean isManage;

    public SearchGroupUserAdapter(boolean isManage) {
        super(R.layout.item_group_search_user);
        this.isManage =isManage;
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupUserBean item) {
        GlideUtils.getInstance().customLoadImageView(mContext, item.getUser().getHeadPic(),(ImageView) helper.getView(R.id.iv_head),true);

        String isAdmin = item.getIsAdmin();
        String userIdentity = item.getUserIdentity();

        TextView tv_position = helper.getView(R.id.tv_position);
        // isAdmin must not be null, and the badge appears only when it is "Y". The owner label is
        // shown only when the member is also marked admin. userIdentity is read only in that case.
        if (isAdmin.equals("Y")) {
            tv_position.setVisibility(View.VISIBLE);
            if (userIdentity.equals("owner")) {
                tv_position.setBackgroundResource(R.drawable.shape_is_owner);
                tv_position.setText("圈主");
            } else {
                tv_position.setBackgroundResource(R.drawable.shape_is_admin);
                tv_position.setText("管理员");
            }
        } else {
            tv_position.setVisibility(View.GONE);
        }

        ImageView iv_select = helper.getView(R.id.iv_select);
        if(isManage){
            iv_select.setVisibility(View.VISIBLE);
        }else{
            iv_select.setVisibility(View.GONE);
        }
        // The check image is set even when the checkbox is hidden. Flipping isSelect and rebinding
        // the row is enough to update it.
        if (item.isSelect()) {
            iv_select.setImageResource(R.mipmap.check_yes);
        } else {
            iv_select.setImageResource(R.mipmap.check_no);
        }



        helper.setText(R.id.tv_name, item.getUser().getNickName());

    }
}
