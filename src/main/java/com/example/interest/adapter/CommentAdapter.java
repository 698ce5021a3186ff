/*
 * Binds one comment record into an item_comment row and shows the reply target only when the
 * record names a different, non-empty reply uuid. The colon that leads into the content moves to
 * whichever name is shown last.
 */
package com.example.interest.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.interest.R;
import com.example.interest.bean.CommentListBean;

public class CommentAdapter extends BaseQuickAdapter<CommentListBean.RecordsBean, BaseViewHolder> {

    public CommentAdapter() {
        super(R.layout.item_comment);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentListBean.RecordsBean item) {
        String uuid = item.getUuid();
        String replyUuid = item.getReplyUuid();
        LinearLayout ll_reply = helper.getView(R.id.ll_reply);
        // A reply uuid equal to the author's own counts as a plain comment, the same as an empty
        // one. Either way the colon sits after the author name. With a real reply, the row reads,
        // for example, "A", then "B:", then the content.
        if (uuid.equals(replyUuid)) {
            // 不存在回复
            ll_reply.setVisibility(View.GONE);
            helper.setText(R.id.tv_name, item.getUuidName() + ":");
        } else {
            if (TextUtils.isEmpty(replyUuid)) {
                // 不存在回复
                ll_reply.setVisibility(View.GONE);
                helper.setText(R.id.tv_name, item.getUuidName() + ":");
            } else {
                // 存在回复
                ll_reply.setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_name, item.getUuidName());
                helper.setText(R.id.tv_reply, item.getReplyUuidName() + ":");
            }
        }
        helper.setText(R.id.tv_content, item.getContent());
        // Both names are child-click targets, so the host's item-child-click listener can tell
        // which user was tapped. tv_reply is registered even while its block is hidden.
        helper.addOnClickListener(R.id.tv_name);
        helper.addOnClickListener(R.id.tv_reply);
    }
}
