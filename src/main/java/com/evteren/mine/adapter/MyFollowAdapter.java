package com.evteren.mine.adapter;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evteren.fourmodule.R;
import com.evteren.mine.bean.response.MyFollowBean;
import com.shehuan.niv.NiceImageView;

public class MyFollowAdapter extends BaseQuickAdapter<MyFollowBean.RecordsBean, BaseViewHolder> {
    public MyFollowAdapter() {
        super(R.layout.item_my_attention);
    }

    @Override
    protected void convert(BaseViewHolder holder, MyFollowBean.RecordsBean item) {
        // Rows with no company get no text, logo or listeners, because everything below reads from
        // the company.
        if (item.getCompany() == null) {
            return;
        }
        NiceImageView iv_image = holder.getView(R.id.iv_image);
        holder.setText(R.id.tv_name, item.getCompany().getCompanyName());
        holder.setText(R.id.tv_address, item.getCompany().getCompanyAddress());
        Glide.with(mContext).load(item.getCompany().getLogo()).into(iv_image);
        holder.addOnClickListener(R.id.iv_image);
        holder.addOnClickListener(R.id.tv_watch);
        // The unread badge is shown only when infoCount is nonzero.
        holder.setVisible(R.id.tv_unread, item.getCompany().getInfoCount() != 0);
    }
}
