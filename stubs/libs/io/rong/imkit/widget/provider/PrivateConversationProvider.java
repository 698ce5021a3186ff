// Stand-in for the not-served RongCloud IM kit (io.rong.imkit, 2.x API), an IM service that can't be
// had here: the conversation-list row body of a conversation: its title over the latest message's
// summary. The stand-in's list uses it for every conversation type.
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.rong.imkit.model.ConversationProviderTag;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.model.UserInfo;

@ConversationProviderTag(conversationType = "private")
public class PrivateConversationProvider implements IContainerItemProvider.ConversationProvider<UIConversation> {

    private static final class Views {
        TextView title;
        TextView content;
    }

    @Override
    public View newView(Context context, ViewGroup group) {
        LinearLayout body = new LinearLayout(context);
        body.setOrientation(LinearLayout.VERTICAL);
        Views views = new Views();
        views.title = new TextView(context);
        views.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        views.title.setTextColor(Color.rgb(0x33, 0x33, 0x33));
        views.title.setSingleLine(true);
        views.title.setEllipsize(TextUtils.TruncateAt.END);
        views.content = new TextView(context);
        views.content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        views.content.setTextColor(Color.rgb(0x88, 0x88, 0x88));
        views.content.setSingleLine(true);
        views.content.setEllipsize(TextUtils.TruncateAt.END);
        body.addView(views.title);
        body.addView(views.content);
        body.setTag(views);
        return body;
    }

    @Override
    public void bindView(View view, int position, UIConversation data) {
        Views views = (Views) view.getTag();
        views.title.setText(data.getUIConversationTitle());
        views.content.setText(data.getConversationContent());
    }

    /** @return the user's cached name, or the id itself when unknown. */
    @Override
    public String getTitle(String targetId) {
        UserInfo user = RongUserInfoManager.getInstance().getUserInfo(targetId);
        return user != null && user.getName() != null ? user.getName() : targetId;
    }

    @Override
    public Uri getPortraitUri(String targetId) {
        UserInfo user = RongUserInfoManager.getInstance().getUserInfo(targetId);
        return user != null ? user.getPortraitUri() : null;
    }
}
