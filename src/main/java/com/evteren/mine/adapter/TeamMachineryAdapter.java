/*
 * Binds each team machinery entry to a recycler row. It loads the entry's image, fills the title
 * and up to two demand tags, and picks the status label and the visibility of the action buttons
 * from the enabled and audit flags. It registers child-click ids so the host screen's
 * item-child-click handler gets taps on the card and both buttons.
 */
package com.evteren.mine.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evteren.fourmodule.R;
import com.evteren.library_base.util.GlideUtils;
import com.evteren.mine.bean.response.TeamMachineryBean;

public class TeamMachineryAdapter extends BaseQuickAdapter<TeamMachineryBean.DataBean, BaseViewHolder> {

    public TeamMachineryAdapter() {
        // The row layout id is the only argument; BaseQuickAdapter starts with an empty list.
        super(R.layout.item_recycleview_teammach);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeamMachineryBean.DataBean item) {
        ImageView niceImageView = helper.getView(R.id.nice_image_mechan);
        GlideUtils.getInstance().customLoadImageView(mContext, item.getImgs(), niceImageView, false, 6.0F);

        TextView tv_state = helper.getView(R.id.tv_state);
        TextView tv_title = helper.getView(R.id.tv_title);
        tv_title.setText(item.getName());
        TextView tv_detail = helper.getView(R.id.tv_detail);
        // Demand is a comma-separated list; the first two entries go into tv1 and tv2
        String tmp = item.getDemand();
        // For "a,b,c" the length is 3, so tv1 shows "a", tv2 shows "b" and "c" is dropped. For "a"
        // the length is 1, so the else branch shows "a" and hides tv2.
        String[] details = tmp.split(",");
        if (details.length > 1) {
            helper.setText(R.id.tv1, details[0]);
            helper.setText(R.id.tv2, details[1]);
            helper.getView(R.id.tv2).setVisibility(View.VISIBLE);
        } else {
            helper.setText(R.id.tv1, item.getDemand());
            helper.getView(R.id.tv2).setVisibility(View.GONE);
        }
        Button btnDelete = helper.getView(R.id.btn_delete);
        Button btnRe = helper.getView(R.id.btn_re);
        // When enabled is 1, audit 0 and 1 both offer only the take-down button. Audit 2
        // (rejected) offers only delete and does not register the card tap.
        if (item.getEnabled() == 1) {
            if (item.getAudit() == 0) {
                helper.setText(R.id.tv_state, "审核中");
                btnDelete.setVisibility(View.GONE);
                btnRe.setText("下架");
                btnRe.setVisibility(View.VISIBLE);
                helper.addOnClickListener(R.id.cv_item);
            } else if (item.getAudit() == 1) {
                helper.setText(R.id.tv_state, "发布中");
                btnDelete.setVisibility(View.GONE);
                btnRe.setText("下架");
                btnRe.setVisibility(View.VISIBLE);
                helper.addOnClickListener(R.id.cv_item);
            } else if (item.getAudit() == 2) {
                helper.setText(R.id.tv_state, "已驳回");
                btnDelete.setVisibility(View.VISIBLE);
                btnRe.setText("重新发布");
                btnRe.setVisibility(View.GONE);
            }
        } else {
            // Any enabled value other than 1 is treated as taken down, and the row offers both
            // republish and delete.
            btnRe.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_state, "已下架");
            btnDelete.setVisibility(View.VISIBLE);
            btnRe.setText("重新发布");
            helper.addOnClickListener(R.id.cv_item);
        }

        // These ids are registered for every row; a button set to GONE receives no taps.
        helper.addOnClickListener(R.id.btn_re);
        helper.addOnClickListener(R.id.btn_delete);
    }
}
