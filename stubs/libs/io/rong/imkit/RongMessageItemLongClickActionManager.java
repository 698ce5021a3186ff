// Stand-in for the not-served RongCloud IM kit (io.rong.imkit, 2.x API), an IM service that can't be
// had here: the actions offered on a long press on a message (none built in). Adding an action
// that is already there (same title) moves it to the new place instead of doubling it.
package io.rong.imkit;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.widget.provider.MessageItemLongClickAction;

public class RongMessageItemLongClickActionManager {

    private static final RongMessageItemLongClickActionManager INSTANCE = new RongMessageItemLongClickActionManager();

    private final List<MessageItemLongClickAction> actions = new ArrayList<>();

    private RongMessageItemLongClickActionManager() {
    }

    public static RongMessageItemLongClickActionManager getInstance() {
        return INSTANCE;
    }

    /** Inserts the action at index (clamped to the list). */
    public synchronized void addMessageItemLongClickAction(MessageItemLongClickAction action, int index) {
        if (action == null) {
            return;
        }
        actions.remove(action);
        actions.add(Math.max(0, Math.min(index, actions.size())), action);
    }

    public synchronized void removeMessageItemLongClickAction(MessageItemLongClickAction action) {
        actions.remove(action);
    }

    /** @return a copy of the actions, in menu order. */
    public synchronized List<MessageItemLongClickAction> getMessageItemLongClickActions() {
        return new ArrayList<>(actions);
    }
}
