// Stand-in for the not-served RongCloud IM kit (io.rong.imkit, 2.x API), an IM service that can't be
// had here: the providers that draw one row of the kit's lists. A MessageProvider draws one message
// type in a conversation screen and gives its one-line summary for the conversation list; a
// ConversationProvider draws a row of the conversation list.
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.net.Uri;
import android.text.Spannable;
import android.view.View;
import android.view.ViewGroup;

import io.rong.imkit.model.UIConversation;
import io.rong.imkit.model.UIMessage;
import io.rong.imlib.model.MessageContent;

public interface IContainerItemProvider<T> {

    View newView(Context context, ViewGroup group);

    void bindView(View v, int position, T data);

    abstract class MessageProvider<K extends MessageContent> implements IContainerItemProvider<UIMessage> {

        /** Binds the message's body, typed, through the 4-argument bindView. */
        @Override
        @SuppressWarnings("unchecked")
        public final void bindView(View v, int position, UIMessage data) {
            bindView(v, position, (K) data.getContent(), data);
        }

        public abstract void bindView(View v, int position, K content, UIMessage message);

        /** @return the one-line summary for the conversation list, or null for none. */
        public abstract Spannable getContentSummary(K data);

        public abstract void onItemClick(View view, int position, K content, UIMessage message);
    }

    interface ConversationProvider<T extends UIConversation> extends IContainerItemProvider<T> {

        String getTitle(String targetId);

        Uri getPortraitUri(String targetId);
    }
}
