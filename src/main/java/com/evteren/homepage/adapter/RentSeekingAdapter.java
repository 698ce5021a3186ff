/*
 * Binds listing rows from RentSeekingBean.DataBean into cards. Each card shows an image, a photo,
 * a username, a ¥ price, an area, an optional distance and a star rating from the item's credit.
 * It fills the same views as HomeAdapter's person branch but sets no type label.
 */
package com.evteren.homepage.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evteren.homepage.bean.response.RentSeekingBean;
import com.evteren.library_base.constants.Constants;
import com.evteren.library_base.util.GlideUtils;
import com.evteren.onemodule.R;
import com.willy.ratingbar.ScaleRatingBar;

import java.util.List;

public class RentSeekingAdapter extends BaseQuickAdapter<RentSeekingBean.DataBean, BaseViewHolder> {

    public RentSeekingAdapter(int layoutResId, @Nullable List<RentSeekingBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RentSeekingBean.DataBean item) {
        // Read from Constants on every bind, so the icon rule below uses the current values.
        String lat = Constants.LAT;
        String locationDistrict = Constants.LOCATION_DISTRICT;
        String district = Constants.DISTRICT;
        GlideUtils.getInstance().customLoadImageView(mContext,
                item.getImgs(),helper.getView(R.id.iv_image),false);
        GlideUtils.getInstance().customLoadImageView(mContext,
                item.getPhoto(),helper.getView(R.id.image_com_icon),true);
        // The location icon shows only when juli and LAT are non-empty and LOCATION_DISTRICT
        // equals DISTRICT. For example, a LOCATION_DISTRICT that differs from DISTRICT hides it
        // even when a distance is present. The distance text is still set, with "KM" appended.
        helper.setText(R.id.tv_name,item.getText())
                .setText(R.id.tv_money,"¥" + item.getOffer())
                .setText(R.id.tv_address,item.getArea())
                .setVisible(R.id.ll_location_icon,
                        (TextUtils.isEmpty(item.getJuli()) || TextUtils.isEmpty(lat) || !locationDistrict.equals(district)) ? false : true)
                .setText(R.id.tv_distance,item.getJuli() + "KM")
                .setText(R.id.tv_persion_name,item.getUsername());

        //评分
        ScaleRatingBar scaleRatingBar = helper.getView(R.id.ratingbar);
        // Uses ten-point credit bands worth half a star each: 0 to 9 gives no stars, 58 gives 2.5,
        // and 100 and above gives 5.
        int credit = item.getCredit();
        if (credit >= 0 && credit < 10) {
            //0星
            scaleRatingBar.setRating(0.0f);
        } else if (credit >= 10 && credit < 20) {
            scaleRatingBar.setRating(0.5f);
        } else if (credit >= 20 && credit < 30) {
            scaleRatingBar.setRating(1.0f);
        } else if (credit >= 30 && credit < 40) {
            scaleRatingBar.setRating(1.5f);
        } else if (credit >= 40 && credit < 50) {
            scaleRatingBar.setRating(2.0f);
        } else if (credit >= 50 && credit < 60) {
            scaleRatingBar.setRating(2.5f);
        } else if (credit >= 60 && credit < 70) {
            //3星
            scaleRatingBar.setRating(3.0f);
        } else if (credit >= 70 && credit < 80) {
            scaleRatingBar.setRating(3.5f);
        } else if (credit >= 80 && credit < 90) {
            //4星
            scaleRatingBar.setRating(4.0f);
        } else if (credit >= 90 && credit < 100) {
            //4星半
            scaleRatingBar.setRating(4.5f);
        } else if (credit >= 100) {
            //5星
            scaleRatingBar.setRating(5.0f);
        }

    }
}
