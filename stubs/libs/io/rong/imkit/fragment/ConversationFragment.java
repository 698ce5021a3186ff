// Stand-in for the not-served RongCloud IM kit (io.rong.imkit, 2.x API), an IM service that can't be
// had here: the conversation screen. Its target comes from the hosting activity's data URI
// (rong://<package>/conversation/<type>?targetId=..). It lists the conversation's messages from the
// local store (a registered MessageProvider draws its type, other messages show as "name: summary")
// and has an input bar whose send button "sends" a text message into that store; nothing goes to a
// server and nothing arrives. Taps go to the app's ConversationClickListener first; a long press
// the app leaves unhandled offers the registered long-press actions. There is no location sharing
// and no extra panel, so back is never consumed here.
package io.rong.imkit.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.RongMessageItemLongClickActionManager;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imkit.widget.provider.MessageItemLongClickAction;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

/**
 * Every resume and every send clears the list and reloads the whole conversation from the local
 * store, and the target is read once each time the view is created. Unlike the real kit, rows show
 * no portraits, timestamps, send states or read receipts, and the input bar gets a plain send
 * button added to it.
 */
public class ConversationFragment extends Fragment {

    private Conversation.ConversationType conversationType;
    private String targetId;
    private RongExtension rongExtension;
    private ListView listView;
    private final List<Message> messages = new ArrayList<>();
    private final MessageListAdapter adapter = new MessageListAdapter();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        readTarget();
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        FrameLayout listFrame = new FrameLayout(context);
        listView = new ListView(context);
        listView.setDivider(null);
        listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        TextView empty = new TextView(context);
        empty.setText("暂无消息");
        empty.setGravity(Gravity.CENTER);
        listFrame.addView(listView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listFrame.addView(empty, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listView.setEmptyView(empty);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> onMessageClick(view, position));
        listView.setOnItemLongClickListener((parent, view, position, id) -> onMessageLongClick(view, position));
        root.addView(listFrame, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        rongExtension = new RongExtension(context);
        Button send = new Button(context);
        send.setText("发送");
        send.setOnClickListener(v -> sendText());
        rongExtension.addView(send, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(rongExtension, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    /** Reads the type and target id from the hosting activity's data URI; both stay null without one. */
    private void readTarget() {
        Activity activity = getActivity();
        Uri uri = activity != null && activity.getIntent() != null ? activity.getIntent().getData() : null;
        if (uri == null) {
            return;
        }
        targetId = uri.getQueryParameter("targetId");
        String type = uri.getLastPathSegment();
        if (type != null) {
            try {
                conversationType = Conversation.ConversationType.valueOf(type.toUpperCase(Locale.US));
            } catch (IllegalArgumentException e) {
                conversationType = null;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rongExtension = null;
        listView = null;
    }

    private void refresh() {
        messages.clear();
        if (conversationType != null && targetId != null) {
            // Asks for every stored message at once (a count of Integer.MAX_VALUE), where the real
            // screen loads history in pages as the user scrolls up.
            RongIM.getInstance().getLatestMessages(conversationType, targetId, Integer.MAX_VALUE,
                    new RongIMClient.ResultCallback<List<Message>>() {
                        @Override
                        public void onSuccess(List<Message> list) {
                            messages.addAll(list);
                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode e) {
                        }
                    });
        }
        adapter.notifyDataSetChanged();
    }

    /** Sends the typed text (ignored when blank or when the screen has no target) and clears the box. */
    private void sendText() {
        if (rongExtension == null) {
            return;
        }
        String text = rongExtension.getInputEditText().getText().toString();
        if (TextUtils.isEmpty(text.trim()) || conversationType == null || targetId == null) {
            return;
        }
        Message message = Message.obtain(targetId, conversationType, TextMessage.obtain(text));
        RongIM.getInstance().sendMessage(message, null, null, null);
        rongExtension.getInputEditText().setText("");
        refresh();
    }

    public RongExtension getRongExtension() {
        return rongExtension;
    }

    /** @return false: there is no open panel to close, so the host handles back. */
    public boolean onBackPressed() {
        return false;
    }

    /** @return false: location sharing is not offered. */
    public boolean isLocationSharing() {
        return false;
    }

    /** Location sharing is never active (see isLocationSharing), so there is nothing to quit. */
    public void showQuitLocationSharingDialog(Activity activity) {
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void onMessageClick(View view, int position) {
        Message message = messages.get(position);
        RongIM.ConversationClickListener listener = RongIM.getConversationClickListener();
        if (listener != null && listener.onMessageClick(view.getContext(), view, message)) {
            return;
        }
        IContainerItemProvider.MessageProvider provider = message.getContent() == null ? null
                : RongIM.getMessageTemplate(message.getContent().getClass());
        if (provider != null) {
            provider.onItemClick(view, position, message.getContent(), UIMessage.obtain(message));
        }
    }

    private boolean onMessageLongClick(View view, int position) {
        final Message message = messages.get(position);
        final Context context = view.getContext();
        RongIM.ConversationClickListener listener = RongIM.getConversationClickListener();
        if (listener != null && listener.onMessageLongClick(context, view, message)) {
            return true;
        }
        final List<MessageItemLongClickAction> actions = RongMessageItemLongClickActionManager.getInstance().getMessageItemLongClickActions();
        if (actions.isEmpty()) {
            return false;
        }
        String[] titles = new String[actions.size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = actions.get(i).getTitle();
        }
        new AlertDialog.Builder(context)
                .setItems(titles, (dialog, which) -> {
                    MessageItemLongClickAction.MessageItemLongClickListener actionListener = actions.get(which).getListener();
                    if (actionListener != null) {
                        actionListener.onMessageItemLongClick(context, UIMessage.obtain(message));
                    }
                })
                .show();
        return true;
    }

    private final class MessageListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public Message getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return messages.get(position).getMessageId();
        }

        /** Rows are built anew each time, since each message type may have its own provider view. */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Message message = messages.get(position);
            Context context = parent.getContext();
            IContainerItemProvider.MessageProvider<?> provider = message.getContent() == null ? null
                    : RongIM.getMessageTemplate(message.getContent().getClass());
            LinearLayout row = new LinearLayout(context);
            int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
            row.setPadding(pad * 2, pad, pad * 2, pad);
            boolean mine = Objects.equals(message.getSenderUserId(), RongIM.getInstance().getCurrentUserId());
            if (provider != null) {
                View body = provider.newView(context, row);
                provider.bindView(body, position, UIMessage.obtain(message));
                // Only centerInHorizontal is read here. showPortrait and showProgress are ignored
                // because no portrait or progress view is drawn, whereas the real kit shows both
                // by default.
                ProviderTag tag = provider.getClass().getAnnotation(ProviderTag.class);
                boolean center = tag != null && tag.centerInHorizontal();
                row.setGravity(center ? Gravity.CENTER_HORIZONTAL : (mine ? Gravity.END : Gravity.START));
                row.addView(body);
            } else {
                TextView text = new TextView(context);
                text.setText(senderName(message, mine) + ": " + RongIM.getContentSummary(message.getContent()));
                row.setGravity(mine ? Gravity.END : Gravity.START);
                row.addView(text);
            }
            return row;
        }

        private String senderName(Message message, boolean mine) {
            if (mine) {
                return "我";
            }
            UserInfo user = RongUserInfoManager.getInstance().getUserInfo(message.getSenderUserId());
            return user != null && user.getName() != null ? user.getName() : message.getSenderUserId();
        }
    }
}
