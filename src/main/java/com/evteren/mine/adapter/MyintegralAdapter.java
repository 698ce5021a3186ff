/*
 * Shows each points record with its trade name, its signed total and its creation date.
 */
package com.evteren.mine.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evteren.fourmodule.R;
import com.evteren.mine.bean.response.MyintegralBean;

public class MyintegralAdapter  extends BaseQuickAdapter<MyintegralBean.ScoreRecordPageBean.RecordsBean, BaseViewHolder> {

    public MyintegralAdapter() {
        super(R.layout.item_myintegral);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyintegralBean.ScoreRecordPageBean.RecordsBean item) {
        // The sign comes from a text check on the total: -5 stays "-5", 10 becomes "+10", and 0
        // becomes "+0".
        helper.setText(R.id.tv_name, item.getTradeName())
                .setText(R.id.tv_count,(""+item.getTotal()).contains("-")?item.getTotal()+"":"+"+item.getTotal())
                .setText(R.id.tv_date, item.getCreateDate());
    }
}
