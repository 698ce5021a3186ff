/*
 * Binds one points exchange record. It loads the avatar through GlideUtils, shows the nickname and
 * a shortened time, and registers the avatar as a child click target.
 */
package com.evteren.mine.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evteren.fourmodule.R;
import com.evteren.library_base.util.GlideUtils;
import com.evteren.mine.bean.response.IntegralExchangeRecordBean;

public class ExchangeRecordAdapter extends BaseQuickAdapter<IntegralExchangeRecordBean.RecordsBean, BaseViewHolder> {
    public ExchangeRecordAdapter() {
        super(R.layout.item_exchange);
    }

    @Override
    protected void convert(BaseViewHolder helper, IntegralExchangeRecordBean.RecordsBean item) {

        ImageView imageView=(ImageView)helper.getView(R.id.iv_head);
        GlideUtils.getInstance().customLoadImageView(mContext,item.getHeadPic(),imageView,true);

        helper.setText(R.id.tv_name, item.getNickName());

        String createDate = item.getCreateDate ();
        // Removes the last three characters, e.g. "10:20:30" becomes "10:20". The string needs at
        // least three characters, or substring throws.
        String substring = createDate.substring(0, createDate.length() - 3);

        helper.setText(R.id.tv_time, substring);

        helper.addOnClickListener(R.id.iv_head);
    }
}
