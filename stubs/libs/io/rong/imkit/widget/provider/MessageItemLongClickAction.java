// Stand-in for the not-served RongCloud IM kit (io.rong.imkit, 2.x API), an IM service that can't be
// had here: one entry of the menu shown on a long press on a message. Two actions with the same
// title count as the same action.
package io.rong.imkit.widget.provider;

import android.content.Context;

import java.util.Objects;

import io.rong.imkit.model.UIMessage;

public class MessageItemLongClickAction {

    public interface MessageItemLongClickListener {
        /** @return true when the action was handled. */
        boolean onMessageItemLongClick(Context context, UIMessage message);
    }

    private final String title;
    private final int priority;
    private final MessageItemLongClickListener listener;

    private MessageItemLongClickAction(String title, int priority, MessageItemLongClickListener listener) {
        this.title = title;
        this.priority = priority;
        this.listener = listener;
    }

    public String getTitle() {
        return title;
    }

    public int getPriority() {
        return priority;
    }

    public MessageItemLongClickListener getListener() {
        return listener;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MessageItemLongClickAction && Objects.equals(title, ((MessageItemLongClickAction) o).title);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(title);
    }

    public static class Builder {
        private String title;
        private int priority;
        private MessageItemLongClickListener listener;

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder priority(int priority) {
            this.priority = priority;
            return this;
        }

        public Builder actionListener(MessageItemLongClickListener listener) {
            this.listener = listener;
            return this;
        }

        public MessageItemLongClickAction build() {
            return new MessageItemLongClickAction(title, priority, listener);
        }
    }
}
