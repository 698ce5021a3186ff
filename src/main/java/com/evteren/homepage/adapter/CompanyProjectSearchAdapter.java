/*
 * Binds search results of project posts into the same two-block row as the plain project list,
 * choosing the block by item type. Type 0 fills the first block with images, name, area, distance,
 * company, a credit-based star rating and up to two demand tags; any other type fills the second
 * block with company, scope, tags and its own rating. Unlike the plain list, the type label is
 * visible for both kinds of post. Both blocks get their visibility set on every bind, so recycled
 * rows carry nothing over from their previous item.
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

public class CompanyProjectSearchAdapter extends BaseQuickAdapter<FaHuoBean.DataBean, BaseViewHolder> {
    public CompanyProjectSearchAdapter(int layoutResId, List<FaHuoBean.DataBean> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, FaHuoBean.DataBean item) {

        // Type 0 is the first block; any other value, including unknown ones, takes the else
        // branch.
        if (item.getType() == 0) {
            String province = Constants.DISTRICT;
            String city = Constants.LOCATION_DISTRICT;
            String district = Constants.LAT;
            // setGone with true gives VISIBLE and with false gives GONE, so exactly one block
            // takes space.
            helper.setGone(R.id.ll_fahuo, true);
            helper.setGone(R.id.ll_jiehuo, false);
            // The label stays visible here, so search results show which kind of post each row is.
            helper.setVisible(R.id.tv_type, true);
            helper.setText(R.id.tv_type, "发活");
            GlideUtils.getInstance().customLoadImageView(mContext, item.getImgs(), (ImageView) helper.getView(R.id.nv_title), false);
            GlideUtils.getInstance().customLoadImageView(mContext,item.getEnterpriseLogo(), (ImageView) helper.getView(R.id.image_com_icon), true);

            helper.setText(R.id.tv_project_name, item.getName())
                    .setText(R.id.tv_address, item.getArea())
                    .setVisible(R.id.ll_location_icon, (!TextUtils.isEmpty(item.getJuli())&&!TextUtils.isEmpty(district)&&city.equals(province)))
                    .setText(R.id.tv_distance, item.getJuli() + "KM")
                    .setText(R.id.tv_enterpriseName, item.getEnterpriseName());

            ScaleRatingBar scaleRatingBar = helper.getView(R.id.ratingbar);
            int credit = item.getEnterpriseCredit();
            // Each ten credit points adds half a star, e.g. 38 gives 1.5; values of 100 and up cap
            // at 5 and negatives set nothing.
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
            // Two or more comma pieces show the first two; a third piece onward is not shown.
            if (split.length > 1) {
                helper.getView(R.id.tv_detail).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_detai2).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_detail, split[0]);
                helper.setText(R.id.tv_detai2, split[1]);
            } else {
                // A non-empty demand without commas fills only the first tag; an empty one hides
                // both.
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
            // Second block, used for every non-zero type, with its own logo, name, scope, tags and
            // rating.
            helper.setGone(R.id.ll_jiehuo, true);
            helper.setVisible(R.id.tv_type, true);
            helper.setText(R.id.tv_type,"接活");
            GlideUtils.getInstance().customLoadImageView(mContext, item.getImgs(), (ImageView) helper.getView(R.id.nv_title),  false);
            GlideUtils.getInstance().customLoadImageView(mContext, item.getEnterpriseLogo(), (ImageView) helper.getView(R.id.iv_jihuo_user),  true);
            helper.setText(R.id.tv_jiehuo_company_name,item.getEnterpriseName())
                    .setText(R.id.tv_jiehuo_address,item.getScope());
            String[]
                    split1 = item.getDemand().split(",");
            // Here a comma-free demand, even an empty one, is written whole into the first tag,
            // which stays as the layout left it.
            if (split1.length > 1) {
                helper.setText(R.id.tv_jiehuo_details, split1[0]);
                helper.getView(R.id.tv_jiehuo_details2).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_jiehuo_details2, split1[1]);
            } else {
                helper.setText(R.id.tv_jiehuo_details, item.getDemand());
                helper.getView(R.id.tv_jiehuo_details2).setVisibility(View.GONE);
            }
            // Same half-star mapping as above, applied to this block's own rating bar.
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
