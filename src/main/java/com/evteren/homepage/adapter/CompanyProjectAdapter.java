/*
 * Binds a mixed list of project posts into one row layout holding two blocks, picked by item type.
 * Type 0 fills the first block with images, name, area, distance, company, a star rating and up to
 * two demand tags; any other type fills the second block with company, scope, demand tags and its
 * own rating. Each bind sets the visibility of both blocks, so a recycled row never keeps the
 * block of the item it showed before. Whether the distance marker appears also depends on location
 * values shared through Constants.
 */
package com.evteren.homepage.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evteren.homepage.bean.response.FaHuoBean;
import com.evteren.library_base.constants.Constants;
import com.evteren.library_base.util.GlideUtils;
import com.evteren.onemodule.R;
import com.willy.ratingbar.ScaleRatingBar;

import java.util.List;

public class CompanyProjectAdapter extends BaseQuickAdapter<FaHuoBean.DataBean, BaseViewHolder> {
    public CompanyProjectAdapter(int layoutResId, List<FaHuoBean.DataBean> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, FaHuoBean.DataBean item) {
        // Only type 0 takes this branch; every other value falls to the second block.
        if (item.getType() == 0) {
            String province = Constants.DISTRICT;
            String city = Constants.LOCATION_DISTRICT;
            String district = Constants.LAT;
            // setGone(id, true) makes the view VISIBLE and false makes it GONE, so this pair swaps
            // the blocks.
            helper.setGone(R.id.ll_fahuo, true);
            helper.setGone(R.id.ll_jiehuo, false);
            // setVisible(false) makes the label INVISIBLE: it keeps its space, and the text set
            // next is not seen in this branch.
            helper.setVisible(R.id.tv_type, false);
            helper.setText(R.id.tv_type, "发活");
            GlideUtils.getInstance().customLoadImageView(mContext, item.getImgs(), (ImageView) helper.getView(R.id.nv_title), false);
            GlideUtils.getInstance().customLoadImageView(mContext, item.getEnterpriseLogo(), (ImageView) helper.getView(R.id.image_com_icon), true);

            helper.setText(R.id.tv_project_name, item.getName())
                    .setText(R.id.tv_address, item.getArea())
                    .setVisible(R.id.ll_location_icon, (!TextUtils.isEmpty(item.getJuli())&&!TextUtils.isEmpty(district)&&city.equals(province)))
                    .setText(R.id.tv_distance, item.getJuli() + "KM")
                    .setText(R.id.tv_enterpriseName, item.getEnterpriseName());

            ScaleRatingBar scaleRatingBar = helper.getView(R.id.ratingbar);
            int credit = item.getEnterpriseCredit();
            // Ten credit points per half star: 0–9 gives 0, 55 gives 2.5, 100 or more gives 5.
            if (credit >= 0 && credit < 10) {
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
                scaleRatingBar.setRating(3.0f);
            } else if (credit >= 70 && credit < 80) {
                scaleRatingBar.setRating(3.5f);
            } else if (credit >= 80 && credit < 90) {
                scaleRatingBar.setRating(4.0f);
            } else if (credit >= 90 && credit < 100) {
                scaleRatingBar.setRating(4.5f);
            } else if (credit >= 100) {
                scaleRatingBar.setRating(5f);
            }

            String[]
                    split = item.getDemand().split(",");
            // With two or more comma pieces both tag views show the first two pieces.
            if (split.length > 1) {
                helper.setText(R.id.tv_detail, split[0]);
                helper.setText(R.id.tv_detai2, split[1]);
                helper.getView(R.id.tv_detail).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_detai2).setVisibility(View.VISIBLE);
            } else {
                // An empty demand hides both tag views, so no empty tag is drawn.
                if (!TextUtils.isEmpty(item.getDemand())) {
                    helper.setText(R.id.tv_detail, item.getDemand());
                    helper.getView(R.id.tv_detail).setVisibility(View.VISIBLE);
                    helper.getView(R.id.tv_detai2).setVisibility(View.GONE);
                }else{
                    helper.getView(R.id.tv_detail).setVisibility(View.GONE);
                    helper.getView(R.id.tv_detai2).setVisibility(View.GONE);
                }

            }
        } else {
            //接活
            helper.setGone(R.id.ll_fahuo, false);
            // Second block for any non-zero type; the label is shown with its own text here.
            helper.setGone(R.id.ll_jiehuo, true);
            helper.setVisible(R.id.tv_type, true);
            helper.setText(R.id.tv_type,"接活");
            GlideUtils.getInstance().customLoadImageView(mContext, item.getImgs(), (ImageView) helper.getView(R.id.nv_title),false );
            // The company logo goes into this block's user image with the same final flag as the
            // first block's logo.
            GlideUtils.getInstance().customLoadImageView(mContext, item.getEnterpriseLogo(), (ImageView) helper.getView(R.id.iv_jihuo_user),true );
            helper.setText(R.id.tv_jiehuo_company_name,item.getEnterpriseName())
                    .setText(R.id.tv_jiehuo_address,item.getScope());
            String[]
                    split1 = item.getDemand().split(",");
            // Same two-piece rule; a demand without a comma goes whole into the first view, even
            // when empty.
            if (split1.length > 1) {
                helper.setText(R.id.tv_jiehuo_details, split1[0]);
                helper.setText(R.id.tv_jiehuo_details2, split1[1]);
                helper.getView(R.id.tv_jiehuo_details2).setVisibility(View.VISIBLE);
            } else {
                helper.setText(R.id.tv_jiehuo_details, item.getDemand());
                helper.getView(R.id.tv_jiehuo_details2).setVisibility(View.GONE);
            }
            // This block has its own rating bar but uses the same ten-points-per-half-star
            // mapping.
            ScaleRatingBar jiehuo_ratingbar = helper.getView(R.id.jiehuo_ratingbar);
            int credit = item.getEnterpriseCredit();
            if (credit >= 0 && credit < 10) {
                jiehuo_ratingbar.setRating(0.0f);
            } else if (credit >= 10 && credit < 20) {
                jiehuo_ratingbar.setRating(0.5f);
            } else if (credit >= 20 && credit < 30) {
                jiehuo_ratingbar.setRating(1.0f);
            } else if (credit >= 30 && credit < 40) {
                jiehuo_ratingbar.setRating(1.5f);
            } else if (credit >= 40 && credit < 50) {
                jiehuo_ratingbar.setRating(2.0f);
            } else if (credit >= 50 && credit < 60) {
                jiehuo_ratingbar.setRating(2.5f);
            } else if (credit >= 60 && credit < 70) {
                jiehuo_ratingbar.setRating(3.0f);
            } else if (credit >= 70 && credit < 80) {
                jiehuo_ratingbar.setRating(3.5f);
            } else if (credit >= 80 && credit < 90) {
                jiehuo_ratingbar.setRating(4.0f);
            } else if (credit >= 90 && credit < 100) {
                jiehuo_ratingbar.setRating(4.5f);
            }
            else if (credit >= 100){
                jiehuo_ratingbar.setRating(5f);
            }
        }
    }
}
