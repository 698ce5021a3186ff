/*
 * Binds team entries to cards with two images, name, owner, a half-step star rating from the
 * credit score and up to two demand tags split from one comma string.
 */
package com.evteren.homepage.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evteren.homepage.bean.response.CarTeanBean;
import com.evteren.library_base.util.GlideUtils;
import com.evteren.onemodule.R;
import com.willy.ratingbar.ScaleRatingBar;

import java.util.List;

public class CarTeamAdapter extends BaseQuickAdapter<CarTeanBean.DataBean, BaseViewHolder> {
    public CarTeamAdapter(int layoutResId, List<CarTeanBean.DataBean> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, CarTeanBean.DataBean item) {
        GlideUtils.getInstance().customLoadImageView(mContext,item.getImgs(), (ImageView) helper.getView(R.id.nv_title),false);

        GlideUtils.getInstance().customLoadImageView(mContext,item.getPhoto(), (ImageView) helper.getView(R.id.image_com_icon),true );
        helper.setText(R.id.tv_project_name,item.getName())
                .setText(R.id.tv_enterpriseName,item.getUsername());
        // The demand string is split on commas; Java drops trailing empty pieces, so "a," gives
        // one piece.
        String[] split = item.getDemand().split(",");
        ScaleRatingBar scaleRatingBar = helper.getView(R.id.ratingbar);
        int credit = item.getCredit();
        // Credit maps to stars in half-star steps per ten points, e.g. 47 gives 2.0 and anything
        // from 100 up gives 5; a negative credit matches no branch and leaves the bar's current
        // rating.
        if (credit >= 0 && credit < 10) {
            scaleRatingBar.setRating(0.0f);
        }else if (credit >= 10 && credit < 20){
            scaleRatingBar.setRating(0.5f);
        }else if (credit >= 20 && credit < 30){
            scaleRatingBar.setRating(1.0f);
        }else if (credit >= 30 && credit < 40){
            scaleRatingBar.setRating(1.5f);
        }else if (credit >= 40 && credit < 50){
            scaleRatingBar.setRating(2.0f);
        }else if (credit >= 50 && credit < 60){
            scaleRatingBar.setRating(2.5f);
        }else if (credit >= 60 && credit < 70){
            scaleRatingBar.setRating(3.0f);
        }else if (credit >= 70 && credit < 80){
            scaleRatingBar.setRating(3.5f);
        }else if (credit >= 80 && credit < 90){
            scaleRatingBar.setRating(4.0f);
        }else if (credit >= 90 && credit < 100){
            scaleRatingBar.setRating(4.5f);
        }
        else if (credit >= 100){
            scaleRatingBar.setRating(5f);
        }
        // Only the first two pieces are shown: "a,b,c" fills the two views with a and b, while a
        // comma-free demand fills the first view whole and hides the second.
        if (split.length>1){
            helper.setText(R.id.tv_detail,split[0]);
            helper.setText(R.id.tv_detai2,split[1]);
            helper.getView(R.id.tv_detai2).setVisibility(View.VISIBLE);
        }else {
            helper.setText(R.id.tv_detail,item.getDemand());
            helper.getView(R.id.tv_detai2).setVisibility(View.GONE);
        }
    }
}
