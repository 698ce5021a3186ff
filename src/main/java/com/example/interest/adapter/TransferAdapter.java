/*
 * Binds each group member to an item_group_transfer row with the avatar loaded through GlideUtils,
 * the nickname and a check mark. The check is read from the bean's select flag on every bind, so
 * it changes only when the row is bound again.
 */
package com.example.interest.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.interest.R;
import com.example.interest.bean.GroupUserBean;
import com.evteren.library_base.util.GlideUtils;

public class TransferAdapter extends BaseQuickAdapter<GroupUserBean, BaseViewHolder> {

    public TransferAdapter() {
        super(R.layout.item_group_transfer);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupUserBean item) {
        GroupUserBean.UserBean user = item.getUser();
        GlideUtils.getInstance().customLoadImageView(mContext,item.getUser().getHeadPic(),helper.getView(R.id.iv_head),true);
        helper.setText(R.id.tv_name, user.getNickName());
        ImageView view = helper.getView(R.id.iv_select);
        // Both branches set an image, so a recycled row never keeps the previous member's check
        // state.
        if (item.isSelect()) {
            view.setImageResource(R.mipmap.check_yes);
        } else {
            view.setImageResource(R.mipmap.check_no);
        }
    }
}
