/*
 * Binds one invitation record: nickname, phone and creation date, with child clicks on the name
 * area and on the whole row.
 */
package com.evteren.mine.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evteren.fourmodule.R;
import com.evteren.library_base.util.TimeUtil;
import com.evteren.mine.bean.response.InvitationRecordBean;

public class InvitationRecordAdapter extends BaseQuickAdapter<InvitationRecordBean.DataBean, BaseViewHolder> {
    public InvitationRecordAdapter() {
        super(R.layout.item_recycleview_record);
    }

    @Override
    protected void convert(BaseViewHolder helper, InvitationRecordBean.DataBean item) {
        helper.setText(R.id.tv_name,item.getNickName());
        helper.setText(R.id.tv_phone,item.getPhone());
        String createDate = item.getCreateDate();
        // Parses and formats with the same year-month-day pattern, so the shown text is rebuilt
        // from the parsed date rather than copied as stored.
        String date = TimeUtil.formatDate(TimeUtil.getDateByFormat(createDate,TimeUtil.dateFormatYMD),TimeUtil.dateFormatYMD);

        helper.setText(R.id.tv_date,date);

        // The name area and the whole row are registered separately, so the child click listener
        // can tell them apart by view id.
        helper.addOnClickListener(R.id.ll_name);
        helper.addOnClickListener(R.id.rl_item);
    }
}
