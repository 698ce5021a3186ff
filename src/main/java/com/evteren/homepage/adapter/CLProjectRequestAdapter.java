/*
 * Binds each request entry to a row showing its value and count, and registers the minus and plus
 * buttons as child-click targets for the host's listener.
 */
package com.evteren.homepage.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evteren.homepage.bean.response.ProjectRequestBean;
import com.evteren.onemodule.R;

import java.util.List;

public class CLProjectRequestAdapter extends BaseQuickAdapter<ProjectRequestBean.ListBean, BaseViewHolder> {
    public CLProjectRequestAdapter(int layoutResId, List<ProjectRequestBean.ListBean> data) {
        super(layoutResId,data);
    }
    @Override
    protected void convert(BaseViewHolder helper, ProjectRequestBean.ListBean item) {
        helper.setText(R.id.tv_name,item.getVal());
        // Appending "" turns the count into text; an int here would be read as a string resource
        // id.
        helper.setText(R.id.text_number,item.getNum()+"");
        helper.addOnClickListener(R.id.btn_sub);
        helper.addOnClickListener(R.id.btn_add);
    }
}
