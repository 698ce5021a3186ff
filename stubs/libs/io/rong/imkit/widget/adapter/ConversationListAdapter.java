// Stand-in for the not-served RongCloud IM kit (io.rong.imkit, 2.x API), an IM service that can't be
// had here: the conversation list's adapter. A row is a RelativeLayout (given the app's id
// rc_item_conversation when the app's resources declare it) with a placeholder portrait, the
// PrivateConversationProvider body in a ProviderContainerView, and the unread count (hidden at 0).
package io.rong.imkit.widget.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.AsyncImageView;
import io.rong.imkit.widget.ProviderContainerView;
import io.rong.imkit.widget.provider.PrivateConversationProvider;

/**
 * Every conversation type is drawn by the same PrivateConversationProvider, whereas the kit's
 * adapter picks a provider by conversation type; newView stores a RowViews holder as the row's tag
 * and bindView reads it back, so getView can only reuse rows that newView built.
 */
public class ConversationListAdapter extends BaseAdapter {

    private static final class RowViews {
        View body;
        TextView unread;
    }

    private final Context context;
    private final List<UIConversation> items = new ArrayList<>();
    private final PrivateConversationProvider provider = new PrivateConversationProvider();

    public ConversationListAdapter(Context context) {
        this.context = context;
    }

    public void add(UIConversation conversation) {
        items.add(conversation);
    }

    public void addCollection(Collection<UIConversation> conversations) {
        items.addAll(conversations);
    }

    public void clear() {
        items.clear();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public UIConversation getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : newView(context, position, parent);
        bindView(view, position, getItem(position));
        return view;
    }

    private int dp(Context context, int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    protected View newView(Context context, int position, ViewGroup group) {
        RelativeLayout row = new RelativeLayout(context);
        int rowId = context.getResources().getIdentifier("rc_item_conversation", "id", context.getPackageName());
        if (rowId != 0) {
            row.setId(rowId);
        }
        row.setPadding(dp(context, 12), dp(context, 10), dp(context, 12), dp(context, 10));

        AsyncImageView portrait = new AsyncImageView(context);
        portrait.setId(View.generateViewId());
        GradientDrawable placeholder = new GradientDrawable();
        placeholder.setColor(Color.rgb(0xcc, 0xd6, 0xe0));
        placeholder.setCornerRadius(dp(context, 4));
        portrait.setBackground(placeholder);
        RelativeLayout.LayoutParams portraitParams = new RelativeLayout.LayoutParams(dp(context, 48), dp(context, 48));
        portraitParams.addRule(RelativeLayout.CENTER_VERTICAL);
        row.addView(portrait, portraitParams);

        TextView unread = new TextView(context);
        unread.setId(View.generateViewId());
        unread.setTextColor(Color.WHITE);
        unread.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        unread.setGravity(Gravity.CENTER);
        unread.setMinWidth(dp(context, 18));
        GradientDrawable badge = new GradientDrawable();
        badge.setColor(Color.rgb(0xe5, 0x39, 0x35));
        badge.setCornerRadius(dp(context, 9));
        unread.setBackground(badge);
        RelativeLayout.LayoutParams unreadParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, dp(context, 18));
        unreadParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        unreadParams.addRule(RelativeLayout.CENTER_VERTICAL);
        row.addView(unread, unreadParams);

        ProviderContainerView container = new ProviderContainerView(context);
        RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        containerParams.addRule(RelativeLayout.END_OF, portrait.getId());
        containerParams.addRule(RelativeLayout.START_OF, unread.getId());
        containerParams.addRule(RelativeLayout.CENTER_VERTICAL);
        containerParams.setMarginStart(dp(context, 10));
        row.addView(container, containerParams);

        RowViews views = new RowViews();
        views.body = provider.newView(context, container);
        container.addView(views.body);
        views.unread = unread;
        row.setTag(views);
        return row;
    }

    protected void bindView(View v, int position, UIConversation data) {
        RowViews views = (RowViews) v.getTag();
        provider.bindView(views.body, position, data);
        int count = data.getUnReadMessageCount();
        views.unread.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        views.unread.setText(count > 99 ? "99+" : String.valueOf(count));
    }
}
