/*
 * Builds a sectioned list of header rows and two kinds of content rows, each kind with its own
 * layout: joined groups (JOIN) and hot groups (HOT). Entries are InterestSectionItem objects.
 * convertHead fills header rows and uses joinCount, supplied by setJoinCount, to decide the joined
 * section's "more" link and empty hint. convert picks its binding by view type. Both content kinds
 * reuse the tag-based check so the same avatar is not reloaded into a recycled view.
 */
package com.example.interest.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseSectionMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.interest.R;
import com.example.interest.bean.response.GroupAlreadyJoinListDataResponse;
import com.example.interest.bean.response.GroupHotTenListDataResponse;
import com.evteren.library_base.bean.UserIdentity;
import com.evteren.library_base.bean.YesOrNo;
import com.evteren.library_base.util.GlideUtils;

import java.util.List;

public class InterestAdapter extends BaseSectionMultiItemQuickAdapter<InterestSectionItem, BaseViewHolder> {

    /**
     * Number of joined groups as given by the caller. It is read only in convertHead, so it must
     * be set before the headers bind.
     */
    private int joinCount;

    /**
     * layoutResId is the section-header layout passed to the base class. It must contain
     * tv_section, tv_more and tv_hint, which convertHead looks up.
     */
    public InterestAdapter(int layoutResId, List<InterestSectionItem> data) {
        super(layoutResId, data);

        addItemType(InterestSectionItem.JOIN, R.layout.item_join_group);   //已加入圈组
        addItemType(InterestSectionItem.HOT, R.layout.item_hot_group);     //热门圈组
    }

    public void setJoinCount(int joinCount){
        this.joinCount = joinCount;
    }

    @Override
    protected void convertHead(BaseViewHolder holder, InterestSectionItem item) {
        holder.setText(R.id.tv_section, item.header);
        TextView tv_more = holder.getView(R.id.tv_more);
        TextView tv_hint = holder.getView(R.id.tv_hint);
        // Only the header whose text is exactly "已加入圈组" (joined groups) gets the count logic. For
        // example, joinCount 0 shows the hint, 2 hides both views and 5 shows "more". A negative
        // count matches no branch and leaves the recycled view's previous visibility.
        if (item.header.equals("已加入圈组")) {
            if(joinCount == 0) {
                tv_more.setVisibility(View.GONE);
                tv_hint.setVisibility(View.VISIBLE);
            }else if(joinCount > 0 && joinCount <=3) {
                tv_more.setVisibility(View.GONE);
                tv_hint.setVisibility(View.GONE);
            }else if(joinCount > 3) {
                tv_more.setVisibility(View.VISIBLE);
                tv_hint.setVisibility(View.GONE);
            }
        } else {
            tv_hint.setVisibility(View.GONE);
            tv_more.setVisibility(View.GONE);
        }
        // Both listeners are registered on every bind, even while the views are hidden. The
        // adapter's child-click callback tells them apart by view id.
        holder.addOnClickListener(R.id.tv_more);
        holder.addOnClickListener(R.id.tv_hint);

    }

    @Override
    protected void convert(BaseViewHolder helper, InterestSectionItem item) {
        // The whole-row click is registered for both content types before the switch.
        helper.addOnClickListener(R.id.ll_item);
        switch (helper.getItemViewType()) {
            case InterestSectionItem.JOIN:
                ImageView iv_create_back = helper.getView(R.id.iv_create_back);
                ImageView iv_admin_back = helper.getView(R.id.iv_admin_back);
                ImageView iv_photo_join_group = helper.getView(R.id.iv_photo);
                // JOIN entries must be built with the two-argument constructor and an
                // InterestObject that carries the joined-group bean. Otherwise this lookup fails.
                GroupAlreadyJoinListDataResponse.RecordsBean recordsBean = item.getInterestObject().getJoinCircleGroupListBean();
                String headImgUrl = recordsBean.getHeadImg();
                //防止重现，加载过就不加载了
                if (!TextUtils.isEmpty(headImgUrl) && !headImgUrl.equals(iv_photo_join_group.getTag(R.id.iv_photo))) {
                    // The tag, keyed by the view id, holds the last URL loaded into this view. An
                    // empty URL skips loading and clears the view's previous image.
                    iv_photo_join_group.setTag(R.id.iv_photo, headImgUrl);
                    GlideUtils.getInstance().customLoadImageView(mContext, headImgUrl, iv_photo_join_group,true);
                } else if (TextUtils.isEmpty(headImgUrl)) {
                    iv_photo_join_group.setTag(R.id.iv_photo, null);
                    iv_photo_join_group.setImageDrawable(null);
                }
                // A positive count shows the badge, for example 3 gives "3条新动态" (3 new updates).
                // Zero or less hides it.
                long nos = recordsBean.getUpdateCount();
                TextView tv_inform = helper.getView(R.id.tv_inform);
                if (nos > 0) {
                    tv_inform.setVisibility(View.VISIBLE);
                    tv_inform.setText(recordsBean.getUpdateCount() + "条新动态");
                } else {
                    tv_inform.setVisibility(View.GONE);
                }
                helper.setText(R.id.tv_name, recordsBean.getGroupName());
                helper.setText(R.id.tv_num, recordsBean.getJoinNo() + "人已加入");
                // Owner takes precedence over admin. getUserIdentity must not be null, and
                // getGroupUser is only consulted for non-owners. Every branch sets both icons
                // because the view may be recycled from another row.
                if (recordsBean.getUserIdentity().equals(UserIdentity.owner)) {
                    iv_create_back.setVisibility(View.VISIBLE);
                    iv_admin_back.setVisibility(View.GONE);
                } else if (recordsBean.getGroupUser().getIsAdmin().equals(YesOrNo.Y)) {
                    iv_admin_back.setVisibility(View.VISIBLE);
                    iv_create_back.setVisibility(View.GONE);

                } else {
                    iv_create_back.setVisibility(View.GONE);
                    iv_admin_back.setVisibility(View.GONE);
                }
                break;

            case InterestSectionItem.HOT:
                GroupHotTenListDataResponse.Records bean = item.getInterestObject().getHotCircleGroupListBean();
                ImageView iv_photo_hot_group = helper.getView(R.id.iv_photo);
                String headImgHotUrl = bean.getHeadImg();
                //防止重现，加载过就不加载了
                if (!TextUtils.isEmpty(headImgHotUrl) && !headImgHotUrl.equals(iv_photo_hot_group.getTag(R.id.iv_photo))) {
                    iv_photo_hot_group.setTag(R.id.iv_photo, headImgHotUrl);
                    GlideUtils.getInstance().customLoadImageView(mContext, headImgHotUrl, iv_photo_hot_group,true);
                } else if (TextUtils.isEmpty(headImgHotUrl)) {
                    iv_photo_hot_group.setTag(R.id.iv_photo, null);
                    iv_photo_hot_group.setImageDrawable(null);
                }
                helper.setText(R.id.tv_name, bean.getGroupName());
                helper.setText(R.id.tv_introduce, bean.getIntroduce());
                helper.setText(R.id.tv_num, bean.getJoinNo() + "人已加入");
                // Calling equals on the constant tolerates a null isJoin, which counts as not
                // joined. setGone(id, true) makes a view visible, so a joined group shows
                // tv_joined and hides tv_join.
                if (YesOrNo.Y.equals(bean.getIsJoin())) {//是否加入组
                    helper.setGone(R.id.tv_join, false);
                    helper.setGone(R.id.tv_joined, true);
                } else {
                    helper.setGone(R.id.tv_join, true);
                    helper.setGone(R.id.tv_joined, false);
                }
                helper.addOnClickListener(R.id.tv_join);
                helper.addOnClickListener(R.id.tv_joined);
                break;
        }

    }

}
