/*
 * Binds one machinery listing card. The image is loaded through GlideUtils, and enabled plus audit
 * choose the state label and which of the delete and action buttons show. The state picks one of
 * two type tags, and the title, vehicle type name and offer fill text views. The card and both
 * buttons are reported to the screen as child clicks.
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
import com.evteren.mine.bean.response.MechanicalEquipmentBean;

import java.util.List;

public class MechanicalEquipmentAdapter extends BaseQuickAdapter<MechanicalEquipmentBean.DataBean, BaseViewHolder> {
    public MechanicalEquipmentAdapter(int layoutResId, @Nullable List<MechanicalEquipmentBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MechanicalEquipmentBean.DataBean item) {
        ImageView nice=helper.getView(R.id.nice_image_mechan);
        GlideUtils.getInstance().customLoadImageView(mContext,item.getImgs(),nice, false,6f);
        Button btnDelete = helper.getView(R.id.btn_delete);
        Button btnRe = helper.getView(R.id.btn_re);

        // With enabled 1, audit 0 or 1 hides delete and offers take-down, while audit 2 shows
        // delete and hides the action button. Any other enabled value is handled as delisted, with
        // both buttons visible and the action set to re-list.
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
            helper.addOnClickListener(R.id.cv_item);
            helper.setText(R.id.tv_state, "已下架");
            btnDelete.setVisibility(View.VISIBLE);
            btnRe.setText("重新发布");
        }

        // Only state "0" or "1" sets the type tag. Any other value, including null, leaves the tag
        // text unchanged.
        if ("0".equals(item.getState())){
            helper.setText(R.id.tv_type, "出租");
        }else if ("1".equals(item.getState())){
            helper.setText(R.id.tv_type, "求租");
        }
        helper.addOnClickListener(R.id.btn_re);
        helper.addOnClickListener(R.id.btn_delete);
        helper.setText(R.id.tv_title, item.getText());
        helper.setText(R.id.tv_detail, item.getMechanicalvehicleTypeName());
        // Concatenating with an empty string turns the offer into its string form, e.g. 300
        // becomes "300".
        helper.setText(R.id.tv_money, item.getOffer()+"");
    }
}
