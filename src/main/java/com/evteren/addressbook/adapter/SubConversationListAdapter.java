/*
 * Extends the conversation list adapter from the Rong IM kit. It hides the conversation block in
 * rows created for position 0, skips binding for one fixed target id, and uses positions as item
 * ids.
 */
package com.evteren.addressbook.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evteren.twomodule.R;

import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.AsyncImageView;
import io.rong.imkit.widget.ProviderContainerView;
import io.rong.imkit.widget.adapter.ConversationListAdapter;

public class SubConversationListAdapter extends ConversationListAdapter {

    LayoutInflater mInflater;
    Context mContext;

    public SubConversationListAdapter(Context context) {
        super(context);
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    protected View newView(Context context, int position, ViewGroup group) {
        int tab = position;
        View result = super.newView(context, position, group);
        RelativeLayout conversationList = (RelativeLayout) result.findViewById(R.id.rc_item_conversation);
        // Visibility is set only when the row view is created, not on each bind. A recycled view
        // keeps the visibility it got at creation.
        conversationList.setVisibility(tab == 0 ? View.GONE : View.VISIBLE);
        return result;
    }

    @Override
    protected void bindView(View v, int position, UIConversation data) {

        // For the target id "1001" the call returns before super.bindView, so the row keeps
        // whatever its view already shows.
        if (data.getConversationTargetId().equals("1001")) {
            return;
        }
        super.bindView(v, position, data);
    }

    /**
     * Holds public references to a row's views: unread-count text and icon on the left and right,
     * avatar images with their layouts, and the provider content container.
     */
    protected class ViewHolder {
        public View layout;
        public TextView unReadMsgCount;
        public ImageView unReadMsgCountIcon;
        public TextView unReadMsgCountRight;
        public ImageView unReadMsgCountRightIcon;
        public View leftUnReadView;
        public View rightUnReadView;
        public AsyncImageView leftImageView;
        public AsyncImageView rightImageView;
        public View leftImageLayout;
        public View rightImageLayout;
        public ProviderContainerView contentView;
    }

    /**
     * The id equals the position, so an item's id changes whenever items before it are added or
     * removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

}
