/*
 * Lists sent red-packet records. Each row shows the packet's kind icon and label, a random-split
 * marker, the total amount, the update time and a left/total count.
 */
package com.example.interest.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.interest.R;
import com.example.interest.bean.RedPacketSendBean;

/**
 * Description:记录 adapter
 */
public class SendRecordAdapter extends BaseQuickAdapter<RedPacketSendBean.RecordsBean, BaseViewHolder> {


    public SendRecordAdapter() {
        super(R.layout.item_redpacket_record);
    }

    @Override
    protected void convert(BaseViewHolder helper, RedPacketSendBean.RecordsBean item) {

        String redpackCategory = item.getRedpackCategory();
        String redpackType = item.getRedpackType();

        ImageView imageView = helper.getView(R.id.iv_image);
        TextView tv_name = helper.getView(R.id.tv_name);
        ImageView iv_random = helper.getView(R.id.iv_random);

        // Category and type must not be null. Categories other than common and ad leave the image
        // and name unchanged. The random marker belongs to common packets only.
        if (redpackCategory.equals("common")) {
            imageView.setImageResource(R.mipmap.icon_general);
            tv_name.setText("普通红包");
            // Only the type "random" shows the marker. Any other type, null excluded, hides it.
            if (redpackType.equals("random")) {
                iv_random.setVisibility(View.VISIBLE);
            } else {
                iv_random.setVisibility(View.GONE);
            }
        } else if (redpackCategory.equals("ad")) {//广告红包
            imageView.setImageResource(R.mipmap.icon_ad);
            tv_name.setText("广告红包");
            iv_random.setVisibility(View.GONE);
        }

        // totalFee is treated as hundredths. Java's double-to-string conversion gives, for
        // example, 1500 as "15.0元" and 1234 as "12.34元".
        double money = item.getTotalFee();

        helper.setText(R.id.tv_money, (money / 100.0) + "元");

        String time = item.getUpdateDate();

        helper.setText(R.id.tv_time, time);

        TextView tv_num = helper.getView(R.id.tv_num);

        // Shows packets still unclaimed against all packets. For example, leftCount 3 and
        // totalCount 10 give "3/10".
        tv_num.setText(item.getLeftCount() + "/" + item.getTotalCount());
    }
}
