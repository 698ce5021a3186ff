/*
 * Binds one company case record to the item_company_case row: its description text, a creation
 * date cut down to the date part, and a nine-grid of images. BaseQuickAdapter calls convert for
 * each row it shows, so every view is set on each call to overwrite values left in a recycled
 * holder.
 */
package com.evteren.addressbook.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evteren.addressbook.bean.response.CaseListBean;
import com.evteren.library_base.util.TimeUtil;
import com.evteren.library_base.widget.ninegridlayout.NineGridTestLayout;
import com.evteren.twomodule.R;

import java.util.Arrays;
import java.util.Date;

public class CompanyCaseAdapter extends BaseQuickAdapter<CaseListBean.RecordsBean, BaseViewHolder> {
    public CompanyCaseAdapter() {
        super(R.layout.item_company_case);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, CaseListBean.RecordsBean item) {
        holder.setText(R.id.tv_content, item.getImagesDesc());
        // The stored date-time string is parsed with the full date-time pattern and printed again
        // with the date-only pattern, so the time of day is dropped.
        Date date = TimeUtil.getDateByFormat(item.getCreateDate(), TimeUtil.dateFormatYMDHMS);
        holder.setText(R.id.tv_time, TimeUtil.formatDate(date, TimeUtil.dateFormatYMD));

        NineGridTestLayout imageView = holder.getView(R.id.iv_image);
        String images = item.getImages();
        // images holds comma-separated URLs, e.g. "a.jpg,b.jpg" gives two grid cells. setUrlList
        // is called only when the string is non-empty; otherwise the grid is hidden.
        if (!TextUtils.isEmpty(images)) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setUrlList(Arrays.asList(images.split(",")));
        } else {
            imageView.setVisibility(View.GONE);
        }
    }
}
