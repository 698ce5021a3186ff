/*
 * Binds one received red-packet record into a history row. The category picks the icon and label,
 * and the amount is shown in yuan from a value held in hundredths. Each row also shows the update
 * time and how many packets are left out of the total.
 */
package com.example.interest.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.interest.R;
import com.example.interest.bean.RedPacketGetBean;

public class GetRecordAdapter extends BaseQuickAdapter<RedPacketGetBean.RecordsBean, BaseViewHolder> {


    public GetRecordAdapter() {
        super(R.layout.item_redpacket_record);
    }


    @Override
    protected void convert(BaseViewHolder helper, RedPacketGetBean.RecordsBean item) {
        String redpackCategory = item.getRedpackCategory();
        String redpackType = item.getRedpackType();
        ImageView ivImage = helper.getView(R.id.iv_image);
        TextView tvName = helper.getView(R.id.tv_name);
        ImageView ivRandom = helper.getView(R.id.iv_random);
        // Only the categories "common" and "ad" are handled, each setting icon, label and marker
        // visibility. equals is called on the category, so a record must carry one.
        if (redpackCategory.equals("common")) {
            ivImage.setImageResource(R.mipmap.icon_general);
            tvName.setText("普通红包");
            // The random-amount marker belongs to common packets only. The ad branch hides
            // ivRandom.
            if (redpackType.equals("random")) {
                ivRandom.setVisibility(View.VISIBLE);
            } else {
                ivRandom.setVisibility(View.GONE);
            }
        } else if (redpackCategory.equals("ad")) {
            ivImage.setImageResource(R.mipmap.icon_ad);
            tvName.setText("广告红包");
            ivRandom.setVisibility(View.GONE);
        }
        // Dividing by 100.0 yields a decimal, so 1250 shows as "12.5元" and 100 as "1.0元".
        helper.setText(R.id.tv_money, item.getTotalMoney() / 100.0 + "元");
        String time = item.getUpdateDate();
        helper.setText(R.id.tv_time, time);
        // Counts come from the nested redpack object as remaining over total, for example "3/10".
        String num = item.getRedpack().getLeftCount() + "/" + item.getRedpack().getTotalCount();
        helper.setText(R.id.tv_num, num);
    }

}
