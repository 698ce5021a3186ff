/*
 * Binds one activity-post row: author name and circular avatar, a month-day date, the post text,
 * an optional image grid and a tappable group name. The caller supplies the row layout; every
 * value comes straight from the PersonalActionBean.Records item.
 */
package com.evteren.mine.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evteren.fourmodule.R;
import com.evteren.library_base.util.TimeUtil;
import com.evteren.library_base.util.glide.GlideCircleTransform;
import com.evteren.library_base.widget.ninegridlayout.NineGridTestLayout;
import com.evteren.mine.bean.response.PersonalActionBean;

import java.util.Arrays;
import java.util.List;

public class PersonalActionAdapter extends BaseQuickAdapter<PersonalActionBean.Records, BaseViewHolder> {

    public PersonalActionAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, PersonalActionBean.Records item) {
        helper.setText(R.id.tv_name, item.getUserName());
        // A circle transform is applied; the placeholder shows while Glide loads the photo.
        ImageView nimage = helper.getView(R.id.nimage);
        // 普通圆形
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.place_user_icon)
                .transform(new GlideCircleTransform());

        Glide.with(mContext).load(item.getUserPhoto()).apply(options).into(nimage);
        // The creation date is parsed with TimeUtil.dateFormatYMDHMS and rendered again with
        // TimeUtil.dateFormatM_D.
        String date = TimeUtil.formatDate(TimeUtil.getDateByFormat(item.getCreateDate(), TimeUtil.dateFormatYMDHMS), TimeUtil.dateFormatM_D);
        helper.setText(R.id.tv_date, date)
                .setText(R.id.tv_content, item.getContent());
        NineGridTestLayout layout = helper.getView(R.id.nine_pic);
        String images = item.getImages();
        // images is a comma-separated URL list, so "a.jpg,b.jpg" gives two grid entries. The grid
        // is hidden when the string is empty.
        if (!TextUtils.isEmpty(images)) {
            // String.split drops trailing empty pieces, so "a.jpg,b.jpg," still yields two URLs.
            // Arrays.asList returns a fixed-size list backed by the split array.
            List<String> list = Arrays.asList(images.split(","));
            layout.setUrlList(list);
            layout.setVisibility(View.VISIBLE);
        } else {
            layout.setVisibility(View.GONE);
        }
        helper.setText(R.id.tv_group_name, item.getGroupName());
        // The group name reports taps through the adapter's child-click listener.
        helper.addOnClickListener(R.id.tv_group_name);
    }
}
