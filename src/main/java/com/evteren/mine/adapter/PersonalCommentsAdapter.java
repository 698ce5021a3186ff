/*
 * Binds one comment row: commenter nickname and circular avatar from the nested users object, a
 * month-day date, the comment text and an optional image grid. The layout comes from the caller.
 * No click listeners are registered, so only the default item click applies.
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
import com.evteren.mine.bean.response.PersonalCommentsBean;

import java.util.Arrays;
import java.util.List;

public class PersonalCommentsAdapter extends BaseQuickAdapter<PersonalCommentsBean.RecordsBean, BaseViewHolder> {

    public PersonalCommentsAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, PersonalCommentsBean.RecordsBean item) {
        // Name and avatar both come from item.getUsers(), so each record needs its users object
        // populated.
        helper.setText(R.id.tv_name, item.getUsers().getNickName());

        // The same avatar drawable serves as placeholder and error image, so a failed load still
        // shows a circular default.
        RequestOptions options = new RequestOptions()
                .transform(new GlideCircleTransform())
                .placeholder(R.drawable.place_user_icon)
                .error(R.drawable.place_user_icon);

        ImageView iv = helper.getView(R.id.nimage);

        Glide.with(mContext).load(item.getUsers().getHeadPic()).apply(options).into(iv);
        // Parsed with TimeUtil.dateFormatYMDHMS and shown with TimeUtil.dateFormatM_D.
        String date = TimeUtil.formatDate(TimeUtil.getDateByFormat(item.getCreateDate(), TimeUtil.dateFormatYMDHMS), TimeUtil.dateFormatM_D);
        helper.setText(R.id.tv_date, date);
        helper.setText(R.id.tv_content, item.getContent());
        NineGridTestLayout layout = helper.getView(R.id.nine_pic);
        String images = item.getImages();
        // Comma-separated URLs: "a.jpg,b.jpg" yields two grid images. An empty string hides the
        // grid.
        if (!TextUtils.isEmpty(images)) {
            // The grid is made visible before receiving its list. A trailing comma adds no extra
            // entry, because split drops trailing empty strings.
            layout.setVisibility(View.VISIBLE);
            List<String> list = Arrays.asList(images.split(","));
            layout.setUrlList(list);
        } else {
            layout.setVisibility(View.GONE);
        }
    }
}
