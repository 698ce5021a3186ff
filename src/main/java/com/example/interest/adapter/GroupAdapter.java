/*
 * Binds one post in a group feed: author avatar and name, expandable text, an image grid, address,
 * a short date, like and comment counts, and an add-friend or message button. The current user's
 * uuid from SPUtil decides two things: whether the delete action shows, and whether the friend
 * button is hidden. convertPayloads redraws only the like or comment area when notifyItemChanged
 * carries SAVE_LIKE or GET_COMMENT. Taps on the body go to OnTextClickListener, while other taps
 * go through child-click ids.
 */
package com.example.interest.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.interest.R;
import com.example.interest.bean.response.GroupDetailsListDataResponse;
import com.example.interest.widget.ExpandableTextView;
import com.evteren.library_base.bean.YesOrNo;
import com.evteren.library_base.util.GlideUtils;
import com.evteren.library_base.util.SPUtil;
import com.evteren.library_base.util.TimeUtil;
import com.evteren.library_base.widget.ninegridlayout.NineGridTestLayout;

import java.util.Arrays;
import java.util.List;

public class GroupAdapter extends BaseQuickAdapter<GroupDetailsListDataResponse.Records, BaseViewHolder> {

    /**
     * Optional. Taps on the body are dropped while it is null.
     */
    private OnTextClickListener onTextClickListener;

    /**
     * Payload codes for notifyItemChanged, read by convertPayloads. SAVE_LIKE redraws the like
     * icon and count, and GET_COMMENT redraws the comment count.
     */
    public static final int SAVE_LIKE = 901;
    public static final int GET_COMMENT = 902;

    public GroupAdapter() {
        super(R.layout.item_group_details);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupDetailsListDataResponse.Records item) {
        GlideUtils.getInstance().customLoadImageView(mContext, item.getUser().getHeadPic(), (ImageView) helper.getView(R.id.iv_photo), true);
        helper.setText(R.id.tv_name, item.getUser().getNickName());
        ExpandableTextView tvContent = helper.getView(R.id.tv_content);
        tvContent.setText(item.getContent());
        // 正文点击回调
        tvContent.setOnTextClickListener(v -> {
            if (onTextClickListener != null) {
                // The position is read at tap time, not bind time, so it stays correct after items
                // above are inserted or removed.
                onTextClickListener.onTextClick(helper.getLayoutPosition());
            }
        });
        // 九宫格
        NineGridTestLayout ninePic = helper.getView(R.id.nine_pic);
        String images = item.getImages();
        if (!TextUtils.isEmpty(images)) {
            ninePic.setVisibility(View.VISIBLE);
            // The images field holds comma-separated URLs, so "a.jpg,b.jpg" gives a two-item grid.
            String[] split = images.split(",");
            List<String> list = Arrays.asList(split);
            ninePic.setUrlList(list);
        } else {
            ninePic.setVisibility(View.GONE);
        }
        //地址
        helper.setText(R.id.tv_address, item.getAddressDesc());
        //时间
        helper.setText(R.id.tv_time, TimeUtil.getTimeByDateHour(item.getCreateDate(), TimeUtil.dateFormatYMDHMS, TimeUtil.dateFormatM_D));
        // Reads the logged-in user's uuid, with an empty default. This uuid is compared against
        // the post author to choose the delete and friend controls.
        String uuid = SPUtil.read("userInfo", "uuid", "");
        String uuid2 = item.getUser().getUuid();
        TextView tvDel = helper.getView(R.id.tv_del);
        if (uuid.equals(uuid2)) {
            // 自己发的朋友圈
            tvDel.setVisibility(View.VISIBLE);
        } else {
            // 别人发的朋友圈
            tvDel.setVisibility(View.GONE);
        }
        ImageView ivLike = helper.getView(R.id.iv_like);
        YesOrNo clickStatus = item.getClickStatus();
        // A status that is neither N nor Y leaves the icon as the recycled view last showed it.
        if (YesOrNo.N.equals(clickStatus)) {
            // 点赞（空心）
            ivLike.setImageResource(R.mipmap.like_normal);
        } else if (YesOrNo.Y.equals(clickStatus)) {
            // 已点赞（实心）
            ivLike.setImageResource(R.mipmap.like_select);
        }
        // Prefixing "" turns the count into text. BaseViewHolder also has a setText overload
        // taking an int string-resource id, which a bare int would select.
        helper.setText(R.id.tv_like, "" + item.getLikeTotal());
        helper.setText(R.id.tv_comment, "" + item.getCommentTotal());

        TextView tvAdd = helper.getView(R.id.tv_add);
        // No friend button is shown on the user's own posts. For other authors, isFriend decides
        // between a green "message" label and a blue "add friend" label with matching backgrounds.
        if (uuid2.equals(uuid)) {
            tvAdd.setVisibility(View.GONE);
        } else {
            tvAdd.setVisibility(View.VISIBLE);
            if (YesOrNo.Y.equals(item.getIsFriend())) {
                // 已经加了好友
                tvAdd.setText("发消息");
                tvAdd.setTextColor(Color.parseColor("#20a220"));
                tvAdd.setBackgroundResource(R.drawable.send_message_bg);
            } else {
                // 不是好友
                tvAdd.setText("+加好友");
                tvAdd.setTextColor(Color.parseColor("#0083ff"));
                tvAdd.setBackgroundResource(R.drawable.check_bg);
            }
        }

        // These ids reach the host's item-child-click listener, which must tell them apart by view
        // id.
        helper.addOnClickListener(R.id.tv_del);
        helper.addOnClickListener(R.id.ll_like);
        helper.addOnClickListener(R.id.tv_add);
        helper.addOnClickListener(R.id.iv_photo);
        helper.addOnClickListener(R.id.ll_item);
    }

    /**
     * 局部刷新：点赞图标、点赞数与评论数
     */
    @Override
    protected void convertPayloads(BaseViewHolder helper, GroupDetailsListDataResponse.Records item, List<Object> payloads) {
        for (Object payload : payloads) {
            // Each payload must be an Integer code, because the cast throws for any other object.
            // Codes other than the two constants are ignored.
            int type = (int) payload;
            switch (type) {
                case SAVE_LIKE:
                    ImageView ivLike = helper.getView(R.id.iv_like);
                    YesOrNo clickStatus = item.getClickStatus();
                    if (YesOrNo.N.equals(clickStatus)) {
                        //点赞（空心）
                        ivLike.setImageResource(R.mipmap.like_normal);
                    } else if (YesOrNo.Y.equals(clickStatus)) {
                        // 已点赞（实心）
                        ivLike.setImageResource(R.mipmap.like_select);
                    }
                    helper.setText(R.id.tv_like, "" + item.getLikeTotal());
                    break;
                case GET_COMMENT:
                    helper.setText(R.id.tv_comment, "" + item.getCommentTotal());
                    break;
            }
        }
    }

    /**
     * Register this before the list binds, because each bind captures the field through the
     * lambda, which reads its current value at tap time.
     */
    public void setOnTextClickListener(OnTextClickListener onTextClickListener) {
        this.onTextClickListener = onTextClickListener;
    }

    /**
     * 正文点击
     */
    public interface OnTextClickListener {
        void onTextClick(int position);
    }
}
