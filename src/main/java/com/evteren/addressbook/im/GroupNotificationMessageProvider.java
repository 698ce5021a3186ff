/*
 * Renders group notification messages as centered text lines in a chat and builds their summary
 * text for the conversation list. Both bindView and getContentSummary read the current user's uuid
 * and username from SPUtil. Each then picks a branch by substring-testing the raw operation string
 * and parses it as JSON into GroupCreateData or GroupRenameData. newView must run first, because
 * it inflates the layout and attaches the ViewHolder that bindView reads back from the view tag.
 */
package com.evteren.addressbook.im;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.evteren.addressbook.im.notificationdata.GroupCreateData;
import com.evteren.addressbook.im.notificationdata.GroupRenameData;
import com.evteren.library_base.util.SPUtil;
import com.evteren.twomodule.R;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.message.GroupNotificationMessage;

/**
 * Registers this provider for GroupNotificationMessage, shown centered with no portrait, no
 * progress indicator and no sender-name prefix in summaries.
 */
@ProviderTag(messageContent= GroupNotificationMessage.class,centerInHorizontal = true,showProgress = false,showPortrait = false,showSummaryWithName = false)

public class GroupNotificationMessageProvider extends IContainerItemProvider.MessageProvider<GroupNotificationMessage> {

    /**
     * Caches the text view so a bind does not need another findViewById.
     */
    private static class ViewHolder {
        TextView contentTextView;
    }

    @Override
    public View newView(Context context, ViewGroup group) {
        View view = LayoutInflater.from(context).inflate(R.layout.rc_item_group_information_notification_message, null);
        ViewHolder holder = new ViewHolder();
        holder.contentTextView = (TextView) view.findViewById(R.id.rc_msg);
        // LinkMovementMethod lets clickable spans in the text respond to taps.
        holder.contentTextView.setMovementMethod(LinkMovementMethod.getInstance());
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View view, int position, GroupNotificationMessage data, UIMessage message) {
        ViewHolder holder = (ViewHolder) view.getTag();
        String myUuid = SPUtil.read("userInfo", "uuid", "");
        String myUserName = SPUtil.read("username", "username", "");
        if (data != null) {
            String operation = data.getOperation();
            String operatorUserId = data.getOperatorUserId();
            if (!TextUtils.isEmpty(operation)) {
                Gson gson = new Gson();
                // Branch order matters. The tests run on the raw JSON text rather than a parsed
                // field, so a string containing both markers is handled as addGroup.
                if (operation.contains("addGroup")) {
                    GroupCreateData groupCreateData;
                    try {
                        groupCreateData = gson.fromJson(operation, GroupCreateData.class);
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                        // Hiding the row on malformed JSON keeps a reused view from showing an
                        // earlier message's text.
                        holder.contentTextView.setVisibility(View.GONE);
                        return;
                    }
                    String name = groupCreateData.getExtra().getText();
                    // Show the current user's own name as "你"
                    if (name.contains(myUserName)) {
                        // For example, with myUserName "alice" and text "alice created the group",
                        // the result is "你 created the group". String.replace swaps every
                        // occurrence.
                        name = name.replace(myUserName, "你");
                    }
                    holder.contentTextView.setVisibility(View.VISIBLE);
                    holder.contentTextView.setText(name);

                } else if (operation.contains("changeGroupName")) {
                    GroupRenameData groupRenameData;
                    try {
                        groupRenameData = gson.fromJson(operation, GroupRenameData.class);
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                        holder.contentTextView.setVisibility(View.GONE);
                        return;
                    }
                    String username = groupRenameData.getExtra().getUserName();
                    String text = groupRenameData.getExtra().getText();
                    holder.contentTextView.setVisibility(View.VISIBLE);
                    // The operator is matched by uuid, not by name. When the current user made the
                    // change, the text starts with 你 and the payload's user name is not used.
                    if (myUuid.equals(operatorUserId)) {
                        username = "你修改群名称为" + text;
                        holder.contentTextView.setText(username);
                    } else {
                        username = username + "修改群名称为" + text;
                        holder.contentTextView.setText(username);
                    }

                } else if (operation.contains("updateGroupName")) {
                    // updateGroupName hides the row. Any other operation, a null message or an
                    // empty operation leaves the view's visibility and text as they were.
                    holder.contentTextView.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public Spannable getContentSummary(GroupNotificationMessage content) {
        // content must be non-null, because getOperation is called on it before any check. The
        // branches mirror bindView, but this method returns null where bindView would hide the
        // row.
        String operation = content.getOperation();
        String operatorUserId = content.getOperatorUserId();
        String myUuid = SPUtil.read("userInfo", "uuid", "");
        String myUserName = SPUtil.read("username", "username", "");
        if (!TextUtils.isEmpty(operation)) {
            Gson gson = new Gson();
            if (operation.contains("addGroup")) {
                GroupCreateData groupCreateData;
                try {
                    groupCreateData = gson.fromJson(operation, GroupCreateData.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    return null;
                }

                String name = groupCreateData.getExtra().getText();

                // Because String.replace swaps every occurrence, after either check the text holds
                // no copy of the stored username.
                if (myUuid.equals(operatorUserId)) {
                    name = name.replace(myUserName,"你");
                }
               if (name.contains(myUserName)){
                    name = name.replace(myUserName,"你");
                }
                return new SpannableString(name);

            } else if (operation.contains("changeGroupName")){
                GroupRenameData groupRenameData;
                try {
                    groupRenameData = gson.fromJson(operation, GroupRenameData.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    return null;
                }
                String username = groupRenameData.getExtra().getUserName();
                String text = groupRenameData.getExtra().getText();
                if (myUuid.equals(operatorUserId)) {
                    username = "你修改群名称为" + text;
                    return new SpannableString(username);
                }else {
                    // For example, username "alice" and text "Team" give "alice修改群名称为Team".
                    username = username+"修改群名称为" + text;
                    return new SpannableString(username);
                }
            }
        }
        // Reached for an empty operation, for updateGroupName and for any unrecognised operation.
        // Parse failures have already returned null above.
        return null;
    }

    /**
     * Taps on notification rows do nothing.
     */
    @Override
    public void onItemClick(View view, int position, GroupNotificationMessage data, UIMessage message) {

    }
}
