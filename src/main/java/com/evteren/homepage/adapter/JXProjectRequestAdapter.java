/*
 * Binds a list of named counters, each row showing a value, its count, and minus and plus buttons.
 */
package com.evteren.homepage.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evteren.homepage.bean.response.ProjectRequestBean;
import com.evteren.onemodule.R;

import java.util.List;

public class JXProjectRequestAdapter extends BaseQuickAdapter<ProjectRequestBean.ListBean, BaseViewHolder> {

    public JXProjectRequestAdapter(int layoutResId, @Nullable List<ProjectRequestBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProjectRequestBean.ListBean item) {
        helper.setText(R.id.tv_name, item.getVal());
        // Appending "" turns the count into text. Passing the int alone would select the setText
        // overload that treats it as a string resource id.
        helper.setText(R.id.text_number, item.getNum() + "");
        helper.addOnClickListener(R.id.btn_sub);
        helper.addOnClickListener(R.id.btn_add);
    }
}
