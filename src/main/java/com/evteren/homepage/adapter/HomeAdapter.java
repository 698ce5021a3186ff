/*
 * Binds a sectioned home list in which header rows and two kinds of content rows share one
 * RecyclerView. Header rows are bound by convertHead and content rows by convert. convert switches
 * on the item type registered in the constructor and fills either a firm card or a machinery card.
 * setList stores the two source lists only so headers can tell whether their section is empty,
 * then rebinds every row. Both binders read location values from Constants on every bind, so the
 * distance icon follows whatever those values hold at that moment.
 */
package com.evteren.homepage.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseSectionMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evteren.homepage.bean.response.HomePageBean;
import com.evteren.library_base.constants.Constants;
import com.evteren.library_base.util.GlideUtils;
import com.evteren.onemodule.R;
import com.willy.ratingbar.ScaleRatingBar;

import java.util.List;

public class HomeAdapter extends BaseSectionMultiItemQuickAdapter<HomeSectionItem, BaseViewHolder> {
    /**
     * Used only for its size in convertHead. It is set by setList and is null until then, so
     * setList must run before any header is bound.
     */
    private List<HomePageBean.FirmListBean> firmList;
    /**
     * Plays the same role as firmList for the "个人优选" header.
     */
    private List<HomePageBean.MechanicalvehicleListBean> mechanicalvehicleList;

    /**
     * layoutResId is the header layout handed to the base class. Each content type gets its own
     * layout, keyed by HomeSectionItem.COMPANY (1) and PERSON (2), which content items return from
     * getItemType.
     */
    public HomeAdapter(int layoutResId, List<HomeSectionItem> data) {
        super(layoutResId, data);
        addItemType(HomeSectionItem.COMPANY, R.layout.item_recycleview_project);
        addItemType(HomeSectionItem.PERSON, R.layout.item_recycleview_persion);
    }

    public void setList(List<HomePageBean.FirmListBean> firmList, List<HomePageBean.MechanicalvehicleListBean> mechanicalvehicleList) {
        this.firmList = firmList;
        this.mechanicalvehicleList = mechanicalvehicleList;
        // Rebinds every row, headers included, so their no-data and more views follow the new list
        // sizes.
        notifyDataSetChanged();
    }

    @Override
    protected void convertHead(BaseViewHolder helper, HomeSectionItem item) {
        // tv_more is registered as a child click, so a tap on it reaches the adapter's item-child
        // click callback.
        helper.setText(R.id.tv_section, item.header)
                .addOnClickListener(R.id.tv_more);
        // Sections are told apart by header text, so these literals must match the headers the
        // data was built with. Any other header keeps the layout's default visibility for both
        // views.
        if (item.header.equals("项目优选")) {
            // setGone(id, true) makes the view visible, so the no-data text appears only for an
            // empty list and tv_more shows only when there is at least one entry. For example,
            // size 0 shows the no-data text and hides tv_more.
            helper.setGone(R.id.tv_no_data, firmList.size() > 0 ? false : true)
                    .setVisible(R.id.tv_more, firmList.size() > 0 ? true : false);
            TextView textView = helper.getView(R.id.tv_no_data);
            // The cast assumes tv_no_data sits in a LinearLayout. Only this section zeroes its
            // bottom margin.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
            layoutParams.bottomMargin = 0;
            textView.setLayoutParams(layoutParams);
        } else if (item.header.equals("个人优选")) {
            helper.setGone(R.id.tv_no_data, mechanicalvehicleList.size() > 0 ? false : true)
                    .setVisible(R.id.tv_more, mechanicalvehicleList.size() > 0 ? true : false);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeSectionItem item) {
        // ll_item is reported as a child click for both card types.
        helper.addOnClickListener(R.id.ll_item);
        // Read on every bind rather than cached, so changes to these constants show up as rows are
        // rebound.
        String lat = Constants.LAT;
        String locationDistrict = Constants.LOCATION_DISTRICT;
        String district = Constants.DISTRICT;
        // Dispatches on the type that HomeSectionItem.getItemType returns. Header rows are bound
        // by convertHead instead.
        switch (helper.getItemViewType()) {
            case HomeSectionItem.COMPANY:
                HomePageBean.FirmListBean bean = item.getHomeBean().getCompanyBean();
                // Type 0 fills the ll_fahuo block and hides ll_jiehuo. Any other value, not just
                // 1, takes the else branch and fills the ll_jiehuo block.
                if (bean.getType() == 0) {
                    //发活
                    helper.setGone(R.id.ll_fahuo, true)
                            .setGone(R.id.ll_jiehuo, false)
                            .setVisible(R.id.tv_type, true)
                            .setText(R.id.tv_type, "发活");
                    GlideUtils.getInstance().customLoadImageView(
                            mContext, bean.getImgs(),
                            helper.getView(R.id.nv_title), false);
                    GlideUtils.getInstance().customLoadImageView(
                            mContext, bean.getEnterpriseLogo(),
                            helper.getView(R.id.image_com_icon), true);
                    // The location icon shows only when the distance text and LAT are both
                    // non-empty and LOCATION_DISTRICT equals DISTRICT. The distance text is set
                    // either way, so an empty juli shows as "KM" and a null one as "nullKM".
                    helper.setText(R.id.tv_enterpriseName, bean.getEnterpriseName())
                            .setVisible(R.id.ll_location_icon,
                                    (TextUtils.isEmpty(bean.getJuli()) || TextUtils.isEmpty(lat) || !locationDistrict.equals(district)) ? false : true)
                            .setText(R.id.tv_distance, bean.getJuli() + "KM")
                            .setText(R.id.tv_address, bean.getArea())
                            .setText(R.id.tv_project_name, bean.getName());
                    // Only the first two comma-separated demands are shown: "a,b,c" puts a and b
                    // in the two views and drops c. A string with no comma, or with only trailing
                    // commas such as "a,", splits to one element, because split discards trailing
                    // empty strings. In that case the whole string goes to tv_detail and the
                    // second view is hidden.
                    String[] s = bean.getDemand().split(",");
                    if (s.length > 1) {
                        helper.setText(R.id.tv_detail, s[0]);
                        helper.setText(R.id.tv_detai2, s[1]);
                        // Visibility is set in both branches because a recycled view may still
                        // carry the other branch's state.
                        helper.getView(R.id.tv_detai2).setVisibility(View.VISIBLE);
                    } else {
                        helper.setText(R.id.tv_detail, bean.getDemand());
                        helper.getView(R.id.tv_detai2).setVisibility(View.GONE);
                    }
                    ScaleRatingBar scaleRatingBar = helper.getView(R.id.ratingbar);
                    // Credit maps to stars in bands of ten, each worth half a star. 0 to 9 gives 0
                    // stars, 37 falls in 30 to 39 and gives 1.5, 95 gives 4.5, and anything from
                    // 100 up is capped at 5.
                    int enterpriseCredit = bean.getEnterpriseCredit();
                    if (enterpriseCredit >= 0 && enterpriseCredit < 10) {
                        //0星
                        scaleRatingBar.setRating(0.0f);
                    } else if (enterpriseCredit >= 10 && enterpriseCredit < 20) {
                        scaleRatingBar.setRating(0.5f);
                    } else if (enterpriseCredit >= 20 && enterpriseCredit < 30) {
                        scaleRatingBar.setRating(1.0f);
                    } else if (enterpriseCredit >= 30 && enterpriseCredit < 40) {
                        scaleRatingBar.setRating(1.5f);
                    } else if (enterpriseCredit >= 40 && enterpriseCredit < 50) {
                        scaleRatingBar.setRating(2.0f);
                    } else if (enterpriseCredit >= 50 && enterpriseCredit < 60) {
                        scaleRatingBar.setRating(2.5f);
                    } else if (enterpriseCredit >= 60 && enterpriseCredit < 70) {
                        //3星
                        scaleRatingBar.setRating(3.0f);
                    } else if (enterpriseCredit >= 70 && enterpriseCredit < 80) {
                        scaleRatingBar.setRating(3.5f);
                    } else if (enterpriseCredit >= 80 && enterpriseCredit < 90) {
                        //4星
                        scaleRatingBar.setRating(4.0f);
                    } else if (enterpriseCredit >= 90 && enterpriseCredit < 100) {
                        //4星半
                        scaleRatingBar.setRating(4.5f);
                    } else if (enterpriseCredit >= 100) {
                        //5星
                        scaleRatingBar.setRating(5.0f);
                    }
                } else {
                    //接活
                    helper.setGone(R.id.ll_fahuo, false)
                            .setGone(R.id.ll_jiehuo, true)
                            .setVisible(R.id.tv_type, true)
                            .setText(R.id.tv_type, "接活");
                    GlideUtils.getInstance().customLoadImageView(
                            mContext, bean.getImgs(),
                            helper.getView(R.id.nv_title), false);
                    GlideUtils.getInstance().customLoadImageView(mContext,
                            bean.getEnterpriseLogo(),
                            helper.getView(R.id.iv_jihuo_user), true);
                    // In this layout the project name, not the enterprise name, goes into the
                    // company-name view.
                    helper.setText(R.id.tv_jiehuo_company_name, bean.getName())
                            .setText(R.id.tv_jiehuo_address, bean.getArea());
                    // Uses the same two-part demand split as the 发活 card, aimed at the 接活 views:
                    // "a,b" fills both, "a" fills only the first.
                    String[] s = bean.getDemand().split(",");
                    if (s.length > 1) {
                        helper.setText(R.id.tv_jiehuo_details, s[0]);
                        helper.setText(R.id.tv_jiehuo_details2, s[1]);
                        helper.getView(R.id.tv_jiehuo_details2).setVisibility(View.VISIBLE);
                    } else {
                        helper.setText(R.id.tv_jiehuo_details, bean.getDemand());
                        helper.getView(R.id.tv_jiehuo_details2).setVisibility(View.GONE);
                    }
                    //评分
                    ScaleRatingBar scaleRatingBar = helper.getView(R.id.jiehuo_ratingbar);
                    // Applies the same ten-point credit bands as above to this card's own rating
                    // bar, e.g. 45 gives 2.0 stars.
                    int enterpriseCredit = bean.getEnterpriseCredit();
                    if (enterpriseCredit >= 0 && enterpriseCredit < 10) {
                        //0星
                        scaleRatingBar.setRating(0.0f);
                    } else if (enterpriseCredit >= 10 && enterpriseCredit < 20) {
                        scaleRatingBar.setRating(0.5f);
                    } else if (enterpriseCredit >= 20 && enterpriseCredit < 30) {
                        scaleRatingBar.setRating(1.0f);
                    } else if (enterpriseCredit >= 30 && enterpriseCredit < 40) {
                        scaleRatingBar.setRating(1.5f);
                    } else if (enterpriseCredit >= 40 && enterpriseCredit < 50) {
                        scaleRatingBar.setRating(2.0f);
                    } else if (enterpriseCredit >= 50 && enterpriseCredit < 60) {
                        scaleRatingBar.setRating(2.5f);
                    } else if (enterpriseCredit >= 60 && enterpriseCredit < 70) {
                        //3星
                        scaleRatingBar.setRating(3.0f);
                    } else if (enterpriseCredit >= 70 && enterpriseCredit < 80) {
                        scaleRatingBar.setRating(3.5f);
                    } else if (enterpriseCredit >= 80 && enterpriseCredit < 90) {
                        //4星
                        scaleRatingBar.setRating(4.0f);
                    } else if (enterpriseCredit >= 90 && enterpriseCredit < 100) {
                        //4星半
                        scaleRatingBar.setRating(4.5f);
                    } else if (enterpriseCredit >= 100) {
                        //5星
                        scaleRatingBar.setRating(5.0f);
                    }
                }
                break;
            case HomeSectionItem.PERSON:
                // Person rows carry their bean through the same HomeBean wrapper and read it with
                // getPersonBean.
                HomePageBean.MechanicalvehicleListBean mechanicalvehicleListBean = item.getHomeBean().getPersonBean();
                GlideUtils.getInstance().customLoadImageView(
                        mContext, mechanicalvehicleListBean.getImgs(),
                        helper.getView(R.id.iv_image), false);
                GlideUtils.getInstance().customLoadImageView(
                        mContext, mechanicalvehicleListBean.getPhoto(),
                        helper.getView(R.id.image_com_icon), true);
                // The price gets a ¥ prefix, and the distance text and location icon follow the
                // same rule as the firm card.
                helper.setText(R.id.tv_name, mechanicalvehicleListBean.getText())
                        .setText(R.id.tv_money, "¥" + mechanicalvehicleListBean.getOffer())
                        .setText(R.id.tv_address, mechanicalvehicleListBean.getArea())
                        .setVisible(R.id.ll_location_icon,
                                (TextUtils.isEmpty(mechanicalvehicleListBean.getJuli()) || TextUtils.isEmpty(lat) || !locationDistrict.equals(district)) ? false : true)
                        .setText(R.id.tv_distance, mechanicalvehicleListBean.getJuli() + "KM")
                        .setText(R.id.tv_persion_name, mechanicalvehicleListBean.getUsername())
                        .setVisible(R.id.tv_type, true);
                // State "0" and "1" pick the label. The literal-first equals lets a null state
                // through, and any other value sets no label text.
                if ("0".equals(mechanicalvehicleListBean.getState())) {
                    helper.setText(R.id.tv_type, "出租");
                } else if ("1".equals(mechanicalvehicleListBean.getState())) {
                    helper.setText(R.id.tv_type, "求租");
                }
                ScaleRatingBar scaleRatingBar1 = helper.getView(R.id.ratingbar);
                // Uses the same ten-point bands, e.g. 64 gives 3.0 stars and 120 gives 5.
                int credit = mechanicalvehicleListBean.getCredit();
                if (credit >= 0 && credit < 10) {
                    //0星
                    scaleRatingBar1.setRating(0.0f);
                } else if (credit >= 10 && credit < 20) {
                    scaleRatingBar1.setRating(0.5f);
                } else if (credit >= 20 && credit < 30) {
                    scaleRatingBar1.setRating(1.0f);
                } else if (credit >= 30 && credit < 40) {
                    scaleRatingBar1.setRating(1.5f);
                } else if (credit >= 40 && credit < 50) {
                    scaleRatingBar1.setRating(2.0f);
                } else if (credit >= 50 && credit < 60) {
                    scaleRatingBar1.setRating(2.5f);
                } else if (credit >= 60 && credit < 70) {
                    //3星
                    scaleRatingBar1.setRating(3.0f);
                } else if (credit >= 70 && credit < 80) {
                    scaleRatingBar1.setRating(3.5f);
                } else if (credit >= 80 && credit < 90) {
                    //4星
                    scaleRatingBar1.setRating(4.0f);
                } else if (credit >= 90 && credit < 100) {
                    //4星半
                    scaleRatingBar1.setRating(4.5f);
                } else if (credit >= 100) {
                    //5星
                    scaleRatingBar1.setRating(5.0f);
                }
                break;
        }
    }
}
