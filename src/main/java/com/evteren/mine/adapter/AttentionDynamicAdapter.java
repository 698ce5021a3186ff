/*
 * Binds one followed-dynamic record to an item_attention_dynamic row. The creation time is
 * reparsed and shown as a date only, and the enabled flag picks a state icon. The first of the
 * comma-separated image URLs is loaded with Glide, and name, demand and address go straight into
 * text views.
 */
package com.evteren.mine.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evteren.fourmodule.R;
import com.evteren.library_base.util.TimeUtil;
import com.evteren.mine.bean.response.AttentionDynamicBean;
import com.shehuan.niv.NiceImageView;

/**
 *关注动态adapter
 */
public class AttentionDynamicAdapter extends BaseQuickAdapter<AttentionDynamicBean.RecordsBean, BaseViewHolder> {

    public AttentionDynamicAdapter() {
        super(R.layout.item_attention_dynamic);
    }

    @Override
    protected void convert(BaseViewHolder helper, AttentionDynamicBean.RecordsBean item) {
        // Parses the stored timestamp with the full year-to-second pattern, then formats it with
        // the year-month-day pattern, so the time of day is dropped.
        String createTime=TimeUtil.formatDate(TimeUtil.getDateByFormat(item.getCreateTime(),TimeUtil.dateFormatYMDHMS),TimeUtil.dateFormatYMD);
        helper.setText(R.id.tv_date,createTime);



        String enabled=item.getEnabled();

        ImageView  iv_state=(ImageView)helper.getView(R.id.iv_state);

        // Only "0" and "1" set an icon here. Any other value leaves the image view as it was from
        // its previous bind.
        if (enabled.equals("0")){

            //状态（1：正常 0：关闭）
            iv_state.setImageResource(R.mipmap.state_exit);
        }else  if (enabled.equals("1")){
            iv_state.setImageResource(R.mipmap.state_ing);

        }

        NiceImageView iv_image=(NiceImageView)helper.getView(R.id.iv_image);

        if (!TextUtils.isEmpty(item.getImgs())){

            String imgs=item.getImgs();
            // Only the first URL of the list is loaded, e.g. "a.jpg,b.jpg" shows a.jpg.
            String[] split = imgs.split(",");
            //加载
            Glide.with(mContext).load(split[0]).into(iv_image);
        }else {
            // Cancelling the Glide request and clearing the drawable keeps a recycled row from
            // showing an image left over from an earlier item.
            Glide.with(mContext).clear(iv_image);
            iv_image.setImageDrawable(null);
        }


        helper.setText(R.id.tv_name,item.getName());

        helper.setText(R.id.tv_need,item.getDemand());

        helper.setText(R.id.tv_address,item.getAddress());

    }
}
