/*
 * Renders a group card in the item_hot_group layout: cover image, name, introduction and a member
 * count such as "12人已加入". The join button is exposed as a child click, so the host handles
 * joining.
 */
package com.example.interest.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.interest.R;
import com.example.interest.bean.CreatGroupBean;
import com.evteren.library_base.util.GlideUtils;

public class FeedBackAdapter extends BaseQuickAdapter<CreatGroupBean.DataBean, BaseViewHolder> {

    public FeedBackAdapter() {
        super(R.layout.item_hot_group);
    }


    @Override
    protected void convert(BaseViewHolder helper, CreatGroupBean.DataBean item) {
        GlideUtils.getInstance().customLoadImageView(mContext, item.getCover(), (ImageView) helper.getView(R.id.iv_photo), true);
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_introduce, item.getIntroduce());
        helper.setText(R.id.tv_num, item.getPeopleNum() + "人已加入");
        // Only the join button is registered. Taps elsewhere reach just the normal item-click
        // listener.
        helper.addOnClickListener(R.id.tv_join);
    }
}
