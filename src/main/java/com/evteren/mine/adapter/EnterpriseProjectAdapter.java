/*
 * Binds one project card. The image is loaded through GlideUtils, and the comma-separated demand
 * fills one or two tags. The type picks the category label and which name is used as the title.
 * Enabled and audit together decide the state label and which of the delete and action buttons are
 * visible. The card and both buttons are registered with addOnClickListener, so taps reach the
 * owning screen through the adapter's child click listener.
 */
package com.evteren.mine.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evteren.fourmodule.R;
import com.evteren.library_base.util.GlideUtils;
import com.evteren.mine.bean.response.EnterpriseProjectBean;

import java.util.List;

public class EnterpriseProjectAdapter extends BaseQuickAdapter<EnterpriseProjectBean.DataBean, BaseViewHolder> {
    public EnterpriseProjectAdapter(int layoutResId, @Nullable List<EnterpriseProjectBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EnterpriseProjectBean.DataBean item) {
        ImageView nice=helper.getView(R.id.nice_image_mechan);
        GlideUtils.getInstance().customLoadImageView(mContext, item.getImgs(),nice,false,6f);

        Button btnDelete = helper.getView(R.id.btn_delete);
        Button btnRe = helper.getView(R.id.btn_re);
        // With two or more parts only the first two are shown, e.g. "A,B,C" shows A and B. A
        // single value fills the first tag and hides the second.
        String[] split = item.getDemand().split(",");
        if (split.length > 1){
            helper.setText(R.id.tv1,split[0]);
            helper.setText(R.id.tv2,split[1]);
            helper.getView(R.id.tv2).setVisibility(View.VISIBLE);
        }else {
            helper.setText(R.id.tv1,item.getDemand());
            helper.getView(R.id.tv2).setVisibility(View.GONE);
        }
        // Type 0 uses the item name as title. Every other type uses the enterprise name.
        if (item.getType()==0){
            helper.setText(R.id.tv_class, "发活");
            helper.setText(R.id.tv_title, item.getName());
        }else {
            helper.setText(R.id.tv_class, "接活");
            helper.setText(R.id.tv_title, item.getEnterpriseName());
        }
        // With enabled 1, audit 0 or 1 hides delete and offers the take-down action, while audit 2
        // shows delete and hides the action button. Any enabled value other than 1 is treated as
        // delisted: both buttons are shown and the action becomes re-publish.
        if (1==item.getEnabled()){//已上架
            if (item.getAudit()==0){//审核中
                helper.setText(R.id.tv_state, "审核中");
                btnDelete.setVisibility(View.GONE);
                btnRe.setText("下架");
                btnRe.setVisibility(View.VISIBLE);
                helper.addOnClickListener(R.id.cv_item);
            }else if (item.getAudit()==1){
                helper.setText(R.id.tv_state, "发布中");
                btnDelete.setVisibility(View.GONE);
                btnRe.setText("下架");
                btnRe.setVisibility(View.VISIBLE);
                helper.addOnClickListener(R.id.cv_item);
            }else if (item.getAudit()==2){
                helper.setText(R.id.tv_state, "已驳回");
                btnDelete.setVisibility(View.VISIBLE);
                btnRe.setText("重新发布");
                btnRe.setVisibility(View.GONE);
            }
        }else {
            btnRe.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_state, "已下架");
            btnDelete.setVisibility(View.VISIBLE);
            btnRe.setText("重新发布");
            helper.addOnClickListener(R.id.cv_item);
        }
        // Both buttons are registered on every bind, whatever their visibility. Which action a tap
        // means depends on the item's enabled and audit values, not on the view id alone.
        helper.addOnClickListener(R.id.btn_re);
        helper.addOnClickListener(R.id.btn_delete);

    }

}
