/*
 * Binds recommendation entries into the hot-group layout: cover image, name, introduction and
 * "人已加入" (people joined) count. Only tv_join is registered for clicks. Neither toggle view's
 * visibility is changed here, so both keep the layout's setting.
 */
package com.example.interest.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.interest.R;
import com.example.interest.bean.ApplyResultBean;
import com.evteren.library_base.util.GlideUtils;

/**
 * Description:推荐列表的适配器
 **/
public class RecommendAdapter extends BaseQuickAdapter<ApplyResultBean.DataBean, BaseViewHolder> {
    public RecommendAdapter() {
        super(R.layout.item_hot_group);
    }

    @Override
    protected void convert(BaseViewHolder helper, ApplyResultBean.DataBean item) {

        GlideUtils.getInstance().customLoadImageView(mContext, item.getCover(), (ImageView) helper.getView(R.id.iv_photo), true);
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_introduce, item.getIntroduce());
        helper.setText(R.id.tv_num, item.getPeopleNum() + "人已加入");

        helper.addOnClickListener(R.id.tv_join);
    }
}
