/*
 * Binds one company comment to the item_company_comment row: the commenter's avatar and nickname
 * from the nested users object, the comment date, its text and an optional nine-grid of images.
 * Glide loads the avatar asynchronously into the NiceImageView. The head view is registered so
 * that taps on it reach the adapter's child click listener.
 */
package com.evteren.addressbook.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evteren.addressbook.bean.response.CompanyCommentBean;
import com.evteren.library_base.util.TimeUtil;
import com.evteren.library_base.widget.ninegridlayout.NineGridTestLayout;
import com.evteren.twomodule.R;
import com.shehuan.niv.NiceImageView;

import java.util.Arrays;
import java.util.Date;

public class CompanyCommentAdapter extends BaseQuickAdapter<CompanyCommentBean.RecordsBean, BaseViewHolder> {
    public CompanyCommentAdapter() {
        super(R.layout.item_company_comment);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, CompanyCommentBean.RecordsBean item) {
        NiceImageView imageView = holder.getView(R.id.iv_head);
        Glide.with(mContext).load(item.getUsers().getHeadPic()).into(imageView);
        holder.setText(R.id.tv_name, item.getUsers().getNickName());
        // As in the case list, the date-time string is parsed and shown with the date-only
        // pattern, which drops the time.
        Date date = TimeUtil.getDateByFormat(item.getCreateDate(), TimeUtil.dateFormatYMDHMS);
        holder.setText(R.id.tv_time, TimeUtil.formatDate(date, TimeUtil.dateFormatYMD));
        holder.setText(R.id.tv_content, item.getContent());
        NineGridTestLayout imageView2 = holder.getView(R.id.picture);
        String images = item.getImages();
        // Same comma-separated URL list as the case adapter. The grid is filled only when the
        // string is non-empty, and hidden otherwise.
        if (!TextUtils.isEmpty(images)) {
            imageView2.setVisibility(View.VISIBLE);
            imageView2.setUrlList(Arrays.asList(images.split(",")));
        } else {
            imageView2.setVisibility(View.GONE);
        }
        // Registering this child view lets the host tell a tap on the avatar apart from a tap on
        // the rest of the row.
        holder.addOnClickListener(R.id.iv_head);
    }
}
