/*
 * Lists group members with an owner or admin badge and a selection checkbox. setManager switches
 * management mode and supplies the viewer's role. In management mode, the checkbox appears only on
 * members the viewer may act on: an owner sees it on everyone but the owner, and an admin sees it
 * on members whose isAdmin is "N".
 */
package com.example.interest.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.interest.R;
import com.example.interest.bean.response.UserBean;
import com.evteren.library_base.util.GlideUtils;

public class GroupManagerAdapter extends BaseQuickAdapter<UserBean, BaseViewHolder> {

    /**
     * Management mode starts off, so checkboxes stay hidden until setManager(true, role) is
     * called.
     */
    private boolean isManager = false;
    /**
     * The viewing user's role. Only "owner" and "admin" change checkbox visibility.
     */
    private String status = "common";

    public GroupManagerAdapter() {
        super(R.layout.item_group_user);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserBean item) {
        TextView tvPosition = helper.getView(R.id.tv_position);
        if (item.isTop()) {
            tvPosition.setVisibility(View.VISIBLE);
            // Any badged member whose identity is not "owner" is labelled as an admin.
            if (item.getUserIdentity().equals("owner")) {
                tvPosition.setBackgroundResource(R.drawable.shape_is_owner);
                tvPosition.setText("圈主");
            } else {
                tvPosition.setBackgroundResource(R.drawable.shape_is_admin);
                tvPosition.setText("管理员");
            }
        } else {
            tvPosition.setVisibility(View.GONE);
        }
        ImageView ivHead = helper.getView(R.id.iv_head);
        GlideUtils.getInstance().customLoadImageView(mContext, item.getPhoto(), ivHead, true);
        helper.setText(R.id.tv_name, item.getUsername());
        ImageView ivSelect = helper.getView(R.id.iv_select);
        // The check state is drawn even when the checkbox is then hidden, so toggling isSelect and
        // rebinding is enough to update it.
        if (item.isSelect()) {
            ivSelect.setImageResource(R.mipmap.check_yes);
        } else {
            ivSelect.setImageResource(R.mipmap.check_no);
        }
        // In management mode with a role other than "owner" or "admin", visibility is left as the
        // recycled view had it.
        if (isManager) {
            if (status.equals("owner")) {
                // 群主
                if (!item.getUserIdentity().equals("owner")) {
                    ivSelect.setVisibility(View.VISIBLE);
                } else {
                    ivSelect.setVisibility(View.GONE);
                }
            } else if (status.equals("admin")) {
                // 管理员
                if (item.getIsAdmin().equals("N")) {
                    ivSelect.setVisibility(View.VISIBLE);
                } else {
                    ivSelect.setVisibility(View.GONE);
                }
            }
        } else {
            ivSelect.setVisibility(View.GONE);
        }
    }

    /**
     * Redraws every row at once so checkbox visibility matches the new mode.
     */
    public void setManager(boolean flag, String status) {
        isManager = flag;
        this.status = status;
        this.notifyDataSetChanged();
    }
}
